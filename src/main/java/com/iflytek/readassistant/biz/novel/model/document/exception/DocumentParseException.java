package com.iflytek.readassistant.biz.novel.model.document.exception;

/**
 * 文档无法解析（没有文件、文件不存在、格式不支持等）
 */
public class DocumentParseException extends RuntimeException {

    /**
     * 文档为空或没有文件路径
     */
    public static final String ERROR_NO_DOCUMENT = "810001";
    /**
     * 文件不存在或无法读取
     */
    public static final String ERROR_FILE = "810002";
    /**
     * 文件格式不支持
     */
    public static final String ERROR_UNSUPPORTED = "810003";
    /**
     * 文件中没有可朗读的文字
     */
    public static final String ERROR_EMPTY = "810004";

    private final String errorCode;

    public DocumentParseException(String message, String errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public String getErrorCode() {
        return errorCode;
    }
}
