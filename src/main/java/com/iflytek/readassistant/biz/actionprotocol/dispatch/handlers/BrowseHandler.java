/*
 * Opens the given URL in the in-app browser page with an optional title.
 */
package com.iflytek.readassistant.biz.actionprotocol.dispatch.handlers;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandler;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Map;

/**
 * 浏览器打开网页的协议（browse）：参数url为网页地址，title为标题
 */
public final class BrowseHandler implements ProtocolHandler {
    private static final String TAG = "BrowseHandler";

    @Override
    public boolean handleImpl(Map<String, String> paramMap) {
        String url = paramMap == null ? null : paramMap.get("url");
        Logger.d(TAG, "handleImpl()| url = " + url);
        // An empty or missing url means false and no page is opened.
        if (TextUtils.isEmpty(url)) {
            return false;
        }
        // A missing title becomes an empty string, so BrowserData always gets a non-null title.
        String title = paramMap.get("title");
        return ActivityLauncher.startBrowser(ReadAssistantApp.getAppContext(),
                BrowserData.create().setTitle(title == null ? "" : title).setUrl(url));
    }
}
