/*
 * Plain holder read by MainHandler, which forwards startPos and endPos only when hasRange is true.
 */
package com.iflytek.readassistant.biz.broadcast.model.synthesis;

/**
 * 播放进度：引擎给出的字节进度，以及换算到原始文本中的朗读范围[startPos, endPos]（hasRange为true时有效）
 */
final class PlayProgressMessage {

    int progress;

    String charset;

    int startPos;

    int endPos;

    boolean hasRange;

    @Override
    public String toString() {
        return "PlayProgressMessage{progress=" + progress + ", charset='" + charset + "', startPos=" + startPos
                + ", endPos=" + endPos + ", hasRange=" + hasRange + '}';
    }
}
