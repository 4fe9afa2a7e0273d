/*
 * Handles clicks on the phone login screen. Each of the three third-party buttons logs the same
 * statistics event with a platform index ("0" QQ, "1" WeChat, "2" Weibo). It then starts a
 * Passport third-party login if that platform is supported, or shows a toast if not. The password
 * checkbox switches the field between masked and plain text. The login button hides the keyboard,
 * logs an event and calls the activity's static login. The find-password link opens
 * PhoneRegisterActivity in recovery mode.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Context;
import android.content.Intent;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;

// 点击事件监听器
final class PhoneLoginClickListener implements View.OnClickListener {
    final PhoneLoginActivity activity;

    PhoneLoginClickListener(PhoneLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // 第三方登录结果回调
        ThirdPartyLoginListener l = new ThirdPartyLoginListener(this);
        // Clicks on views whose ids match no case do nothing.
        switch (v.getId()) {
            // QQ登录按钮
            case R.id.qq_login_btn:
                // 运营统计-第三方登录2
                DataStatisticsHelper.recordOpEventBuilder("FT04006", DripEventBuilder.create().put("d_thirdlogin", "0"));
                // Support is checked before the login call, so a client app that is missing or too
                // old produces a toast instead of a login attempt; WeChat and Weibo below follow
                // the same pattern.
                if (Passport.isPlatformSupported(activity, PlatformType.QQ)) {
                    Passport.thirdPartyLogin(activity, PlatformType.QQ, l);
                } else {
                    activity.showToast("QQ未安装或版本过低");
                }
                break;
            // 微信登录按钮
            case R.id.weixin_login_btn:
                // 运营统计-第三方登录2
                DataStatisticsHelper.recordOpEventBuilder("FT04006", DripEventBuilder.create().put("d_thirdlogin", "1"));
                if (Passport.isPlatformSupported(activity, PlatformType.WEIXIN)) {
                    Passport.thirdPartyLogin(activity, PlatformType.WEIXIN, l);
                } else {
                    activity.showToast("微信未安装或版本过低");
                }
                break;
            // 微博登录按钮
            case R.id.weibo_login_btn:
                // 运营统计-第三方登录2
                DataStatisticsHelper.recordOpEventBuilder("FT04006", DripEventBuilder.create().put("d_thirdlogin", "2"));
                if (Passport.isPlatformSupported(activity, PlatformType.WEIBO)) {
                    Passport.thirdPartyLogin(activity, PlatformType.WEIBO, l);
                } else {
                    activity.showToast("微博未安装或版本过低");
                }
                break;
            // 密码可见的开关
            case R.id.phone_login_password_checkbox:
                // When the click listener runs, the checkbox has already toggled, so unchecked
                // means mask the password and checked means show it as plain text.
                if (!activity.passwordCheckBox.isChecked()) {
                    activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    // After the input type changes, the cursor is placed back at the end of the
                    // current text.
                    activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
                } else {
                    activity.passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    activity.passwordEdit.setSelection(activity.passwordEdit.getText().length());
                }
                break;
            // 登录按钮
            case R.id.phone_login_login_btn:
                InputMethodManager imm = (InputMethodManager) activity.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
                // Any view attached to the activity's window can supply the token that hides the
                // keyboard; here the password checkbox supplies it.
                imm.hideSoftInputFromWindow(activity.passwordCheckBox.getWindowToken(), 0);
                // 运营统计-登录
                DataStatisticsHelper.recordOpEvent("FT04017");
                PhoneLoginActivity.login(activity);
                break;
            // 找回密码按钮
            case R.id.phone_login_findpassword_btn:
                // Recovery reuses the registration screen: setting this boolean extra to true
                // makes PhoneRegisterActivity set isFindPassword and show its recovery layout.
                Intent intent = new Intent(activity, PhoneRegisterActivity.class);
                intent.putExtra("EXTRA_REGISTER_OR_FINDPASSWORD", true);
                ActivityLauncher.startActivityWithIntent(activity, intent);
                break;
        }
    }

}
