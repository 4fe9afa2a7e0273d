/*
 * Turns a touch on one sentence view into a line click. The down position is stored, and on
 * release the gesture counts as a tap only if it moved no more than the system touch slop on
 * either axis. ChapterView.onLineClicked then passes the line's start offset to the listener.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.iflytek.readassistant.biz.novel.model.entity.LyricLine;

/**
 * 点击正文中的一句（按下后没有移动就抬起）时，把句子的起始位置交给正文的点击监听
 */
final class LyricTouchListener implements View.OnTouchListener {

    final LyricItemAdapter adapter;
    final HighlightTextView item;
    final LyricLine lyricLine;

    private float downX;
    private float downY;

    LyricTouchListener(LyricItemAdapter adapter, HighlightTextView item, LyricLine lyricLine) {
        this.adapter = adapter;
        this.item = item;
        this.lyricLine = lyricLine;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        ChapterView chapterView = adapter.chapterView;
        // Returning false while scrolling is disabled leaves the event unconsumed, so taps do
        // nothing.
        if (!chapterView.scrollEnabled) {
            return false;
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                // The down event must be consumed, or the matching up event is not delivered to
                // this listener.
                return true;
            case MotionEvent.ACTION_UP:
                int slop = ViewConfiguration.get(v.getContext()).getScaledTouchSlop();
                // Example: with a slop of 24 px, a release 10 px to the right and 30 px down
                // counts as a drag and is ignored.
                if (Math.abs(event.getX() - downX) <= slop && Math.abs(event.getY() - downY) <= slop) {
                    chapterView.onLineClicked(lyricLine);
                }
                return true;
            default:
                // Move and cancel events return false. After a cancel, the stored down point
                // simply waits for the next down event to overwrite it.
                return false;
        }
    }
}
