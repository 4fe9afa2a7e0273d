/*
 * Reusable title bar inflated from ra_view_page_title, holding a left icon and text, a centred
 * title, and a right icon and text inside a FrameLayout root. The constructor reads the titleName
 * XML attribute, inflates the layout, and by default makes the left icon finish the hosting
 * Activity. Each setter works on a single child view and returns this, so calls can be chained.
 * Icons, colours and the background go through SkinHelper, while text, size, padding and
 * visibility are set on the views directly. getRightPart hands out the right container so callers
 * can add their own views.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 通用页面标题栏
 */
public class PageTitleView extends LinearLayout {

    private FrameLayout rootLayout;
    private LinearLayout leftPart;
    private LinearLayout rightPart;
    private LinearLayout middlePart;
    private LinearLayout bottomContainer;
    private ImageView leftIcon;
    private ImageView rightIcon;
    private TextView leftText;
    private TextView rightText;
    private TextView titleText;

    public PageTitleView(Context context) {
        this(context, null);
    }

    public PageTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageTitleView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Both attribute values are copied into locals before recycle, because a TypedArray must
        // not be read after it has been recycled.
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.PageTitleView);
        boolean isActive = typedArray.getBoolean(
                R.styleable.PageTitleView_broadcast_state_active, false);
        String titleName = typedArray
                .getString(R.styleable.PageTitleView_titleName);

        typedArray.recycle();

        LayoutInflater.from(context).inflate(R.layout.ra_view_page_title, this);

        rootLayout = (FrameLayout) findViewById(R.id.page_title_root);
        leftPart = (LinearLayout) findViewById(R.id.page_title_left_part);
        rightPart = (LinearLayout) findViewById(R.id.page_title_right_part);
        middlePart = (LinearLayout) findViewById(R.id.page_title_middle_part);
        bottomContainer = (LinearLayout) findViewById(R.id.page_title_bottom_container);

        leftIcon = (ImageView) findViewById(R.id.page_title_left_imageview);
        rightIcon = (ImageView) findViewById(R.id.page_title_right_imageview);
        leftText = (TextView) findViewById(R.id.page_title_left_textview);
        rightText = (TextView) findViewById(R.id.page_title_right_textview);
        titleText = (TextView) findViewById(R.id.page_title_middle_textview);

        // 左侧图标默认关闭当前页面
        setLeftIconClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Precondition: the view must be created with an Activity context, or this cast
                // throws ClassCastException when the icon is tapped.
                if (context != null) {
                    ((Activity) context).finish();
                }
            }
        });

        // A missing or empty titleName leaves whatever title text the layout defines.
        if (!StringUtils.isEmpty(titleName)) {
            setTitle(titleName);
        }

    }

    /**
     * 隐藏左侧图标
     *
     * @return
     */
    public final PageTitleView hideLeftIcon() {
        // Only the icon's visibility changes; its click listener stays attached.
        leftIcon.setVisibility(GONE);
        return this;
    }

    /**
     * 设置左侧图标
     *
     * @param resid
     * @return
     */
    public final PageTitleView setLeftIcon(int resid) {
        SkinHelper.with(leftIcon)
                .setAttr("src", resid).apply(false);
        return this;
    }

    /**
     * 设置左侧图标的左右内边距
     *
     * @param paddingleft
     * @param paddingRight
     * @return
     */
    public final PageTitleView setLeftIconPadding(int paddingleft,
                                                  int paddingRight) {
        // Top and bottom padding are read back so only the horizontal padding changes. For
        // example, (20, 10) on an icon padded 8 on every side gives 20, 8, 10, 8 as left, top,
        // right, bottom.
        leftIcon.setPadding(paddingleft, leftIcon.getPaddingTop(), paddingRight,
                leftIcon.getPaddingBottom());
        return this;
    }

    /**
     * 设置左侧图标的点击事件
     *
     * @param onClickListener
     * @return
     */
    public final PageTitleView setLeftIconClickListener(
            OnClickListener onClickListener) {
        // This replaces the default finish-the-Activity listener set in the constructor. Passing
        // null leaves a tap with no action.
        leftIcon.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 显示左侧文字
     *
     * @return
     */
    public final PageTitleView showLeftText() {
        leftText.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置标题文字
     *
     * @param titleTextContent
     * @return
     */
    public final PageTitleView setTitle(String titleTextContent) {
        titleText.setText(titleTextContent);
        return this;
    }

    /**
     * 用字符串资源设置标题文字
     *
     * @param stringId
     * @return
     */
    public final PageTitleView setTitleRes(int stringId) {
        // The string is resolved through this view's resources before being set on the title.
        titleText.setText(getResources().getString(stringId));
        return this;
    }

    /**
     * 设置标题颜色
     *
     * @param textcolor
     * @return
     */
    public final PageTitleView setTitleColor(int textcolor) {
        // The colour goes through SkinHelper as the "textColor" attribute, like the other colour
        // and icon setters, instead of through setTextColor.
        SkinHelper.with(titleText)
                .setAttr("textColor", textcolor).apply(false);
        return this;
    }

    /**
     * 取消标题加粗
     *
     */
    public final PageTitleView unboldTitle() {
        // This works on the paint, so it only turns off fake-bold rendering. A bold typeface from
        // the layout is not affected.
        titleText.getPaint().setFakeBoldText(false);
        return this;
    }

    /**
     * 设置标题文字大小
     *
     * @param fontSize
     * @return
     */
    public final PageTitleView setTitleSize(float fontSize) {
        // TextView.setTextSize(float) reads the value in sp units.
        titleText.setTextSize(fontSize);
        return this;
    }

    /**
     * 显示右侧图标
     *
     * @return
     */
    public final PageTitleView showRightIcon() {
        rightIcon.setVisibility(VISIBLE);
        return this;
    }

    /**
     * 设置右侧图标的左右内边距
     *
     * @param paddingleft
     * @param paddingRight
     * @return
     */
    public final PageTitleView setRightIconPadding(int paddingleft,
                                                   int paddingRight) {
        // Same rule as setLeftIconPadding: only left and right change, and the current top and
        // bottom are kept.
        rightIcon.setPadding(paddingleft, rightIcon.getPaddingTop(),
                paddingRight, rightIcon.getPaddingBottom());
        return this;
    }

    /**
     * 将右侧图标设置为搜索图标
     */
    public final PageTitleView setRightSearchIcon() {
        // Sets a fixed search drawable; combine it with showRightIcon and
        // setRightIconClickListener to make it visible and usable.
        SkinHelper.with(rightIcon).setAttr("src",
                com.iflytek.readassistant.listenreader.R.drawable.ra_btn_nor_search_dark).apply(false);
        return this;
    }

    /**
     * 设置右侧图标的点击事件
     *
     * @param onClickListener
     * @return
     */
    public final PageTitleView setRightIconClickListener(
            OnClickListener onClickListener) {
        rightIcon.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置右侧文字是否可见
     *
     * @return
     */
    public final PageTitleView setRightTextVisible(boolean visible) {
        // GONE rather than INVISIBLE, so hidden text takes no space in the right part.
        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * 设置右侧文字
     *
     * @param text
     * @return
     */
    public final PageTitleView setRightText(String text) {
        rightText.setText(text);
        return this;
    }

    /**
     * 设置右侧文字颜色
     *
     * @param color
     */
    public final PageTitleView setRightTextColor(int color) {
        SkinHelper.with(rightText)
                .setAttr("textColor", color).apply(false);
        return this;
    }

    /**
     * 设置右侧文字大小
     *
     * @param fontSize
     * @return
     */
    public final PageTitleView setRightTextSize(float fontSize) {
        rightText.setTextSize(fontSize);
        return this;
    }

    /**
     * 设置右侧文字的点击事件
     *
     * @param onClickListener
     * @return
     */
    public final PageTitleView setRightTextClickListener(
            OnClickListener onClickListener) {
        rightText.setOnClickListener(onClickListener);
        return this;
    }

    /**
     * 设置标题栏背景
     *
     * @param resid
     */
    public final PageTitleView setBackgroundRes(int resid) {
        // The background is applied to the inner FrameLayout root, not to this LinearLayout
        // itself.
        SkinHelper.with(rootLayout)
                .setAttr("background", resid)
                .apply(false);
        return this;
    }

    /**
     * 获取右侧区域布局
     *
     * @return
     */
    public final LinearLayout getRightPart() {
        // Returns the live container, so views added to it or changes made to it appear directly
        // in the bar.
        return rightPart;
    }
}
