/*
 * Loads the day-listen package list and pushes it into the attached view. attachView must come
 * first: it stores the view, wraps its list in a ColumnListPresenter and turns off
 * pull-to-refresh. requestData then checks the network, shows loading and sends the request, and
 * the callback either fills the list or shows an error.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.biz.column.request.daylisten.DayListenListService;
import com.iflytek.readassistant.biz.column.ui.ColumnListPresenter;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.List;

/**
 * 随时听：请求内容包列表（命令1019）并显示
 */
final class DayListenPresenter {
    private static final String TAG = "DayListenPresenter";

    private DayListenContract view;
    private ColumnListPresenter<DayListenArticle> listPresenter;
    private final DayListenListService service = new DayListenListService();

    void attachView(DayListenContract view) {
        this.view = view;
        // The list presenter is rebuilt on every attach, so a view attached again starts with a
        // fresh list wrapper.
        listPresenter = new ColumnListPresenter<DayListenArticle>(view.getListView());
        view.getListView().setPullToRefreshEnabled(false);
    }

    /**
     * 请求内容包列表；没有网络时显示网络错误
     */
    void requestData() {
        // Before attachView there is nothing to show, so no request is sent.
        if (view == null) {
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            view.showNetworkError();
            return;
        }
        view.showLoading("正在加载");
        service.sendRequest(new Callback<List<DayListenArticle>>() {
            @Override
            public void onResult(List<DayListenArticle> result, long requestId) {
                Logger.debug(TAG, "onResult() | result = " + result);
                // The view is checked again inside the callback before any call is made on it.
                if (view == null) {
                    return;
                }
                // A null or empty result is shown as an error without retry, while a failed
                // request in onError is shown as an error with retry.
                if (CollectionUtils.isEmpty(result)) {
                    view.showError(false, "暂时没有内容");
                    return;
                }
                // The true flag clears existing entries first, so a repeated request replaces the
                // list instead of adding to it.
                listPresenter.appendData(result, true);
                view.showContent();
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.debug(TAG, "onError() | errorCode = " + errorCode + ", errorDesc = " + errorDesc);
                if (view != null) {
                    view.showError(true, "获取数据失败，请稍后重试");
                }
            }
        });
    }
}
