/*
 * Check-for-updates row. With no network, a tap shows a toast. Otherwise a tap toggles a
 * ManualVersionCheckDialog: it creates and shows one when none is held, and dismisses and drops
 * the held one when there is. onCheckUpdateFinished clears the held reference, and the dismiss
 * listener is constructed with this row.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;

import com.iflytek.readassistant.biz.version.dialog.ManualVersionCheckDialog;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 检查版本设置项
 *
 */
public class VersionCheckSettingView extends CommonSettingView {

    /**
     * Null when no dialog is held. A non-null value makes the next tap dismiss the dialog instead
     * of opening one.
     */
    ManualVersionCheckDialog updateDialog;

    public VersionCheckSettingView(Context context) {
        this(context, null);
    }
    
    public VersionCheckSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // dividerView is already set because initView ran in the super constructor.
        hideDivider();
    }
    
    @Override
    protected final int getIconResId() {
        return 0;
    }

    @Override
    protected final String getTitle() {
        return "检查更新";
    }
    
    @Override
    protected final SettingItemType getSettingType() {
        return SettingItemType.VERSION_UPDATE;
    }
    
    @Override
    protected final void onItemClick() {
        // The network check comes first, so while offline no dialog is created or dismissed and
        // the held reference is left as it is.
        if(!NetworkUtils.isNetworkAvailable()){
            ToastHelper.show(context, "网络未连接", false);
        }else{
            if (updateDialog  == null) {
                updateDialog  = new ManualVersionCheckDialog(getContext());
                updateDialog.show();
                // The dismiss listener is attached after show(), on the same dialog object that
                // the field holds.
                updateDialog.setOnDismissListener(new VersionCheckDismissListener(this));
            } else {
                updateDialog.dismiss();
                updateDialog = null;
            }
        }
    }
    
    final void onCheckUpdateFinished() {
        // Clearing the reference means the next online tap opens a new dialog instead of
        // dismissing an old one.
        updateDialog = null;
    }

    @Override
    public final int getTopMargin() {
        return DimensionUtils.dp2px(context, 10.0);
    }
}
