/*
 * Records where one replaced span sat in the source text and where its replacement sits in the
 * output, with all bounds inclusive, so callers can map positions between the two.
 */
package com.iflytek.readassistant.biz.polyphony.replace;

/**
 * 多音字替换信息类，用于存储替换前后的位置
 */
public final class ReplaceInfo {

    private int oldFrom; // 替换前起始位置
    private int oldTo; // 替换前结束位置

    private int from; // 替换后起始位置
    private int to; // 替换后结束位置

    private String oldStr; // 替换前内容
    private String newStr; // 替换后内容

    public final int getOldFrom() {
        return oldFrom;
    }

    public final void setOldFrom(int oldFrom) {
        this.oldFrom = oldFrom;
    }

    public final int getOldTo() {
        return oldTo;
    }

    public final void setOldTo(int oldTo) {
        this.oldTo = oldTo;
    }

    public final int getFrom() {
        return from;
    }

    public final void setFrom(int from) {
        this.from = from;
    }

    public final void setTo(int to) {
        this.to = to;
    }

    /**
     * Bounds are inclusive: oldFrom 0 and oldTo 1 give a length of 2.
     */
    public final int getOldLength() {
        return (oldTo - oldFrom + 1);
    }

    /**
     * With from 0 and to 0 the new length is 1, as when one replacement char stands in for two
     * source chars.
     */
    public final int getNewLength() {
        return (to - from + 1);
    }

    @Override
    public final String toString() {
        return "ReplaceInfo{" + "oldFrom=" + oldFrom + ", oldTo=" + oldTo + ", from=" + from
                + ", to=" + to + ", oldStr='" + oldStr + '\'' + ", newStr='" + newStr + '\''
                + '}';
    }
}
