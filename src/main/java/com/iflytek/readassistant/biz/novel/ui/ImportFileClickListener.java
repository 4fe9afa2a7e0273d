/*
 * Handles taps on the bookshelf's import entry. It requests storage permission with a callback
 * that opens the add-local-file screen when permission is granted. It also records two click
 * statistics right away, whatever the permission outcome.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;

final class ImportFileClickListener implements View.OnClickListener {
    final FileDocListFragment fragment;

    ImportFileClickListener(FileDocListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onClick(View v) {
        // The same context is passed to the callback, which uses it both to launch the activity
        // and to show the denial toast.
        Context context = fragment.getContext();
        StoragePermissionHelper.requestStoragePermission(context, new StoragePermissionCallback(fragment, context));
        StatisticsRecorder.recordEvent("homeFile_import_click");
        DataStatisticsHelper.recordOpEvent("FT14013");
    }
}
