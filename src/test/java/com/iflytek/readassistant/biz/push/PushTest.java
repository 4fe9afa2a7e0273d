/*
 * Drives the launched app through push history and the push switch in one long test whose steps
 * share state. It opens the account tab and taps the push-history row. It waits until the history
 * list shows titles served by the backend, opens the first one in the browser page, and then feeds
 * messages straight into PushController while counting notifications on the shadowed
 * NotificationManager. The notification posted while pushes were on is kept and its content intent
 * is sent at the end, after the switch is off. The `history` activity and the account-page `row`
 * are reused across steps, so the steps must run in this order.
 */
package com.iflytek.readassistant.biz.push;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.home.JumpActivity;
import com.iflytek.readassistant.biz.push.ui.PushHistoryActivity;
import com.iflytek.readassistant.biz.settings.PushHistorySettingView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.push.PushMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.loadedUrl;
import static com.iflytek.readassistant.biz.ShellTestSupport.openTab;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 推送消息：账号页的推送消息行打开推送历史（取自服务替代），点一条打开文章；开关关掉后不再显示推送通知，重启后仍关着；
 * 点开早间新闻的推送通知回到首页
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PushTest extends FreshProcessPerTest {

    /**
     * Walks the view tree depth-first, so titles come out in layout order; isShown drops any title
     * view that is itself hidden or sits under a hidden ancestor.
     */
    private static List<String> titles(View view) {
        List<String> titles = new ArrayList<String>();
        if (view.getId() == R.id.txtview_push_item_title && view.isShown()) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                titles.addAll(titles(((ViewGroup) view).getChildAt(i)));
            }
        }
        return titles;
    }

    /**
     * Every message built here carries the morning-news extra and the same content; only the title
     * differs, so the two messages sent below are told apart by title alone.
     */
    private static PushMessage push(String title) {
        PushMessage message = new PushMessage();
        message.setTitle(title);
        message.setContent("今天的早间新闻");
        message.setExtra("{\"notice_type\":\"morning_news\"}");
        return message;
    }

    /**
     * Counts all notifications posted so far, not just new ones; the test compares the count
     * before and after the switch is turned off.
     */
    private static int notices(Context context) {
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().size();
    }

    @Test
    public void pushHistoryShowsServerPushesAndItsSwitchStopsNotices() throws Exception {
        AppDriver driver = AppDriver.launch();
        Activity home = openTab(driver, "账号");
        PushHistorySettingView row = find(home.getWindow().getDecorView(), PushHistorySettingView.class);
        assertEquals("已开启", ((TextView) row.findViewById(R.id.ra_setting_item_tip)).getText().toString());
        Activity history = tap(driver, row);
        assertEquals(PushHistoryActivity.class, history.getClass());
        View list = history.getWindow().getDecorView();
        // The list fills asynchronously from the server, so the test polls for up to 30000 ms of
        // driver time; asserting at once would see an empty list.
        driver.runUntil(() -> !titles(list).isEmpty(), 30000);
        assertEquals(Arrays.asList("早安：五一假期出行听书指南", "睡前十分钟：雨天适合读的三本书", "世界读书日：如何养成每天听书的习惯",
                "午间小品：春天的第一场雨", "下午茶时间：五分钟了解咖啡的历史"), titles(list));

        // findViewById returns the first matching title view, so this taps the first entry of the
        // list checked above.
        Activity article = tap(driver, history.findViewById(R.id.txtview_push_item_title));
        assertEquals("BrowserActivity", article.getClass().getSimpleName());
        String url = loadedUrl(article.getWindow().getDecorView());
        assertEquals("http://h5.reader.example/article/a006.html", url);
        // Only the path of the loaded URL is kept and resolved against the local test server,
        // because the page URL names another host.
        HttpURLConnection page = (HttpURLConnection) new URL(server.getAddress() + new URL(url).getPath()).openConnection();
        assertEquals("the server has the pushed article's page", 200, page.getResponseCode());
        page.disconnect();
        back(driver);

        // 推送开着时推送通道送来的消息显示为通知
        PushController pushes = PushController.getInstance(driver.app());
        // With the switch on, onMessage returns true and exactly one notification exists
        // afterwards.
        assertTrue(pushes.onMessage(push("早间新闻")));
        assertEquals(1, notices(driver.app()));
        // Kept here because its contentIntent is sent later, after the switch has been turned off.
        Notification notice = shadowOf((NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE))
                .getAllNotifications().get(0);

        // The switch's selected state mirrors whether pushes are on; it starts selected, matching
        // the "已开启" tip read on the account page.
        View pushSwitch = history.findViewById(R.id.push_history_switch_btn);
        assertTrue(pushSwitch.isSelected());
        press(driver, pushSwitch);
        assertFalse(pushSwitch.isSelected());
        // With the switch off, the second message is refused and the count stays at 1.
        assertFalse(pushes.onMessage(push("午间新闻")));
        assertEquals(1, notices(driver.app()));
        back(driver);
        // Back on the account page, the same row view now shows the off state.
        assertEquals("未开启", ((TextView) row.findViewById(R.id.ra_setting_item_tip)).getText().toString());

        // 重新打开：开关仍关着
        history = tap(driver, row);
        // A freshly opened history page reads the switch as still off.
        assertFalse(history.findViewById(R.id.push_history_switch_btn).isSelected());

        // 点开早间新闻的通知：通知的点击意图交给推送的点击处理，回到首页
        notice.contentIntent.send();
        // Sending the saved intent starts JumpActivity; getNextStartedActivity consumes it from
        // the queue so it is not seen again.
        Intent tap = shadowOf(driver.app()).getNextStartedActivity();
        assertEquals(JumpActivity.class.getName(), tap.getComponent().getClassName());
        driver.start(tap);
        // peek, not get, leaves the forwarded intent queued so driver.follow can still start it.
        Intent started = shadowOf(driver.app()).peekNextStartedActivity();
        assertEquals("com.iflytek.readassistant.listenreader.ENTER_MORNING_NEWS_ACTION", started.getAction());
        driver.follow();
        assertEquals("Home", driver.top().getClass().getSimpleName());
    }
}
