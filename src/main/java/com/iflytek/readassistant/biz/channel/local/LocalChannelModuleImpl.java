/*
 * Implements the local channel router: it tells whether a channel is local, opens the city
 * selection page, and checks whether the device is in another city. The check reads the current
 * channel from ChannelDataProvider. It starts locating only when that channel is local, and a
 * mismatch shows only a toast.
 */
package com.iflytek.readassistant.biz.channel.local;

import android.content.Context;
import android.text.TextUtils;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.dependency.location.LocationManager;
import com.iflytek.readassistant.route.channel.LocalChannelRouter;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.ys.common.lbs.model.LocationResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 本地（城市）频道模块（路由LocalChannelRouter的实现）
 */
public final class LocalChannelModuleImpl implements LocalChannelRouter {
    private static final String TAG = "LocalChannelModuleImpl";

    @Override
    public boolean isLocalChannel(Channel channel) {
        // A channel is local only when its type equals "local". A null channel or a null type is
        // not local.
        return channel != null && LocalChannelPresenter.TYPE_LOCAL.equals(channel.getType());
    }

    /**
     * 定位到的城市与当前本地频道的城市不同时，提示可以切换城市
     */
    @Override
    public void checkLocationChange(final Context context) {
        // The channel is read once, before locating, so the comparison uses the channel that was
        // current when the check began.
        final Channel current = ChannelDataProvider.getInstance().getCurrentChannel();
        if (!isLocalChannel(current)) {
            return;
        }
        LocationManager.getInstance().startLocation(context, new Callback<LocationResult>() {
            @Override
            public void onResult(LocationResult result, long requestId) {
                String city = result == null ? null : result.getCity();
                String name = current.getName();
                // The match is by prefix. A located "合肥市" with channel name "合肥" shows nothing,
                // but a city that doesn't begin with the channel name shows the hint. An empty
                // city or name also shows nothing.
                if (!TextUtils.isEmpty(city) && !TextUtils.isEmpty(name) && !city.startsWith(name)) {
                    ToastHelper.show(context, "定位到" + city + "，可在城市选择中切换");
                }
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                Logger.d(TAG, "checkLocationChange()| no location, errorCode = " + errorCode);
            }
        });
    }

    @Override
    public void startLocalChannelSelectActivity(Context context) {
        ActivityLauncher.startActivity(context, LocalChannelSelectActivity.class, null);
    }
}
