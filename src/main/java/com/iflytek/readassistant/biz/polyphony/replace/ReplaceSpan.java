/*
 * Inclusive start and end indices in the source chars of one candidate match.
 */
package com.iflytek.readassistant.biz.polyphony.replace;

/**
 * 多音字替换时用于存储span信息
 */

final class ReplaceSpan {
    int start;
    int end;

    ReplaceSpan(int start, int end) {
        this.start = start;
        this.end = end;
    }
}
