/* Stand-in for the maker's shared library (com.iflytek.ys): the visible part of the list an adapter feeds. */
package com.iflytek.ys.common.listframe.view;

import android.view.View;

/**
 * 列表控件的可见范围，供适配器刷新可见的项
 */
public interface ListViewProxy {

    int getFirstVisiblePosition();

    int getLastVisiblePosition();

    /**
     * 第index个可见子View（0为第一个可见项）
     */
    View getChildAt(int index);
}
