/*
 * Handles the reply to a listen-item content request. It always hides the presenter's loading
 * indicator first. On success it takes the content of the first returned entity, writes it into
 * the document's article and into ReadProgressManager under the article id, and then opens the
 * browser page for the document with the action flag. An empty reply, blank content or a document
 * without an article ends in the same failure toast as a request error.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenItemContentEntity;

import java.util.List;

/**
 * 同步文档的正文请求结果：有正文时保存并打开详情页，否则提示失败
 */
final class ContentSyncListener implements GetListenItemContentListener {
    private final DocumentItemPlayPresenter presenter;
    private final DocumentItem documentItem;

    ContentSyncListener(DocumentItemPlayPresenter presenter, DocumentItem documentItem) {
        this.presenter = presenter;
        this.documentItem = documentItem;
    }

    @Override
    public void onResult(List<ListenItemContentEntity> listenItems) {
        presenter.hideLoading();
        // Only the first entity is read, and a null or empty list counts the same as blank
        // content.
        String content = listenItems == null || listenItems.isEmpty() ? null : listenItems.get(0).getContent();
        if (TextUtils.isEmpty(content) || documentItem.getArticle() == null) {
            presenter.showToast("获取文章内容失败");
            return;
        }
        // The in-memory article and the saved copy get the same text before the page opens, so
        // both hold the fetched body.
        documentItem.getArticle().setContent(content);
        ReadProgressManager.getInstance().saveContent(documentItem.getArticleId(), content);
        ActivityLauncher.startBrowser(presenter.context,
                BrowserData.fromListenItem(documentItem, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
    }

    @Override
    public void onError(String errorCode) {
        presenter.hideLoading();
        presenter.showToast("获取文章内容失败");
    }
}
