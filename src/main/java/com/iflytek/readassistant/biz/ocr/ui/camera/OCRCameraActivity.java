/*
 * Camera page for photo text recognition. onResume opens the camera and onPause releases it, while
 * CameraSurfaceCallback starts or stops the preview as the surface comes and goes. openCamera also
 * starts the preview itself when the surface is already valid, since surfaceCreated won't fire
 * again then. A shot is written to filePath by PictureSaveCallback, and an album pick is resolved
 * to a path in onActivityResult; both lead to startPicModify.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.database.Cursor;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.ocr.event.OcrResultEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 拍照识字的拍照页：相机预览，拍照或从相册选图后进入裁剪识别页（OCRPicModifyActivity）；
 * 识别出文字打开编辑页后（OcrResultEvent）本页关闭。
 * <p>
 * 参数：filePath照片保存的路径
 */
public class OCRCameraActivity extends BaseActivity {
    private static final String TAG = "OCRCameraActivity";

    /**
     * 从相册选图的请求码
     */
    static final int REQUEST_PICK_IMAGE = 100;

    /**
     * Required intent extra; onCreate finishes the page when it is missing or empty.
     */
    String filePath;

    SurfaceView cameraView;
    TextView stateTipView;
    View takePhotoButton;
    View lightButton;

    /**
     * Null while closed and also when Camera.open failed, so every camera method checks it first.
     */
    Camera camera;
    boolean lightOn;
    /**
     * True from a takePicture call until PictureSaveCallback runs, which blocks a second shot
     * meanwhile; releaseCamera clears it so a capture lost on pause doesn't block later shots.
     */
    boolean takingPicture;

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected int[] getEventChannels() {
        return new int[]{EventBusChannel.OCR};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        filePath = intent == null ? null : intent.getStringExtra("filePath");
        if (TextUtils.isEmpty(filePath)) {
            showToast("参数不正确");
            finish();
            return;
        }
        setContentView(R.layout.ra_activity_ocr_camera);
        cameraView = (SurfaceView) findViewById(R.id.camera_view);
        stateTipView = (TextView) findViewById(R.id.txtview_ocr_state_tip);
        takePhotoButton = findViewById(R.id.take_photo_button);
        lightButton = findViewById(R.id.light_button);

        CameraActionClickListener actionListener = new CameraActionClickListener(this);
        takePhotoButton.setOnClickListener(actionListener);
        lightButton.setOnClickListener(actionListener);
        findViewById(R.id.imgview_back_btn).setOnClickListener(actionListener);
        // The album button has its own CameraClickListener; only the other three buttons go
        // through CameraActionClickListener.
        findViewById(R.id.album_button).setOnClickListener(new CameraClickListener(this));
        cameraView.getHolder().addCallback(new CameraSurfaceCallback(this));
        stateTipView.setText("请将文字放在框内");
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera is opened on every resume and released on every pause, so it is only held
        // while the page is visible.
        openCamera();
    }

    @Override
    protected void onPause() {
        super.onPause();
        releaseCamera();
    }

    /**
     * 打开相机；打不开（没有相机或没有权限）时只能从相册选图
     */
    final void openCamera() {
        if (camera != null) {
            return;
        }
        try {
            // Camera.open returns null when there is no back-facing camera and throws when the
            // camera can't be opened; both cases end in the disabled state below.
            camera = Camera.open();
        } catch (RuntimeException e) {
            Logger.e(TAG, "openCamera()| error", e);
            camera = null;
        }
        if (camera == null) {
            stateTipView.setText("无法打开相机，请从相册选择图片");
            takePhotoButton.setEnabled(false);
            lightButton.setEnabled(false);
            return;
        }
        takePhotoButton.setEnabled(true);
        lightButton.setEnabled(true);
        lightOn = false;
        if (cameraView.getHolder().getSurface() != null && cameraView.getHolder().getSurface().isValid()) {
            startPreview();
        }
    }

    final void startPreview() {
        if (camera == null) {
            return;
        }
        try {
            // Errors are only logged; the preview stays off and the page stays open.
            camera.setPreviewDisplay(cameraView.getHolder());
            camera.startPreview();
        } catch (Exception e) {
            Logger.e(TAG, "startPreview()| error", e);
        }
    }

    final void releaseCamera() {
        if (camera != null) {
            try {
                camera.stopPreview();
            } catch (RuntimeException e) {
                Logger.e(TAG, "releaseCamera()| stopPreview error", e);
            }
            // stopPreview may throw, so it is guarded on its own, which makes sure release still
            // runs and the field is cleared.
            camera.release();
            camera = null;
        }
        takingPicture = false;
    }

    /**
     * 拍照，照片存到filePath后进入裁剪识别页
     */
    final void takePicture() {
        if (camera == null || takingPicture) {
            return;
        }
        takingPicture = true;
        try {
            // The flag is set before the call and cleared again if the call throws, so a failed
            // attempt doesn't lock the shutter.
            camera.takePicture(null, null, new PictureSaveCallback(this));
        } catch (RuntimeException e) {
            Logger.e(TAG, "takePicture()| error", e);
            takingPicture = false;
            showToast("拍照失败，请重试");
        }
    }

    /**
     * 开关闪光灯
     */
    final void toggleLight() {
        if (camera == null) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            List<String> modes = parameters.getSupportedFlashModes();
            // The target mode is the opposite of lightOn, so off goes to TORCH. If the camera
            // lists no flash modes, or not that one, a toast is shown and nothing changes.
            String mode = lightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH;
            if (modes == null || !modes.contains(mode)) {
                showToast("不支持闪光灯");
                return;
            }
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
            // The flag and the button's selected state are flipped only after setParameters
            // succeeded.
            lightOn = !lightOn;
            lightButton.setSelected(lightOn);
        } catch (RuntimeException e) {
            Logger.e(TAG, "toggleLight()| error", e);
        }
    }

    /**
     * 进入裁剪识别页
     */
    final void startPicModify(String imagePath) {
        Bundle bundle = new Bundle();
        bundle.putString("filePath", imagePath);
        ActivityLauncher.startActivity(this, OCRPicModifyActivity.class, bundle);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful album pick that carries a data URI is handled; cancels and other
        // request codes are ignored.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String imagePath = getImagePath(data.getData());
        if (TextUtils.isEmpty(imagePath)) {
            showToast("图片选择失败");
            return;
        }
        startPicModify(imagePath);
    }

    /**
     * 相册图片的文件路径：先查媒体库，查不到时用地址中的路径
     */
    private String getImagePath(Uri uri) {
        String path = null;
        try {
            // Asks the media store for the image's DATA column; an empty cursor or any query error
            // leaves path null.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA},
                    null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            }
        } catch (Exception e) {
            Logger.e(TAG, "getImagePath()| query error", e);
        }
        // As a fallback, a file URI gives its own path; any other URI with no resolved path yields
        // null, which leads to a toast.
        return path != null ? path : ("file".equals(uri.getScheme()) ? uri.getPath() : null);
    }

    /**
     * Delivered on the main thread through the OCR channel declared in getEventChannels; finishing
     * here removes the camera page from behind the editor.
     */
    public void onEventMainThread(OcrResultEvent event) {
        finish();
    }
}
