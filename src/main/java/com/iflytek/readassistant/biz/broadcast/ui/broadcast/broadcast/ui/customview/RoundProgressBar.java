/*
 * Ring progress view. Progress is clamped to 0..100. Each draw sizes the stroke from the view's
 * smaller side, paints a full light gray ring, and then paints a blue arc that starts at the top
 * and runs clockwise in proportion to progress.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 环形进度条：灰色底环上按进度（0～100）画出彩色弧
 */
public class RoundProgressBar extends View {

    private static final int MAX = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final RectF oval = new RectF();

    private int progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Example: 150 is stored as 100 and -5 is stored as 0.
        this.progress = Math.max(0, Math.min(MAX, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The stroke is one twelfth of the smaller side, but at least 2 px. Example: a 48 px view
        // gets a 4 px stroke.
        float stroke = Math.max(2, Math.min(getWidth(), getHeight()) / 12F);
        paint.setStrokeWidth(stroke);
        // Inset by half the stroke width so the painted ring stays inside the view bounds.
        oval.set(stroke / 2, stroke / 2, getWidth() - stroke / 2, getHeight() - stroke / 2);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(Color.rgb(0x2b, 0x9b, 0xf0));
        // Angle -90 is the 12 o'clock position. Example: progress 25 sweeps 90 degrees, ending at
        // 3 o'clock.
        canvas.drawArc(oval, -90, 360F * progress / MAX, false, paint);
    }
}
