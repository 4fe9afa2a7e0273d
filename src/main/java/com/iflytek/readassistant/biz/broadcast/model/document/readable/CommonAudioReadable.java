/*
 * Read item that plays a ready-made audio file instead of synthesized text. It carries only a
 * title and an audio address, which it exposes through getMediaUrl. It reports its content as
 * always prepared.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable;

import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;

/**
 * 音频朗读项：只有标题和音频地址，如栏目的片头介绍
 */
public class CommonAudioReadable extends DocumentItem {

    private String title;

    private String audioUrl;

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getContent() {
        // Returns null because this item carries no text, only the audio address.
        return null;
    }

    @Override
    public boolean isContentPrepared() {
        return true;
    }

    @Override
    public String getMediaUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    @Override
    public String toString() {
        return "CommonAudioReadable{title='" + title + "', audioUrl='" + audioUrl + "'}";
    }
}
