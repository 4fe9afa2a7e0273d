/* Stand-in for the maker's shared library (com.iflytek.ys): the rows a content list shows. */
package com.iflytek.ys.common.listframe.data;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表数据集，按位置读取；内容由创建者给出，之后不变
 *
 * @param <T> 项的类型
 */
public class ListDataSet<T> {
    private final List<T> items;

    public ListDataSet(List<T> items) {
        this.items = items == null ? new ArrayList<T>() : new ArrayList<T>(items);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    public int size() {
        return items.size();
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * 全部项，只读
     */
    public List<T> getAllItems() {
        return Collections.unmodifiableList(items);
    }
}
