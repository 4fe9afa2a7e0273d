/*
 * Row 0 is the volume control and rows 1..n are tracks, so every row position is one ahead of its
 * index in items. setData copies the non-null tracks and takes a snapshot of each one's state from
 * BgMusicManager. updateItem patches the state of an id already known, and getView reads these
 * states when it builds a row.
 */
package com.iflytek.readassistant.biz.bgmusic.request;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.bgmusic.state.BgMusicState;
import com.iflytek.readassistant.biz.bgmusic.ui.BackgroundMusicItemView;
import com.iflytek.readassistant.biz.bgmusic.ui.BgMusicChooseListener;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeChangeListener;
import com.iflytek.readassistant.biz.bgmusic.ui.VolumeControlItemView;
import com.iflytek.readassistant.route.common.entity.BgMusicItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 背景音乐列表：首行调音量，其后每首音乐一行。选择音乐、调音量都交给BgMusicManager
 */
public final class BgMusicListAdapter extends BaseAdapter implements BgMusicChooseListener, VolumeChangeListener {

    private static final int TYPE_VOLUME = 0;

    private static final int TYPE_MUSIC = 1;

    private final Context context;

    private final List<BgMusicItem> items = new ArrayList<BgMusicItem>();

    // 音乐id -> 列表项状态
    private final Map<String, BgMusicState> states = new HashMap<String, BgMusicState>();

    public BgMusicListAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list or null entries leave those rows out; two tracks with the same id get two rows
     * but share one state entry.
     */
    public void setData(List<BgMusicItem> list) {
        items.clear();
        states.clear();
        if (list != null) {
            for (BgMusicItem item : list) {
                if (item != null) {
                    items.add(item);
                    states.put(item.getId(), BgMusicManager.getInstance().getState(item));
                }
            }
        }
    }

    public void updateItem(String id, BgMusicState state) {
        // Events for ids not in the current list, such as a track selected on another screen, are
        // dropped.
        if (id != null && states.containsKey(id)) {
            states.put(id, state);
        }
    }

    @Override
    public int getCount() {
        // One extra row for the volume control: 3 tracks give 4 rows, and an empty list still
        // shows the volume row.
        return items.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // Position 0 has no data item; position 2 maps to items.get(1).
        return position == 0 ? null : items.get(position - 1);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_VOLUME : TYPE_MUSIC;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (getItemViewType(position) == TYPE_VOLUME) {
            // A recycled view is reused only if it is of the matching kind; otherwise a new one is
            // created.
            VolumeControlItemView volumeView = convertView instanceof VolumeControlItemView
                    ? (VolumeControlItemView) convertView : new VolumeControlItemView(context);
            volumeView.setVolume(BgMusicManager.getInstance().getVolume());
            volumeView.setVolumeListener(this);
            return volumeView;
        }
        BackgroundMusicItemView itemView = convertView instanceof BackgroundMusicItemView
                ? (BackgroundMusicItemView) convertView : new BackgroundMusicItemView(context);
        BgMusicItem item = items.get(position - 1);
        itemView.setItem(item);
        BgMusicState state = states.get(item.getId());
        // A track with no stored state is drawn with NORMAL's value.
        itemView.updateState(state == null ? BgMusicState.NORMAL.getValue() : state.getValue());
        itemView.setChooseListener(this);
        return itemView;
    }

    @Override
    public void onItemChosen(BgMusicItem item) {
        BgMusicManager.getInstance().choose(item);
    }

    @Override
    public void onVolumeChanged(float volume) {
        BgMusicManager.getInstance().setVolume(volume);
    }
}
