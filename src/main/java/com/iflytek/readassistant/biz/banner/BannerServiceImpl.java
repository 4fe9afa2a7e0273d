/*
 * Keeps each channel's banners in memory after a request. Results go three ways: into the map, to
 * the optional callback, and as an ExploreBannerEvent on the EXPLORE bus. Errors go only to the
 * callback and the bus. showBannerViewContent later gives a ColumnBannerView the list stored for
 * its channel, and uses the shown map to skip resetting a view whose list object has not changed.
 */
package com.iflytek.readassistant.biz.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.banner.request.GetBannersRequestHelper;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerView;
import com.iflytek.readassistant.biz.explore.event.ExploreBannerEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.banner.RouteConfigService;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * 横幅模块：按频道请求横幅（命令1016）并保存在内存中，结果同时以ExploreBannerEvent在EXPLORE通道上发出；
 * 列表中的横幅视图（ColumnBannerView）显示所属频道已取到的横幅
 */
public final class BannerServiceImpl implements RouteConfigService {
    private static final String TAG = "BannerServiceImpl";

    /**
     * volatile with the double check in getInstance means only one instance is created and
     * published.
     */
    private static volatile BannerServiceImpl instance;

    private final GetBannersRequestHelper requestHelper = new GetBannersRequestHelper();
    /**
     * Keyed by the channel id string and guarded by synchronizing on the map itself, because
     * results and reads may come from different threads.
     */
    private final Map<String, List<BannerInfo>> banners = new HashMap<>();
    /**
     * 每个横幅视图正显示的横幅列表，列表没变时不重新设置（不打断轮播）
     */
    private final Map<ColumnBannerView, List<BannerInfo>> shown = new WeakHashMap<>();

    private BannerServiceImpl() {
    }

    public static BannerServiceImpl getInstance() {
        if (instance == null) {
            synchronized (BannerServiceImpl.class) {
                if (instance == null) {
                    instance = new BannerServiceImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 横幅只在内存中，没有要预先载入的数据
     */
    @Override
    public void init(Context context) {
        Logger.debug(TAG, "init()");
    }

    @Override
    public void requestBanners(String channelId, List<ThemeTemplate> templates, Callback<List<BannerInfo>> callback) {
        long id;
        // Channel ids must be numeric for the request. Otherwise error code "300006" is posted on
        // the bus and the callback is never called.
        try {
            id = Long.parseLong(channelId);
        } catch (NumberFormatException e) {
            Logger.debug(TAG, "requestBanners()| bad channelId " + channelId);
            EventBusHelper.getBus(EventBusChannel.EXPLORE).post(
                    new ExploreBannerEvent("300006", "bad channelId", channelId, null));
            return;
        }
        requestHelper.sendRequest(id, templates, new BannerCallback(this, channelId, callback));
    }

    void onBanners(String channelId, List<BannerInfo> result, Callback<List<BannerInfo>> callback, long requestId) {
        // A null result is stored as a new empty list, so an answered channel differs from one
        // never fetched, which gives null from the map.
        List<BannerInfo> list = result == null ? new ArrayList<BannerInfo>() : result;
        synchronized (banners) {
            // Each answer stores a new list object, which is what lets the identity check in
            // showBannerViewContent notice new data.
            banners.put(channelId, list);
        }
        if (callback != null) {
            callback.onResult(list, requestId);
        }
        // "000000" marks success for subscribers of the EXPLORE bus.
        EventBusHelper.getBus(EventBusChannel.EXPLORE).post(new ExploreBannerEvent("000000", null, channelId, list));
    }

    void onBannersError(String channelId, String errorCode, String errorDesc, Callback<List<BannerInfo>> callback,
                        long requestId) {
        // Errors leave any earlier stored list in place, so views keep showing the last good
        // banners.
        if (callback != null) {
            callback.onError(errorCode, errorDesc, requestId);
        }
        EventBusHelper.getBus(EventBusChannel.EXPLORE).post(
                new ExploreBannerEvent(errorCode, errorDesc, channelId, null));
    }

    @Override
    public View createBannerView(Context context) {
        return new ColumnBannerView(context);
    }

    @Override
    public boolean isBannerView(View view) {
        return view instanceof ColumnBannerView;
    }

    @Override
    public void showBannerViewContent(View view, String channelId) {
        if (!(view instanceof ColumnBannerView)) {
            return;
        }
        List<BannerInfo> list;
        synchronized (banners) {
            // May be null when the channel has not been fetched yet; the view is then refreshed
            // with null.
            list = banners.get(channelId);
        }
        ColumnBannerView bannerView = (ColumnBannerView) view;
        // Identity comparison: the same list object means nothing changed, so the view is left
        // alone and its carousel keeps running. containsKey is needed because a null list must
        // still be set once.
        if (shown.containsKey(bannerView) && shown.get(bannerView) == list) {
            return;
        }
        shown.put(bannerView, list);
        // The channel id is set before the data, so pages created during the refresh carry the
        // right channel.
        bannerView.setChannelId(channelId);
        bannerView.refreshData(list);
    }

    /**
     * 一个频道的横幅结果
     */
    private static final class BannerCallback implements Callback<List<BannerInfo>> {
        /**
         * Carries the channel id with the request so the answer is stored under the channel that
         * asked for it.
         */
        private final BannerServiceImpl service;
        private final String channelId;
        private final Callback<List<BannerInfo>> callback;

        BannerCallback(BannerServiceImpl service, String channelId, Callback<List<BannerInfo>> callback) {
            this.service = service;
            this.channelId = channelId;
            this.callback = callback;
        }

        @Override
        public void onResult(List<BannerInfo> result, long requestId) {
            service.onBanners(channelId, result, callback, requestId);
        }

        @Override
        public void onError(String errorCode, String errorDesc, long requestId) {
            service.onBannersError(channelId, errorCode, errorDesc, callback, requestId);
        }
    }
}
