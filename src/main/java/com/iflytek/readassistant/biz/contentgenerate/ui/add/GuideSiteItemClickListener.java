/*
 * Opens a guide website when the root of its grid item is tapped. It records statistics event
 * FT01058 with the site name, then starts the in-app browser at the site URL with an empty title,
 * using the adapter's stored context.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.listener.OnItemViewClickListener;

/**
 * item的点击事件
 */
final class GuideSiteItemClickListener implements OnItemViewClickListener<GuideSiteInfo> {

    final GuideSiteAdapter owner;

    GuideSiteItemClickListener(GuideSiteAdapter owner) {
        this.owner = owner;
    }

    @Override
    public final void onItemViewClick(View view, GuideSiteInfo subscribeInfo, int viewId) {
        switch (viewId) {
            case R.id.guide_site_item_root:
                // 点击导读网站，打开对应网页
                if (subscribeInfo != null) {
                    DataStatisticsHelper.recordOpEventBuilder("FT01058", DripEventBuilder.create().put("d_title", subscribeInfo.getName()));
                    ActivityLauncher.startBrowser(owner.context, BrowserData.create()
                            .setTitle("").setUrl(subscribeInfo.getUrl()));
                }
            default:
                break;
        }
    }

}
