/*
 * Contact-support row built in code rather than from a layout. It is a horizontal line with the
 * title on the left and contact text on the right, added to this frame with side margins. A click
 * anywhere on the row goes to CustomServiceClickListener. The background and text colours are
 * applied through SkinHelper as skin attributes.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 联系客服
 *
 */
public class CustomServiceSettingView extends AbsSettingItemView {

	public CustomServiceSettingView(Context context) {
		this(context, null);
	}
	
	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param attrs
	 */
	public CustomServiceSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final void initView(Context context) {
		// The row background is registered with the skin helper as the "background" attribute, not
		// set on the view directly.
		SkinHelper.with(this).setAttr("background", R.drawable.ra_item_bg_list).apply(false);
		// The listener is given both this row and the context passed to initView.
		setOnClickListener(new CustomServiceClickListener(this, context));
		
		LinearLayout linearLayout = new LinearLayout(context);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.setGravity(Gravity.CENTER);
		
		TextView titleText = new TextView(context);
		titleText.setTextSize(16);
		// A zero width with weight 1 makes the title take all the width left over after the
		// contact text, which pushes that text to the right edge.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT);
		params.weight = 1;
		linearLayout.addView(titleText, params);
		titleText.setText("联系客服");
		SkinHelper.with(titleText).setAttr("textColor", R.color.ra_color_title).apply(false);
		
		TextView infoText = new TextView(context);
		infoText.setText("QQ：123456789");
		infoText.setGravity(Gravity.CENTER);
		infoText.setTextSize(14);
		SkinHelper.with(infoText).setAttr("textColor", R.color.ra_color_content_supplement).apply(false);
		linearLayout.addView(infoText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		
		// resources can be used here because the base constructor assigns it before calling
		// initView. The same dimension is used for both the left and right margins.
		int leftMargin = resources.getDimensionPixelSize(R.dimen.common_margin_left_right);
		LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		layoutParams.leftMargin = leftMargin;
		layoutParams.rightMargin = leftMargin;
		addView(linearLayout, layoutParams);
	}

	@Override
	protected final SettingItemType getSettingType() {
		return SettingItemType.CUSTOM_SERVICE;
	}
}
