/*
 * Dialog that shows a title and a web page, both given to the constructor. The base dialog builds
 * the content view from a layout, and initViews looks up the web view, the title text and the
 * night shadow in it. show then loads the page and fills in the title each time the dialog is
 * shown. A white background skin is applied to the whole dialog view.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.skin.manager.SkinHelper;

public final class CommonAgreementDialog extends BaseDialog {

	private TextView titleView;
	private WebViewEx webView;
	private String url;
	private String title;
	private View shadowView;

	/**
	 * Only stores the title and URL; nothing is loaded until show.
	 */
	public CommonAgreementDialog(Context mContext, String title, String url) {
		super(mContext);
		this.title = title;
		this.url = url;
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_agreement, null);
	}

	@Override
	protected void initViews(View dialogView) {
		// show dereferences these three fields, so they must be found here before show is first
		// called.
		webView = (WebViewEx) dialogView.findViewById(R.id.common_agreement_dialog_simple_webview);
		shadowView = dialogView.findViewById(R.id.view_night_shadow);
		titleView = (TextView) dialogView.findViewById(R.id.common_agreement_dialog_title_textview);
	}

	@Override
	protected View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected DialogContent createDialogContent(Context context, DialogConfig config) {
		return new DefaultDialogContent(context, config);
	}

	@Override
	protected void initSkin(View dialogView) {
		super.initSkin(dialogView);
		// After the base skin, a white background is set on the dialog's root view.
		SkinHelper.with(dialogView).setAttr("background", R.color.color_white_bg).apply(false);
	}

	@Override
	public String getDialogName() {
		return "CommonAgreementDialog";
	}

	/**
	 * The URL is reloaded and the title set again on every show(), after the base dialog is
	 * displayed. The night shadow dims the page in night mode and is hidden otherwise.
	 */
	@Override
	public void show() {
		super.show();
		webView.loadUrl(url);
		titleView.setText(title);
		if (NightModeManager.getInstance(context).isNightMode()) {
			shadowView.setVisibility(View.VISIBLE);
		} else {
			shadowView.setVisibility(View.GONE);
		}
	}
}
