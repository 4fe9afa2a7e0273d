/*
 * Shows an article as a vertical list: an optional title item, then one item per sentence, each
 * line carrying its start offset within the whole text. setContent resets everything.
 * appendContent splits each new chunk into sentences and offsets them by the length already
 * appended. setProgress maps a character offset to its line, stores that line's range as the
 * highlight for the adapter to draw, and scrolls to it. Taps on lines come back through
 * onLineClicked to the chapter listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.iflytek.readassistant.biz.novel.model.entity.LyricLine;
import com.iflytek.readassistant.biz.novel.controller.sentence.SentenceSpan;
import com.iflytek.readassistant.biz.novel.controller.sentence.SentenceSplitter;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.ItemData;

import java.util.ArrayList;
import java.util.List;

/**
 * 正文视图：标题在前，正文按句排列。朗读进度所在的句子高亮并滚动到可见处，点击一句从该句开始朗读
 */
public class ChapterView extends RecyclerView {

    int highlightColor;

    // 高亮范围[highlightStart, highlightEnd)，正文中的字下标
    int highlightStart = -1;
    int highlightEnd = -1;

    /**
     * When false, touches are neither intercepted nor handled, so the list cannot scroll, and
     * LyricTouchListener ignores taps.
     */
    boolean scrollEnabled = true;

    private final LyricPanel panel;

    /**
     * Adapter data shared by reference with the panel. Every change must be followed by
     * notifyDataSetChanged.
     */
    private final List<ItemData> items = new ArrayList<ItemData>();

    /**
     * Sentence lines in text order. They form the tail of items, so line i sits at position
     * items.size() - lines.size() + i.
     */
    private final List<LyricLine> lines = new ArrayList<LyricLine>();

    // 已追加的正文长度
    private int textLength;

    private ChapterSelectListener selectListener;

    public ChapterView(Context context) {
        this(context, null);
    }

    public ChapterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        panel = new LyricPanel(this);
        panel.setItems(items);
        setAdapter(panel);
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    public void setChapterSelectListener(ChapterSelectListener listener) {
        this.selectListener = listener;
    }

    /**
     * 是否可以滚动和点击（音频内容不可以）
     */
    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // Returning false while disabled keeps the gesture away from RecyclerView's own scrolling.
        return scrollEnabled && super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollEnabled && super.onTouchEvent(e);
    }

    /**
     * 重设内容：只有标题，正文清空
     */
    public void setContent(String title) {
        items.clear();
        lines.clear();
        textLength = 0;
        highlightStart = -1;
        highlightEnd = -1;
        // A null title adds no title item. The position formula in setProgress still holds because
        // it counts from the end of items.
        if (title != null) {
            items.add(new ItemData(LyricPanel.TYPE_TITLE, title));
        }
        panel.notifyDataSetChanged();
    }

    /**
     * 在已有内容后追加正文，按句分行
     */
    public void appendContent(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        // A fresh splitter is used for each chunk, so a sentence never spans two appended chunks.
        SentenceSplitter splitter = new SentenceSplitter();
        splitter.setContent(text);
        int start = 0;
        while (start < text.length()) {
            SentenceSpan span = splitter.findSentence(start);
            // When no sentence is found, the rest of the chunk becomes one line. Otherwise the
            // span end becomes the next start, and the loop advances only while that end is
            // greater than start.
            int end = span == null ? text.length() : span.getEnd();
            // The offset is absolute. Example: after a 10-character chunk, appending "ab。cd" with
            // the splitter ending the first sentence at index 3 gives lines starting at 10 and 13.
            LyricLine line = new LyricLine(text.substring(start, end), textLength + start);
            lines.add(line);
            items.add(new ItemData(LyricPanel.TYPE_LINE, line));
            start = end;
        }
        // Updated after the loop so that every line in this chunk uses the same base offset.
        textLength += text.length();
        panel.notifyDataSetChanged();
    }

    /**
     * 朗读进度：高亮current所在的句子，并滚动到它
     */
    public void setProgress(int current, int total) {
        int index = findLine(current);
        if (index < 0) {
            return;
        }
        LyricLine line = lines.get(index);
        // Progress that stays inside the same sentence skips the redraw and the scroll.
        if (line.getStartOffset() == highlightStart && line.getEndOffset() == highlightEnd) {
            return;
        }
        highlightStart = line.getStartOffset();
        highlightEnd = line.getEndOffset();
        panel.notifyDataSetChanged();
        int position = items.size() - lines.size() + index;
        scrollToPosition(position);
    }

    private int findLine(int offset) {
        for (int i = 0; i < lines.size(); i++) {
            LyricLine line = lines.get(i);
            if (offset >= line.getStartOffset() && offset < line.getEndOffset()) {
                return i;
            }
        }
        // When no line contains the offset, this returns -1 if there are no lines or the offset is
        // below the text length. Otherwise it returns the last line, so an offset at or past the
        // end, such as the total length, highlights the final sentence.
        return lines.isEmpty() || offset < textLength ? -1 : lines.size() - 1;
    }

    void onLineClicked(LyricLine line) {
        if (selectListener != null) {
            selectListener.onChapterClick(line.getStartOffset());
        }
    }
}
