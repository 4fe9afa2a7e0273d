/*
 * Shows the user guide page in the shared browser activity, with a custom title bar. onCreate runs
 * the base setup first and only then reads webView. It turns on JavaScript and exposes two bridges
 * to the page: "CommonUtils", and "HelpUtils", which is wired to a UserGuideHelpHandler built from
 * this activity. getUrl asks global config for the page address and passes a built-in default.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.settings.help.HelpHandler;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.biz.settings.help.HelpUtilsJsInterface;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.ys.core.util.display.DimensionUtils;

public class UserGuideActivity extends CommonBrowserActivity {

    /**
     * Created with the activity itself and handed to the HelpUtils bridge in onCreate.
     */
    private HelpHandler helpHandler = new UserGuideHelpHandler(this);

    // 打开帮助设置页
    static void startHelpSettingActivity(UserGuideActivity activity) {
        ActivityLauncher.startActivity(activity, HelpSettingActivity.class, null);
    }

    @Override
    protected final boolean shouldShowTitle() {
        return true;
    }

    @Override
    protected final boolean isJsEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs after super.onCreate, which is where the shared browser sets up webView.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView), "CommonUtils");
        webView.addJavascriptInterface(
                new HelpUtilsJsInterface(this, webView, helpHandler), "HelpUtils");
    }

    @Override
    protected final String getUrl() {
        // Looks up "user_guide_url" and passes "KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL" and a
        // built-in default as the other two arguments.
        return GlobalConfigHelper.getInstance().getConfigWithMigration(
                "user_guide_url",
                "KEY_ADD_ARTICLE_PAGE_USER_GUIDE_URL",
                "http://s1.content.example/novice_guide/index.html");
    }

    @Override
    protected final View createCustomTitleView() {
        PageTitleView titleView = new PageTitleView(this);
        // Title size is 17, both left-icon paddings are 15dp converted to pixels, and the right
        // text is hidden.
        titleView.setTitleSize(17.0F).setTitle("新手引导")
                .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0),
                        DimensionUtils.dp2px(this, 15.0)).setRightTextVisible(false);
        return titleView;
    }
}
