/*
 * Frame layout that owns an ImmerseParentHelper configured from its scrollRange and
 * scrollThreshold attributes; callers feed scroll offsets to getScrollProgress, which updates
 * every progress listener beneath this view.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.listenreader.R;

public class ImmerseWrapperView extends FrameLayout{

	private ImmerseParentHelper helper = new ImmerseParentHelper(this);
	
	public ImmerseWrapperView(@NonNull Context context) {
		this(context, null);
	}
	
	public ImmerseWrapperView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImmerseWrapperView);
		//默认滚动范围应大于、等于1，避免除以0
		int range = a.getDimensionPixelSize(R.styleable.ImmerseWrapperView_scrollRange, 1);
		//默认滚动响应距离为0
		int threshold = a.getDimensionPixelSize(R.styleable.ImmerseWrapperView_scrollThreshold, 0);
		helper.setScrollRange(range);
		helper.setScrollThreshold(threshold);
		a.recycle();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Once the XML children are inflated, dispatching offset 0 gathers the listener views and
		// puts each in its starting state; a view built only in code skips this until the first
		// getScrollProgress call.
		getScrollProgress(0);
	}

	/**
	 * 获取当前滚动进度
	 * @param scrollY 滚动偏移量
	 * @return 获取滚动进度
	 */
	public final float getScrollProgress(int scrollY) {
		return helper.computeProgress(scrollY);
	}
}
