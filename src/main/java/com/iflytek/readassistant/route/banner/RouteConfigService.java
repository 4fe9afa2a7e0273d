package com.iflytek.readassistant.route.banner;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 横幅（轮播图）模块路由：请求横幅数据，创建和刷新列表中的横幅视图
 */
public interface RouteConfigService {

    /**
     * 模块初始化
     *
     * @param context 上下文，为null时使用应用上下文
     */
    void init(Context context);

    /**
     * 请求频道的横幅；结果同时以事件发出
     *
     * @param channelId 频道id
     * @param templates 支持的卡片模板
     * @param callback  结果回调，可为null
     */
    void requestBanners(String channelId, List<ThemeTemplate> templates, Callback<List<BannerInfo>> callback);

    /**
     * 创建横幅视图
     */
    View createBannerView(Context context);

    /**
     * 是否由createBannerView创建的横幅视图
     */
    boolean isBannerView(View view);

    /**
     * 在横幅视图中显示横幅
     *
     * @param view      横幅视图
     * @param channelId 横幅所属的频道id（横幅卡片的显示文本）
     */
    void showBannerViewContent(View view, String channelId);
}
