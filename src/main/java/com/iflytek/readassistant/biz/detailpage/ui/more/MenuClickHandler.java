package com.iflytek.readassistant.biz.detailpage.ui.more;

/**
 * 更多菜单的点击处理：分享渠道项和功能项都交给它
 */
public interface MenuClickHandler extends FunctionClickHandler {
}
