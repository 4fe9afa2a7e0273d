/*
 * Immutable half-open range of character offsets, start inclusive and end exclusive, stored as
 * given without checks.
 */
package com.iflytek.readassistant.biz.novel.controller.sentence;

/**
 * 文本中的一句：[start, end)
 */
public final class SentenceSpan {

    private final int start;

    private final int end;

    public SentenceSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }

    public int getStart() {
        return start;
    }

    public int getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "SentenceSpan{" + start + ", " + end + '}';
    }
}
