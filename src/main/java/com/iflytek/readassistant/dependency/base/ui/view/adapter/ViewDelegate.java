package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * One delegate per view type. createView must be implemented; bindView is empty by default, so a
 * delegate for static views may skip it.
 */
public abstract class ViewDelegate<VIEW extends View, DATA> {
    /**
     * 根据数据属性设置view属性
     *
     * @param view view
     * @param data 数据属性
     * @param position 数据在数据集合中的位置
     */
    protected void bindView(VIEW view, DATA data, int position) {

    }

    /**
     * 根据view类型创建相应view
     *
     * @param context context
     * @param root    view父容器
     * @return view
     */
    protected abstract VIEW createView(Context context, ViewGroup root);
}
