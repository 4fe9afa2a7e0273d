/*
 * Row that shows the privacy guide in a dialog. Its title is the app name plus a fixed suffix, and
 * it has no icon. Tapping it opens CommonAgreementDialog on a bundled HTML asset page with a
 * single close button.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.system.AppInfoUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 隐私保护指引设置项
 *
 */
public class AgreementPrivacySettingView extends CommonSettingView {
    /**
     * Computed once when the class loads, from the application context. It therefore keeps the app
     * name read at that moment, and the app context must already exist on first use.
     */
    private final static String privacyTitle = AppInfoUtils.getAppName(ReadAssistantApp.getAppContext()) + "隐私保护指引";

    public AgreementPrivacySettingView(Context context) {
        this(context, null);
    }
    
    public AgreementPrivacySettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This works in the constructor because initView has already run in the super constructor
        // and assigned dividerView.
        hideDivider();
    }
    
    @Override
    protected final int getIconResId() {
        // Zero is not a valid resource ID, so CommonSettingView hides the icon view with GONE.
        return 0;
    }

    @Override
    protected final String getTitle() {
        return privacyTitle;
    }
    
    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.AGREEMENT_PRIVACY;
    }
    
    @Override
    protected final void onItemClick() {
        CommonAgreementDialog agreementDialog = new CommonAgreementDialog(getContext(), privacyTitle,
                "file:///android_asset/web/agreement/privacy_agreement.html");
        // Only a negative button is set, labelled "关闭" and given a null listener. The dialog is
        // created anew on every tap.
        agreementDialog.setNegativeButton("关闭", null);
        agreementDialog.show();
    }
    
    @Override
    public final int getTopMargin() {
        // Asks OtherSetActivity-style containers for a 10dp gap above this row, given in pixels
        // for the current density.
        return DimensionUtils.dp2px(context, 10.0);
    }
}
