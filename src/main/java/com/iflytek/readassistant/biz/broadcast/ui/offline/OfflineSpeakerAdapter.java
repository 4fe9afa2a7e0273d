/*
 * Feeds the offline speaker ListView a fixed tip row at position 0, followed by one
 * OfflineSpeakerItemView per speaker, so list position i maps to speaker index i - 1. On each bind
 * a speaker row gets the download provider as its status source and a new
 * SpeakerActionClickListener for its action button. The current skin is then applied to the row.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.iflytek.readassistant.biz.broadcast.provider.OfflineSpeakerDownloadProvider;
import com.iflytek.readassistant.biz.broadcast.ui.offline.view.OfflineSpeakerItemView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import java.util.List;

/**
 * 离线语音合成列表Adapter
 */
public final class OfflineSpeakerAdapter extends BaseAdapter {

    /** 发音人列表 */
    private List<SpeakerInfo> speakerList;

    /** 发音人选择监听器 */
    private OfflineSpeakerDownloadProvider speakerSelectListener;

    /**
     * 设置发音人列表
     */
    public final void setSpeakerList(List<SpeakerInfo> speakerList) {
        this.speakerList = speakerList;
    }

    /**
     * 设置发音人选择监听器
     */
    public final void setSpeakerSelectListener(
            OfflineSpeakerDownloadProvider listener) {
        speakerSelectListener = listener;
    }

    /**
     * A null list still yields the tip row alone: null gives 1, and three speakers give 4.
     */
    @Override
    public final int getCount() {
        // 首位为提示项
        return speakerList == null ? 1 : (speakerList.size() + 1);
    }

    /**
     * Rows are identified only by position. getItem returns the position itself, not a
     * SpeakerInfo.
     */
    @Override
    public final Object getItem(int i) {
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    /**
     * Two view types keep a recycled tip row from being handed to a speaker position, and the
     * reverse. Type 0 is used only at position 0.
     */
    @Override
    public final int getViewTypeCount() {
        return 2;
    }

    @Override
    public final int getItemViewType(int pos) {
        return pos == 0 ? 0 : 1;
    }

    @Override
    public final View getView(final int i, View view, ViewGroup group) {
        // A recycled view is reused as it is. Its kind matches position i because getItemViewType
        // separates the two.
        if (view == null) {
            if (getItemViewType(i) == 0) {
                view = LayoutInflater.from(group.getContext()).inflate(
                        R.layout.ra_view_offline_list_tip, group, false);
            } else {
                view = new OfflineSpeakerItemView(group.getContext());
            }
        }

        if (view instanceof OfflineSpeakerItemView) {
            OfflineSpeakerItemView speakerView = (OfflineSpeakerItemView) view;
            speakerView.setStatusProvider(speakerSelectListener);

            // Position i shows speakerList.get(i - 1); for example, position 1 shows the first
            // speaker.
            SpeakerInfo speaker = speakerList == null ? null : speakerList
                    .get(i - 1);
            speakerView.setSpeaker(speaker);

            View actionBtn = speakerView
                    .findViewById(R.id.btn_offline_speaker_action);
            // A new listener is created on every bind, so the button in a recycled row always
            // refers to the speaker it currently shows.
            actionBtn.setOnClickListener(new SpeakerActionClickListener(this,
                    speaker));
        }

        // The skin is applied to both row kinds on every bind, recycled views included.
        SkinHelper.with(view).apply(true);

        return view;
    }

    /** 使用的点击事件监听器 */
    OfflineSpeakerClickListener clickListener;

    /**
     * 设置listener
     *
     * @param listener
     *            监听
     */
    public final void setClickListener(OfflineSpeakerClickListener listener) {
        clickListener = listener;
    }
}
