/*
 * Phone-and-password login screen that also hosts register, back, find-password,
 * password-visibility and third-party login entries. Text watchers are attached to both input
 * fields, and updateLoginButtonState toggles and reskins the login button from the current input.
 * login validates with checkInput(true), then calls Passport.loginByPhone and shows the loading
 * view. checkInput stores the trimmed phone and password in fields that login then passes on, so
 * it must run before the Passport call. The activity registers on the SESSION event channel in
 * onCreate, unregisters in onDestroy, closes itself on PhoneLoginFinishEvent, and runs
 * LoginManager's login callbacks every time it finishes.
 */
package com.iflytek.readassistant.biz.session.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 手机号登录界面
 *
 */
public class PhoneLoginActivity extends BaseActivity {

    private PageTitleView titleView;

    private EditText phoneEdit;
    EditText passwordEdit;
    CheckBox passwordCheckBox;
    LinearLayout loginButton;
    TextView loginButtonText;
    private TextView findPasswordButton;

    private SmallLoadingView loadingView;

    String phone;
    String password;

    private ImageView weixinLoginButton;
    private ImageView qqLoginButton;
    private ImageView weiboLoginButton;

    /**
     * One listener instance serves the login button, find-password, the password checkbox and the
     * three third-party icons, so it must distinguish them by view.
     */
    private View.OnClickListener loginClickListener = new PhoneLoginClickListener(PhoneLoginActivity.this);

    private TextWatcher phoneWatcher = new PhoneWatcher(PhoneLoginActivity.this);

    private TextWatcher passwordWatcher = new PasswordWatcher(PhoneLoginActivity.this);

    /**
     * 校验输入后发起手机号密码登录
     */
    static void login(PhoneLoginActivity activity) {
        // Connectivity is checked before the input, so offline users see only the network toast.
        if (!NetworkUtils.isNetworkAvailable()) {
            activity.showToast("网络未连接");
        } else if (activity.checkInput(true)) {
            Passport.loginByPhone(activity.phone, activity.password, new PhoneLoginCallback(activity));
            // The loading view is shown after the request is dispatched. hideLoading is the way to
            // clear it.
            activity.setLoading(true);
        }
    }

    /**
     * 根据输入是否完整切换登录按钮的可用状态和皮肤
     */
    static void updateLoginButtonState(PhoneLoginActivity activity) {
        int backgroundRes;
        int textColorRes;
        // Passing false keeps validation silent, so no toasts appear while typing. For example, a
        // phone of "   " trims to "", so the button becomes disabled and grey. This call also
        // overwrites the stored phone and password.
        if (activity.checkInput(false)) {
            activity.loginButton.setEnabled(true);
            backgroundRes = R.drawable.ra_btn_bg_phone_login;
            textColorRes = R.color.color_white_text;
        } else {
            activity.loginButton.setEnabled(false);
            backgroundRes = R.drawable.ra_btn_bg_phone_login_gray;
            textColorRes = R.color.ra_color_content_supplement;
        }
        // Background and text colour are set through SkinHelper on separate views, because the
        // button is a layout wrapping its own text view.
        SkinHelper.with(activity.loginButton).setAttr("background", backgroundRes).apply(false);
        SkinHelper.with(activity.loginButtonText).setAttr("textColor", textColorRes).apply(false);
    }

