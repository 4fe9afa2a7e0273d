/* Stand-in for the maker's shared library (com.iflytek.ys): binds a view's attributes to skin resources. */
package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 给View绑定换肤属性，如SkinHelper.with(textView).setAttr("textColor", R.color.x).apply(false)。
 * 绑定立即生效于以后的换肤；apply按当前皮肤立即应用。在主线程调用
 */
public final class SkinHelper {
    private final View view;

    private SkinHelper(View view) {
        this.view = view;
    }

    public static SkinHelper with(View view) {
        return new SkinHelper(view);
    }

    /**
     * 绑定一个属性到资源id，如background、src、textColor，或SkinManager.register注册的属性
     */
    public SkinHelper setAttr(String attrName, int resId) {
        return addAttrs(new SkinAttr(attrName, resId));
    }

    /**
     * 绑定若干属性
     */
    public SkinHelper addAttrs(SkinAttr... attrs) {
        if (view != null && attrs != null) {
            for (SkinAttr attr : attrs) {
                SkinManager.getInstance().bindAttr(view, attr);
            }
        }
        return this;
    }

    /**
     * 按当前皮肤应用已绑定的属性；withChildren为true时子孙View已绑定的属性也重新应用
     */
    public void apply(boolean withChildren) {
        SkinManager.getInstance().applySkin(view, withChildren);
    }
}
