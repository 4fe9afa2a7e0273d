/*
 * Search screen over the locally stored novel list. It requires a non-empty search term in the
 * launching intent; without one it shows a toast and closes. It builds a grid backed by
 * LocalNovelSearchAdapter and wires the back button, search button and search box to listener
 * objects that share this activity. refreshResults queries NovelListController with searchWords
 * and switches between the result area and an empty-result error view. The click listener writes
 * searchWords before calling refreshResults, so that field is the state they share.
 */
package com.iflytek.readassistant.biz.search.ui.result.novel;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.search.ui.ContentSearchBoxView;
import com.iflytek.readassistant.biz.search.ui.ContentSearchListener;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

/**
 * 本地小说搜索页面
 *
 */
public class SearchLocalNovelActivity extends BaseActivity {

    /**
     * Intent extra key for the starting search term.
     */
    private static final String EXTRA_SEARCH_WORDS = "EXTRA_SEARCH_WORDS";

    private View backButton; // 返回键
    View searchButton; // 搜索按钮

    /**
     * Package-private so SearchLocalNovelClickListener can read and re-set its text.
     */
    ContentSearchBoxView searchBox; // 搜索框

    private LinearLayout contentPart;
    private ErrorView errorView;
    private GridView gridView;

    private LocalNovelSearchAdapter adapter;

    /**
     * Package-private state: written by the click listener and read by refreshResults.
     */
    String searchWords = null;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_search_local_novel);

        boolean argumentsValid = true;
        Intent intent = getIntent();
        if (null == intent) {
            argumentsValid = false;

        } else {
            searchWords = intent.getStringExtra(EXTRA_SEARCH_WORDS);
            // Unlike the listen-article search screen, a missing or empty term counts as invalid
            // here.
            argumentsValid = !StringUtils.isEmpty(searchWords);
        }

        // The early return leaves the views and the adapter unset, so refreshResults must not run
        // after it.
        if (!argumentsValid) {
            showToast("数据解析失败");
            finish();
            return;
        }

        backButton = findViewById(R.id.imgview_back_btn);
        searchButton = findViewById(R.id.btn_search);
        searchBox = (ContentSearchBoxView) findViewById(R.id.content_search_box);
        contentPart = (LinearLayout) findViewById(R.id.search_local_novel_content_part);
        errorView = (ErrorView) findViewById(R.id.search_local_novel_error_view);

        gridView = (GridView) findViewById(R.id.search_local_novel_grid_view);
        // The item listener is attached before the adapter is handed to the grid.
        adapter = new LocalNovelSearchAdapter(this);
        adapter.setItemListener(new SearchLocalNovelItemListener(this));
        gridView.setAdapter(adapter);

        backButton.setOnClickListener(clickListener);
        searchButton.setOnClickListener(clickListener);

        searchBox.setInputText(searchWords);
        searchBox.setHint("搜索本地小说");
        searchBox.switchFocus(false);
        searchBox.setListener(searchBoxListener);

        //搜索结果
        refreshResults();
    }
    /**
     * 刷新搜索
     */
    final void refreshResults() {
        // The query uses searchWords exactly as stored. It is not trimmed on either path that sets
        // it.
        List<ContentSource> novelItems = NovelListController.getInstance().searchItems(searchWords);

        // A null or empty result hides the content area and shows a no-results message. The
        // refresh action gets no listener.
        if (CollectionUtils.isEmpty(novelItems)) {
            contentPart.setVisibility(View.GONE);

            errorView.setVisibility(View.VISIBLE);
            errorView.showErrorWithRefresh((View.OnClickListener) null);
            errorView.setErrorText("暂无搜索结果");

        } else {
            contentPart.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);
        }

        // setData runs in both branches, including the empty or null result.
        adapter.setData(novelItems);
    }

    /**
     * 按钮点击事件监听器
     */
    private View.OnClickListener clickListener = new SearchLocalNovelClickListener(this);

    /**
     * Search box events are delegated to a separate listener that holds this activity.
     */
    private ContentSearchListener searchBoxListener = new SearchLocalNovelSearchBoxListener(this);


}
