/* Stand-in for the maker's shared library (com.iflytek.ys): binds a view's attributes to skin resources. */
package com.iflytek.ys.common.skin.manager;

import android.view.View;

import com.iflytek.ys.common.skin.manager.core.SkinManager;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 给View绑定换肤属性，如SkinHelper.with(textView).setAttr("textColor", R.color.x).apply(false)。
 * 绑定后立即按当前皮肤设置，以后换肤时自动重新设置。在主线程调用
 */
public final class SkinHelper {
    private final View view;
    private final Map<String, Integer> attrs = new LinkedHashMap<String, Integer>();

    private SkinHelper(View view) {
        this.view = view;
    }

    public static SkinHelper with(View view) {
        return new SkinHelper(view);
    }

    /**
     * 绑定一个属性（background、src、textColor）到资源id
     */
    public SkinHelper setAttr(String attrName, int resId) {
        attrs.put(attrName, resId);
        return this;
    }

    /**
     * 记下绑定并按当前皮肤应用；withChildren为true时子孙View已绑定的属性也重新应用
     */
    public void apply(boolean withChildren) {
        if (view != null) {
            SkinManager.getInstance().bind(view, attrs, withChildren);
        }
    }
}
