/*
 * Title bar built on ImmerseWrapperView that inflates a layout into itself and looks up fixed ids
 * for a background, left buttons, titles, right buttons and a divider. The layoutId attribute
 * overrides the layout passed to the constructor, and a value of 0 skips inflation, leaving every
 * view field null. Any view from that layout implementing ImmerseProgressListener receives the
 * scroll progress through the inherited helper. A click on the left button wrapper finishes the
 * hosting Activity.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

public class SimpleImmerseTitleView extends ImmerseWrapperView {

    protected int layoutId;

    /**
     * Each of these view fields stays null when the layout lacks its id, so code using them must
     * check for null.
     */
    protected View backgroundWrapper;
    protected View backgroundView;

    protected View leftBtnWrapper;
    protected View leftBtn1;
    protected View leftBtn2;

    protected View titleWrapper;
    protected View title1;
    protected View title2;

    protected View rightBtnWrapper;
    protected View rightBtn1;
    protected View rightBtn2;

    protected View dividerWrapper;
    protected View dividerView;

    public SimpleImmerseTitleView(@NonNull Context context) {
        this(R.layout.ra_layout_simple_immerse_title_layout, context, null);
    }

    public SimpleImmerseTitleView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(R.layout.ra_layout_simple_immerse_title_layout, context, attrs);
    }

    public SimpleImmerseTitleView(
            int layoutId,
            @NonNull Context context,
            @Nullable AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SimpleImmerseTitleView);
        // A layoutId from XML wins; otherwise the constructor argument is used, which the two
        // shorter constructors set to the default title layout.
        this.layoutId = a.getResourceId(R.styleable.SimpleImmerseTitleView_layoutId, layoutId);
        a.recycle();
        if (this.layoutId != 0) {
            LayoutInflater.from(context).inflate(this.layoutId, this);
            backgroundWrapper = findViewById(R.id.immerse_background_wrapper);
            backgroundView = findViewById(R.id.immerse_background_view);

            leftBtnWrapper = findViewById(R.id.immerse_left_btn_wrapper);
            leftBtn1 = findViewById(R.id.immerse_left_btn_1);
            leftBtn2 = findViewById(R.id.immerse_left_btn_2);

            titleWrapper = findViewById(R.id.immerse_title_wrapper);
            title1 = findViewById(R.id.immerse_title_1);
            title2 = findViewById(R.id.immerse_title_2);

            rightBtnWrapper = findViewById(R.id.immerse_right_btn_wrapper);
            rightBtn1 = findViewById(R.id.immerse_right_btn_1);
            rightBtn2 = findViewById(R.id.immerse_right_btn_2);

            dividerWrapper = findViewById(R.id.immerse_divider_wrapper);
            dividerView = findViewById(R.id.immerse_divider_view);
            if (leftBtnWrapper != null) {
                leftBtnWrapper.setOnClickListener(new BackClickListener(this));
            }
        }
        // Marking the bar clickable makes it consume touches on its own area so they do not reach
        // views behind it.
        setClickable(true);
    }

    /**
     * 设置标题
     *
     * @param title 标题
     */
    public final void setTitle(String title) {
        // Both title views get the same text, and a view that is missing or not a TextView is
        // skipped.
        if (title1 instanceof TextView) {
            ((TextView) title1).setText(title);
        }
        if (title2 instanceof TextView) {
            ((TextView) title2).setText(title);
        }
    }
}
