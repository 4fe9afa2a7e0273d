/*
 * Only one download is pending at a time: a newer choice replaces pendingItem and resets the older
 * track's row to NORMAL. The singleton stays subscribed to the DOWNLOAD channel and matches events
 * by URL. When the pending download succeeds it runs the same select path used for local files.
 * Every change is written to settings before events go out, so listeners that read back through
 * the getters see the new values.
 */
package com.iflytek.readassistant.biz.bgmusic.request;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicStateEvent;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicSwitchEvent;
import com.iflytek.readassistant.biz.bgmusic.event.BgMusicVolumeEvent;
import com.iflytek.readassistant.biz.bgmusic.state.BgMusicState;
import com.iflytek.readassistant.dependency.download.event.DownloadStatusChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.BgMusicInfo;
import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.common.download.DownloadManager;
import com.iflytek.ys.common.download.entity.DownloadState;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;

/**
 * 背景音乐设置：选中的音乐（本地文件）、音量、首次提示。选中一首还没下载的音乐时先下载，下载完成后再选中。
 * 选中、关闭时在BGMUSIC频道上发送BgMusicSwitchEvent，调音量时发送BgMusicVolumeEvent，
 * 各项状态变化发送BgMusicStateEvent
 */
public final class BgMusicManager {

    private static final String TAG = "BgMusicManager";

    private static final String KEY_MUSIC_ID = "com.iflytek.readassistant.listenreader.KEY_BG_MUSIC_ID";

    private static final String KEY_MUSIC_PATH = "com.iflytek.readassistant.listenreader.KEY_BG_MUSIC_PATH";

    private static final String KEY_VOLUME = "com.iflytek.readassistant.listenreader.KEY_BG_MUSIC_VOLUME";

    private static final String KEY_HINT_SHOWN = "com.iflytek.readassistant.listenreader.KEY_BG_MUSIC_HINT_SHOWN";

    /** 默认音量（百分比） */
    private static final int DEFAULT_VOLUME = 30;

    /**
     * volatile so the double-checked locking in getInstance never hands out a half-built manager.
     */
    private static volatile BgMusicManager instance;

    // 正在下载、下载完成后要选中的音乐
    private BgMusicItem pendingItem;

    /**
     * The download URL of pendingItem; download events are matched against this URL, not against
     * the item id.
     */
    private String pendingUrl;

    private BgMusicManager() {
        // Registered once for the life of the singleton and never unregistered.
        EventBusHelper.register(this, EventBusChannel.DOWNLOAD);
    }

    public static BgMusicManager getInstance() {
        if (instance == null) {
            synchronized (BgMusicManager.class) {
                if (instance == null) {
                    instance = new BgMusicManager();
                }
            }
        }
        return instance;
    }

    /**
     * 是否开启了背景音乐
     */
    public boolean isEnabled() {
        // Both must hold, so a stored id whose file has since been deleted counts as disabled.
        return !TextUtils.isEmpty(getSelectedId()) && getMusicInfo() != null;
    }

    /**
     * 选中的音乐id，未开启时为null
     */
    public String getSelectedId() {
        return SettingsManager.getSettings("FLYSETTING").getString(KEY_MUSIC_ID);
    }

    /**
     * 选中的音乐文件，未开启或文件已不存在时为null
     */
    public BgMusicInfo getMusicInfo() {
        String path = SettingsManager.getSettings("FLYSETTING").getString(KEY_MUSIC_PATH);
        // The file is checked on every call, so a deleted file turns background music off without
        // touching the stored keys.
        if (TextUtils.isEmpty(path) || !new File(path).isFile()) {
            return null;
        }
        return new BgMusicInfo(path, false);
    }

    /**
     * 音量（0～1）
     */
    public float getVolume() {
        // Stored as a whole percent; the default 30 gives 0.3.
        return SettingsManager.getSettings("FLYSETTING").getInt(KEY_VOLUME, DEFAULT_VOLUME) / 100F;
    }

    public void setVolume(float volume) {
        // Rounds, then clamps to 0..100: 0.456 gives 46, 1.2 gives 100 and -0.1 gives 0.
        int percent = Math.max(0, Math.min(100, Math.round(volume * 100)));
        SettingsManager.getSettings("FLYSETTING").putInt(KEY_VOLUME, percent);
        // Posted even when the stored percent did not change.
        EventBusHelper.getBus(EventBusChannel.BGMUSIC).post(new BgMusicVolumeEvent());
    }

    /**
     * 是否需要显示背景音乐入口的提示
     */
    public boolean shouldShowHint() {
        // Stays true until markHintShown has been called once.
        return !SettingsManager.getSettings("FLYSETTING").getBoolean(KEY_HINT_SHOWN, false);
    }

    public void markHintShown() {
        SettingsManager.getSettings("FLYSETTING").putBoolean(KEY_HINT_SHOWN, true);
    }

