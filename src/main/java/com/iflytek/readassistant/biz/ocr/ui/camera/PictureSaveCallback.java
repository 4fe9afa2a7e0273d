/*
 * Camera callback for the JPEG data of a shot. It writes the bytes to the camera page's filePath,
 * restarts the preview and opens the crop page with that file.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.hardware.Camera;

import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍得的照片（JPEG）存到拍照页的filePath，再进入裁剪识别页
 */
final class PictureSaveCallback implements Camera.PictureCallback {
    final OCRCameraActivity activity;

    PictureSaveCallback(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {
        // Cleared first, so every outcome, including the early returns, lets the user shoot again.
        activity.takingPicture = false;
        if (data == null || data.length == 0) {
            activity.showToast("拍照失败，请重试");
            return;
        }
        File file = new File(activity.filePath);
        try {
            File dir = file.getParentFile();
            // Missing parent directories are created; failing to create them is treated like a
            // write error.
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("cannot create " + dir);
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                out.write(data);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.e("OCRCameraActivity", "onPictureTaken()| save error", e);
            activity.showToast("照片保存失败");
            return;
        }
        if (camera != null) {
            // The camera stops its preview after taking a picture, so the preview is restarted for
            // when the user returns to this page.
            camera.startPreview();
        }
        activity.startPicModify(file.getPath());
    }
}
