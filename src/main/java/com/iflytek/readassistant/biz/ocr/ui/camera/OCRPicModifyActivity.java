/*
 * Crop-and-recognize page for photo text recognition. recognize crops the photo in CropView to the
 * overlay's frame, saves the crop as JPEG to a cache file, and sends that file to the recognition
 * SDK. An OcrRecognizeListener forwards the result to resultListener. The processing flag locks
 * the overlay until resetProcessingState runs at the end of recognition.
 */
package com.iflytek.readassistant.biz.ocr.ui.camera;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 拍照识字的裁剪识别页：显示照片，用户调整取景框后确认，裁出的图片存到cropImagePath并交给文字识别服务；
 * 结果由OcrResultListener处理（上传图片和文字，打开编辑页）。识别期间取景框显示扫描动画、不能拖动。
 * <p>
 * 参数：filePath照片的路径
 */
public class OCRPicModifyActivity extends BaseActivity {
    private static final String TAG = "OCRPicModifyActivity";

    /**
     * 裁出图片的文件名（在缓存目录中）
     */
    static final String CROP_FILE_NAME = "ocr_crop.jpg";

    String filePath;
    /**
     * One fixed file in the cache directory, overwritten by every recognition.
     */
    String cropImagePath;
    /**
     * Set at the start of onDestroy, for code that runs after the page has closed.
     */
    boolean destroyed;
    /**
     * True from a successful save in recognize until resetProcessingState runs; while it is set,
     * further confirm taps are ignored.
     */
    boolean processing;

    CropView cropView;
    FrameOverlayView overlayView;
    TextView stateTipView;

    /**
     * One listener for the life of the page, shared by every recognition request.
     */
    private final OcrResultListener resultListener = new OcrResultListener(this);

    @Override
    protected boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        filePath = intent == null ? null : intent.getStringExtra("filePath");
        // The photo must exist as a regular file; otherwise the page closes with a toast.
        if (TextUtils.isEmpty(filePath) || !new File(filePath).isFile()) {
            showToast("参数不正确");
            finish();
            return;
        }
        cropImagePath = new File(getCacheDir(), CROP_FILE_NAME).getPath();
        setContentView(R.layout.ra_activity_ocr_pic_modify);
        cropView = (CropView) findViewById(R.id.crop_view);
        overlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
        stateTipView = (TextView) findViewById(R.id.txtview_ocr_state_tip);

        PicModifyClickListener clickListener = new PicModifyClickListener(this);
        findViewById(R.id.imgview_back_btn).setOnClickListener(clickListener);
        findViewById(R.id.close_button).setOnClickListener(clickListener);
        findViewById(R.id.confirm_button).setOnClickListener(clickListener);

        cropView.setImagePath(filePath);
        stateTipView.setVisibility(View.GONE);
    }

    /**
     * 裁出取景框内的图片并识别
     */
    final void recognize() {
        if (processing) {
            return;
        }
        Bitmap bitmap = cropView.cropImage(overlayView.getCropRect());
        // A null crop (no image, or a frame off the picture) or a failed save shows a toast and
        // leaves processing false, so the user can adjust the frame and confirm again.
        if (bitmap == null || !saveCropImage(bitmap)) {
            showToast("图片读取失败");
            return;
        }
        processing = true;
        overlayView.setTouchEnabled(false);
        overlayView.startScanAnimation();
        stateTipView.setText("正在识别文字…");
        stateTipView.setVisibility(View.VISIBLE);
        GeneralBasicParams params = new GeneralBasicParams();
        params.setImageFile(new File(cropImagePath));
        OCR.getInstance(this).recognizeGeneralBasic(params, new OcrRecognizeListener(resultListener));
    }

    private boolean saveCropImage(Bitmap bitmap) {
        try {
            FileOutputStream out = new FileOutputStream(cropImagePath);
            try {
                // The image is saved as JPEG at quality 90, and compress returning false makes the
                // save fail too. The stream is closed in every case, and a close error also counts
                // as failure.
                return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
        } catch (IOException e) {
            Logger.e(TAG, "saveCropImage()| error", e);
            return false;
        }
    }

    /**
     * 识别结束（得到结果或出错）：恢复取景框，可再次识别
     */
    final void resetProcessingState() {
        processing = false;
        overlayView.stopScanAnimation();
        overlayView.setTouchEnabled(true);
        stateTipView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The flag is set before super.onDestroy, and the scan animation is stopped so it doesn't
        // keep running; overlayView is null when onCreate finished early.
        destroyed = true;
        if (overlayView != null) {
            overlayView.stopScanAnimation();
        }
        super.onDestroy();
    }
}
