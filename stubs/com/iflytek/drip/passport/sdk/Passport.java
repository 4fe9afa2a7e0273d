/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): account requests (phone login, text-message
 * codes, phone binding, open-platform login). No passport server can be reached, so every request ends in the
 * callback's onFail with PassportError.NOT_AVAILABLE and no open platform counts as supported. */
package com.iflytek.drip.passport.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证账号请求
 */
public final class Passport {
    private static final String TAG = "Passport";

    private Passport() {
    }

    /**
     * 手机号+密码登录
     */
    public static void loginByPhone(String phone, String password,
                                    PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d(TAG, "loginByPhone() phone = " + phone);
        PassportError.notAvailable(callback);
    }

    /**
     * 发送短信验证码
     *
     * @param user 当前用户，注册和找回密码时为null
     */
    public static void sendVerifyCode(String phone, Object user, SmsCodeType type,
                                      PassportRequestCallback<Void> callback) {
        Logger.d(TAG, "sendVerifyCode() phone = " + phone + ", type = " + type);
        PassportError.notAvailable(callback);
    }

    /**
     * 校验短信验证码
     */
    public static void verifySmsCode(String phone, String smsCode, Object user, SmsCodeType type,
                                     PassportRequestCallback<Void> callback) {
        Logger.d(TAG, "verifySmsCode() phone = " + phone + ", type = " + type);
        PassportError.notAvailable(callback);
    }

    /**
     * 给当前用户绑定手机号
     */
    public static void bindPhone(String phone, String smsCode, Object user, SmsCodeType type,
                                 PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d(TAG, "bindPhone() phone = " + phone + ", type = " + type);
        PassportError.notAvailable(callback);
    }

    /**
     * 开放平台是否可用于登录；这里没有任何开放平台可用
     */
    public static boolean isPlatformSupported(Context context, PlatformType type) {
        return false;
    }

    /**
     * 开放平台登录
     */
    public static void thirdPartyLogin(Activity activity, PlatformType type,
                                       PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d(TAG, "thirdPartyLogin() type = " + type);
        PassportError.notAvailable(callback);
    }

    /**
     * 把登录页的onActivityResult交给开放平台授权
     */
    public static void onActivityResult(int requestCode, int resultCode, Intent data) {
        SnsPlatformAuth.onActivityResult2(requestCode, resultCode, data);
    }
}
