/* Stand-in for the maker's shared library (com.iflytek.ys): hands a content list view its category. */
package com.iflytek.ys.common.data;

import com.iflytek.ys.common.contentlist.view.ContentListContract;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表数据助手：绑定一个内容列表视图，setArgument时把分类交给视图（ContentListContract.init），数据集此时为空；
 * setData时把分类和新的数据集（每项一个类型为0的ListItem）交给视图
 *
 * @param <CATEGORY> 分类类型
 * @param <DATA>     数据类型
 */
public class ListDataHelper<CATEGORY, DATA> {
    private ContentListContract<CATEGORY, DATA> view;
    private CATEGORY category;

    /**
     * 绑定显示数据的视图
     */
    public void bindView(ContentListContract<CATEGORY, DATA> view) {
        this.view = view;
    }

    /**
     * 设置分类（可为null），并把它和空的数据集交给已绑定的视图
     */
    public void setArgument(CATEGORY category) {
        this.category = category;
        if (view != null) {
            view.init(category, new ListDataSet<ListItem<DATA>>(null));
        }
    }

    /**
     * 以当前分类把数据交给已绑定的视图
     *
     * @param items 数据，可为null（为空）
     */
    public void setData(List<DATA> items) {
        if (view == null) {
            return;
        }
        List<ListItem<DATA>> listItems = new ArrayList<ListItem<DATA>>();
        if (items != null) {
            for (DATA item : items) {
                listItems.add(new ListItem<DATA>(0, item));
            }
        }
        view.init(category, new ListDataSet<ListItem<DATA>>(listItems));
    }
}
