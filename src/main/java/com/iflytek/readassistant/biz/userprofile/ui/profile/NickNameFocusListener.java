/*
 * Refreshes the clear button whenever the nickname field gains or loses focus; it ignores which
 * way focus moved and leaves the decision to updateClearButtonVisibility.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

/**
 * 昵称输入框的焦点变化：更新清除按钮
 */
final class NickNameFocusListener implements View.OnFocusChangeListener {

    private final NickNameModifyActivity activity;

    NickNameFocusListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        activity.updateClearButtonVisibility();
    }
}
