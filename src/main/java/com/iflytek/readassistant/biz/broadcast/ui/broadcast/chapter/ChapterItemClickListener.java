/*
 * Tapping a row of the play list asks the presenter to read from that position, then closes the
 * dialog; the list position is used directly as the play list index.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import android.view.View;
import android.widget.AdapterView;

/**
 * 点击播放列表中的一项：从它开始朗读并关闭列表
 */
final class ChapterItemClickListener implements AdapterView.OnItemClickListener {

    final ChapterListDialog dialog;

    ChapterItemClickListener(ChapterListDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        dialog.presenter.selectChapter(position);
        dialog.dismiss();
    }
}
