/*
 * Robolectric tests that take the app from launch into Home and check four things: its tabs and
 * the remembered page, the first-run guide, the intents a running Home receives, and its start-up
 * work and desktop shortcut. Each test keeps its AppDriver in the inherited `driver` field and
 * acts like a user through tap, send, swipeLeft, back and closeAll. Each of these lets the driver
 * run or follow afterwards, so any activity started by an action is already on top when the test
 * asserts. Calling closeAll and then starting the launcher intent reopens the app in the same
 * process, which shows what Home kept in the "FLYSETTING" preferences.
 */
package com.iflytek.readassistant.biz.home.main;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.home.JumpActivity;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.biz.polyphony.manager.PolyphonyManager;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.splash.ui.SplashActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 首页：三个标签页及记住的页面，第一次打开时的新手引导，外部意图，启动时的后台工作，桌面快捷方式
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeTest extends NewProcessPerTest {

    /**
     * The trailing dot lets tests append a suffix such as "ENTER_LOGIN" to build the full action
     * name that Home routes on.
     */
    private static final String ACTION = "com.iflytek.readassistant.listenreader.";

    /** 2025-06-01 12:00 UTC */
    private static final long DEVICE_TIME = 1748779200000L;

    /**
     * This is fetched on every call rather than cached, so values Home writes after launch are
     * read back here.
     */
    private static Preferences settings() {
        return SettingsManager.getSettings("FLYSETTING");
    }

    /** B3：首页（听单：添加文章、我的听单）、听书（文件和书）、账号三页；听书页记住，下次打开首页时显示，账号页不记 */
    @Test
    public void tabsShowListsBooksAndAccountAndTheBooksPageIsRemembered() throws Exception {
        // launch() starts from the launcher and follows into Home, where outer pager index 0 is
        // the lists page.
        driver = AppDriver.launch();
        Home home = (Home) driver.top();
        ViewPager pager = home.findViewById(R.id.home_view_pager);
        assertEquals(0, pager.getCurrentItem());
        assertOnScreen("添加文章");
        assertOnScreen("晨光新闻站");
        // This switches the inner document pager, not the outer one, so the outer pager stays at
        // 0.
        tap("我的听单");
        assertEquals(1, ((ViewPager) home.findViewById(R.id.document_view_pager)).getCurrentItem());
        assertOnScreen("好空虚哇，加点文章来填满内心");

        tap("听书");
        assertEquals(1, pager.getCurrentItem());
        assertOnScreen("书架还是空的，导入本地文件或去书城看看吧");
        // Choosing the books page is saved at once under the value "novel".
        assertEquals("novel", settings().getString("key_selected_home_page_v1"));

        tap("账号");
        assertEquals(2, pager.getCurrentItem());
        assertOnScreen("复制朗读");
        assertTrue(home.findViewById(R.id.login_setting_item_name_textview).getGlobalVisibleRect(new Rect()));
        assertOnScreen("其他设置");
        // The account page is not saved, so the stored value is still "novel" while the pager
        // shows index 2.
        assertEquals("novel", settings().getString("key_selected_home_page_v1"));

        // A reopen restores the pager from the stored value: "novel" gives index 1, not the
        // default 0.
        closeAll();
        driver.startAndFollow(launcher());
        pager = driver.top().findViewById(R.id.home_view_pager);
        assertEquals(1, pager.getCurrentItem());
        assertOnScreen("书架还是空的，导入本地文件或去书城看看吧");
    }

    /**
     * B4：第一次打开首页时新手引导（4页）盖在首页上，启动意图（这里是登录）等引导结束才执行；
     * 最后一页上左滑不到屏宽的1/4时引导回原位，滑过时引导消失、登录页打开；之后的首页不再有引导
     */
    @Test
    public void firstRunGuideHoldsTheLaunchActionUntilSwipedAway() throws Exception {
        // A bare AppDriver is used so that the very first Home starts directly with the login
        // action instead of through the launcher.
        driver = new AppDriver();
        driver.startAndFollow(new Intent(driver.app(), Home.class).setAction(ACTION + "ENTER_LOGIN")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        Home home = (Home) driver.top();
        View guide = home.findViewById(R.id.user_guide_view);
        assertTrue(guide.isShown());
        ViewPager guidePager = guide.findViewById(R.id.viewpager_userguide);
        assertEquals(4, guidePager.getAdapter().getCount());
        // The flag is already true while the guide is still on screen, so a later Home does not
        // show it again.
        assertTrue(settings().getBoolean("com.iflytek.readassistant.listenreader.KEY_USER_GUIDE_SHOWN", false));

        // This jumps to the last of the 4 pages without animation; runFor lets layout settle so
        // getWidth is not 0.
        guidePager.setCurrentItem(3, false);
        driver.runFor(100);
        int width = guide.getWidth();
        // A tenth of the width is under the quarter threshold: with a 720px guide the swipe is
        // 72px against 180px, so the guide snaps back and the login stays held.
        swipeLeft(guidePager, width / 10);
        assertTrue(guide.isShown());
        assertSame(home, driver.top());
        // Half the width (360px for a 720px guide) passes the quarter, so the guide is removed
        // from the hierarchy and only then does the held login intent run.
        swipeLeft(guidePager, width / 2);
        assertNull(home.findViewById(R.id.user_guide_view));
        assertTrue(driver.runUntil(() -> driver.top() instanceof PhoneLoginActivity, 1000));

        closeAll();
        driver.startAndFollow(launcher());
        assertTrue(driver.top() instanceof Home);
        assertNull(driver.top().findViewById(R.id.user_guide_view));
    }

    /**
     * B5：首页在运行时收到的意图（交给它的onNewIntent）：分享后回到"我的听单"的分享标签、复制朗读设置、
     * 离线发音人（下载通知的意图）、协议（broadcast：按文章id取文章并播报，进入播报页）、有播报内容时进入播报页；
     * 没有网络时按文章id播报只提示
     */
    @Test
    public void homeRoutesTheIntentsItReceives() throws Exception {
        // Each route below starts from this Home instance, and back() returns to it between
        // routes.
        driver = AppDriver.launch();
        Home home = (Home) driver.top();
        ViewPager documentPager = home.findViewById(R.id.document_view_pager);
        assertEquals(0, documentPager.getCurrentItem());
        // send() delivers this to the running Home rather than a new one, so the same instance
        // stays on top and its onNewIntent switches pages.
        send(new Intent(driver.app(), Home.class).setAction(ACTION + "ACTION_ENTER_SHARE")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        assertSame(home, driver.top());
        assertEquals(1, documentPager.getCurrentItem());
        // The lookup is scoped to documentPager's descendants, so it finds the nested share-tab
        // pager and not the outer pager that uses the same id.
        assertEquals(1, ((ViewPager) documentPager.findViewById(R.id.home_view_pager)).getCurrentItem());

        // An action-only intent works here because send() sets the package, which keeps resolution
        // inside the app.
        send(new Intent(ACTION + "ENTER_COPYREAD"));
        assertTrue(driver.top() instanceof CopyReadSettingActivity);
        // Finishing back to Home keeps later assertions from seeing a leftover page on top.
        back(home);

        send(new Intent(ACTION + "ENTER_OFFLINE_SETTING")
                .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
        assertTrue(driver.top() instanceof OfflineVoiceListActivity);
        back(home);

        // The article is fetched from the backend asynchronously, so the test polls for up to
        // 3000ms instead of asserting at once.
        ProtocolDispatcher.getInstance().dispatch("broadcast", Collections.singletonMap("articleId", "a001"));
        assertTrue(driver.runUntil(() -> driver.top() instanceof BroadcastActivity, 3000));
        assertEquals("春天的第一场雨", DocumentBroadcastController.getInstance().getCurrentReadable().getTitle());
        back(home);

        send(new Intent(ACTION + "ENTER_BROADCAST_ACTIVITY"));
        assertTrue(driver.top() instanceof BroadcastActivity);
        back(home);

        // 没有网络时按文章id播报只提示，不取文章
        ConnectivityManager connectivity = (ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports "no connection"; the following broadcast
        // request must then only show a toast and leave Home on top.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        send(new Intent(driver.app(), Home.class).setAction(ACTION + "URL_SCHEME_ENTER_BROADCAST")
                .putExtra("articleId", "a002"));
        assertSame(home, driver.top());
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
    }

    /**
     * B6：首页打开时的后台工作：第一次申请定位权限（只申请一次）、取多音字规则、取推荐站点
     */
    @Test
    public void homeStartAsksForLocationOnceAndFetchesRulesAndSites() throws Exception {
        // 新进程里还没有多音字规则（之前的测试取到的规则和未完成的请求都不算）
        forgetSingletons(PolyphonyManager.class);
        // 设备时钟不在1970年（Robolectric的框架时钟从那里起算，"今天已取过"的判断会把从没取过当成今天取过）
        SystemClock.setCurrentTimeMillis(DEVICE_TIME);
        // Launching here triggers the permission request and the fetches of the rules and the
        // sites.
        driver = AppDriver.launch();
        // lastPermissionAnswer records the permissions the app asked for during this launch.
        assertTrue(driver.lastPermissionAnswer().contains(Manifest.permission.ACCESS_FINE_LOCATION));
        assertTrue(settings().getBoolean("HAVE_APPLIED_LOCATION_PERMISSION", false));
        assertOnScreen("晨光新闻站");
        // A last-update time above 0 marks a completed rules fetch; the fetch is asynchronous, so
        // the test polls for up to 3000ms.
        assertTrue(driver.runUntil(() -> settings().getLong(
                "com.iflytek.readassistant.listenreader.KEY_POLYPHONY_LAST_UPDATE_TIME") > 0, 3000));
        // The fetched rules rewrite the polyphonic characters in the sentence; an empty list is
        // passed as the second argument.
        assertEquals("去银航航长家", PolyphonyManager.getInstance().replacePolyphony("去银行行长家",
                new ArrayList<>()));

        closeAll();
        // A fresh driver starts with an empty permission record, so "" below proves the second
        // launch asked for nothing after the stored flag.
        AppDriver second = new AppDriver();
        second.startAndFollow(launcher());
        driver = second;
        assertTrue(driver.top() instanceof Home);
        assertEquals("", second.lastPermissionAnswer());
    }

    /**
     * A4：第一次打开首页时向桌面发一次添加快捷方式的广播，快捷方式打开JumpActivity：
     * 首页在运行时回到首页，否则从开屏页启动
     */
    @Test
    public void firstHomeAddsShortcutOnceAndTheShortcutReturnsToHome() throws Exception {
        driver = AppDriver.launch();
        Activity home = driver.top();
        // Only the desktop's INSTALL_SHORTCUT broadcasts are counted, and exactly one is expected
        // after the first Home.
        List<Intent> shortcuts = shortcutBroadcasts();
        assertEquals(1, shortcuts.size());
        assertEquals(driver.app().getString(R.string.readassistant_app),
                shortcuts.get(0).getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        Intent target = shortcuts.get(0).getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(JumpActivity.class.getName(), target.getComponent().getClassName());

        // With Home running, JumpActivity forwards to Home and the existing instance stays on top.
        assertEquals(Home.class.getName(), launchShortcut(target));
        assertSame(home, driver.top());

        closeAll();
        // After closeAll no Home is running, so JumpActivity opens SplashActivity, which then
        // leads on to Home.
        assertEquals(SplashActivity.class.getName(), launchShortcut(target));
        assertTrue(driver.top() instanceof Home);
        // The count is still 1: the shadow keeps every broadcast sent in the process, so a second
        // Home sent none.
        assertEquals(1, shortcutBroadcasts().size());
    }

    /** 像桌面一样打开快捷方式：JumpActivity创建后返回它打开的页面，再跟随下去 */
    private String launchShortcut(Intent target) throws Exception {
        // A copy of the intent is started so that addFlags does not change the shortcut intent,
        // which is reused on the second call.
        driver.app().startActivity(new Intent(target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // peek does not consume the recorded start, so this waits, for up to 300ms, until the next
        // recorded start is the page JumpActivity forwarded to, not JumpActivity itself.
        assertTrue(driver.runUntil(() -> shadowOf(driver.app()).peekNextStartedActivity() != null
                && !JumpActivity.class.getName().equals(
                shadowOf(driver.app()).peekNextStartedActivity().getComponent().getClassName()), 300));
        // The class name is read before follow(), which consumes the recorded start.
        String opened = shadowOf(driver.app()).peekNextStartedActivity().getComponent().getClassName();
        // The result is not asserted; this only gives the splash-to-Home chain up to 2000ms before
        // follow carries it on.
        driver.runUntil(() -> driver.top() instanceof Home, 2000);
        driver.follow();
        return opened;
    }

    private List<Intent> shortcutBroadcasts() {
        // The shadow lists every broadcast the app sent since process start, so counts build up
        // across reopens.
        List<Intent> shortcuts = new ArrayList<>();
        for (Intent intent : shadowOf(driver.app()).getBroadcastIntents()) {
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(intent.getAction())) {
                shortcuts.add(intent);
            }
        }
        return shortcuts;
    }

    /** 像其他应用或通知一样发意图，首页在运行时交给它 */
    private void send(Intent intent) throws Exception {
        // NEW_TASK is needed because the start comes from the application context; setPackage
        // keeps implicit actions inside the app.
        driver.app().startActivity(intent.setPackage(driver.app().getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // follow() turns the recorded start into a running activity, or into a new intent for the
        // running Home.
        driver.follow();
    }

    private void back(Activity home) throws Exception {
        // Each finish gets 100ms to complete before the top is checked again, so pages stacked
        // above Home are closed one by one.
        while (driver.top() != home) {
            driver.top().finish();
            driver.runFor(100);
        }
    }

    private void closeAll() throws Exception {
        // The loop ends only when no activity is left, which the reopen tests rely on to start
        // cold.
        while (driver.top() != null) {
            driver.top().finish();
            driver.runFor(100);
        }
    }

    /**
     * This is the same MAIN/LAUNCHER intent the desktop sends, so the reopen goes through the
     * app's normal entry point.
     */
    private Intent launcher() {
        return new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(driver.app().getPackageName());
    }

    private void tap(String text) throws Exception {
        // Labels are often plain TextViews, so the loop climbs to the nearest ancestor with a
        // click listener and clicks that.
        View view = findText(driver.top().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        driver.follow();
    }

    /**
     * 文字显示在屏幕上（不是在屏幕外的页里）。先像系统一样画一遍界面：Robolectric不画，翻页控件点标签后的平滑滚动在画时才走完
     */
    private void assertOnScreen(String text) {
        View decor = driver.top().getWindow().getDecorView();
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        View view = findText(driver.top().getWindow().getDecorView(), text);
        assertNotNull(text, view);
        // isShown alone is still true for text in a neighbouring pager page; getGlobalVisibleRect
        // is false when the page is clipped off screen.
        assertTrue(text, view.isShown() && view.getGlobalVisibleRect(new Rect()));
    }

    private static View findText(View root, String text) {
        // The search is depth-first and takes the first match in child order. It requires exact
        // text, a shown view and a visible rect, so copies of a label on off-screen pages are
        // skipped.
        if (root instanceof TextView && root.isShown() && text.contentEquals(((TextView) root).getText())
                && root.getGlobalVisibleRect(new Rect())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** 手指在view上从右边向左滑过distance像素再抬起 */
    private void swipeLeft(View view, int distance) throws Exception {
        long down = SystemClock.uptimeMillis();
        // The finger starts 10px inside the right edge, at half height, so the whole distance
        // stays inside the view for any swipe shorter than the width.
        float x = view.getWidth() - 10;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Five MOVE events split the distance evenly, 10ms apart; for 72px each step is 14.4px,
        // and UP comes at 60ms at the final x.
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, MotionEvent.ACTION_MOVE,
                    x - distance * i / 5f, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 60, MotionEvent.ACTION_UP,
                x - distance, y, 0));
        // runFor lets the pager settle back or the guide finish dismissing before the caller
        // asserts.
        driver.runFor(100);
    }
}
