/*
 * The contract behind ChannelDataProvider's manager: it holds my channels, the recommended
 * channels and the current channel, and syncs them with the server. ChannelDataProvider calls
 * checkChannel from init and forwards the page calls here.
 */
package com.iflytek.readassistant.biz.channel.manager.api;

import android.util.Pair;

import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.common.Callback;

import java.util.List;

/**
 * 频道数据管理：我的频道（首位为关注频道）、推荐频道、当前频道，以及与服务端的同步
 */
public interface ChannelManager {

    /**
     * 设置我的频道；有变化时保存并上传
     */
    void setOwnChannelList(List<Channel> channelList);

    /**
     * 设置推荐频道
     */
    void setRecChannelList(List<Channel> channelList);

    /**
     * 我的频道（副本）
     */
    List<Channel> getOwnChannelList();

    /**
     * 推荐频道（副本）
     */
    List<Channel> getRecChannelList();

    /**
     * 有未上传的修改时上传，否则从服务端更新
     */
    void checkChannel();

    /**
     * 请求服务端的频道：结果的first为我的频道，second为推荐频道；失败时为null
     */
    void requestChannelList(String recType, Callback<Pair<List<Channel>, List<Channel>>> callback);

    Channel getCurrentChannel();

    /**
     * 当前频道在我的频道中的位置，不在其中时为-1
     */
    int getCurrentChannelIndex();

    void setCurrentChannel(Channel channel);

    /**
     * Picks the current channel by its position in my channels; ChannelDataProvider forwards
     * setCurrentPosition here unchanged.
     */
    void setCurrentChannelIndex(int index);

    /**
     * 重新确定当前频道（优先为标记为选中的频道）
     */
    void refreshCurrentChannel();
}
