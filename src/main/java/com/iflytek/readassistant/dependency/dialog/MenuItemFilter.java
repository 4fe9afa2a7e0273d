package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 菜单项过滤：去掉空项和没有文字的项，图标不是有效drawable的项去掉图标
 */
public final class MenuItemFilter {

    private MenuItemFilter() {
    }

    /**
     * @return 可显示的菜单项，顺序不变；items为null时为空列表
     */
    public static List<MenuItemInfo> filter(Context context, List<MenuItemInfo> items) {
        List<MenuItemInfo> result = new ArrayList<MenuItemInfo>();
        if (items == null) {
            return result;
        }
        Resources resources = context.getResources();
        for (MenuItemInfo item : items) {
            if (item == null || TextUtils.isEmpty(item.getText())) {
                continue;
            }
            if (item.getIconRes() != 0 && !isDrawable(resources, item.getIconRes())) {
                item = new MenuItemInfo(item.getText(), 0);
            }
            result.add(item);
        }
        return result;
    }

    private static boolean isDrawable(Resources resources, int resId) {
        try {
            String type = resources.getResourceTypeName(resId);
            return "drawable".equals(type) || "mipmap".equals(type);
        } catch (Resources.NotFoundException e) {
            return false;
        }
    }
}
