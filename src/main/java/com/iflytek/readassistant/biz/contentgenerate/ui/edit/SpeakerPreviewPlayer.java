/*
 * Plays one speaker's audition clip through its own AudioPlayer and tracks state in two fields: a
 * null speaker means idle, a set speaker with preparing true means loading, and preparing false
 * means sounding. play() posts a PreviewStartEvent so other instances on the same channel stop,
 * pauses document broadcasting, then starts the clip. AudioPlayer callbacks advance the state, and
 * onComplete or onError return it to idle. Each visible change runs the single listener.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.net.Uri;
import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.media.AudioPlayer;
import com.iflytek.ys.common.media.PlayerListener;
import com.iflytek.ys.common.media.source.MediaSource;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 发音人试听：播放发音人的试听音频，同一时刻只有一个试听（在SPEAKER_PREVIEW频道上互相通知）。
 * 开始试听时暂停正在进行的朗读。状态变化回调给监听者
 */
public final class SpeakerPreviewPlayer implements PlayerListener {

    private static final String TAG = "SpeakerPreviewPlayer";

    private final AudioPlayer player;

    private Runnable listener;

    // 正在试听的发音人，未试听时为null
    private SpeakerInfo speaker;

    private boolean preparing;

    public SpeakerPreviewPlayer() {
        player = new AudioPlayer(ReadAssistantApp.getAppContext(), this);
        EventBusHelper.register(this, EventBusChannel.SPEAKER_PREVIEW);
    }

    /**
     * 状态变化（开始准备、开始播放、结束）时回调
     */
    public void setListener(Runnable listener) {
        this.listener = listener;
    }

    /**
     * 试听发音人；正在试听同一发音人时停止
     */
    public void play(SpeakerInfo speakerInfo) {
        if (speakerInfo == null) {
            return;
        }
        // Tapping the speaker already being previewed toggles it off; when idle, equals against
        // the null field is false, so play proceeds.
        if (speakerInfo.equals(speaker)) {
            stop();
            return;
        }
        EventBusHelper.getBus(EventBusChannel.SPEAKER_PREVIEW).post(new PreviewStartEvent(this));
        DocumentBroadcastController controller = DocumentBroadcastController.getInstance();
        if (controller.isPlaying()) {
            controller.pause();
        }
        // Switching speakers overwrites the field without calling reset, so the listener fires
        // once, here.
        speaker = speakerInfo;
        preparing = true;
        notifyChanged();
        String url = speakerInfo.getAuditionUrl();
        Logger.d(TAG, "play() url = " + url);
        // An empty or null URL is still handed to the player, as Uri.EMPTY.
        player.play(new MediaSource(TextUtils.isEmpty(url) ? Uri.EMPTY : Uri.parse(url)));
    }

    public void stop() {
        player.stop();
        reset();
    }

    public boolean isIdle() {
        return speaker == null;
    }

    public boolean isPlaying(SpeakerInfo speakerInfo) {
        return speaker != null && speaker.equals(speakerInfo);
    }

    public boolean isPreparing() {
        return speaker != null && preparing;
    }

    /**
     * 别的试听开始时停止本试听
     */
    public void onEventMainThread(RouteEvent event) {
        // The sender check keeps a player from stopping on its own post; the idle check skips
        // needless stops.
        if (event instanceof PreviewStartEvent && ((PreviewStartEvent) event).getPlayer() != this && !isIdle()) {
            stop();
        }
    }

    private void reset() {
        boolean changed = speaker != null;
        speaker = null;
        preparing = false;
        // Notifying only on a real change means a repeated stop() on an idle player stays silent.
        if (changed) {
            notifyChanged();
        }
    }

    private void notifyChanged() {
        if (listener != null) {
            listener.run();
        }
    }

    @Override
    public void onStart(int duration) {
        // The clip has begun, so loading ends while speaker stays set.
        preparing = false;
        notifyChanged();
    }

    @Override
    public void onProgress(int position, int duration) {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onComplete() {
        reset();
    }

    @Override
    public void onError(int errorCode) {
        Logger.d(TAG, "onError() errorCode = " + errorCode);
        reset();
    }
}
