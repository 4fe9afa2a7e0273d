/*
 * Screen where a logged-in user binds a phone number by typing it, requesting an SMS code and then
 * submitting the number with that code. The static methods take the activity as an argument and
 * work on its package-visible fields. The click listener and countdown timer are separate objects,
 * each built with a reference to this activity. sendVerifyCode starts the countdown and greys out
 * the send button before asking Passport for a BIND_PHONE code. bindPhone shows the loading view
 * while Passport binds the number, and hideLoading clears it. onCreate must run first, because it
 * looks up every view these methods use.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.ui.ToastUtils;

/**
 * 设置手机号界面
 *
 */
public class BindPhoneActivity extends BaseActivity {

    private PageTitleView titleView;

    EditText phoneEdit;
    EditText verifyCodeEdit;

    TextView sendVerifyCodeButton;
    LinearLayout bindPhoneButton;
    SmallLoadingView loadingView;

    String phone;
    String verifyCode;

    /**
     * Created when the activity is constructed and bound to it. onDestroy cancels it and sets it
     * to null, so nothing may start it after the activity is destroyed.
     */
    CountDownTimer countDownTimer = new BindPhoneCountDownTimer(BindPhoneActivity.this);

    /**
     * A single listener instance is attached to both the send-code button and the bind button in
     * onCreate, so it must tell them apart by the clicked view.
     */
    private View.OnClickListener clickListener = new BindPhoneClickListener(BindPhoneActivity.this);

    /**
     * 校验手机号后发送绑定验证码
     */
    static void sendVerifyCode(BindPhoneActivity activity) {
        // Trimming first means surrounding spaces do not cause a rejection. The pattern needs
        // exactly 11 digits with a leading 1. For example, "12345678901" passes, while
        // "1234567890" (10 digits) or "22345678901" fails.
        String phone = activity.phoneEdit.getText().toString().trim();
        if (TextUtils.isEmpty(phone) || !phone.matches("[1]\\d{10}")) {
            activity.showToast("手机号不合法");
        } else if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else {
            // The countdown starts and the button is disabled and reskinned grey before the SMS
            // request is made, so further taps are blocked at once.
            activity.countDownTimer.start();
            activity.sendVerifyCodeButton.setEnabled(false);
            SkinHelper.with(activity.sendVerifyCodeButton)
                    .setAttr("background", R.drawable.ra_btn_bg_register_verification_gray)
                    .setAttr("textColor", R.color.ra_color_content_supplement).apply(false);
            activity.verifyCodeEdit.requestFocus();
            // Passport receives the trimmed phone re-read from the edit text, the current user and
            // the BIND_PHONE type. The outcome arrives through a SendVerifyCodeCallback holding
            // this activity.
            UserInfo user = LoginManager.getInstance().getUserInfo();
            SmsCodeType type = SmsCodeType.BIND_PHONE;
            Passport.sendVerifyCode(activity.phoneEdit.getText().toString().trim(), user, type,
                    new SendVerifyCodeCallback(activity));
        }
    }

    /**
     * 校验输入后发起绑定手机号请求
     */
    static void bindPhone(BindPhoneActivity activity) {
        // Stays false unless both trimmed fields are non-empty. Because the network is checked
        // first, being offline shows only the no-network toast, whatever was typed.
        boolean inputValid = false;
        if (!NetworkUtils.isNetworkAvailable()) {
            ToastUtils.show(activity, R.string.error_no_network);
        } else {
            if (activity.phoneEdit.getText().toString() != null
                    && activity.verifyCodeEdit.getText().toString() != null) {
                // The trimmed values are stored on the activity, and these stored copies are what
                // the Passport call below receives.
                activity.phone = activity.phoneEdit.getText().toString().trim();
                activity.verifyCode = activity.verifyCodeEdit.getText().toString().trim();
                if (activity.phone.equals("")) {
                    activity.showToast("手机号不能为空");
                } else if (activity.verifyCode.equals("")) {
                    activity.showToast("验证码不能为空");
                } else {
                    inputValid = true;
                }
            }
            if (inputValid) {
                UserInfo user = LoginManager.getInstance().getUserInfo();
                // Without a logged-in user no request is sent, and only a failure toast is shown.
                if (user == null) {
                    activity.showToast("绑定失败");
                } else {
                    // The request is dispatched first and the loading view is shown afterwards.
                    // The callback is given both the activity and the user that was used.
                    Passport.bindPhone(activity.phone, activity.verifyCode, user,
                            SmsCodeType.BIND_PHONE, new BindPhoneCallback(activity, user));
                    activity.setLoading(true);
                    if (activity.loadingView != null) {
                        activity.loadingView.setLoadingText("正在绑定");
                    }
                }
            }
        }
    }

    /**
     * Static counterpart of setLoading(false) for code that holds only the activity reference.
     */
    static void hideLoading(BindPhoneActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_bind_phone);

        titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);

        phoneEdit = (EditText) findViewById(R.id.phone_edit);
        verifyCodeEdit = (EditText) findViewById(R.id.verify_code_edit);
        sendVerifyCodeButton = (TextView) findViewById(R.id.send_verify_code_btn);
        bindPhoneButton = (LinearLayout) findViewById(R.id.bind_phone_btn);
        loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);

        // The back icon is wired to a TitleBackListener holding this activity. The padding is 15dp
        // converted to pixels for this screen's density.
        titleView.setTitleSize(17.0F)
                .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setTitleRes(R.string.bind_phone)
                .setLeftIconClickListener(new TitleBackListener(BindPhoneActivity.this));

        bindPhoneButton.setEnabled(true);
        sendVerifyCodeButton.setOnClickListener(clickListener);
        bindPhoneButton.setOnClickListener(clickListener);

        // Together with the focus request below, this opens the keyboard on the phone field when
        // the screen appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        phoneEdit.requestFocus();
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Does nothing if the view is missing. Hiding uses GONE, so the loading view takes no layout
     * space while idle.
     */
    final void setLoading(boolean isLoading) {
        if (loadingView != null) {
            if (isLoading) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoadingState();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops any pending ticks from reaching the destroyed activity.
        countDownTimer.cancel();
        countDownTimer = null;
    }

}
