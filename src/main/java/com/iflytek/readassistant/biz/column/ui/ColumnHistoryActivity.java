/*
 * Screen listing a column's past articles. onCreate checks the ColumnInfo passed as
 * EXTRA_COLUMN_INFO and fills a missing title or description from ColumnTextHelper. It then wires
 * the list, adapter, header, error area and ColumnHistoryPresenter, in that order. The presenter
 * drives the screen through the ColumnHistoryView methods, each of which switches between the
 * content list and the error container. onDestroy releases the presenter and adapter, which may
 * never have been created.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.iflytek.readassistant.biz.column.presenter.ColumnHistoryPresenter;
import com.iflytek.readassistant.biz.column.presenter.ColumnHistoryView;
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
 * 往期文章的Entry页面
 */
public class ColumnHistoryActivity extends BaseActivity implements
		ColumnHistoryView
{
	private ColumnInfo columnInfo;

	private ContentListView<ColumnArticleItemView2, ArticleItem> contentListView;

	private ColumnListAdapter adapter;

	private LinearLayout errorContainer;

	private ErrorView errorView;

	/**
	 * One retry listener, built with this activity, serves both the generic error page and the
	 * network error page.
	 */
	private View.OnClickListener retryListener = new ColumnHistoryClickListener(this);

	private ColumnInfoView columnInfoView;

	ColumnHistoryPresenter presenter;

	SimpleImmerseTitleView titleView;

	@Override
	public void onCreate(Bundle savedInstanceBundle)
	{
		super.onCreate(savedInstanceBundle);
		setContentView(R.layout.ra_activity_column_history);

		boolean isExtraValid;
		Intent intent = getIntent();
		// The screen is valid only with an intent whose extra holds a ColumnInfo with a non-empty
		// column id; otherwise it shows a toast and finishes.
		if (intent == null)
		{
			isExtraValid = false;
		}
		else
		{
			ColumnInfo tmpColumnInfo = (ColumnInfo) intent
					.getSerializableExtra("EXTRA_COLUMN_INFO");
			if (tmpColumnInfo == null || StringUtils.isEmpty((CharSequence) tmpColumnInfo.getColumnId()))
			{
				isExtraValid = false;
			}
			else
			{
				columnInfo = tmpColumnInfo;
				// columnInfo and tmpColumnInfo are the same object, so the defaults are written
				// into the deserialized extra itself.
				if (StringUtils.isEmpty((CharSequence) columnInfo.getTitle()))
				{
					columnInfo.setTitle(ColumnTextHelper.getTitle(tmpColumnInfo
							.getColumnId()));
				}
				if (StringUtils.isEmpty((CharSequence) tmpColumnInfo.getDescription()))
				{
					columnInfo.setDescription(ColumnTextHelper.getDescription(tmpColumnInfo
							.getColumnId()));
				}
				isExtraValid = true;
			}
		}
		if (!isExtraValid)
		{
			showToast("栏目为空");
			// After finish, onCreate returns without creating the adapter or presenter; that is
			// why onDestroy checks both for null.
			finish();
		}
		else
		{
			contentListView = (ContentListView) findViewById(R.id.content_list_view);

			adapter = new ColumnListAdapter(this);
			adapter.markDirty();
			contentListView.setAdapter(adapter);

			errorContainer = (LinearLayout) findViewById(R.id.layout_error_part);
			columnInfoView = (ColumnInfoView) findViewById(R.id.column_info_view_error);
			errorView = (ErrorView) findViewById(R.id.error_view);
			// Binds the header before the presenter starts, so the error and loading area already
			// shows the column before any data arrives.
			columnInfoView.bindColumnInfo(columnInfo);
			titleView = (SimpleImmerseTitleView) findViewById(R.id.immerse_title_view);
			contentListView.setScrollListener(new ColumnHistoryScrollListener(this));
			presenter = new ColumnHistoryPresenter();
			// The view is attached and the column set before start, so the presenter has both when
			// it begins loading.
			presenter.attachView(this);
			presenter.setColumnInfo(columnInfo);
			presenter.start();
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Both are nulled after destroy, so a later call cannot reach released objects.
		if (presenter != null)
		{
			presenter.destroy();
			presenter = null;
		}
		if (adapter != null)
		{
			adapter.destroy();
			adapter = null;
		}
	}

	/**
	 * Switches to the list, rebinds the header and sets the title; columnInfo must be non-null
	 * because getTitle is called on it, and the header ignores the bind if it is frozen.
	 */
	@Override
	public final void showColumnInfo(ColumnInfo columnInfo)
	{
		contentListView.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.GONE);
		columnInfoView.bindColumnInfo(columnInfo);
		titleView.setTitle(columnInfo.getTitle());
	}

	@Override
	public final void showError(boolean showRetry, String errorText)
	{
		contentListView.setVisibility(View.GONE);
		errorContainer.setVisibility(View.VISIBLE);
		// With showRetry false a null listener is passed, so the error page offers no retry.
		errorView.setErrorText(errorText).showErrorWithRefresh(
				showRetry ? retryListener : null);
	}

	@Override
	public final void showNetworkError()
	{
		contentListView.setVisibility(View.GONE);
		errorContainer.setVisibility(View.VISIBLE);
		// The network error page always offers both retry and settings, using the shared retry
		// listener.
		errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(
				retryListener);
	}

	@Override
	public final ContentListView<ColumnArticleItemView2, ArticleItem> getContentListView()
	{
		return contentListView;
	}

	@Override
	public final void showLoading(String tipText)
	{
		// Loading uses the error container too, so the list stays hidden until showContent or
		// showColumnInfo runs.
		contentListView.setVisibility(View.GONE);
		errorContainer.setVisibility(View.VISIBLE);
		errorView.setLoadingText(tipText).showLoading();
	}

	@Override
	public final void showContent()
	{
		contentListView.setVisibility(View.VISIBLE);
		errorContainer.setVisibility(View.GONE);
	}

	@Override
	protected final boolean isSwipeBackEnabled()
	{
		return true;
	}

	@Override
	protected final ActivityConfig getActivityConfig()
	{
		// Status bar colour 0 is fully transparent in ARGB, with light status-bar text and no
		// fitsSystemWindows, so the content draws under the status bar.
		return new ActivityConfigBuilder().setStatusBarColor(0).setFitsSystemWindows(false).setStatusBarDarkFont(
				false).build();
	}

	@Override
	protected final boolean isImmerseEnabled()
	{
		return true;
	}
}
