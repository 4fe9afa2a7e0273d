/*
 * Login-result listener that starts the answer flow from the guide's button once the play action
 * is reported.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.session.user.LoginResultListener;

/**
 * 新年活动弹窗“开始答题”：登录后从按钮开启答题
 */
final class NewYearAnswerCallback implements LoginResultListener {
    final NewYearGuideClickListener clickListener;

    NewYearAnswerCallback(NewYearGuideClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public final void onPlayAction() {
        // Assumes a non-null click listener was passed in; it is called on every play action.
        clickListener.startAnswerFromButton();
    }
}
