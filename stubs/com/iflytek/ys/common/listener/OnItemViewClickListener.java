/* Stand-in for the maker's shared library (com.iflytek.ys): click on a view inside a list item. */
package com.iflytek.ys.common.listener;

import android.view.View;

/**
 * 列表项中控件的点击监听
 */
public interface OnItemViewClickListener<T> {

    /**
     * @param view    该项的View（被点击的控件所在的列表项）
     * @param item    该项的数据
     * @param clickId 点击标识（注册时给出的控件id）
     */
    void onItemViewClick(View view, T item, int clickId);
}
