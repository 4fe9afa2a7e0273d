/*
 * Builds the fixed list of share channels in this order: wxTimeLine, wxFriend, wb, qqFriend,
 * qqRoom. Each entry gets an app id, a display name and title from string resources, a key, a
 * target package, a plain-text MIME type, an icon and a SharePlatform value. Each entry is created
 * disabled. Every call returns a new ArrayList, so a caller can reorder or change the entries
 * without affecting later calls.
 */
package com.iflytek.readassistant.biz.share.channel;

import android.content.Context;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.share.model.SharePlatform;

import java.util.ArrayList;
import java.util.List;

/**
 * 构造分享目标列表(以ShareChannel形式表示)
 */
public final class ShareTargets {
    /**
     * Resolves every string and icon through context.getResources(), so context must be non-null
     * and able to load this app's resources. The returned list always holds five channels.
     */
    public static List<ShareChannel> buildShareTargets(Context context) {
        List<ShareChannel> shareTargets = new ArrayList<ShareChannel>();
        ShareChannel wxTimeLine = new ShareChannel();
        wxTimeLine.setAppId("YOUR_WECHAT_APP_ID");
        wxTimeLine.setName(context.getResources().getString(R.string.wx_app_name));
        wxTimeLine.setTitle(context.getResources().getString(R.string.wx_share_to_timeline));
        wxTimeLine.setKey("timeline");
        wxTimeLine.setPackageName("com.tencent.mm");
        wxTimeLine.setMimeType("text/plain");
        wxTimeLine.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_timeline));
        wxTimeLine.setPlatform(SharePlatform.WX_TIME_LINE);
        // All five channels start with enabled set to false, and this method never turns any of
        // them on.
        wxTimeLine.setEnabled(false);
        shareTargets.add(wxTimeLine);

        ShareChannel wxFriend = new ShareChannel();
        wxFriend.setAppId("YOUR_WECHAT_APP_ID");
        wxFriend.setName(context.getResources().getString(R.string.wx_app_name));
        wxFriend.setTitle(context.getResources().getString(R.string.wx_share_to_friend));
        // qqFriend below uses the same key "friend", so the key alone does not tell these two
        // channels apart; their SharePlatform values do.
        wxFriend.setKey("friend");
        wxFriend.setPackageName("com.tencent.mm");
        wxFriend.setMimeType("text/plain");
        wxFriend.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wx_friend));
        wxFriend.setPlatform(SharePlatform.WX_FRIEND);
        wxFriend.setEnabled(false);
        shareTargets.add(wxFriend);

        ShareChannel wb = new ShareChannel();
        wb.setAppId("YOUR_WEIBO_APP_KEY");
        wb.setName(context.getResources().getString(R.string.share_to_weibo));
        wb.setTitle(context.getResources().getString(R.string.share_to_weibo));
        wb.setKey("weibo");
        wb.setPackageName("com.sina.weibo");
        wb.setMimeType("text/plain");
        wb.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_wb));
        wb.setPlatform(SharePlatform.WB);
        wb.setEnabled(false);
        shareTargets.add(wb);

        ShareChannel qqFriend = new ShareChannel();
        // qqFriend and qqRoom share the same app id and package. They differ only in key, title,
        // icon and platform.
        qqFriend.setAppId("YOUR_QQ_APP_ID");
        qqFriend.setName(context.getResources().getString(R.string.share_to_qq_friend));
        qqFriend.setTitle(context.getResources().getString(R.string.share_to_qq_friend));
        qqFriend.setKey("friend");
        qqFriend.setPackageName("com.tencent.mobileqq");
        qqFriend.setMimeType("text/plain");
        qqFriend.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_friend));
        qqFriend.setPlatform(SharePlatform.QQ_FRIEND);
        qqFriend.setEnabled(false);
        shareTargets.add(qqFriend);

        ShareChannel qqRoom = new ShareChannel();
        qqRoom.setAppId("YOUR_QQ_APP_ID");
        qqRoom.setName(context.getResources().getString(R.string.share_to_qq_friend));
        qqRoom.setTitle(context.getResources().getString(R.string.share_to_qzone));
        qqRoom.setKey("qzone");
        qqRoom.setPackageName("com.tencent.mobileqq");
        qqRoom.setMimeType("text/plain");
        qqRoom.setIcon(context.getResources().getDrawable(R.drawable.ra_ic_state_share_qq_qzone));
        qqRoom.setPlatform(SharePlatform.QQ_QZONE);
        qqRoom.setEnabled(false);
        shareTargets.add(qqRoom);
        return shareTargets;
    }
}
