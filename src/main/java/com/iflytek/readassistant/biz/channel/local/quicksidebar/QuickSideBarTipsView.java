/*
 * Shows the letter bubble beside the side letter bar. It is a square QuickSideBarTipsItemView,
 * pinned to the right, whose size comes from the height_quicksidebartips dimension. showText moves
 * the bubble by changing its top margin and then sets its letter.
 */
package com.iflytek.readassistant.biz.channel.local.quicksidebar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.iflytek.readassistant.biz.channel.local.quicksidebar.tipsview.QuickSideBarTipsItemView;
import com.iflytek.readassistant.listenreader.R;

/**
 * 侧边字母栏旁的字母提示：与字母栏等高，提示气泡跟随选中字母的位置上下移动
 */
public class QuickSideBarTipsView extends RelativeLayout {

    private QuickSideBarTipsItemView tipsItemView;

    public QuickSideBarTipsView(Context context) {
        this(context, null);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public QuickSideBarTipsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The item view gets this layout's XML attributes, so styling set on this view also
        // reaches the bubble.
        tipsItemView = new QuickSideBarTipsItemView(context, attrs);
        int size = context.getResources().getDimensionPixelSize(R.dimen.height_quicksidebartips);
        LayoutParams params = new LayoutParams(size, size);
        params.addRule(ALIGN_PARENT_RIGHT);
        addView(tipsItemView, params);
    }

    /**
     * 显示字母，气泡的底边与该字母所在行对齐
     *
     * @param text       字母
     * @param position   字母在字母栏中的序号
     * @param itemHeight 每个字母所占的高度
     */
    public void showText(String text, int position, int itemHeight) {
        LayoutParams params = (LayoutParams) tipsItemView.getLayoutParams();
        // 字母栏顶部留有与气泡等高的空白，第position个字母的区域从params.height + position * itemHeight开始
        params.topMargin = position * itemHeight + itemHeight / 2;
        tipsItemView.setLayoutParams(params);
        tipsItemView.setTipText(text);
    }
}
