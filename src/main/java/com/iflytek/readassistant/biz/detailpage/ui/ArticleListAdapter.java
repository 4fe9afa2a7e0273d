/*
 * Feeds the detail page RecyclerView. Position 0 is the supplied header view that holds the web
 * page. When related articles exist, one more row shows all of them inside a single
 * RelatedArticleView. bindHeader and setArticles both refresh the whole list, and nothing is shown
 * until a header is bound.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.detailpage.ui.relatedarticle.RelatedArticleHolder;
import com.iflytek.readassistant.biz.detailpage.ui.relatedarticle.RelatedArticleView;
import com.iflytek.readassistant.route.common.entities.ArticleItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页列表：第一项是网页（头部），有相关文章时下面是相关文章
 */
final class ArticleListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_RELATED = 1;

    private View headerView;
    private BrowserData browserData;
    private final List<ArticleItem> articles = new ArrayList<ArticleItem>();

    /**
     * 网页所在的头部
     */
    void bindHeader(View headerView, BrowserData browserData) {
        this.headerView = headerView;
        this.browserData = browserData;
        notifyDataSetChanged();
    }

    void setArticles(List<ArticleItem> articles) {
        this.articles.clear();
        if (articles != null) {
            this.articles.addAll(articles);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Every position after 0 is the related row, and getItemCount allows at most one such row.
        return position == 0 ? TYPE_HEADER : TYPE_RELATED;
    }

    @Override
    public int getItemCount() {
        // Without a header the list is empty, even if articles have been set.
        if (headerView == null) {
            return 0;
        }
        // All articles share one row, so the count is 1 or 2: five articles still give 2, not 6.
        return articles.isEmpty() ? 1 : 2;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so the header is removed from any earlier parent
            // before the RecyclerView adds it.
            if (headerView.getParent() instanceof ViewGroup) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            // RecyclerView needs its own LayoutParams type; the header fills the width and its
            // height follows the web content.
            headerView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(headerView) {
            };
        }
        return new RelatedArticleHolder(new RelatedArticleView(parent.getContext()));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The header holder needs no binding. The related row gets a copy of the list, so a later
        // setArticles, which clears the field, cannot change the list the row holds.
        if (holder instanceof RelatedArticleHolder) {
            ((RelatedArticleHolder) holder).getRelatedArticleView().showCards(new ArrayList<ArticleItem>(articles));
        }
    }

    @Override
    public String toString() {
        return "ArticleListAdapter{" + browserData + ", related=" + articles.size() + '}';
    }
}
