/*
 * Reports the bounding box of a title's icon and text in the coordinates of the enclosing
 * CommonPagerTitleView, so the indicator spans both views together. Each edge takes the outer of
 * the two views: left and top use the minimum, and right and bottom the maximum of position plus
 * size.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 子标签的内容区域（图标加文字），指示线按它的宽度绘制
 */
final class SubTabTitleUpdater implements CommonPagerTitleView.ContentPositionDataProvider {
    private final DocumentSubTabAdapter adapter;
    private final ImageView iconView;
    private final TextView textView;

    SubTabTitleUpdater(DocumentSubTabAdapter adapter, ImageView iconView, TextView textView) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public int getContentLeft() {
        return Math.min(left(iconView), left(textView));
    }

    @Override
    public int getContentTop() {
        return Math.min(top(iconView), top(textView));
    }

    @Override
    public int getContentRight() {
        // Example: an icon at left 10 with width 20 and text at left 34 with width 40 give right =
        // max(30, 74) = 74.
        return Math.max(left(iconView) + iconView.getWidth(), left(textView) + textView.getWidth());
    }

    @Override
    public int getContentBottom() {
        return Math.max(top(iconView) + iconView.getHeight(), top(textView) + textView.getHeight());
    }

    /**
     * 视图相对标题视图的左边位置
     */
    private static int left(View view) {
        // Adds each ancestor's offset up to, but not including, the title view. If the view has no
        // such ancestor, the walk stops at the first parent that is not a View, and the result is
        // relative to the root.
        int left = view.getLeft();
        Object parent = view.getParent();
        while (parent instanceof View && !(parent instanceof CommonPagerTitleView)) {
            left += ((View) parent).getLeft();
            parent = ((View) parent).getParent();
        }
        return left;
    }

    /**
     * Same walk as left, on the vertical axis.
     */
    private static int top(View view) {
        int top = view.getTop();
        Object parent = view.getParent();
        while (parent instanceof View && !(parent instanceof CommonPagerTitleView)) {
            top += ((View) parent).getTop();
            parent = ((View) parent).getParent();
        }
        return top;
    }
}
