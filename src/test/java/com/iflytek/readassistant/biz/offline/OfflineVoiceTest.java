/*
 * Exercises offline reading through the settings row and the offline voice list, reusing
 * PlaybackScenario for playback. The first test opens the list from the settings page and confirms
 * a download for row 1. It waits for that row's button to change from download to use, selects it,
 * then removes the active network and plays. The second confirms two downloads back to back and
 * checks that both finish. Button labels are read as text, so the rendered row state is what gets
 * checked.
 */
package com.iflytek.readassistant.biz.offline;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.broadcast.PlaybackScenario;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.offline.ui.OfflineVoiceListActivity;
import com.iflytek.readassistant.biz.settings.OfflineSettingView;
import com.iflytek.readassistant.biz.settings.OtherSetActivity;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 离线朗读：设置中的"离线朗读"列出离线主播，确认后下载离线引擎的通用资源和主播资源并安装，之后可以使用它，
 * 用离线主播时不联网也能朗读
 */
public class OfflineVoiceTest extends PlaybackScenario {

    @Test
    public void downloadAndUseOfflineVoice() throws Exception {
        driver = new AppDriver();
        // 设置中"其他设置"页的"离线朗读"
        Activity settings = driver.startAndFollow(new Intent(driver.app(), OtherSetActivity.class));
        List<OfflineSettingView> rows = new ArrayList<OfflineSettingView>();
        // The settings row is found by scanning the whole decor view tree for OfflineSettingView
        // instances rather than by id, and the first match is clicked.
        collect(settings.getWindow().getDecorView(), OfflineSettingView.class, rows);
        rows.get(0).performClick();
        driver.follow();
        Activity list = driver.top();
        assertTrue(list instanceof OfflineVoiceListActivity);
        ListView speakers = (ListView) list.findViewById(R.id.lstview_offline_voices);
        // The list must render five children, and children 1 to 4 must all offer download before
        // anything has been fetched.
        assertEquals(5, speakers.getChildCount());
        for (int i = 1; i < 5; i++) {
            assertEquals("下载", text(speakers.getChildAt(i), R.id.btn_offline_speaker_action));
        }
        String name = text(speakers.getChildAt(1), R.id.txtview_offline_speaker_name);

        // 下载前确认会用流量
        speakers.getChildAt(1).findViewById(R.id.btn_offline_speaker_action).performClick();
        // Gives the confirmation dialog 200 ms of looper time to appear before it is read.
        driver.runFor(200);
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("离线语音包需要下载，将消耗一定流量，确定下载吗？", text(confirm.getWindow().getDecorView(), R.id.dialog_message));
        confirm.findViewById(R.id.positive_btn).performClick();
        // Download and install get up to 10000 ms; only the confirmed row changes, and row 2 must
        // still offer download.
        assertTrue(driver.runUntil(() -> "使用".equals(text(speakers.getChildAt(1), R.id.btn_offline_speaker_action)), 10000));
        assertTrue(OfflineSpeakerSupport.isSupported());
        assertEquals("下载", text(speakers.getChildAt(2), R.id.btn_offline_speaker_action));

        // 使用：成为当前主播
        speakers.getChildAt(1).findViewById(R.id.btn_offline_speaker_action).performClick();
        driver.runFor(200);
        assertEquals("使用中", text(speakers.getChildAt(1), R.id.btn_offline_speaker_action));
        assertEquals(name, SpeakerManager.getInstance().getRecentSpeaker().getSpeakerName());
        assertTrue(OfflineSpeakerSupport.isOfflineEnabled());

        // 断网后用离线主播朗读
        ConnectivityManager connectivity = (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With a null active network there is no connection, so playback can succeed only through
        // the offline voice chosen above.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        play(sunny, rainy);
        assertTrue(player.isPlaying());
    }

    @Test
    public void downloadTwoVoicesWhileCommonResourceInstalls() throws Exception {
        driver = new AppDriver();
        Activity list = driver.startAndFollow(new Intent(driver.app(), OfflineVoiceListActivity.class));
        ListView speakers = (ListView) list.findViewById(R.id.lstview_offline_voices);
        for (int i = 1; i <= 2; i++) {
            speakers.getChildAt(i).findViewById(R.id.btn_offline_speaker_action).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        }
        // The result of this wait is not asserted; the two asserts below report which row failed
        // to finish.
        driver.runUntil(() -> "使用".equals(text(speakers.getChildAt(1), R.id.btn_offline_speaker_action))
                && "使用".equals(text(speakers.getChildAt(2), R.id.btn_offline_speaker_action)), 10000);
        assertEquals("使用", text(speakers.getChildAt(1), R.id.btn_offline_speaker_action));
        assertEquals("使用", text(speakers.getChildAt(2), R.id.btn_offline_speaker_action));
    }
}
