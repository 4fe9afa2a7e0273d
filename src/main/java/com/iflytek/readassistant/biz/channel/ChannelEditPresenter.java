/*
 * Backs the channel edit page. setModel and setView must come before start, which shows the
 * model's channels and, when no recommended channels are cached, requests them and shows again on
 * success. onFinish stores the same ownChannels list that was handed to the view and switches to
 * any selected channel; destroy drops the view so late replies change nothing.
 */
package com.iflytek.readassistant.biz.channel;

import android.content.Context;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.logic.event.ChannelOrderChangedEvent;
import com.iflytek.readassistant.biz.channel.logic.manager.ChannelManager;
import com.iflytek.readassistant.biz.channel.ui.widget.ChannelEditView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.common.Callback;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑：显示我的频道和其他频道，页面关闭时保存编辑结果和选中的频道
 */
public final class ChannelEditPresenter {
    private static final String TAG = "ChannelEditPresenter";

    private ChannelManager model;
    private ChannelEditView view;

    /**
     * 交给页面编辑的我的频道、其他频道
     */
    private List<Channel> ownChannels;
    private List<Channel> otherChannels;
    /**
     * 页面中选中的频道
     */
    private Channel selectedChannel;

    public ChannelEditPresenter(Context context) {
    }

    public void setModel(ChannelManager model) {
        this.model = model;
    }

    public void setView(ChannelEditView view) {
        this.view = view;
    }

    /**
     * 显示当前的频道；还没有其他频道时从服务端取
     */
    public void start() {
        showChannels();
        if (CollectionUtils.isEmpty(model.getRecChannels())) {
            model.requestChannels(new Callback<Pair<List<Channel>, List<Channel>>>() {
                @Override
                public void run(Pair<List<Channel>, List<Channel>> data) {
                    Logger.d(TAG, "start()| channels requested, data = " + data);
                    // Shown again only with data and a view still attached, so a reply after
                    // destroy does nothing.
                    if (data != null && view != null) {
                        showChannels();
                    }
                }
            });
        }
    }

    private void showChannels() {
        if (view == null) {
            return;
        }
        ownChannels = model.getChannels();
        otherChannels = new ArrayList<Channel>();
        // Other channels are the recommended ones not already owned, matched with equals: own A, B
        // and recommended A, C give other C.
        for (Channel channel : model.getRecChannels()) {
            if (!ownChannels.contains(channel)) {
                otherChannels.add(channel);
            }
        }
        // With nothing in either list the page gets onDataEmpty and no current channel.
        if (ownChannels.isEmpty() && otherChannels.isEmpty()) {
            view.onDataEmpty();
            return;
        }
        view.onDataLoaded(new Pair<List<Channel>, List<Channel>>(ownChannels, otherChannels));
        view.onChannelUpdated(model.getCurrentChannel());
    }

    /**
     * 选中一个频道，页面关闭时切换到它
     */
    public void selectChannel(Channel channel) {
        selectedChannel = channel;
    }

    /**
     * 页面关闭：保存编辑后的我的频道（有变化时发出频道列表变化并上传），再切换到选中的频道
     */
    public void onFinish() {
        // Nothing is saved when showChannels never ran with a view, because ownChannels is then
        // still null.
        if (model == null || ownChannels == null) {
            return;
        }
        model.setChannels(ownChannels);
        if (selectedChannel != null) {
            model.setCurrentChannel(selectedChannel);
            // The order event is posted only when a channel was selected, not when only the list
            // was saved.
            EventBusHelper.getBus(EventBusChannel.CHANNEL).post(new ChannelOrderChangedEvent());
        }
    }

    public void destroy() {
        view = null;
    }
}
