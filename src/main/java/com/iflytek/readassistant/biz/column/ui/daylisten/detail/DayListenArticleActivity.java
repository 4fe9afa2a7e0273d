/*
 * Lists the articles behind one DayListenArticle entry. initParams reads the serialized entry from
 * the intent and builds a title from its duration. It then sets up the title bar with a
 * change-batch action, the list and its adapter, attaches a DayListenArticlePresenter and loads
 * articles by the entry's id. Results come back through the contract methods, which switch the
 * page between a blue content theme and a plain error theme by restyling the title bar, root
 * background and, for content, the status bar. Without an entry, the page shows a toast and
 * finishes.
 */
package com.iflytek.readassistant.biz.column.ui.daylisten.detail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.data.entity.DayListenArticle;
import com.iflytek.readassistant.biz.column.ui.ColumnArticleItemView2;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 随时听文章列表页面
 */
public class DayListenArticleActivity extends BaseActivity implements DayListenArticleContract {

    /**
     * 随时听栏目、列表实体信息
     */
    DayListenArticle article;

    /**
     * 标题
     */
    private PageTitleView titleView;
    /**
     * 随时听文章列表
     */
    private ContentListView<ColumnArticleItemView2, ArticleItem> listView;
    /**
     * 列表页面对应的错误提示页面
     */
    private ErrorView errorView;
    /**
     * 结果主体的容器
     */
    private LinearLayout resultPart;
    /**
     * Root View
     */
    private FrameLayout rootView;

    /**
     * 随时听列表页面业务逻辑控制类
     */
    DayListenArticlePresenter presenter;
    /**
     * 随时听文章列表适配器
     */
    private DayListenArticleAdapter listAdapter;

    /**
     * 页面错误提示，重试点击监听类
     */
    private View.OnClickListener retryListener = new DayListenArticleRetryListener(
            this);

