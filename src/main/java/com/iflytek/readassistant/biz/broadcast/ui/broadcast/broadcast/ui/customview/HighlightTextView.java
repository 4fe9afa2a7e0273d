/*
 * TextView that can color one character range of its text. Every outside setText records the plain
 * text. setHighlightRange clamps the requested range to that text and then shows either the plain
 * text or a spannable copy carrying one foreground color span.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 可高亮一段文字的文本视图：高亮范围与文本不相交时不高亮
 */
public class HighlightTextView extends TextView {

    private int highlightColor;

    /**
     * The last text set from outside, kept without spans so that each highlight starts again from
     * the plain text.
     */
    private CharSequence plainText = "";

    public HighlightTextView(Context context) {
        super(context);
    }

    public HighlightTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHighlightColor(int highlightColor) {
        this.highlightColor = highlightColor;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A null text becomes the empty string, so setHighlightRange can always take its length.
        plainText = text == null ? "" : text;
        super.setText(text, type);
    }

    /**
     * 高亮[start, end)中落在本文本内的部分
     */
    public void setHighlightRange(int start, int end) {
        CharSequence text = plainText;
        // Example: for a 5-character text and the range [3, 9), from is 3 and to is 5, so the last
        // two characters are colored. For [7, 9), from >= to and the text is shown plain.
        int from = Math.max(0, start);
        int to = Math.min(text.length(), end);
        if (from >= to) {
            // super.setText goes around the override above, so plainText keeps the unhighlighted
            // text.
            super.setText(text, BufferType.NORMAL);
            return;
        }
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new ForegroundColorSpan(highlightColor), from, to, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        super.setText(spannable, BufferType.SPANNABLE);
    }
}
