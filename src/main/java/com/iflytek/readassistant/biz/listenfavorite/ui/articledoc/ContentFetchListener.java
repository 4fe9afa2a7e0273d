/*
 * Callback for a content fetch started from the document more menu. Both success and error lead
 * into onContent, which first hides the helper's loading dialog. With no content or no article it
 * stops with a toast. Otherwise it stores the content on the article and in ReadProgressManager,
 * then reruns the menu action through onClickItem.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisResult;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 按地址取到文档正文后：保存正文，再执行原来的菜单操作（打开编辑页）
 */
class ContentFetchListener implements Callback<WebAnalysisResult> {
    final DocumentItemMoreDialogHelper helper;
    final DocumentItem item;
    final int actionId;
    final DocumentMenuData data;

    ContentFetchListener(DocumentItemMoreDialogHelper helper, DocumentItem item, int actionId, DocumentMenuData data) {
        this.helper = helper;
        this.item = item;
        this.actionId = actionId;
        this.data = data;
    }

    @Override
    public void onResult(WebAnalysisResult result, long requestId) {
        // A missing result or missing article info becomes null content, which onContent treats as
        // a failure.
        String content = result == null || result.getArticleInfo() == null ? null
                : result.getArticleInfo().getContent();
        onContent(content);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        onContent(null);
    }

    /**
     * final and package-visible so that SubscribeArticleListener can pass in content taken from a
     * different result type.
     */
    final void onContent(String content) {
        // Hiding the loading dialog first makes it close on both the failure path and the success
        // path.
        helper.loadingDialog.hideLoading();
        if (TextUtils.isEmpty(content) || item.getArticle() == null) {
            ToastHelper.show(helper.context, "获取数据失败，请稍后重试");
            return;
        }
        item.getArticle().setContent(content);
        ReadProgressManager.getInstance().saveContent(item.getArticleId(), content);
        // The action reruns only after the content is saved, so it finds the article already
        // filled in.
        DocumentItemMoreDialogHelper.onClickItem(helper, actionId, data);
    }
}
