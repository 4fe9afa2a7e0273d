/*
 * Holds the views of one explorer row. Only the explorer reference is set here, so the view fields
 * stay null until they are assigned outside this class.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 文件浏览列表一行的控件
 */
final class ExplorerItemHolder {
    final ExplorerFragment explorer;

    ImageView imageView;
    TextView titleTextView;
    TextView infoTextView;
    View checkBoxPart;
    /**
     * 选择框，选中状态画出勾选
     */
    ImageView checkBox;
    /**
     * “已导入”提示
     */
    TextView docHint;
    ImageView listArrow;
    View filePart;
    View backPart;
    TextView backPathText;
    View rootLayout;

    ExplorerItemHolder(ExplorerFragment explorer) {
        this.explorer = explorer;
    }
}
