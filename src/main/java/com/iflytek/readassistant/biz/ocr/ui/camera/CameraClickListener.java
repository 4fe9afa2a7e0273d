/*
 * Click listener for the camera screen: it records an operation event, then asks for read-storage
 * permission on OCRCameraActivity and leaves the outcome to a CameraPermissionCallback built
 * around itself.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.view.View;

import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripAgent;

final class CameraClickListener implements View.OnClickListener {

	final OCRCameraActivity activity;

	CameraClickListener(OCRCameraActivity oCRCameraActivity) {
		activity = oCRCameraActivity;
	}

	@Override
	public final void onClick(View view) {
		DripAgent.recordOpEvent("FT18002");
		ReadStoragePermissionHelper.requestReadStoragePermission(activity, new CameraPermissionCallback(this));
	}
}
