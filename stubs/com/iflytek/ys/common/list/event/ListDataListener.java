/* Stand-in for the maker's shared library (com.iflytek.ys): clicks on the rows of a content list. */
package com.iflytek.ys.common.list.event;

import com.iflytek.ys.common.listframe.item.ListItem;

/**
 * 列表项点击监听
 *
 * @param <CATEGORY> 分类类型
 */
public interface ListDataListener<CATEGORY> {

    /**
     * @param category 当前分类
     * @param item     被点击的项；不对应具体数据的项（如搜索建议）为null
     */
    void onItemClick(CATEGORY category, ListItem<?> item);
}
