/*
 * Base screen that hosts a web view, with a progress bar, an error view and a page listener
 * attached as interceptors. Subclasses supply the URL and an optional custom title view, and
 * decide whether any title is shown and whether JavaScript runs. onCreate inflates the layout,
 * wires the views, picks one of three title layouts and then loads getUrl(). Skin changes recolour
 * the web view background and shadow, and the back key steps back through web history before
 * falling through to the default handling.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.detailpage.helper.WebShadowHelper;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.browser.WebViewConfigBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 公共Web浏览器Activity
 */
public abstract class CommonBrowserActivity extends BaseActivity {
	
	/**
	 * Assigned in onCreate; onSkinChanged and onKeyUp use it without a null check, so they rely on
	 * onCreate having run.
	 */
	protected WebViewEx webView;
	
	private WebErrorView errorView;
	
	private WebProgressView progressBar;
	
	private LinearLayout defaultTitleBar;
	private ImageView titleLeftButton;
	private ImageView titleRightButton;
	private TextView titleText;
	
	private FrameLayout customTitleContainer;
	
	/**
	 * Called once at the end of onCreate, after all views and interceptors are in place.
	 */
	protected abstract String getUrl();
	
	/**
	 * Called once in onCreate even when shouldShowTitle() is false; returning null selects the
	 * default title bar.
	 */
	protected abstract View createCustomTitleView();

	/**
	 * 是否显示标题栏，默认显示
	 */
	protected boolean shouldShowTitle() {
		return true;
	}

	/**
	 * 是否开启网页的JavaScript，默认不开启（子类可自行开启）
	 */
	protected boolean isJsEnabled() {
		return false;
	}
	
	/**
	 * Shadow image over the web view, refreshed by WebShadowHelper with the current URL on each
	 * skin change.
	 */
	ImageView shadowView;
	/**
	 * 处理换肤
	 */
	@Override
	public final void onSkinChanged() {
		super.onSkinChanged();
		String currentUrl = webView.getCurrentUrl();
		Logger.d("CommonBrowserActivity", "handleSkinChange()| currentUrl = " + currentUrl);
		updateWebViewBackground();
		WebShadowHelper.updateShadow(webView, shadowView, currentUrl);
	}
	
	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.ra_activity_common_browser);

		defaultTitleBar = (LinearLayout) findViewById(R.id.common_browser_default_title_part);
		titleLeftButton = (ImageView) findViewById(R.id.common_browser_default_title_left_btn);
		titleRightButton = (ImageView) findViewById(R.id.common_browser_default_title_right_btn);
		titleText = (TextView) findViewById(R.id.common_browser_default_title_content_text);

		customTitleContainer = (FrameLayout) findViewById(R.id.common_browser_custom_title_part);

		webView = (WebViewEx2) findViewById(R.id.common_browser_web_view);
		// The background is set before the page loads, so the first paint already matches day or
		// night mode.
		updateWebViewBackground();
		errorView = (WebErrorView) findViewById(R.id.common_browser_web_error_view);
		progressBar = (WebProgressView) findViewById(R.id.common_browser_progress_bar);
		shadowView = (ImageView) findViewById(R.id.web_view_shadow);
		
		// Interceptors are registered before loadUrl below, so the progress bar and error view
		// receive events from the very first load.
		new WebViewConfigBuilder()
		.addInterceptor(progressBar)
		.addInterceptor(errorView)
		.addInterceptor(new CommonBrowserPageListener(this))
		.applyTo(webView);

		// JavaScript is only ever switched on here; when a subclass returns false the settings are
		// left as they are.
		if (isJsEnabled()) {
			webView.getSettings().setJavaScriptEnabled(true);
		}
		View customTitle = createCustomTitleView();
		// Three cases: no title at all, the default bar with a back button when the subclass gives
		// no custom view, or the custom view placed in its container.
		if (!shouldShowTitle()) {
			defaultTitleBar.setVisibility(View.GONE);
			customTitleContainer.setVisibility(View.GONE);
		} else if (customTitle == null) {
			defaultTitleBar.setVisibility(View.VISIBLE);
			customTitleContainer.setVisibility(View.GONE);
			
			titleLeftButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					onBackPressed();
				}
			});

		} else {
			defaultTitleBar.setVisibility(View.GONE);
			customTitleContainer.setVisibility(View.VISIBLE);
			customTitleContainer.addView(customTitle);
		}
		
		webView.loadUrl(getUrl());
		// The title text is cleared after loading starts; nothing in this class fills it in
		// afterwards.
		titleText.setText(null);
	}
	
	private void updateWebViewBackground(){
		if (NightModeManager.getInstance(this).isDayMode()) {
			webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
		} else {
			webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
		}
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		boolean handled = false;
        // Only a back-key release is intercepted; when the web view has history it goes back one
        // page and the event is consumed, otherwise the activity's own handling applies.
        if (event.getAction() == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {
            if (webView.canGoBack()) {
                // 往回走一个网页
                webView.goBack();
                handled = true;
            }
        }
        
        if (!handled) {
        	handled = super.onKeyUp(keyCode, event);
        }
        
		return handled;
	}
}
