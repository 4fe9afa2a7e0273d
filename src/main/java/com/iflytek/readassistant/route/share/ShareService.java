package com.iflytek.readassistant.route.share;

import android.content.Context;

import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.List;

/**
 * 分享模块路由：分享文章、网页、图片和应用
 * <p>
 * 渠道列表为空时显示分享框让用户选择渠道，只有一个渠道时直接分享到该渠道。
 */
public interface ShareService {

    /**
     * 本机支持的分享渠道（已安装的应用）
     */
    List<ShareChannel> getSupportedChannels(Context context);

    /**
     * 分享文章
     *
     * @param context    上下文
     * @param article    文章
     * @param sourceType 文章来源类型
     * @param scene      分享场景
     * @param channels   可选的分享渠道，为null时使用全部支持的渠道
     * @param callback   分享结果回调，可为null
     */
    void shareArticle(Context context, Article article, ArticleSourceType sourceType, ShareScene scene,
                      List<ShareChannel> channels, ShareRouteCallback callback);

    /**
     * 分享网页
     *
     * @param context  上下文
     * @param title    标题
     * @param url      网页地址
     * @param subTitle 副标题（描述）
     * @param channels 可选的分享渠道，为null时使用全部支持的渠道
     * @param callback 分享结果回调，可为null
     */
    void shareCustom(Context context, String title, String url, String subTitle,
                     List<ShareChannel> channels, ShareRouteCallback callback);

    /**
     * 分享图片（网页中的图片）
     *
     * @param context  上下文
     * @param imageUrl 图片地址
     */
    void sharePicture(Context context, String imageUrl);

    /**
     * 分享应用（推荐给朋友）
     *
     * @param context  上下文
     * @param channels 可选的分享渠道，为null时使用全部支持的渠道
     * @param callback 分享结果回调，可为null
     */
    void shareApp(Context context, List<ShareChannel> channels, ShareRouteCallback callback);
}
