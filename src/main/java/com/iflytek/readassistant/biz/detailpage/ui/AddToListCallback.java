/*
 * Receives the result of adding the shown article to a listen list and reports it to the user
 * through toasts on the BrowserActivity.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentCallback;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 详情页把文章加入听单的结果：成功时提示并刷新加入听单按钮
 */
final class AddToListCallback implements DocumentCallback {
    final BrowserActivity activity;

    AddToListCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDocumentReady(DocumentItem item) {
        // A null item counts as failure, so updateCollectState runs only when a real item comes
        // back.
        if (item == null) {
            ToastHelper.show(activity, "加入听单失败");
            return;
        }
        ToastHelper.show(activity, R.string.already_add_to_list);
        activity.updateCollectState();
    }
}
