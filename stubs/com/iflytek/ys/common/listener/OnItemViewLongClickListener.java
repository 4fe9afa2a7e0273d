/* Stand-in for the maker's shared library (com.iflytek.ys): long click on a list item. */
package com.iflytek.ys.common.listener;

/**
 * 列表项的长按监听
 */
public interface OnItemViewLongClickListener<T> {

    /**
     * @param item        该项的数据
     * @param longClickId 长按标识
     * @return 是否已处理该长按
     */
    boolean onItemViewLongClick(T item, int longClickId);
}
