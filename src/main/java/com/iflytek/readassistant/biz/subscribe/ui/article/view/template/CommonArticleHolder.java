/*
 * Plain holder for the views shared by every article row template; the one-picture and
 * three-picture holders extend it with their image views.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.template2.ArticleViewHolder;

/**
 * 文章条目共有的视图
 */
class CommonArticleHolder extends ArticleViewHolder {
    TextView titleView;
    View hintPart;
    View subscribePart;
    ImageView subscribeIcon;
    TextView subscribeName;
    TextView sourceView;
    TextView updateTimeView;
    TextView readProgressView;
    View actionPart;
    ImageView playButton;
    ImageView addToListButton;
}
