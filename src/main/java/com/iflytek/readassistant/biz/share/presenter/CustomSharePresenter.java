/*
 * Shares an article link with the app logo as its image. startShare runs the base setup and then
 * passes its label to showError. doShare builds the title for the chosen channel, sends it through
 * the model as a ShareImageSender and finishes the share right away.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.iflytek.readassistant.biz.share.constant.ShareStrings;
import com.iflytek.readassistant.biz.share.entities.ShareData;
import com.iflytek.readassistant.biz.share.request.ShareImageSender;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.SharePlatform;

import java.util.List;

public final class CustomSharePresenter extends BaseSharePresenter {
    @Override
    protected final String getLogTag() {
        return "CustomSharePresenter";
    }

    @Override
    protected final boolean needLogin() {
        return true;
    }

    @Override
    protected final boolean needBindPhone() {
        return true;
    }

    @Override
    public final void startShare(Context context, ShareData shareData, List<ShareChannel> shareTargets,
                     ShareRouteCallback shareRouteCallback) {
        super.startShare(context, shareData, shareTargets, shareRouteCallback);
        showError("分享文章给好友");
    }

    @Override
    public final void doShare(ShareChannel channel) {
        String title = shareData.getTitle();
        String url = shareData.getUrl();
        String desc = shareData.getDesc();
        SharePlatform platform = channel.getPlatform();
        // Example: title "A" and url "u" give "A u " plus SHARE_SUFFIX for WB, "A u" when the
        // channel needs a description, and plain "A" otherwise.
        if (SharePlatform.WB == platform) { // 分享到微博
            title = title + " " + url + " " + ShareStrings.SHARE_SUFFIX;
        } else if (channel.needDesc()) { // 在分享标题中加上链接
            title = title + " " + url;
        }
        // 使用app图标
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ra_ic_app_logo_for_share);
        ((ShareImageSender) model).send(context, channel, title, url, desc, bitmap);
        // The bitmap is recycled as soon as send returns, so send must be done with it by then.
        // The model must be a ShareImageSender, or the cast above throws.
        bitmap.recycle();
        finishShare(channel, null, null);
    }
}
