/*
 * Handles the choice made in a document card's "more" menu in the bookshelf fragment. Position 0
 * is the only handled entry. It opens a confirm dialog whose confirm action removes the card's
 * document through the fragment's presenter, and it records a click statistic.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.view.View;

import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.dialog.OnMenuItemClickListener;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.util.log.Logger;

final class CardMoreClickListener implements OnMenuItemClickListener {
    final FileDocListFragment fragment;

    CardMoreClickListener(FileDocListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final void onItemClick(int position, View view, Object data) {
        // The data argument is cast without a type check, so it must be a ContentSource or null;
        // null is logged and the click is dropped.
        ContentSource card = (ContentSource)data;
        if (card == null) {
            Logger.debug("NovelFragment", "onClickItem()| cardinfo is null");
            return;
        }

        switch (position) {
            // 删除文档
            case 0:
                // The dialog is shown on the view's context cast to Activity, so that context must
                // be an Activity. Removal happens only on confirm, but the statistic below is
                // recorded as soon as the dialog opens, whether or not the user confirms.
                new AlertDialogBuilder().setMessage("确定删除所选的内容吗？")
                        .setNegativeText("取消").setPositiveText("确定")
                        .build().setListener(new DeleteConfirmAction(this, card))
                        .show((Activity)view.getContext());
                StatisticsRecorder.recordEvent("homeFile_list_more_remove_click");
                break;
        }
    }

}
