package com.iflytek.readassistant.biz.detailpage.ui.more;

import com.iflytek.readassistant.biz.detailpage.model.MenuItem;

/**
 * 更多菜单中一项被点击
 */
public interface FunctionClickHandler {

    /**
     * @return true时菜单保持打开（如切换了日夜间模式，菜单刷新显示），false时关闭菜单
     */
    boolean onMenuItemClick(MenuItem item);
}
