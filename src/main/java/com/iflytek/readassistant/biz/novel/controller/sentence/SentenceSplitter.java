/*
 * Finds the sentence around a position by walking sentences from the start of the text. Each
 * sentence ends after an end mark plus any closing quotes or brackets that follow it.
 */
package com.iflytek.readassistant.biz.novel.controller.sentence;

/**
 * 分句：句号、问号、叹号、分号、省略号、换行以及后跟空白的英文句点结束一句，
 * 句末标点后紧跟的引号、括号归入该句
 */
public final class SentenceSplitter {

    private static final String END_MARKS = "。！？!?；;…\n";

    private static final String CLOSING_MARKS = "”’\"')）」』";

    /**
     * Must be set before findSentence; until then every lookup returns null.
     */
    private String content;

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * 包含position处字符的那一句，position越界或没有文本时返回null
     */
    public SentenceSpan findSentence(int position) {
        if (content == null || position < 0 || position >= content.length()) {
            return null;
        }
        int start = 0;
        // Every call rescans from offset 0 with no cached boundaries, so the cost grows with
        // position.
        while (start < content.length()) {
            int end = sentenceEnd(start);
            if (position < end) {
                return new SentenceSpan(start, end);
            }
            // sentenceEnd always moves past at least one character, so this loop always advances
            // and ends.
            start = end;
        }
        return null;
    }

    /**
     * 从start开始的一句的结束位置（不含）
     */
    private int sentenceEnd(int start) {
        int length = content.length();
        int index = start;
        while (index < length) {
            char c = content.charAt(index);
            boolean endMark = END_MARKS.indexOf(c) >= 0
                    || (c == '.' && index + 1 < length && Character.isWhitespace(content.charAt(index + 1)));
            index++;
            if (endMark) {
                // For 你好。”再见 the 。 at 2 ends the sentence and the ” at 3 is absorbed, giving [0,
                // 4).
                while (index < length && CLOSING_MARKS.indexOf(content.charAt(index)) >= 0) {
                    index++;
                }
                return index;
            }
        }
        return length;
    }
}
