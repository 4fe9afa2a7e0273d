/*
 * One listener for the modify page's confirm, close and back buttons, dispatching on the view id.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

/**
 * 裁剪识别页的按钮：确认识别，关闭或返回
 */
final class PicModifyClickListener implements View.OnClickListener {
    final OCRPicModifyActivity activity;

    PicModifyClickListener(OCRPicModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirm_button:
                // The statistics event is recorded on every confirm tap, even when recognize
                // ignores the tap because a recognition is running.
                DataStatisticsHelper.recordOpEvent("FT18003");
                activity.recognize();
                break;
            case R.id.close_button:
            // Close and back both just finish the page.
            case R.id.imgview_back_btn:
                activity.finish();
                break;
            default:
                break;
        }
    }
}
