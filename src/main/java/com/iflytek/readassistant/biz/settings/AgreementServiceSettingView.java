/*
 * Row that shows the software licence and service agreement in a dialog. Its title is the app name
 * plus a fixed suffix, and it has no icon. Tapping it opens CommonAgreementDialog on a bundled
 * HTML asset page with one close button.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.system.AppInfoUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 软件许可及服务协议设置项
 *
 */
public class AgreementServiceSettingView extends CommonSettingView {
    /**
     * Built once at class load from the application context, so the app name shown is the one read
     * at that moment.
     */
    private final static String serviceTitle = AppInfoUtils.getAppName(ReadAssistantApp.getAppContext()) + "软件许可及服务协议";

    public AgreementServiceSettingView(Context context) {
        this(context, null);
    }
    
    public AgreementServiceSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dividerView is already assigned here, because the super constructor ran initView before
        // this line.
        hideDivider();
    }
    
    @Override
    protected final int getIconResId() {
        // A zero ID makes the common row hide its icon view.
        return 0;
    }

    @Override
    protected final String getTitle() {
        return serviceTitle;
    }
    
    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.AGREEMENT_SERVICE;
    }
    
    @Override
    protected final void onItemClick() {
        CommonAgreementDialog agreementDialog = new CommonAgreementDialog(getContext(), serviceTitle,
                "file:///android_asset/web/agreement/service_agreement.html");
        // Only the negative button is configured, with the label "关闭" and a null listener. Each
        // tap creates a fresh dialog.
        agreementDialog.setNegativeButton("关闭", null);
        agreementDialog.show();
    }

    @Override
    public final int getTopMargin() {
        // A 10dp gap in pixels. A positive value also makes the list hide the previous row's
        // divider.
        return DimensionUtils.dp2px(context, 10.0);
    }
}
