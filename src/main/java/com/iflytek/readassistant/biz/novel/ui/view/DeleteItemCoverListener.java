/*
 * Glide callbacks for one cover request of a shelf item in batch-delete mode. Both outcomes only
 * touch the holder's coverTitle view and use the ContentSource captured when the request was made.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.route.common.entities.ContentSource;

/**
 * 批量删除中书架项封面加载结果：成功时隐藏默认封面上的书名，失败时在默认封面上显示书名
 */
final class DeleteItemCoverListener implements RequestListener<Object, GlideDrawable> {
    final FileDeleteItemView itemView;
    final FileDeleteItemHolder holder;
    final ContentSource source;

    DeleteItemCoverListener(FileDeleteItemView itemView, FileDeleteItemHolder holder, ContentSource source) {
        this.itemView = itemView;
        this.holder = holder;
        this.source = source;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        // The text comes from the source given at construction, not from whatever the holder shows
        // now.
        holder.coverTitle.setText(source.getTitle());
        holder.coverTitle.setVisibility(View.VISIBLE);
        // Returning false leaves Glide to apply its own failure handling to the target as usual.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        holder.coverTitle.setVisibility(View.GONE);
        return false;
    }
}
