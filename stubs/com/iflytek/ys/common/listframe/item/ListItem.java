/* Stand-in for the maker's shared library (com.iflytek.ys): one row of a content list: its view type and data. */
package com.iflytek.ys.common.listframe.item;

/**
 * 列表项：显示类型加数据
 *
 * @param <DATA> 数据类型
 */
public class ListItem<DATA> {
    /** 显示类型，由各列表自行约定 */
    public int type;
    /** 数据，可为null（如分隔、提示类的项） */
    public DATA data;

    public ListItem(int type, DATA data) {
        this.type = type;
        this.data = data;
    }
}
