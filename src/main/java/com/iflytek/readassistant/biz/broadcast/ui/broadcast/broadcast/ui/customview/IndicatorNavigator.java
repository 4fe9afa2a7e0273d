/*
 * Tab strip for the playback screen, built on MagicIndicator's CommonNavigator. The tab count and
 * the two resolved colors are kept here and read by IndicatorNavigatorAdapter, which builds the
 * titles and the underline. setTabCount installs the adapter. Color setters called before it only
 * store the color, while later ones rebuild the tabs through notifyDataSetChanged.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 播放页标题栏的页签：第一页"播报"，第二页"正文"，点击页签切换页面
 */
public final class IndicatorNavigator extends CommonNavigator {

    static final String[] TITLES = {"播报", "正文"};

    int tabCount;

    int normalColor;

    int selectedColor;

    public IndicatorNavigator(Context context) {
        super(context);
        // Adjust mode spreads the tabs evenly across the full width instead of letting them
        // scroll.
        setAdjustMode(true);
    }

    /**
     * 页签数，不超过页面数
     */
    public void setTabCount(int tabCount) {
        // Clamped so the adapter never indexes past TITLES. Example: 3 becomes 2.
        this.tabCount = Math.min(tabCount, TITLES.length);
        // A new adapter is created on each call, so the tabs are rebuilt with the current colors.
        setAdapter(new IndicatorNavigatorAdapter(this));
    }

    /**
     * @param colorResId 未选中页签的文字颜色资源
     */
    public void setNormalColor(int colorResId) {
        normalColor = ContextCompat.getColor(getContext(), colorResId);
        refresh();
    }

    /**
     * @param colorResId 选中页签的文字颜色资源
     */
    public void setSelectedColor(int colorResId) {
        selectedColor = ContextCompat.getColor(getContext(), colorResId);
        refresh();
    }

    private void refresh() {
        if (getAdapter() != null) {
            getAdapter().notifyDataSetChanged();
        }
    }
}
