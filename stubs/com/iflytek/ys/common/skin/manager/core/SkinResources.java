/* Stand-in for the maker's shared library (com.iflytek.ys): the app's resources as the current skin shows them. */
package com.iflytek.ys.common.skin.manager.core;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

/**
 * 按当前皮肤取资源：皮肤替换了的资源取皮肤值，其余取应用自身的资源。每次调用都按调用时的皮肤
 */
public final class SkinResources {
    private final SkinManager manager;
    private final Resources resources;

    SkinResources(SkinManager manager, Resources resources) {
        this.manager = manager;
        this.resources = resources;
    }

    public int getColor(int resId) {
        Object skinValue = manager.resolve(resources, resId);
        if (skinValue instanceof Integer) {
            return (Integer) skinValue;
        }
        return resources.getColor(manager.resourceId(resources, resId, skinValue));
    }

    public ColorStateList getColorStateList(int resId) {
        Object skinValue = manager.resolve(resources, resId);
        if (skinValue instanceof Integer) {
            return ColorStateList.valueOf((Integer) skinValue);
        }
        return resources.getColorStateList(manager.resourceId(resources, resId, skinValue));
    }

    public Drawable getDrawable(int resId) {
        Object skinValue = manager.resolve(resources, resId);
        if (skinValue instanceof Integer) {
            return new ColorDrawable((Integer) skinValue);
        }
        return resources.getDrawable(manager.resourceId(resources, resId, skinValue));
    }
}
