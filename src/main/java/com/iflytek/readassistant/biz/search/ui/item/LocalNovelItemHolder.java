/*
 * Plain holder of the views of one bookshelf novel search row; the cover load listener toggles its
 * coverPicTitle.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 书架小说搜索结果项的控件
 */
final class LocalNovelItemHolder {
    View rootView;
    FrameLayout coverLayout;
    ImageView coverPic;
    /**
     * 默认封面上显示的书名，封面图片加载成功后隐藏
     */
    TextView coverPicTitle;
    TextView titleView;
    ImageView checkbox;
}
