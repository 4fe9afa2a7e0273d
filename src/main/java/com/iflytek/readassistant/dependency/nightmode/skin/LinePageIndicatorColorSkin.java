/*
 * Sets a LinePagerIndicator to a single skin color, so every tab's line uses it; a resource id of
 * 0 or any other view type leaves things unchanged.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;

/**
 * 皮肤属性linePageIndicatorColor：Tab指示线的颜色
 */
public final class LinePageIndicatorColorSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (view instanceof LinePagerIndicator && resId != 0) {
            ((LinePagerIndicator) view).setColors(resources.getColor(resId));
        }
    }
}
