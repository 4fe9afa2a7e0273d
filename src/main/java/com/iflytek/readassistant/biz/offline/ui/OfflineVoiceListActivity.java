/*
 * Shows the offline speaker list and keeps it current. onCreate builds an OfflinePresenter, gives
 * it a download callback and this activity as its view, then fills a SpeakerListAdapter with the
 * speakers from the OfflineSpeakerList singleton and with the state provider. Every speaker
 * callback and onRefresh only call notifyDataSetChanged, so each visible row rebinds and asks the
 * provider for its current state again. The remaining view callbacks do nothing. The item listener
 * and state provider are built from this activity at field initialisation, before onCreate runs,
 * and onDestroy detaches the activity from the presenter.
 */
package com.iflytek.readassistant.biz.offline.ui;

import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.offline.presenter.OfflinePresenter;
import com.iflytek.readassistant.biz.offline.resource.OfflineDownloadCallback;
import com.iflytek.readassistant.biz.offline.ui.state.SpeakerStateProvider;
import com.iflytek.readassistant.biz.offline.util.OfflineActionHelper;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.display.DimensionUtils;

public class OfflineVoiceListActivity extends BaseActivity implements OfflineView {
	/**
	 * 标题栏
	 */
	private PageTitleView titleView;
	
	/**
	 * 内容区域的ListView
	 */
	private ListView listView;
	
	/**
	 * 发音人列表Adapter
	 */
	SpeakerListAdapter adapter;
	
	/**
	 * 发音人单条信息的事件监听
	 */
	private SpeakerItemListener itemListener = new OfflineVoiceListItemListener(this);

	/**
	 * A new presenter is created in each onCreate. Its view is set to this activity there and
	 * reset to null in onDestroy.
	 */
	OfflinePresenter presenter;
	
	/**
	 * 发音人状态信息提供接口实现
	 */
	SpeakerStateProvider speakerStateProvider = new OfflineVoiceStateProvider(this);

	/**
	 * 对发音人的操作先交由确认流程处理，确认后再执行
	 */
	static void confirmSpeakerAction(OfflineVoiceListActivity activity, SpeakerInfo speakerInfo) {
		OfflineActionHelper.confirm(activity, new SpeakerActionConfirmCallback(activity, speakerInfo));
	}

	/**
	 * 刷新发音人列表
	 */
	static void refreshList(OfflineVoiceListActivity activity) {
		// The adapter is assigned only in onCreate, so calling this helper before onCreate has run
		// would throw a NullPointerException.
		activity.adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The callback and view are set before the layout is inflated, so the presenter is fully
		// wired before the list exists.
		presenter = new OfflinePresenter();
		presenter.setCallback(new OfflineDownloadCallback());
		presenter.setView(this);
		setContentView(R.layout.ra_activity_offline_list);
		
		// 初始化View
		titleView = (PageTitleView) findViewById(R.id.page_title_view);
		listView = (ListView) findViewById(R.id.lstview_offline_voices);
		
		// Padding is given as 15 dp on both sides and converted to pixels for the current screen
		// density.
		titleView.setLeftIconPadding(
				DimensionUtils.dp2px(this, 15.0),
				DimensionUtils.dp2px(this, 15.0))
				.setTitleSize(17.0F).setTitleRes(R.string.offline_read);
		
		adapter = new SpeakerListAdapter();
		// The adapter stores whatever list getSpeakers returns without copying it, so later
		// changes to that list appear on the next notifyDataSetChanged.
		adapter.setSpeakers(OfflineSpeakerList.getInstance().getSpeakers());
		adapter.setStateProvider(speakerStateProvider);
		listView.setAdapter(adapter);
		adapter.setItemListener(itemListener);
	}

	@Override
	protected final int[] getEventChannels() {
		// The activity subscribes only to the OFFLINE event channel.
		return new int[] { EventBusChannel.OFFLINE };
	}

	@Override
	protected final boolean isTitleBarVisible() {
		return true;
	}

	@Override
	public final void onLoadFinish() {
		
	}

	@Override
	public void onEventMainThread(RouteEvent event) {
		
	}

	@Override
	public final void onPlayerEvent(BaseEvent event) {
		
	}

	@Override
	public final void onLoadStart() {
		
	}

	@Override
	public final void onDataChanged(Object data) {
		
	}

	@Override
	public final void onSpeakerUpdated(SpeakerInfo speakerInfo) {
		// Redrawing the whole list is enough because each row asks the state provider for its
		// speaker's state; the speakerInfo argument is not used.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerDownloaded(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerDeleted(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerPaused(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerResumed(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	public final void onSpeakerFailed(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerCancelled(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerUsed(SpeakerInfo speakerInfo) {
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onSpeakerMessage(SpeakerInfo speakerInfo, String msg) {
		// The msg argument is ignored; only the list is redrawn.
		adapter.notifyDataSetChanged();
	}

	@Override
	public final void onRefresh() {
		adapter.notifyDataSetChanged();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This runs after super.onDestroy. Passing null detaches this activity from the presenter.
		this.presenter.setView( null );
	}

}
