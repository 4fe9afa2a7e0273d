/*
 * Handles the outcome of an OCR request started from the picture-editing activity. On success it
 * counts the use, uploads the text with the cropped image path and clears the processing state. It
 * then either shows a toast when no text came back, or opens the article editor with the text,
 * finishes the activity and posts an OcrResultEvent on the OCR bus. On error it clears the
 * processing state, shows a toast and counts the use. Both paths stop early once the activity is
 * destroyed.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.os.Bundle;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.biz.ocr.event.OcrResultEvent;
import com.iflytek.readassistant.biz.upload.UploadFileHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class OcrResultListener implements ResultListener {

    final OCRPicModifyActivity activity;

    OcrResultListener(OCRPicModifyActivity ocrPicModifyActivity) {
        activity = ocrPicModifyActivity;
    }

    @Override
    public final void onResult(Object obj) {
        String resultText = (String) obj;
        Logger.d("OCRPicModifyActivity", "onResult()| resultText= " + resultText);
        // The use is counted before the destroyed check, so a result that arrives after the
        // activity is gone still counts, while onError counts only when the activity is alive.
        OcrLimitCountHelper.getInstance();
        OcrLimitCountHelper.incrementUsedCount();
        if (activity.destroyed) {
            Logger.d("OCRPicModifyActivity", "onResult()| destroyed, return");
            return;
        }
        // The upload runs before the empty check, so an empty result is uploaded as well.
        UploadFileHelper.uploadFile(resultText, "1", activity.cropImagePath);
        activity.resetProcessingState();

        if (StringUtils.isEmpty((CharSequence) resultText)) {
            activity.showToast("没有找到任何文字");
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString("content", resultText);
        bundle.putString("entry", "ocr");
        ActivityLauncher.startActivity(activity, ArticleEditActivity.class, bundle);
        activity.finish();
        EventBusHelper.getBus(EventBusChannel.OCR).post(new OcrResultEvent());
    }

    @Override
    public final void onError(String errorCode, String errorDesc) {
        Logger.d("OCRPicModifyActivity",
                "onError()| errorCode= " + errorCode + " errorDesc= " + errorDesc);
        if (activity.destroyed) {
            Logger.d("OCRPicModifyActivity", "onError()| destroyed, return");
            return;
        }
        activity.resetProcessingState();
        activity.showToast("获取数据失败，请稍后重试");
        OcrLimitCountHelper.getInstance();
        OcrLimitCountHelper.incrementUsedCount();
    }
}
