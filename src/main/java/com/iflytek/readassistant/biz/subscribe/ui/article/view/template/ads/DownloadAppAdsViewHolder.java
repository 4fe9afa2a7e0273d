/*
 * Adds the app name and download button to the shared ad row views.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import android.widget.TextView;

/**
 * 下载应用类广告条目的视图
 */
class DownloadAppAdsViewHolder extends CommonAdsViewHolder {
    TextView appNameText;
    TextView downloadButton;
}
