/*
 * Supplies the operation menu for bookshelf document cards. Each call builds a new list holding
 * one "移除" (remove) item with its delete icon. That single entry sits at position 0, which is the
 * position CardMoreClickListener handles as delete.
 */
package com.iflytek.readassistant.biz.novel.ui;

import com.iflytek.readassistant.dependency.dialog.MenuItemInfo;
import com.iflytek.readassistant.listenreader.R;

import java.util.ArrayList;
import java.util.List;

final class DeleteMenuItemProvider implements OperationMenuProvider {
    final FileDocListFragment fragment;

    DeleteMenuItemProvider(FileDocListFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public final List<MenuItemInfo> getMenus() {
        List<MenuItemInfo> menuItems = new ArrayList<>();
        menuItems.add(new MenuItemInfo("移除", R.drawable.ra_ic_state_mainpage_list_delete));
        return menuItems;
    }
}
