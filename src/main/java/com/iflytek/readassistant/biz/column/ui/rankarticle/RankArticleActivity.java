/*
 * Shows the article list of one ranking column, given as a ColumnInfo under the intent extra
 * "EXTRA_COLUMN_INFO". onCreate checks that extra and fills a missing title or description from
 * ColumnTextHelper by column id. It then connects the list view to a RankArticlePresenter for pull
 * refresh and to a RankArticleScrollListener, and starts a RankArticleLoader that reports back
 * through the RankArticleView methods. Each of those methods shows either the content list or the
 * error layout and hides the other. When the extra is missing or its column id is empty, the page
 * shows a toast and finishes before any view field is assigned.
 */
package com.iflytek.readassistant.biz.column.ui.rankarticle;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.column.ui.ColumnTextHelper;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 排行栏目包含的文章列表页
 */

public class RankArticleActivity extends BaseActivity implements RankArticleView {
    private ContentListView<ColumnArticleItemView2, ArticleItem> contentListView;
    private LinearLayout errorLayout;
    private ErrorView errorView;
    private ColumnInfoView columnInfoView;
    /**
     * Built when the field is initialized and shared by both retryable error states; it holds this
     * activity.
     */
    private View.OnClickListener retryListener = new RetryClickListener(this);
    private ColumnInfo columnInfo;
    RankArticleLoader loader;
    private RankArticlePresenter presenter;
    /**
     * Package-private so RankArticleScrollListener can read it; assigned before the scroll
     * listener is registered, so it is set whenever scrolling is reported.
     */
    SimpleImmerseTitleView titleView;

    @Override
    protected final ActivityConfig getActivityConfig() {
        // Status bar color 0 is the fully transparent ARGB value and the stock title bar is off;
        // the layout's immersive title view takes its place.
        return new ActivityConfigBuilder().setStatusBarColor(0).setFitsSystemWindows(false).setShowTitleBar(false).build();
    }

    @Override
    protected final boolean isImmerseEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_rank_article);
        // Stays false unless the intent exists, carries a ColumnInfo and that info has a non-empty
        // column id.
        boolean isParamsValid = false;
        Intent intent = getIntent();
        if (intent != null) {
            // getSerializableExtra yields null when the key is absent, which the check below
            // rejects.
            ColumnInfo c = (ColumnInfo) intent.getSerializableExtra("EXTRA_COLUMN_INFO");
            if (c != null && !StringUtils.isEmpty((CharSequence) c.getColumnId())) {
                isParamsValid = true;
                columnInfo = c;
                // Empty title and description are replaced with text looked up by column id, so
                // the header and title never start blank for a known id.
                if (StringUtils.isEmpty((CharSequence) columnInfo.getTitle())) {
                    columnInfo.setTitle(ColumnTextHelper.getTitle(c.getColumnId()));
                }
                if (StringUtils.isEmpty((CharSequence) c.getDescription())) {
                    columnInfo.setDescription(ColumnTextHelper.getDescription(c.getColumnId()));
                }
            }
        }

        if (isParamsValid) {
            // Views are looked up only on the valid path, so on the invalid path every view field
            // stays null.
            contentListView = (ContentListView) findViewById(R.id.content_list_view);
            errorLayout = (LinearLayout) findViewById(R.id.layout_error_part);
            columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view);
            errorView = (ErrorView) findViewById(R.id.rank_article_error_view);
            presenter = new RankArticlePresenter(this);
            contentListView.setPullRefreshListener(presenter);
            titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
            contentListView.setScrollListener(new RankArticleScrollListener(this));

            // loadData runs last: RankArticleResultCallback reports through the loader's view and
            // keys cached articles by the loader's column info.
            loader = new RankArticleLoader();
            loader.attachView(this);
            loader.setColumnInfo(columnInfo);
            loader.loadData();

            // Binds the intent's info at once; showColumnInfo binds the server's info again when
            // results arrive.
            columnInfoView.bindColumnInfo(columnInfo);
        } else {
            // Toast text means "column is empty".
            showToast("栏目为空");
            finish();
        }
    }

    @Override
    protected final boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected void onDestroy() {
        // 参数无效时页面直接结束，视图尚未初始化
        if (columnInfoView != null) {
            // The header is frozen before the base teardown, and the presenter is destroyed and
            // dropped after it.
            columnInfoView.freeze();
        }
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public final void showError(String errorDesc) {
        // The error area shows the given text in its loading state, not as an error with a retry
        // button.
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        errorView.setLoadingText(errorDesc)
                .showLoading();
    }

    @Override
    public final void showContent() {
        contentListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public final void showColumnInfo(ColumnInfo columnInfo) {
        contentListView.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        // A null info still switches to the list but leaves the header and title unchanged.
        if (columnInfo != null) {
            this.columnInfoView.bindColumnInfo(columnInfo);
            titleView.setTitle(columnInfo.getTitle());
        }
    }

    @Override
    public final void showErrorWithRetry(boolean canRetry, String errorDesc) {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // With canRetry false a null listener is passed, as for an empty article list; true passes
        // the shared retry listener.
        errorView.setErrorText(errorDesc).showErrorWithRefresh(canRetry ? retryListener
                : null);
    }

    @Override
    public final void showNetworkError() {
        contentListView.setVisibility(View.GONE);
        errorLayout.setVisibility(View.VISIBLE);
        // Text means "network not connected"; this state offers both retry and settings.
        errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(retryListener);
    }

    @Override
    public final ContentListView<ColumnArticleItemView2, ArticleItem> getContentListView() {
        return contentListView;
    }
}
