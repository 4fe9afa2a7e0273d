/*
 * Empties the nickname field of the activity it was built with on every click; checking the name
 * is left to the confirm step.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

/**
 * 清除昵称输入
 */
final class NickNameClearListener implements View.OnClickListener {

    private final NickNameModifyActivity activity;

    NickNameClearListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.nickNameInput.setText("");
    }
}
