package com.iflytek.readassistant.biz.novel.ui;

import android.content.DialogInterface;

/**
 * 取消详情页取章节的等待：取到的章节不再朗读
 */
final class ChapterLoadCancelListener implements DialogInterface.OnCancelListener {
    final NovelDetailActivity activity;

    ChapterLoadCancelListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.cancelChapterLoading();
    }
}
