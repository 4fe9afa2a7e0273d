/*
 * Submits the field's raw text to the presenter on click. Trimming and the empty, length and
 * network checks all happen in NickNamePresenter, and nothing is sent while the presenter is null.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

/**
 * 标题栏的“确定”：提交输入的昵称
 */
final class NickNameConfirmListener implements View.OnClickListener {

    private final NickNameModifyActivity activity;

    NickNameConfirmListener(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.presenter != null) {
            activity.presenter.modifyNickName(activity.nickNameInput.getText().toString());
        }
    }
}
