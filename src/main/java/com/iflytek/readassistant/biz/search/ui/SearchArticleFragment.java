/*
 * Article tab of the search results. When its content is set up it creates an ArticlePresenter,
 * gives it the list view and this fragment as its view, and configures the list with highlighting
 * and load-more but no swipe or refresh. The presenter then drives the three states through
 * showLoading, showContent and showError, each of which toggles between the list and the
 * ErrorView. Retry taps go back to the presenter, and the presenter is destroyed along with the
 * fragment.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.view.View;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.search.ui.presenter.ArticlePresenter;
import com.iflytek.readassistant.biz.search.ui.view.SearchArticleView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListViewConfig;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 结果列表-文章搜索-fragment
 */
public final class SearchArticleFragment extends BaseLazyFragment implements SearchArticleView {

	private ArticleListView articleListView;
	private ErrorView errorView;

	ArticlePresenter presenter;

	@Override
	public final void setupContent(View contentView) {
		articleListView = (ArticleListView) contentView.findViewById(R.id.suggest_article_list_view);
		errorView = (ErrorView) contentView.findViewById(R.id.loading_view_search_article);
		// Both list view and view are handed to the presenter before the list is configured;
		// showError and the retry listener depend on this presenter.
		presenter = new ArticlePresenter();
		presenter.setListView(articleListView);
		presenter.setView(this);
		articleListView.applyConfig(ArticleListViewConfig.builder()
				.setHighlightEnabled(true)
				.setSwipeEnabled(false)
				.setLoadMoreEnabled(true).disableRefresh()
				.setShowSubscribe(false).setShowDuration(true)
				.build());
		// The skin is applied last, after the list config, so views created by the config are
		// covered too.
		SkinManager.getInstance().applySkin(contentView, true);

	}

	@Override
	public final int getContentLayoutId() {
		return R.layout.ra_fragment_article_search;
	}

	@Override
	public final void showLoading(String keywords) {
		errorView.setVisibility(View.VISIBLE);
		articleListView.setVisibility(View.GONE);
		errorView.showLoading();
	}

	@Override
	public final void showContent() {
		errorView.setVisibility(View.GONE);
		articleListView.setVisibility(View.VISIBLE);
	}

	@Override
	public final void showError(String message, boolean canRetry) {
		errorView.setVisibility(View.VISIBLE);
		articleListView.setVisibility(View.GONE);
		// Offline, the message and canRetry are ignored and a fixed network error with retry and
		// settings is shown. Online, canRetry true shows the network image with a refresh handler,
		// and false shows the empty image with a null handler.
		if(NetworkUtils.isNetworkAvailable()){
			errorView.setErrorText(message)
					.setErrorImage(canRetry ? R.drawable.ra_ic_state_mainpage_article_list_net : R.drawable.ra_ic_state_mainpage_article_list_empty)
					.showErrorWithRefresh(canRetry ? retryListener : null);
		}else{
			errorView.setErrorText("网络未连接")
					.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_net)
					.showErrorWithRetryAndSettings(retryListener);
		}
	}

	private View.OnClickListener retryListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Reaches the presenter only while it exists; it becomes null after onDestroy.
			presenter.retry();
		}
	};

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// The presenter is null when setupContent never ran or it was already destroyed.
		if(presenter!=null) {
			presenter.destroy();
			presenter = null;
		}
	}
}
