/*
 * Shows and hides a loading text while an article is fetched.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

/**
 * 分享明细页打开文章前取文章时的加载提示
 */
public interface LoadingCallback {

    void showLoading(String text);

    void hideLoading();
}
