/*
 * Base for presenters that hold a data model and a view. The lifecycle runs setModel, then
 * attachView, then register for events. Later come unregisterEvents and destroy. attachView calls
 * the overridable createView only while no UI component exists yet. destroy clears the view and
 * model but keeps uiComponent, so a later attachView reuses it instead of creating another.
 */
package com.iflytek.readassistant.dependency.base.presenter;

import com.iflytek.readassistant.dependency.base.ui.UiComponent;
import com.iflytek.ys.core.util.system.ContextHolder;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * presenter基类：持有数据模型和视图
 * <p>
 * 视图在attachView时设置，destroy后为null，使用前需判空。
 *
 * @param <M> 数据模型
 * @param <V> 视图
 */
public class BasePresenter<M, V> {

    protected M model;

    protected V view;

    /**
     * 本presenter的界面部件，第一次attachView时由createView创建
     */
    protected UiComponent uiComponent;

    public void setModel(M model) {
        this.model = model;
    }

    public void attachView(V view) {
        this.view = view;
        // The null check makes createView run at most once per presenter, even across repeated
        // attach calls.
        if (uiComponent == null) {
            uiComponent = createView();
        }
    }

    public V getView() {
        return view;
    }

    /**
     * 创建本presenter的界面部件，默认没有
     */
    protected UiComponent createView() {
        return null;
    }

    /**
     * 订阅事件，默认不订阅
     */
    public void register() {
    }

    /**
     * 取消register中的订阅
     */
    public void unregisterEvents() {
    }

    /**
     * 用应用上下文显示提示
     */
    public void showToast(String text) {
        // The application context is used, so a toast can still be shown after the view has been
        // detached.
        ToastHelper.show(ContextHolder.getContext(), text);
    }

    /**
     * 释放：断开视图和数据模型
     */
    public void destroy() {
        view = null;
        model = null;
    }
}
