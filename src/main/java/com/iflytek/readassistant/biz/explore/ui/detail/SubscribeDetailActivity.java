/*
 * Shows one subscription source as a header card above an article list, with an error and loading
 * view and an immersive title bar. onCreate reads the ArticleSourceInfo passed under
 * "EXTRA_SUBSCRIBE_INFO" and builds the views. It then wires a SubscribeDetailPresenter to the
 * list and to a DetailViewImpl callback before starting the first load through showLoadingState.
 * The presenter is released in onDestroy.
 */
package com.iflytek.readassistant.biz.explore.ui.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoItemView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoSource;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.config.ArticleListConfig;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.SimpleImmerseTitleView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

public class SubscribeDetailActivity extends BaseActivity {

	/**
	 * ArticleScrollListener reads titleView directly, which is why these views are
	 * package-visible.
	 */
	LinearLayout infoLayout;
	SubscribeInfoItemView subscribeInfoView;
	ArticleListView articleListView;
	ErrorView errorView;
	SimpleImmerseTitleView titleView;
	
	private SubscribeDetailView presenterCallback = new DetailViewImpl(this);
	
	private SubscribeDetailPresenter presenter;
	private ArticleSourceInfo subscribeInfo;
	
	@Override
	protected final boolean isImmerseEnabled() {
		return true;
	}

	@Override
	protected final boolean isTransitionEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		boolean isSucc = false;
		setContentView(R.layout.ra_activity_subscribe_detail);
		Intent intent = getIntent();
		if (intent != null) {
			subscribeInfo = (ArticleSourceInfo) intent.getSerializableExtra("EXTRA_SUBSCRIBE_INFO");
			isSucc = subscribeInfo != null;
		}
		// Without a source there is nothing to load, so the activity closes before any view or
		// presenter is created; onDestroy's null check covers this path.
		if (!isSucc) {
			showToast("公众号为空");
			finish();
			return;
		} 
		
		infoLayout = (LinearLayout) findViewById(R.id.subscribe_detail_infoview_layout);
		articleListView = (ArticleListView) findViewById(R.id.subscribe_detail_article_list_view);
		articleListView.setConfig(ArticleListConfig.newBuilder().setShowTime(false).setShowSource(false)
				.setShowTag(false).enablePullRefresh().setAutoLoadMore(true).setShowDivider(false).build());
		errorView = (ErrorView) findViewById(R.id.subscribe_detail_error_view);
		titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
		// The title prefers the display name and falls back to the plain name when that is empty.
		String name = subscribeInfo.getDisplayName();
		if (TextUtils.isEmpty(name)) {
			name = subscribeInfo.getName();
		}
		titleView.setTitle(name);
		articleListView.setScrollListener(new ArticleScrollListener(this));
		subscribeInfoView = new SubscribeInfoItemView(this, R.layout.ra_view_subscribe_info_item_detail);
		subscribeInfoView.setSourceType(SubscribeInfoSource.DETAIL);
		subscribeInfoView.setOnClickListener(new InfoViewClickListener(this));
		subscribeInfoView.bind(subscribeInfo);
		infoLayout.addView(subscribeInfoView);
		
		errorView.setLoadingText("正在加载");
		errorView.showLoading();
		
		// The presenter gets its list, view and source before showLoadingState, because that
		// method calls refresh right away.
		presenter = new SubscribeDetailPresenter();
		presenter.setListView(articleListView);
		presenter.setView(presenterCallback);
		presenter.setSubscribeInfo(subscribeInfo);
		showLoadingState();
		
		DataStatisticsHelper.recordOpEvent("FT07001");	
	}

	/**
	 * Hides the list, shows the loading view, then asks the presenter to reload; it needs
	 * presenter to be set, so it can only run after onCreate has wired it.
	 */
	final void showLoadingState() {
		articleListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();
		presenter.refresh();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Null when onCreate finished early for a missing source.
		if (presenter != null) {
			presenter.destroy();
		}
		presenter = null;
	}

	View.OnClickListener clickListener = new DetailClickListener(this);
}
