/*
 * One click listener shared by the camera page's shutter, flash and back buttons; it dispatches on
 * the view id to the activity's methods.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

/**
 * 拍照页的按钮：拍照、闪光灯、返回
 */
final class CameraActionClickListener implements View.OnClickListener {
    final OCRCameraActivity activity;

    CameraActionClickListener(OCRCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.take_photo_button:
                // The statistics event is recorded before the shot is attempted, so it counts taps
                // even when takePicture returns early.
                DataStatisticsHelper.recordOpEvent("FT18001");
                activity.takePicture();
                break;
            case R.id.light_button:
                activity.toggleLight();
                break;
            case R.id.imgview_back_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
