/*
 * Screen for one hot-express theme. It reads the theme from the intent extra "EXTRA_THEME_INFO"
 * and shows its title and column info. It creates a list presenter that handles pull refresh, and
 * a detail presenter that loads data and reports back through the HotExpressDetailView methods.
 * Each of those methods shows either the list or the error part and hides the other. The status
 * bar is transparent and there is no title bar; DetailScrollListener recolours the status bar on
 * scroll. onDestroy freezes the info view and destroys both presenters.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnInfoView;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailPresenter;
import com.iflytek.readassistant.biz.hotexpress.presenter.HotExpressDetailView;
import com.iflytek.readassistant.biz.hotexpress.request.HotExpressListPresenter;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;

public class HotExpressDetailActivity extends BaseActivity implements HotExpressDetailView {
    private ColumnInfoView columnInfoView;
    private LinearLayout errorPart;
    private ErrorView errorView;
    private HotExpressListPresenter listPresenter;
    private ContentListView<ColumnArticleItemView2, ArticleItem> listView;
    HotExpressDetailPresenter presenter;
    /**
     * A single instance is shared by showError and showNetworkError.
     */
    private View.OnClickListener retryClickListener = new RetryClickListener(this);
    private ColumnInfoSource themeInfo;
    SimpleImmerseTitleView titleView;

    @Override
    protected final boolean isImmerseEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_hot_news);
        Intent intent = getIntent();
        // Without an intent or the extra, themeInfo stays null. The info view is then bound to
        // null and the title stays unset until showThemeInfo supplies a theme.
        if (intent != null) {
            ColumnInfoSource column = (ColumnInfoSource) intent.getSerializableExtra("EXTRA_THEME_INFO");
            if (column != null) {
                this.themeInfo = column;
            }
        }
        this.listView = (ContentListView) findViewById(R.id.content_list_view);
        this.listPresenter = new HotExpressListPresenter(this);
        this.listView.setPullRefreshListener(this.listPresenter);
        this.errorPart = (LinearLayout) findViewById(R.id.layout_error_part);
        this.columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view_error);
        this.errorView = (ErrorView) findViewById(R.id.error_view);
        this.columnInfoView.bindColumnInfoSource(this.themeInfo);
        this.titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
        if (this.themeInfo != null) {
            this.titleView.setTitle(this.themeInfo.getTitle());
        }
        // Installed only after titleView is assigned, because the listener reads it on every
        // scroll.
        this.listView.setScrollListener(new DetailScrollListener(this));
        this.presenter = new HotExpressDetailPresenter();
        // Attaching before loadData matters: the result callback skips view updates while
        // presenter.view is null.
        this.presenter.attachView(this);
        this.presenter.loadData();
    }

    @Override
    public final void showThemeInfo(ColumnInfoSource columnInfoSourceItem) {
        // 0 is VISIBLE and 8 is GONE. A null theme still switches to the list but keeps the
        // current title and info.
        this.listView.setVisibility(0);
        this.errorPart.setVisibility(8);
        if (columnInfoSourceItem != null) {
            this.columnInfoView.bindColumnInfoSource(columnInfoSourceItem);
            this.titleView.setTitle(columnInfoSourceItem.getTitle());
        }
    }

    @Override
    public final void showError(boolean canRetry, String errorText) {
        this.listView.setVisibility(8);
        this.errorPart.setVisibility(0);
        // When canRetry is false no click handler is passed, as for the empty-page message.
        this.errorView.setErrorText(errorText).showErrorWithRefresh(canRetry ? this.retryClickListener : null);
    }

    @Override
    public final void showNetworkError() {
        this.listView.setVisibility(8);
        this.errorPart.setVisibility(0);
        this.errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(this.retryClickListener);
    }

    @Override
    public final ContentListView<ColumnArticleItemView2, ArticleItem> getListView() {
        return this.listView;
    }

    @Override
    public final void showErrorText(String errorText) {
        this.listView.setVisibility(8);
        this.errorPart.setVisibility(0);
        // The text is shown as a loading state inside the error part, not as an error.
        this.errorView.setLoadingText(errorText).showLoading();
    }

    @Override
    public final void showList() {
        this.listView.setVisibility(0);
        this.errorPart.setVisibility(8);
    }

    @Override
    protected void onDestroy() {
        // The presenters are destroyed after super.onDestroy and then set to null, so they are not
        // destroyed twice.
        this.columnInfoView.freeze();
        super.onDestroy();
        if (this.presenter != null) {
            this.presenter.destroy();
            this.presenter = null;
        }
        if (this.listPresenter != null) {
            this.listPresenter.destroy();
            this.listPresenter = null;
        }
    }

    @Override
    protected final boolean isStatusBarTransparent() {
        return true;
    }

    @Override
    protected final ActivityConfig getActivityConfig() {
        // Status bar colour 0 is fully transparent. With fitsSystemWindows off and no title bar,
        // content draws under the status bar behind the immersive title view.
        return new ActivityConfigBuilder().setStatusBarColor(0).setFitsSystemWindows(false).setShowTitleBar(false).build();
    }
}
