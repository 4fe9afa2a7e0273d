/*
 * Search screen with a results tab for each of three types: articles, subscriptions and novels.
 * onCreate reads the keyword, type and entry from the intent, and ends the activity with a toast
 * when the entry is missing. It then builds the search box with a hot-word hint, the
 * recent-history panel, a ViewPager bound to a tab indicator, and the result presenter, whose
 * initial type also selects the starting page. The search button, the keyboard search action and
 * history taps all reach performSearch, and the presenter's showSearchResult swaps the history
 * panel for the results. The search button is visible only while a layout listener judges the soft
 * keyboard to be open.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.BroadcastBar;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchHistory2;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.presenter.SearchResultPresenter;
import com.iflytek.readassistant.biz.search.ui.recent.Keyword;
import com.iflytek.readassistant.biz.search.ui.recent.RecentSearchListener;
import com.iflytek.readassistant.biz.search.ui.recent.RecentSearchView;
import com.iflytek.readassistant.biz.search.ui.view.SearchResultView;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.core.util.system.VersionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class SearchActivity extends BaseActivity implements SearchResultView, RecentSearchListener {

	/** 界面根view */
	View rootView;
	/** 搜索框 */
	ContentSearchBoxView searchBoxView;
	/** 搜索按钮 */
	View searchButton;
	/** 最近搜索的历史记录 */
	private RecentSearchView recentSearchView;
	/** 搜索结果viewPager对应的LinearLayout  */
	private LinearLayout resultLayout;
	/** 搜索结果ViewPager */
	ViewPager resultPager;
	
	/** 广播条 */
	BroadcastBar broadcastBar;
	
	/** 作用于搜索结果页面 */
	SearchResultPresenter resultPresenter;
	
	/** 搜索入口 */
	private SearchEntry searchEntry;

	/**
	 * The order here, article, subscribe and novel, matches pager indices 0, 1 and 2 used for the
	 * initial selection in onCreate.
	 */
	List<SearchType> searchTypes = new ArrayList<SearchType>();

	/** 初始关键词 */
	private String keyWords = null;
	/** 搜索方式 */
	private SearchType searchType = SearchType.article;

	public SearchActivity() {
		searchTypes.add(SearchType.article);
		searchTypes.add(SearchType.subscribe);
		searchTypes.add(SearchType.novel);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_search);
		// Stays true only when an intent exists and carries a search entry.
		boolean active = true;
		Intent intent = getIntent();
		if(intent == null){
			active = false;
		}else{
			keyWords = intent.getStringExtra("EXTRA_KEY_WORDS");
			searchType = (SearchType)(intent.getSerializableExtra("EXTRA_SEARCH_TYPE"));
			searchEntry = (SearchEntry) intent.getSerializableExtra("EXTRA_SEARCH_ENTRY");
			if(searchType == null){
				// A missing or absent type extra falls back to article, which is the field's
				// starting value.
				searchType = SearchType.article;
			}
			if(searchEntry == null){
				active = false;
			}else{
				// The entry is stored in the SearchEntryPage singleton before any result view or
				// fragment is built.
				SearchEntryPage.getInstance().setSearchEntry(searchEntry);
			}
		}
		
		if(!active){
			showToast("数据解析失败");
			finish();
			// Returning here leaves rootView and resultPresenter null, which is why onDestroy
			// checks both for null.
			return;
		}

		rootView = findViewById(R.id.search_root);

		View backButton = (View) findViewById(R.id.imgview_back_btn);
		backButton.setOnClickListener(clickListener);

		searchBoxView = (ContentSearchBoxView) findViewById(R.id.content_search_box);
		searchBoxView.setListener(contentSearchListener);

		GlobalConfigHelper.getInstance();
		String hint = GlobalConfigHelper.getConfigWithMigration("hot_search_key_word",
				"com.iflytek.readassistant.listenreader.business.search.KEY_HOT_WORD", null);
		// The configured hot word may be null. In that case the layout's hint stays on screen, and
		// getInputText returns null for an empty box.
		searchBoxView.setHint(hint);

		// 搜索按钮点击事件
		searchButton = (View) findViewById(R.id.btn_search);

		// 搜索面板
		recentSearchView = (RecentSearchView) findViewById(R.id.recent_search_view);
		// This screen always shows the article history, whichever tab is selected at start.
		recentSearchView.setHistory(SearchHistory2.getArticleHistory());
		recentSearchView.setItemListener(this);

		// 搜索结果
		resultLayout = (LinearLayout) findViewById(R.id.layout_search_result);
		resultPager = (ViewPager) findViewById(R.id.view_pager_search_result);

		resultPager.setAdapter(new SearchPagerAdapter(getSupportFragmentManager()));
		
		// 广播条
		broadcastBar = (BroadcastBar) findViewById(R.id.broadcast_bar);
		
		// 监听页面切换
		resultPager.addOnPageChangeListener(pageChangeListener);
		// With three pages, a limit of 2 keeps every page alive from any position; from page 0,
		// for example, pages 1 and 2 are both retained.
		resultPager.setOffscreenPageLimit(2);
		
		MagicIndicator magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);
		CommonNavigator commonNavigator = new CommonNavigator(this);
		commonNavigator.setAdjustMode(true);
		SkinHelper.with(commonNavigator).addAttrs(new SkinAttr[]{new SkinAttr("commonNavigatorChange")});

		commonNavigator.setAdapter(new SearchTabAdapter(this));
		magicIndicator.setNavigator(commonNavigator);

		ViewPagerHelper.bind(magicIndicator, resultPager);
		searchButton.setOnClickListener(clickListener);
		// 监听根view的高度变化，判断输入部分相对位置
		rootView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);

		// 搜索部分的presenter
		resultPresenter = new SearchResultPresenter();
		// The view is attached before the type switch and before any initial search, so results
		// from performSearch have somewhere to go.
		resultPresenter.setView(this);
		// 初始选中
		switch(searchType){
		case article:
			// Article leaves the pager on page 0 and does not set the presenter's type.
			break;
		case subscribe:
			resultPresenter.setSearchType(SearchType.subscribe);
			// The page-change listener is already attached at this point, so this initial
			// selection also records the tab-switch event.
			resultPager.setCurrentItem(1);
			break;
		case novel:
			resultPresenter.setSearchType(SearchType.novel);
			resultPager.setCurrentItem(2);
			break;
		default:
			break;
		}

		if(keyWords != null){
			searchBoxView.setInputText(keyWords);
			// With a keyword supplied, focus is dropped so the keyboard stays hidden, and the
			// search runs at once; otherwise the keyboard is raised for typing.
			searchBoxView.switchFocus(false);
			performSearch(keyWords);
		}else{
			// 拉起键盘
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
			searchBoxView.switchFocus(true);
		}
		
		// Recorded for every screen that gets past the intent check, whether or not a keyword was
		// supplied.
		DataStatisticsHelper.recordOpEvent("FT08001");
	}

	@Override
	protected final ActivityConfig getActivityConfig() {
		return getDefaultActivityConfig();
	}

	@Override
	protected final boolean isSwipeBackEnabled() {
		return false;
	}



	/** 页面切换监听 */
	private ViewPager.OnPageChangeListener pageChangeListener = new
			ViewPager.OnPageChangeListener() {
		@Override
		public void onPageScrolled(int position, float positionOffset, int
				positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			// Recorded on every tab change, whether it comes from a swipe, a tab tap or
			// setCurrentItem.
			DataStatisticsHelper.recordOpEvent("FT08002");
		}

		@Override
		public void onPageScrollStateChanged(int state) {

		}
	};
	
		
	/**
	 * 搜索布局视图树监听
	 */
	private ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

		@Override
		public void onGlobalLayout() {
			// 根view的高度差一般就是软键盘的高度差值
			int rootViewHeight = rootView.getHeight();
			// Example: with a full root height of 2000 px the threshold is 300 px, so a content
			// height of 1400 px (600 px missing) counts as the keyboard being open.
			int rootScreenMax = rootView.getRootView().getHeight();
			float softInputHeight = rootScreenMax * 0.15f;
			// 键盘显示
			boolean showingSoftInput = rootScreenMax - rootViewHeight > softInputHeight;

			if (showingSoftInput) {
				searchButton.setVisibility(View.VISIBLE);
			} else {
				searchButton.setVisibility(View.GONE);
			}
		}
	};

	@Override
	public final void onKeywordClick(Keyword keyword) {
		searchBoxView.setInputText(keyword.getText());
		// performClick runs the click listener even while the button is hidden, so a history tap
		// always reaches performSearch.
		searchButton.performClick();
	}

	@Override
	public final void showLoading(String keyword) {
	}

	private View.OnClickListener clickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v.getId() == R.id.imgview_back_btn) {
				finish();
			} else if (v.getId() == R.id.btn_search) {
				// This may be the hint word, or null when the box is empty and there is no hint.
				String keyWords = searchBoxView.getInputText();
				performSearch(keyWords);
			}
		}
	};

	@Override
	protected final boolean isBroadcastBarEnabled() {
		return true;
	}


	/**
	 * 搜索栏监听
	 */
	private ContentSearchListener contentSearchListener = new ContentSearchListener() {

		@Override
		public void onClearInput() {
			// Clearing the input only swaps the panels back; it does not cancel a search that is
			// already running.
			recentSearchView.setVisibility(View.VISIBLE);
			resultLayout.setVisibility(View.GONE);
		}

		@Override
		public void onSearchAction() {
			String keyWords = searchBoxView.getInputText();
			performSearch(keyWords);
		}
	};
	/**
	 * 执行搜索
	 */
	final void performSearch(String keyword) {
		// A null keyword skips trimming, and after trimming a null or empty keyword is kept out of
		// history, yet every keyword is still passed to the presenter.
		if(keyword != null){
			keyword = keyword.trim();
		}
		keyWords = keyword;
		if(!StringUtils.isEmpty(keyword)){
			recentSearchView.addKeyword(new Keyword(keyword));
		}
		resultPresenter.search(keyword);
	}

	@Override
	@SuppressLint("NewApi")
	protected void onDestroy() {
		super.onDestroy();
		if (rootView != null) {
			// removeOnGlobalLayoutListener exists from Jelly Bean on; earlier releases only have
			// the older removeGlobalOnLayoutListener.
			if (VersionUtils.isJellyBeanOrLater()) {
				rootView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
			} else {
				rootView.getViewTreeObserver().removeGlobalOnLayoutListener(globalLayoutListener);
			}
		}

		if (resultPresenter != null) {
			resultPresenter.destroy();
			resultPresenter = null;
		}
	}

	@Override
	public final void showContent() {
	}

	@Override
	public final void showSearchResult() {
		// Called by the presenter once results are ready; the history panel is hidden so the
		// results replace it.
		resultLayout.setVisibility(View.VISIBLE);
		recentSearchView.setVisibility(View.GONE);
	}
}
