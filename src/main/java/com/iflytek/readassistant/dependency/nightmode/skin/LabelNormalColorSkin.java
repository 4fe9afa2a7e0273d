/*
 * Updates a SimplePagerTitleView's unselected color from the skin, and repaints the text only when
 * it currently shows that color.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 皮肤属性labelNormalColor：Tab标题未选中时的文字颜色；标题正显示为未选中色时立即换成新颜色
 */
public final class LabelNormalColorSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (view instanceof SimplePagerTitleView && resId != 0) {
            SimplePagerTitleView titleView = (SimplePagerTitleView) view;
            int color = resources.getColor(resId);
            // Compared before setNormalColor, because the old color is gone afterwards. For
            // example, with normal and current both gray, the text takes the new color; if current
            // equals the selected color, the text is left alone until the next state change.
            boolean showingNormal = titleView.getCurrentTextColor() == titleView.getNormalColor();
            titleView.setNormalColor(color);
            if (showingNormal) {
                titleView.setTextColor(color);
            }
        }
    }
}
