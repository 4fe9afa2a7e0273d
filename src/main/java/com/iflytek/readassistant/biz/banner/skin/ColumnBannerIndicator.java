/*
 * Skin attribute that reapplies the banner's page-indicator images when the skin changes.
 */
package com.iflytek.readassistant.biz.banner.skin;

import android.view.View;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;

/**
 * 横幅的页面指示点：未选中、选中两张图，换肤时重新设置
 */
public final class ColumnBannerIndicator extends SkinAttr {
    private final int[] indicatorRes;

    public ColumnBannerIndicator(int[] indicatorRes) {
        super("columnBannerIndicator");
        // The array is kept as passed in, so later changes to it show up in the next apply.
        this.indicatorRes = indicatorRes;
    }

    @Override
    public void apply(View view) {
        // Views other than ConvenientBanner are ignored, so the attribute cannot fail on the wrong
        // view.
        if (view instanceof ConvenientBanner) {
            ((ConvenientBanner<?>) view).setPageIndicator(indicatorRes);
        }
    }
}
