/*
 * Open-link ad with three pictures in a fixed layout. It binds the left, middle and right picture
 * views into slots 0, 1 and 2 of the holder's array. After the common refresh, slot i gets the URL
 * of the ad's image at index i. If that image cannot be read, the slot gets null and loads with
 * the default drawable.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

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
 * 三图打开链接类广告视图
 */
public final class ThreePicOpenUrlAdsView extends CommonAdsView {

	public ThreePicOpenUrlAdsView(Context context) {
		super(context, R.layout.ra_view_template_three_pic_ads_open_url);
	}

	@Override
	protected final ArticleViewHolder createHolder() {
		return new ThreePicOpenUrlAdsViewHolder();
	}

	@Override
	protected final void bindViews(ArticleViewHolder holder) {
		super.bindViews(holder);
		ThreePicOpenUrlAdsViewHolder threeImageViewHolder =
				(ThreePicOpenUrlAdsViewHolder) holder;
		// The holder's array must already have at least three slots.
		threeImageViewHolder.picViews[0] = (ShadowImageView) findViewById(
				R.id.imgview_ads_pic_left);
		threeImageViewHolder.picViews[1] = (ShadowImageView) findViewById(
				R.id.imgview_ads_pic_middle);
		threeImageViewHolder.picViews[2] = (ShadowImageView) findViewById(
				R.id.imgview_ads_pic_right);
	}

	@Override
	protected final void refreshData() {
		super.refreshData();

		ThreePicOpenUrlAdsViewHolder holder = (ThreePicOpenUrlAdsViewHolder) getTag();
		if (null == holder) {
			Logger.warn("ThreePicOpenUrlAdsView", "refreshDataInternal() while holder is null");
			return;
		}
		if (null == holder.picViews) {
			Logger.warn("ThreePicOpenUrlAdsView", "refreshDataInternal() picImageView is null");
			return;
		}
		// Every slot in the array gets a load request, even when the ad has fewer images.
		for (int i = 0; i < holder.picViews.length; ++i) {
			// 广告图
			String picUrl = null;
			// Any failure here sets the URL to null: a null image list, an index past the end or a
			// null entry. For example, with two images the right slot at index 2 gets null.
			try {
				if (null == article || null == article.getAdInfo()) {
					picUrl = null;
				} else {
					List<ArticleImageInfo> imageList = article.getAdInfo().getImageInfos();
					picUrl = imageList.get(i).getUrl();
				}
			} catch (Exception e) {
				picUrl = null;
			}
			// A load is issued even for a null URL, with the default drawable as placeholder and
			// error image, so the slot's earlier image is replaced.
			GlideRequestHelper.wrap(Glide.with(this.context)).load(picUrl)
					.placeholder(R.drawable.ra_btn_fg_rectangle_default)
					.error(R.drawable.ra_btn_fg_rectangle_default)
					.into(holder.picViews[i]);
		}

	}
}
