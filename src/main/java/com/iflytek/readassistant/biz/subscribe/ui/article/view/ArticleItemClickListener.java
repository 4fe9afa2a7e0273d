/*
 * Click listener for one article list item that dispatches by view id. A click on the root opens
 * the item and a click on the picture wrapper plays it, both through the owning
 * ArticleContentAdapter. Statistics are recorded afterwards. Search-category items use the
 * adapter's search statistics. For other categories only opens are recorded, as recommendation
 * clicks.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view;

import android.view.View;

import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.subscribe.ui.article.category.ArticleCategory;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

/**
 * 列表项视图的点击监听器
 */
final class ArticleItemClickListener implements View.OnClickListener {
    final ArticleContentAdapter owner;
    /**
     * The document item handed to the adapter's open and play handlers.
     */
    private DocumentItem article;
    /**
     * The article item used only for statistics; it may be null, and the recommendation branch
     * checks for that.
     */
    private ArticleItem articleItem;

    public ArticleItemClickListener(ArticleContentAdapter owner, DocumentItem article,
            ArticleItem articleItem) {
        this.owner = owner;
        this.article = article;
        this.articleItem = articleItem;
    }


    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_view_article_item_root:
                // The item is always opened. Search results then add their own detail statistic;
                // other categories record a recommendation click with the article info, or null.
                this.owner.handleItemClick(this.article);
                // 搜索结果中的点击单独统计
                if (this.owner.category == ArticleCategory.search) {
                    ArticleContentAdapter.recordViewDetail(this.articleItem);
                } else {
                    RecommendStatisticsHelper.getInstance().recordArticleClickEvent(
                            null == this.articleItem ? null : this.articleItem.getArticleInfo());
                }
                break;
            // For non-search categories a play click records no statistic here.
            case R.id.fl_layout_article_item_article_pic_wrapper:
                // 播放
                this.owner.handlePlayItem(this.article);
                // 搜索结果中的播放点击单独统计
                if (this.owner.category == ArticleCategory.search) {
                    ArticleContentAdapter.recordPlayClick(this.articleItem);
                }
                break;
            // Other ids are ignored, so this listener has no effect on any other view it may be
            // attached to.
            default:
                break;
        }
    }
}
