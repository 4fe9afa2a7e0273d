/*
 * Shows the novel tab of the search screen as a list with an ErrorView for loading and error
 * states. setupContent wires a NovelContentAdapter into the list and hands both the list and this
 * fragment to a SearchNovelPresenter, which then calls showLoading, showContent and showError to
 * switch between the two views. The error view's retry button refreshes the presenter until
 * onDestroy releases it.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.presenter.SearchNovelPresenter;
import com.iflytek.readassistant.biz.search.ui.view.SearchArticleView;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 搜索页面 - 小说列表
 */
public final class SearchNovelFragment extends BaseLazyFragment implements SearchArticleView {

    private ContentListView<SearchType, ArticleItem> mListView;
    private ErrorView mLoadingView;

    /**
     * 搜索小说加载presenter
     */
    SearchNovelPresenter mNovelPresenter;

    @Override
    public void setupContent(View contentView) {
        // Both views come from the layout returned by getContentLayoutId; the show methods use
        // these fields without null checks.
        mListView = (ContentListView<SearchType, ArticleItem>) contentView
                .findViewById(R.id.listview_search_novel);
        mLoadingView = (ErrorView) contentView.findViewById(R.id.loading_view_search_novel);

        NovelContentAdapter adapter = new NovelContentAdapter<SearchType>(getContext());
        mListView.setAdapter(adapter);

        mNovelPresenter = new SearchNovelPresenter();
        mNovelPresenter.setListView(mListView);
        mNovelPresenter.setView(this);

        // Skin is applied once to the whole content tree after the views are found and wired.
        SkinManager.getInstance().applySkin(contentView, true);
    }

    @Override
    public int getContentLayoutId() {
        return R.layout.ra_fragment_search_novel;
    }

    @Override
    public void showLoading(String hint) {
        // Each show method makes exactly one of the two views visible and hides the other.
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

        // With a network, retry is offered only when enableRetry is true, and the image also
        // depends on it; without a network a fixed text is shown and retry plus settings are
        // always offered.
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
        if (null != mNovelPresenter) {
            mNovelPresenter.destroy();
            // Clearing the field makes a later retry click, or a second onDestroy, do nothing.
            mNovelPresenter = null;
        }
    }

    /**
     * Created with the fragment object, so it already exists when showError first runs.
     */
    private View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (null != mNovelPresenter) {
                mNovelPresenter.refresh();
            }
        }
    };
}
