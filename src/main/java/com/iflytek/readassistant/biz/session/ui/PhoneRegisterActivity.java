/*
 * Runs one screen that serves both phone registration and password recovery, chosen by the boolean
 * extra read in onCreate. Clicks go to PhoneRegisterClickListener and typing goes to three text
 * watchers, which call back into the package-private methods here. checkInput trims the three
 * fields and stores the results in phone, verificationCode and password, and the request methods
 * read those stored values afterwards. sendVerificationCode starts a 120-second cooldown and then
 * asks Passport for an SMS code. Registration and recovery both verify that code through Passport,
 * each with its own callback, and show a loading view. login reuses the stored phone and password.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.drip.passport.sdk.model.SmsCodeType;
import com.iflytek.readassistant.biz.settings.CommonAgreementDialog;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 注册界面
 */

public class PhoneRegisterActivity extends BaseActivity {
    // 页面标题
    private PageTitleView titleView;
    // 手机号提示文本
    private TextView phoneTextView;
    // 手机号输入框
    EditText phoneEditText;
    // 验证码提示文本
    private TextView verificationTextView;
    // 验证码输入框
    EditText verificationEditText;
    // 密码提示文本
    private TextView passwordTextView;
    // 密码输入框
    EditText passwordEditText;
    // 密码是否显示开关
    CheckBox passwordCheckBox;
    // 获取验证码按钮
    TextView verificationButton;
    // 确定按钮
    LinearLayout ensureButton;
    // 确定按钮文本
    TextView ensureButtonTextView;
    // 注册协议区域
    private LinearLayout agreementPart;
    // 注册协议checkbox
    private CheckBox agreementCheckBox;
    // 注册协议按钮
    private TextView agreementButton;
    // 转菊花部分
    private SmallLoadingView loadingView;
    // 手机号
    String phone;
    // 密码
    String password;
    // 验证码
    String verificationCode;
    // 是否是找回密码 false为注册，true为找回密码
    boolean isFindPassword = false;
    // 验证码倒数计时工具
    CountDownTimer verificationCountDownTimer = new PhoneRegisterCountDownTimer(this);
    // 点击监听器
    private View.OnClickListener clickListener = new PhoneRegisterClickListener(this);
    // 输入监听器
    private TextWatcher phoneTextWatcher = new PhoneTextWatcher(this);
    /**
     * There is one watcher per input field, and each is attached in onCreate.
     */
    private TextWatcher verificationTextWatcher = new VerificationTextWatcher(this);
    private TextWatcher passwordTextWatcher = new PasswordTextWatcher(this);

