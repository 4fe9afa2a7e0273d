/*
 * Glide request listener for the detail page cover. On failure it writes the novel's title onto
 * coverTitleView over the default cover and shows that view. On success it hides the view. Both
 * paths first check that the view exists.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

/**
 * 详情页封面加载结果：成功时隐藏默认封面上的书名，失败时在默认封面上显示书名
 */
final class CoverLoadListener implements RequestListener<Object, GlideDrawable> {
    final NovelDetailActivity activity;

    CoverLoadListener(NovelDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onException(Exception e, Object model, Target<GlideDrawable> target, boolean isFirstResource) {
        if (activity.coverTitleView != null) {
            activity.coverTitleView.setText(activity.novel.getTitle());
            activity.coverTitleView.setVisibility(View.VISIBLE);
        }
        // Returning false leaves Glide to finish the failed request itself, for example by showing
        // an error placeholder set on the request.
        return false;
    }

    @Override
    public boolean onResourceReady(GlideDrawable resource, Object model, Target<GlideDrawable> target,
                                   boolean isFromMemoryCache, boolean isFirstResource) {
        if (activity.coverTitleView != null) {
            activity.coverTitleView.setVisibility(View.GONE);
        }
        // Returning false lets Glide put the loaded drawable on the target as usual.
        return false;
    }
}
