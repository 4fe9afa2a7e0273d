package com.iflytek.readassistant.dependency.dialog;

/**
 * 菜单对话框的一项：文字和图标
 */
public final class MenuItemInfo {

    private final String text;
    private final int iconRes;

    /**
     * @param iconRes 图标drawable，0为没有图标
     */
    public MenuItemInfo(String text, int iconRes) {
        this.text = text;
        this.iconRes = iconRes;
    }

    public final String getText() {
        return text;
    }

    public final int getIconRes() {
        return iconRes;
    }
}
