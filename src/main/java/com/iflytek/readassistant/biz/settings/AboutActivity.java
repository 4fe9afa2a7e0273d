/*
 * Builds the settings "about" page from its layout: it sets the page title, fills the version
 * label, hides the two agreement entries when the agreement feature is switched on, and hides the
 * company label. All of this happens once in onCreate. Nothing here reacts to later feature or
 * version changes, so the page keeps the values read when it was created.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 设置->关于activity
 * 
 */
public class AboutActivity extends BaseActivity implements View.OnClickListener {
    private PageTitleView titleView;
    private TextView versionText;
    private TextView companyText;
    private View serviceItem;
    private View privacyItem;

    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_about);
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        // Both left-icon paddings are 15dp, converted to pixels for the current screen density
        // before they are passed on.
        titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setTitleSize(17.0F).setTitle("关于");
        versionText = (TextView) this.findViewById(R.id.ra_about_version);
        // The version string is read from NetworkUtils when the page is created and written into
        // the label unchanged.
        String version = NetworkUtils.getVersionName();
        versionText.setText(version);
        serviceItem = findViewById(R.id.about_agreement_service_item);
        privacyItem = findViewById(R.id.about_agreement_privacy_item);
        // 协议功能开关开启时隐藏协议项
        if(FeatureManager.getInstance().isEnabled(FeatureType.AGREEMENT)){
            serviceItem.setVisibility(View.GONE);
            privacyItem.setVisibility(View.GONE);
        }
        companyText = (TextView) this.findViewById(R.id.ra_about_company);
        // The company label is made GONE whatever its text, so it takes no layout space.
        companyText.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }
}
