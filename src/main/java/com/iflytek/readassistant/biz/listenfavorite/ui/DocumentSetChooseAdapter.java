/*
 * List adapter for the category choose dialog. setData copies the given rows into the adapter's
 * own list and refreshes. getView reuses a DocumentSetChooseItemView when it can and binds the
 * row's DocumentSet. It also sets a click handler that forwards that set to the listener given to
 * setCategoryChooseListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.ui.category.CategoryChooseListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.view.DocumentSetChooseItemView;
import com.iflytek.ys.common.listframe.item.ListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 听单选择对话框的列表：每行一个听单，点选时交给选择监听
 */
final class DocumentSetChooseAdapter extends BaseAdapter {
    private final Context context;
    /**
     * The adapter's own copy of the rows, so later changes to the caller's list have no effect
     * here; it is never null.
     */
    private final List<ListItem> items = new ArrayList<>();
    /**
     * May be null, in which case row clicks do nothing.
     */
    private CategoryChooseListener listener;

    DocumentSetChooseAdapter(Context context) {
        this.context = context;
    }

    void setCategoryChooseListener(CategoryChooseListener listener) {
        this.listener = listener;
    }

    /**
     * @param data 行，数据为DocumentSet
     */
    void setData(List<ListItem> data) {
        items.clear();
        // A null list empties the adapter instead of failing.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Each row's data must be a DocumentSet, because getView casts it.
        return items.get(position).data;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable across setData calls.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only if it is the right type; otherwise a new one is inflated.
        DocumentSetChooseItemView itemView = convertView instanceof DocumentSetChooseItemView
                ? (DocumentSetChooseItemView) convertView : new DocumentSetChooseItemView(context);
        final DocumentSet set = (DocumentSet) getItem(position);
        itemView.bind(set);
        // A fresh handler is set on every bind, so a recycled view reports the set it now shows
        // rather than the one it showed before.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCategoryChosen(set);
                }
            }
        });
        return itemView;
    }
}
