/*
 * The novel mall screen. It sets up a title bar with a search icon and hands the content list view
 * to NovelMallPresenter. In onCreate the presenter is created, attached and resumed. onDestroy
 * detaches it again, so the presenter's connection to this page lasts as long as the activity
 * does. The page-view role is met by exposing the content list through getContentListView.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.os.Bundle;

import com.iflytek.readassistant.biz.novel.mall.NovelMallPresenter;
import com.iflytek.readassistant.biz.novel.mall.MallPageView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 书城页面
 */
public class NovelMallActivity extends BaseActivity implements MallPageView {

    // 标题栏
    private PageTitleView titleView;
    // 内容列表
    private ContentListView<Object, ArticleItem> contentListView;
    // MVP-P 层
    private NovelMallPresenter presenter;

    @Override
    protected final boolean isFeatureEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_novel_mall);
        titleView = (PageTitleView) findViewById(R.id.page_title);
        // The back and search icons both get 15 dp padding, converted to pixels for this screen's
        // density. The search icon's taps go to SearchIconClickListener.
        titleView.setTitleSize(17.0F)
                .setTitle("书城")
                .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .showRightIcon()
                .setRightSearchIcon()
                .setRightIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setRightIconClickListener(new SearchIconClickListener(this));

        // Assigned before the presenter is created and attached, so getContentListView already
        // returns the list if the presenter calls it during attachView or onResume.
        contentListView = (ContentListView<Object, ArticleItem>) findViewById(R.id.content_list_view);
        presenter = new NovelMallPresenter(this);
        presenter.attachView(this);
        // onResume is called directly once here, right after attaching. The activity's own
        // onResume does not drive the presenter.
        presenter.onResume();
    }

    @Override
    public final ContentListView<Object, ArticleItem> getContentListView() {
        return contentListView;
    }

    @Override
    public final void showError(String msg) {

    }

    @Override
    public final void hideLoading() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached after the base class's teardown has run.
        presenter.detachView();
    }

}
