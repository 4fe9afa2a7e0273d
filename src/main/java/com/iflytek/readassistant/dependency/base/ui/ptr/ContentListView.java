package com.iflytek.readassistant.dependency.base.ui.ptr;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 内容列表：数据类别为C、数据项为D的下拉刷新列表，由列表presenter（PullRefreshListener）驱动刷新和加载
 *
 * @param <C> 数据类别
 * @param <D> 数据项
 */
public class ContentListView<C, D> extends CommonListView {

    public ContentListView(Context context) {
        super(context);
    }

    public ContentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置内容列表的默认样式：无分割线、无点击背景、无边缘渐隐
     */
    public void setupListView() {
        ListView listView = getListView();
        listView.setDivider(null);
        listView.setDividerHeight(0);
        listView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        listView.setVerticalFadingEdgeEnabled(false);
    }
}
