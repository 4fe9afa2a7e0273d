/*
 * Shares the app itself rather than an article, so it needs neither login nor phone binding.
 * startShare lets the base class store the context and callback and route the channels, then shows
 * the app-share tip as the dialog title. doShare picks the text for the channel, sends a fixed
 * link with the app logo, and then always calls finishShare.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.biz.share.constant.ShareStrings;
import com.iflytek.readassistant.biz.share.entities.ShareData;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.SharePlatform;

import java.util.List;

/**
 * App分享业务逻辑处理类
 *
 */
public final class AppSharePresenter extends BaseSharePresenter {

    @Override
    public final void startShare(Context context, ShareData shareData,
            List<ShareChannel> shareChannels, ShareRouteCallback shareCallback) {
        super.startShare(context, shareData, shareChannels, shareCallback);
        // Runs after the base call, so the tip is set after any one-channel share the base has
        // already started.
        showError(ShareStrings.APP_SHARE_TIP);
    }

    @Override
    protected final String getLogTag() {
        return "AppSharePresenter";
    }

    /**
     * 具体的分享操作
     *
     * @param shareChannel 分享渠道
     */
    @Override
    public final void doShare(ShareChannel shareChannel) {
        // A null channel skips sending but still reaches finishShare, so the callback, if set,
        // still hears that sharing ended.
        if (shareChannel != null) {
            String desc = ShareStrings.APP_SHARE_TITLE;
            SharePlatform sharePlatform = shareChannel.getPlatform();
            // Text per channel: SharePlatform.WB gets the WB prefix plus the link. Image-text
            // channels get the title in 【】, the link and the description, except the one component
            // name matched below, which gets the WB text. Any other channel keeps the bare title.
            if (SharePlatform.WB == sharePlatform) {
                desc = ShareStrings.APP_SHARE_WB_PREFIX + "http://www.audioapp.example";
            } else if (shareChannel.isImageTextShare()) {
                desc = "【" + desc + "】" + "http://www.audioapp.example" + " " + ShareStrings.APP_SHARE_DESC;
                if ("com.tencent.mobileqq:com.tencent.mobileqq.activity.JumpActivity".equals(shareChannel.getComponentName())) {
                    desc = ShareStrings.APP_SHARE_WB_PREFIX + "http://www.audioapp.example";
                }
            }
            // The logo is decoded from resources on each call.
            final Bitmap shareLogo = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.ra_ic_app_logo_for_share);
            model.send(context, shareChannel, desc, "http://www.audioapp.example",
                    " ", shareLogo);
            shareLogo.recycle();
        }
        finishShare(shareChannel, null, null);
    }

    /**
     * App sharing skips both the login gate and the phone-binding gate in shareToChannel.
     */
    @Override
    protected final boolean needLogin() {
        return false;
    }

    @Override
    protected final boolean needBindPhone() {
        return false;
    }
}
