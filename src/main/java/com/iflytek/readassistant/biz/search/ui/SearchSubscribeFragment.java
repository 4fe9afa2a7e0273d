/*
 * Shows the subscribed-article tab of the search screen: a list plus an ErrorView used for loading
 * and error states. setupContent connects a SubscribeContentAdapter to the list and gives the list
 * and this fragment to a SearchSubscribePresenter; the presenter then switches the screen through
 * showLoading, showContent and showError. A retry in the error view asks the presenter to refresh,
 * and onDestroy destroys and clears it.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.presenter.SearchSubscribePresenter;
import com.iflytek.readassistant.biz.search.ui.view.SearchArticleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 搜索页面 - 订阅文章列表
 */
public final class SearchSubscribeFragment extends BaseLazyFragment implements SearchArticleView {

    private ContentListView<SearchType, ArticleItem> mListView;
    private ErrorView mLoadingView;

    /**
     * 订阅文章加载presenter
     */
    SearchSubscribePresenter mSubscribePresenter;

    @Override
    public void setupContent(View contentView) {
        // Views are looked up in the layout from getContentLayoutId; the show methods dereference
        // them without checks.
        mListView = (ContentListView<SearchType, ArticleItem>) contentView
                .findViewById(R.id.listview_search_subscribe);
        mLoadingView = (ErrorView) contentView.findViewById(R.id.loading_view_search_subscribe);

        SubscribeContentAdapter adapter = new
                com.iflytek.readassistant.biz.search.ui.SubscribeContentAdapter(getContext());
        mListView.setAdapter(adapter);

        // The presenter receives the list it fills and this fragment as the target of its state
        // calls.
        mSubscribePresenter = new SearchSubscribePresenter();
        mSubscribePresenter.setListView(mListView);
        mSubscribePresenter.setView(this);

        SkinManager.getInstance().applySkin(contentView, true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_search_subscribe;
    }

    @Override
    public void showLoading(String hint) {
        // Each state method shows one of the two views and hides the other.
        mLoadingView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        mLoadingView.showLoading();
    }

    @Override
    public void showContent() {
        mLoadingView.setVisibility(View.GONE);
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showError(String hint, boolean enableRetry) {
        mLoadingView.setVisibility(View.VISIBLE);
        mListView.setVisibility(View.GONE);

        // Example: online with enableRetry false shows the hint with the empty-list image and no
        // retry button; offline always shows the network image with retry and settings buttons.
        if (NetworkUtils.isNetworkAvailable()) {
            mLoadingView.setErrorText(hint)
                    .setErrorImage(enableRetry ?
                            R.drawable.ra_ic_state_mainpage_article_list_net :
                            R.drawable.ra_ic_state_mainpage_article_list_empty)
                    .showErrorWithRefresh(enableRetry ? retryClickListener : null);
        } else {
            mLoadingView.setErrorText("网络未连接")
                    .setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
                    .showErrorWithRetryAndSettings(retryClickListener);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check and reset make a second onDestroy, or a later retry click, do nothing.
        if (null != mSubscribePresenter) {
            mSubscribePresenter.destroy();
            mSubscribePresenter = null;
        }
    }

    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Refreshes only while the presenter exists, that is between setupContent and
            // onDestroy.
            if (null != mSubscribePresenter) {
                mSubscribePresenter.refresh();
            }
        }
    };
}
