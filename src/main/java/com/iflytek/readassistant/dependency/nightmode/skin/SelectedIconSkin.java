/*
 * Replaces an ImageView's image with the skin drawable only when the view is selected at apply
 * time; unselected views are left to UnselectedIconSkin.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.view.View;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;

/**
 * 皮肤属性selectedIcon：图标处于选中状态时显示的图片
 */
public final class SelectedIconSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (view instanceof ImageView && resId != 0 && view.isSelected()) {
            ((ImageView) view).setImageDrawable(resources.getDrawable(resId));
        }
    }
}
