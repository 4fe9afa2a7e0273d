/*
 * Opens the player through openPlayer with two articles and opens the background-music dialog. It
 * takes one track through selection, volume change, pause and resume, and deselection, checking
 * the dialog's views together with BgMusicManager and player state. musicRow and findRoot find a
 * row by its title text and then climb to the row's root id, so the test depends on those layout
 * ids.
 */
package com.iflytek.readassistant.biz.bgmusic;

import android.app.Activity;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.biz.bgmusic.request.BgMusicManager;
import com.iflytek.readassistant.biz.broadcast.PlaybackScenario;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 背景音乐：播放页的"背景音乐"列出服务端的音乐，选中的一首下载后在朗读时播放，随朗读暂停和继续
 */
public class BgMusicTest extends PlaybackScenario {

    @Test
    public void chosenMusicPlaysUnderReading() throws Exception {
        // 下载的音乐文件能被播放器打开（一分钟长）
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        Activity broadcast = openPlayer(sunny, rainy);
        assertEquals(View.VISIBLE, broadcast.findViewById(R.id.background_music_hint).getVisibility());
        broadcast.findViewById(R.id.background_music_btn).performClick();
        driver.runFor(300);
        // Opening the dialog hides the hint and also turns off shouldShowHint, so the hint stays
        // hidden later.
        assertEquals(View.GONE, broadcast.findViewById(R.id.background_music_hint).getVisibility());
        assertFalse(BgMusicManager.getInstance().shouldShowHint());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The track list is loaded asynchronously. The test waits up to 3 s for one title, then
        // expects the other two to be present.
        assertTrue(driver.runUntil(() -> musicRow(dialog, "午后咖啡") != null, 3000));
        assertNotNull(musicRow(dialog, "清晨小溪"));
        assertNotNull(musicRow(dialog, "夜色静谧"));

        // 选中一首：下载后在朗读下播放
        musicRow(dialog, "午后咖啡").performClick();
        assertTrue(driver.runUntil(() -> player.isBgMusicPlaying(), 5000));
        assertEquals("m2", BgMusicManager.getInstance().getSelectedId());
        assertEquals(View.VISIBLE, musicRow(dialog, "午后咖啡").findViewById(R.id.background_music_item_imageview).getVisibility());

        // 音量条调大
        SeekBar volume = (SeekBar) dialog.findViewById(R.id.volume_control_seek_bar);
        // The volume bar starts at 30. One DPAD_RIGHT key press moves it up, and the manager's
        // volume must then be above 0.3.
        assertEquals(30, volume.getProgress());
        volume.onKeyDown(KeyEvent.KEYCODE_DPAD_RIGHT, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_RIGHT));
        assertTrue(BgMusicManager.getInstance().getVolume() > 0.3f);

        // 音乐随朗读暂停、继续
        broadcast.findViewById(R.id.play_or_pause_btn).performClick();
        driver.runFor(300);
        assertFalse(player.isBgMusicPlaying());
        broadcast.findViewById(R.id.play_or_pause_btn).performClick();
        assertTrue(driver.runUntil(() -> player.isBgMusicPlaying(), 2000));

        // 再点选中的一首：关闭背景音乐
        musicRow(dialog, "午后咖啡").performClick();
        driver.runFor(300);
        assertFalse(player.isBgMusicPlaying());
        assertFalse(BgMusicManager.getInstance().isEnabled());
        assertTrue(player.isPlaying());
    }

    /** 选择框中标题为title的一行 */
    private static View musicRow(Dialog dialog, String title) {
        // Collects every TextView in the dialog's decor view and returns the row of the first one
        // with the title id and matching text, or null if there is none.
        List<TextView> titles = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), TextView.class, titles);
        for (TextView view : titles) {
            if (view.getId() == R.id.background_music_item_title_textview && title.equals(view.getText().toString())) {
                return view.getRootView() == view ? view : findRoot(view);
            }
        }
        return null;
    }

    private static View findRoot(View view) {
        View row = view;
        // Climbs parents until it reaches the row root id. If no ancestor has that id, the loop
        // ends in an exception instead of returning null.
        while (row.getId() != R.id.background_music_item_root_part) {
            row = (View) row.getParent();
        }
        return row;
    }
}
