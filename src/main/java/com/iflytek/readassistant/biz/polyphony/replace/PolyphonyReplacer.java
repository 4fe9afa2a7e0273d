/*
 * Replaces substrings found in a key map with their replacement chars, scanning the source once
 * from left to right. At each index it keeps a ring of candidate spans ending there and tries them
 * longest first. On a match it swaps the span for the replacement and resumes after it, so
 * replaced text is never rescanned. buildKeyMap turns plain string rules into the PolyphonyKey map
 * the scan uses.
 */
package com.iflytek.readassistant.biz.polyphony.replace;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 多音字替换类。
 * 其中大部分实现是为了性能而效率，不易读。
 */
public final class PolyphonyReplacer {

    // 替换多音字
    public static String replace(String text, Map<PolyphonyKey, char[]> stringMap,
                                 List<ReplaceInfo> replaceInfoList) {

        if ((TextUtils.isEmpty(text)) || (stringMap == null) || (stringMap.size() == 0)) { // 无需替换
            return text;
        }

        // Spans never grow past the longest key, which also bounds how many spans fit in the ring.
        int maxMatchLen = 0; // 多音字key的最大长度(即待匹配的文本的最大长度)
        for (PolyphonyKey key : stringMap.keySet()) {
            if (key.chars.length > maxMatchLen) {
                maxMatchLen = key.chars.length;
            }
        }

        if (maxMatchLen == 0) {
            return text;
        }

        // 待检查的原文本
        char[] sourceChars = text.toCharArray();
        // 保存替换后的文本的数组
        StringBuilder replacedStrBuilder = new StringBuilder(sourceChars.length);

        // 待检测的key，用于查找替换字符
        PolyphonyKey tempKey = new PolyphonyKey(null, 0);
        // 当前的检测span列表
        ReplaceSpan[] spans = new ReplaceSpan[maxMatchLen];
        // spanStart and spanNum mark the ring slice of live spans; older spans start earlier and
        // so are longer.
        int spanStart = 0;
        int spanNum = 0;

        int sourceIndex = 0;

        // Example: with keys ab to X and b to Y on text abc, at index 1 the spans [0,1] and [1,1]
        // are tried, ab matches first, and the output becomes Xc with oldFrom 0, oldTo 1, from 0,
        // to 0.
        while (sourceIndex <= sourceChars.length - 1) {

            // 字符进缓冲区
            replacedStrBuilder.append(sourceChars[sourceIndex]);

            int newSpanNum = 0;

            // 检查现有span
            for (int i = 0; i < spanNum; i++) {
                ReplaceSpan span = spans[(i + spanStart) % maxMatchLen];
                // A span that would exceed maxMatchLen is dropped; since live spans start at
                // consecutive indices, at most maxMatchLen remain, and new spans overwrite only
                // slots already read.
                if (sourceIndex - span.start + 1 <= maxMatchLen) {
                    // 该串可继续添加
                    spans[(spanStart + spanNum + newSpanNum) % maxMatchLen] =
                            new ReplaceSpan(span.start, sourceIndex);
                    newSpanNum++;
                }
            }

            // 新建一个
            spans[(spanStart + spanNum + newSpanNum) % maxMatchLen] =
                    new ReplaceSpan(sourceIndex, sourceIndex);
            newSpanNum++;

            // Advances the ring past the old spans, so the extended spans come first and the new
            // single-char span comes last.
            spanStart = (spanStart + spanNum) % maxMatchLen;
            spanNum = newSpanNum;

            boolean needReplace = false;
            // 查找匹配
            for (int i = 0; i < spanNum; i++) {

                ReplaceSpan span = spans[(i + spanStart) % maxMatchLen];
                // 设置key
                tempKey.set(sourceChars, span.start, span.end);

                char[] newStr = stringMap.get(tempKey); // 检测文本对应的替换文本
                if (newStr != null) {
                    // 需要替换
                    needReplace = true;
                    // 更新原文下标
                    sourceIndex = span.end + 1;

                    // 删除原文
                    replacedStrBuilder.delete(replacedStrBuilder.length()
                                    - (span.end - span.start + 1),
                            replacedStrBuilder.length());

                    // The matched chars were appended one per step, so the delete removes exactly
                    // them; from is taken after the delete and before the append.
                    if (replaceInfoList != null) { // 需要记录替换信息
                        ReplaceInfo replaceInfo = new ReplaceInfo();
                        replaceInfo.setOldFrom(span.start);
                        replaceInfo.setOldTo(span.end);
                        replaceInfo.setFrom(replacedStrBuilder.length());
                        replaceInfo.setTo(replacedStrBuilder.length()
                                + newStr.length - 1);
                        replaceInfoList.add(replaceInfo);
                    }

                    // 添加替换后的字串
                    replacedStrBuilder.append(newStr);
                    break;
                }
            }

            // After a match the spans refer to text already consumed, so they are discarded.
            if (needReplace) {
                // 更新并清空Span列表
                spanStart = 0;
                spanNum = 0;
            } else {
                sourceIndex++;
            }
        }

        return replacedStrBuilder.toString();
    }

    // 构建待检测的hash-map
    public static Map<PolyphonyKey, char[]> buildKeyMap(Map<String, String> map) {
        // Returns null rather than an empty map when there are no rules.
        if (map.size() == 0) {
            return null;
        }
        Map<PolyphonyKey, char[]> keyMap = new HashMap<PolyphonyKey, char[]>();

        Set<String> keySet = map.keySet();
        for (String key : keySet) {
            char[] keys = key.toCharArray();
            char[] values = map.get(key).toCharArray();
            keyMap.put(new PolyphonyKey(keys, keys.length - 1), values);
        }

        return keyMap;
    }
}
