/*
 * Runs the city selection. start locates the device and requests the city list at the same time.
 * Whichever finishes last lets notifyLocated match the located name against the list, so the
 * listener may get onLocated twice, first null and then the match. selectCity fetches one city's
 * local channel, and applyLocalChannel puts it into my channels through ChannelDataProvider and
 * makes it current. With a null listener, results are dropped.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.channel.logic.event.ChannelOrderChangedEvent;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.channel.logic.manager.ChannelManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.common.lbs.model.LocationResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 城市选择：定位、取城市列表，选中城市后取其本地频道，放入我的频道并设为当前频道
 */
final class LocalChannelPresenter {
    private static final String TAG = "LocalChannelPresenter";

    /**
     * 本地频道的类型
     */
    static final String TYPE_LOCAL = "local";

    private final Context context;
    private LocalChannelListener listener;

    private List<Channel> cities;
    /**
     * 定位到的城市名，定位未结束或失败时为null
     */
    private String locatedCityName;
    /**
     * Set once locating ends, with or without a city, so a city list that arrives later knows to
     * report the location again.
     */
    private boolean locateFinished;
    /**
     * True while a local channel request is pending.
     */
    private boolean requestingChannel;

    LocalChannelPresenter(Context context) {
        this.context = context;
    }

    void setListener(LocalChannelListener listener) {
        this.listener = listener;
    }

    /**
     * 开始定位并请求城市列表
     */
    void start() {
        LocationManager.getInstance().startLocation(context, new Callback<LocationResult>() {
            @Override
            public void onResult(LocationResult result, long requestId) {
                Logger.d(TAG, "location onResult()| result = " + result);
                onLocateFinished(result == null ? null : result.getCity());
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "location onError()| errorCode = " + errorCode);
                // A failed location is reported like an unknown city, so the listener gets
                // onLocated(null).
                onLocateFinished(null);
            }
        });
        new CityListRequest().request(new Callback<List<Channel>>() {
            @Override
            public void onResult(List<Channel> result, long requestId) {
                // The list is stored before the listener runs, so findCity can match against it in
                // the report below.
                cities = result;
                if (listener != null) {
                    listener.onCityListLoaded(result);
                }
                // Locating ended before the list came, so the earlier report had no list to match
                // against; it is repeated now.
                if (locateFinished) {
                    notifyLocated();
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "city list onError()| errorCode = " + errorCode);
                if (listener != null) {
                    listener.onCityListFailed("获取城市列表失败，请稍后重试");
                }
            }
        });
    }

    private void onLocateFinished(String cityName) {
        locateFinished = true;
        locatedCityName = cityName;
        notifyLocated();
    }

    private void notifyLocated() {
        if (listener != null) {
            listener.onLocated(findCity(locatedCityName));
        }
    }

    /**
     * 城市列表中与定位城市名对应的城市，如"合肥市"对应"合肥"
     */
    private Channel findCity(String cityName) {
        if (TextUtils.isEmpty(cityName) || cities == null) {
            return null;
        }
        for (Channel city : cities) {
            String name = city.getName();
            // Prefixes are tried both ways, and the first city in list order wins. For example,
            // "合肥市" matches a city named "合肥", and "合肥" would match "合肥市". Cities with empty names
            // are skipped.
            if (!TextUtils.isEmpty(name) && (cityName.startsWith(name) || name.startsWith(cityName))) {
                return city;
            }
        }
        return null;
    }

    /**
     * 取城市的本地频道；正在请求时不重复请求
     */
    void selectCity(Channel city) {
        // A null city or a request already pending is ignored, so a double tap sends only one
        // request.
        if (city == null || requestingChannel) {
            return;
        }
        requestingChannel = true;
        new LocalChannelRequest().request(city.getAdCode(), new Callback<Channel>() {
            @Override
            public void onResult(Channel channel, long requestId) {
                requestingChannel = false;
                // A successful reply with no channel goes down the error path with code "800002",
                // so the page shows the failure toast.
                if (channel == null) {
                    onError("800002", "", requestId);
                    return;
                }
                applyLocalChannel(channel);
                if (listener != null) {
                    listener.onLocalChannelLoaded(channel);
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                requestingChannel = false;
                Logger.d(TAG, "local channel onError()| errorCode = " + errorCode);
                if (listener != null) {
                    listener.onLocalChannelFailed("获取本地频道失败，请稍后重试");
                }
            }
        });
    }

    /**
     * 本地频道替换我的频道中原有的本地频道（没有时放在关注频道之后），并设为当前频道
     */
    static void applyLocalChannel(Channel local) {
        ChannelManager manager = ChannelDataProvider.getInstance();
        List<Channel> channels = manager.getChannels();
        // Only the first channel of type local is replaced; -1 means my channels have none.
        int index = -1;
        for (int i = 0; i < channels.size(); i++) {
            if (TYPE_LOCAL.equals(channels.get(i).getType())) {
                index = i;
                break;
            }
        }
        if (index >= 0) {
            channels.set(index, local);
        } else {
            // With no local channel, it goes in at index 1, after the first channel, or at 0 when
            // the list is empty; for example, [follow, news] becomes [follow, local, news].
            channels.add(Math.min(1, channels.size()), local);
        }
        // The list is saved before setCurrentChannel, so the new channel is already among my
        // channels when it becomes current.
        manager.setChannels(channels);
        manager.setCurrentChannel(local);
        // Pages that listen on the CHANNEL bus learn that the current position has changed.
        EventBusHelper.getBus(EventBusChannel.CHANNEL).post(new ChannelOrderChangedEvent());
    }
}
