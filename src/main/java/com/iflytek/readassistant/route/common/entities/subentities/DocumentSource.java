package com.iflytek.readassistant.route.common.entities.subentities;

/**
 * 文档（书籍、文件）的来源
 */
public enum DocumentSource {
    /**
     * 本机文件
     */
    file_system,
    /**
     * 在线书城
     */
    online
}
