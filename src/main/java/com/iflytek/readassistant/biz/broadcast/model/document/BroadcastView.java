/*
 * Sends every controller update to each bound PlaybackListener in binding order, often calling two
 * listener methods per update. highlightOffset shifts positions in the spoken text to positions in
 * the page text, for the highlight and for chapter progress. Errors go to a toast, not to the
 * listeners.
 */
package com.iflytek.readassistant.biz.broadcast.model.document;

import android.text.TextUtils;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 朗读控制器的视图：把控制器的状态变化分发给所有已绑定的朗读界面（PlaybackListener）。
 * 同一界面只绑定一次；没有界面绑定时视图为结束状态
 */
final class BroadcastView {

    /**
     * Copy-on-write, so a page can bind or unbind during a dispatch loop without breaking the
     * iteration.
     */
    private final List<PlaybackListener> listeners = new CopyOnWriteArrayList<PlaybackListener>();

    // 高亮位置相对正文的偏移
    private int highlightOffset;

    /**
     * 绑定界面
     */
    void addListener(PlaybackListener listener) {
        // Null and duplicate listeners are ignored, so each page gets every update once.
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * 设置界面监听，与addListener相同：各页面都收到回调
     */
    void setListener(PlaybackListener listener) {
        // Does not replace listeners bound earlier.
        addListener(listener);
    }

    /**
     * 解除绑定
     */
    void removeListener(PlaybackListener listener) {
        listeners.remove(listener);
    }

    /**
     * 没有任何界面绑定时为结束状态
     */
    boolean isFinished() {
        // The view counts as finished as soon as the last page unbinds.
        return listeners.isEmpty();
    }

    void showError(String message) {
        // A null or empty message shows nothing.
        if (!TextUtils.isEmpty(message)) {
            ToastHelper.show(ReadAssistantApp.getAppContext(), message);
        }
    }

    void setTitle(String title) {
        for (PlaybackListener listener : listeners) {
            listener.onTitleChanged(title);
            listener.updateArticleInfo(title);
        }
    }

    void setSubtitle(String subtitle) {
        for (PlaybackListener listener : listeners) {
            listener.onSubtitleChanged(subtitle);
            listener.setChapterName(subtitle);
        }
    }

    /**
     * 正文在标题之后追加；为null时正文不可见
     */
    void setText(String text) {
        for (PlaybackListener listener : listeners) {
            // Each call appends, so setting text twice shows both; null hides the text but does
            // not clear it.
            listener.setLyricVisible(text != null);
            if (text != null) {
                listener.appendLyricText(text);
            }
        }
    }

    void setContentLength(int contentLength, boolean isText) {
        for (PlaybackListener listener : listeners) {
            listener.setTotalDuration(contentLength, isText);
        }
    }

    void updateProgress(int readPos, int contentLength, boolean isText) {
        for (PlaybackListener listener : listeners) {
            listener.setPlaybackProgress(readPos, contentLength, isText);
            // Chapter progress is sent only for text and is shifted: readPos 10 with offset 25
            // gives 35, while playback progress stays 10.
            if (isText) {
                listener.setChapterProgress(readPos + highlightOffset, contentLength);
            }
        }
    }

    void setHighlightOffset(int offset) {
        // Applies only to later highlight and progress calls; nothing is sent again now.
        this.highlightOffset = offset;
    }

    void setHighlight(int start, int end) {
        for (PlaybackListener listener : listeners) {
            // The range [3, 8] with offset 20 becomes [23, 28].
            listener.onProgressRangeChanged(start + highlightOffset, end + highlightOffset);
        }
    }

    void setSpeedEnabled(boolean enabled) {
        for (PlaybackListener listener : listeners) {
            listener.setAdjustSpeedEnabled(enabled);
        }
    }

    void setVoiceEnabled(boolean enabled) {
        for (PlaybackListener listener : listeners) {
            listener.setChangeSpeakerEnabled(enabled);
        }
    }

    void setSeekEnabled(boolean enabled) {
        for (PlaybackListener listener : listeners) {
            listener.setScrollEnabled(enabled);
        }
    }

    void setPlaying(boolean playing) {
        for (PlaybackListener listener : listeners) {
            listener.setPlayingState(playing);
        }
    }

    /**
     * 内容准备状态；加载失败或无网络时界面按播放失败显示
     */
    void setPlayState(int playState) {
        for (PlaybackListener listener : listeners) {
            listener.setBufferingState(playState);
            // The buffering state is always passed on first; the two failure states also show a
            // message.
            if (playState == PlaybackState.FAILED) {
                listener.showPlayError("内容加载失败");
            } else if (playState == PlaybackState.NO_NETWORK) {
                listener.showPlayError("网络未连接");
            }
        }
    }

    /**
     * 是否自动播放下一篇；单篇循环时不自动播放下一篇
     */
    void setAutoNext(boolean autoNext) {
        for (PlaybackListener listener : listeners) {
            // Inverted: autoNext true sends loop false.
            listener.onLoopChanged(!autoNext);
        }
    }
}
