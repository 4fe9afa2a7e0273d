/*
 * Download-app ad with one picture. It adds a picture view to the download-ad holder. After the
 * parent refresh it shows the first ad image, using the default rectangle drawable when there is
 * no URL and as the placeholder and error image while loading. The picture step runs only when
 * holder, article, ad info and picture view are all present.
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

public final class OnePicDownloadAppAdsView extends DownloadAppAdsView {

	public OnePicDownloadAppAdsView(Context context, int layoutId) {
		super(context, layoutId);

	}

	@Override
	protected final ArticleViewHolder createHolder() {
		return new OnePicDownloadAppAdsViewHolder();
	}

	@Override
	protected final void bindViews(ArticleViewHolder holder) {
		super.bindViews(holder);
		OnePicDownloadAppAdsViewHolder oneImageViewHolder =
				(OnePicDownloadAppAdsViewHolder) holder;
		// The lookup may return null if the layout has no picture view; refreshData checks for
		// that before using it.
		oneImageViewHolder.picView = (ShadowImageView) findViewById(R.id.imgview_ads_pic);
	}

	@Override
	protected final void refreshData() {
		// The parent chain fills the common and app-name fields before the picture is handled.
		super.refreshData();
		OnePicDownloadAppAdsViewHolder holder = (OnePicDownloadAppAdsViewHolder) getTag();
		if (null == holder) {
			Logger.warn("OnePicDownloadAppAdsView", "refreshDataInternal() while holder is null");
			return;
		}
		// This repeats the parent's guards, because those return without telling the subclass.
		if (null == article || null == article.getAdInfo()) {
			Logger.warn("OnePicDownloadAppAdsView", "refreshDataInternal() content is null");
			return;
		}

		// 广告图
		if (null != holder.picView) {
			String picUrl = ArticleViewUtils.getFirstAdPicUrl(article.getAdInfo());
			// A null or empty URL shows the default drawable directly and clears the img_tag_id
			// tag, so nothing from an earlier bind is left there.
			if (StringUtils.isEmpty(picUrl)) {
				holder.picView.setImageResource(R.drawable.ra_btn_fg_rectangle_default);
				holder.picView.setTag(R.id.img_tag_id, null);
			} else {
				// The placeholder replaces any image from an earlier bind while loading, and the
				// error drawable is used if loading fails.
				GlideRequestHelper.wrap(Glide.with(this.context)).load(picUrl)
						.placeholder(R.drawable.ra_btn_fg_rectangle_default)
						.error(R.drawable.ra_btn_fg_rectangle_default)
						.into(holder.picView);
			}
		}
	}
}
