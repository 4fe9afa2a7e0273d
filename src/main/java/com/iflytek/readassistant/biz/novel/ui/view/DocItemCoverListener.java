/*
 * Glide callbacks for a shelf item's cover request. Unlike the batch-delete variant, the fallback
 * title is read from the item view at the moment the load fails.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 书架项封面加载结果：成功时隐藏默认封面上的书名，失败（如本地文档没有封面）时在默认封面上显示书名
 */
final class DocItemCoverListener implements RequestListener<Object, GlideDrawable> {
    final FileDocItemView itemView;
    final FileDocItemHolder holder;

    DocItemCoverListener(FileDocItemView itemView, FileDocItemHolder holder) {
        this.itemView = itemView;
        this.holder = holder;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        // With no current item the previous text is kept, but the title view is still shown.
        if (itemView.getItem() != null) {
            holder.coverTitle.setText(itemView.getItem().getTitle());
        }
        holder.coverTitle.setVisibility(View.VISIBLE);
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        holder.coverTitle.setVisibility(View.GONE);
        // False lets Glide put the loaded image into the target itself.
        return false;
    }
}
