/* Stand-in for the maker's shared library (com.iflytek.ys): a position in a text. */
package com.iflytek.ys.common.tts.text.position;

/**
 * 文本中的位置
 */
public final class TextPosition {
    /**
     * 字符下标
     */
    public final int charIndex;

    public TextPosition(int charIndex) {
        this.charIndex = charIndex;
    }

    @Override
    public String toString() {
        return "TextPosition{charIndex=" + charIndex + "}";
    }
}
