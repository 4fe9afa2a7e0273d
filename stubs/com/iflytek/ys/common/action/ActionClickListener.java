/* Stand-in for the maker's shared library (com.iflytek.ys): click on an action inside a list item. */
package com.iflytek.ys.common.action;

import android.view.View;

/**
 * 列表项中操作按钮的点击监听
 */
public interface ActionClickListener {

    /**
     * @param view     被点击的控件
     * @param data     该项的数据
     * @param actionId 操作标识（通常为控件id）
     */
    void onActionClick(View view, Object data, int actionId);
}
