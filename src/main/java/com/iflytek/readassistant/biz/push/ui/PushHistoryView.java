package com.iflytek.readassistant.biz.push.ui;

import com.iflytek.readassistant.biz.data.model.PushHistoryInfo;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;

/**
 * 推送消息历史页面，由PushHistoryPresenter驱动
 */
public interface PushHistoryView {

    /**
     * 显示提示
     */
    void showMessage(String message);

    /**
     * 结束加载状态
     */
    void hideLoading();

    /**
     * 显示列表
     */
    void showContent();

    /**
     * 显示错误，retry为true时可点击重试
     */
    void showError(boolean retry, String message);

    /**
     * 显示网络未连接
     */
    void showNetworkError();

    /**
     * 推送历史列表
     */
    ContentListView<Object, PushHistoryInfo> getContentListView();
}
