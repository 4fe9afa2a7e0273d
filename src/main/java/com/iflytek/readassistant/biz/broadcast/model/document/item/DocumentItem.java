/*
 * Holds the base state of a readable entry: only the progress field, with overridable defaults for
 * subtitle, media URL, article info and the selection hook.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.item;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;

/**
 * 可朗读内容：朗读列表中的一项，由DocumentBroadcastController依次朗读。
 * <p>
 * 有媒体地址（getMediaUrl不为空）的内容用播放器播放，其余合成朗读getContent给出的文本。
 * 朗读进度为0～1的比例。
 */
public abstract class DocumentItem implements ReadableItem {

    // 朗读进度（0～1）
    private double progress;

    /**
     * 标题
     */
    public abstract String getTitle();

    /**
     * 副标题，默认没有
     */
    public String getSubtitle() {
        return null;
    }

    /**
     * 显示名称，没有标题时列表中显示它；不会为null
     */
    public String getName() {
        String title = getTitle();
        // A null title becomes "", never null.
        return title == null ? "" : title;
    }

    /**
     * 朗读文本，内容未准备好时为null
     */
    public abstract String getContent();

    /**
     * 朗读文本是否已准备好
     */
    public boolean isContentPrepared() {
        return getContent() != null;
    }

    /**
     * 从头朗读时是否先朗读标题
     */
    public boolean needsTitle() {
        // False for both null and empty titles.
        return !TextUtils.isEmpty(getTitle());
    }

    /**
     * 音频地址，文本内容为null
     */
    public String getMediaUrl() {
        return null;
    }

    /**
     * 朗读进度（0～1）
     */
    public double getProgress() {
        return progress;
    }

    /**
     * 设置朗读进度
     *
     * @param readPos       已朗读到的位置
     * @param contentLength 内容总长度，不大于0时进度记为0
     */
    public void setProgress(int readPos, int contentLength) {
        // The ratio is clamped: readPos 1200 of 1000 gives 1, a negative readPos gives 0, and a
        // length of 0 or less gives 0 with no division.
        progress = contentLength > 0 ? Math.max(0, Math.min(1, (double) readPos / contentLength)) : 0;
    }

    /**
     * 对应的播放列表项（文章），没有时为null
     */
    public PlayListItem getArticleInfo() {
        return null;
    }

    /**
     * 成为当前朗读内容时回调
     */
    public void onSelected() {
    }
}
