/*
 * Overlay that replaces the web view when a load fails. On an error it hides the web view, shows
 * itself with a message that depends on network availability, and keeps the failing web view.
 * Retry hides both, sets loadFailed and reloads. The next page-finished or commit-visible event
 * clears the flag and shows the web view again.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.browser.listener.WebErrorListener;
import com.iflytek.ys.common.browser.listener.WebPageListener;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 内嵌网页的错误页面
 */
public class WebErrorView extends FrameLayout implements WebErrorListener, WebPageListener {

	private ErrorView errorView;

	/**
	 * Set only in onReceivedError2; it is null until the first error, which is why retry checks
	 * it.
	 */
	WebViewEx webView;

	/**
	 * True only between a retry and the next finished or visible page; it makes that event the one
	 * that shows the web view again.
	 */
	boolean loadFailed;

	private OnClickListener retryClickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// 重新尝试刷新
			if (webView != null) {
				loadFailed = true;

				// Both stay hidden during the reload, so neither the failed page nor the error
				// message shows.
				webView.setVisibility(View.GONE);
				setVisibility(View.GONE);

				webView.reload();
			}
		}
	};

	public WebErrorView(@NonNull Context context) {
		this(context, null);
	}

	public WebErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		LayoutInflater.from(context).inflate(R.layout.ra_view_web_error, this);
		errorView = (ErrorView) findViewById(R.id.error_view);
		// Hidden until an error arrives.
		setVisibility(View.GONE);
	}

	@Override
	public final void onReceivedError2(WebViewEx webViewEx, int errorCode, String description, String failingUrl) {
		Logger.d("WebErrorView", "onReceivedError() ");
		webViewEx.setVisibility(View.GONE);
		this.setVisibility(View.VISIBLE);
		this.webView = webViewEx;

		// Cleared here so that a page event arriving while the error is shown does not reveal the
		// web view.
		loadFailed = false;

		if (NetworkUtils.isNetworkAvailable()) {
			// 网络已连接
			errorView.setErrorText("加载失败，请点击页面重试")
					.showErrorWithRefresh(retryClickListener);
		} else {
			errorView.setErrorText("网络未连接")
					.showErrorWithRetryAndSettings(retryClickListener);
		}
	}

	@Override
	public final void onPageStarted2(WebViewEx webViewEx, String url) {
		Logger.d("WebErrorView", "onPageStarted() ");
	}

	@Override
	public final void onPageFinished(WebViewEx webViewEx, String url) {
		// Whichever of finished or commit-visible arrives first restores the web view; the other
		// then sees the flag cleared and does nothing.
		if (loadFailed) {
			loadFailed = false;

			this.webView.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public final void onPageCommitVisible2(String url) {
		Logger.d("WebErrorView", "onPageCommitVisible() ");
		if (loadFailed) {
			loadFailed = false;

			webView.setVisibility(View.VISIBLE);
		}
	}
}
