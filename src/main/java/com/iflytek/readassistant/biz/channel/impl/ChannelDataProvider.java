/*
 * Gives pages one shared way into channel data. Every call goes to a ChannelManagerImpl that is
 * built on first use. init loads the channels and syncs them through checkChannel. release
 * unregisters the manager from the SESSION event bus and drops it, so the next call of any method
 * builds a new one. Until then, all pages share one set of lists and one current channel.
 */
package com.iflytek.readassistant.biz.channel.impl;

import android.util.Pair;

import com.iflytek.readassistant.biz.channel.logic.manager.ChannelManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.common.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道数据的提供者：持有频道管理（ChannelManagerImpl），首页初始化时创建并与服务端同步，首页隐藏时释放
 */
public final class ChannelDataProvider implements ChannelManager {
    private static final String TAG = "ChannelDataProvider";

    /**
     * The field is volatile so the double-checked lock in getInstance can't hand out an instance
     * whose construction is not yet visible.
     */
    private static volatile ChannelDataProvider instance;

    private ChannelManagerImpl manager;

    private ChannelDataProvider() {
    }

    public static ChannelDataProvider getInstance() {
        if (instance == null) {
            synchronized (ChannelDataProvider.class) {
                if (instance == null) {
                    instance = new ChannelDataProvider();
                }
            }
        }
        return instance;
    }

    /**
     * 读取保存的频道，再上传未同步的修改或从服务端更新
     */
    public void init() {
        Logger.d(TAG, "init()");
        manager().checkChannel();
    }

    /**
     * 释放频道管理，不再接收登录变化；下次使用时重新读取保存的频道
     */
    public synchronized void release() {
        Logger.d(TAG, "release()");
        if (manager != null) {
            EventBusHelper.unregister(manager, EventBusChannel.SESSION);
            manager = null;
        }
    }

    /**
     * This is synchronized on the same lock as release, so a release can't clear the field between
     * the null check and the return.
     */
    private synchronized ChannelManagerImpl manager() {
        if (manager == null) {
            manager = new ChannelManagerImpl();
        }
        return manager;
    }

    @Override
    public List<Channel> getChannels() {
        return manager().getOwnChannelList();
    }

    @Override
    public List<Channel> getRecChannels() {
        return manager().getRecChannelList();
    }

    @Override
    public void setChannels(List<Channel> channels) {
        // 频道管理会修改传入的列表，这里交给它一份副本
        manager().setOwnChannelList(channels == null ? null : new ArrayList<Channel>(channels));
    }

    @Override
    public void requestChannels(Callback<Pair<List<Channel>, List<Channel>>> callback) {
        // A null recType is passed, so the manager decides which recommended channels to return.
        manager().requestChannelList(null, callback);
    }

    @Override
    public Channel getCurrentChannel() {
        return manager().getCurrentChannel();
    }

    @Override
    public void setCurrentChannel(Channel channel) {
        manager().setCurrentChannel(channel);
    }

    @Override
    public int getCurrentPosition() {
        // The manager returns -1 when the current channel is not in my channels. That value is
        // clamped, so -1 becomes 0 (the first tab) and 3 stays 3.
        return Math.max(0, manager().getCurrentChannelIndex());
    }

    @Override
    public void setCurrentPosition(int position) {
        manager().setCurrentChannelIndex(position);
    }
}
