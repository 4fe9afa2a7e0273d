package com.iflytek.readassistant.biz.search.ui.result.novel;

/**
 * 本地小说列表的项监听，由列表的持有者给出
 */
public interface ItemListener {
}