    @Override
    protected final boolean shouldHideKeyboard() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_day_listen_article);
        // 初始化外部传来的参数
        initParams(getIntent());

    }

    /**
     * 初始化参数
     *
     * @param intent 外部传来的参数
     */
    private void initParams(Intent intent) {
        // Stays true only when the intent carries a DayListenArticle extra.
        boolean initData = true;
        if (intent == null) {
            initData = false;
        } else {
            // 栏目实体内容
            article = (DayListenArticle) intent
                    .getSerializableExtra("EXTRA_DAY_LISTEN_INFO");
            if (article == null) {
                initData = false;
            }
        }

        if (initData) {
            StringBuilder builder = new StringBuilder();

            // Uses the same rounding as the list row: 0 for no duration, at least 1 minute for a
            // positive one, and whole hours from 120 minutes on. For example, 5400 seconds gives
            // 90 and 7800 seconds gives 130 minutes, then 2.
            long second = article.getDuration();
            if (second <= 0) {
                second = 0;
            } else {
                second = Integer.parseInt(String.valueOf(second / 60));
                if (second >= 120) {
                    //大于两小时,显示小时
                    second = Integer.parseInt(String.valueOf(second / 60));
                } else if (second <= 0) {
                    second = 1;
                }
            }
            // The unit is chosen from the raw seconds with the same 7200-second threshold, so it
            // agrees with the number above; for example, 7800 seconds gives 2 with the hours unit.
            String unit = article.getDuration() >= 2 * 60 * 60 ? "小时" : "分钟";

            // 初始化标题部分
            titleView = (PageTitleView) findViewById(R.id.page_title_view);
            // The right text is the change-batch action. showError and showNetworkError hide it,
            // and showContent shows it again.
            titleView.setTitleSize(17.0F)
                    .setTitle(builder.append(second).append(unit).append("内容")
                            .toString())
                    .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0),
                            DimensionUtils.dp2px(this, 15.0))
                    .setRightText("换一批").setRightTextSize(16.0F)
                    .setRightTextColor(R.color.color_white_text)
                    .setRightTextClickListener(new DayListenArticleChangeBatchListener(this));
            // 初始化列表页面
            rootView = (FrameLayout) findViewById(R.id.day_listen_article_root);
            listView = (ContentListView<ColumnArticleItemView2, ArticleItem>) findViewById(
                    R.id.day_listen_article_content_listview);
            resultPart = (LinearLayout) findViewById(R.id.day_listen_article_result_part);
            errorView = (ErrorView) findViewById(R.id.day_listen_article_error_view);
            errorView.applyLoadingSkin();

            listAdapter = new DayListenArticleAdapter(this);
            listView.setAdapter(listAdapter);

            // 初始化业务逻辑
            presenter = new DayListenArticlePresenter();
            presenter.attachView(this);
            // Articles are loaded only after the presenter has been attached to this view.
            loadArticles();
        } else {
            showToast("暂无文章");
            finish();
        }
    }

    /**
     * 加载随时听下的文章列表
     */
    final void loadArticles() {
        // A call made before initParams has set up the presenter and the entry does nothing.
        if (presenter != null && article != null) {
            presenter.loadArticles(article.getId());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // listAdapter is null when initParams failed; clearing it after destroy makes a repeat
        // call do nothing.
        if (listAdapter != null) {
            listAdapter.destroy();
            listAdapter = null;
        }
    }

    @Override
    public final void showLoading(String error) {
        // Unlike showError, loading does not hide the result container, so its visibility stays as
        // it was.
        errorView.setVisibility(View.VISIBLE);
        errorView.setLoadingText(error).showLoading();
    }

    @Override
    public final void hideLoading() {
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
    }

    @Override
    public final void showContent(boolean refreshTheme) {
        // The content theme uses white title text and back icon and a blue title bar; the same
        // blue, read from the current skin, colors the status bar and the root background.
        titleView.setTitleColor(R.color.color_white_text)
                .setBackgroundRes(R.color.blue_b452bcfd)
                .setLeftIcon(R.drawable.ra_ic_state_back_white)
                .setRightTextVisible(true);
        int backgroundColor = SkinManager.getInstance().getSkinResources().getColor(R.color.blue_b452bcfd);
        // 设置状态栏
        updateStatusBarColor(backgroundColor);
        // 设置背景
        SkinHelper.with(rootView)
                .setAttr("background", R.color.blue_b452bcfd)
                .apply(false);
        resultPart.setVisibility(View.VISIBLE);
        errorView.setVisibility(View.GONE);
        // 数据刷新
        if (listAdapter != null && refreshTheme) {
            listAdapter.refresh();
        }
    }

    @Override
    public final void showError(boolean canRetry, String errorText) {
        // The error theme undoes the content theme: dark title text and back icon, a white root
        // background and no change-batch text, while the status bar color is left unchanged.
        titleView.setTitleColor(R.color.ra_color_content)
                .setLeftIcon(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);
        // 设置背景
        SkinHelper.with(rootView)
                .setAttr("background", R.color.color_white_bg)
                .apply(false);
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // When canRetry is false, a null listener is passed instead of retryListener.
        errorView.setErrorText(errorText)
                .showErrorWithRefresh(canRetry ? retryListener : null);
    }

    @Override
    public final void showNetworkError() {
        titleView.setTitleColor(R.color.ra_color_content)
                .setLeftIcon(R.drawable.ra_ic_state_back_dark)
                .setRightTextVisible(false);
        // 设置背景
        SkinHelper.with(rootView)
                .setAttr("background", R.color.color_white_bg)
                .apply(false);
        resultPart.setVisibility(View.GONE);
        errorView.setVisibility(View.VISIBLE);
        // Network errors always offer retry and settings through the same retryListener.
        errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(retryListener);
    }

    @Override
    public final ContentListView<ColumnArticleItemView2, ArticleItem> getListView() {
        // Null when initParams took the failure branch.
        return listView;
    }

}
