/*
 * When the chapter wait dialog is cancelled, sets the adapter's shared cancelled flag.
 * ChapterLoadCallback checks that flag, so a late result or error is ignored.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.DialogInterface;

/**
 * 取消读取章节的等待框：标记为已取消，读取完成后不再打开
 */
final class AnalyzeCancelListener implements DialogInterface.OnCancelListener {
    final LocalNovelSearchAdapter owner;

    AnalyzeCancelListener(LocalNovelSearchAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        owner.cancelled = true;
    }
}
