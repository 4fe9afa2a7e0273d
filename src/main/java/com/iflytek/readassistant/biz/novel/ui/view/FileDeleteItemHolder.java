/*
 * Plain holder for the views of one shelf item in batch-delete mode, with no logic; whoever builds
 * the item fills the fields, and DeleteItemCoverListener updates coverTitle.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 批量删除中书架项的控件
 */
final class FileDeleteItemHolder {
    View root;
    FrameLayout coverLayout;
    ImageView coverPic;
    /**
     * 默认封面上显示的书名，封面图片加载成功后隐藏
     */
    TextView coverTitle;
    /**
     * 选中标记，选中状态画出勾选
     */
    ImageView checkBox;
    TextView title;
    LinearLayout desc;
    TextView speaker;
    TextView readPercent;
    View onlineFlag;
    View updateFlag;
}
