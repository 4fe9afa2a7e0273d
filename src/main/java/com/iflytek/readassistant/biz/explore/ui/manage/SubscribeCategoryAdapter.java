/*
 * Adapter for the category list. The controller supplies the list and the selected index, and each
 * setter calls notifyDataSetChanged, so the rows are rebound with the new highlight.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeCategoryInfo;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.List;

/**
 * 左侧的分类列表，选中的分类高亮
 */
final class SubscribeCategoryAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held by reference: the controller passes its own list, so later changes to it show up on the
     * next notify.
     */
    private List<SubscribeCategoryInfo> categories;
    /**
     * Defaults to 0, so the first category is highlighted before any selection is made.
     */
    private int selectedPosition;

    SubscribeCategoryAdapter(Context context) {
        this.context = context;
    }

    void setCategories(List<SubscribeCategoryInfo> categories) {
        this.categories = categories;
        notifyDataSetChanged();
    }

    void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return categories == null ? 0 : categories.size();
    }

    @Override
    public Object getItem(int position) {
        return categories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView only when it is already a SubscribeCategoryView; otherwise a new one
        // is created.
        SubscribeCategoryView view = convertView instanceof SubscribeCategoryView
                ? (SubscribeCategoryView) convertView : new SubscribeCategoryView(context);
        view.setSubscribeInfo(categories.get(position));
        view.setCategorySelected(position == selectedPosition);
        // Applies the current skin on every bind, recycled views included.
        SkinManager.getInstance().applySkin(view, true);
        return view;
    }
}
