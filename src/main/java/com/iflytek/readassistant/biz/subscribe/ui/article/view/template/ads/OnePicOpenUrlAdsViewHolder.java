/*
 * Link ad holder that adds one picture view to the shared ad row fields.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 单图打开链接类广告条目的视图
 */
final class OnePicOpenUrlAdsViewHolder extends CommonAdsViewHolder {
    ShadowImageView picView;
}
