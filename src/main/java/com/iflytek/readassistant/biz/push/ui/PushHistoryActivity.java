/*
 * Shows the history of push messages next to a toggle for the news-push setting. onCreate wires
 * the list to a PushHistoryAdapter, syncs the toggle from settings, then creates and attaches a
 * PushHistoryPresenter and asks it for the history. The presenter reports back through the
 * PushHistoryView methods, each of which shows either the list or the error view and hides the
 * other. PushSwitchListener calls refreshPushSwitch after each toggle. onDestroy releases the
 * presenter and the adapter.
 */
package com.iflytek.readassistant.biz.push.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.data.model.PushHistoryInfo;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 推送消息历史
 * 
 */
public class PushHistoryActivity extends BaseActivity implements PushHistoryView {
	/**
	 * Shown only by showContent; loadPushHistory and every error path hide it again.
	 */
	private ContentListView<Object, PushHistoryInfo> contentListView;
	private PushHistoryAdapter adapter;
	private ErrorView errorView;
	private PushHistoryPresenter presenter;
	private ImageView switchButton;

	// 错误重试回调
	private View.OnClickListener retryListener = new PushHistoryRetryListener(this);

	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.ra_activity_push_history);

		PageTitleView titleView = (PageTitleView) findViewById(R.id.page_title_view);
		titleView.setTitleSize(17.0F).setTitle("推送消息").setLeftIconPadding(
				DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0));

		contentListView = (ContentListView<Object, PushHistoryInfo>) findViewById(R.id.content_list_view);
		switchButton = (ImageView) findViewById(R.id.push_history_switch_btn);
		adapter = new PushHistoryAdapter(this);
		contentListView.setAdapter(adapter);

		errorView = (ErrorView) findViewById(R.id.error_view);
		errorView.setLoadingText("正在加载");
		errorView.showLoading();

		// Must run after switchButton is looked up above, because refreshPushSwitch reads that
		// field.
		refreshPushSwitch();

		switchButton.setOnClickListener(new PushSwitchListener(this));

		// The presenter must be created and attached before loadPushHistory, which calls
		// presenter.requestPushHistory and would otherwise hit a null field.
		presenter = new PushHistoryPresenter();
		presenter.attach(this);

		loadPushHistory();
	}

	/**
	 * Reads SETTING_NEWS_PUSH from the FLYSETTING store, defaulting to true if it was never
	 * written, and shows it as the button's selected state.
	 */
	final void refreshPushSwitch() {
		boolean switchOn = SettingsManager.getSettings("FLYSETTING").getBoolean(
				"SETTING_NEWS_PUSH", true);
		switchButton.setSelected(switchOn);

	}

	/**
	 * Swaps to the loading state first, so stale content stays hidden until the presenter answers
	 * with showContent or an error.
	 */
	final void loadPushHistory() {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);
		errorView.showLoading();

		presenter.requestPushHistory();
	}

	@Override
	public final void showMessage(String message) {

	}

	@Override
	public final void hideLoading() {

	}

	@Override
	public final void showContent() {
		contentListView.setVisibility(View.VISIBLE);
		errorView.setVisibility(View.GONE);
	}

	@Override
	public final void showError(boolean retry, String message) {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

		// When retry is false, null is passed, so the error is shown with no retry callback.
		errorView.setErrorText(message).showErrorWithRefresh(retry ? retryListener : null);
	}

	@Override
	public final void showNetworkError() {
		contentListView.setVisibility(View.GONE);
		errorView.setVisibility(View.VISIBLE);

		// A network error always offers the retry listener, together with the settings option.
		errorView.setErrorText("网络未连接").showErrorWithRetryAndSettings(retryListener);
	}

	@Override
	public final ContentListView<Object, PushHistoryInfo> getContentListView() {
		return contentListView;
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();

		// The null checks and the nulling let each object be destroyed at most once, and drop the
		// activity's references to them.
		if (presenter != null) {
			presenter.destroy();
			presenter = null;
		}

		if (adapter != null) {
			adapter.destroy();
			adapter = null;
		}
	}

}
