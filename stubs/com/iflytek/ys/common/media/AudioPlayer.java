/* Stand-in for the maker's shared library (com.iflytek.ys): an audio player on android.media.MediaPlayer. */
package com.iflytek.ys.common.media;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.iflytek.ys.common.media.source.MediaSource;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.IOException;

/**
 * 音频播放器：一次播放一个来源，准备完成后自动开始。在主线程使用，回调也在主线程。
 * 状态：空闲（isReady）→ 准备中 → 播放中（isPlaying）⇄ 暂停 → 播放完毕、stop或出错后回到空闲
 */
public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    private static final long PROGRESS_INTERVAL = 500;

    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PLAYING = 2;
    private static final int STATE_PAUSED = 3;

    private final Context context;
    private PlayerListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer mediaPlayer;
    private int state = STATE_IDLE;
    private float leftVolume = 1f;
    private float rightVolume = 1f;
    private boolean destroyed;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            if (state == STATE_PLAYING && mediaPlayer != null) {
                if (listener != null) {
                    listener.onProgress(mediaPlayer.getCurrentPosition(), mediaPlayer.getDuration());
                }
                handler.postDelayed(this, PROGRESS_INTERVAL);
            }
        }
    };

    public AudioPlayer(Context context, PlayerListener listener) {
        this.context = context.getApplicationContext() == null ? context : context.getApplicationContext();
        this.listener = listener;
    }

    /**
     * 创建底层播放器；play时若还没有创建会自动创建
     */
    public void initialize() {
        if (mediaPlayer != null || destroyed) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                onPlayerPrepared();
            }
        });
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                onPlayerCompleted();
            }
        });
        mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                Logger.warn(TAG, "onError()| what = " + what + ", extra = " + extra);
                fail(what);
                return true;
            }
        });
        mediaPlayer.setVolume(leftVolume, rightVolume);
    }

    /**
     * 播放来源，正在播放的内容被停止
     */
    public void play(MediaSource source) {
        final Uri uri = source == null ? null : source.getUri();
        Logger.debug(TAG, "play()| uri = " + uri);
        play(new DataSetter() {
            @Override
            public void set(MediaPlayer player) throws IOException {
                if (uri == null || Uri.EMPTY.equals(uri)) {
                    throw new IOException("empty uri");
                }
                player.setDataSource(context, uri);
            }
        });
    }

    /**
     * 播放本地文件
     */
    public void playFile(String path) {
        play(new MediaSource(Uri.fromFile(new File(path))));
    }

    /**
     * 播放assets中的文件
     */
    public void playAsset(final AssetFileDescriptor afd) {
        play(new DataSetter() {
            @Override
            public void set(MediaPlayer player) throws IOException {
                player.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            }
        });
    }

    private void play(DataSetter setter) {
        if (destroyed) {
            return;
        }
        initialize();
        stopPlayback();
        try {
            setter.set(mediaPlayer);
            state = STATE_PREPARING;
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            Logger.warn(TAG, "play()| cannot open source", e);
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        } catch (RuntimeException e) {
            Logger.warn(TAG, "play()| cannot open source", e);
            fail(MediaPlayer.MEDIA_ERROR_UNKNOWN);
        }
    }

    public void pause() {
        if (state == STATE_PLAYING) {
            mediaPlayer.pause();
            state = STATE_PAUSED;
            handler.removeCallbacks(progressTask);
            if (listener != null) {
                listener.onPause();
            }
        }
    }

    public void resume() {
        if (state == STATE_PAUSED) {
            mediaPlayer.start();
            state = STATE_PLAYING;
            if (listener != null) {
                listener.onResume();
            }
            handler.post(progressTask);
        }
    }

    /**
     * 停止播放，回到空闲状态，不回调
     */
    public void stop() {
        stopPlayback();
    }

    /**
     * 跳到position（毫秒），播放中或暂停时有效
     */
    public void seekTo(int position) {
        if (state == STATE_PLAYING || state == STATE_PAUSED) {
            mediaPlayer.seekTo(position);
        }
    }

    public void setVolume(float left, float right) {
        leftVolume = left;
        rightVolume = right;
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(left, right);
        }
    }

    /**
     * 是否空闲（没有在准备、播放或暂停的内容）
     */
    public boolean isReady() {
        return state == STATE_IDLE;
    }

    public boolean isPlaying() {
        return state == STATE_PLAYING;
    }

    /**
     * 停止并释放底层播放器，之后play会重新创建
     */
    public void release() {
        stopPlayback();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * 释放并不再使用，之后的调用都无效
     */
    public void destroy() {
        release();
        destroyed = true;
        listener = null;
    }

    private void stopPlayback() {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null && state != STATE_IDLE) {
            mediaPlayer.reset();
        }
        state = STATE_IDLE;
    }

    private void onPlayerPrepared() {
        if (state != STATE_PREPARING) {
            return;
        }
        mediaPlayer.start();
        state = STATE_PLAYING;
        if (listener != null) {
            listener.onStart(mediaPlayer.getDuration());
        }
        handler.postDelayed(progressTask, PROGRESS_INTERVAL);
    }

    private void onPlayerCompleted() {
        if (state != STATE_PLAYING) {
            return;
        }
        handler.removeCallbacks(progressTask);
        mediaPlayer.reset();
        state = STATE_IDLE;
        if (listener != null) {
            listener.onComplete();
        }
    }

    private void fail(int errorCode) {
        handler.removeCallbacks(progressTask);
        if (mediaPlayer != null) {
            mediaPlayer.reset();
        }
        state = STATE_IDLE;
        if (listener != null) {
            listener.onError(errorCode);
        }
    }

    /**
     * 给底层播放器设置音频来源
     */
    private interface DataSetter {
        void set(MediaPlayer player) throws IOException;
    }
}
