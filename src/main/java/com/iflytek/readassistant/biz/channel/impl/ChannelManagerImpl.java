/*
 * Keeps the user's own channel list and a recommended list in memory, stores the own list as JSON
 * in the "FLYSETTING" preferences, and tracks which channel is current. The constructor loads the
 * stored list, falling back to a default that holds only the follow channel, and then listens for
 * session events. Lists from a caller or from the server all pass through handleChannelResult,
 * which puts the follow channel first, compares the result with the current list, persists it,
 * replaces it, picks a current channel again and posts ChannelListChangedEvent. A stored flag
 * records whether the own list still has to be uploaded. checkChannel uploads when the flag is set
 * and otherwise fetches from the server, and a login change clears the flag and fetches again.
 */
package com.iflytek.readassistant.biz.channel.impl;

import android.text.TextUtils;
import android.util.Pair;

import com.iflytek.readassistant.biz.channel.entities.ChannelUploadItem;
import com.iflytek.readassistant.biz.channel.manager.api.ChannelManager;
import com.iflytek.readassistant.biz.channel.logic.event.ChannelListChangedEvent;
import com.iflytek.readassistant.biz.channel.user.ChannelListRequest;
import com.iflytek.readassistant.biz.channel.user.ChannelUploader;
import com.iflytek.readassistant.biz.session.user.LoginChangedEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.core.common.Callback;
import com.iflytek.ys.core.settings.Preferences;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.bean.JsonListUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

public final class ChannelManagerImpl implements ChannelManager {

    private static final String LOG_TAG = "ChannelManagerImpl";
    // 默认频道列表
    private static List<Channel>
            allChannels = new ArrayList<Channel>();
    // 关注频道
    private static final Channel
            followChannel = new Channel(
            "0000000", "关注");

    static {
        // The default list holds only the follow channel and is static, so every instance shares
        // it. loadChannels copies it when nothing is stored.
        allChannels.add(followChannel);
    }

    /**
     * 我的频道
     */
    final List<Channel> ownChannels = new ArrayList<Channel>();
    /**
     * 推荐频道
     */
    private final List<Channel> recChannels = new ArrayList<Channel>();
    // 当前频道
    private Channel currentChannel;

    /**
     * Both helpers are created on first use and then reused for every later upload or request.
     */
    private ChannelUploader uploader;
    private ChannelListRequest channelRequest;

    /**
     * Loading runs first so that ownChannels and currentChannel are set before a session event can
     * lead into handleChannelResult, which reads currentChannel.
     */
    ChannelManagerImpl() {
        loadChannels();
        EventBusHelper.register(this, EventBusChannel.SESSION);
    }

    @Override
    public void setOwnChannelList(List<Channel> channelList) {
        Logger.debug(LOG_TAG, "setOwnChannelList() channelList = " + channelList);
        if (channelList != null) {
            // The caller's list is modified: the follow channel is removed so it is not stored or
            // compared twice, and handleChannelResult puts it back at the head.
            channelList.remove(followChannel);
            // True only when the list differed by string form, in which case handleChannelResult
            // has already persisted it, swapped it in and posted the change event.
            boolean changed = handleChannelResult(channelList);
            // 如果频道有改变
            if (changed) {
                Logger.debug(LOG_TAG,
                        "setOwnChannelList() channel changed, mark need upload");
                // The flag is raised before any attempt and is cleared only by a successful reply.
                // If the network is down or the upload fails, it stays set and a later
                // checkChannel retries.
                setNeedUpload(true);
                if (NetworkUtils.isNetworkAvailable()) {
                    Logger.debug(LOG_TAG,
                            "setOwnChannelList() network is available, upload channels");
                    // The upload sends the freshly replaced ownChannels, not the caller's list.
                    // uploadChannels drops the follow channel again.
                    uploadChannels(ownChannels, new Callback<String>() {
                        @Override
                        public void run(String data) {
                            Logger.debug(LOG_TAG,
                                    "setOwnChannelList() upload channels, sync ret = " + data);
                            if (RespondCode.isSuccess(data)) {
                                setNeedUpload(false);
                            }
                        }
                    });
                } else {
                    Logger.debug(LOG_TAG,
                            "setOwnChannelList() network is nor available");
                }
            } else {
                Logger.debug(LOG_TAG,
                        "setOwnChannelList() channel not changed, don't need upload");
            }
        }
    }

