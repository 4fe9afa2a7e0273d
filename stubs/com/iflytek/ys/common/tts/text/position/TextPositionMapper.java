/* Stand-in for the maker's shared library (com.iflytek.ys): maps the engine's byte progress back to
 * characters of the spoken text. */
package com.iflytek.ys.common.tts.text.position;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

/**
 * 文本位置映射：把引擎按某字符集给出的字节进度换算成文本中的字符下标
 */
public final class TextPositionMapper {
    private String text;
    /** 字符集 -> 每个字符结束处的字节偏移 */
    private final Map<String, int[]> endOffsets = new HashMap<String, int[]>();

    public void setText(String text) {
        this.text = text;
        endOffsets.clear();
    }

    public String getText() {
        return text;
    }

    /**
     * 字节进度progress（已播完部分的字节数）所在的字符：最后一个已开始播放的字符，
     * 如UTF-8下"ab中"的进度5对应下标2。没有文本、进度不大于0、超出文本长度或字符集不支持时返回null
     */
    public TextPosition locate(int progress, String charset) {
        if (text == null || text.length() == 0 || progress <= 0) {
            return null;
        }
        int[] ends = getEndOffsets(charset);
        if (ends == null || progress > ends[ends.length - 1]) {
            return null;
        }
        for (int i = 0; i < ends.length; i++) {
            if (ends[i] >= progress && (i == 0 || ends[i - 1] < progress)) {
                return new TextPosition(i);
            }
        }
        return null;
    }

    private int[] getEndOffsets(String charset) {
        int[] ends = endOffsets.get(charset);
        if (ends != null) {
            return ends;
        }
        ends = new int[text.length()];
        int bytes = 0;
        try {
            int i = 0;
            while (i < text.length()) {
                int next = text.offsetByCodePoints(i, 1);
                bytes += text.substring(i, next).getBytes(charset).length;
                for (int j = i; j < next; j++) {
                    // 代理对的两个char同属一个字符
                    ends[j] = bytes;
                }
                i = next;
            }
        } catch (UnsupportedEncodingException e) {
            return null;
        }
        endOffsets.put(charset, ends);
        return ends;
    }
}
