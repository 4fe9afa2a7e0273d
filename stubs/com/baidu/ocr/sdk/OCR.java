/* Stand-in for the Baidu OCR SDK (com.baidu.ocr.sdk): the text recognition service cannot be had here, so this
 * stand-in recognises no words: a readable image gives a result without words, anything else an error. */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * 文字识别服务。识别在后台线程进行，结果在主线程回调
 */
public final class OCR {

    /**
     * 图片不存在或不能解码
     */
    public static final int ERROR_IMAGE = 216201;

    private static volatile OCR instance;

    private OCR() {
    }

    public static OCR getInstance(Context context) {
        if (instance == null) {
            synchronized (OCR.class) {
                if (instance == null) {
                    instance = new OCR();
                }
            }
        }
        return instance;
    }

    /**
     * 识别图片中的文字
     */
    public void recognizeGeneralBasic(final GeneralBasicParams params, final OnResultListener<GeneralResult> listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                File image = params == null ? null : params.getImageFile();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                if (image != null && image.isFile()) {
                    BitmapFactory.decodeFile(image.getPath(), options);
                }
                final boolean readable = options.outWidth > 0 && options.outHeight > 0;
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        // This stub only checks that the image decodes and then returns a result
                        // with no words, whereas the Baidu OCR SDK sends the image to its
                        // recognition service and returns the lines found.
                        if (readable) {
                            listener.onResult(new GeneralResult());
                        } else {
                            listener.onError(new OCRError(ERROR_IMAGE, "image not readable"));
                        }
                    }
                });
            }
        }, "ocr-recognize").start();
    }
}
