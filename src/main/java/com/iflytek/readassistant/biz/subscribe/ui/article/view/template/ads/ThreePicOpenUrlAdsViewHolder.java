/*
 * Link ad holder with a fixed three-slot picture array whose entries stay null until assigned.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template.ads;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 三图打开链接类广告条目的视图：左、中、右三张图
 */
final class ThreePicOpenUrlAdsViewHolder extends CommonAdsViewHolder {
    final ShadowImageView[] picViews = new ShadowImageView[3];
}
