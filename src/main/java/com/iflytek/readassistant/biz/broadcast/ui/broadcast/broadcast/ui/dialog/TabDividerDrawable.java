/*
 * Draws the divider between the speaker dialog's tab titles as a rectangle filling its bounds in
 * the ra_color_content color, about one density-independent pixel wide.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.iflytek.readassistant.listenreader.R;

/**
 * 发音人选择框页签之间的竖线
 */
final class TabDividerDrawable extends Drawable {

    final SpeakerChooseDialog dialog;

    private final Paint paint = new Paint();

    TabDividerDrawable(SpeakerChooseDialog dialog) {
        this.dialog = dialog;
        paint.setColor(ContextCompat.getColor(dialog.getContext(), R.color.ra_color_content));
    }

    @Override
    public int getIntrinsicWidth() {
        // Width is density rounded, never below 1 px: density 2.75 gives 3 px and 1.5 gives 2 px.
        return Math.max(1, Math.round(dialog.getContext().getResources().getDisplayMetrics().density));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent since setAlpha and setColorFilter can make the paint partly
        // transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
