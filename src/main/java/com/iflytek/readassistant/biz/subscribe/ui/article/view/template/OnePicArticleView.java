/*
 * Article list item with one picture: it adds the picture view to the holder and, after the common
 * fields are filled, loads the article's first picture into it. The caller chooses the layout, and
 * the picture step is skipped when that layout has no picture view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 资讯列表单图样式 View
 */
public final class OnePicArticleView extends CommonArticleView {
    private static final String TAG = "OnePicArticleView";

    public OnePicArticleView(Context context, int layoutResource) {
        // The layout must contain every id the common view binds; the picture view is optional.
        super(context, layoutResource);
    }

    @Override
    protected final ArticleViewHolder createHolder() {
        return new OnePicArticleHolder();
    }

    @Override
    protected final void bindViews(ArticleViewHolder viewHolder) {
        super.bindViews(viewHolder);
        OnePicArticleHolder holder = (OnePicArticleHolder) viewHolder;
        holder.picView = (ShadowImageView) findViewById(R.id.imgview_article_pic);
    }

    @Override
    protected final void refreshData() {
        // The common refresh runs first, but its early returns don't stop this method, so the
        // holder and article are checked again here.
        super.refreshData();
        OnePicArticleHolder holder = (OnePicArticleHolder) getTag();
        if (holder == null) {
            Logger.warn(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        if (article == null || article.getArticleInfo() == null) {
            Logger.warn(TAG, "refreshDataInternal() content is null");
            return;
        }
        // picView is null when the given layout has no imgview_article_pic, since findViewById
        // returns null then.
        if (holder.picView != null) {
            String url = ArticleViewUtils.getFirstPicUrl(article.getArticleInfo());
            // The default rectangle drawable serves both as placeholder and as error image.
            GlideRequestHelper.wrap(Glide.with(context))
                    .load(url)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picView);
        }
    }

}
