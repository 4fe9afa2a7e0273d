/*
 * Search screen for articles in the user's listen list. It reads the starting query from the
 * launching intent, wires the back and search buttons and the search box to separate listener
 * objects that hold this activity, and binds a presenter to the article list view and to this
 * activity. Each search trims the text, adds non-empty queries to search history, then hands the
 * query to the presenter. The view methods below switch between the article list and the error
 * view. When there is no intent, onCreate finishes before any view, listener target or presenter
 * is set up.
 */
package com.iflytek.readassistant.biz.search.ui.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.search.request.SearchHistory2;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.biz.search.ui.ContentSearchListener;
import com.iflytek.readassistant.biz.search.ui.recent.Keyword;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 我的听单文章搜索页面
 */
public class SearchListenArticleActivity extends BaseActivity implements SearchListenArticleView {

    /**
     * Intent extra key for the starting query. The local novel search screen uses the same key
     * string.
     */
    private static final String EXTRA_SEARCH_WORDS = "EXTRA_SEARCH_WORDS";

    private View backButton; // 返回键
    View searchButton; // 搜索按钮

    /**
     * Package-private so SearchListenArticleClickListener can read and re-set its text.
     */
    ContentSearchBoxView searchBox; // 搜索框
    private ArticleListView suggestArticleListView;

    private ErrorView errorView;

    /**
     * Last query after trimming. It is set from the intent in onCreate and overwritten by each
     * searchArticles call.
     */
    private String searchWords = null;
    private SearchListenArticlePresenter presenter;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_search_listen_article);

        // Only a missing intent fails validation here. A missing or empty extra still opens the
        // screen and runs an initial search with whatever the box returns.
        boolean argumentsValid = true;
        Intent intent = getIntent();
        if (null == intent) {
            argumentsValid = false;

        } else {
            searchWords = intent.getStringExtra(EXTRA_SEARCH_WORDS);
        }

        // The early return skips all view lookup and presenter creation, so nothing else in this
        // class may be called after it.
        if (!argumentsValid) {
            showToast("数据解析失败");
            finish();
            return;
        }

        //顶部控件
        backButton = findViewById(R.id.imgview_back_btn);
        searchButton = findViewById(R.id.btn_search);
        searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);

        //文章搜索提示列表
        suggestArticleListView = (ArticleListView) findViewById(R.id.suggest_article_list_view);

        errorView = (ErrorView) findViewById(R.id.loading_view_search_article);

        // Both buttons share one listener that dispatches on the clicked view's id.
        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        searchBox.setInputText(searchWords);
        searchBox.inputBox.setHint("搜索“我的听单”中的文章");
        searchBox.switchFocus(false);
        searchBox.setListener(searchBoxListener);

        //获取专属Presenter
        presenter = new SearchListenArticlePresenter();
        // The list view and this activity are both attached to the presenter before the first
        // search below goes through it.
        presenter.setListView(suggestArticleListView);
        presenter.setView(this);

        //搜索结果
        searchArticles(searchBox.getInputText());

    }

    /**
     * 执行搜索
     */
    void searchArticles(String inputedText) {
        // Null input stays null instead of being trimmed. For example, "  news " becomes "news",
        // and "   " becomes "".
        String modifiedText = null != inputedText ? inputedText.trim() : null;

        searchWords = modifiedText;
        // Whitespace-only input is empty after the trim, so it still reaches the presenter but is
        // kept out of search history.
        if (!StringUtils.isEmpty(modifiedText)) {
            //加入搜索历史
            SearchHistory2.getInstance().addKeyword(new Keyword(modifiedText));
        }

        //刷新
        presenter.search(modifiedText);
    }

    /**
     * Hides the list and shows the given text. The refresh action gets a null listener, so nothing
     * is wired to retry here.
     */
    @Override
    public final void showError(String text) {
        suggestArticleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(text);
        errorView.showErrorWithRefresh(null);
    }

    /**
     * Does the same visibility switch as showResultList: the list is shown and the error view is
     * hidden.
     */
    @Override
    public final void showArticleList() {
        suggestArticleListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showResultList() {
        suggestArticleListView.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    /**
     * Same as showError, except the refresh action gets a RetryClickListener bound to this
     * activity.
     */
    @Override
    public final void showErrorWithRetry(String errorInfo) {
        suggestArticleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText(errorInfo);
        errorView.showErrorWithRefresh(
                new RetryClickListener(this));
    }

    /**
     * Shows a fixed no-network message. setErrorText returns the error view, so the
     * retry-and-settings variant is chained onto it.
     */
    @Override
    public final void showNetworkError() {
        suggestArticleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setErrorText("网络未连接")
                .showErrorWithRetryAndSettings(new SettingsClickListener(this));
    }

    /**
     * 按钮点击事件监听器
     */
    private View.OnClickListener clickListener = new SearchListenArticleClickListener(this);

    /**
     * Search box events are delegated to a separate listener that holds this activity.
     */
    private ContentSearchListener searchBoxListener = new SearchListenArticleSearchBoxListener(this);
}
