/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the error of a recognition. */
package com.baidu.ocr.sdk.exception;

/**
 * 识别错误：错误码和描述
 */
public class OCRError extends Exception {

    private final int errorCode;

    public OCRError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