    @Override
    public void setRecChannelList(List<Channel> channelList) {
        Logger.debug(LOG_TAG, "setRecChannelList() channelList = " + channelList);
        // A null list leaves the recommended channels unchanged. Otherwise their contents are
        // replaced wholesale.
        if (channelList != null) {
            recChannels.clear();
            recChannels.addAll(channelList);
        }
    }

    private void loadChannels() {
        Logger.debug(LOG_TAG, "loadChannels()");
        ownChannels.clear();
        // The same preferences name and key are written by handleChannelResult, so this reads back
        // what it last stored.
        Preferences settings = SettingsManager.getSettings("FLYSETTING");
        String content = settings.getString("com.iflytek.readassistant.listenreader.KEY_CHANNEL_LIST");
        List<Channel> mychannels = null;
        // TODO:如果是默认频道怎么办？
        if (TextUtils.isEmpty(content)) {
            // Nothing is stored yet (null or empty string), so the own list starts as the
            // defaults, that is only the follow channel.
            ownChannels.addAll(new ArrayList<>(allChannels));
        } else {
            // Any stored value takes this branch, including the "[]" written for an empty list.
            // The follow channel goes first and the parsed channels follow it. A parse giving
            // nothing leaves only the follow channel.
            mychannels = JsonListUtils.parseList(content,
                    Channel.class);
            ownChannels.add(followChannel);
            if (!CollectionUtils.isEmpty(mychannels)) {
                ownChannels.addAll(mychannels);
            }
        }
        fixedSelectedChannel();
    }

    /**
     * 确保选中频道是可用的
     */
    private void fixedSelectedChannel() {
        // Prefers the first channel flagged as selected. Otherwise it falls back to index 0, which
        // requires a non-empty list; every rebuild of ownChannels in this class puts the follow
        // channel there.
        Channel oldSelChannel = findSelectedChannel(ownChannels);
        if (oldSelChannel != null) {
            currentChannel = oldSelChannel;
        } else {
            currentChannel = ownChannels.get(0);
        }
    }

    @Override
    public List<Channel> getOwnChannelList() {
        // Returns a copy, so a caller's edits never reach the managed list.
        return new ArrayList<>(ownChannels);
    }

    private void uploadChannels(final List<Channel> channelList,
                                 final Callback<String> callback) {
        Logger.debug(LOG_TAG, "uploadChannels() ownChannelList = " + channelList);
        if (channelList == null) {
            return;
        }
        if (uploader == null) {
            uploader = new ChannelUploader();
        }
        List<ChannelUploadItem> uploadList = new ArrayList<ChannelUploadItem>();
        ChannelUploadItem uploadItem;
        // Example: [follow, A with id "a", B with empty id] uploads only A, carrying its id and
        // type.
        for (Channel channelItem : channelList) {
            // 去掉关注
            if (followChannel.equals(channelItem)) {
                continue;
            }
            if (TextUtils.isEmpty(channelItem.getId())) {
                continue;
            }
            uploadItem = new ChannelUploadItem();
            uploadItem.setId(channelItem.getId());
            uploadItem.setType(channelItem.getType());
            uploadList.add(uploadItem);
        }
        // The callback receives the raw reply string, and callers test it with
        // RespondCode.isSuccess.
        uploader.upload(uploadList, callback);
    }

    /**
     * 登录信息发生变化，清空已上传标志，重新请求
     */
    public void onEventMainThread(RouteEvent event) {
        // The flag is cleared for the new session and the list is fetched with no recommendation
        // type and no callback. The fetch sets the flag again depending on whether the server list
        // differs.
        if (event instanceof LoginChangedEvent) {
            setNeedUpload(false);
            requestChannelList(
                    null, (Callback<Pair<List<Channel>, List<Channel>>>) null);
        }

    }

    @Override
    public List<Channel> getRecChannelList() {
        return new ArrayList<Channel>(recChannels);
    }

    /**
     * Static, so it can be called without an instance. It writes the same flag that checkChannel
     * reads.
     */
    public static void setNeedUpload(boolean needupload) {
        Logger.debug(LOG_TAG, "setNeedUpload() needUpload = " + needupload);
        Preferences settings = SettingsManager.getSettings("FLYSETTING");
        settings.putBoolean(
                "com.iflytek.readassistant.listenreader.KEY_NEED_UPLOAD_CHANNEL", needupload);
    }