    static void hideLoading(PhoneLoginActivity activity) {
        activity.setLoading(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_phone_login);

        titleView = (PageTitleView) findViewById(R.id.fl_page_title_view);

        phoneEdit = (EditText) findViewById(R.id.phone_login_phone_edittext);
        passwordEdit = (EditText) findViewById(R.id.phone_login_password_edittext);
        passwordCheckBox = (CheckBox) findViewById(R.id.phone_login_password_checkbox);
        loginButton = (LinearLayout) findViewById(R.id.phone_login_login_btn);
        loginButtonText = (TextView) findViewById(R.id.phone_login_login_btn_textview);
        findPasswordButton = (TextView) findViewById(R.id.phone_login_findpassword_btn);
        loadingView = (SmallLoadingView) findViewById(R.id.phone_login_loading_view);
        qqLoginButton = (ImageView) findViewById(R.id.qq_login_btn);
        weixinLoginButton = (ImageView) findViewById(R.id.weixin_login_btn);
        weiboLoginButton = (ImageView) findViewById(R.id.weibo_login_btn);

        if (FeatureManager.getInstance().isEnabled(FeatureType.THIRD_LOGIN)) {
            qqLoginButton.setVisibility(View.GONE);
            weixinLoginButton.setVisibility(View.GONE);
            weiboLoginButton.setVisibility(View.GONE);
        }

        // Listeners are attached whether or not the icons are visible.
        qqLoginButton.setOnClickListener(loginClickListener);
        weixinLoginButton.setOnClickListener(loginClickListener);
        weiboLoginButton.setOnClickListener(loginClickListener);

        // The right-hand register text and the left back icon each get their own listener holding
        // this activity.
        titleView.setTitle("登录").setTitleSize(17.0F)
                 .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                 .setRightText("注册").setRightTextSize(16.0F)
                 .setRightTextVisible(true)
                 .setRightTextColor(R.color.ra_color_content)
                 .setRightTextClickListener(new RightTextClickListener(PhoneLoginActivity.this))
                 .setLeftIconClickListener(new LeftIconClickListener(PhoneLoginActivity.this));

        // Set once here because this screen's loading view is used only for login.
        loadingView.setLoadingText("正在登录");

        // The button starts enabled even with empty fields. login still blocks empty input through
        // checkInput(true).
        loginButton.setEnabled(true);
        loginButton.setOnClickListener(loginClickListener);
        findPasswordButton.setOnClickListener(loginClickListener);
        passwordCheckBox.setOnClickListener(loginClickListener);
        
        phoneEdit.addTextChangedListener(phoneWatcher);
        passwordEdit.addTextChangedListener(passwordWatcher);
        phoneEdit.requestFocus();
        
        // Paired with the unregister in onDestroy. Without it, onEventMainThread would never
        // receive PhoneLoginFinishEvent.
        EventBusHelper.register(PhoneLoginActivity.this, EventBusChannel.SESSION);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    /**
     * Phone is checked before password, so only the first missing field is reported. For example,
     * phone "abc" with password " " returns false, and the toast (if requested) mentions only the
     * password. Unlike the bind screen, no phone format is enforced here.
     */
    final boolean checkInput(boolean isShowDialog) {
        if (phoneEdit.getText().toString() == null
                || passwordEdit.getText().toString() == null) {
            return false;
        }

        phone = phoneEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();

        if (phone.equals("")) {
            if (isShowDialog) {
                showToast("手机号不能为空");
            }
            return false;
        }

        if (password.equals("")) {
            if (isShowDialog) {
                showToast("密码不能为空");
            }
            return false;
        }

        return true;
    }

    /**
     * Null-safe, and it hides with GONE so the view takes no layout space while idle.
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
    public void onEventMainThread(RouteEvent event) {
        // Only PhoneLoginFinishEvent closes the screen. Other session events are logged nowhere
        // and ignored.
        if (event != null && event instanceof PhoneLoginFinishEvent) {
            Logger.debug("PhoneLoginActivity","EventPhoneLoginFinish");
            finish();
        }
    }

    @Override
    public void finish() {
        // Because this override runs on every finish (back icon, finish event or anything else),
        // the pending login callbacks always run when this screen closes.
        super.finish();
        LoginManager.getInstance().runLoginCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        EventBusHelper.unregister(PhoneLoginActivity.this, EventBusChannel.SESSION);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are forwarded to Passport after the base class handles them.
        Passport.onActivityResult(requestCode, resultCode, data);
    }
}
