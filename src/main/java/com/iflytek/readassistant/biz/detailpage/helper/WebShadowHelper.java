/*
 * Shows or hides a darkening overlay for a WebView page based on the current night mode and the
 * page URL.
 */
package com.iflytek.readassistant.biz.detailpage.helper;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.nightmode.WebUrlMatchHelper;

/**
 * 网页的夜间阴影：夜间模式下盖在第三方网页上，让网页变暗；应用自己的网页（自带夜间样式）、本地页面和白天模式下隐藏
 */
public final class WebShadowHelper {

    private WebShadowHelper() {
    }

    public static void updateShadow(WebView webView, View shadowView, String url) {
        if (webView == null || shadowView == null) {
            return;
        }
        boolean nightMode = NightModeManager.getInstance(webView.getContext()).isNightMode();
        boolean ownPage = TextUtils.isEmpty(url) || url.startsWith("file://")
                || WebUrlMatchHelper.getInstance().isHtysUrl(url);
        shadowView.setVisibility(nightMode && !ownPage ? View.VISIBLE : View.GONE);
    }
}
