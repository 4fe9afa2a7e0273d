/* Stand-in for the maker's shared library (com.iflytek.ys): an action listener for items of one type. */
package com.iflytek.ys.common.listener;

import com.iflytek.ys.common.action.ActionClickListener;

/**
 * 列表项（数据类型为T）的操作监听，回调同ActionClickListener
 */
public interface ItemActionListener<T> extends ActionClickListener {
}
