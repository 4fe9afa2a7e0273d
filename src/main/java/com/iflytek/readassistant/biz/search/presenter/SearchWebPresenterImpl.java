/*
 * Turns a query from the search box into one of two view actions: opening it as a web address, or
 * loading a search-engine results page for it. The constructor fixes the engine prefix from global
 * config and falls back to a Baidu query prefix. search trims the text, rejects empty input with a
 * message, records a statistics event and adds the query to history before it classifies the text.
 * Every view call checks for a null view, so calling search before setView still records the event
 * but shows nothing.
 */
package com.iflytek.readassistant.biz.search.presenter;

import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.search.request.SearchHistory;
import com.iflytek.readassistant.biz.search.ui.SearchView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.regex.Pattern;

/**
 * 搜搜页——搜索网页-presenter
 *
 */
public final class SearchWebPresenterImpl extends BasePresenter<SearchHistory, SearchView> implements
		SearchPresenter {

	/** 当前页面View接口对象 */
	private SearchWebView view;

	/** 搜索引擎网址 */
	private String searchEngineUrl;

	/**
	 * 构造方法初始化
	 */
	public SearchWebPresenterImpl() {
		GlobalConfigHelper.getInstance();
		String searchWebEngine = GlobalConfigHelper.getConfigWithMigration("web_search_engine",
				"KEY_SEARCH_WEB_ENGINE", "https://www.baidu.com/s?word=");

		// The prefix is read once, here, so a later config change only affects presenters created
		// after it.
		this.searchEngineUrl = searchWebEngine;
	}
	
	/**
	 * 设置View接口对象
	 * 
	 * @param view
	 */
	public final void setView(SearchWebView view) {
		this.view = view;
	}

	/**
	 * 搜索收听内容
	 */
	public final void search(String keyWords) {
		if (keyWords != null) {
			keyWords = keyWords.trim();
		}
		
		if (StringUtils.isEmpty(keyWords)) {
			if (view != null) {
				view.showMessage("请输入关键词");
			}
			return;
		}
		
		// 记录用户输入关键词行为
		DataStatisticsHelper.recordOpEventBuilder("FT08005",
				DripEventBuilder.create().put("d_searchwords", keyWords));

		if (view != null) {
			view.addSearchHistory(keyWords);
		}
		
		
		// Any character in the CJK ideograph range forces an engine search, even when the rest of
		// the text looks like a domain, such as a Chinese word followed by .com.
		boolean isNoNCN = Pattern.compile("[\\u4E00-\\u9FBF]").matcher(keyWords).find();
		if (!isNoNCN && (StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@×*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@×*{}?^=%&amp;/~\\+#])?",
					keyWords))) {
			// *url地址：直接自动加载h5中显示*
			Logger.d("SearchWebPresenterImpl", "searchContent() | keyWords is url");
			if (!keyWords.startsWith("http://") && !keyWords.startsWith("https://")) {
				keyWords = "http://" + keyWords;
			}

			if (view != null) {
				view.openInBrowser(keyWords);
			}
		} else {
			if (view != null) {
				// The prefix ends with its query parameter, so the trimmed keywords are appended
				// to it as they stand.
				view.loadSearchResult(searchEngineUrl + keyWords);
			}
		}
	}

	@Override
	public final void destroy() {
	}
}
