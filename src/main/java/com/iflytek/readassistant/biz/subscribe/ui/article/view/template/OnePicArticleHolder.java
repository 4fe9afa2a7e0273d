/*
 * Article row holder that adds a single picture view to the shared fields.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import com.iflytek.ys.common.skin.manager.view.ShadowImageView;

/**
 * 单图文章条目的视图
 */
final class OnePicArticleHolder extends CommonArticleHolder {
    ShadowImageView picView;
}
