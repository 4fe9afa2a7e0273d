package com.iflytek.readassistant.dependency.base.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 把搜索结果中以&lt;hl&gt;...&lt;/hl&gt;标记的词高亮显示
 * <p>
 * 例如 "&lt;hl&gt;三国&lt;/hl&gt;演义" 以颜色#ff0000高亮后，html为 "&lt;font color=\"#ff0000\"&gt;三国&lt;/font&gt;演义"，
 * 文字为"三国演义"，高亮词为"三国"。
 */
public final class TextHighlighter {
    private static final Pattern MARK = Pattern.compile("<hl>(.*?)</hl>", Pattern.DOTALL);

    private TextHighlighter() {
    }

    /**
     * @param markedText 带高亮标记的文字，null按空串处理
     * @param color      高亮颜色，如"#ff0000"
     */
    public static HighlightResult highlight(String markedText, String color) {
        String text = markedText == null ? "" : markedText;
        HighlightResult result = new HighlightResult();
        StringBuffer html = new StringBuffer();
        StringBuffer plain = new StringBuffer();
        Matcher matcher = MARK.matcher(text);
        while (matcher.find()) {
            String word = matcher.group(1);
            if (result.highlightKeyword == null) {
                result.highlightKeyword = word;
            }
            matcher.appendReplacement(html, Matcher.quoteReplacement(
                    "<font color=\"" + color + "\">" + word + "</font>"));
        }
        matcher.appendTail(html);
        matcher.reset();
        while (matcher.find()) {
            matcher.appendReplacement(plain, Matcher.quoteReplacement(matcher.group(1)));
        }
        matcher.appendTail(plain);
        result.highlightText = html.toString();
        result.plainText = plain.toString();
        return result;
    }
}
