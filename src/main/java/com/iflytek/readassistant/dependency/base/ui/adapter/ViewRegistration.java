/*
 * Holds one row view class and its click and long-click listeners for MultiTypeAdapter. Setters
 * are chained while registering, and createView uses them each time the adapter needs a new view.
 * Listeners are attached only when a view is created, so changes after the first views exist reach
 * only later views.
 */
package com.iflytek.readassistant.dependency.base.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.listener.OnItemViewClickListener;
import com.iflytek.ys.common.listener.OnItemViewLongClickListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 多类型适配器中一种条目View的注册信息：View类和它的点击、长按监听
 */
public final class ViewRegistration {
    /** 条目View上保存当前数据项的tag键 */
    static final int TAG_ITEM = R.id.adapter_item_data;

    private final Class<? extends View> viewClass;
    /**
     * Keyed by view id, so registering the same id twice keeps only the newer listener.
     */
    private final SparseArray<OnItemViewClickListener> clickListeners = new SparseArray<OnItemViewClickListener>();
    private OnItemViewLongClickListener longClickListener;

    ViewRegistration(Class<? extends View> viewClass) {
        this.viewClass = viewClass;
    }

    /**
     * 点击条目中id为viewId的View（可为条目根View）时回调，clickId为viewId
     */
    public final ViewRegistration setViewClickListener(int viewId, OnItemViewClickListener listener) {
        clickListeners.put(viewId, listener);
        return this;
    }

    /**
     * 长按条目时回调，longClickId为被长按的View的id：条目View，或条目中注册了点击的View（它们接住用户的按压）
     */
    public final ViewRegistration setItemLongClickListener(OnItemViewLongClickListener listener) {
        this.longClickListener = listener;
        return this;
    }

    final View createView(Context context) {
        View view;
        try {
            // getConstructor finds only a public constructor taking exactly a Context; any failure
            // is logged and rethrown as IllegalStateException.
            view = viewClass.getConstructor(Context.class).newInstance(context);
        } catch (Exception e) {
            Logger.error("MultiTypeAdapter", "createView()| cannot create " + viewClass.getName(), e);
            throw new IllegalStateException(e);
        }
        for (int i = 0; i < clickListeners.size(); i++) {
            int viewId = clickListeners.keyAt(i);
            // The root is matched by its own id first, because findViewById would otherwise search
            // only its descendants. Ids not found in the view are skipped.
            View target = view.getId() == viewId ? view : view.findViewById(viewId);
            if (target != null) {
                target.setOnClickListener(new ItemViewClickDispatcher(view, clickListeners.valueAt(i), viewId));
                if (longClickListener != null) {
                    // Clickable targets take the press, so the row's long-click handler is copied
                    // onto them with their own id.
                    target.setOnLongClickListener(new ItemViewLongClickDispatcher(view, longClickListener, viewId));
                }
            }
        }
        if (longClickListener != null) {
            // A root without an id reports View.NO_ID as its long-click id.
            view.setOnLongClickListener(new ItemViewLongClickDispatcher(view, longClickListener, view.getId()));
        }
        return view;
    }
}
