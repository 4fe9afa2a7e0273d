/*
 * Draws a vertical column of letters below a reserved tips strip and turns touches on it into
 * letter selections. Measuring splits the height left after the tips strip evenly among the
 * letters, and both drawing and touch mapping use that split, so positions are only meaningful
 * once onMeasure has run. Touches update selectedIndex, repaint the highlighted letter and report
 * letter changes and tips visibility to the optional QuickSideBarListener. The letters start from
 * a string array resource and can be replaced through setLetters.
 */
package com.iflytek.readassistant.biz.channel.local.quicksidebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.iflytek.readassistant.biz.channel.local.quicksidebar.listener.QuickSideBarListener;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.Arrays;
import java.util.List;

public class QuickSideBarView extends View {

    /**
     * 自定义属性
     */
    private int normalColor;
    /**
     * Text sizes are in pixels; XML attributes read as floats override the dimension resources.
     */
    private float textSize;
    private int selectedColor;
    private float selectedTextSize;


    /**
     * 字母区域高度（控件高度减去tips高度）
     */
    private int contentHeight;

    /**
     * 控件宽度
     */
    private int viewWidth;

    /**
     * 一个字符所占的高度
     */
    private int itemHeight;

    /**
     * 当前选中的字母索引
     */
    private int selectedIndex = -1;

    /**
     * 列表所有字母
     */
    private List<String> letters;

    /**
     * Height in pixels kept free above the letters; it offsets both the drawn letters and the
     * touch-to-index mapping.
     */
    private int tipsHeight;
    private Paint paint = new Paint();
    private QuickSideBarListener listener;

    public QuickSideBarView(Context context) {
        this(context, null);
    }

    public QuickSideBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Arrays.asList gives a fixed-size list backed by the resource array.
        letters = Arrays.asList(context.getResources().getStringArray(R.array.quickSideBarLetters));
        normalColor = context.getResources().getColor(android.R.color.black);
        selectedColor = context.getResources().getColor(android.R.color.black);

        textSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_quicksidebar);
        tipsHeight = context.getResources().getDimensionPixelSize(R.dimen.height_quicksidebartips);

        selectedTextSize = context.getResources().getDimensionPixelSize(R.dimen.textSize_quicksidebar_choose);
        if (attrs != null) {
            // Only styleable indices 0, 2, 3 and 4 are read here; any attribute left unset keeps
            // the resource default assigned above.
            TypedArray ta = getContext().obtainStyledAttributes(attrs, com.iflytek.readassistant.listenreader.R.styleable.QuickSideBarView);
            normalColor = ta.getColor(0, normalColor);
            selectedColor = ta.getColor(2, selectedColor);
            textSize = ta.getFloat(3, textSize);
            selectedTextSize = ta.getFloat(4, selectedTextSize);
            ta.recycle();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Paint settings are applied per letter and reset at the end of each pass, so the bold
        // typeface and larger size of the selected letter never carry over to the next letter.
        for(int i = 0; i < letters.size(); i++) {
            paint.setColor(normalColor);
            paint.setAntiAlias(true);
            paint.setTextSize(textSize);

            if(i == selectedIndex) {
                paint.setColor(selectedColor);
                paint.setFakeBoldText(true);
                paint.setTypeface(Typeface.DEFAULT_BOLD);
                paint.setTextSize(selectedTextSize);
            }
            Rect targetRect = new Rect();
            paint.getTextBounds(letters.get(i), 0, letters.get(i).length(), targetRect);
            // Centres the letter horizontally and places it within its slot: with itemHeight 20,
            // tipsHeight 80 and text bounds 12 high, letter 3 is drawn at y = 60 + 4 + 80 = 144.
            float xPos = (int) ((viewWidth - targetRect.width()) * 0.5);
            float yPos = itemHeight * i + (int) ((itemHeight - targetRect.height()) * 0.5) + tipsHeight;

            canvas.drawText(letters.get(i), xPos, yPos, paint);
            paint.reset();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer division drops the remainder: a height of 600 with tipsHeight 80 and 25 letters
        // gives contentHeight 520 and itemHeight 20, leaving 20 pixels unused at the bottom.
        contentHeight = getMeasuredHeight() - tipsHeight;
        viewWidth = getMeasuredWidth();
        itemHeight = contentHeight / letters.size();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        float y = event.getY();
        int oldSelectedIndex = selectedIndex;
        // Maps the touch height to an index by its share of the letter area: y 340 with tipsHeight
        // 80, contentHeight 520 and 26 letters gives (260 / 520) * 26 = 13. Touches past the ends
        // give indices outside the list, which are never selected.
        int newSelectedIndex = (int)((y - tipsHeight) / contentHeight * letters.size());
        switch (action) {
            // Lifting the finger clears the selection and hides the tips.
            case MotionEvent.ACTION_UP:
                selectedIndex = -1;
                if(listener != null) {
                    listener.onTipsVisibilityChanged(false);
                }
                invalidate();
                break;

            default:
                // The listener hears of a change only when the new index is in range, but the view
                // repaints whenever the index differs.
                if (oldSelectedIndex != newSelectedIndex) {
                    if (newSelectedIndex >= 0 && newSelectedIndex < letters.size()) {
                        selectedIndex = newSelectedIndex;
                        if(listener != null) {
                            listener.onLetterChanged(letters.get(selectedIndex), selectedIndex, itemHeight);
                        }
                    }
                    invalidate();
                }
                // Cancel hides the tips but leaves selectedIndex unchanged; down shows the tips
                // only when it lands on a letter, after onLetterChanged has already fired above.
                if(event.getAction() == MotionEvent.ACTION_CANCEL) {
                    if(listener != null) {
                        listener.onTipsVisibilityChanged(false);
                    }
                } else if(event.getAction() == MotionEvent.ACTION_DOWN) {
                    if(listener != null && newSelectedIndex >= 0
                            && newSelectedIndex < letters.size()) {
                        listener.onTipsVisibilityChanged(true);
                    }
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture arriving at this view.
        return true;
    }

    public final void setListener(QuickSideBarListener listener) {
        this.listener = listener;
    }

    public final void setLetters(List<String> letters) {
        // A null or empty list is ignored, so the letter count used as a divisor in onMeasure
        // stays above zero; itemHeight is only recalculated at the next measure.
        if(!CollectionUtils.isEmpty(letters)) {
            this.letters = letters;
            invalidate();
        }
    }
}
