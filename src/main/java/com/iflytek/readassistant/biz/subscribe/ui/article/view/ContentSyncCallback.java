/*
 * Handles the fetched body text of a listen item in the list. With content present, onResult
 * stores it on the item's article, saves it through ReadProgressManager under the article id, and
 * then opens the detail page with actions shown. Any missing piece, and any onError, shows the
 * adapter's sync-failure toast instead.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.detailpage.ui.ActionFlag;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageArgs;
import com.iflytek.readassistant.biz.PageLauncher;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.GetListenItemContentListener;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.ListenItemContentEntity;

import java.util.List;

/**
 * 列表中“听也有”条目的正文请求结果：有正文时保存并打开详情页，否则提示失败
 */
final class ContentSyncCallback implements GetListenItemContentListener {
    private final ArticleContentAdapter adapter;
    private final DocumentItem documentItem;

    ContentSyncCallback(ArticleContentAdapter adapter, DocumentItem documentItem) {
        this.adapter = adapter;
        this.documentItem = documentItem;
    }

    @Override
    public void onResult(List<ListenItemContentEntity> listenItems) {
        // Only the first entity's content is used; a null or empty result list counts as no
        // content.
        String content = listenItems == null || listenItems.isEmpty() ? null : listenItems.get(0).getContent();
        if (TextUtils.isEmpty(content) || documentItem.getArticle() == null || adapter.context == null) {
            ArticleContentAdapter.showSyncFailToast();
            return;
        }
        // The body is stored on the article and saved by article id before the detail page is
        // opened.
        documentItem.getArticle().setContent(content);
        ReadProgressManager.getInstance().saveContent(documentItem.getArticleId(), content);
        PageLauncher.openDetailPage(adapter.context,
                DetailPageArgs.fromDocument(documentItem, ActionFlag.FLAG_SHOW_WITH_ACTION));
    }

    @Override
    public void onError(String errorCode) {
        ArticleContentAdapter.showSyncFailToast();
    }
}
