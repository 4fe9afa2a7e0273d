/* Stand-in for the maker's shared library (com.iflytek.ys): one skin attribute bound to a view. */
package com.iflytek.ys.common.skin.manager.attr;

import android.view.View;

import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 皮肤属性：属性名加资源id（有的属性不需要资源，为0）。
 * 默认由SkinManager按属性名找到处理者应用到View上；子类可重写apply自行处理
 */
public class SkinAttr {
    private final String attrName;
    private final int resId;

    public SkinAttr(String attrName) {
        this(attrName, 0);
    }

    public SkinAttr(String attrName, int resId) {
        this.attrName = attrName;
        this.resId = resId;
    }

    public final String getAttrName() {
        return attrName;
    }

    public final int getResId() {
        return resId;
    }

    /**
     * 按当前皮肤把属性应用到view上
     */
    public void apply(View view) {
        SkinManager.getInstance().applyAttr(view, this);
    }
}