    /**
     * 列表项的状态
     */
    public BgMusicState getState(BgMusicItem item) {
        if (item == null) {
            return BgMusicState.NORMAL;
        }
        // A pending download takes precedence, so its row shows LOADING even if the same id is
        // still stored as selected.
        if (pendingItem != null && TextUtils.equals(pendingItem.getId(), item.getId())) {
            return BgMusicState.LOADING;
        }
        // PLAYING also requires the stored file to exist, through isEnabled.
        return isEnabled() && TextUtils.equals(getSelectedId(), item.getId()) ? BgMusicState.PLAYING : BgMusicState.NORMAL;
    }

    /**
     * 选择一首音乐：已选中的再次选择时关闭背景音乐；已下载的直接选中，否则先下载
     */
    public void choose(BgMusicItem item) {
        if (item == null) {
            return;
        }
        Logger.d(TAG, "choose() item = " + item);
        // Choosing the enabled track again turns background music off instead of downloading it
        // again.
        if (isEnabled() && TextUtils.equals(getSelectedId(), item.getId())) {
            disable();
            return;
        }
        String localPath = item.getLocalPath();
        if (localPath != null && new File(localPath).isFile()) {
            select(item.getId(), localPath);
            return;
        }
        // The earlier pending track's row is reset to NORMAL; its download is not cancelled here,
        // but its later events no longer match pendingUrl and are ignored.
        String previous = pendingItem == null ? null : pendingItem.getId();
        pendingItem = item;
        pendingUrl = item.getPlayUrl();
        if (previous != null) {
            postState(previous, BgMusicState.NORMAL, null);
        }
        postState(item.getId(), BgMusicState.LOADING, null);
        // The download is saved to the item's own local path, so a later choose of the same item
        // finds the file and selects it at once.
        DownloadTask task = DownloadTask.create().setUrl(item.getPlayUrl()).setTitle("背景音乐_" + item.getTitle())
                .setType(0);
        task.setFilePath(localPath);
        DownloadManager.getInstance(ReadAssistantApp.getAppContext()).startTask(task);
    }

    /**
     * 关闭背景音乐
     */
    public void disable() {
        // Read before removal so that track's row can be reset; the switch event is posted even
        // when nothing was selected.
        String previous = getSelectedId();
        SettingsManager.getSettings("FLYSETTING").remove(KEY_MUSIC_ID);
        SettingsManager.getSettings("FLYSETTING").remove(KEY_MUSIC_PATH);
        if (previous != null) {
            postState(previous, BgMusicState.NORMAL, null);
        }
        EventBusHelper.getBus(EventBusChannel.BGMUSIC).post(new BgMusicSwitchEvent());
    }

    private void select(String id, String path) {
        // Read before overwriting so the old row can be reset; choosing the same id again posts
        // only PLAYING.
        String previous = getSelectedId();
        SettingsManager.getSettings("FLYSETTING").putString(KEY_MUSIC_ID, id);
        SettingsManager.getSettings("FLYSETTING").putString(KEY_MUSIC_PATH, path);
        if (previous != null && !previous.equals(id)) {
            postState(previous, BgMusicState.NORMAL, null);
        }
        // Settings are written first, then the row events, then the switch event, so switch
        // listeners read the new id and path.
        postState(id, BgMusicState.PLAYING, null);
        EventBusHelper.getBus(EventBusChannel.BGMUSIC).post(new BgMusicSwitchEvent());
    }

    /**
     * 背景音乐下载结束后选中它（907为文件已下载过，按成功处理）
     */
    public void onEventMainThread(DownloadStatusChangedEvent event) {
        DownloadTask task = event.getDownloadInfo();
        BgMusicItem item = pendingItem;
        // Events for other URLs, or any that arrive after the pending track was cleared, are
        // ignored.
        if (item == null || task == null || pendingUrl == null || !pendingUrl.equals(task.getUrl())) {
            return;
        }
        DownloadState state = event.getStatus();
        // Any other status, such as progress, leaves the track pending and its row in LOADING.
        if (state == DownloadState.success
                || (state == DownloadState.error && "907".equals(event.getErrorCode()))) {
            pendingItem = null;
            pendingUrl = null;
            // The selected path is taken from the finished task, not from the item.
            select(item.getId(), task.getFilePath());
        } else if (state == DownloadState.error) {
            pendingItem = null;
            pendingUrl = null;
            // The error code travels in the state event, which is what makes the presenter show
            // its failure toast.
            postState(item.getId(), BgMusicState.NORMAL, event.getErrorCode());
        }
    }

    private static void postState(String id, BgMusicState state, String errorCode) {
        EventBusHelper.getBus(EventBusChannel.BGMUSIC).post(new BgMusicStateEvent(id, state, errorCode));
    }
}
