/*
 * Opens the save dialog when the picture in a ThumbSingleItemView is long-pressed. The dialog is
 * stored in the view's saveDialog field so dismissSaveDialog can close it later, and it is wired
 * to the view's saveConfigCallback.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 个体长按监听器
 */
final class ThumbLongClickListener implements View.OnLongClickListener {

    final ThumbSingleItemView view;

    ThumbLongClickListener(final ThumbSingleItemView view) {
        this.view = view;
    }

    @Override
    public final boolean onLongClick(final View clickedView) {
        switch (clickedView.getId()) {
        case R.id.news_thumb_picture: {
            Logger.d("ThumbSingleItemView", "showSavePicDialog()");
            // Each long press builds a new dialog, replacing any earlier one held in the field.
            view.saveDialog = new ThumbSaveConfigDialog(view.getContext());
            view.saveDialog.setCallback(view.saveConfigCallback);
            view.saveDialog.show();
            break;
        }

        default:
            break;
        }
        // Returns true for every id, so the long press counts as consumed even when it is ignored.
        return true;
    }
}
