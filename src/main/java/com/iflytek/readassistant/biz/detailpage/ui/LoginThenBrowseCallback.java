/*
 * Runs after a login the web page asked for. onPlayAction first tells the current page that login
 * succeeded, but only if refreshCurrentPage is set. It then always opens a new detail page with
 * the stored BrowserData, using the JS interface's context.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.session.user.LoginResultListener;

/**
 * 网页要求登录后打开的详情页：登录后（需要时）通知当前网页登录成功，再打开详情页
 */
final class LoginThenBrowseCallback implements LoginResultListener {
    final CommonUtilsJsInterface jsInterface;
    final boolean refreshCurrentPage;
    final BrowserData browserData;

    LoginThenBrowseCallback(CommonUtilsJsInterface jsInterface, boolean refreshCurrentPage, BrowserData browserData) {
        this.jsInterface = jsInterface;
        this.refreshCurrentPage = refreshCurrentPage;
        this.browserData = browserData;
    }

    @Override
    public void onPlayAction() {
        // When refreshCurrentPage is false the page gets no notice, and the browser still opens.
        if (refreshCurrentPage) {
            jsInterface.injectWebViewClientOptionDone(RequestParamBuilder.create().put("type", "loginSuccess").buildString());
        }
        // This comes after the notice, so the current page has been told before the new page
        // starts.
        ActivityLauncher.startBrowser(jsInterface.mContext, browserData);
    }
}
