/* Stand-in for the maker's shared library (com.iflytek.ys): the callbacks of the audio players. */
package com.iflytek.ys.common.media;

/**
 * 播放器回调（AudioPlayer、RawSoundPlayer），在主线程调用。位置与时长的单位为毫秒
 */
public interface PlayerListener {

    /**
     * 开始播放（准备完成并已开始）
     *
     * @param duration 音频时长，未知时为-1
     */
    void onStart(int duration);

    /**
     * 播放中约每500毫秒报告一次进度
     */
    void onProgress(int position, int duration);

    /**
     * 已暂停
     */
    void onPause();

    /**
     * 已从暂停恢复
     */
    void onResume();

    /**
     * 播放完毕
     */
    void onComplete();

    /**
     * 播放失败，此后播放器回到空闲状态
     *
     * @param errorCode android.media.MediaPlayer的错误码（what），无法打开音频来源时为MediaPlayer.MEDIA_ERROR_UNKNOWN
     */
    void onError(int errorCode);
}
