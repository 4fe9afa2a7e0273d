/*
 * ViewHolder that wraps a RelatedArticleView and gives it full list width with height that fits
 * its content.
 */
package com.iflytek.readassistant.biz.detailpage.ui.relatedarticle;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

/**
 * 详情页列表中相关文章部分的ViewHolder
 */
public final class RelatedArticleHolder extends RecyclerView.ViewHolder {
    private final RelatedArticleView relatedArticleView;

    public RelatedArticleHolder(RelatedArticleView relatedArticleView) {
        super(relatedArticleView);
        // Replaces any layout params the view had with RecyclerView.LayoutParams, set in the
        // constructor before the holder is used.
        relatedArticleView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        this.relatedArticleView = relatedArticleView;
    }

    public RelatedArticleView getRelatedArticleView() {
        return relatedArticleView;
    }
}
