/* Stand-in for the maker's passport SDK (com.iflytek.drip.passport): account requests (phone login, text-message
 * codes, registration, password reset, phone binding, profile update). The passport server can't be had; the
 * requests go to the app's backend replacement through PassportServer, and a request fails when no server answers.
 * No open platform (QQ, WeChat, Weibo) counts as supported and open-platform login always fails. */
package com.iflytek.drip.passport.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Base64;

import com.google.gson.JsonObject;
import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.drip.passport.sdk.sns.SnsPlatformAuth;
import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 通行证账号请求，结果在主线程回调
 */
public final class Passport {
    private static final String TAG = "Passport";

    private Passport() {
    }

    /**
     * 手机号+密码登录，成功时保存会话并回调用户信息
     */
    public static void loginByPhone(String phone, String password,
                                    final PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d(TAG, "loginByPhone() phone = " + phone);
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("password", password);
        PassportServer.requestUser("passport.login", param, new PassportRequestCallback<PassportUserInfo>() {
            @Override
            public void onSuccess(PassportUserInfo result) {
                if (result == null) {
                    onFail(PassportServer.ERROR_RESPONSE, "登录失败");
                    return;
                }
                PassportServer.setSid(result.getSid());
                if (callback != null) {
                    callback.onSuccess(result);
                }
            }

            @Override
            public void onFail(String errorCode, String errorMsg) {
                if (callback != null) {
                    callback.onFail(errorCode, errorMsg);
                }
            }
        });
    }

    /**
     * 结束当前会话
     */
    public static void logout() {
        Logger.d(TAG, "logout()");
        PassportServer.request("passport.logout", new JsonObject(), null);
        PassportServer.setSid(null);
    }

    /**
     * 发送短信验证码
     *
     * @param user 当前用户，注册和找回密码时为null
     */
    public static void sendVerifyCode(String phone, Object user, SmsCodeType type,
                                      PassportRequestCallback<Void> callback) {
        Logger.d(TAG, "sendVerifyCode() phone = " + phone + ", type = " + type);
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("type", String.valueOf(type));
        PassportServer.request("passport.sendcode", param, callback);
    }

    /**
     * 校验短信验证码
     */
    public static void verifySmsCode(String phone, String smsCode, Object user, SmsCodeType type,
                                     PassportRequestCallback<Void> callback) {
        Logger.d(TAG, "verifySmsCode() phone = " + phone + ", type = " + type);
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("code", smsCode);
        param.addProperty("type", String.valueOf(type));
        PassportServer.request("passport.verifycode", param, callback);
    }

    /**
     * 用注册验证码注册账号，手机号即账号名
     */
    public static void register(String phone, String smsCode, String password,
                                PassportRequestCallback<Void> callback) {
        Logger.d(TAG, "register() phone = " + phone);
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("code", smsCode);
        param.addProperty("password", password);
        PassportServer.request("passport.register", param, callback);
    }

    /**
     * 用找回密码验证码重设密码
     */
    public static void resetPassword(String phone, String smsCode, String password,
                                     PassportRequestCallback<Void> callback) {
        Logger.d(TAG, "resetPassword() phone = " + phone);
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("code", smsCode);
        param.addProperty("password", password);
        PassportServer.request("passport.resetpassword", param, callback);
    }

    /**
     * 给当前用户绑定手机号，成功时回调更新后的用户信息
     */
    public static void bindPhone(String phone, String smsCode, Object user, SmsCodeType type,
                                 PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d(TAG, "bindPhone() phone = " + phone + ", type = " + type);
        JsonObject param = new JsonObject();
        param.addProperty("phone", phone);
        param.addProperty("code", smsCode);
        param.addProperty("type", String.valueOf(type));
        PassportServer.requestUser("passport.bindphone", param, callback);
    }

    /**
     * 修改当前用户的资料（昵称、头像），成功时回调更新后的用户信息
     */
    public static void updateUserInfo(UpdateInfo updateInfo, PassportRequestCallback<PassportUserInfo> callback) {
        Logger.d(TAG, "updateUserInfo() " + updateInfo);
        JsonObject param = new JsonObject();
        param.addProperty("username", updateInfo.getUserName());
        if (updateInfo.getNickName() != null) {
            param.addProperty("nickname", updateInfo.getNickName());
        }
        if (updateInfo.getFigure() != null) {
            param.addProperty("figure", Base64.encodeToString(updateInfo.getFigure(), Base64.NO_WRAP));
        }
        PassportServer.requestUser("passport.updateinfo", param, callback);
    }

    /**
     * 开放平台是否可用于登录；这里没有任何开放平台可用
     */
    public static boolean isPlatformSupported(Context context, PlatformType type) {
        return false;
    }

    /**
     * 开放平台登录；没有开放平台可用，总是失败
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
        SnsPlatformAuth.onActivityResult(requestCode, resultCode, data);
    }
}
