/*
 * Confirms the logout dialog by asking the activity's presenter to log out, and does nothing when
 * no presenter is set. onConfirm returns true in both cases.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.dependency.dialog.DialogAction;

/**
 * 登出确认框的确定：登出
 */
final class LogoutConfirmListener extends DialogAction {

    private final UserProfileActivity activity;

    LogoutConfirmListener(UserProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onConfirm() {
        if (activity.presenter != null) {
            activity.presenter.logout();
        }
        return true;
    }
}
