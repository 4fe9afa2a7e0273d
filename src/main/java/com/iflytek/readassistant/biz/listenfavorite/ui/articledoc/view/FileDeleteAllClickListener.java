/*
 * Click handler for the clear button on the file list guide line. It starts FileDocDeleteActivity
 * with no extras, using the guide line view's context.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.novel.ui.FileDocDeleteActivity;

/**
 * 文件列表的清空按钮：打开文件批量删除页
 */
final class FileDeleteAllClickListener implements View.OnClickListener {
    private final FileGuideLineView view;

    FileDeleteAllClickListener(FileGuideLineView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ActivityLauncher.startActivity(view.getContext(), FileDocDeleteActivity.class, null);
    }
}
