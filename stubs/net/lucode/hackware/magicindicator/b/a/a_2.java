/* Stand-in for the tab indicator library under an obfuscated name (net.lucode.hackware.magicindicator.b.a.a_2):
 * a row of page dots; the dot of the current page is drawn in the selected colour and moves with the pager. */
package net.lucode.hackware.magicindicator.b.a;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import net.lucode.hackware.magicindicator.abs.IPagerNavigator;

/**
 * 圆点页码导航：i(int)圆点数，f(int)当前页颜色，g(int)其他页颜色，h(int)圆点间距（像素），e(int)半径（像素）
 */
public class a_2 extends View implements IPagerNavigator {
    /**
     * Taps on a dot do nothing here, because no touch handling is overridden; the library's circle
     * navigators can report or follow a tap on a dot once they are made touchable.
     */
    private static final ArgbEvaluator EVALUATOR = new ArgbEvaluator();

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int circleCount;
    private int selectedColor;
    private int normalColor;
    private int circleSpacing;
    private int radius;
    private int currentIndex;
    private float positionOffset;

    public a_2(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        radius = (int) (3 * density + 0.5f);
        circleSpacing = (int) (8 * density + 0.5f);
        paint.setStyle(Paint.Style.FILL);
    }

    /** 圆点数 */
    public void i(int circleCount) {
        this.circleCount = circleCount;
        requestLayout();
    }

    /** 当前页圆点颜色 */
    public void f(int selectedColor) {
        this.selectedColor = selectedColor;
        invalidate();
    }

    /** 其他圆点颜色 */
    public void g(int normalColor) {
        this.normalColor = normalColor;
        invalidate();
    }

    /** 圆点间距，像素 */
    public void h(int circleSpacing) {
        this.circleSpacing = circleSpacing;
        requestLayout();
    }

    /** 圆点半径，像素 */
    public void e(int radius) {
        this.radius = radius;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = circleCount <= 0 ? 0 : circleCount * radius * 2 + (circleCount - 1) * circleSpacing;
        width += getPaddingLeft() + getPaddingRight();
        int height = radius * 2 + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    private float centerXOf(int index) {
        float total = circleCount * radius * 2 + (circleCount - 1) * circleSpacing;
        float start = (getWidth() - total) / 2 + radius;
        return start + index * (radius * 2 + circleSpacing);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float centerY = getHeight() / 2f;
        for (int i = 0; i < circleCount; i++) {
            int color = normalColor;
            if (i == currentIndex) {
                // Only the colour of the current and next dot changes here, and every dot keeps
                // the one radius. The library's circle navigators also move a filled dot, or grow
                // the current dot's radius, as the page scrolls.
                color = (Integer) EVALUATOR.evaluate(positionOffset, selectedColor, normalColor);
            } else if (i == currentIndex + 1) {
                color = (Integer) EVALUATOR.evaluate(positionOffset, normalColor, selectedColor);
            }
            paint.setColor(color);
            canvas.drawCircle(centerXOf(i), centerY, radius, paint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.currentIndex = position;
        this.positionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        this.currentIndex = position;
        this.positionOffset = 0;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onAttachToMagicIndicator() {
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        requestLayout();
        invalidate();
    }
}
