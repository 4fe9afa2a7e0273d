/*
 * Subtype of DocumentParseException, so catch blocks for parse failures also catch it; both
 * arguments pass straight to the parent.
 */
package com.iflytek.readassistant.biz.novel.controller.scan.exception;

import com.iflytek.readassistant.biz.novel.model.document.exception.DocumentParseException;

/**
 * 要导入（打开）的文档在开始解析前就不可用：没有文档、文件不存在或格式不支持
 */
public class DocumentImportException extends DocumentParseException {

    public DocumentImportException(String message, String errorCode) {
        super(message, errorCode);
    }
}
