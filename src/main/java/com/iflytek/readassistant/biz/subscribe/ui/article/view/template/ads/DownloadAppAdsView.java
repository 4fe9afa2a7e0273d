/*
 * Ad view for app-download ads. It adds an app-name view and a download button to the common
 * holder. After the common refresh it shows the download action's app name. A missing holder or ad
 * info ends the refresh after the common fields. A missing download action also makes the app name
 * INVISIBLE, so its space is kept.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import android.content.Context;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;
import com.iflytek.readassistant.route.common.entities.ad.AdDownloadAction;
import com.iflytek.ys.core.util.view.TextViewUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 下载应用类广告视图基类
 */
public class DownloadAppAdsView extends CommonAdsView {

	public DownloadAppAdsView(Context context, int layoutId) {
		super(context, layoutId);
	}

	@Override
	protected ArticleViewHolder createHolder() {
		return new DownloadAppAdsViewHolder();
	}

	@Override
	protected void bindViews(ArticleViewHolder holder) {
		// The common widgets are bound first, into the same holder object.
		super.bindViews(holder);
		DownloadAppAdsViewHolder downloadHolder = (DownloadAppAdsViewHolder) holder;
		downloadHolder.appNameText = (TextView) findViewById(
				R.id.txtview_ads_download_app_name);
		downloadHolder.downloadButton = (TextView) findViewById(
				R.id.btn_ads_download_app);
	}

	@Override    
	protected void refreshData() {
		// The common refresh runs first and returns silently on missing data, so the same data is
		// checked again below.
		super.refreshData();

		DownloadAppAdsViewHolder holder = (DownloadAppAdsViewHolder) getTag();
		if (null == holder) {
			Logger.warn("DownloadAppAdsView", "refreshDataInternal() while holder is null");
			return;
		}
		// The article is read again here because the parent refresh does not report whether it
		// succeeded.
		ArticleAdInfo adInfo = null == article ? null : article.getAdInfo();
		if (null == adInfo) {
			Logger.warn("DownloadAppAdsView", "refreshDataInternal()| ad info is null");
			return;
		}
		AdDownloadAction downloadAction = adInfo.getDownloadAction();
		if (null == downloadAction) {
			Logger.warn("DownloadAppAdsView", "refreshDataInternal()| ad action is null");
			// 隐藏应用名
			holder.appNameText.setVisibility(INVISIBLE);
			return;
		}
		// 应用名
		TextViewUtils.setText(holder.appNameText,
				downloadAction.getAppName(), INVISIBLE);
	}
}
