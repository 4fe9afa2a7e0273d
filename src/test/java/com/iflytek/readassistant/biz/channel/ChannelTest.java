/*
 * Drives the app end to end under Robolectric to check channel editing on the explore page,
 * choosing the city of the local channel, and the weather card inside that channel. Each test
 * calls launch(), which stores the driver and the explore fragment that every helper then reads.
 * Restart checks end the process and forget the ChannelDataProvider singleton before launching
 * again, so the tab order must be rebuilt at start rather than kept in memory. Helpers read the
 * edit grid by whether a cell's add icon is shown, replay a drag as raw touch events, and compare
 * the on-screen boxes of the weather card's texts.
 */
package com.iflytek.readassistant.biz.channel;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.NewProcess;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.channel.local.LocalChannelSelectActivity;
import com.iflytek.readassistant.biz.channel.ui.activity.ChannelEditActivity;
import com.iflytek.readassistant.biz.channel.ui.widget.ChannelItemView;
import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.biz.weather.ui.WeatherView;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.ShellTestSupport.views;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.open;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.selectTab;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.tabs;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 频道：资讯页的频道编辑（排序、添加，保存在后台替代，之后的应答随之改变）、本地（城市）频道的城市选择、
 * 本地频道里的天气卡片。频道和城市取自后台替代的seed/feeds.json、seed/channels.json，天气取自seed/forecasts.txt
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ChannelTest extends FreshProcessPerTest {

    /**
     * Set by launch() and replaced on every relaunch, so after NewProcess.end the helpers act on
     * the new process's app and explore fragment, never the old one.
     */
    private AppDriver driver;
    private ExploreFragment explore;

    /**
     * Must run before any helper that touches driver or explore; a test that restarts calls it a
     * second time to rebind both fields.
     */
    private void launch() throws Exception {
        driver = AppDriver.launch();
        explore = open(driver);
    }

    /** 频道编辑页的格子：我的频道（own为true）或其他频道的名称，按显示的顺序 */
    private static List<String> cells(Activity edit, boolean own) {
        // Only cells the RecyclerView has attached are read, so a channel scrolled out of the grid
        // would be missing from the list.
        List<String> names = new ArrayList<String>();
        RecyclerView grid = edit.findViewById(R.id.recycler_view);
        for (int i = 0; i < grid.getChildCount(); i++) {
            View child = grid.getChildAt(i);
            // A cell in my channels hides its add icon and a cell in other channels shows it;
            // comparing isShown() with own picks either side in one test, e.g. own=true keeps
            // cells where isShown() is false.
            if (child instanceof ChannelItemView && (((ChannelItemView) child).addIcon.isShown() != own)) {
                names.add(((ChannelItemView) child).titleView.getText().toString());
            }
        }
        return names;
    }

    private static ChannelItemView cell(Activity edit, String name) {
        // findText returns the title TextView, and its direct parent is cast to the cell, so the
        // title must sit directly inside ChannelItemView or the cast fails.
        return (ChannelItemView) findText(edit.findViewById(R.id.recycler_view), name).getParent();
    }

    /** 像用户一样长按一个频道，拖到另一个频道的位置（稍过它的中心）再松手 */
    private void drag(Activity edit, String from, String to) throws Exception {
        RecyclerView grid = edit.findViewById(R.id.recycler_view);
        View source = cell(edit, from);
        View target = cell(edit, to);
        // The gesture starts at the centre of the source cell in the grid's coordinates, which is
        // where getLeft and getTop are measured.
        float x = source.getLeft() + source.getWidth() / 2f;
        float y = source.getTop() + source.getHeight() / 2f;
        // The finger travels from the source's left edge to the target's, plus 40 px further the
        // same way, so it passes the target's centre; e.g. source left 540 and target left 360
        // give -180 - 40 = -220. Only x changes, so the target must be on the same row.
        float dx = target.getLeft() - source.getLeft() + Math.signum(target.getLeft() - source.getLeft()) * 40;
        long down = SystemClock.uptimeMillis();
        // The DOWN event must come before the long click so the grid has an open gesture to attach
        // the drag to; the later moves and UP reuse the same down time.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        source.performLongClick();
        // Gives the long press time to start the drag before any move arrives.
        driver.runFor(300);
        // Ten moves, each a tenth of dx and 50 ms later in event time; with dx = -220 the finger
        // steps 22 px left each time and ends exactly at x + dx.
        for (int i = 1; i <= 10; i++) {
            grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 50 * i, MotionEvent.ACTION_MOVE,
                    x + dx * i / 10, y, 0));
            driver.runFor(100);
        }
        // UP at the final point, 100 ms after the last move, drops the cell at the target's slot;
        // the wait after it lets the grid settle before cells() reads it.
        grid.dispatchTouchEvent(MotionEvent.obtain(down, down + 600, MotionEvent.ACTION_UP, x + dx, y, 0));
        driver.runFor(500);
    }

    /** 打开频道编辑，把其他频道中的local加到我的频道，完成；返回资讯页上这个频道的页面 */
    private View addAndOpen(String local) throws Exception {
        Activity edit = driver.click(R.id.btn_channel_edit);
        // Pressing a cell in other channels moves it into my channels; no edit mode is needed for
        // adding, unlike dragging.
        press(driver, findText(edit.findViewById(R.id.recycler_view), local));
        driver.click(R.id.finish_btn);
        // Finishing returns to the explore page, where the new channel is the last tab; selectTab
        // waits for its page.
        return selectTab(driver, explore, local);
    }

    /**
     * 频道编辑页来自资讯页的编辑按钮：点"编辑"，把"体育"拖到"科技"前面，点"完成"；资讯页的频道随之换序。
     * 重新启动应用后（取后台的频道，后台按上传的顺序应答）仍是新的顺序
     */
    @Test
    public void reorderedChannelsAreKeptAfterRestart() throws Exception {
        launch();
        // The starting order on the explore page and in the edit grid must match, which is what
        // the later reorder is compared against.
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育"), tabs(explore));
        Activity edit = driver.click(R.id.btn_channel_edit);
        assertTrue(edit instanceof ChannelEditActivity);
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育"), cells(edit, true));
        assertEquals(Arrays.asList("财经", "合肥"), cells(edit, false));

        // Dragging only works after the edit button puts the grid into edit mode.
        press(driver, edit.findViewById(R.id.edit_channel_btn));
        drag(edit, "体育", "科技");
        assertEquals(Arrays.asList("关注", "推荐", "体育", "科技"), cells(edit, true));
        // Finishing closes the edit page, so the top activity returned by click is no longer it.
        assertTrue(driver.click(R.id.finish_btn) != edit);
        assertEquals(Arrays.asList("关注", "推荐", "体育", "科技"), tabs(explore));

        // Ending the process and clearing the ChannelDataProvider singleton drops any order held
        // in memory, so the check after relaunch proves the order came back at start.
        NewProcess.end(driver);
        forgetSingletons(ChannelDataProvider.class);
        launch();
        assertEquals(Arrays.asList("关注", "推荐", "体育", "科技"), tabs(explore));
    }

    /**
     * 没有网络时编辑的频道（加入"财经"）先记下，下次启动时上传，而不是被后台的应答（还是原来的频道）盖掉
     */
    @Test
    public void channelsEditedOfflineAreUploadedAtNextStart() throws Exception {
        launch();
        ConnectivityManager connectivity =
                (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current network info is kept so it can be restored before the relaunch; a null
        // active network is what makes the app see itself offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity edit = driver.click(R.id.btn_channel_edit);
        press(driver, findText(edit.findViewById(R.id.recycler_view), "财经"));
        driver.click(R.id.finish_btn);
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育", "财经"), tabs(explore));

        NewProcess.end(driver);
        forgetSingletons(ChannelDataProvider.class);
        // The network is back before the relaunch so the stored edit can be uploaded at start; if
        // the start answer overwrote it instead, the fifth tab would be missing.
        shadowOf(connectivity).setActiveNetworkInfo(online);
        launch();
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育", "财经"), tabs(explore));
    }

    /**
     * 本地频道（从其他频道加入的"合肥"）的"切换城市"打开城市选择：没有定位时首行"定位失败"，其后城市按首字母排；
     * 选"广州"后本地频道换成广州（位置不变）并切到它；重启后后台应答的频道里也是广州
     */
    @Test
    public void localChannelSwitchesCity() throws Exception {
        launch();
        View hefei = addAndOpen("合肥");
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育", "合肥"), tabs(explore));

        // The local channel's page shows a "本地新闻" text, and tapping it opens the city picker.
        Activity select = tap(driver, findText(hefei, "本地新闻"));
        assertTrue(select instanceof LocalChannelSelectActivity);
        View list = select.findViewById(R.id.recyclerView);
        // With id 0 every shown TextView counts, so the first row is the location-failed entry and
        // the next six are the city names in list order; later rows are ignored.
        assertEquals(Arrays.asList("定位失败", "北京", "成都", "广州", "合肥", "杭州", "上海"),
                texts(list, 0).subList(0, 7));

        // Choosing a city closes the picker, so the returned top activity differs from it.
        assertTrue(tap(driver, findText(list, "广州")) != select);
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育", "广州"), tabs(explore));
        // Index 4 is the fifth tab, the slot the local channel already had, showing the app
        // switched to it.
        assertEquals(4, explore.getCurrentTab());

        NewProcess.end(driver);
        forgetSingletons(ChannelDataProvider.class);
        launch();
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育", "广州"), tabs(explore));
    }

    /**
     * 本地频道里有天气卡片：今天的气温、最高最低、天气和风，明天的最高最低和天气，文字互不遮盖；
     * 卡片的"切换城市"换成北京后，卡片是北京的（北京只有今明两天的预报）
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // 按真实的字形量出文字的位置
    public void weatherCardShowsTheCityAndChangesIt() throws Exception {
        launch();
        View hefei = addAndOpen("合肥");
        // find searches the Hefei page for the card; the assertion message names the missing card
        // if it is not there.
        WeatherView card = find(hefei, WeatherView.class);
        assertNotNull("合肥频道有天气卡片", card);
        // Values follow the id order in weather(): today's temperature, high, low and description,
        // then tomorrow's high, low and description.
        assertEquals(Arrays.asList("23℃", "26℃", "17℃", "多云·东南风·3级", "22℃", "16℃", "小雨"), weather(card));
        assertNoTextCovers(card);

        Activity select = tap(driver, card.findViewById(R.id.weather_card_change_city_btn));
        assertTrue(select instanceof LocalChannelSelectActivity);
        tap(driver, findText(select.findViewById(R.id.recyclerView), "北京"));
        // The longer wait covers the new city's feed and weather loading after the picker closes.
        driver.runFor(3000);
        // The page is read again instead of reusing hefei, because the city switch can show a
        // different page view.
        View beijing = ExploreSteps.page(explore);
        card = find(beijing, WeatherView.class);
        assertNotNull("北京频道有天气卡片", card);
        assertEquals(Arrays.asList("20℃", "24℃", "11℃", "晴·北风·4级", "25℃", "12℃", "多云"), weather(card));
        // 用户没有上拉，列表不自己一再加载更多（那样会一直提示"暂无更新"，加载中到来的天气也会被丢下）
        assertFalse(ShadowToast.showedToast("暂无更新，休息一会儿再来"));
    }

    /** 卡片上显示的文字（含"切换城市"）互不遮盖 */
    private static void assertNoTextCovers(WeatherView card) {
        // Boxes are kept for every non-empty text seen so far, so each new text is checked against
        // all earlier ones, n(n-1)/2 pairs in total.
        List<Rect> boxes = new ArrayList<Rect>();
        for (View view : views(card, new ArrayList<View>())) {
            // Empty TextViews draw nothing and are skipped, so a blank placeholder may overlap
            // without failing.
            if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
                int[] at = new int[2];
                // Window coordinates make boxes from different parent layouts comparable; getLeft
                // and getTop would be relative to each parent.
                view.getLocationInWindow(at);
                Rect box = new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
                for (Rect other : boxes) {
                    assertFalse(((TextView) view).getText() + " covers another text", Rect.intersects(box, other));
                }
                boxes.add(box);
            }
        }
        // Pins that exactly nine texts were measured, including the change-city label, so a text
        // that went empty or was not collected fails here instead of escaping the overlap check.
        assertEquals(9, boxes.size());
    }

    private static List<String> weather(WeatherView card) {
        List<String> shown = new ArrayList<String>();
        // The order of ids fixes the order of the returned strings, which the expected lists in
        // the test rely on.
        for (int id : new int[]{R.id.weather_card_today_temperature, R.id.weather_card_today_highest_temp,
                R.id.weather_card_today_lowest_temp, R.id.weather_card_today_desc,
                R.id.weather_card_tomorrow_highest_temp, R.id.weather_card_tomorrow_lowest_temp,
                R.id.weather_card_tomorrow_desc}) {
            shown.add(((TextView) card.findViewById(id)).getText().toString());
        }
        return shown;
    }
}
