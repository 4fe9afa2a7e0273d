/* Stand-in for the maker's shared library (com.iflytek.ys): plays a list of raw resource sounds one after
 * another, on AudioPlayer. */
package com.iflytek.ys.common.media;

import android.content.Context;
import android.net.Uri;

import com.iflytek.ys.common.media.source.MediaSource;
import com.iflytek.ys.core.util.resource.ResourceUtils;

/**
 * 提示音播放器：依次播放setSounds给出的res/raw音频。在主线程使用，回调在主线程：
 * 第一个音频开始时onStart，全部播完时onComplete，出错时onError（其余不再播放）
 */
public class RawSoundPlayer {
    private final Context context;
    private final PlayerListener listener;
    private final AudioPlayer player;
    private int[] sounds = new int[0];
    /** 正在播放的音频下标，-1为未播放 */
    private int current = -1;

    public RawSoundPlayer(Context context, PlayerListener listener) {
        this.context = context;
        this.listener = listener;
        this.player = new AudioPlayer(context, new SoundListener());
    }

    /**
     * 设置要播放的音频（raw资源id）
     */
    public void setSounds(int[] soundIds) {
        this.sounds = soundIds == null ? new int[0] : soundIds.clone();
    }

    /**
     * 从第一个音频开始播放，正在播放的被停止
     */
    public void play() {
        player.stop();
        current = -1;
        playNext();
    }

    /**
     * 停止播放，不回调
     */
    public void stop() {
        current = -1;
        player.stop();
    }

    private void playNext() {
        current++;
        if (current >= sounds.length) {
            current = -1;
            if (listener != null) {
                listener.onComplete();
            }
            return;
        }
        player.play(new MediaSource(Uri.parse(ResourceUtils.getResourceUri(context, sounds[current]))));
    }

    private final class SoundListener implements PlayerListener {

        @Override
        public void onStart(int duration) {
            if (current == 0 && listener != null) {
                listener.onStart(duration);
            }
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
            if (current >= 0) {
                playNext();
            }
        }

        @Override
        public void onError(int errorCode) {
            current = -1;
            if (listener != null) {
                listener.onError(errorCode);
            }
        }
    }
}