    @Override
    public void checkChannel() {
        Logger.debug(LOG_TAG, "checkChannel()");
        // When offline, nothing is uploaded or fetched and the flag is left as it was.
        if (!NetworkUtils.isNetworkAvailable()) {
            Logger.debug(LOG_TAG,
                    "checkChannel() network is not available, return");
            return;
        }
        Preferences settings = SettingsManager.getSettings("FLYSETTING");
        // A flag never written reads as false, so a fresh install fetches rather than uploads.
        boolean needUpload = settings.getBoolean(
                "com.iflytek.readassistant.listenreader.KEY_NEED_UPLOAD_CHANNEL", false);
        // 如果需要上传，则上传用户频道list
        if (needUpload) {
            Logger.debug(LOG_TAG,
                    "checkChannel() need upload channels, upload now");
            // Pending local edits are uploaded instead of fetched. A fetch here would replace the
            // unsynced local list with the server's list in handleChannelResult.
            uploadChannels(ownChannels, new Callback<String>() {
                @Override
                public void run(String data) {
                    Logger.debug(LOG_TAG,
                            "checkChannel() upload channels, sync ret = " + data);
                    if (RespondCode.isSuccess(data)) {
                        setNeedUpload(false);
                    }
                }
            });
        } else {
            Logger.debug(LOG_TAG,
                    "checkChannel() don't need upload, update channels");
            requestChannelList(null, (Callback<Pair<List<Channel>, List<Channel>>>) null);
        }

    }

    @Override
    public void requestChannelList(
            String recType, final Callback<Pair<List<Channel>, List<Channel>>> callback) {
        Logger.debug(LOG_TAG, "requestChannelList() type = " + recType);
        if (channelRequest == null) {
            channelRequest = new ChannelListRequest();
        }
        channelRequest.request(recType,
                new Callback<Pair<List<Channel>, List<Channel>>>() {
                    @Override
                    public void run(
                            Pair<List<Channel>, List<Channel>> data) {
                        Logger.debug(
                                LOG_TAG,
                                "requestChannelList() data = "
                                        + data);
                        // Null data touches no state, but the caller's callback below still runs
                        // with null.
                        if (data != null) {
                            // A null own list counts as empty, so the own list becomes just the
                            // follow channel. When it is non-null, the removal below edits
                            // data.first itself, so the callback sees it without the follow
                            // channel.
                            List<Channel> ownList = data.first != null ? data.first
                                    : new ArrayList<Channel>();
                            // As in setOwnChannelList, the follow channel is removed before the
                            // comparison, and handleChannelResult puts it back at the head.
                            ownList.remove(followChannel);

                            // 如果用户频道list与当前的不同，则替换
                            boolean changed = handleChannelResult(ownList);
                            // 如果用户频道有变化，则标记需要同步
                            if (changed) {
                                Logger.debug(LOG_TAG,
                                        "requestChannelList() channel changed, mark need sync");
                                // The flag follows the comparison: set when the server list
                                // differed from the local one, cleared when they matched.
                                setNeedUpload(true);
                            } else {// 用户频道无变化，无需上传
                                setNeedUpload(false);
                            }
                            // A null recommended list leaves the current recommendations in place.
                            setRecChannelList(data.second);
                        }
                        if (callback != null) {
                            callback.run(data);
                        }
                    }
                });
    }

