/*
 * Turns plain document text into an ordered list of chapters. split scans the text line by line
 * and uses isHeading to find title lines. The lines between titles are gathered as bodies and
 * passed to addChapter, which drops any that trim to nothing. When no line qualifies as a heading,
 * splitParts instead cuts the text into line-aligned parts of about PART_LENGTH characters. The
 * local trim treats full-width spaces, no-break spaces and byte-order marks as blank, both for
 * heading tests and for emptiness checks.
 */
package com.iflytek.readassistant.biz.novel.model.document;

import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * 把文档的文字分成章节。
 * <p>
 * 独占一行的“第…章/节/回/卷/集/部/篇”（其后为空白、冒号等分隔再接标题，或没有标题）、
 * “序章、楔子、前言、后记、尾声、番外”或“Chapter N”是章节标题，
 * 其后到下一个标题之间的文字是章节正文；第一个标题之前的文字为“前言”。没有正文的标题（如目录中的各行）略去。
 * 找不到章节标题时按段落把文字分成约PART_LENGTH字的若干部分，标题为文档标题（多部分时加序号）
 */
public final class ChapterSplitter {

    /**
     * 没有章节标题时每部分的大致字数
     */
    static final int PART_LENGTH = 5000;

    /**
     * A line longer than this after trimming is never a heading, so a sentence that only starts
     * with a heading-like prefix stays in the body.
     */
    private static final int MAX_TITLE_LENGTH = 40;

    private static final Pattern HEADING = Pattern.compile(
            "^(第[\\s0-9０-９零〇一二两三四五六七八九十百千万]+[章节回卷集部篇]([\\s:：、.．·—-].*)?"
                    + "|(序章|序言|序|楔子|引子|前言|后记|尾声|番外)([\\s:：].*)?"
                    + "|[Cc][Hh][Aa][Pp][Tt][Ee][Rr]\\s+[0-9IVXLCivxlc]+.*)$");

    private ChapterSplitter() {
    }

    /**
     * @return 各章节，按文中顺序；文字中没有非空白字符时为空列表
     */
    public static List<ArticleDocument> split(ContentSource source, String text) {
        List<ArticleDocument> chapters = new ArrayList<ArticleDocument>();
        if (text == null || text.trim().isEmpty()) {
            return chapters;
        }
        // Limit -1 keeps trailing empty strings, so blank lines at the end are still appended to
        // the body.
        String[] lines = text.split("\n", -1);
        String title = null;
        StringBuilder body = new StringBuilder();
        boolean foundHeading = false;
        for (String line : lines) {
            String trimmed = trim(line);
            if (isHeading(trimmed)) {
                // Closes the chapter gathered so far. Text before the first heading becomes a "前言"
                // chapter, and an empty body, as between consecutive table-of-contents headings,
                // is dropped by addChapter.
                addChapter(chapters, source, title == null ? "前言" : title, body);
                foundHeading = true;
                title = trimmed;
                body.setLength(0);
            } else {
                body.append(line).append('\n');
            }
        }
        // Without any heading, every line went into body, so the text is re-split by size instead.
        if (!foundHeading) {
            return splitParts(source, text);
        }
        // The last heading has no following heading to close it, so its chapter is added here.
        addChapter(chapters, source, title, body);
        return chapters;
    }

    static boolean isHeading(String line) {
        return line.length() > 0 && line.length() <= MAX_TITLE_LENGTH && HEADING.matcher(line).matches();
    }

    private static List<ArticleDocument> splitParts(ContentSource source, String text) {
        List<String> parts = new ArrayList<String>();
        StringBuilder part = new StringBuilder();
        for (String line : text.split("\n", -1)) {
            part.append(line).append('\n');
            // A part closes after the first line that brings it to PART_LENGTH or more, so parts
            // can run over. For example, lines of 3000 and 2500 characters give one part of 5502,
            // counting both newlines.
            if (part.length() >= PART_LENGTH) {
                parts.add(part.toString());
                part.setLength(0);
            }
        }
        // A blank remainder is dropped unless it is the only part.
        if (trim(part.toString()).length() > 0 || parts.isEmpty()) {
            parts.add(part.toString());
        }
        String name = source == null || source.getTitle() == null ? "" : source.getTitle();
        List<ArticleDocument> chapters = new ArrayList<ArticleDocument>();
        for (int i = 0; i < parts.size(); i++) {
            // A single part keeps the document title as is; several become "Name（1）", "Name（2）"
            // and so on, using an empty name when the source or its title is null.
            String title = parts.size() == 1 ? name : name + "（" + (i + 1) + "）";
            addChapter(chapters, source, title, new StringBuilder(parts.get(i)));
        }
        return chapters;
    }

    private static void addChapter(List<ArticleDocument> chapters, ContentSource source, String title,
                                   CharSequence body) {
        String content = trim(body.toString());
        if (content.length() == 0) {
            return;
        }
        chapters.add(new ArticleDocument(source, title, content));
    }

    /**
     * 去掉首尾空白，包括全角空格
     */
    private static String trim(String text) {
        int start = 0;
        int end = text.length();
        while (start < end && isBlank(text.charAt(start))) {
            start++;
        }
        while (end > start && isBlank(text.charAt(end - 1))) {
            end--;
        }
        return text.substring(start, end);
    }

    private static boolean isBlank(char c) {
        return Character.isWhitespace(c) || c == '\u3000' || c == '\u00A0' || c == '\uFEFF';
    }
}
