/*
 * Favorite-toggle callback for one article row. If the adapter finds a listen-list document for
 * the ArticleItem, that document is removed. Otherwise the ArticleInfo is converted to a document
 * and added. Each branch updates the row's add-list state, posts an event and shows a toast. The
 * adapter supplies the context, the source-type lookup and the add operation.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.biz.session.user.FavoriteToggleListener;
import com.iflytek.readassistant.biz.subscribe.ui.article.model.ArticleListChangedEvent;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template.CommonArticleView;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 收藏夹toggle操作回调
 */
final class FavoriteToggleAction implements FavoriteToggleListener {
    final ArticleContentAdapter articleView;
    /**
     * Used only to look up an existing listen document; the add branch builds its document from
     * articleItem instead.
     */
    final ArticleItem article;
    final CommonArticleView itemView;
    final ArticleInfo articleItem;

    FavoriteToggleAction(ArticleContentAdapter articleView, ArticleItem article,
            CommonArticleView itemView, ArticleInfo articleItem) {
        this.articleView = articleView;
        this.article = article;
        this.itemView = itemView;
        this.articleItem = articleItem;
    }
    @Override
    public final void toggleFavorite() {
        // A non-null document means the article is already in the list, so the toggle removes it;
        // null means the toggle adds it.
        DocumentItem listenDocument = ArticleContentAdapter.getListenDocument(article);
        if (null != listenDocument) {
            // 从收藏移除
            DocumentListController.getInstance().removeItem(listenDocument);
            // 发布收藏改变事件
            EventBusHelper.getBus(EventBusChannel.ITEMS_CHANGED).post(
                    new ItemsChangedEvent());
            // The removal posts on ITEMS_CHANGED while the add posts on ARTICLE_LIST_CHANGED. A
            // subscriber to only one channel sees only one direction of the toggle.
            itemView.setAddListState(false);
            ToastHelper.show(articleView.context,
                    R.string.already_remove_from_list);
        } else {
            // 添加到列表
            itemView.setAddListState(true);

            // The source type is looked up once and used twice: for the speaker type of the
            // converted document and as the type argument of addToDocumentList.
            ArticleSourceType type = articleView.getArticleType(articleItem);
            articleView.addToDocumentList(
                    ArticleConverter.fromArticleInfo(articleItem, ContentTypeUtil.getSpeakerType(type)), type);
            // 发送列表改变事件
            EventBusHelper.getBus(EventBusChannel.ARTICLE_LIST_CHANGED).post(
                    new ArticleListChangedEvent());
            // 提示用户已添加到听单
            ListItemHelper.showAddToListToast(articleView.context);
        }
    }
}
