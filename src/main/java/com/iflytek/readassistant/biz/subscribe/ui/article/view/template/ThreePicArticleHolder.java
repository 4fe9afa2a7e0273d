/*
 * Article row holder with a fixed three-slot array for its picture views; each slot stays null
 * until assigned.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 三图文章条目的视图：左、中、右三张图
 */
final class ThreePicArticleHolder extends CommonArticleHolder {
    final ShadowImageView[] picViews = new ShadowImageView[3];
}
