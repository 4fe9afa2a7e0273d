/*
 * Adapts the recognition SDK's callbacks to OcrResultListener's string-based onResult and onError.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.util.List;

/**
 * 文字识别服务的结果：识别出的各行按行拼成文字（没有文字时为空串）交给OcrResultListener；出错时给出错误码和描述
 */
final class OcrRecognizeListener implements OnResultListener<GeneralResult> {
    final OcrResultListener resultListener;

    OcrRecognizeListener(OcrResultListener resultListener) {
        this.resultListener = resultListener;
    }

    @Override
    public void onResult(GeneralResult result) {
        StringBuilder text = new StringBuilder();
        List<String> words = result == null ? null : result.getWordList();
        if (words != null) {
            for (String line : words) {
                // A newline goes only between lines, so ["ab", "cd"] becomes "ab\ncd"; a null
                // result or word list gives an empty string, never null.
                if (text.length() > 0) {
                    text.append('\n');
                }
                text.append(line);
            }
        }
        resultListener.onResult(text.toString());
    }

    @Override
    public void onError(OCRError error) {
        // The numeric error code is passed as a string, together with the SDK's message.
        resultListener.onError(String.valueOf(error.getErrorCode()), error.getMessage());
    }
}
