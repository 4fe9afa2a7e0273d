/*
 * Tapping the play list's title bar scrolls the list to the item now being read; a negative
 * current index is ignored.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;

/**
 * 点击播放列表的标题栏：滚动到当前朗读的一项
 */
final class ChapterTitleClickListener implements View.OnClickListener {

    final ChapterListDialog dialog;

    ChapterTitleClickListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        int index = DocumentBroadcastController.getInstance().getCurrentIndex();
        if (index >= 0) {
            dialog.scrollToChapter(index);
        }
    }
}
