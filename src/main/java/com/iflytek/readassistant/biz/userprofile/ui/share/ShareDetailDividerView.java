/*
 * Inflates the share-detail divider layout into a vertical LinearLayout with a skinned white
 * background. setDividerVisible lets a caller show or hide the inner divider; hiding uses GONE, so
 * the divider then takes no space in the layout.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 分享详情分割线 
 */
public final class ShareDetailDividerView extends LinearLayout {

    public ShareDetailDividerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.ra_view_share_detail_divider, this);
        setOrientation(VERTICAL);
        SkinHelper.with(this).setAttr("background", R.color.color_white_bg).apply(false);
    }

    /**
     * 设置分割线显隐
     */
    public final void setDividerVisible(boolean visible) {
        findViewById(R.id.divider).setVisibility(visible ? VISIBLE : GONE);
    }
}
