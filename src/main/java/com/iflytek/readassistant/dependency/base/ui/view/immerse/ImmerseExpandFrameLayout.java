/*
 * Frame layout that grows its measured height by the status bar height and then remeasures each
 * child to exactly that taller height, so the children fill the area including the status bar.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.system.WindowUtils;

public class ImmerseExpandFrameLayout extends FrameLayout{
	
	/**
	 * Stays 0 below API 19, in which case measuring adds nothing.
	 */
	private int statusBarHeight;

	public ImmerseExpandFrameLayout(Context context) {
		this(context, null);
	}

	public ImmerseExpandFrameLayout(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public ImmerseExpandFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		//仅在API 19及以上增加状态栏高度
		if(NetworkUtils.getSdkVersion() >= 19) {
			//获取状态栏高度
			statusBarHeight = WindowUtils.getStatusBarHeight(context);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int height = getMeasuredHeight();
		//增加状态栏高度
		height += statusBarHeight;
		//重新测量高度
		setMeasuredDimension(getMeasuredWidth(), height);
		//分发给所有孩子
		for(int i = 0; i < getChildCount(); ++i) {
			View child = getChildAt(i);
			// The width spec passes through unchanged; example: a measured height of 48 plus a
			// status bar of 24 gives every child an exact height of 72.
			child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
		}
	}
}
