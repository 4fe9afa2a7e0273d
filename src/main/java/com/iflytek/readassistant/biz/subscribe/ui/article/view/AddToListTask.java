/*
 * Toggles one article row's listen-list state. If the card already has a listen document, the
 * document is removed and the row is marked as not added. Otherwise the article is converted with
 * the speaker type for its source and handed to the adapter to add, with the row marked as added
 * first.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.CommonArticleView;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 文章条目的“加入听单”（登录后执行）：已在听单中时移出，否则加入
 */
final class AddToListTask implements Runnable {
    private final ArticleContentAdapter<?> adapter;
    private final ArticleItem cardsInfo;
    private final CommonArticleView articleView;
    private final ArticleInfo articleInfo;

    AddToListTask(ArticleContentAdapter<?> adapter, ArticleItem cardsInfo, CommonArticleView articleView,
                  ArticleInfo articleInfo) {
        this.adapter = adapter;
        this.cardsInfo = cardsInfo;
        this.articleView = articleView;
        this.articleInfo = articleInfo;
    }

    @Override
    public void run() {
        // A non-null document means the card is already in the listen list.
        DocumentItem listenDocument = ArticleContentAdapter.getListenDocument(cardsInfo);
        if (listenDocument != null) {
            DocumentListController.getInstance().removeItem(listenDocument);
            articleView.setAddListState(false);
            // The removal and the row update happen even without a context; only the toast needs
            // one.
            if (adapter.context != null) {
                adapter.showToast(adapter.context.getString(R.string.already_remove_from_list));
            }
            return;
        }
        // The source type decides both the speaker type used for conversion and the type passed on
        // when adding.
        ArticleSourceType sourceType = adapter.getArticleType(articleInfo);
        Article article = ArticleConverter.fromArticleInfo(articleInfo, ContentTypeUtil.getSpeakerType(sourceType));
        if (article == null) {
            adapter.showToast("加入听单失败");
            return;
        }
        // The row is marked as added before the add request runs.
        articleView.setAddListState(true);
        adapter.addToDocumentList(article, sourceType);
    }
}
