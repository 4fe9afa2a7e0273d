/*
 * Base view for ad list items. The constructor inflates the given layout and binds the shared ad
 * widgets into a holder stored as the view tag. refreshData then fills the title, source, ad mark,
 * update time and root click listener from the current article's ad info. Subclasses override
 * createHolder, bindViews and refreshData and call super first. A refreshing flag is set by
 * markRefreshing and cleared on every exit from refreshData, including the early returns.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.BaseArticleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;
import com.iflytek.readassistant.route.common.entities.ad.AdMarkInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 广告类型的基类
 */
 public class CommonAdsView extends BaseArticleView{
	private boolean refreshing = false;
	
	public CommonAdsView(Context context, int layoutId) {
		super(context);
		// The layout must be inflated before bindViews, because the lookups search this view's
		// children. createHolder and bindViews(holder) are overridden methods called from this
		// constructor, so the overrides run before any subclass field initializers.
		LayoutInflater.from(this.context).inflate(layoutId, this);
		this.bindViews();
	}

	@Override
	protected ArticleViewHolder createHolder() {
		return new CommonAdsViewHolder();
	}

	@Override
	protected void bindViews(ArticleViewHolder holder) {
		// The cast holds because createHolder in this class and its subclasses returns a
		// CommonAdsViewHolder or a subclass of it.
		CommonAdsViewHolder commonAdsViewHolder = (CommonAdsViewHolder) holder;
		commonAdsViewHolder.titleView = (TextView) findViewById(
				R.id.txtview_content_title);
		// The highlight color is bound to a skin attribute, so it follows the skin's main color.
		SkinHelper.with(commonAdsViewHolder.titleView)
				.setAttr("textHighlight", R.color.ra_color_main);
		commonAdsViewHolder.hintPartView = findViewById(R.id.layout_hint_part);
		commonAdsViewHolder.adsMarkLayout = findViewById(R.id.layout_ads_mark);
		commonAdsViewHolder.adsMarkIcon = (ImageView) findViewById(
				R.id.imgview_ads_mark_icon);
		commonAdsViewHolder.adsMarkText = (TextView) findViewById(
				R.id.txtview_ads_mark);
		commonAdsViewHolder.adsSourceText = (TextView) findViewById(
				R.id.txtview_ads_source);
		commonAdsViewHolder.adsUpdateTimeText = (TextView) findViewById(
				R.id.txtview_ads_update_time);
	}
	
	/**
	 * 刷新共通数据
	 */
	@Override
	protected void refreshData() {
		// Each early return clears refreshing; otherwise isRefreshing would keep reporting true
		// after a call to markRefreshing.
		if (null == article) {
			Logger.warn("CommonAdsView", "refreshCommonData()| content is null");
			this.refreshing = false;
			return;
		}

		ArticleAdInfo adInfo = article.getAdInfo();
		if (null == adInfo) {
			Logger.warn("CommonAdsView", "refreshCommonData()| ad info is null");
			this.refreshing = false;
			return;
		}
		// The holder is the tag set by bindViews; it is null if binding never ran.
		CommonAdsViewHolder holder = (CommonAdsViewHolder) getTag();
		if (null == holder) {
			Logger.warn("CommonAdsView", "refreshCommonData()| holder is null");
			this.refreshing = false;
			return;
		}
		ArticleViewUtils.setTextOrHide(holder.titleView, adInfo.getTitle());
		ArticleViewUtils.setTextOrHide(holder.adsSourceText, adInfo.getSource());

		AdMarkInfo adMark = adInfo.getAdMark();
		if (null == adMark) {
			// The whole mark layout is hidden when there is no mark; otherwise the icon and the
			// text are each shown or hidden on their own.
			holder.adsMarkLayout.setVisibility(GONE);
		} else {
			holder.adsMarkLayout.setVisibility(VISIBLE);
			String iconUrl = adMark.getIconUrl();
			if (StringUtils.isEmpty(iconUrl)) {
				// 隐藏标识图标
				holder.adsMarkIcon.setVisibility(GONE);
			} else {
				holder.adsMarkIcon.setVisibility(VISIBLE);
				GlideRequestHelper.wrap(Glide.with(this.context)).load(iconUrl).withDefaultOptions()
						.into(holder.adsMarkIcon);
			}
			ArticleViewUtils.setTextOrHide(holder.adsMarkText, adMark.getText());
			int adMarkColor = adMark.getColor();
			// A color of 0 counts as unset and is replaced by the supplement color resource, so a
			// mark color of 0 is never applied as it stands.
			if (0 == adMarkColor) {
				// 默认颜色
				adMarkColor = getResources().getColor(R.color.ra_color_content_supplement);
			}
			holder.adsMarkText.setTextColor(adMarkColor);
		}
		ArticleViewUtils.setTextOrHide(holder.adsUpdateTimeText, adInfo.getUpdateTime());
		// A new listener is set on each refresh, so a reused view always clicks through to the ad
		// it currently shows.
		holder.layoutRoot.setOnClickListener(new AdClickListener(this, adInfo));
		
		this.refreshing = false;
	}
	
	/**
	 * Reports the flag that markRefreshing set and refreshData clears.
	 */
	public final boolean isRefreshing() {
		return this.refreshing ;
	}
	
	public final void markRefreshing() {
		this.refreshing = true;
	}
}
