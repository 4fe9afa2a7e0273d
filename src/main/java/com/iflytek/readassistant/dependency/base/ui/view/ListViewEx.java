/*
 * Computes an absolute scroll offset for a ListView, which itself exposes only positions and child
 * tops. Each call caches every visible row's height plus the divider height by adapter position,
 * then sums the cached heights above the first visible row. Accuracy depends on calling
 * getContentScrollY often enough while scrolling that each row is seen at least once.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;

/**
 * 可取得内容滚动距离的ListView
 * <p>
 * 记录滚动中见过的各项高度，滚动距离为第一个可见项之前各项高度之和加上第一个可见项移出的部分；
 * 未见过的项按0计。
 */
public class ListViewEx extends ListView {

    private final SparseIntArray itemHeights = new SparseIntArray();

    public ListViewEx(Context context) {
        super(context);
    }

    public ListViewEx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListViewEx(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 内容向上滚动的距离（像素），列表顶端时为0
     */
    public final int getContentScrollY() {
        int first = getFirstVisiblePosition();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Stored by adapter position, so a later call still knows the heights of rows that
            // have scrolled off the top.
            itemHeights.put(first + i, child.getHeight() + getDividerHeight());
        }
        View firstChild = getChildAt(0);
        if (firstChild == null) {
            // An empty list has no rows to measure, so its offset is 0.
            return 0;
        }
        // Example: with padding 0, first visible position 3 whose top is -30, and rows 0 to 2
        // cached at 100 plus a divider of 2 each, the result is 30 + 3 × 102 = 336.
        int scrollY = getPaddingTop() - firstChild.getTop();
        for (int position = 0; position < first; position++) {
            scrollY += itemHeights.get(position, 0);
        }
        return scrollY;
    }
}
