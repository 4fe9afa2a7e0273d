/*
 * Drives a RecyclerView from a list of ItemData entries, where each entry's type number selects a
 * ViewDelegate registered for that type. Delegates must be registered before the list is shown:
 * onCreateViewHolder asks the type's delegate to build the view, and onBindViewHolder hands that
 * view the entry's data object and position. The list is either set directly or built from a
 * type-to-collection pair, and only the pair route calls notifyDataSetChanged itself.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class MultiTypeAdapter extends RecyclerView.Adapter {
    /**
     * 所有item的属性列表
     */
    public List<ItemData> items;

    /**
     * view处理器列表，每种view(viewType)对应一个处理器
     */
    private SparseArray<ViewDelegate> viewDelegates = new SparseArray<>();

    /**
     * Set when the adapter is attached to a RecyclerView and null before then.
     */
    public RecyclerView recyclerView;

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
    }

    /**
     * 直接设置view数据列表
     * @param items view数据列表
     */
    public final void setItems(List<ItemData> items) {
        // Stores the caller's list as given without notifying, so the caller must call
        // notifyDataSetChanged, and later edits to that same list show through the adapter.
        this.items = items;
    }

    /**
     * 通过键值对-数据类型-数据形式设置view数据列表（仅处理第一个键值对）
     * @param pair 指定view类型-数据
     */
    @SafeVarargs
    public final void setItemsFromPairs(Pair<Integer, ? extends Collection>... pair) {
        items = new ArrayList<>();
        for(int i = 0; i <= 0; ++i) {
            if(pair[0] != null) {
                int type = pair[0].first;
                Collection data = pair[0].second;
                // A null collection still yields a single entry of that type with null data, while
                // an empty collection yields none.
                if(data != null) {
                    for(Object d : data) {
                        if(d != null) {
                            ItemData item = new ItemData(type, d);
                            items.add(item);
                        } else {
                            ItemData item = new ItemData(type, null);
                            items.add(item);
                        }
                    }
                } else {
                    ItemData item = new ItemData(type, null);
                    items.add(item);
                }
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws when no delegate was registered for the type, so every type used in items needs
        // registerDelegate first.
        ViewDelegate delegate = viewDelegates.get(viewType);
        if(delegate == null) {
            throw new IllegalStateException("you should register a IViewHolderDelegate for view type " + viewType);
        }
        View itemView = delegate.createView(parent.getContext(), parent);
        return new ItemViewHolder(this, itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        ViewDelegate delegate = viewDelegates.get(type);
        if(delegate == null) {
            throw new IllegalStateException("you should register a IViewHolderDelegate for view type " + type);
        }
        // The data object reaches the delegate unchecked, so its class must match the delegate's
        // DATA type or the delegate's bindView fails with a ClassCastException at run time.
        delegate.bindView(holder.itemView, items.get(position).getData(), position);
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return items == null ? 0 : items.size();
    }

    /**
     * 注册view处理器
     * @param type view类型
     * @param delegate view处理器
     * @param <VIEW> view类型
     * @param <DATA> 数据类型（对应的数据属性对象）
     */
    public final <VIEW extends View, DATA> void registerDelegate(int type, ViewDelegate<VIEW, DATA> delegate) {
        // Registering the same type again replaces the earlier delegate.
        viewDelegates.put(type, delegate);
    }

    /**
     * 删除指定类型的数据
     * @param type view类型
     */
    public final void removeItemsOfType(int type) {
        if(CollectionUtils.isEmpty(items)) {
            return;
        }
        // Removes through the iterator so the list can shrink while being walked; the RecyclerView
        // is not notified here, so the caller must do that.
        Iterator<ItemData> it = items.iterator();
        for(; it.hasNext(); ) {
            if(it.next().getType() == type) {
                it.remove();
            }
        }
    }

    public final List<ItemData> getItems() {
        return items;
    }
}
