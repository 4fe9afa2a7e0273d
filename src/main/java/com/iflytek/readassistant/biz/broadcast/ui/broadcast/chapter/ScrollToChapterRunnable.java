/*
 * Posted task that selects row index in the dialog's list view, so the list jumps to that row
 * after layout.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

/**
 * 布局完成后把播放列表滚动到指定项
 */
final class ScrollToChapterRunnable implements Runnable {

    final ChapterListDialog dialog;
    final int index;

    ScrollToChapterRunnable(ChapterListDialog dialog, int index) {
        this.dialog = dialog;
        this.index = index;
    }

    @Override
    public void run() {
        dialog.chapterListView.getListView().setSelection(index);
    }
}
