/* Stand-in for the maker's shared library (com.iflytek.ys): audio focus through android.media.AudioManager. */
package com.iflytek.ys.common.media;

import android.content.Context;
import android.media.AudioManager;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 音频焦点管理：请求、放弃音乐流的焦点，焦点变化时通知监听者
 */
public class AudioFocusManager {
    private static final String TAG = "AudioFocusManager";

    private final AudioManager audioManager;
    private FocusListener listener;
    private boolean hasFocus;

    private final AudioManager.OnAudioFocusChangeListener focusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    Logger.debug(TAG, "onAudioFocusChange()| focusChange = " + focusChange);
                    if (focusChange == AudioManager.AUDIOFOCUS_GAIN) {
                        hasFocus = true;
                        if (listener != null) {
                            listener.onFocusGained();
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
                        hasFocus = false;
                        if (listener != null) {
                            listener.onFocusLost(false);
                        }
                    } else if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT
                            || focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK) {
                        hasFocus = false;
                        if (listener != null) {
                            listener.onFocusLost(true);
                        }
                    }
                }
            };

    public AudioFocusManager(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    public void setListener(FocusListener listener) {
        this.listener = listener;
    }

    /**
     * 请求音乐流的焦点，返回是否获得
     */
    @SuppressWarnings("deprecation")
    public boolean requestFocus() {
        if (audioManager == null) {
            return false;
        }
        int result = audioManager.requestAudioFocus(focusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN);
        hasFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED;
        return hasFocus;
    }

    @SuppressWarnings("deprecation")
    public void abandonFocus() {
        if (audioManager != null) {
            audioManager.abandonAudioFocus(focusChangeListener);
        }
        hasFocus = false;
    }

    public boolean hasFocus() {
        return hasFocus;
    }

    /**
     * 焦点变化监听
     */
    public interface FocusListener {

        /**
         * 重新获得焦点
         */
        void onFocusGained();

        /**
         * 失去焦点
         *
         * @param transientLoss 是否暂时失去（如来电、其他应用短暂播放）
         */
        void onFocusLost(boolean transientLoss);
    }
}
