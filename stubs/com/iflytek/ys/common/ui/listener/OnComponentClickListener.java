/* Stand-in for the maker's shared library (com.iflytek.ys): click on a part of a list item or card view. */
package com.iflytek.ys.common.ui.listener;

import android.view.View;

/**
 * 组件（列表项、卡片）中控件的点击回调
 *
 * @param <T> 组件数据类型
 */
public interface OnComponentClickListener<T> {

    /**
     * @param view   组件View
     * @param viewId 被点击控件的id
     * @param data   组件的数据
     * @param extra  附加数据，可为null
     */
    void onComponentClicked(View view, int viewId, T data, Object extra);
}
