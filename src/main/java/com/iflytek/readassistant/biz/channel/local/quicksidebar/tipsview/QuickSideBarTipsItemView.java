/*
 * Draws a square speech-bubble tip: a filled rounded shape with one square corner and a centred
 * text label. onMeasure takes the measured width as both drawing width and height, and setTipText
 * positions the text from those sizes, so text set before the first measure is placed against zero
 * sizes. Nothing is drawn while the text is empty.
 */
package com.iflytek.readassistant.biz.channel.local.quicksidebar.tipsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.listenreader.R;

public class QuickSideBarTipsItemView extends View {

    // 悬浮tips圆角半径
    private int tipsRadius;

    /**
     * View的宽度
     */
    private int measuredWidth;

    /**
     * View的高度
     */
    private int measuredHeight;

    /**
     * 标签文本
     */
    private String text = "";

    /**
     * 文本的X坐标
     */
    private int textX;

    /**
     * 文本的Y坐标
     */
    private int textY;

    private Path mPath = new Path();
    private RectF bounds = new RectF();

    private Paint backgroundPaint;
    private Paint textPaint;
    // 自定义属性
    private int textColor;
    private int backgroundColor;
    private float textSize;

    public QuickSideBarTipsItemView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textColor = context.getResources().getColor(android.R.color.black);
        backgroundColor = context.getResources().getColor(android.R.color.darker_gray);
        // Defaults are black text on dark grey; indices 0, 1 and 3 of the QuickSideBarView
        // styleable override them when set in XML.
        textSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_quicksidebartips);
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.iflytek.readassistant.listenreader.R.styleable.QuickSideBarView);
            textColor = ta.getColor(0, textColor);
            backgroundColor = ta.getColor(1, backgroundColor);
            textSize = ta.getFloat(3, textSize);
            ta.recycle();
        }
        backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setColor(backgroundColor);
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);

    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredWidth = getMeasuredWidth();
        // The drawn shape is square whatever height was measured, and a radius of half the width
        // turns the rounded corners into quarter circles.
        measuredHeight = measuredWidth;
        tipsRadius = (int)(measuredWidth * 0.5);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 绘制悬浮窗口
        if(!TextUtils.isEmpty(text)) {
            canvas.drawColor(getResources().getColor(android.R.color.transparent));
            // 绘制背景
            bounds.set(0, 0, measuredWidth, measuredHeight);
            // Path radii hold x and y pairs for top-left, top-right, bottom-right and bottom-left
            // in that order; the zero pair squares off the bottom-left corner in right-to-left
            // layouts and the bottom-right corner otherwise. The direction is only checked from
            // API 17, where getLayoutDirection exists.
            float[] radii;
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
                    && getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                radii = new float[]{tipsRadius,tipsRadius,tipsRadius,tipsRadius,tipsRadius,tipsRadius,0,0};
            } else {
                radii = new float[]{tipsRadius,tipsRadius,tipsRadius,tipsRadius,0,0,tipsRadius,tipsRadius};
            }
            // mPath is reused across frames, so it is cleared before the new shape is added.
            mPath.reset();
            mPath.addRoundRect(bounds, radii, Path.Direction.CW);
            canvas.drawPath(mPath, backgroundPaint);
            // 绘制文字
            canvas.drawText(text, textX, textY, textPaint);
        }
    }

    /**
     * 设置悬浮tips的文本
     */
    public final void setTipText(String tipText) {
        // tipText must not be null, as its length is read below; an empty string makes onDraw skip
        // the tip entirely.
        this.text = tipText;
        // 更新位置
        Rect targetRect = new Rect();
        textPaint.getTextBounds(text, 0, text.length(), targetRect);
        // For a 100 pixel wide tip and text bounds 30 wide and 40 high, the text starts at x 35
        // with its baseline at y 60.
        textX = (int) ((measuredWidth - targetRect.width()) * 0.5);
        textY = measuredHeight - targetRect.height();

        invalidate();
    }

}
