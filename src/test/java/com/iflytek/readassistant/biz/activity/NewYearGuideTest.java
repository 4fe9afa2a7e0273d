/*
 * Fetches the alert message from the BackendServer through AlertMessageRequester, shows
 * NewYearGuideDialog with it over the home page, and taps the dialog's views. The picture must
 * dismiss the dialog and open the first action's URL, and the close button must only dismiss it.
 * The begin button must open the login page while logged out and, after a successful login, open
 * the second action's URL. Each test starts from a fresh process, with accounts set up through
 * AccountSteps.
 */
package com.iflytek.readassistant.biz.activity;

import android.app.Activity;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.activity.newyear.AlertMessageRequester;
import com.iflytek.readassistant.biz.activity.newyear.NewYearGuideDialog;
import com.iflytek.readassistant.biz.data.bean.alert.AlertMessage;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.callback.Callback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.loadedUrl;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.session.AccountSteps.registeredElsewhere;
import static com.iflytek.readassistant.biz.session.AccountSteps.startLoggedOut;
import static com.iflytek.readassistant.biz.session.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 新年活动弹窗：服务替代下发的活动弹窗消息（cmd 1102）显示在首页上；点图片执行第一个动作，“开始答题”先要求登录再执行第二个动作，
 * 关闭只关掉弹窗
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewYearGuideTest extends FreshProcessPerTest {

    private static final String QUIZ = "http://s1.audioapp.example/activity/quiz.html";
    private static final String QUIZ_START = "http://s1.audioapp.example/activity/quiz-start.html";

    /** 像调用者一样取活动弹窗消息：只有带点击动作的那一条 */
    private static AlertMessage newYearMessage(AppDriver driver) throws Exception {
        // Holds either the result list or the error code, so the wait below ends on either outcome
        // and the next assertion shows the error code if the request failed.
        AtomicReference<Object> answer = new AtomicReference<Object>();
        new AlertMessageRequester().requestAlertMessages(new Callback<List<AlertMessage>>() {
            @Override
            public void onResult(List<AlertMessage> result, long requestId) {
                answer.set(result);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                answer.set(errorCode);
            }
        });
        // Waits up to 10000 ms of driver time for one of the callbacks to fire.
        assertTrue(driver.runUntil(() -> answer.get() != null, 10000));
        assertTrue(String.valueOf(answer.get()), answer.get() instanceof List);
        @SuppressWarnings("unchecked")
        List<AlertMessage> messages = (List<AlertMessage>) answer.get();
        // Exactly one message with two actions is expected. Per the tests below, the first action
        // serves the picture and the second serves the begin button.
        assertEquals(messages.toString(), 1, messages.size());
        assertEquals(2, messages.get(0).getActionInfoList().size());
        return messages.get(0);
    }

    private static NewYearGuideDialog show(AppDriver driver, AlertMessage message) throws Exception {
        // The dialog is built on the current top page, the home page in these tests. The same
        // message object is reused for every showing.
        NewYearGuideDialog dialog = new NewYearGuideDialog(driver.top());
        dialog.setAlertMessage(message);
        dialog.show();
        // 300 ms lets the showing finish before isShowing is asserted.
        driver.runFor(300);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    @Test
    public void pictureOpensTheFirstActionAndCloseOnlyDismisses() throws Exception {
        AppDriver driver = AppDriver.launch();
        Activity home = driver.top();
        assertTrue(home instanceof Home);
        AlertMessage message = newYearMessage(driver);

        NewYearGuideDialog dialog = show(driver, message);
        // Close must leave the same home instance on top and dismiss the dialog.
        assertSame(home, tap(driver, dialog.findViewById(R.id.new_year_guide_close_btn)));
        assertFalse(dialog.isShowing());

        // A new dialog is created because the previous one has been dismissed.
        dialog = show(driver, message);
        Activity page = tap(driver, dialog.findViewById(R.id.new_year_guide_pic_part));
        assertFalse(dialog.isShowing());
        assertEquals("BrowserActivity", name(page));
        assertEquals(QUIZ, loadedUrl(page.getWindow().getDecorView()));
    }

    @Test
    public void beginAsksForLoginThenOpensTheSecondAction() throws Exception {
        // Registers the account with the server before launch so the login below can succeed;
        // startLoggedOut after launch makes sure the app is anonymous when the begin button is
        // tapped.
        registeredElsewhere(server, "13500135000", "secret1");
        AppDriver driver = AppDriver.launch();
        startLoggedOut();
        Activity home = driver.top();
        AlertMessage message = newYearMessage(driver);

        // 没有登录：先到登录页，弹窗还在；登录后登录页关上，执行第二个动作
        NewYearGuideDialog dialog = show(driver, message);
        Activity login = tap(driver, dialog.findViewById(R.id.new_year_guide_begin_btn));
        assertEquals("PhoneLoginActivity", name(login));
        // The dialog must stay showing while the login page is on top, so that it can run the
        // second action once login succeeds.
        assertTrue(dialog.isShowing());
        type(driver, R.id.phone_login_phone_edittext, "13500135000");
        type(driver, R.id.phone_login_password_edittext, "secret1");
        tap(driver, login.findViewById(R.id.phone_login_login_btn));
        // Login closes and the browser opens only after the login request returns, so this polls
        // for up to 5000 ms until both have happened.
        assertTrue(driver.runUntil(() -> !(driver.top() instanceof PhoneLoginActivity)
                && "BrowserActivity".equals(name(driver.top())), 5000));
        assertFalse(LoginManager.getInstance().isAnonymous());
        assertFalse(dialog.isShowing());
        assertEquals(QUIZ_START, loadedUrl(driver.top().getWindow().getDecorView()));

        // 已登录：直接执行第二个动作
        assertSame(home, back(driver));
        dialog = show(driver, message);
        // Once logged in, the same button opens the browser directly with no login page in
        // between.
        Activity page = tap(driver, dialog.findViewById(R.id.new_year_guide_begin_btn));
        assertFalse(dialog.isShowing());
        assertEquals("BrowserActivity", name(page));
        assertEquals(QUIZ_START, loadedUrl(page.getWindow().getDecorView()));
    }
}
