/*
 * Defines the screen states the shared-articles presenter switches between and gives access to its
 * pull-to-refresh list of UserShareCard rows. The presenter shows the retry error with showRefresh
 * set to true after a failed first page while a network is available.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;

/**
 * 我分享的文章列表页
 */
public interface ShareListView {

    void showError(String errMsg);

    void showContent();

    void showEmpty();

    /**
     * 显示错误，showRefresh为true时带重试按钮
     */
    void showRetryError(boolean showRefresh, String promptText);

    void showNoNetwork();

    ContentListView<Object, UserShareCard> getContentListView();
}
