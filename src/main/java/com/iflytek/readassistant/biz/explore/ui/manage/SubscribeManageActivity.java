package com.iflytek.readassistant.biz.explore.ui.manage;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.ptr.PullRefreshListener;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * Hosts the subscription management page: a left category list, a right pull-to-refresh list of
 * accounts, and separate error views for the list area and the whole page. onCreate builds the
 * title with a search icon, routes left item clicks and right pull-refresh to listener objects
 * that hold this activity, then hands both lists and a callback to SubscribeManageController
 * before calling loadData. Several fields are package-private so those listener objects can reach
 * them. onDestroy removes the controller from the SUBSCRIBE event bus channel.
 */
public class SubscribeManageActivity extends BaseActivity {

	/**
	 * 标题布局
	 */
	private PageTitleView titleView;
	
	/**
	 * 列表部分布局
	 */
	LinearLayout listPartLayout;
	/**
	 * 左侧分类列表
	 */
	private CommonListView leftListView;
	/**
	 * 右侧具体列表
	 */
	CommonListView rightListView;
	/**
	 * 列表部分错误提示
	 */
	ErrorView listErrorView;
	/**
	 * 整页错误提示
	 */
	ErrorView pageErrorView;
	
	/**
	 * 控制器
	 */
	SubscribeManageController manageController;
	
	/**
	 * These are built when the activity is constructed and each keeps this activity, but the views
	 * are only assigned later, in onCreate.
	 */
	private AdapterView.OnItemClickListener leftItemClickListener = new CategoryItemClickListener(this);
	private PullRefreshListener rightRefreshListener = new RightListRefreshListener(this);
	private SubscribeManageListener controllerListener = new SubscribeManageListenerImpl(this);
	View.OnClickListener leftClickListener = new LeftClickListener(this);
	View.OnClickListener rightClickListener = new RightClickListener(this);
	
	@Override
	protected final boolean isSwipeBackEnabled() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_subscribe_manage);
		
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		// The 15dp paddings are converted to pixels for the device density. The right icon is a
		// search icon with its own click listener.
		titleView.setTitleSize(17.0F)
				.setTitle("公众号分类")
				.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
				.showRightIcon()
				.setRightSearchIcon()
				.setRightIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
				.setRightIconClickListener(new RightIconClickListener(this));
		
		listPartLayout = (LinearLayout) findViewById(R.id.subscribe_manage_list_part);
		leftListView = (CommonListView) findViewById(R.id.subscribe_manage_left_list_view);
		rightListView = (CommonListView) findViewById(R.id.subscribe_manage_right_list_view);
		listErrorView = (ErrorView) findViewById(R.id.subscribe_manage_list_error_view);
		pageErrorView = (ErrorView) findViewById(R.id.subscribe_manage_error_view);
		
		// The click listener goes on the inner ListView from getListView, not on the
		// CommonListView wrapper.
		leftListView.getListView().setOnItemClickListener(leftItemClickListener);
		rightListView.setPullRefreshListener(rightRefreshListener);
		
		// The controller gets both lists and its callback before loadData, so loaded results and
		// errors have a target.
		manageController = new SubscribeManageController(this);
		manageController.setLeftListView(leftListView);
		manageController.setRightListView(rightListView);
		manageController.setListener(controllerListener);
		
		manageController.loadData();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// 页面销毁时取消控制器的事件订阅
		if (manageController != null) {
			EventBusHelper.unregister(manageController, EventBusChannel.SUBSCRIBE);
		}
	}
}
