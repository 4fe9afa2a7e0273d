/*
 * Web search screen made of a search box, a history panel and an embedded WebView. onCreate wires
 * the views, raises the keyboard, sets the page background for day or night mode and attaches
 * progress and error interceptors to the WebView. It also sets a client that redraws the shadow
 * and remembers the last finished page. The search button, the keyboard search action and history
 * taps all call presenter.search, which answers through openInBrowser, loadSearchResult,
 * showMessage and addSearchHistory. A layout listener shows the search button only while the
 * keyboard appears open, and skin changes reapply the background and shadow.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastBar;
import com.iflytek.readassistant.biz.detailpage.helper.WebShadowHelper;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.WebErrorView;
import com.iflytek.readassistant.biz.detailpage.ui.WebProgressView;
import com.iflytek.readassistant.biz.search.presenter.SearchWebPresenterImpl;
import com.iflytek.readassistant.biz.search.presenter.SearchWebView;
import com.iflytek.readassistant.biz.search.request.SearchHistory2;
import com.iflytek.readassistant.biz.search.ui.recent.Keyword;
import com.iflytek.readassistant.biz.search.ui.recent.RecentSearchListener;
import com.iflytek.readassistant.biz.search.ui.recent.RecentSearchView;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.browser.WebViewConfigBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.VersionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 搜搜页——搜索网页
 *
 */
public class SearchWebActivity extends BaseActivity implements SearchWebView, RecentSearchListener  {

	/** 界面根view */
	View rootView;

	/** 返回按钮 */
	private View backButton;
	/** 搜索按钮 */
	View searchButton;
	/** 输入搜索内容搜索栏 */
	ContentSearchBoxView searchBoxView;
	/** web view */
	private WebViewEx webView;
	/** 文章内容阴影背景 */
	ImageView webShadow;
	/** 无网络view */
	private WebErrorView errorView;
	/** 加载状态view */
	private WebProgressView progressView;
	/** 搜索历史布局 */
	private RecentSearchView recentSearchView;
	/** 广播条 */
	BroadcastBar broadcastBar;
	/** 换肤时使用，保存当前webView加载的网址 */
	String currentUrl;

	SearchWebPresenterImpl presenter;

