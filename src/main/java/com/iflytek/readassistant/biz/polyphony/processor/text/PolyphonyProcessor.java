/*
 * A single shared instance passes text to PolyphonyManager for polyphonic-character rewriting, and
 * skips the call for null or empty text.
 */
package com.iflytek.readassistant.biz.polyphony.processor.text;

import com.iflytek.readassistant.biz.polyphony.manager.PolyphonyManager;
import com.iflytek.readassistant.biz.polyphony.replace.ReplaceInfo;

import java.util.List;

/**
 * 合成前的多音字处理：按多音字规则改写文本，并记录每处替换的位置
 */
public final class PolyphonyProcessor {

    private static final PolyphonyProcessor INSTANCE = new PolyphonyProcessor();

    private PolyphonyProcessor() {
    }

    public static PolyphonyProcessor getInstance() {
        return INSTANCE;
    }

    /**
     * @param text         原始文本
     * @param replaceInfos 收集替换信息，可为null
     * @return 替换后的文本
     */
    public String process(String text, List<ReplaceInfo> replaceInfos) {
        // Null or empty input comes back unchanged and replaceInfos is left untouched, so callers
        // get back exactly what they passed.
        if (text == null || text.length() == 0) {
            return text;
        }
        return PolyphonyManager.getInstance().replacePolyphony(text, replaceInfos);
    }
}
