/*
 * Glide listener for a book cover: on failure the fragment's title overlay shows the document's
 * subtitle over the default cover, and when an image arrives the overlay is hidden.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;

/**
 * 书籍封面加载结果：没有封面图时在默认封面上显示书名
 */
final class NovelCoverLoadListener implements RequestListener<String, GlideDrawable> {

    final BroadcastInfoFragment fragment;
    final ArticleDocument novelDoc;

    NovelCoverLoadListener(BroadcastInfoFragment fragment, ArticleDocument novelDoc) {
        this.fragment = fragment;
        this.novelDoc = novelDoc;
    }

    @Override
    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
        fragment.novelCoverPicTitle.setText(novelDoc.getSubtitle());
        fragment.novelCoverPicTitle.setVisibility(View.VISIBLE);
        // Returning false in both callbacks lets Glide go on and put the error or loaded image on
        // the target itself.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        // Hidden again so a title left by an earlier failure does not cover a real image.
        fragment.novelCoverPicTitle.setVisibility(View.GONE);
        return false;
    }
}