	@Override
	protected final boolean isBroadcastBarEnabled() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_search_web);
		
		rootView = findViewById(R.id.search_web_root);
		backButton = findViewById(R.id.search_web_back_btn);
		searchButton = findViewById(R.id.search_web_search_btn);
		searchBoxView = (ContentSearchBoxView) findViewById(R.id.search_web_content_search_box);
		// The hint is set straight on the input rather than through setHint, so the box's stored
		// hint stays null. An empty box therefore yields null from getInputText, and the presenter
		// then shows its please-enter-a-keyword message.
		searchBoxView.inputBox.setHint(getResources().getString(R.string.search_web_hint_text));
		searchBoxView.setListener(searchBoxListener);
		// The layout provides a WebViewEx2, which is stored through the WebViewEx type that the
		// config builder and shadow helper use.
		webView = (WebViewEx2) findViewById(R.id.search_web_webview);
		// 添加网页阴影
		webShadow = (ImageView) findViewById(R.id.search_web_webview_shadow);
		errorView = (WebErrorView) findViewById(R.id.search_web_error_view);
		progressView = (WebProgressView) findViewById(R.id.search_web_progress_bar);
		// 广播条
		broadcastBar = (BroadcastBar) findViewById(R.id.broadcast_bar);
		
		// 初始化历史
		recentSearchView = (RecentSearchView) findViewById(R.id.recent_search_view);
		recentSearchView.setHistory(SearchHistory2.getWebHistory());
		recentSearchView.setItemListener(this);


		backButton.setOnClickListener(clickListener);
		searchButton.setOnClickListener(clickListener);


		// 拉起键盘
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		// The keyboard is raised even when a keyword is prefilled below.
		searchBoxView.switchFocus(true);
		
		
		// 设置webview背景色
		applyWebBackground();
		
		WebViewConfigBuilder wcBuilder = new WebViewConfigBuilder();
		// Progress and error interceptors are applied first; the client set next handles
		// page-finished and URL-override callbacks.
		wcBuilder.addInterceptor(progressView).addInterceptor(errorView).applyTo(webView);
		webView.setWebViewClient(new WebViewClient() {
			
			@Override
			public void onPageFinished(WebView view, String url) {
				
				Logger.d("SearchWebActivity", "onPageFinished()| url= " + url);
				super.onPageFinished(view, url);
				WebShadowHelper.updateShadow(webView, webShadow, url);
				// currentUrl changes only when a page finishes. onSkinChanged therefore redraws
				// the shadow for the last finished page, or with null before any load.
				currentUrl = url;
			}
			
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				
				Logger.d("SearchWebActivity", "shouldOverrideUrlLoading()| url= " + url);
				try {
					// An exception from the default handling is swallowed and false is returned,
					// which lets the WebView load the URL itself.
					return super.shouldOverrideUrlLoading(view, url);
				} catch (Exception e) {
					return false;
				}
			}
			
		});
		
		// 监听根view的高度变化，判断输入部分相对位置
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
		
		presenter = new SearchWebPresenterImpl();
		presenter.setView(this);
		
		Intent intent = getIntent();
		// A passed keyword only fills the box; no search runs until the user triggers one.
		if (intent != null) {
			String keyWords = intent.getStringExtra("EXTRA_KEY_WORDS");
			if (!StringUtils.isEmpty(keyWords)) {
				searchBoxView.setInputText(keyWords);
			}
		}
		
		
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			if (v == backButton) {
				finish();
				return;
			}

			if (v == searchButton) {
				// 搜索内容
				presenter.search(searchBoxView.getInputText());
			}
		}
	};
	
	private ContentSearchListener searchBoxListener = new ContentSearchListener() {

		@Override
		public void onClearInput() {
			// 搜索框清空时，显示历史
			recentSearchView.setVisibility(View.VISIBLE);
		}

		@Override
		public void onSearchAction() {
			// 执行搜索
			presenter.search(searchBoxView.getInputText());
		}
	};
	
	private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
		
		@Override
		public void onGlobalLayout() {
			// 根view的高度差一般就是软键盘的高度差值
			int rootViewHeight = rootView.getHeight();
			int rootScreenMax = rootView.getRootView().getHeight();
			float softInputHeight = rootScreenMax * 0.15f;
			// 键盘显示
			boolean showingSoftInput = rootScreenMax - rootViewHeight > softInputHeight;

			if (showingSoftInput) {
				// Example: with a root height of 2000 px the threshold is 300 px, so any height
				// loss above 300 px shows the button.
				searchButton.setVisibility(View.VISIBLE);

			} else {
				searchButton.setVisibility(View.GONE);
			}
		}
	};
	
	/**
	 * 设置webview 背景，根据模式处理
	 */
	private void applyWebBackground() {
		// Day mode gets the white background, and every other mode gets the dark web background.
		if (NightModeManager.getInstance(this).isDayMode()) {
			webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
		} else {
			webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
		}
	}
	
	/********* Override SearchWebView START **********/
	@Override
	public final void openInBrowser(String url) {
		// 使用浏览器打开网页
		ActivityLauncher.startBrowser(this, BrowserData.create().setTitle("").markFromSearch().setUrl(url));
	}

	@Override
	public final void loadSearchResult(String url) {
		// 搜索
		recentSearchView.setVisibility(View.GONE);
		// The history panel is hidden before loading, so the results page is not covered.
		webView.loadUrl(url);
	}

	@Override
	public final void showMessage(String msg) {
		showToast(msg);
	}

	@Override
	public final void addSearchHistory(String keywords) {
		// Called by the presenter for each accepted query, before it routes the query to the
		// browser or the engine.
		recentSearchView.addKeyword(new Keyword(keywords));
	}
	
	/********* Override SearchWebView END **********/
	
	@Override
	public final void onSkinChanged() {
		super.onSkinChanged();
		Logger.d("SearchWebActivity", "handleSkinChange()| currentUrl = " + currentUrl);
		// The background is redone because a skin change may switch between day and night mode.
		applyWebBackground();
		WebShadowHelper.updateShadow(webView, webShadow, currentUrl);
	}

	@Override
	protected final ActivityConfig getActivityConfig() {
		return getDefaultActivityConfig();
	}

	/********* Implements RecentSearchListener START **********/
	@Override
	public final void onKeywordClick(Keyword keyword) {
		searchBoxView.setInputText(keyword.getText());
		// The history tap goes through the button's click listener, so it takes the same presenter
		// path as a manual search.
		searchButton.performClick();
	}
	/********* Implements RecentSearchListener END **********/

	@SuppressLint("NewApi")
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (rootView != null) {
			// removeOnGlobalLayoutListener exists from Jelly Bean on; older releases need the
			// older method name.
			if (VersionUtils.isJellyBeanOrLater()) {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
			} else {
				rootView.getViewTreeObserver().removeGlobalOnLayoutListener(layoutListener);
			}
		}
		
		
		// The presenter is dropped after destroy, so it is not used again after this point.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}
	}
}
