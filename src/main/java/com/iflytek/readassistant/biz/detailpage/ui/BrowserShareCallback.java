/*
 * Handles the outcome of a share from the detail page: a finished share is reported to the
 * statistics service with channel name, article id and URL, and a failed share shows its message
 * as a toast.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.statisitics.drip.DripMap;
import com.iflytek.readassistant.dependency.statisitics.drip.DripReporter;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 详情页的分享结果：成功时上报，失败时提示
 */
final class BrowserShareCallback implements ShareRouteCallback {
    final BrowserActivity activity;

    BrowserShareCallback(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShareFinished(ShareChannel channel, String articleId, String shareUrl) {
        // A null channel is still reported, with a null channel name.
        DripReporter.reportWithParams("FT05008", DripMap.newInstance()
                .add("d_channel", channel == null ? null : channel.getName())
                .add("d_article_id", articleId)
                .add("d_url", shareUrl));
    }

    @Override
    public void onShareError(ShareChannel channel, String errorCode, String errorMsg) {
        // An error with an empty message shows nothing, whatever its error code.
        if (!TextUtils.isEmpty(errorMsg)) {
            ToastHelper.show(activity, errorMsg);
        }
    }
}
