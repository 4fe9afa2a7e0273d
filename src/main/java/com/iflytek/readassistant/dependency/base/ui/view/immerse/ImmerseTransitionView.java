/*
 * Fades a single child in as progress rises from 0 to 1, or out when the reverse attribute is set,
 * and stops passing touches to that child while it is fully transparent.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.listener.ImmerseProgressListener;

public class ImmerseTransitionView extends FrameLayout implements ImmerseProgressListener{

	private boolean reverse;
	
	public ImmerseTransitionView(@NonNull Context context) {
		this(context, null);
	}
	
	public ImmerseTransitionView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImmerseTransitionView);
		reverse = a.getBoolean(R.styleable.ImmerseTransitionView_reverse, reverse);
		a.recycle();
		//默认初始化透明度
		setProgress(0);
	}

	@Override
	public final void setProgress(float progress) {
		if(getChildCount() != 1) {
			return;
		}
		View child = getChildAt(0);
		// Example: progress 0.25 gives alpha 0.25, or 0.75 with reverse.
		child.setAlpha(reverse?1-progress:progress);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		//当子view完全透明时，不接受事件
		if(getChildCount() == 1 && getChildAt(0).getAlpha() == 0) {
			// Reporting the event as unhandled keeps an invisible child from receiving touches;
			// any other child count dispatches normally.
			return false;
		} else {
			return super.dispatchTouchEvent(ev);
		}
	}
}
