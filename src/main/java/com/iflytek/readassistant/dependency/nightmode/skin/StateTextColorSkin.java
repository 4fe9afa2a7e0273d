/*
 * Sets a TextView's text color to the skin's color state list, so the color follows the view's
 * states; an id of 0 or a non-TextView is skipped.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.view.View;
import android.widget.TextView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;

/**
 * 皮肤属性stateTextColor：按状态变化的文字颜色（颜色选择器）
 */
public final class StateTextColorSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (view instanceof TextView && resId != 0) {
            ((TextView) view).setTextColor(resources.getColorStateList(resId));
        }
    }
}
