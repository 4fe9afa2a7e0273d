/*
 * Handles the passport server's reply to a phone-binding request from BindPhoneActivity. Both
 * outcomes hide the loading indicator first. On success the returned passport user is copied into
 * the app's user data, a LoginStateEvent with state 0 goes out on the USER channel so listeners
 * refresh, a toast appears and the page closes. On failure the server's message, or a default, is
 * shown and the page stays open for another try.
 */
package com.iflytek.readassistant.biz.session.ui;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.readassistant.biz.session.user.LoginStateEvent;
import com.iflytek.readassistant.biz.session.user.PassportUserSync;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 绑定手机号的结果：成功时把新手机号写入登录用户，发出LoginStateEvent（状态0），关闭页面
 */
final class BindPhoneCallback implements PassportRequestCallback<PassportUserInfo> {

    private static final String TAG = "BindPhoneCallback";

    private final BindPhoneActivity activity;

    /**
     * 发起绑定时的登录用户
     */
    private final UserInfo user;

    BindPhoneCallback(BindPhoneActivity activity, UserInfo user) {
        this.activity = activity;
        this.user = user;
    }

    @Override
    public void onSuccess(PassportUserInfo result) {
        // This logs the user captured when the binding started, not the user the server returned.
        Logger.d(TAG, "onSuccess() userId = " + user.getUserId());
        BindPhoneActivity.hideLoading(activity);
        // A null result skips the sync, but the event, the toast and the page close still happen.
        if (result != null) {
            PassportUserSync.apply(result);
        }
        LoginStateEvent event = new LoginStateEvent();
        event.setState(0);
        EventBusHelper.getBus(EventBusChannel.USER).post(event);
        activity.showToast("绑定成功");
        activity.finish();
    }

    @Override
    public void onFail(String errorCode, String errorMsg) {
        Logger.d(TAG, "onFail() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
        BindPhoneActivity.hideLoading(activity);
        activity.showToast(SessionLoginHelper.failMessage(errorMsg, "绑定失败"));
    }
}
