/*
 * Glide listener for a bookshelf novel's cover: on failure the novel's title is written onto the
 * default cover, and on success that title is hidden.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 书架小说封面加载结果：加载成功时隐藏默认封面上的书名，失败时在默认封面上显示书名
 */
final class CoverLoadListener implements RequestListener<Object, GlideDrawable> {
    final LocalNovelItemHolder holder;
    final ContentSource contentSource;

    CoverLoadListener(LocalNovelSearchItemView itemView, LocalNovelItemHolder holder, ContentSource contentSource) {
        this.holder = holder;
        this.contentSource = contentSource;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        holder.coverPicTitle.setText(contentSource.getTitle());
        holder.coverPicTitle.setVisibility(View.VISIBLE);
        // Returning false leaves the target to Glide's normal handling, so its error image is
        // still set; this listener only toggles the title text.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // GONE keeps the title from covering the loaded picture.
        holder.coverPicTitle.setVisibility(View.GONE);
        return false;
    }
}
