/*
 * Thin progress bar fed by the web view's progress callbacks. Each reported value is clamped to
 * 0–100 and stored as the target, and a ValueAnimator moves displayProgress toward it. Every
 * animation frame redraws a coloured strip whose width is that percentage of the view. The view
 * hides itself when the displayed value reaches 100 and shows again otherwise, and skin changes
 * recolour the strip.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.browser.listener.WebProgressListener;
import com.iflytek.ys.common.skin.manager.SkinChangeListener;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 内嵌网页加载的进度条
 */
public class WebProgressView extends View implements ValueAnimator.AnimatorUpdateListener, WebProgressListener, SkinChangeListener {

	private Drawable progressDrawable = new ColorDrawable();
	
	/**
	 * Value currently drawn, changed only by the animator; progress holds the target.
	 */
	private int displayProgress;
	
	private int progress;
	
	private ValueAnimator progressAnimator = new ValueAnimator();
	
	public WebProgressView(Context context) {
		this(context, null);
	}
	
	public WebProgressView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		progressAnimator.addUpdateListener(this);
		setProgressColor(getResources().getColor(R.color.ra_color_main));
	}

	@Override
	public final void onSkinChanged() {
		setProgressColor(SkinManager.getInstance().getSkinResources().getColor(R.color.ra_color_main));
	}

	@Override
	public final void setProgress2(int progress) {
		Logger.d("WebProgressView", "setProgress() progress = " + progress);

		if (progress > 100) {
			progress = 100;
		} else if (progress < 0) {
			progress = 0;
		}

		this.progress = progress;
		// A rising target animates from the shown value, while a lower target restarts the bar
		// from 0; for example, showing 80 and then receiving 10 animates from 0 to 10.
		if (displayProgress < this.progress) {
			runProgressAnimation();
		} else if (displayProgress > this.progress) {
			displayProgress = 0;
			runProgressAnimation();
		} else {
			// Equal values need no animation, so any running animation is cancelled.
			if (progressAnimator.isRunning()) {
				progressAnimator.cancel();
			}
		}
	}

	private void runProgressAnimation(){
		// Cancelling first lets the new animation start from the value already shown.
		if (progressAnimator.isRunning()) {
			progressAnimator.cancel();
		}
		progressAnimator.setIntValues(displayProgress, progress);
		progressAnimator.start();
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		// Stops frame updates once the view leaves the window.
		if (progressAnimator.isRunning()) {
			progressAnimator.cancel();
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (progressDrawable != null) {
			// The width is displayProgress percent of the view width, e.g. 45 on a 400 px wide
			// view gives 180 px; the height is taken from getBottom().
			int progressWidth = Math.round((float) displayProgress/100*getWidth());
			progressDrawable.setBounds(0, 0, progressWidth, getBottom());
			progressDrawable.draw(canvas);
		}
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		displayProgress = (Integer) animation.getAnimatedValue();
		// Reaching 100 hides the bar, and any lower value shows it again, so the bar reappears
		// when the next animation starts.
		if (displayProgress == 100) {
			if (getVisibility() != View.GONE) {
				setVisibility(View.GONE);
			}
		} else {
			if (getVisibility() != View.VISIBLE) {
				setVisibility(View.VISIBLE);
			}
		}
		invalidate();
	}

	private void setProgressColor(int color) {
		// Only a ColorDrawable can be recoloured; the field is initialised with one.
		if (progressDrawable instanceof ColorDrawable) {
			((ColorDrawable) progressDrawable).setColor(color);
			invalidate();
		}
	}

}
