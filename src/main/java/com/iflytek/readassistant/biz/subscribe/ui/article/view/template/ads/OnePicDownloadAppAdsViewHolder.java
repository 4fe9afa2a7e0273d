/*
 * Download ad holder that adds one picture view on top of the app name and download button.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 单图下载应用类广告条目的视图
 */
final class OnePicDownloadAppAdsViewHolder extends DownloadAppAdsViewHolder {
    ShadowImageView picView;
}
