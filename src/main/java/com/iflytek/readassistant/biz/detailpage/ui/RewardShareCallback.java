/*
 * Wraps another share callback for reward sharing. On success it reports a drip event with the
 * stored article id, activity string and channel name, then forwards the call. On error it only
 * forwards. The wrapped callback may be null.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.dependency.statisitics.drip.DripMap;
import com.iflytek.readassistant.dependency.statisitics.drip.DripReporter;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 有奖分享的结果：成功时上报文章和活动，再交给原来的回调
 */
final class RewardShareCallback implements ShareRouteCallback {
    final BrowserActivity activity;
    final String articleId;
    final String activityStr;
    final ShareRouteCallback callback;

    RewardShareCallback(BrowserActivity activity, String articleId, String activityStr, ShareRouteCallback callback) {
        this.activity = activity;
        this.articleId = articleId;
        this.activityStr = activityStr;
        this.callback = callback;
    }

    @Override
    public void onShareFinished(ShareChannel channel, String articleId, String shareUrl) {
        // The report uses the article id given at construction, not the one passed in here; the
        // passed-in values are forwarded unchanged.
        DripReporter.reportWithParams("FT05015", DripMap.newInstance()
                .add("d_article_id", this.articleId)
                .add("d_activity", activityStr)
                .add("d_channel", channel == null ? null : channel.getName()));
        // With no wrapped callback the report is still sent.
        if (callback != null) {
            callback.onShareFinished(channel, articleId, shareUrl);
        }
    }

    @Override
    public void onShareError(ShareChannel channel, String errorCode, String errorMsg) {
        // Errors are forwarded without any report.
        if (callback != null) {
            callback.onShareError(channel, errorCode, errorMsg);
        }
    }
}
