/*
 * Scenario tests of reading, built on PlaybackScenario. Each test puts the sunny and rainy
 * articles into the list and starts reading through openPlayer, play or startAndPlayFromList. It
 * then works one control and checks player state, views, notifications or toasts. The controls
 * covered are the player page buttons and dialogs, the notification buttons, the mini bar on the
 * search page, the lock screen, headset keys, read history, and loss of network. Time passes only
 * through driver.runFor and runUntil, so every wait is a limit in simulated time. The helpers at
 * the end send a headset key, measure characters read over a period, and check sentence starts.
 */
package com.iflytek.readassistant.biz.broadcast;

import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.headset.MediaButtonReceiver;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.ui.history.ReadHistoryActivity;
import com.iflytek.readassistant.biz.broadcast.ui.lockscreen.LockScreenActivity;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.HighlightTextView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeakerChooseView;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.biz.settings.LockScreenSettingView;
import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.dependency.event.EventScreenChanged;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 朗读：从听单的播放按钮开始朗读，经通知打开播放页，播放页及其弹窗控制朗读
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PlaybackTest extends PlaybackScenario {

    /**
     * 完成条件：听单中的一篇文章从列表的播放按钮开始朗读，经通知打开播放页，正文显示且朗读位置在走，
     * 暂停、下一篇作用于它
     */
    @Test
    public void listRowPlaysAndPlayerFollowsReading() throws Exception {
        // sunny is passed first, so it is the top row and the article that starts reading.
        startAndPlayFromList(sunny, rainy);
        assertEquals("晴天", player.getCurrentTitle());

        // 通知：显示在读的标题，点它打开播放页
        View notification = notificationView();
        // notificationView runs pending service starts before reading the notification, so the
        // title shown is the current one.
        assertEquals("晴天", text(notification, R.id.media_title));
        // Clicking the root fires the notification's content intent, and follow starts the
        // activity it leads to.
        notification.findViewById(R.id.notification_root).performClick();
        driver.follow();
        Activity broadcast = driver.top();
        assertTrue(broadcast instanceof BroadcastActivity);
        assertEquals("晴天", text(broadcast, R.id.article_title));

        // 正文页：正文按句显示，朗读的句子高亮并随进度后移
        ((ViewPager) broadcast.findViewById(R.id.content_view_pager)).setCurrentItem(1);
        // Page 1 of the content pager is the sentence text, where highlighting is shown.
        driver.runFor(300);
        SeekBar seekBar = (SeekBar) broadcast.findViewById(R.id.progress_seek_bar);
        // The bar's maximum equals the text length, so progress is counted in characters.
        assertEquals(sunny.length(), seekBar.getMax());
        // The first highlighted sentence must come from the text. Reading must then move to a
        // sentence with a greater index, and progress must grow with it.
        String first = highlighted(broadcast);
        int firstProgress = seekBar.getProgress();
        assertTrue(first, sunny.contains(first) && first.length() > 0);
        assertTrue(driver.runUntil(() -> sunny.indexOf(highlighted(broadcast)) > sunny.indexOf(first), 10000));
        assertTrue(seekBar.getProgress() > firstProgress);
        // 暂停：进度不再走；再点继续
        broadcast.findViewById(R.id.play_or_pause_btn).performClick();
        driver.runFor(500);
        assertFalse(player.isPlaying());
        // When paused, the play button is not selected.
        assertFalse(broadcast.findViewById(R.id.play_or_pause_btn).isSelected());
        // Progress must not change over 2000 ms while paused. After the second click it must move
        // past the paused value.
        int paused = seekBar.getProgress();
        driver.runFor(2000);
        assertEquals(paused, seekBar.getProgress());
        broadcast.findViewById(R.id.play_or_pause_btn).performClick();
        assertTrue(driver.runUntil(() -> seekBar.getProgress() > paused, 2000));

        // 下一篇
        broadcast.findViewById(R.id.next_btn).performClick();
        // After the next button, the title changes first. The test then waits until the highlight
        // starts with the rainy text and checks that the notification shows "雨天".
        assertTrue(driver.runUntil(() -> "雨天".equals(text(broadcast, R.id.article_title)), 2000));
        assertTrue(driver.runUntil(() -> highlighted(broadcast).startsWith("明天有雨"), 10000));
        assertEquals("雨天", text(notificationView(), R.id.media_title));
    }

    /** 正文页：点一句从这句开始读，"点击朗读"引导不再显示 */
    @Test
    public void tappingSentenceReadsFromThere() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        ((ViewPager) broadcast.findViewById(R.id.content_view_pager)).setCurrentItem(1);
        driver.runFor(300);
        HighlightTextView evening = null;
        for (HighlightTextView line : lyricLines(broadcast)) {
            if (line.getText().toString().startsWith("晚上月亮")) {
                evening = line;
            }
        }
        assertNotNull(evening);
        // A down and an up event at the same point 10 ms apart make a tap on the "晚上月亮" line.
        evening.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        evening.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 5, 5, 0));
        driver.runFor(500);
        assertTrue(highlighted(broadcast).startsWith("晚上月亮"));
        SeekBar seekBar = (SeekBar) broadcast.findViewById(R.id.progress_seek_bar);
        // Progress is at or past that sentence's index, so reading restarted from it and not from
        // the earlier position.
        assertTrue(seekBar.getProgress() >= sunny.indexOf("晚上月亮"));
        assertTrue(player.isPlaying());
        assertEquals(View.GONE, broadcast.findViewById(R.id.click_read_guide_part).getVisibility());
    }

    /** 快进、后退按钮：前后约67字，落在所在句子的开头 */
    @Test
    public void seekButtonsSnapToSentenceStart() throws Exception {
        // The doubled sunny text leaves room for a forward jump that still lands inside the same
        // article.
        Activity broadcast = openPlayer(sunny + sunny, rainy);
        SeekBar seekBar = (SeekBar) broadcast.findViewById(R.id.progress_seek_bar);
        int before = seekBar.getProgress();
        broadcast.findViewById(R.id.forward_btn).performClick();
        driver.runFor(100);
        int forward = seekBar.getProgress();
        assertTrue(forward > before);
        // The forward position must directly follow a "。". After going back, the position must be
        // lower and also at a sentence start.
        assertSentenceStart(sunny + sunny, forward);
        broadcast.findViewById(R.id.backward_btn).performClick();
        driver.runFor(100);
        assertTrue(seekBar.getProgress() < forward);
        assertSentenceStart(sunny + sunny, seekBar.getProgress());
    }

    /** 换主播：选另一位在线主播并确定，播放页和通知显示新主播，朗读继续 */
    @Test
    public void speakerDialogChangesVoice() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        String before = text(broadcast, R.id.speaker_name);
        broadcast.findViewById(R.id.speaker_area).performClick();
        driver.runFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Page 0 of the settings pager lists online speakers.
        ViewPager pager = (ViewPager) dialog.findViewById(R.id.read_setting_view_pager);
        pager.setCurrentItem(0);
        driver.runFor(300);
        List<SpeakerChooseView> online = new ArrayList<SpeakerChooseView>();
        collect(pager, SpeakerChooseView.class, online);
        List<TextView> names = new ArrayList<TextView>();
        collect(online.get(0), TextView.class, names);
        TextView other = null;
        for (TextView name : names) {
            // Picks the last visible speaker name that differs from the current one. Clicking its
            // parent selects that speaker.
            if (name.getId() == R.id.speaker_name && name.isShown() && !name.getText().toString().equals(before)) {
                other = name;
            }
        }
        assertNotNull("another online speaker", other);
        String chosen = other.getText().toString();
        ((View) other.getParent()).performClick();
        driver.runFor(300);
        // The choice takes effect only on confirm. It must then show both on the page and in a
        // freshly inflated notification, and reading must continue.
        dialog.findViewById(R.id.positive_btn).performClick();
        driver.runFor(500);
        assertFalse(dialog.isShowing());
        assertEquals(chosen, text(broadcast, R.id.speaker_name));
        assertEquals(chosen, text(notificationView(), R.id.speaker_name));
        assertTrue(driver.runUntil(() -> player.isPlaying(), 2000));
    }

    /** 调语速：拖到最快并确定，语速保存，朗读明显变快 */
    @Test
    public void speedDialogChangesPace() throws Exception {
        Activity broadcast = openPlayer(sunny + sunny, rainy);
        SeekBar progress = (SeekBar) broadcast.findViewById(R.id.progress_seek_bar);
        // Characters read in 2000 ms at the default speed of 50 set by freshState.
        int slow = charsReadIn(progress, 2000);
        broadcast.findViewById(R.id.adjust_speed_btn).performClick();
        driver.runFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("调语速", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        SeekBar speedBar = (SeekBar) dialog.findViewById(R.id.view_seek_bar);
        assertEquals(50, speedBar.getProgress());
        speedBar.setProgress(100);
        dialog.findViewById(R.id.positive_btn).performClick();
        driver.runFor(500);
        assertEquals(100, BroadcastConfigHelper.getSpeed());
        assertTrue(player.isPlaying());
        int fast = charsReadIn(progress, 2000);
        // Integer arithmetic: with slow = 20, fast must exceed 30.
        assertTrue(slow + " -> " + fast, fast > slow * 3 / 2);
    }

    /** 定时关闭选"播完当前"：提示，播放页显示它，这篇读完后停下而不读下一篇 */
    @Test
    public void timerStopsAfterCurrentArticle() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        broadcast.findViewById(R.id.count_down_btn).performClick();
        driver.runFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickOption(dialog, R.id.count_down_type_name, "播完当前");
        dialog.findViewById(R.id.positive_btn).performClick();
        driver.runFor(300);
        assertEquals("播完当前暂停朗读", ShadowToast.getTextOfLatestToast());
        assertEquals("播完当前", text(broadcast, R.id.count_down_text));
        // Jumping forward shortens the wait until the article ends.
        broadcast.findViewById(R.id.forward_btn).performClick();
        // Reading must stop within 10 s. Another 5 s then confirms it does not move on to "雨天",
        // and the timer falls back to NONE and its label.
        assertTrue(driver.runUntil(() -> !player.isPlaying(), 10000));
        driver.runFor(5000);
        assertFalse(player.isPlaying());
        assertEquals("晴天", player.getCurrentTitle());
        assertEquals("定时关闭", text(broadcast, R.id.count_down_text));
        assertEquals(CountDownType.NONE, CountDownManager.getInstance().getSelectedType());
    }

    /** 播放模式选"单篇循环"：按钮显示它，读完后重读这一篇 */
    @Test
    public void playModeDialogLoopsOneArticle() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        assertEquals("顺序播放", text(broadcast, R.id.play_mode_text));
        broadcast.findViewById(R.id.play_mode_btn).performClick();
        driver.runFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        clickOption(dialog, R.id.play_mode_name, "单篇循环");
        driver.runFor(300);
        assertFalse(dialog.isShowing());
        assertEquals("单篇循环", text(broadcast, R.id.play_mode_text));
        SeekBar seekBar = (SeekBar) broadcast.findViewById(R.id.progress_seek_bar);
        broadcast.findViewById(R.id.forward_btn).performClick();
        // Progress must first reach the end of the article and then drop below it while playing,
        // which shows the same article restarted.
        assertTrue(driver.runUntil(() -> seekBar.getProgress() == sunny.length(), 10000));
        assertTrue(driver.runUntil(() -> seekBar.getProgress() < sunny.length() && player.isPlaying(), 8000));
        assertEquals("晴天", player.getCurrentTitle());
    }

    /** 播放列表：列出朗读列表、标出当前篇，点另一篇从它开始读 */
    @Test
    public void playListDialogJumpsToArticle() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        broadcast.findViewById(R.id.list_btn).performClick();
        driver.runFor(300);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title shows the number of articles, 2.
        assertEquals("播放列表（2）", ((TextView) dialog.findViewById(R.id.title_text)).getText().toString());
        List<TextView> rows = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), TextView.class, rows);
        TextView sunny = null;
        TextView rainy = null;
        for (TextView row : rows) {
            if (row.getId() == R.id.news_title) {
                if ("晴天".equals(row.getText().toString())) {
                    sunny = row;
                } else if ("雨天".equals(row.getText().toString())) {
                    rainy = row;
                }
            }
        }
        // Only the row of the article being read is selected.
        assertTrue(sunny.isSelected());
        assertFalse(rainy.isSelected());
        // Uses android.R.id.list when the dialog has it, otherwise the first ListView in the
        // window.
        ListView list = (ListView) dialog.findViewById(android.R.id.list) != null
                ? (ListView) dialog.findViewById(android.R.id.list) : findList(dialog.getWindow().getDecorView());
        // Position 1 with id 1 is the rainy row. The dialog must close and reading must switch to
        // it.
        list.performItemClick(rainy, 1, 1);
        driver.runFor(500);
        assertFalse(dialog.isShowing());
        assertTrue(driver.runUntil(() -> "雨天".equals(text(broadcast, R.id.article_title)) && player.isPlaying(), 2000));
    }

    /** 原文：打开文章详情页，播放页关闭 */
    @Test
    public void sourceButtonOpensArticlePage() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        broadcast.findViewById(R.id.source_btn).performClick();
        driver.follow();
        assertTrue(broadcast.isFinishing());
        // The activity is checked by simple name only.
        assertEquals("BrowserActivity", driver.top().getClass().getSimpleName());
    }

    /** 分享：没有装分享应用时提示 */
    @Test
    public void shareButtonWithoutShareApps() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        // Nothing installed here answers the share intent, so a toast appears instead of a
        // chooser.
        broadcast.findViewById(R.id.share_btn).performClick();
        driver.runFor(300);
        assertEquals("没有可以分享的应用", ShadowToast.getTextOfLatestToast());
    }

    /** 通知上的按钮：播放/暂停、下一篇、退出（停止朗读并移除通知） */
    @Test
    public void notificationButtonsControlPlayback() throws Exception {
        driver = new AppDriver();
        play(sunny, rainy);
        // Each notification button's intent is queued as a service start and handled only when
        // runServices delivers it. Each call to notificationView inflates new views.
        notificationView().findViewById(R.id.play_or_pause_btn).performClick();
        runServices();
        driver.runFor(300);
        assertFalse(player.isPlaying());
        notificationView().findViewById(R.id.play_next_btn).performClick();
        runServices();
        assertTrue(driver.runUntil(() -> "雨天".equals(player.getCurrentTitle()), 1000));
        // Finishing stops reading and also removes the notification, so the manager holds none.
        notificationView().findViewById(R.id.finish_btn).performClick();
        runServices();
        driver.runFor(300);
        assertFalse(player.isPlaying());
        NotificationManager manager = (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(0, shadowOf(manager).getAllNotifications().size());
    }

    /** 播报条（搜索页）：标题、进度、主播；播放/暂停、下一篇；点它打开播放页；关闭后停止并隐藏 */
    @Test
    public void miniBarOnSearchPage() throws Exception {
        driver = new AppDriver();
        play(sunny, rainy);
        // Three seconds of reading make the progress percent non-zero. The regex accepts 1 to 99
        // percent, which rejects 0% and 100%.
        driver.runFor(3000);
        // 像听单页的搜索按钮一样打开搜索页
        Activity search = driver.startAndFollow(new Intent(driver.app(), SearchActivity.class)
                .putExtra("EXTRA_SEARCH_TYPE", SearchType.article).putExtra("EXTRA_SEARCH_ENTRY", SearchEntry.document));
        View bar = search.findViewById(R.id.broadcast_bar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertEquals("晴天", text(bar, R.id.title));
        assertTrue(text(bar, R.id.progress), text(bar, R.id.progress).matches("已播[1-9][0-9]?%"));
        assertEquals(SpeakerManager.getInstance().getRecentSpeaker().getSpeakerName(), text(bar, R.id.speaker));
        // The controller area toggles between pause and resume.
        bar.findViewById(R.id.layout_broadcast_controller).performClick();
        driver.runFor(300);
        assertFalse(player.isPlaying());
        bar.findViewById(R.id.layout_broadcast_controller).performClick();
        assertTrue(driver.runUntil(() -> player.isPlaying(), 1000));
        bar.findViewById(R.id.next_btn).performClick();
        assertTrue(driver.runUntil(() -> "雨天".equals(text(bar, R.id.title)), 1000));
        // Tapping the bar opens the player. Finishing the player must return to the same search
        // activity.
        bar.performClick();
        driver.follow();
        assertTrue(driver.top() instanceof BroadcastActivity);
        driver.top().finish();
        driver.runFor(300);
        assertTrue(driver.top() == search);
        // The close part stops reading, so the player is idle and the bar is hidden.
        bar.findViewById(R.id.layout_broadcast_close_bar_part).performClick();
        driver.runFor(300);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse(player.isPlaying());
        assertTrue(player.isIdle());
    }

    /** 播报条的关闭按钮：停止朗读并隐藏，不打开播放页 */
    @Test
    public void miniBarCloseButtonStops() throws Exception {
        driver = new AppDriver();
        play(sunny, rainy);
        Activity search = driver.startAndFollow(new Intent(driver.app(), SearchActivity.class)
                .putExtra("EXTRA_SEARCH_TYPE", SearchType.article).putExtra("EXTRA_SEARCH_ENTRY", SearchEntry.document));
        View bar = search.findViewById(R.id.broadcast_bar);
        bar.findViewById(R.id.close_btn).performClick();
        // follow is called so that any activity the close button started would show up; the top
        // must still be the search page.
        driver.follow();
        assertEquals(View.GONE, bar.getVisibility());
        assertTrue(player.isIdle());
        assertTrue(driver.top() == search);
    }

    /** 锁屏：设置中打开"使用锁屏"后，朗读时灭屏打开锁屏页，显示标题和主播，可暂停 */
    @Test
    public void screenOffWhileReadingShowsLockScreen() throws Exception {
        startAndPlayFromList(sunny, rainy);
        Activity home = driver.top();
        // 设置中"其他设置"页的"使用锁屏"
        Activity settings = driver.startAndFollow(new Intent(driver.app(), OtherSetActivity.class));
        List<LockScreenSettingView> rows = new ArrayList<LockScreenSettingView>();
        collect(settings.getWindow().getDecorView(), LockScreenSettingView.class, rows);
        // Clicking the first lock-screen row turns the setting on, which getLockScreenState
        // confirms.
        rows.get(0).performClick();
        driver.runFor(300);
        assertTrue(LockScreenHelper.getLockScreenState());
        settings.finish();
        driver.runFor(300);
        // The screen-off event is posted on the MAIN bus, the same way the app delivers it.
        EventBusHelper.getBus(EventBusChannel.MAIN).post(new EventScreenChanged(Intent.ACTION_SCREEN_OFF));
        driver.follow();
        Activity lock = driver.top();
        assertTrue(lock instanceof LockScreenActivity);
        assertEquals("晴天", text(lock, R.id.article_title));
        assertEquals("主播：" + SpeakerManager.getInstance().getRecentSpeaker().getSpeakerName(), text(lock, R.id.speaker));
        lock.findViewById(R.id.play_or_pause_btn).performClick();
        driver.runFor(300);
        assertFalse(player.isPlaying());
        // 没在朗读时灭屏不打开锁屏页
        lock.finish();
        // After pausing and closing the lock screen, a second screen-off must leave the home
        // activity on top, because nothing is playing.
        driver.runFor(300);
        EventBusHelper.getBus(EventBusChannel.MAIN).post(new EventScreenChanged(Intent.ACTION_SCREEN_OFF));
        driver.follow();
        assertTrue(driver.top() == home);
    }

    /** 耳机按键：按一下暂停/继续，500毫秒内按两下下一篇；拔出耳机暂停 */
    @Test
    public void headsetKeysControlPlayback() throws Exception {
        driver = new AppDriver();
        play(sunny, rainy);
        pressHeadsetKey();
        // 600 ms is longer than the 500 ms double-press window, so a single press is handled as
        // pause.
        driver.runFor(600);
        assertFalse(player.isPlaying());
        pressHeadsetKey();
        assertTrue(driver.runUntil(() -> player.isPlaying(), 1000));
        // Two presses 200 ms apart fall inside the window, so they skip to "雨天" and reading
        // continues.
        pressHeadsetKey();
        driver.runFor(200);
        pressHeadsetKey();
        assertTrue(driver.runUntil(() -> "雨天".equals(player.getCurrentTitle()), 1000));
        assertTrue(driver.runUntil(() -> player.isPlaying(), 2000));
        // ACTION_AUDIO_BECOMING_NOISY is what the system sends when headphones are unplugged, and
        // reading must pause.
        driver.app().sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        driver.runFor(300);
        assertFalse(player.isPlaying());
    }

    /** 最近播报：列出读过的文章（最近的在前），在读的一篇标为播放中；点另一篇的播放从它开始读；清空 */
    @Test
    public void readHistoryListsAndReplays() throws Exception {
        driver = new AppDriver();
        play(sunny, rainy);
        player.next();
        // History now holds both articles, with "雨天" read most recently.
        assertTrue(driver.runUntil(() -> "雨天".equals(player.getCurrentTitle()) && player.isPlaying(), 2000));
        Activity history = driver.startAndFollow(new Intent(driver.app(), ReadHistoryActivity.class));
        ListView list = findList(history.getWindow().getDecorView());
        // Newest first: row 0 is "雨天" and row 1 is "晴天". Clicking row 1's play button goes back to
        // "晴天".
        assertEquals(2, list.getChildCount());
        assertEquals("雨天", text(list.getChildAt(0), R.id.txtview_content_title));
        assertEquals("晴天", text(list.getChildAt(1), R.id.txtview_content_title));
        list.getChildAt(1).findViewById(R.id.btn_play).performClick();
        assertTrue(driver.runUntil(() -> "晴天".equals(player.getCurrentTitle()) && player.isPlaying(), 2000));
        // The right-hand title button clears the history, and the empty-list text appears.
        history.findViewById(R.id.page_title_right_textview).performClick();
        driver.runFor(300);
        assertEquals("暂无最近播报记录", text(history, R.id.ra_error_view_text));
    }

    /** 断网时在线主播不能朗读：换下一篇提示"网络未连接"并停下，点播放也只提示 */
    @Test
    public void withoutNetworkOnlineVoiceStops() throws Exception {
        Activity broadcast = openPlayer(sunny, rainy);
        ConnectivityManager connectivity = (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        broadcast.findViewById(R.id.next_btn).performClick();
        driver.runFor(300);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        // The next article is selected and its title shown, but reading does not start with an
        // online speaker.
        assertEquals("雨天", text(broadcast, R.id.article_title));
        assertFalse(player.isPlaying());
        // The toast record is cleared so the second check sees a toast from the play click, not
        // the earlier one.
        ShadowToast.reset();
        broadcast.findViewById(R.id.play_or_pause_btn).performClick();
        driver.runFor(1000);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertFalse(player.isPlaying());
    }

    // ------------------------------------------------------------------------------------------

    /** 按一下耳机线控键 */
    private void pressHeadsetKey() {
        // 系统把按键发给用AudioManager登记的接收者
        Intent key = new Intent(Intent.ACTION_MEDIA_BUTTON).setClass(driver.app(), MediaButtonReceiver.class)
                .putExtra(Intent.EXTRA_KEY_EVENT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_HEADSETHOOK));
        // The intent is addressed to MediaButtonReceiver the way the system delivers media-button
        // keys.
        driver.app().sendBroadcast(key);
        // Idling the main looper runs the receiver at once without advancing simulated time, so
        // the caller's runFor alone sets the gap between presses.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** 一段模拟时间里读过的字数 */
    private int charsReadIn(SeekBar progress, long millis) throws Exception {
        // Progress is in characters, so the difference is the number of characters read during
        // millis of simulated time.
        int start = progress.getProgress();
        driver.runFor(millis);
        return progress.getProgress() - start;
    }


    private static void assertSentenceStart(String text, int position) {
        // A position is a sentence start when it is 0 or follows "。". Example: in "A。B", position
        // 2 passes and position 1 fails.
        assertTrue(position + " is a sentence start", position == 0 || text.charAt(position - 1) == '。');
    }
}
