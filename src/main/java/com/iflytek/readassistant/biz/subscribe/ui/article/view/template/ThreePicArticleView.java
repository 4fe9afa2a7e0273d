/*
 * Article list item with three pictures: it binds the left, middle and right picture views into
 * the holder's picViews slots and, after the common refresh, loads the article's images into them
 * in list order. Missing images leave a slot with a null url, and a load is still made for that
 * slot.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 资讯列表piclist类型
 *
 */

public final class ThreePicArticleView extends CommonArticleView {
    private static final String TAG = "ThreePicArticleView";

    public ThreePicArticleView(Context context) {
        super(context, R.layout.ra_view_template_three_pic_article);
    }

    @Override
    protected final ArticleViewHolder createHolder() {
        return new ThreePicArticleHolder();
    }

    @Override
    protected final void bindViews(ArticleViewHolder viewHolder) {
        super.bindViews(viewHolder);
        // The picViews array is filled by index 0 to 2, so the holder must provide at least three
        // slots.
        ThreePicArticleHolder holder = (ThreePicArticleHolder) viewHolder;
        holder.picViews[0] = (ShadowImageView) findViewById(R.id.imgview_article_pic_left);
        holder.picViews[1] = (ShadowImageView) findViewById(R.id.imgview_article_pic_middle);
        holder.picViews[2] = (ShadowImageView) findViewById(R.id.imgview_article_pic_right);
    }

    @Override
    protected final void refreshData() {
        // The common refresh runs first; its early returns don't stop this method, so the holder
        // is checked again here.
        super.refreshData();
        ThreePicArticleHolder holder = (ThreePicArticleHolder) getTag();
        if (holder == null) {
            Logger.warn(TAG, "refreshDataInternal() while holder is null");
            return;
        }
        if (holder.picViews == null) {
            Logger.warn(TAG, "refreshDataInternal() picImageView is null");
            return;
        }
        // A load is issued for every slot, so each one is refreshed on every bind even when the
        // article has fewer images.
        for (int i = 0; i < holder.picViews.length; i++) {
            String url = null;
            if (article != null && article.getArticleInfo() != null) {
                List<ArticleImageInfo> urls = article.getArticleInfo().getImages();

                // Any failure, such as a null image list or an index past its end, gives a null
                // url: with two images, slot 2 gets null.
                try {
                    url = urls.get(i).getUrl();
                } catch (Exception e) {
                    url = null;
                }
            }
            // The default rectangle drawable serves both as placeholder and as error image.
            GlideRequestHelper.wrap(Glide.with(context))
                    .load(url)
                    .placeholder(R.drawable.ra_btn_fg_rectangle_default)
                    .error(R.drawable.ra_btn_fg_rectangle_default)
                    .into(holder.picViews[i]);
        }
    }
}
