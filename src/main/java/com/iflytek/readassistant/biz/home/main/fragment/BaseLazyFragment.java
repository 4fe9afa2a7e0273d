/*
 * Adds visible and invisible callbacks, plus event bus registration, on top of the
 * deferred-content fragment. setUserVisibleHint lets the parent build the content first and then
 * reports visibility. If the content does not exist yet, the report is held in pendingLoad and
 * delivered in onResume. Bus channels are registered in onCreate and unregistered in onDestroy
 * using the same stored ids, and loaded follows the last visible or invisible callback.
 */
package com.iflytek.readassistant.biz.home.main.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 懒加载fragment
 */

public abstract class BaseLazyFragment extends DeferredViewFragment {

    /**
     * 是否已经加载数据
     */
    private boolean loaded;

    /**
     * 可见时内容尚未创建，延迟到onResume再加载
     */
    private boolean pendingLoad;
    /**
     * Kept from onCreate so that onDestroy unregisters exactly the channels that were registered,
     * even if getEventBusIds would now return something else.
     */
    private int[] eventBusIds;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        eventBusIds = getEventBusIds();
        // A subclass that returns null from getEventBusIds opts out of the bus entirely; onDestroy
        // checks the same field and skips unregistering.
        if (eventBusIds != null) {
            EventBusHelper.register(this, eventBusIds);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Covers the case where the fragment became visible before its content existed. The flag
        // is cleared before onVisible runs, so each deferred load fires once.
        if (pendingLoad) {
            pendingLoad = false;
            onVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // super runs first because it may build the content on this call. The isContentCreated
        // check below then sees the new state, so onVisible is called in the same pass.
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (isContentCreated()) {
                onVisible();
            } else {
                pendingLoad = true;
            }
        } else {
            // Hiding a fragment whose content was never built sends no onInvisible, so subclasses
            // never get an invisible callback without a matching content.
            if (isContentCreated()) {
                onInvisible();
            }
        }
    }

    /**
     * 事件注册通道，默认事件总线实例
     */
    protected int[] getEventBusIds() {
        return new int[]{EventBusChannel.DEFAULT};
    }

    @Override
    public final View createPlaceholderView(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.ra_view_base_fragment_placeholder, container, false);
    }

    /**
     * The unchecked cast fails at the caller if the view type does not match. This is only usable
     * once getView() is non-null, that is, after onCreateView.
     */
    public final <T> T findView(int id) {
        return (T) getView().findViewById(id);
    }

    public void showToast(String content) {
        ToastHelper.show(getContext(), content);
    }

    /**
     * Default no-op event handler; subclasses override it to act on events posted to the channels
     * registered in onCreate.
     */
    public void onEventMainThread(Object event) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (eventBusIds != null) {
            EventBusHelper.unregister(this, eventBusIds);
        }
    }

    @SuppressLint("RestrictedApi")
    protected void onVisible() {
        // Subclasses that override onVisible or onInvisible need to call super, or isLoaded stops
        // tracking visibility.
        loaded = true;
    }

    protected void onInvisible() {
        loaded = false;
    }

    public final boolean isLoaded() {
        return loaded;
    }
}
