/*
 * Shows the accounts the user follows ("关注的公众号") in a pull-to-refresh list with an error view.
 * onCreate sets up the title with an "添加更多" (add more) text button, attaches the refresh listener,
 * then creates UserSubscribeController, gives it the list view and callback, and starts loading.
 * The listener and callback objects are built when the activity is constructed and hold this
 * activity, and they reach the package-private view and controller fields through it.
 */
package com.iflytek.readassistant.biz.explore.ui.user;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 我的订阅页
 */
public class UserSubscribeActivity extends BaseActivity {

	/**
	 * 标题布局
	 */
	private PageTitleView titleView;
	
	/**
	 * 列表
	 */
	CommonListView listView;
	/**
	 * 错误提示布局
	 */
	ErrorView errorView;
	
	/**
	 * 订阅信息展示列表的控制器
	 */
	UserSubscribeController presenter;
	
	private PullRefreshListener listScrollListener = new UserListRefreshListener(this);
	
	View.OnClickListener errorClickListener = new ErrorClickListener(this);
	
	private UserSubscribeListCallback listCallback = new UserSubscribeListCallbackImpl(this);
	
	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_user_subscribe);
		
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		// The 15dp left-icon padding is converted to pixels. The right text button uses a color
		// resource id and its own click listener.
		titleView.setTitleSize(17.0F)
				.setTitle("关注的公众号")
				.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
				.setRightTextVisible(true)
				.setRightText("添加更多")
				.setRightTextSize(16.0F)
				.setRightTextColor(R.color.ra_color_content)
				.setRightTextClickListener(new AddMoreClickListener(this));
		
		listView = (CommonListView) findViewById(R.id.user_subscribe_list_view);
		errorView = (ErrorView) findViewById(R.id.user_subscribe_error_view);
		
		// The refresh listener is attached before the controller is created, so pulls are routed
		// from the start.
		listView.setPullRefreshListener(listScrollListener);
		
		presenter = new UserSubscribeController(this);
		presenter.setListView(listView);
		presenter.setListener(listCallback);
		// This runs last, after the list view and callback are set on the controller, so the first
		// load has somewhere to deliver its results.
		presenter.loadData(0);
	}
}