    /**
     * 校验手机号，合法时向服务器请求验证码
     */
    void sendVerificationCode() {
        // The number is trimmed, so leading or trailing spaces do not fail the format check.
        String phoneNumber = phoneEditText.getText().toString().trim();
        boolean isValidPhone;
        // 首先检验手机号格式
        if (TextUtils.isEmpty(phoneNumber)) {
            isValidPhone = false;
        } else {
            // A valid number is "1" followed by exactly ten digits. For example, an 11-digit
            // number starting with 1 passes, while a 10-digit one, or one starting with 2, fails.
            isValidPhone = phoneNumber.matches("[1]\\d{10}");
        }
        if (!isValidPhone) {
            showToast("手机号不合法");
            return;
        }
        // 网络连接检测
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("网络未连接");
            return;
        }
        // 两分钟内不能再次向服务器请求
        verificationCountDownTimer.start();
        // The timer starts and the button is disabled before the request goes out, so further taps
        // do nothing until the timer's onFinish re-enables the button.
        verificationButton.setEnabled(false);
        SkinHelper.with(verificationButton).setAttr("background", R.drawable.ra_btn_bg_register_verification_gray)
                .setAttr("textColor", R.color.ra_color_content_supplement).apply(false);
        // 将验证码输入框获得焦点
        verificationEditText.requestFocus();
        // 向服务器请求验证码
        SmsCodeType type = isFindPassword ? SmsCodeType.FIND_PASSWORD_PHONE : SmsCodeType.REGISTER;
        // The requested code type follows the screen mode, and the server's reply is handled by
        // RegisterSendCodeCallback.
        Passport.sendVerifyCode(phoneEditText.getText().toString().trim(), null, type,
                new RegisterSendCodeCallback(this));
    }

    /**
     * 找回密码
     */
    void findPassword() {
        // 网络连接检测
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("网络未连接");
        } else if (checkInput(true)) {
            // 用户点击“确定”后执行下面情况
            Passport.verifySmsCode(phone, verificationCode, null,
                    SmsCodeType.FIND_PASSWORD_PHONE, new FindPasswordCallback(this));
            // checkInput(true) has just refreshed phone and verificationCode and shown a toast for
            // the first problem it found; the loading view appears only once a request is actually
            // sent.
            setLoadingVisible(true);
            showLoadingText("正在找回密码");
        }
    }

    /**
     * 注册
     */
    void register() {
        // 网络连接检测
        if (!NetworkUtils.isNetworkAvailable()) {
            showToast("网络未连接");
        } else if (checkInput(true)) {
            // 用户点击“确定”后执行下面情况
            Passport.verifySmsCode(phone, verificationCode, null,
                    SmsCodeType.REGISTER, new RegisterCallback(this));
            // This follows the same flow as findPassword but uses the REGISTER code type and
            // RegisterCallback; in this mode checkInput also requires the agreement checkbox to be
            // ticked.
            setLoadingVisible(true);
            showLoadingText("正在注册");
        }
    }

    /**
     * 显示注册协议
     */
    void showRegisterAgreement() {
        // The agreement is loaded from a page bundled in the app assets.
        CommonAgreementDialog dialog = new CommonAgreementDialog(this, "注册协议",
                "file:///android_asset/web/agreement/register_agreement.html");
        dialog.setNegativeButton("关闭", null);
        dialog.show();
    }

    /**
     * 根据输入是否合法更新“确定”按钮的状态和样式
     */
    void updateEnsureButtonState() {
        int backgroundRes;
        int textColorRes;
        // It is called without toasts so that typing never shows error messages; it also refreshes
        // phone, verificationCode and password.
        if (checkInput(false)) {
            ensureButton.setEnabled(true);
            backgroundRes = R.drawable.ra_btn_bg_phone_login;
            textColorRes = R.color.color_white_text;
        } else {
            ensureButton.setEnabled(false);
            backgroundRes = R.drawable.ra_btn_bg_phone_login_gray;
            textColorRes = R.color.ra_color_content_supplement;
        }
        // Background and text color are skinned separately because the label is a separate
        // TextView inside the LinearLayout button.
        SkinHelper.with(ensureButton).setAttr("background", backgroundRes).apply(false);
        SkinHelper.with(ensureButtonTextView).setAttr("textColor", textColorRes).apply(false);
    }

    /**
     * 使用当前的手机号和密码登录
     */
    void login() {
        // Precondition: checkInput must already have set phone and password; the login is skipped
        // if either one is empty.
        if (!phone.equals("") && !password.equals("")) {
            Passport.loginByPhone(phone, password, new RegisterLoginCallback(this));
            // Only the loading text is changed here; this method does not make the loading view
            // visible.
            showLoadingText("正在登录");
        }
    }

    /**
     * 隐藏加载动画
     */
    void hideLoading() {
        setLoadingVisible(false);
    }

    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_phone_register);
        // Every view comes from ra_activity_phone_register; the package-private ones are also read
        // by the click listener and the cooldown timer.
        titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);
        phoneTextView = (TextView) findViewById(R.id.phone_register_phone_textview);
        phoneEditText = (EditText) findViewById(R.id.phone_register_phone_edittext);
        verificationTextView = (TextView) findViewById(R.id.phone_register_verification_textview);
        verificationEditText = (EditText) findViewById(R.id.phone_register_verification_edittext);
        passwordTextView = (TextView) findViewById(R.id.phone_register_password_textview);
        passwordEditText = (EditText) findViewById(R.id.phone_register_password_edittext);
        passwordCheckBox = (CheckBox) findViewById(R.id.phone_register_password_checkbox);
        verificationButton = (TextView) findViewById(R.id.phone_register_verification_btn);
        ensureButton = (LinearLayout) findViewById(R.id.phone_register_ensure_btn);
        ensureButtonTextView = (TextView) findViewById(R.id.phone_register_ensure_btn_textview);
        agreementPart = (LinearLayout) findViewById(R.id.phone_register_agreement_part);
        agreementCheckBox = (CheckBox) findViewById(R.id.phone_register_agreement_checkbox);
        agreementButton = (TextView) findViewById(R.id.phone_register_agreement_btn);
        loadingView = (SmallLoadingView) findViewById(R.id.phone_register_loading_view);

        // 页面标题部分
        titleView.setTitleSize(17.0F)
                .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setLeftIconClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });

        // 确定按钮
        ensureButton.setEnabled(true);

        // 获取验证码按钮设置监听器
        verificationButton.setOnClickListener(clickListener);
        // “确定”按钮设置监听器
        ensureButton.setOnClickListener(clickListener);
        // 注册协议按钮设置监听器
        agreementButton.setOnClickListener(clickListener);
        // 注册协议选框设置监听器
        agreementCheckBox.setOnClickListener(clickListener);
        // 密码可见开关设置监听器
        passwordCheckBox.setOnClickListener(clickListener);
        phoneEditText.addTextChangedListener(phoneTextWatcher);
        verificationEditText.addTextChangedListener(verificationTextWatcher);
        passwordEditText.addTextChangedListener(passwordTextWatcher);

        // 界面抬起
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
        // 默认将手机输入框获得焦点
        phoneEditText.requestFocus();

        Intent intent = getIntent();
        if (intent != null) {
            // Without an intent or this extra, isFindPassword stays false and the screen runs in
            // registration mode.
            isFindPassword = intent.getBooleanExtra("EXTRA_REGISTER_OR_FINDPASSWORD", false);
        }

        // 根据此时是注册还是找回密码，确定显示内容
        if (!isFindPassword) {
            // The registration layout shows the agreement row because checkInput requires its
            // checkbox in this mode.
            titleView.setTitle("注册");
            phoneEditText.setHint("请输入手机号");
            passwordTextView.setText("设密码：");
            ensureButtonTextView.setText("注册");
            // 注册协议部分可见
            agreementPart.setVisibility(View.VISIBLE);
        } else {
            // The recovery layout hides the agreement row, and checkInput skips the checkbox when
            // isFindPassword is true.
            titleView.setTitle("找回密码");
            phoneEditText.setHint("请输入手机号");
            passwordTextView.setText("重设密码：");
            ensureButtonTextView.setText("确定");
            // 注册协议部分不可见
            agreementPart.setVisibility(View.GONE);
        }

    }

    /**
     * 检查用户的输入情况，如果用户的输入合法，会允许点击“确定”按钮进而向服务器发送请求
     *
     * @param showToast 是否显示弹窗提示，这个开关是考虑到用户输入时候是不必提示用户输入非法原因的；而当用户点击”确定“按钮时必须提示用户输入非法原因
     * @return 返回是否合法
     */
    final boolean checkInput(boolean showToast) {
        // 检查手机号、验证码和密码的输入情况，如果都合法，将允许向服务器发起请求
        if (phoneEditText.getText().toString() != null && verificationEditText.getText().toString() != null &&
                passwordEditText.getText().toString() != null) {
            // The trimmed values are stored even when validation fails, so register, findPassword
            // and login always see the latest input.
            phone = phoneEditText.getText().toString().trim();
            verificationCode = verificationEditText.getText().toString().trim();
            password = passwordEditText.getText().toString().trim();
            // Checks run in this order and stop at the first failure, so at most one toast
            // appears. For example, a filled phone and code with the five-character password
            // "abc12" gives "密码太短". Only emptiness is checked for the phone here; its format is
            // checked in sendVerificationCode.
            if (phone.equals("")) {
                if (showToast) {
                    showToast("手机号不能为空");
                }
            } else if (verificationCode.equals("")) {
                if (showToast) {
                    showToast("验证码不能为空");
                }
            } else if (password.equals("")) {
                if (showToast) {
                    showToast("密码不能为空");
                }
            } else if (password.length() < 6) {
                if (showToast) {
                    showToast("密码太短");
                }
            } else if (isFindPassword || agreementCheckBox.isChecked()) {
                return true;
            } else {
                if (showToast) {
                    showToast("还未同意注册协议");
                }
            }
        }
        // Every failing branch falls through to this return.
        return false;
    }

    /**
     * 设置加载动画可见或不可见
     *
     * @param show 是否显示动画
     */
    private void setLoadingVisible(boolean show) {
        // Both loading helpers do nothing when no loading view was found in the layout.
        if (loadingView != null) {
            if (show) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoadingState();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 更改加载器的文字
     *
     * @param text 文字
     */
    private void showLoadingText(String text) {
        if (loadingView != null) {
            loadingView.setLoadingText(text);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops onTick and onFinish from touching this activity's views after the
        // activity is destroyed.
        verificationCountDownTimer.cancel();
        verificationCountDownTimer = null;
    }
}