    /**
     * 处理用户频道返回结果
     *
     * @return 当前频道内容是否有变化 true：有变化 false：无变化
     */
    boolean handleChannelResult(List<Channel> channelList) {
        boolean changed = false;
        Logger.debug(LOG_TAG, "handleChannelResult() channelList = " + channelList);
        // The candidate list always starts with the follow channel, matching the layout
        // loadChannels builds.
        List<Channel>
                serverChannelList = new ArrayList<>();
        // 先把[关注]频道填上
        serverChannelList.add(followChannel);
        serverChannelList.addAll(channelList);
        // The comparison and the replacement run while holding the monitor of ownChannels.
        // Equality is judged on the string forms, so it depends on Channel.toString.
        synchronized (ownChannels) {

        /*
                 * 当前我的频道和server端频道结果不一致，需更新
                 */
            if (!serverChannelList.toString().equals(
                    ownChannels.toString())) {

                String content;
                // 更新本地存储
                try {
                    // An empty list is stored as "[]" rather than left empty, so a later
                    // loadChannels takes the parse branch instead of the defaults. Only the
                    // caller's list is stored, without the follow channel.
                    if (CollectionUtils.isEmpty(channelList))
                        content = "[]";
                    else {
                        content = JsonListUtils.toJson(channelList);
                    }

                    Preferences settings = SettingsManager.getSettings("FLYSETTING");
                    settings.putString(
                            "com.iflytek.readassistant.listenreader.KEY_CHANNEL_LIST", content);
                } // try
                catch (JSONException e) {
                    // When serializing fails, the stored value keeps its old content, but the
                    // in-memory list below is still replaced.
                    Logger.error(LOG_TAG, "handleChannelResult()", e);
                }
                // 更新内存中数据
                // 老频道选择标志
                boolean hadSelected = findSelectedChannel(ownChannels) != null;
                // The old list has to be checked for a selected channel before it is cleared.
                ownChannels.clear();
                ownChannels.addAll(serverChannelList);
                // 新频道选择标志
                boolean hasSelected = findSelectedChannel(ownChannels) != null;

                // Example: old [follow, A] with current A and nothing selected, new [follow, A, C]
                // with C selected. A is found, hadSelected is false and hasSelected is true, so C
                // becomes current. If A were selected before, A would stay current.
                int currentChannelIndex = ownChannels.indexOf(currentChannel);
                if (currentChannelIndex != -1) {
                    if (hadSelected || !hasSelected) {
                        // This path rebinds currentChannel to the equal instance held in the new
                        // list.
                        setCurrentChannelIndex(currentChannelIndex);
                    } else {// 新出现了被选中的频道
                        // 切换到选中的频道
                        fixedSelectedChannel();
                    }
                } else if ("local".equals(currentChannel.getType())) {// 当前频道是本地频道
                    // The current channel is gone but is of "local" type, so the first "local"
                    // channel in the new list takes its place. If there is none, the default
                    // selection applies.
                    Channel localchannel = null;
                    for (Channel channel : ownChannels) {
                        if ("local".equals(channel.getType())) {
                            localchannel = channel;
                            break;
                        }
                    }
                    if (localchannel != null) {
                        currentChannel = localchannel;
                    } else {
                        // 选中默认频道
                        fixedSelectedChannel();
                    }
                } else {
                    // 选中默认频道
                    fixedSelectedChannel();
                }
                // 发布用户频道有变化的事件
                EventBusHelper.getBus(
                        EventBusChannel.CHANNEL).post(
                        new ChannelListChangedEvent());
                // Set only after storage, memory and the event have all been handled.
                changed = true;
            }
        }
        return changed;
    }

    @Override
    public Channel getCurrentChannel() {
        return currentChannel;
    }

    @Override
    public int getCurrentChannelIndex() {
        // Returns -1 when the current channel equals no entry in the list.
        return ownChannels.indexOf(currentChannel);
    }

    @Override
    public void setCurrentChannel(Channel c) {
        // Matches by equals and keeps the list's own instance. With no match, the current channel
        // is left unchanged.
        for (Channel channel : ownChannels) {
            if (channel.equals(c)) {
                currentChannel = channel;
                break;
            }
        }
    }

    @Override
    public void setCurrentChannelIndex(int index) {
        // Out-of-range values fall back to 0. For example, index 5 or -1 on a three-item list
        // selects the follow channel at the head.
        if (index < 0 || index >= ownChannels.size()) {
            index = 0;
        }
        setCurrentChannel(ownChannels.get(index));
    }

    @Override
    public void refreshCurrentChannel() {
        // Runs the selection again against the channels' current selected flags.
        fixedSelectedChannel();
    }

    private static Channel findSelectedChannel(List<Channel> channelList) {
        // Returns null for a null or empty list, or when no channel is flagged as selected.
        if (!CollectionUtils.isEmpty(channelList)) {
            for (Channel selected : channelList) {
                if (selected.isSelected()) {
                    return selected;
                }
            }
        }
        return null;
    }
}
