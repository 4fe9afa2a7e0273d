/*
 * Glide listener for a server novel result's cover; it toggles the title drawn over the default
 * cover in the given NovelItemView.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 小说搜索结果封面加载结果：加载成功时隐藏默认封面上的书名，失败时在默认封面上显示书名
 */
final class NovelCoverLoadListener implements RequestListener<Object, GlideDrawable> {
    final NovelItemView itemView;
    final ContentSource data;

    NovelCoverLoadListener(NovelItemView itemView, ContentSource data) {
        this.itemView = itemView;
        this.data = data;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        // Uses the source's origin title, not getTitle as the bookshelf cover listener does.
        itemView.coverTitle.setText(data.getOriginTitle());
        itemView.coverTitle.setVisibility(View.VISIBLE);
        // False lets Glide still apply its own error handling to the target.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // Once a real cover is shown, the overlay title is hidden.
        itemView.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
