/* Stand-in for the maker's shared library (com.iflytek.ys): an ImageView that can darken its picture with a
 * shadow colour (the skin attribute "drawShadow"), e.g. in night mode. */
package com.iflytek.ys.common.skin.manager.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 可叠加阴影色的ImageView。阴影色以颜色滤镜盖在图片的像素上；透明色为不加阴影。
 * 布局中的drawShadow属性（颜色资源）作为皮肤属性"drawShadow"绑定
 */
public class ShadowImageView extends ImageView {
    private static final String ATTR_DRAW_SHADOW = "drawShadow";

    public ShadowImageView(Context context) {
        this(context, null);
    }

    public ShadowImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                if (ATTR_DRAW_SHADOW.equals(attrs.getAttributeName(i))) {
                    int resId = attrs.getAttributeResourceValue(i, 0);
                    if (resId != 0) {
                        SkinManager.getInstance().bindAttr(this, new SkinAttr(ATTR_DRAW_SHADOW, resId));
                        SkinManager.getInstance().applySkin(this, false);
                    }
                }
            }
        }
    }

    public void setShadowColor(int shadowColor) {
        if (Color.alpha(shadowColor) == 0) {
            clearColorFilter();
        } else {
            setColorFilter(shadowColor, PorterDuff.Mode.SRC_ATOP);
        }
    }
}
