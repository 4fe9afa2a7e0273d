/*
 * Defines the screen states the share-detail presenter switches between (content, empty, no
 * network and a retry error) and gives access to its pull-to-refresh list, whose rows carry
 * UserShareDetailItem data.
 */
package com.iflytek.readassistant.biz.userprofile.presenter.share;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;

/**
 * 一篇文章的分享明细页
 */
public interface ShareDetailView {

    void showError(String errMsg);

    void showContent();

    void showEmpty();

    /**
     * 显示错误，showRefresh为true时带重试按钮
     */
    void showRetryError(boolean showRefresh, String promptText);

    void showNoNetwork();

    ContentListView<Object, UserShareDetailItem> getContentListView();
}
