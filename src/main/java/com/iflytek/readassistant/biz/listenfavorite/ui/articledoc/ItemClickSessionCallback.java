/*
 * Session callback for a more-menu action. When onFinished is called, it reruns actionId with its
 * menu data through DocumentItemMoreDialogHelper.onClickItem, so an action that was waiting on the
 * session carries on.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.view.View;

import com.iflytek.readassistant.biz.session.user.SessionCallback;

/**
 * 登录后执行文档更多菜单中选中的操作
 */
final class ItemClickSessionCallback implements SessionCallback {
    private final DocumentItemMoreDialogHelper helper;
    private final int actionId;
    private final View view;
    private final DocumentMenuData data;

    ItemClickSessionCallback(DocumentItemMoreDialogHelper helper, int actionId, View view, DocumentMenuData data) {
        this.helper = helper;
        this.actionId = actionId;
        this.view = view;
        this.data = data;
    }

    @Override
    public void onFinished() {
        DocumentItemMoreDialogHelper.onClickItem(helper, actionId, data);
    }
}
