/*
 * Tests the account tab and the other-settings screen, each test in a fresh process with the
 * Application created lazily. rowTitles walks the view tree and collects the titles of visible
 * setting rows in layout order; tests compare these with the expected lists, tap rows, and check
 * which activity, dialog, toast or hint appears. Persistence is tested by having forgetSingletons
 * drop NightModeManager and HeadsetControlManager, so that reopening the screen reads their state
 * back from storage. The help and feedback test relies on the shared server for global config and
 * a feedback handler, and briefly points HttpRequest.SERVER_PROPERTY at a stopped server.
 */
package com.iflytek.readassistant.biz.settings;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;
import server.FeedbackHandler;

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.dialogOn;
import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static com.iflytek.readassistant.biz.ShellTestSupport.loadedUrl;
import static com.iflytek.readassistant.biz.ShellTestSupport.openTab;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.setDeviceClockToNow;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.ShellTestSupport.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 账号页（首页第3个标签）和其他设置页：每行打开或切换它所说的，开关的选择在重启后仍在；帮助页和反馈
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SettingsTest extends FreshProcessPerTest {

    private static List<String> rowTitles(Activity activity) {
        List<String> titles = new ArrayList<String>();
        collectTitles(activity.getWindow().getDecorView(), titles);
        return titles;
    }

    private static void collectTitles(View view, List<String> titles) {
        // The login row uses a different layout, so its title has another id. The walk stops at
        // each setting row, so views nested inside a row are not searched, and hidden rows are
        // skipped.
        if (view instanceof AbsSettingItemView) {
            TextView title = (TextView) view.findViewById(view instanceof LoginSettingItemView
                    ? R.id.login_setting_item_name_textview : R.id.ra_setting_item_title);
            if (view.isShown()) {
                titles.add(title.getText().toString());
            }
            return;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTitles(((ViewGroup) view).getChildAt(i), titles);
            }
        }
    }

    /** 每个测试的设备时钟是现在 */
    @Before
    public void clockNow() throws Exception {
        setDeviceClockToNow();
    }

    @Test
    public void accountTabRowsOpenWhatTheyName() throws Exception {
        AppDriver driver = AppDriver.launch();
        Activity home = openTab(driver, "账号");
        assertEquals(Arrays.asList("点击登录", "推荐给好友", "复制朗读", "推送消息", "当前活动", "常见帮助", "其他设置"),
                rowTitles(home));
        // tap returns the activity the row opened; it is compared by simple class name.
        assertEquals("PhoneLoginActivity", tap(driver, LoginSettingItemView.class).getClass().getSimpleName());
        back(driver);
        press(driver, find(home.getWindow().getDecorView(), ShareAppSettingView.class));
        // No app can receive the share in this environment, so only a toast appears.
        assertEquals("没有可以分享的应用", ShadowToast.getTextOfLatestToast());
        assertEquals("CopyReadSettingActivity", tap(driver, CopyReadSettingView.class).getClass().getSimpleName());
        back(driver);

        Activity other = tap(driver, OtherSettingView.class);
        assertEquals(OtherSetActivity.class, other.getClass());
        assertEquals(Arrays.asList("夜间模式", "使用锁屏", "离线朗读", "定时关闭", "耳机控制", "绑定手机", "关于"),
                rowTitles(other));
        assertEquals("OfflineVoiceListActivity", tap(driver, OfflineSettingView.class).getClass().getSimpleName());
        back(driver);

        // 定时关闭：选"15分钟后"确定，行上显示剩下的时间；再选"不开启"
        CountDownSettingView timerRow = find(other.getWindow().getDecorView(), CountDownSettingView.class);
        press(driver, timerRow);
        Dialog timer = dialogOn(other, Dialog.class, "定时关闭");
        press(driver, findText(timer.getWindow().getDecorView(), "15分钟后"));
        press(driver, findText(timer.getWindow().getDecorView(), "确定"));
        assertEquals("15分钟后暂停朗读", ShadowToast.getTextOfLatestToast());
        // The remaining time is shown as mm:ss and starts with 14 or 15, which allows for a tick
        // having passed since choosing 15 minutes.
        String left = hint(timerRow);
        assertTrue(left, left.matches("1[45]:\\d\\d"));
        press(driver, timerRow);
        timer = dialogOn(other, Dialog.class, "定时关闭");
        press(driver, findText(timer.getWindow().getDecorView(), "不开启"));
        press(driver, findText(timer.getWindow().getDecorView(), "确定"));
        // Choosing "不开启" turns the timer off, and the row shows that label instead of a time.
        assertEquals("不开启", hint(timerRow));

        // 关于：版本号和两份协议
        Activity about = tap(driver, AboutSettingView.class);
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.ra_about_version)).getText().toString());
        for (Class<? extends CommonSettingView> row : Arrays.asList(AgreementServiceSettingView.class,
                AgreementPrivacySettingView.class)) {
            press(driver, find(about.getWindow().getDecorView(), row));
            // A null title makes dialogOn match on the CommonAgreementDialog type alone.
            Dialog agreement = dialogOn(about, CommonAgreementDialog.class, null);
            // 日间模式不压暗网页
            assertEquals(View.GONE, agreement.findViewById(R.id.view_night_shadow).getVisibility());
            String url = loadedUrl(agreement.getWindow().getDecorView());
            assertTrue(url, url.startsWith("file:///android_asset/web/agreement/"));
            // Opening the asset at the loaded path throws if the agreement page is not bundled.
            about.getAssets().open(url.substring("file:///android_asset/".length())).close();
            agreement.dismiss();
        }
    }

    private static String hint(CommonSettingView row) {
        TextView tip = (TextView) row.findViewById(R.id.ra_setting_item_tip);
        // Returns an empty string when the tip is hidden, so rows without a hint compare as "".
        return tip.isShown() ? tip.getText().toString() : "";
    }

    private static boolean switchedOn(View root, Class<? extends CommonSwitchSettingView> row) {
        // A switch's on state is its button's selected state.
        return find(root, row).findViewById(R.id.ra_setting_item_switch_btn).isSelected();
    }

    @Test
    public void switchesKeepTheirChoiceAfterRestart() throws Exception {
        AppDriver driver = AppDriver.launch();
        openTab(driver, "账号");
        View other = tap(driver, OtherSettingView.class).getWindow().getDecorView();
        assertEquals("day mode at first", false, switchedOn(other, NightModeSettingView.class));
        assertEquals("lock screen off at first", false, switchedOn(other, LockScreenSettingView.class));
        // Headset control starts enabled, which the row shows as its hint.
        assertEquals("已开启", hint(find(other, HeadsetSettingView.class)));

        press(driver, find(other, NightModeSettingView.class));
        assertTrue("night mode on", switchedOn(other, NightModeSettingView.class));
        assertTrue("night skin applied", find(other, NightModeSettingView.class)
                .findViewById(R.id.ra_setting_item_switch_btn).isEnabled());
        press(driver, find(other, LockScreenSettingView.class));
        assertTrue("lock screen on", switchedOn(other, LockScreenSettingView.class));
        // Turning lock screen on shows a permission alert, which is dismissed here.
        Dialog alert = dialogOn(driver.top(), Dialog.class, null);
        assertNotNull("asks for the lock-screen permission", alert);
        alert.dismiss();
        Activity headset = tap(driver, HeadsetSettingView.class);
        assertEquals(HeadsetSettingActivity.class, headset.getClass());
        assertTrue("headset control on at first", headset.findViewById(R.id.switch_btn).isSelected());
        press(driver, headset.findViewById(R.id.switch_btn));
        assertEquals(false, headset.findViewById(R.id.switch_btn).isSelected());
        back(driver);
        assertEquals("未开启", hint(find(other, HeadsetSettingView.class)));

        // 重启：单例重新从存储读起，重新打开页面
        back(driver);
        // Back on Home, dropping the two singletons makes the next screen reread night mode and
        // headset state from storage, as after a restart.
        forgetSingletons(NightModeManager.class, HeadsetControlManager.class);
        other = tap(driver, OtherSettingView.class).getWindow().getDecorView();
        assertTrue("night mode still on", switchedOn(other, NightModeSettingView.class));
        assertTrue("lock screen still on", switchedOn(other, LockScreenSettingView.class));
        assertEquals("未开启", hint(find(other, HeadsetSettingView.class)));

        // 再点一次回到日间模式、关掉锁屏
        press(driver, find(other, NightModeSettingView.class));
        press(driver, find(other, LockScreenSettingView.class));
        assertEquals(false, switchedOn(other, NightModeSettingView.class));
        assertEquals(false, switchedOn(other, LockScreenSettingView.class));
    }

    @Test
    public void helpPageFollowsServerConfigAndFeedbackReachesServer() throws Exception {
        AppDriver driver = AppDriver.launch();
        // 首页空闲后取回全局配置，帮助页地址由它给出
        assertTrue(driver.runUntil(() -> GlobalConfigHelper.getConfigWithMigration("operator_explain", null, null) != null,
                30000));
        openTab(driver, "账号");
        Activity help = tap(driver, HelpSettingView.class);
        assertEquals(HelpSettingActivity.class, help.getClass());
        assertEquals("http://help.example/operator/index.html", loadedUrl(help.getWindow().getDecorView()));

        Activity suggest = tapText(driver, "去反馈");
        assertEquals(ProductSuggestActivity.class, suggest.getClass());
        EditText text = (EditText) suggest.findViewById(R.id.news_suggest_edittext_suggestion);
        EditText contact = (EditText) suggest.findViewById(R.id.news_suggest_edittext_contacts);
        // Records every feedback the server receives, so the tests can count and inspect them.
        FeedbackHandler feedbacks = (FeedbackHandler) server.getHandler("feedback");

        View commit = suggest.findViewById(R.id.news_suggest_btn_commit);
        press(driver, commit);
        // Submitting empty content only shows a toast and sends nothing.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, feedbacks.getFeedbacks().size());

        text.setText("朗读时希望能调节音量");
        contact.setText("reader@mail.example");
        press(driver, commit);
        // The wait result is not asserted; the next assertion checks the toast.
        driver.runUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()), 30000);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, feedbacks.getFeedbacks().size());
        assertEquals("朗读时希望能调节音量", feedbacks.getFeedbacks().get(0).content);
        assertEquals("reader@mail.example", feedbacks.getFeedbacks().get(0).contact);
        // The content field is cleared after a successful submit.
        assertEquals("", text.getText().toString());

        // 服务连不上时提示失败，留着填写的内容
        BackendServer gone = BackendServer.start();
        // Started and then stopped, so its address has nothing listening; the finally block
        // restores the shared server's address.
        gone.stop();
        System.setProperty(HttpRequest.SERVER_PROPERTY, gone.getAddress());
        try {
            text.setText("再反馈一次");
            press(driver, commit);
            driver.runUntil(() -> "提交失败".equals(ShadowToast.getTextOfLatestToast()), 30000);
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, server.getAddress());
        }
        assertEquals("提交失败", ShadowToast.getTextOfLatestToast());
        // After the failure the typed text stays and the server still holds only one feedback.
        assertEquals("再反馈一次", text.getText().toString());
        assertEquals(1, feedbacks.getFeedbacks().size());
    }

    @Test
    public void currentActivityRowOpensTheRunningActivity() throws Exception {
        // 新装后第一次启动时取回当前活动（存入设置），之后打开的账号页就显示它
        AppDriver driver = AppDriver.launch();
        // The first launch fetches the current activity and stores it under this key in the
        // FLYSETTING settings; the wait allows up to 30 s.
        assertTrue(driver.runUntil(() -> SettingsManager.getSettings("FLYSETTING")
                .contains("com.iflytek.readassistant.listenreader.KEY_CURRENT_ACTIVITY"), 30000));
        Activity home = openTab(driver, "账号");
        CurrentActivitySettingView row = find(home.getWindow().getDecorView(), CurrentActivitySettingView.class);
        assertEquals("读书打卡周", ((TextView) row.findViewById(R.id.ra_setting_item_tip)).getText().toString());
        // tap also accepts the row view itself and returns the activity it opened.
        Activity page = tap(driver, row);
        assertEquals("BrowserActivity", page.getClass().getSimpleName());
        assertEquals("http://s1.audioapp.example/activity/reading-week.html", loadedUrl(page.getWindow().getDecorView()));
    }
}
