/*
 * RecyclerView decoration that draws a one-pixel line in a single colour under each attached
 * child. The line is inset 15 dp from the child's left edge and runs to its right edge.
 * getItemOffsets reserves that one pixel below every item so the line sits in the gap between
 * items.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 带颜色的分割线
 */
public final class ColorDividerDecoration extends RecyclerView.ItemDecoration{
    private int dividerColor;

    public ColorDividerDecoration(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    @Override
    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);

        // 初始化画笔
        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 设置颜色
        mPaint.setColor(dividerColor);

        // 遍历所有View，给每个View画分割线
        int childCount = parent.getChildCount();
        // Only currently attached children are visited. Example: a child spanning left 0 to right
        // 1080 with bottom 200 gets a rectangle from x = 15 dp in pixels, y = 200 to x = 1080, y =
        // 201.
        for (int i = 0; i < childCount; i++) {
            View view = parent.getChildAt(i);
            view.getLayoutParams();
            // 左边线距
            int dividerLeft = view.getLeft() + DimensionUtils.dp2px(parent.getContext(), 15.0);
            int dividerTop = view.getBottom();
            // 右边线距
            int dividerRight = view.getRight();
            int dividerBottom = dividerTop + 1;
            c.drawRect(dividerLeft, dividerTop, dividerRight, dividerBottom, mPaint);
        }

    }

    @Override
    public final void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // 分割线的大小
        outRect.bottom = 1;
    }
}
