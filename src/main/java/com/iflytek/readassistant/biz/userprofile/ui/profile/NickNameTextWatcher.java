/*
 * Keeps the nickname page's clear button and remaining-character count in step with the input
 * after every edit; the two earlier callbacks do nothing.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.text.Editable;
import android.text.TextWatcher;

import com.iflytek.readassistant.biz.userprofile.presenter.NickNamePresenter;

/**
 * 昵称输入变化：更新清除按钮和剩余字数
 */
final class NickNameTextWatcher implements TextWatcher {

    private final NickNameModifyActivity activity;

    NickNameTextWatcher(NickNameModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.updateClearButtonVisibility();
        // Counts the untrimmed text against the same MAX_LENGTH the presenter checks after
        // trimming. So 10 characters show 6 left, and 20 characters give -4, which is shown as 0.
        int left = NickNamePresenter.MAX_LENGTH - s.length();
        activity.inputCountText.setText(String.valueOf(Math.max(left, 0)));
    }
}
