/*
 * Plain holder of a row's child views, kept in the row's tag. A recycled row can then be rebound
 * without looking its views up again. The fields are package-visible and have no logic of their
 * own.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 文章文档条目的子视图，保存在条目的tag中
 */
final class ArticleItemViewHolder {
    View rootView;
    LinearLayout textContentLayout;
    TextView titleText;
    TextView categoryText;
    TextView readPercentText;
    LinearLayout articleContentLayout;
    FrameLayout picWrapper;
    ImageView articlePic;
    LinearLayout actionsLayout;
    ImageView actionImage;
    View dividerLine;
}
