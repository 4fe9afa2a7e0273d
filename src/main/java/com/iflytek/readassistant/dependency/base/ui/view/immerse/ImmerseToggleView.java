/*
 * Cross-fades exactly two children by progress: at 0 the first child is opaque and the second
 * transparent, and at 1 the reverse, with the reverse attribute swapping which child fades out.
 * With any other child count, setProgress leaves the children untouched.
 */
package com.iflytek.readassistant.dependency.base.ui.view.immerse;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.listener.ImmerseProgressListener;

public class ImmerseToggleView extends FrameLayout implements ImmerseProgressListener{

	private boolean reverse;
	
	public ImmerseToggleView(@NonNull Context context) {
		this(context, null);
	}
	
	public ImmerseToggleView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImmerseToggleView);
		reverse = a.getBoolean(R.styleable.ImmerseToggleView_reverse, reverse);
		a.recycle();
		//默认初始化透明度
		setProgress(0);
	}

	@Override
	public final void setProgress(float progress) {
		if(getChildCount() != 2) {
			return;
		}
		// Example: progress 0.3 without reverse sets child 0 to alpha 0.7 and child 1 to 0.3.
		getChildAt(reverse ? 1 : 0).setAlpha(1-progress);
		getChildAt(reverse ? 0 : 1).setAlpha(progress);
	}
}
