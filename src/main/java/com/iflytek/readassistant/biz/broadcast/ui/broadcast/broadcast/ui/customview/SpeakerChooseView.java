/*
 * Shows the speaker items from SpeakerModel in a three-column grid and keeps one selection plus a
 * play controller used for previews. The constructor sets the controller callback, builds the grid
 * and adapter, and then loads the items. selectSpeaker and reloadSpeakers fall back to the first
 * speaker when the wanted one is missing, and report the change through onSpeakerChanged. Every
 * selection or list change ends in refreshList so the adapter rebinds.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerModel;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastViewListener;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastPlayController;
import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 发音人选择页面view
 */
public final class SpeakerChooseView extends FrameLayout implements BroadcastView {

	private RecyclerView recyclerView;
	private SpeakerAdapter adapter;

	/**
	 * Replaced wholesale by loadSpeakers; the adapter indexes it by position.
	 */
	ArrayList<SpeakerItem> items = new ArrayList<SpeakerItem>();

	SpeakerInfo selectedSpeaker;

	BroadcastViewListener listener;
	/**
	 * Preview playback controller; its callback goes to a PlayControllerCallback holding this
	 * view.
	 */
	BroadcastPlayController playController = new BroadcastPlayController();

	public SpeakerChooseView(Context context) {
		super(context);
		playController.setCallback(new PlayControllerCallback(this, (byte) 0));
		LayoutInflater.from(context).inflate(R.layout.ra_view_recyclerview, this);
		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

		recyclerView.setLayoutManager(new GridLayoutManager(context, 3));
		adapter = new SpeakerAdapter(this, (byte) 0);
		recyclerView.setAdapter(adapter);
		//加载发音人列表
		loadSpeakers();
	}

	/**
	 * Clears and refills the list from the model, then rebinds, so stale items never linger.
	 */
	private void loadSpeakers() {
		items.clear();
		List<SpeakerItem> speakers = SpeakerModel.getInstance().getSpeakerItems();
			items.addAll(speakers);
		refreshList();
	}
	/**
	 * 当前选中的发音人照片
	 * @param speakerInfo 发音人信息
	 */
	public void selectSpeaker(SpeakerInfo speakerInfo) {
		if (speakerInfo == null) {
			return;
		}

		// Offline speakers are ignored here and the previous selection stays.
		if (OfflineSpeakerSupport.isOfflineSpeaker(speakerInfo)) {
			return;
		}

		boolean exist = false;
		for (SpeakerItem item : items) {
			if (speakerInfo.equals(item.getSpeakerInfo())) {
				exist = true;
				break;
			}
		}
		//查找新选中的发音人是否存在
		//如果不存在,使用在线发音人列表中的第一个发音人作为默认发音人
		if (!exist) {
			// Assumes items is non-empty, since get(0) throws IndexOutOfBoundsException otherwise;
			// for example, asking for X when items are A, B, C selects A and reports A to the
			// listener.
			speakerInfo = items.get(0).getSpeakerInfo();
			if (listener != null) {
				listener.onSpeakerChanged(speakerInfo);
			}
		}
		//将当前选中项设置发音人,重置发音人列表
		selectedSpeaker = speakerInfo;
		refreshList();
	}



	/**
	 * 设置发音人选择监听器
	 * @param listener 发音人选择回调
	 */
	public void setListener(BroadcastViewListener listener) {
		this.listener = listener;
	}



	@Override
	public void reset() {
		selectedSpeaker = null;
		playController.stopPlay();
		refreshList();
	}



	void refreshList() {
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void reloadSpeakers() {
		// Only checks when something is selected, and tests it against the fresh model list before
		// loadSpeakers replaces items.
		if (selectedSpeaker != null) {
			boolean exist = false;
			List<SpeakerItem> speakerList = SpeakerModel.getInstance()
					.getSpeakerItems();
			for (SpeakerItem item : speakerList) {
				if (selectedSpeaker.equals(item.getSpeakerInfo())) {
					exist = true;
				}
			}
			if (!exist) {
				// Same fallback as selectSpeaker, with the same non-empty requirement on the model
				// list.
				selectedSpeaker = speakerList.get(0).getSpeakerInfo();
				if (listener != null) {
					listener.onSpeakerChanged(selectedSpeaker);
				}
			}
		}
		loadSpeakers();
	}

	@Override
	public void release() {
		//释放控制器
		playController.destroy();
	}

}
