/*
 * Handles the two buttons of the avatar crop screen. Close finishes the activity, and confirm
 * crops the image and starts the upload.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.graphics.Bitmap;
import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class HeadPictureClickListener implements View.OnClickListener{

    final HeadPictureModifyActivity activity;

    HeadPictureClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close_button:
                activity.finish();
                break;
            case R.id.confirm_button:
                // Crops the bitmap inside the overlay frame's rectangle and passes it to the
                // presenter along with the activity's uploadCallback.
                Bitmap bitmap = activity.cropView
                        .cropImage(activity.frameOverlayView.getCropRect());
                activity.presenter.upload(bitmap, activity.uploadCallback);
                break;
            default:
                break;
        }
    }
}
