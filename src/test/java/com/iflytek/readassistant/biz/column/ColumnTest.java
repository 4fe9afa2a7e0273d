/*
 * Exercises the column section of the recommend feed, the banner jump link, day-listen batches and
 * the hot theme card, checking both the lists shown and what the broadcast controller plays.
 * recommendFeed launches the app, captures the controller and opens the explore page; the @After
 * step stops that controller when a test captured it. The @Before step gives every MediaPlayer a
 * fixed two-second length, which the timed waits around the introduction depend on. Views on
 * pushed activities are found by text and then climbed to their enclosing item view to reach the
 * play buttons.
 */
package com.iflytek.readassistant.biz.column;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonAudioReadable;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView;
import com.iflytek.readassistant.biz.column.ui.ColumnEntryView;
import com.iflytek.readassistant.biz.column.ui.ColumnHistoryActivity;
import com.iflytek.readassistant.biz.column.ui.ColumnView;
import com.iflytek.readassistant.biz.column.ui.daylisten.DayListenActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleActivity;
import com.iflytek.readassistant.biz.column.ui.daylisten.detail.DayListenArticleView;
import com.iflytek.readassistant.biz.column.ui.hot.ColumnHotThemeCardView;
import com.iflytek.readassistant.biz.column.ui.hot.theme.ColumnHotThemeDetailActivity;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.listenreader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.open;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.page;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.selectTab;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 栏目：推荐频道里的栏目专区（往期、排行、随时听）、横幅的跳转协议、热门主题卡片，打开后播放。
 * 栏目、往期、排行、随时听和主题的内容来自后台替代的seed/columns.json（文章为seed/articles.json中的）
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ColumnTest extends FreshProcessPerTest {

    private AppDriver driver;
    /**
     * Stays null in a test that never calls recommendFeed, such as the hot theme test, which is
     * why stopPlaying checks it.
     */
    private DocumentBroadcastController player;

    /**
     * Runs before each test; the second MediaInfo argument of 0 means no preparation delay, so the
     * 2000 ms length alone decides when the introduction ends.
     */
    @Before
    public void introAudioPlaysTwoSeconds() throws Exception {
        // 栏目的介绍音频（后台替代生成的两秒WAV）像真的一样放两秒
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
    }

    /**
     * stop(true) ends whatever the test left playing; the null check covers tests that never
     * captured the controller.
     */
    @After
    public void stopPlaying() {
        if (player != null) {
            player.stop(true);
        }
    }

    /** 启动应用，打开资讯页；返回当前频道（推荐）的页面 */
    private View recommendFeed() throws Exception {
        driver = AppDriver.launch();
        // Captured once right after launch so every assertion reads the same controller instance.
        player = DocumentBroadcastController.getInstance();
        ExploreFragment explore = open(driver);
        return page(explore);
    }

    /**
     * Climbs parents until one is of the type; the root's parent is not a View, so the walk ends
     * at null and the cast returns null when no ancestor matches.
     */
    private static <T extends View> T ancestor(View view, Class<T> type) {
        View current = view;
        while (current != null && !type.isInstance(current)) {
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return type.cast(current);
    }

    /** 栏目卡片上文章的播放按钮 */
    private void playArticle(View root, String title) throws Exception {
        // The title text is found first and the press goes to the play wrapper of its enclosing
        // article row, not to the title.
        View row = findText(root, title);
        press(driver, ancestor(row, ColumnArticleItemView.class)
                .findViewById(R.id.layout_column_article_item_play_wrapper));
    }

    /**
     * 栏目专区列出服务端的栏目；点"早间新闻"打开往期（新的在前，每期是当天的文章），"播放全部"从这一期的第一篇播放整期，
     * 点某篇的播放按钮从这篇播放，再点暂停
     */
    @Test
    public void columnEntryOpensBackIssuesThatPlay() throws Exception {
        View feed = recommendFeed();
        ColumnEntryView entry = find(feed, ColumnEntryView.class);
        assertNotNull("推荐频道有栏目专区", entry);
        assertEquals(Arrays.asList("早间新闻", "晚间精选", "热文排行", "随时听"),
                texts(entry, R.id.txtview_column_entry_title));

        Activity history = tap(driver, findText(entry, "早间新闻"));
        assertTrue(history instanceof ColumnHistoryActivity);
        View root = history.getWindow().getDecorView();
        // The first entry is the column's own title, followed by the issues newest first.
        assertEquals(Arrays.asList("早间新闻", "05月08日", "05月07日", "05月06日"),
                texts(history.findViewById(R.id.content_list_view), R.id.txtview_column_title));
        // The 7 May issue is reached by climbing from its date label to the enclosing ColumnView,
        // so its article list and play-all button are scoped to that issue.
        ColumnView may7 = ancestor(findText(root, "05月07日"), ColumnView.class);
        assertEquals(Arrays.asList("国内航线暑运计划公布", "全民健身日活动预告", "巢湖边新开的骑行绿道"),
                texts(may7, R.id.txtview_column_article_item_title));

        // 先放栏目的介绍音频，放完接着读这一期的第一篇
        press(driver, may7.findViewById(R.id.btn_column_play_all));
        // Right after play-all the introduction is set, before any article has started.
        assertEquals("早间新闻", player.getIntroduction().getTitle());
        // 2500 ms is past the 2000 ms introduction, so by now the first article is reading.
        driver.runFor(2500);
        assertTrue(player.isPlaying());
        assertEquals("国内航线暑运计划公布", player.getCurrentTitle());
        // Three readables are the three articles of that one issue, not every issue on the page.
        assertEquals(3, player.getReadableCount());
        assertEquals(BroadcastType.COLUMN_ALL, player.getBroadcastType());

        playArticle(root, "存款利率下调意味着什么");
        assertTrue(player.isPlaying());
        assertEquals("存款利率下调意味着什么", player.getCurrentTitle());
        // Playing a single article from another issue gives a queue of two with it at index 1.
        assertEquals(Arrays.asList(2, 1), Arrays.asList(player.getReadableCount(), player.getCurrentIndex()));
        // Pressing the same play button again pauses playback.
        playArticle(root, "存款利率下调意味着什么");
        assertFalse(player.isPlaying());
    }

    /**
     * 推荐频道横幅"本周热门栏目"的动作是跳转协议jump?location=column_rank：打开排行，按收听数排、显示更新时间，
     * "播放全部"从第一篇播放整个排行
     */
    @Test
    public void bannerJumpLinkOpensTheRankThatPlays() throws Exception {
        View feed = recommendFeed();
        // The banner is found by its text; tapping it follows the jump link and opens the rank
        // page.
        Activity rank = tap(driver, findText(feed, "本周热门栏目：早间新闻"));
        assertTrue(rank instanceof RankArticleActivity);
        View root = rank.getWindow().getDecorView();
        assertEquals("热文排行", texts(root, R.id.txtview_column_title).get(0));
        // Only the first date and time labels are read, the header of the newest rank.
        assertEquals(Arrays.asList("05月08日", "08:00更新"), Arrays.asList(
                texts(root, R.id.rank_article_update_date_text).get(0),
                texts(root, R.id.rank_article_update_time_text).get(0)));
        List<String> titles = texts(root, R.id.txtview_column_article_item_title);
        assertEquals(Arrays.asList("如何养成每天听书的习惯", "气象台发布今夏首个高温提醒", "多地启动夏季用电高峰保障"),
                titles.subList(0, 3));

        press(driver, findText(root, "播放全部"));
        assertTrue(player.isPlaying());
        assertEquals("如何养成每天听书的习惯", player.getCurrentTitle());
        // Play-all queues every article the rank page shows, so the count equals the number of
        // shown titles.
        assertEquals(titles.size(), player.getReadableCount());
    }

    /** 栏目介绍没有音频地址（栏目没有介绍音频）时不放介绍，"播放全部"直接读排行的文章 */
    @Test
    public void introductionWithoutAudioGoesStraightToArticles() throws Exception {
        View feed = recommendFeed();
        Activity rank = tap(driver, findText(find(feed, ColumnEntryView.class), "热文排行"));
        // An introduction with an empty audio address replaces the one the rank page set, so
        // play-all must skip it and read straight away.
        CommonAudioReadable introduction = new CommonAudioReadable();
        introduction.setTitle("热文排行");
        introduction.setAudioUrl("");
        player.setIntroduction(introduction);
        press(driver, findText(rank.getWindow().getDecorView(), "播放全部"));
        // Waits up to 6 seconds for the current readable to report progress, which shows the
        // article itself started reading.
        assertTrue(driver.runUntil(() -> player.getCurrentReadable().getProgress() > 0, 6000));
        assertEquals("如何养成每天听书的习惯", player.getCurrentTitle());
    }

    /**
     * 随时听列出服务端的内容包；选"3分钟"得到一批文章（各显示朗读时长，合计不超过3分钟），点文章从它播放，"换一批"换成后面的文章
     */
    @Test
    public void dayListenPlaysABatchAndChangesIt() throws Exception {
        View feed = recommendFeed();
        Activity dayListen = tap(driver, findText(find(feed, ColumnEntryView.class), "随时听"));
        assertTrue(dayListen instanceof DayListenActivity);
        // The package labels are minute counts shown as bare numbers.
        assertEquals(Arrays.asList("1", "3", "5"),
                texts(dayListen.getWindow().getDecorView(), R.id.day_listen_time_text));

        Activity batch = tap(driver, findText(dayListen.getWindow().getDecorView(), "3"));
        assertTrue(batch instanceof DayListenArticleActivity);
        View root = batch.getWindow().getDecorView();
        List<String> first = texts(root, R.id.day_listen_article_item_title_textview);
        assertFalse(first.isEmpty());
        // 每篇显示服务给出的朗读时长，合计不超过3分钟
        int seconds = 0;
        for (String time : texts(root, R.id.day_listen_article_item_time_textview)) {
            // Each time is mm:ss and never 00:00, so every article contributes some duration.
            assertTrue(time, time.matches("\\d\\d:\\d\\d") && !"00:00".equals(time));
            // Minutes and seconds are summed as seconds, e.g. "01:05" adds 1 * 60 + 5 = 65.
            seconds += Integer.parseInt(time.substring(0, 2)) * 60 + Integer.parseInt(time.substring(3));
        }
        // 180 seconds is the three minutes of the chosen package.
        assertTrue(String.valueOf(seconds), seconds > 0 && seconds <= 180);
        String last = first.get(first.size() - 1);
        // The last article is played through its row's play part, so playback starts at that
        // article, not the first.
        press(driver, ancestor(findText(root, last), DayListenArticleView.class)
                .findViewById(R.id.day_listen_article_item_play_part));
        assertTrue(player.isPlaying());
        assertEquals(last, player.getCurrentTitle());

        press(driver, findText(root, "换一批"));
        // 新的一批到来之前列表不变（机器忙时请求要久一些）
        driver.runUntil(() -> !first.equals(texts(root, R.id.day_listen_article_item_title_textview)), 5000);
        List<String> second = texts(root, R.id.day_listen_article_item_title_textview);
        assertFalse(second.isEmpty());
        // No title is shared, so "换一批" gave the next articles rather than reshuffling the same
        // ones.
        assertTrue(first + " / " + second, Collections.disjoint(first, second));
    }

    /**
     * 没有网络时打开栏目（随时听）显示"网络未连接"和重试；有网络后点重试，列出内容包
     */
    @Test
    public void columnOpenedOfflineRetries() throws Exception {
        View feed = recommendFeed();
        ConnectivityManager connectivity =
                (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept for the retry; a null active network makes the app see
        // itself offline.
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity dayListen = tap(driver, findText(find(feed, ColumnEntryView.class), "随时听"));
        View root = dayListen.getWindow().getDecorView();
        assertEquals(Arrays.asList("网络未连接"), texts(root, R.id.ra_error_view_text));
        // While offline no package labels are shown, only the error view.
        assertTrue(texts(root, R.id.day_listen_time_text).isEmpty());

        shadowOf(connectivity).setActiveNetworkInfo(online);
        // The network is restored before pressing retry, so the retry reloads the packages and the
        // error text goes away.
        press(driver, dayListen.findViewById(R.id.ra_error_view_refresh_btn));
        assertEquals(Arrays.asList("1", "3", "5"), texts(root, R.id.day_listen_time_text));
        assertTrue(texts(root, R.id.ra_error_view_text).isEmpty());
    }

    /**
     * 科技频道第一次推荐带热门主题卡片；点"春日读书"打开主题页：主题信息和它的文章（新的在前）
     */
    @Test
    public void hotThemeCardOpensTheTheme() throws Exception {
        // This test skips recommendFeed, so player stays null and stopPlaying does nothing.
        driver = AppDriver.launch();
        ExploreFragment explore = open(driver);
        // The theme card comes with the tech channel's first recommendation, so the channel is
        // opened fresh after launch.
        View tech = selectTab(driver, explore, "科技");
        ColumnHotThemeCardView card = find(tech, ColumnHotThemeCardView.class);
        assertNotNull("科技频道有热门主题卡片", card);
        assertEquals(Arrays.asList("春日读书", "运动健康", "数码生活"),
                texts(card, R.id.special_card_item_title_textview));

        Activity theme = tap(driver, findText(card, "春日读书"));
        assertTrue(theme instanceof ColumnHotThemeDetailActivity);
        View root = theme.getWindow().getDecorView();
        assertEquals("春日读书", texts(root, R.id.immerse_title_1).get(0));
        // The theme page's articles, newest first, are read from its own list view by their title
        // id.
        assertEquals(Arrays.asList("雨天适合读的三本书", "城市公园里的鸟类观察", "如何养成每天听书的习惯", "春天的第一场雨"),
                texts(theme.findViewById(R.id.special_detail_article_list_view), R.id.txtview_content_title));
    }
}
