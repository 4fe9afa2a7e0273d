/*
 * Open-link ad with one picture, built directly on the common ad view. It adds a picture view to
 * the holder. After the common refresh it loads the ad's first image, or shows the default
 * rectangle drawable when there is no URL. The picture step is skipped when holder, article, ad
 * info or picture view is missing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 单图打开链接类广告视图
 */
public final class OnePicOpenUrlAdsView extends CommonAdsView {

	public OnePicOpenUrlAdsView(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected final ArticleViewHolder createHolder() {
		return new OnePicOpenUrlAdsViewHolder();
	}

	@Override
	protected final void bindViews(ArticleViewHolder holder) {
		super.bindViews(holder);
		OnePicOpenUrlAdsViewHolder oneImageViewHolder =
				(OnePicOpenUrlAdsViewHolder) holder;
		// The lookup may return null if the layout has no picture view; the refresh checks for
		// that.
		oneImageViewHolder.picView = (ShadowImageView) findViewById(R.id.imgview_ads_pic);
	}

	@Override
	protected final void refreshData() {
		// The common title, mark, source and click fields are filled first.
		super.refreshData();

		OnePicOpenUrlAdsViewHolder holder = (OnePicOpenUrlAdsViewHolder) getTag();
		if (null == holder) {
			Logger.warn("OnePicOpenUrlAdsView", "refreshDataInternal() while holder is null");
			return;
		}
		// This repeats the parent's checks, because the parent returns silently.
		if (null == article || null == article.getAdInfo()) {
			Logger.warn("OnePicOpenUrlAdsView", "refreshDataInternal() content is null");
			return;
		}

		// 广告图
		if (null != holder.picView) {
			String picUrl = ArticleViewUtils.getFirstAdPicUrl(article.getAdInfo());
			// No URL shows the default drawable at once and clears the img_tag_id tag on the view.
			if (StringUtils.isEmpty(picUrl)) {
				holder.picView.setImageResource(R.drawable.ra_btn_fg_rectangle_default);
				holder.picView.setTag(R.id.img_tag_id, null);
			} else {
				// The default drawable serves as both placeholder and error image, so a reused
				// view never keeps an earlier ad picture.
				GlideRequestHelper.wrap(Glide.with(this.context)).load(picUrl)
						.placeholder(R.drawable.ra_btn_fg_rectangle_default)
						.error(R.drawable.ra_btn_fg_rectangle_default)
						.into(holder.picView);
			}
		}
	}
}
