/*
 * Plain holder for the views of one shelf item, with no logic; the item's builder fills the fields
 * and DocItemCoverListener updates coverTitle.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 书架项的控件
 */
final class FileDocItemHolder {
    View root;
    FrameLayout coverLayout;
    ImageView coverPic;
    /**
     * 默认封面上显示的书名，封面图片加载成功后隐藏
     */
    TextView coverTitle;
    TextView title;
    LinearLayout desc;
    TextView speaker;
    TextView readPercent;
    View onlineFlag;
    View updateFlag;
}
