/*
 * Ties the preview to the surface lifecycle of the camera page: preview starts when the surface
 * appears and stops when it goes.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.SurfaceHolder;

/**
 * 预览画面可用时开始相机预览
 */
final class CameraSurfaceCallback implements SurfaceHolder.Callback {
    final OCRCameraActivity activity;

    CameraSurfaceCallback(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera is null after releaseCamera or a failed open, so then there is nothing to
        // stop.
        if (activity.camera != null) {
            activity.camera.stopPreview();
        }
    }
}
