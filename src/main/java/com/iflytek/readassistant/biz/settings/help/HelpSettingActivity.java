/*
 * Shows the help H5 page inside the shared browser activity by overriding its hooks for the URL,
 * the refresh button, the JS bridge switch and the title bar. onCreate calls super.onCreate first
 * and only then touches webView: it turns on JavaScript and adds two bridges. The HelpHandler
 * instance goes to the HelpUtils bridge, and the right-hand title text opens feedback through
 * FeedbackClickListener.
 */
package com.iflytek.readassistant.biz.settings.help;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.ui.CommonBrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.settings.ProductSuggestActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.text.MessageFormat;

/**
 * 设置页-常见帮助H5页面
 */
public class HelpSettingActivity extends CommonBrowserActivity {

    private PageTitleView titleView;

    /**
     * Built with this activity when the object is constructed, then handed to
     * HelpUtilsJsInterface, so page calls through the HelpUtils bridge reach it.
     */
    private HelpHandler helper = new HelpCallbackImpl(this);

    /**
     * 打开产品建议反馈页
     */
    static void openProductSuggest(HelpSettingActivity activity) {
        // Opens the suggestion page with no extras. It is static and package-visible, so other
        // classes in this package that hold the activity can call it.
        ActivityLauncher.startActivity(activity, ProductSuggestActivity.class, null);
    }

    @Override
    protected final boolean useJsBridge() {
        return true;
    }

    @Override
    protected final boolean showRefreshButton() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // JavaScript is switched on before the bridges are added, because the page reaches them
        // only from script.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);

        // The two strings are the global names the page script uses, CommonUtils and HelpUtils;
        // renaming either breaks page script that calls it.
        webView.addJavascriptInterface(new CommonUtilsJsInterface(this, webView), "CommonUtils");
        webView.addJavascriptInterface(
                new HelpUtilsJsInterface(this, webView, helper), "HelpUtils");
    }

    @Override
    protected final String getUrl() {
        // Builds the default address with the app version name as the ver query value and a fixed
        // os=Android.
        String url = MessageFormat.format(
                "http://s1.audioapp.example/help/index.html?ver={0}&os=Android",
                NetworkUtils.getVersionName() + "");
        GlobalConfigHelper.getInstance();
        // The built URL is passed as the last argument of the config lookup, and the lookup's
        // result is what the page loads.
        url = GlobalConfigHelper.getConfigWithMigration("operator_explain", "GLOBAL_CONFIG_OPERATOR_MANUAL_URL", url);
        return url;
    }

    @Override
    protected final View createCustomTitleView() {
        titleView = new PageTitleView(this);
        // Paddings of 15 dp are converted to pixels for this screen; the visible right text 去反馈
        // sends clicks to FeedbackClickListener with this activity.
        titleView.setTitleSize(17.0F)
                .setTitle("常见帮助")
                .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setRightText("去反馈")
                .setRightTextSize(16.0F)
                .setRightTextVisible(true)
                .setRightTextColor(R.color.ra_color_main)
                .setRightTextClickListener(new FeedbackClickListener(this));
        return titleView;
    }

}
