/*
 * Skin handler that makes any CommonNavigator rebuild its items whatever the resource id, so
 * titles and indicators are created again under the new skin.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 皮肤属性commonNavigatorChange：换肤后重建Tab导航的标题和指示器，使它们按新皮肤显示
 */
public final class CommonNavigatorChangeSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (view instanceof CommonNavigator) {
            ((CommonNavigator) view).notifyDataSetChanged();
        }
    }
}
