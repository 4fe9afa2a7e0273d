/*
 * Plays and stops a single notice sound through one lazily created, process-wide RawSoundPlayer
 * built on the application context.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.media.RawSoundPlayer;

/**
 * 提示音播放管理类
 */
public class NoticeManager {

    /**
     * volatile plus the second null check inside the lock keep concurrent first callers from
     * creating two players.
     */
    private static volatile NoticeManager instance;

    private Context context;

    // 提示音播放器
    private RawSoundPlayer noticePlayer;

    private NoticeManager() {
        context = ReadAssistantApp.getAppContext();
        noticePlayer = new RawSoundPlayer(context, new NoticeListener(this));
        // Only the notice raw resource is registered, so play() and stop() act on that one sound.
        noticePlayer.setSounds(new int[]{R.raw.notice});
    }

    public static NoticeManager getInstance() {
        if (instance == null) {
            synchronized (NoticeManager.class) {
                if (instance == null) {
                    instance = new NoticeManager();
                }
            }
        }

        return instance;
    }

    public final void start() {
        noticePlayer.play();
    }

    public final void stop() {
        noticePlayer.stop();
    }
}
