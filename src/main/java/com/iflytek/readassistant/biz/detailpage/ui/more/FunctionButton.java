/*
 * A FrameLayout that inflates an icon-and-label layout and lets callers set the label text and the
 * icon, either from a resource or from a drawable.
 */
package com.iflytek.readassistant.biz.detailpage.ui.more;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 文章详情页对话框按钮
 *
 */
public final class FunctionButton extends FrameLayout {
	private ImageView icon;
	private TextView label;

	public FunctionButton(Context context) {
		super(context);
		LayoutInflater.from(context).inflate(R.layout.ra_function_btn_layout, this);
		icon = (ImageView)this.findViewById(R.id.image_view);
		label = (TextView)this.findViewById(R.id.text_view);
	}

	public final void setLabel(String label) {
		this.label.setText(label);
	}

	public final void setIconResource(int resId) {
		// A resource icon goes through SkinHelper's "src" attribute instead of being set on the
		// ImageView directly, unlike setIconDrawable below.
		SkinHelper.with(icon).setAttr("src", resId).apply(true);
	}

	public final void setIconDrawable(Drawable drawable) {
		icon.setImageDrawable(drawable);
	}
}
