package com.iflytek.readassistant.biz.session;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.BindPhoneActivity;
import com.iflytek.readassistant.biz.session.ui.ChangePhoneBindActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneRegisterActivity;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.userprofile.ui.profile.NickNameModifyActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import server.AccountCommands;

import static com.iflytek.readassistant.biz.session.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 会话：从账号页的登录行注册、登出、登录；注册页、登录页、找回密码和更换绑定手机号的检查；要求登录的操作
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SessionTest extends NewProcessPerTest {

    @Before
    public void loggedOut() throws Exception {
        startLoggedOut();
    }

    /** 账号：注册、登出再登录、改昵称、分享一篇文章并在我的分享里看到它；账号页显示累计收听时长 */
    @Test
    public void registerLogoutLoginRenameAndShareFromTheAccountTab() throws Exception {
        String phone = "13800138000";
        AccountCommands accounts = accounts(server);
        driver = AppDriver.launch();
        tapText(driver, "账号");
        // Before login the row shows the login prompt.
        assertEquals("点击登录", text(driver.top(), R.id.login_setting_item_name_textview));

        tap(driver, R.id.login_setting_item_user_part);
        assertTrue(driver.top() instanceof PhoneLoginActivity);
        tapText(driver, "注册");
        assertTrue(driver.top() instanceof PhoneRegisterActivity);
        type(driver, R.id.phone_register_phone_edittext, phone);
        tap(driver, R.id.phone_register_verification_btn);
        // The code is issued asynchronously, so the test polls the handler until it has recorded
        // one for this phone.
        assertTrue(driver.runUntil(() -> accounts.getLastCode(phone) != null, 3000));
        type(driver, R.id.phone_register_verification_edittext, accounts.getLastCode(phone));
        type(driver, R.id.phone_register_password_edittext, "secret1");
        // Ticks the agreement; without it the register button stays disabled, as the next test
        // shows.
        tap(driver, R.id.phone_register_agreement_checkbox);
        tap(driver, R.id.phone_register_ensure_btn);
        // 注册后用新账号登录，注册页和登录页都关上
        assertTrue(driver.runUntil(() -> driver.top() instanceof Home, 5000));
        // The default nickname, "用户8000", ends with the last four digits of the phone number.
        assertEquals("用户8000", text(driver.top(), R.id.login_setting_item_name_textview));
        // The same nickname is stored on the server.
        assertEquals("用户8000", accounts.getNickname(phone));

        tap(driver, R.id.login_setting_item_user_part);
        tap(driver, R.id.layout_nick_name);
        assertTrue(driver.top() instanceof NickNameModifyActivity);
        type(driver, R.id.edittext_nickname, "听书人");
        tapText(driver, "确定");
        // Confirming the rename returns to the profile page once the server has replied; the new
        // nickname is then both shown and stored.
        assertTrue(driver.runUntil(() -> driver.top() instanceof UserProfileActivity, 5000));
        assertEquals("听书人", text(driver.top(), R.id.ra_nick_name_setting_item_name));
        assertEquals("听书人", accounts.getNickname(phone));

        tap(driver, R.id.btn_logout);
        // Logging out asks for confirmation in a dialog.
        tapInDialog(driver, "确定");
        assertTrue(driver.top() instanceof Home);
        assertTrue(LoginManager.getInstance().isAnonymous());
        assertEquals("点击登录", text(driver.top(), R.id.login_setting_item_name_textview));

        tap(driver, R.id.login_setting_item_user_part);
        type(driver, R.id.phone_login_phone_edittext, phone);
        type(driver, R.id.phone_login_password_edittext, "secret1");
        tap(driver, R.id.phone_login_login_btn);
        // Logging in from the account row returns to Home with the renamed nickname.
        assertTrue(driver.runUntil(() -> driver.top() instanceof Home, 5000));
        assertEquals("听书人", text(driver.top(), R.id.login_setting_item_name_textview));

        // 在首页加一段文字，从我的听单里把它分享给一个聊天应用
        String article = "春天的早晨，河边的柳树发了新芽。";
        // Gives the share dialog a target app.
        installShareApp("org.example.chat", "Chat");
        // 标题一行，正文约两分钟（每四个字约一秒）
        addToMyList(driver, article + "\n" + String.join("", Collections.nCopies(32, "春风吹过田野，麦苗一天天长高。")));
        shareFromMyList(driver, article);
        // The user id is taken after login to query this user's shares on the server.
        String userId = LoginManager.getInstance().getUserInfo().getUserId();
        // Waits for both the server recording the share and the share list being on screen.
        assertTrue(driver.runUntil(() -> accounts.getSharedTitles(userId).contains(article)
                && driver.top().findViewById(R.id.user_share_content_list_view) != null, 5000));
        // Extra time lets the share list fill before it is read.
        driver.runFor(1000);

        // 分享后首页转到我的听单的“分享”，列出这篇文章
        View shareList = driver.top().findViewById(R.id.user_share_content_list_view);
        View pager = shareList;
        // Climbs to the enclosing ViewPager; page 1 is the share tab.
        while (!(pager instanceof ViewPager)) {
            pager = (View) pager.getParent();
        }
        assertEquals(1, ((ViewPager) pager).getCurrentItem());
        assertNotNull(find(shareList, article));
        assertEquals("我的分享: 1篇", text(driver.top(), R.id.share_list_title));

        // 账号页的累计收听：服务端按分享过的文章的正文算出的朗读时长
        tapText(driver, "账号");
        // 32 copies of a 15-character sentence make 480 characters; at four characters a second
        // that is 120 s, so the total reads two minutes.
        assertTrue(driver.runUntil(() -> "累计收听00时02分".equals(
                text(driver.top(), R.id.login_setting_item_hint_textview)), 3000));
    }

    /** 注册页的检查：手机号的形式、验证码的倒计时、密码长度和注册协议（不满足时“注册”不可用）、验证码 */
    @Test
    public void registerPageChecksPhoneCountdownPasswordAgreementAndCode() throws Exception {
        AccountCommands accounts = accounts(server);
        registeredElsewhere(server, "13900139001", "secret1");
        driver = new AppDriver();
        driver.startAndFollow(new Intent(driver.app(), PhoneLoginActivity.class));
        tapText(driver, "注册");
        // With the phone empty, the register button still takes the tap and answers with a toast.
        tap(driver, R.id.phone_register_ensure_btn);
        assertEquals("手机号不能为空", toast());
        TextView codeButton = (TextView) driver.top().findViewById(R.id.phone_register_verification_btn);
        // Empty, ten digits, a leading 2 and a letter are each refused on the page: the toast
        // shows, the code button stays enabled and the server issues no code.
        for (String malformed : new String[]{"", "1390013900", "23900139000", "1390013900a"}) {
            type(driver, R.id.phone_register_phone_edittext, malformed);
            tap(driver, R.id.phone_register_verification_btn);
            assertEquals(malformed, "手机号不合法", toast());
            assertTrue(codeButton.isEnabled());
            assertNull(accounts.getLastCode(malformed));
        }

        String phone = "13900139000";
        type(driver, R.id.phone_register_phone_edittext, phone);
        tap(driver, R.id.phone_register_verification_btn);
        assertTrue(driver.runUntil(() -> accounts.getLastCode(phone) != null, 3000));
        assertFalse(codeButton.isEnabled());
        // While counting down, the label is a number of seconds such as "60s"; the regex allows
        // one to three digits.
        assertTrue(codeButton.getText().toString(), codeButton.getText().toString().matches("\\d{1,3}s"));
        // Idling 120 simulated seconds runs the countdown out and restores the button.
        ShadowLooper.idleMainLooper(120, TimeUnit.SECONDS);
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());

        View ensure = driver.top().findViewById(R.id.phone_register_ensure_btn);
        String code = accounts.getLastCode(phone);
        assertFalse(ensure.isEnabled());
        // Picks a code that cannot equal the issued one, so the server rejects it.
        type(driver, R.id.phone_register_verification_edittext, code.equals("000000") ? "111111" : "000000");
        // A five-character password keeps register disabled even with the agreement ticked; six
        // characters enable it, and unticking disables it again.
        type(driver, R.id.phone_register_password_edittext, "12345");
        tap(driver, R.id.phone_register_agreement_checkbox);
        assertFalse(ensure.isEnabled());
        type(driver, R.id.phone_register_password_edittext, "123456");
        assertTrue(ensure.isEnabled());
        tap(driver, R.id.phone_register_agreement_checkbox);
        assertFalse(ensure.isEnabled());
        tap(driver, R.id.phone_register_agreement_checkbox);
        assertTrue(ensure.isEnabled());
        tap(driver, R.id.phone_register_ensure_btn);
        assertTrue(driver.runUntil(() -> "验证码错误".equals(toast()), 3000));
        assertTrue(driver.top() instanceof PhoneRegisterActivity);
        // A rejected code creates no account and no login.
        assertNull(accounts.getNickname(phone));
        assertTrue(LoginManager.getInstance().isAnonymous());

        // 已注册的手机号：服务拒绝发送，倒计时立即结束
        type(driver, R.id.phone_register_phone_edittext, "13900139001");
        tap(driver, R.id.phone_register_verification_btn);
        assertTrue(driver.runUntil(() -> "该手机号已注册".equals(toast()), 3000));
        // The refusal resets the code button at once instead of leaving a countdown running.
        assertTrue(codeButton.isEnabled());
        assertEquals("获取验证码", codeButton.getText().toString());
    }

    /** 登录页：手机号和密码都填了“登录”才可用，错的密码不能登录；开放平台登录按钮按随包的功能配置隐藏 */
    @Test
    public void loginPageChecksInputAndRejectsAWrongPassword() throws Exception {
        registeredElsewhere(server, "13700137000", "secret1");
        driver = new AppDriver();
        driver.startAndFollow(new Intent(driver.app(), PhoneLoginActivity.class));
        assertEquals(View.GONE, driver.top().findViewById(R.id.qq_login_btn).getVisibility());
        assertEquals(View.GONE, driver.top().findViewById(R.id.weixin_login_btn).getVisibility());
        assertEquals(View.GONE, driver.top().findViewById(R.id.weibo_login_btn).getVisibility());

        // An empty phone is reported by a toast.
        tap(driver, R.id.phone_login_login_btn);
        assertEquals("手机号不能为空", toast());
        View login = driver.top().findViewById(R.id.phone_login_login_btn);
        type(driver, R.id.phone_login_phone_edittext, "13700137000");
        // With only the phone filled in, login stays disabled; it is enabled once the password is
        // filled too.
        assertFalse(login.isEnabled());
        // This password differs from the one registered, so the server refuses it.
        type(driver, R.id.phone_login_password_edittext, "secret2");
        assertTrue(login.isEnabled());
        tap(driver, R.id.phone_login_login_btn);
        assertTrue(driver.runUntil(() -> "手机号或密码错误".equals(toast()), 3000));
        assertTrue(driver.top() instanceof PhoneLoginActivity);
        assertTrue(LoginManager.getInstance().isAnonymous());
    }

    /** 找回密码：登录页的“找回密码”打开同一页的找回模式，用短信验证码重设密码后登录 */
    @Test
    public void forgottenPasswordIsResetWithATextMessageCode() throws Exception {
        AccountCommands accounts = accounts(server);
        String phone = "13600136000";
        registeredElsewhere(server, phone, "oldpass1");
        driver = new AppDriver();
        driver.startAndFollow(new Intent(driver.app(), PhoneLoginActivity.class));
        tap(driver, R.id.phone_login_findpassword_btn);
        assertEquals("找回密码", text(driver.top(), R.id.page_title_middle_textview));
        // Reset mode reuses the register page but hides the agreement.
        assertEquals(View.GONE, driver.top().findViewById(R.id.phone_register_agreement_part).getVisibility());

        type(driver, R.id.phone_register_phone_edittext, phone);
        // registeredElsewhere already sent a REGISTER code, so the count is taken first and the
        // wait is for a newer entry.
        int sent = accounts.getSentCodes().size();
        tap(driver, R.id.phone_register_verification_btn);
        // 注册时已发过验证码：等找回密码的这一条发出
        assertTrue(driver.runUntil(() -> accounts.getSentCodes().size() > sent, 3000));
        // The newest code sent is for finding the password, not for registering.
        assertEquals("FIND_PASSWORD_PHONE", accounts.getSentCodes().get(accounts.getSentCodes().size() - 1).type);
        type(driver, R.id.phone_register_verification_edittext, accounts.getLastCode(phone));
        type(driver, R.id.phone_register_password_edittext, "newpass1");
        tap(driver, R.id.phone_register_ensure_btn);
        // 重设后登录，找回页和登录页都关上
        assertTrue(driver.runUntil(() -> driver.top() == null, 5000));
        assertFalse(LoginManager.getInstance().isAnonymous());
        // Only the new password works on the server now.
        assertTrue(serverAccepts(server, phone, "newpass1"));
        assertFalse(serverAccepts(server, phone, "oldpass1"));
    }

    /** 更换绑定的手机号：已绑定的号码、绑定页的手机号检查和短信验证码 */
    @Test
    public void boundPhoneIsChangedWithATextMessageCode() throws Exception {
        AccountCommands accounts = accounts(server);
        registeredElsewhere(server, "13500135000", "secret1");
        // logIn leaves the user logged in with no page on top.
        driver = logIn("13500135000", "secret1");
        // 已绑定手机号时其他设置里没有“绑定手机”行（OtherSetActivity），更换绑定页按它的intent打开
        driver.startAndFollow(new Intent(driver.app(), ChangePhoneBindActivity.class));
        assertEquals("13500135000", text(driver.top(), R.id.phone_num));

        tap(driver, R.id.change_phone_bind_btn);
        assertTrue(driver.top() instanceof BindPhoneActivity);
        // Ten digits are refused on the page before any request is sent.
        type(driver, R.id.phone_edit, "1350013500");
        tap(driver, R.id.send_verify_code_btn);
        assertEquals("手机号不合法", toast());
        String phone = "13500135001";
        type(driver, R.id.phone_edit, phone);
        tap(driver, R.id.send_verify_code_btn);
        assertTrue(driver.runUntil(() -> accounts.getLastCode(phone) != null, 3000));
        type(driver, R.id.verify_code_edit, accounts.getLastCode(phone));
        tap(driver, R.id.bind_phone_btn);
        // Binding succeeds and returns to the change page, which shows the new number.
        assertTrue(driver.runUntil(() -> driver.top() instanceof ChangePhoneBindActivity, 5000));
        assertEquals("绑定成功", toast());
        assertEquals(phone, text(driver.top(), R.id.phone_num));
        // The local user info holds the new number as well.
        assertEquals(phone, LoginManager.getInstance().getUserInfo().getPhone());
        assertTrue(serverAccepts(server, phone, "secret1"));
        // The password moves to the new number; the old number no longer logs in.
        assertFalse(serverAccepts(server, "13500135000", "secret1"));
    }

    /** 要求登录的操作（首页输入文字加入听单）：未登录时先打开登录页，登录后接着做完 */
    @Test
    public void addingToMyListAsksForLoginFirstAndThenCarriesOn() throws Exception {
        registeredElsewhere(server, "13100131000", "secret1");
        driver = AppDriver.launch();
        tap(driver, R.id.add_article_edit_content);
        type(driver, R.id.edttext_edit_article_content, "冬天的清晨，窗上结了一层薄霜。");
        tap(driver, R.id.edttext_edit_add_btn);
        // The add needs a login, so the login page opens instead of the article being saved.
        assertTrue(driver.top() instanceof PhoneLoginActivity);

        type(driver, R.id.phone_login_phone_edittext, "13100131000");
        type(driver, R.id.phone_login_password_edittext, "secret1");
        tap(driver, R.id.phone_login_login_btn);
        // After login the pending add finishes by itself and confirms with this toast.
        assertTrue(driver.runUntil(() -> "已加入听单，可在“我的听单”中收听".equals(toast()), 5000));
        assertFalse(LoginManager.getInstance().isAnonymous());
        assertTrue(driver.top() instanceof Home);
        tapText(driver, "我的听单");
        // The saved text shows up in the listen list.
        assertNotNull(find(driver.top().getWindow().getDecorView(), "冬天的清晨，窗上结了一层薄霜。"));
    }
}
