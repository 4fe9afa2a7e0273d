package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.MenuItemInfo;

import java.util.List;

/**
 * 书架项长按菜单的菜单项
 */
interface OperationMenuProvider {

    /**
     * 菜单项，按显示顺序；位置即点击回调中的position
     */
    List<MenuItemInfo> getMenus();
}
