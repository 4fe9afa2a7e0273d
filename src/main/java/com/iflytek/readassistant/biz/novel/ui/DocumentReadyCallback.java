/*
 * The import pages implement this callback to close themselves once document handling ends.
 */
package com.iflytek.readassistant.biz.novel.ui;

/**
 * 导入的文档已处理：第一个文档开始朗读、解析失败或用户取消了等待
 */
public interface DocumentReadyCallback {

    void onReady();
}
