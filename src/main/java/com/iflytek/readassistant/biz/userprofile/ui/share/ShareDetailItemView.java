/*
 * Builds one share-detail row in code: a 12dp channel icon on the left, the share date beside it,
 * and the listener count pinned to the right, all centred vertically. The constructor creates and
 * places the three child views, and bind(...) fills them from a UserShareDetailItem. The channel
 * string is mapped to a drawable through a static table, and Glide loads that drawable into the
 * icon.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.biz.userprofile.model.share.UserShareDetailItem;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.view.ShadowImageView;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.HashMap;

/**
 * 单个分享详情view
 */

public final class ShareDetailItemView extends RelativeLayout {

    private ImageView channelIcon; // 渠道小图标
    private TextView shareTimeText; // 分享时间，小字显示在图标右侧
    private TextView listenCountText; // 听众人数，小字靠右显示

    // 渠道信息映射到图标上
    private static HashMap<String, Integer> channelIcons = new HashMap<String, Integer>();

    static {
        channelIcons.put("1", R.drawable.ra_ic_state_share_wx_timeline);
        channelIcons.put("2", R.drawable.ra_ic_state_share_wx_friend);
        channelIcons.put("3", R.drawable.ra_ic_state_share_wb);
        channelIcons.put("4", R.drawable.ra_ic_state_share_qq_friend);
        channelIcons.put("5", R.drawable.ra_ic_state_share_qq_qzone);
        channelIcons.put("6", R.drawable.ra_ic_state_share_message);
    }

    public ShareDetailItemView(Context context) {
        super(context);

        // 渠道图标
        channelIcon = new ShadowImageView(context);
        // The id lets shareTimeText anchor to this icon with RIGHT_OF, so the time text sits just
        // to the icon's right.
        channelIcon.setId(R.id.share_detail_share_channel);
        SkinHelper.with(channelIcon)
                .setAttr("drawShadow", R.color.color_night_shadow)
                .apply(false);

        // 分享时间 - 图标右侧
        shareTimeText = new TextView(context);
        shareTimeText.setId(R.id.share_detail_share_time);
        shareTimeText.setTextSize(12);
        SkinHelper.with(shareTimeText)
                .setAttr("textColor", R.color.ra_color_content_supplement)
                .apply(false);

        // 收听人数 - 靠右
        listenCountText = new TextView(context);
        listenCountText.setId(R.id.share_detail_listen_count);
        listenCountText.setTextSize(12);
        SkinHelper.with(listenCountText)
                .setAttr("textColor", R.color.ra_color_content_supplement)
                .apply(false);

        // 添加到layout中去
        int iconW = DimensionUtils.dp2px(context, 12);
        LayoutParams layoutParams1 = new LayoutParams(iconW, iconW);

        layoutParams1.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(channelIcon, layoutParams1);

        LayoutParams layoutParams2 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams2.leftMargin = DimensionUtils.dp2px(context, 10);
        layoutParams2.addRule(RelativeLayout.RIGHT_OF, R.id.share_detail_share_channel);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(shareTimeText, layoutParams2);

        LayoutParams layoutParams3 = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams3.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParams3.addRule(RelativeLayout.CENTER_VERTICAL);
        addView(listenCountText, layoutParams3);

        // Only the top and bottom padding are set, 6.5dp each, so any horizontal padding the view
        // already has is kept.
        int padding = DimensionUtils.dp2px(context, 6.5);
        setPadding(getPaddingLeft(), padding, getPaddingRight(), padding);
    }

    /**
     * 绑定数据
     */
    public final void bind(UserShareDetailItem shareDetail) {
        // An unknown or null channel gives null from the HashMap here, so the row shows the
        // default icon instead of nothing.
        Integer channelIconResId = channelIcons.get(shareDetail.getChannel());
        if (channelIconResId == null) {
            channelIconResId = R.drawable.ra_ic_state_share_wx_timeline;
        }
        GlideRequestHelper.wrap(Glide.with(getContext())).load(channelIconResId).into(channelIcon);

        // The pattern keeps month and day only, so the year is never shown.
        String formatTime = DateUtils2.format(shareDetail.getShareTime(), "MM-dd");
        shareTimeText.setText(formatTime);

        // The formatted count from ArticleViewUtils gets the listener suffix appended. For
        // example, a count formatted as "12" is shown as "12人收听".
        String listenCountStr = ArticleViewUtils.formatCount(shareDetail.getListenCount(), "0");
        listenCountText.setText(listenCountStr + "人收听");
    }
}
