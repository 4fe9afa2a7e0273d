/*
 * Channel operations for pages. ChannelDataProvider implements them, and it forwards each one to
 * its channel manager.
 */
package com.iflytek.readassistant.biz.channel.logic.manager;

import android.util.Pair;

import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.common.Callback;

import java.util.List;

/**
 * 页面使用的频道数据：兴趣探索页的频道标签和当前位置，频道编辑页的我的频道与推荐频道
 */
public interface ChannelManager {

    /**
     * 我的频道，首位为关注频道
     */
    List<Channel> getChannels();

    /**
     * 推荐（其他）频道
     */
    List<Channel> getRecChannels();

    /**
     * 保存用户编辑后的我的频道；有变化时发出ChannelListChangedEvent并上传
     */
    void setChannels(List<Channel> channels);

    /**
     * 从服务端请求频道：first为我的频道，second为推荐频道；失败时为null
     */
    void requestChannels(Callback<Pair<List<Channel>, List<Channel>>> callback);

    /**
     * The current channel may be outside my channels; ChannelDataProvider then reports position 0.
     */
    Channel getCurrentChannel();

    void setCurrentChannel(Channel channel);

    /**
     * 当前频道在我的频道中的位置
     */
    int getCurrentPosition();

    void setCurrentPosition(int position);
}
