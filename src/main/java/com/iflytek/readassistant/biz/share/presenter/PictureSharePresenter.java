/*
 * Shares a picture whose address is the URL in shareData. doShare rejects an empty URL; otherwise
 * it asks for storage permission and leaves the rest to PictureSharePermissionCallback.
 * sendPicture is the last step: it sends the bitmap through the model and closes the share.
 */
package com.iflytek.readassistant.biz.share.presenter;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.share.channel.ShareReporter;
import com.iflytek.readassistant.biz.share.entities.ShareData;
import com.iflytek.readassistant.biz.share.request.ShareImageSender;
import com.iflytek.readassistant.dependency.permission.StoragePermissionHelper;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.List;

public final class PictureSharePresenter extends BaseSharePresenter {
    /**
     * Static and called with the presenter passed in. Passes null for the article id and URL to
     * finishShare, since a picture share has neither.
     */
    static void sendPicture(PictureSharePresenter presenter, ShareChannel channel, Bitmap bitmap) {
        ((ShareImageSender) presenter.model).sendImage(presenter.context, channel, bitmap);
        presenter.finishShare(channel, null, null);
    }

    @Override
    protected final String getLogTag() {
        return "PictureSharePresenter";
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
        showError("分享图片");
    }

    @Override
    public final void doShare(final ShareChannel channel) {
        final String imageUrl = shareData.getUrl();
        if (StringUtils.isEmpty(imageUrl)) {
            showToast("图片地址为空");
            // An empty URL is reported as code 300006, and no permission request is made.
            ShareReporter.reportResult(shareCallback, channel, "300006", "参数错误");
            return;
        }

        // 请求存储读写权限
        StoragePermissionHelper.requestStoragePermission(context,
                new PictureSharePermissionCallback(this, imageUrl, channel));
    }
}
