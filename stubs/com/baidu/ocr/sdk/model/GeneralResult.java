/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the result of a general text recognition. */
package com.baidu.ocr.sdk.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 通用文字识别的结果：识别出的各行文字，按从上到下的顺序
 */
public class GeneralResult {

    private final List<String> words = new ArrayList<String>();

    /**
     * 识别出的各行文字，没有时为空列表
     */
    public List<String> getWordList() {
        // Always empty in this stub, as nothing adds to it; the SDK fills it from the service's
        // reply.
        return words;
    }
}
