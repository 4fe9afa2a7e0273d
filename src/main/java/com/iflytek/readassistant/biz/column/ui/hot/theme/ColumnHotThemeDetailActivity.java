/*
 * Runs the theme detail screen. onCreate reads a ColumnInfoSource from the "EXTRA_THEME_INFO"
 * intent extra, and finishes with a toast if it is absent. Otherwise it binds the header and title
 * bar, adds a scroll listener that recolors the status bar, and wires a presenter with the list
 * view, load callback and theme before the first load. Package-visible fields let helper classes
 * built with this activity reach its views. onDestroy destroys and clears the presenter.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

/**
 * 专题详情页
 */
public class ColumnHotThemeDetailActivity extends BaseActivity {

    /**
     * Built at field initialisation with this activity and handed to the presenter in onCreate.
     */
    private ThemeLoadCallback loadCallback = new DetailLoadCallback(this);

    private ColumnInfoSource themeInfo;
    ArticleListView articleListView;
    private ThemeInfoView themeInfoView;
    LinearLayout errorPartLayout;
    ErrorView errorView;
    private ColumnHotThemeDetailPresenter presenter;
    SimpleImmerseTitleView immerseTitleView;

    View.OnClickListener onClickListener = new RetryClickListener(this);

    @Override
    protected final boolean isImmerseEnabled() {
        return true;
    }

    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }

    @Override
    protected final ActivityConfig getActivityConfig() {
        // Turns off the base title bar and divider. The layout's own immerse title view shows the
        // theme title instead.
        return new ActivityConfigBuilder().setStyle(0).setShowTitleBar(false).setDividerVisible(false).build();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_special_detail);

        boolean canRun = true;
        // extra 参数
        Intent intent = getIntent();
        // A missing intent and a missing extra both lead to the same toast and finish. The return
        // skips all view and presenter setup, so the presenter stays null.
        if (intent == null) {
            canRun = false;
        } else {
            ColumnInfoSource columnInfo = (ColumnInfoSource) intent.getSerializableExtra("EXTRA_THEME_INFO");
            if (columnInfo == null) {
                canRun = false;
            } else {
                themeInfo = columnInfo;
            }
        }

        if (!canRun) {
            showToast("栏目为空");
            finish();
            return;
        }

        articleListView = findViewById(R.id.special_detail_article_list_view);
        themeInfoView = findViewById(R.id.theme_info_view_error);
        errorPartLayout = findViewById(R.id.layout_error_part);
        errorView = findViewById(R.id.error_view);

        // The header and title are filled from the extra right away, before any article data
        // arrives.
        themeInfoView.bindTheme(themeInfo);
        immerseTitleView = findViewById(R.id.immerse_title_view);
        immerseTitleView.setTitle(themeInfo.getTitle());

        articleListView.setScrollListener(new DetailScrollListener(this));

        presenter = new ColumnHotThemeDetailPresenter();
        presenter.attachListView(articleListView);
        presenter.setLoadCallback(loadCallback);
        presenter.setThemeInfo(themeInfo);
        // 加载数据
        showLoading();
    }

    final void showLoading() {
        // The list stays hidden behind the loading view until the load callback changes what is
        // shown.
        articleListView.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText("正在加载");
        errorView.showLoading();
        presenter.loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Needed because onCreate can finish early without creating a presenter.
        if (presenter != null) {
            presenter.destroy();
        }
        presenter = null;
    }
}
