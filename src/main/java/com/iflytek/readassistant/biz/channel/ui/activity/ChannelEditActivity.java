/*
 * Screen for arranging channels: a four-column grid with drag gestures handled by an
 * ItemTouchHelper, filled by ChannelEditPresenter. onCreate builds the adapter before starting the
 * presenter, so onDataLoaded and onChannelUpdated find it ready, and both do nothing if it is
 * null. Finishing the screen reports to the presenter through onFinish, and onDestroy releases it.
 */
package com.iflytek.readassistant.biz.channel.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.ChannelEditPresenter;
import com.iflytek.readassistant.biz.channel.ui.ChannelEditAdapter;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.channel.touch.ChannelItemTouchCallback;
import com.iflytek.readassistant.biz.channel.ui.widget.ChannelEditView;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.data.model.Channel;

import java.util.List;

/**
 * @description: 频道编辑界面
 */
public class ChannelEditActivity extends BaseActivity implements ChannelEditView {
	ChannelEditAdapter adapter;
	private RecyclerView recyclerView;
	ChannelEditPresenter presenter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_channel_edit);

		recyclerView = findViewById(R.id.recycler_view);
		ItemTouchHelper.Callback callback = new ChannelItemTouchCallback();
		ItemTouchHelper helper = new ItemTouchHelper(callback);
		// The adapter receives the same helper attached here, so both work on this recycler view.
		helper.attachToRecyclerView(recyclerView);
		adapter = new ChannelEditAdapter(helper);
		adapter.setItemListener(new ChannelEditItemListener(this));
		findViewById(R.id.finish_btn).setOnClickListener(new FinishClickListener(this));

		// 每行显示4个频道
		GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
		// How many of the four columns each position spans is decided by ChannelSpanSizeLookup.
		layoutManager.setSpanSizeLookup(new ChannelSpanSizeLookup(this));
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.setAdapter(adapter);

		presenter = new ChannelEditPresenter(this);
		presenter.setModel(ChannelDataProvider.getInstance());
		presenter.setView(this);
		presenter.start();
	}

	@Override
	protected final ActivityConfig getActivityConfig() {
		return super.getActivityConfig();
	}

	@Override
	protected final boolean isTitleBarVisible() {
		return false;
	}

	@Override
	public final void onUiEvent(BaseEvent event) {

	}

	@Override
	public final void onDataLoaded(Object result) {
		// Unchecked cast: first becomes the own channels and second the other channels; any other
		// result type throws ClassCastException.
		Pair<List<Channel>, List<Channel>> data = (Pair<List<Channel>, List<Channel>>) result;
		if(adapter != null) {
			adapter.setOwnChannels(data.first);
			adapter.setOtherChannels(data.second);
			// One full refresh after both lists are replaced.
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public final void onDataEmpty() {

	}

	@Override
	public final void onChannelUpdated(Channel channel) {
		if(adapter != null) {
			adapter.updateChannel(channel);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// The presenter is told after the activity has been asked to finish, on every call to
		// finish.
		presenter.onFinish();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(presenter != null) {
			presenter.destroy();
		}
	}
}
