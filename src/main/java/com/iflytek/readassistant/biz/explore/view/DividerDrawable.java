/*
 * Draws a bar 1dp wide and 12dp tall in the supplement colour, vertically centred at the left edge
 * of its bounds. Only the width is reported as intrinsic, so the host's bounds decide the height
 * that the bar is centred in.
 */
package com.iflytek.readassistant.biz.explore.view;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 频道标签之间的分隔：一条居中的细竖线
 */
final class DividerDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int lineHeight;

    DividerDrawable(ExploreFragment owner) {
        paint.setColor(owner.getResources().getColor(R.color.ra_color_content_supplement));
        width = DimensionUtils.dp2px(owner.getContext(), 1.0);
        lineHeight = DimensionUtils.dp2px(owner.getContext(), 12.0);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        // Centres the line vertically. For example, with bounds 40 px high and a 36 px line (12dp
        // at density 3), top is 20 - 18 = 2 and the bar spans 2 to 38.
        int top = bounds.centerY() - lineHeight / 2;
        canvas.drawRect(bounds.left, top, bounds.left + width, top + lineHeight, paint);
    }

    @Override
    public int getIntrinsicWidth() {
        return width;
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
        // Reports TRANSLUCENT because only a thin bar is painted and the rest of the bounds stays
        // see-through.
        return PixelFormat.TRANSLUCENT;
    }
}
