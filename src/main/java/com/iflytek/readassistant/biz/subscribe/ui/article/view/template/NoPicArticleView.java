/*
 * Article list item without pictures; it only hands its fixed no-picture layout to the common
 * view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.content.Context;

import com.iflytek.readassistant.listenreader.R;

/**
 * 资讯列表无配图样式
 *
 */
public final class NoPicArticleView extends CommonArticleView {

    public NoPicArticleView(Context context) {
        super(context, R.layout.ra_view_template_no_pic_article);
    }

}
