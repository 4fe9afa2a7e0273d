/*
 * Shows a channel's banners as a paged banner inside a list, and shrinks to zero size when there
 * is nothing to show. A caller sets the channel ID first, then passes banner data to refreshData.
 * refreshData wraps each BannerInfo in a ColumnBannerItem and gives the pages to the base class
 * with a holder creator. Two or more banners turn automatically, while a single banner never
 * starts turning.
 */
package com.iflytek.readassistant.biz.banner.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.readassistant.biz.banner.skin.ColumnBannerIndicator;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.banner.model.BannerInfo;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

public class ColumnBannerView extends ConvenientBanner<ColumnBannerItem> {

    /**
     * Must be set through setChannelId before refreshData, which hides the view while this is
     * empty.
     */
    String channelId;

    public ColumnBannerView(Context context) {
        this(context, null);
    }

    public ColumnBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The view starts visible at 145 dp until refreshData decides whether it has anything to
        // show.
        setVisibleLayout();

        // The indicator takes a dark and a white drawable and is registered with SkinHelper.
        ColumnBannerIndicator indicator = new ColumnBannerIndicator(
                new int[]{R.drawable.ra_bg_column_banner_indicator_dark,
                        R.drawable.ra_bg_column_banner_indicator_white});
        SkinHelper.with(this).addAttrs(indicator).apply(false);
    }

    public final void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return super.dispatchTouchEvent(motionEvent);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }


    private void setVisibleLayout() {
        // AbsListView layout params mean this view sits as a row of a list or grid; 145 dp is
        // converted to pixels for the screen density.
        setLayoutParams(new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                DimensionUtils.dp2px(getContext(), 145.0)));
    }

    private void setHiddenLayout() {
        // Zero width and height keep the row in place but take up no space.
        setLayoutParams(new AbsListView.LayoutParams(0, 0));
    }

    public final void refreshData(List<BannerInfo> bannerInfoList) {
        Logger.debug("ColumnBannerView", "refreshData() channelId = " + channelId);

        // An empty channel or an empty list hides the view and returns before setPages, so any
        // earlier pages are left as they were.
        if (StringUtils.isEmpty(channelId)) {
            Logger.debug("ColumnBannerView", "refreshData() channelId is null");
            setHiddenLayout();
            return;
        }

        if (CollectionUtils.isEmpty(bannerInfoList)) {
            Logger.debug("ColumnBannerView", "refreshData() bannerInfoList is null");
            setHiddenLayout();
            return;
        }
        // Restored here because an earlier call may have hidden the view.
        setVisibleLayout();

        ColumnBannerItem bannerItem;
        List<ColumnBannerItem> bannerItemList = new ArrayList<>();
        for (BannerInfo bannerInfo : bannerInfoList) {
            bannerItem = new ColumnBannerItem(bannerInfo);
            bannerItemList.add(bannerItem);
        }
        setPages(new ColumnBannerHolderCreator(this), bannerItemList);

        // One banner passes false to the one-letter calls and ends with a(). Two or more pass true
        // and call startTurning(8000L), so three banners rotate every 8000 ms.
        boolean singleItem = (bannerInfoList.size() == 1);
        a(!singleItem);
        if (singleItem) {
            c(false);
            b(false);
            a();
        } else {
            c(true);
            b(true);
            startTurning(8000L);
        }
    }
}
