/*
 * Shows a column's list of listening durations. onCreate inflates the layout, and initData reads a
 * serialized ColumnInfo from the intent and fills in a missing title or description from
 * ColumnTextHelper. It then wires the title bar, the list and the adapter, attaches a
 * DayListenPresenter and asks it for data. The presenter drives the page afterwards through the
 * contract methods, which switch between the result container and the error view. Without a usable
 * column id, the page shows a toast and finishes instead.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.biz.column.ui.ColumnTextHelper;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 随时听页
 *
 */
public class DayListenActivity extends BaseActivity implements DayListenContract {

    /**
     * 随时听栏目信息
     */
    private ColumnInfo columnInfo;

    /**
     * 标题
     */
    private PageTitleView titleView;
    /**
     * 随时听列表
     */
    private ContentListView<ColumnArticleItemView2, DayListenArticle> listView;
    /**
     * 列表页面对应的错误提示页面
     */
    private ErrorView errorView;
    /**
     * 结果主体的容器
     */
    private LinearLayout resultPart;

    /**
     * 随时听页面业务逻辑控制类
     */
    DayListenPresenter presenter;
    /**
     * 随时听列表适配器
     */
    private DayListenAdapter adapter;

    /**
     * 页面错误提示，重试点击监听类
     */
    private View.OnClickListener retryListener = new DayListenRetryListener(this);

    @Override
    protected final boolean shouldHideKeyboard() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen);
        // initData must run after setContentView, because it looks up views by id in the inflated
        // layout.
        initData(getIntent());
    }

    /**
     * 初始化参数
     *
     * @param intent intent
     */
    private void initData(Intent intent) {
        // Stays true only when the intent carries a ColumnInfo with a non-empty column id; every
        // other case ends in the toast-and-finish branch.
        boolean initData = true;
        if (intent == null) {
            initData = false;
        } else {
            // 栏目实体内容
            ColumnInfo info = (ColumnInfo) intent
                    .getSerializableExtra("EXTRA_COLUMN_INFO");
            // The column id is required because the fallback title and description are both looked
            // up by it.
            if (info == null || StringUtils.isEmpty((CharSequence) info.getColumnId())) {
                initData = false;
            } else {
                // 初始化栏目参数
                columnInfo = info;
                // Only empty fields are filled, so a title or description sent by the caller is
                // kept; columnInfo and info refer to the same object here.
                if (StringUtils.isEmpty((CharSequence) columnInfo.getTitle())) {
                    columnInfo.setTitle(ColumnTextHelper.getTitle(info.getColumnId()));
                }
                if (StringUtils.isEmpty((CharSequence) info.getDescription())) {
                    columnInfo.setDescription(ColumnTextHelper.getDescription(info.getColumnId()));
                }
            }
        }

        if (initData) {
            // 初始化标题部分
            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            // Both left icon paddings are 15 dp converted to pixels for the current screen
            // density.
            titleView.setTitleSize(17.0F)
                    .setTitle(columnInfo.getTitle())
                    .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0),
                            DimensionUtils.dp2px(this, 15.0));

            // 初始化列表页面
            listView = (ContentListView<ColumnArticleItemView2, DayListenArticle>) findViewById(
                    R.id.listen_anytime_content_listview);
            resultPart = (LinearLayout) findViewById(R.id.listen_anytime_result_part);
            errorView = (ErrorView) findViewById(R.id.listen_anytime_error_view);
            adapter = new DayListenAdapter(this);
            listView.setAdapter(adapter);

            // attachView comes before requestData so the presenter already has a view to report
            // loading, content or errors to.
            presenter = new DayListenPresenter();
            presenter.attachView(this);
            presenter.requestData();
        } else {
            // On this path no views, adapter or presenter are set up, which is why onDestroy
            // checks adapter for null.
            showToast("栏目为空");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // adapter is cleared after destroy so a later call finds null and does nothing.
        if (adapter != null) {
            adapter.destroy();
            adapter = null;
        }
    }

    @Override
    public final void showLoading(String error) {
        // Loading reuses the error view: the result container is hidden and the error view shows
        // the given text in its loading state.
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText(error).showLoading();
    }

    @Override
    public final void hideLoading() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showContent() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showError(boolean canRetry, String errorText) {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // When canRetry is false, the error view gets a null listener instead of retryListener.
        errorView.setErrorText(errorText)
                .showErrorWithRefresh(
                        canRetry ? retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // A network error always offers retry, plus the settings action, through the shared
        // retryListener.
        errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(retryListener);
    }

    @Override
    public final ContentListView<ColumnArticleItemView2, DayListenArticle> getListView() {
        // Returns null if initData took the failure branch, since the list is only looked up on
        // success.
        return listView;
    }
}
