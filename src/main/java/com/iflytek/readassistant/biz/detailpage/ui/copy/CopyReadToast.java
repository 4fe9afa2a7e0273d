/*
 * Builds a Toast whose custom view shows the given text beside an icon that spins without
 * stopping.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.listenreader.R;

/**
 * 带加载动画的拷贝朗读提示
 */
public final class CopyReadToast {
	private TextView contentView;
	private ImageView loadingIcon;
	private Toast toast;
	private Animation loadingAnimation;

	public static CopyReadToast makeToast(Context context, CharSequence text,
			int duration){
		CopyReadToast toast = new CopyReadToast(context, text, duration);
		return toast;
	}
	
	/**
	 * Inflates with a null parent because the Toast, not a view hierarchy, owns the layout.
	 */
	private CopyReadToast(Context context, CharSequence text, int duration){
		LayoutInflater inflater = LayoutInflater.from(context);
		View contentLayout = inflater.inflate(R.layout.ra_view_copy_read_toast, null);
		contentView = (TextView) contentLayout.findViewById(R.id.copy_read_toast_content_textview);
		contentView.setText(text);
		loadingIcon = (ImageView) contentLayout.findViewById(R.id.copy_read_toast_loading_imageview);	
		// Rotates 0 to 360 degrees around the icon's centre in 800 ms. A repeat count of -1 is
		// Animation.INFINITE, and the linear interpolator keeps the speed constant. The animation
		// starts before show, so it is already running when the toast appears.
		loadingAnimation = new RotateAnimation(0, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		loadingAnimation.setDuration(800L);
		loadingAnimation.setRepeatCount(-1);
		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingIcon.startAnimation(loadingAnimation);		
		toast = new Toast(context);
		toast.setDuration(duration);
		toast.setView(contentLayout);
		
	}
	
	public final void show(){
		// The constructor always assigns toast, so this check only guards show.
		if(toast!=null){
			toast.show();
		}
	}
	
	
}
