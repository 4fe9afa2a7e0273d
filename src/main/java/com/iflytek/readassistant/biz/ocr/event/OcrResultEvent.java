package com.iflytek.readassistant.biz.ocr.event;

/**
 * 拍照识字已得到文字并打开了编辑页，在OCR频道发出；拍照页收到后关闭
 */
public final class OcrResultEvent {
}
