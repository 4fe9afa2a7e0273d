/*
 * Drives the photo-to-text flow under Robolectric through AppDriver: the camera screen, picking
 * from the album, the crop screen and the daily usage counter. The first test starts the camera
 * screen and checks the refusal path. It then grants storage read on the shadow application and
 * hands a picked file back through the camera activity's shadow. Finally it waits on the server
 * handler registered under "4003" for the upload. The second test opens the crop screen directly
 * and moves its overlay frame with synthetic touch sequences from drag, and each screen test first
 * writes its own JPEG with writeJpeg because the screens read the photo from a file path.
 */
package com.iflytek.readassistant.biz.ocr;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.file.StorageUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import server.FileUploadHandler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 拍照识字：拍照页从相册选图，裁剪识别页调整取景框、识别并上传图片；每日识别次数
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OcrTest extends NewProcessPerTest {

    /**
     * O1、O2：拍照页点"相册"：没有读存储权限时提示；有权限时打开相册，选回的照片进入裁剪识别页；确认后裁出的图片
     * 随识别出的文字（类型"1"）上传，识别不出文字时提示并留在本页
     */
    @Test
    public void albumPhotoIsRecognisedAndUploaded() throws Exception {
        // The photo lives in the shared Pictures directory and is written before any screen opens,
        // so the Uri returned from the album points to a real decodable file.
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "page.jpg");
        writeJpeg(photo, 600, 800);

        driver = new AppDriver();
        Activity camera = driver.startAndFollow(cameraIntent());
        assertTrue(camera instanceof OCRCameraActivity);

        driver.click(R.id.album_button);
        // Storage read is not granted yet, so the album button must request it and fall back to a
        // toast while the camera screen stays on top; the recorded permission answer is the
        // failure message, showing what was actually asked for.
        assertTrue(driver.lastPermissionAnswer(), driver.lastPermissionAnswer().contains("READ_EXTERNAL_STORAGE"));
        assertEquals("未获取到打开系统相册权限", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() == camera);

        // 用户在系统设置里允许了读存储：这次直接打开相册
        shadowOf(driver.app()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // The view is clicked directly rather than through driver.click, so the intent started for
        // a result can be taken from this activity's shadow straight afterwards.
        camera.findViewById(R.id.album_button).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(camera).getNextStartedActivityForResult();
        assertNotNull(pick);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // 相册交回所选照片
        shadowOf(camera).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // receiveResult only delivers the picked Uri to the camera screen; follow lets the driver
        // pick up the activity it then starts, which must be the crop screen.
        driver.follow();
        Activity modify = driver.top();
        assertTrue(modify instanceof OCRPicModifyActivity);

        // The handler is fetched before confirming, so a count of exactly 1 below means the upload
        // came from this confirm.
        FileUploadHandler uploads = (FileUploadHandler) server.getHandler("4003");
        driver.click(R.id.confirm_button);
        // Recognition and upload run asynchronously, so the test polls for up to 5000 ms instead
        // of asserting right after the click.
        assertTrue(driver.runUntil(() -> uploads.getUploads().size() == 1, 5000));
        FileUploadHandler.Upload upload = uploads.getUploads().get(0);
        assertEquals("1", upload.type);
        assertEquals("jpg", upload.extension);
        assertTrue(upload.data.length > 0);
        // The written bitmap has nothing drawn on it, so recognition finds no text; the image must
        // still be uploaded with type "1", and the screen shows a toast and stays open instead of
        // finishing.
        assertEquals("没有找到任何文字", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() == modify);
        assertFalse(modify.isFinishing());
    }

    /**
     * O3：拖动取景框的角改变大小（不小于最小尺寸），拖动框内整体移动（不出View）；照片不存在时提示并关闭
     */
    @Test
    public void cropFrameFollowsDragsWithinLimits() throws Exception {
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "wide.jpg");
        driver = new AppDriver();
        // No file exists yet at this path, so the screen must toast and finish at once;
        // start(...).get() keeps hold of that closing activity where startAndFollow would not.
        Activity missing = driver.start(new Intent(driver.app(), OCRPicModifyActivity.class)
                .putExtra("filePath", photo.getPath())).get();
        assertTrue(missing.isFinishing());
        assertEquals("参数不正确", ShadowToast.getTextOfLatestToast());

        // A landscape 800x600 photo is written to the same path only after the missing-file case
        // has been checked.
        writeJpeg(photo, 800, 600);
        Activity modify = driver.startAndFollow(new Intent(driver.app(), OCRPicModifyActivity.class)
                .putExtra("filePath", photo.getPath()));
        FrameOverlayView frame = modify.findViewById(R.id.overlay_view);
        int width = frame.getWidth();
        int height = frame.getHeight();
        assertTrue(width > 0 && height > 0);
        Rect start = frame.getCropRect();
        // The initial frame is inset by 6% of the view width on each side; a 700-pixel-wide view
        // would give left (int) 42.0 = 42 and right 700 - 42 = 658.
        assertEquals((int) (width * 0.06), start.left);
        assertEquals(width - start.left, start.right);

        // 左上角向里拖40
        drag(frame, start.left, start.top, start.left + 40, start.top + 40, 1);
        // A one-step drag that starts on the top-left corner moves only that corner: left and top
        // grow by 40 while right and bottom stay put.
        Rect resized = frame.getCropRect();
        assertEquals(start.left + 40, resized.left);
        assertEquals(start.top + 40, resized.top);
        assertEquals(start.right, resized.right);
        assertEquals(start.bottom, resized.bottom);

        // 右下角拖到左上角附近：宽、高都小于最小尺寸，不变
        drag(frame, resized.right, resized.bottom, resized.left + 10, resized.top + 10, 1);
        // Dragging bottom-right to 10 pixels inside top-left would leave a 10x10 frame, below the
        // minimum, so the move is rejected and the rect must equal resized.
        assertEquals(resized, frame.getCropRect());

        // 在框内拖动（手指随框一点点移）：整体移动，到View边上为止
        int cx = resized.centerX();
        int cy = resized.centerY();
        // Twenty steps of 50 pixels let the finger follow the frame as a whole-frame move; the
        // 1000-pixel target overshoots, so the frame must stop at left 0 with its width and top
        // unchanged.
        drag(frame, cx, cy, cx - 1000, cy, 20);
        Rect moved = frame.getCropRect();
        assertEquals(0, moved.left);
        assertEquals(resized.width(), moved.width());
        assertEquals(resized.top, moved.top);

    }

    /**
     * O2：每次识别计数，当天达到次数上限（全局配置ocr_limit_count，默认20）后不能再识别
     */
    @Test
    public void dailyLimitStopsOcr() throws Exception {
        // Each test runs in a fresh process, so the counter starts unused and the first check
        // passes.
        assertTrue(OcrLimitCountHelper.canUseOcr());
        // The loop runs DEFAULT_LIMIT - 1 times, 19 for a limit of 20, leaving exactly one use;
        // the next increment reaches the limit and blocks further use.
        for (int i = 1; i < OcrLimitCountHelper.DEFAULT_LIMIT; i++) {
            OcrLimitCountHelper.incrementUsedCount();
        }
        assertTrue(OcrLimitCountHelper.canUseOcr());
        OcrLimitCountHelper.incrementUsedCount();
        assertFalse(OcrLimitCountHelper.canUseOcr());
    }

    // ------------------------------------------------------------------------------------------

    /** 像AddArticleFragment一样打开拍照页 */
    private static Intent cameraIntent() {
        return new Intent(ReadAssistantApp.getAppContext(), OCRCameraActivity.class)
                .putExtra("filePath", StorageUtils.getAppDirPath(ReadAssistantApp.getAppContext()) + "/ocr_cache.jpg")
                .putExtra("contentType", "general");
    }

    private static void writeJpeg(File file, int width, int height) throws Exception {
        // Fails the test if the parent directory neither exists nor can be created.
        assertTrue(file.getParentFile().isDirectory() || file.getParentFile().mkdirs());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        out.close();
    }

    /** 手指从(x0,y0)按下，分steps步移到(x1,y1)后抬起 */
    private void drag(FrameOverlayView view, float x0, float y0, float x1, float y1, int steps) throws Exception {
        // All events share one down time, with move events 20 ms apart and the up event at down +
        // 100.
        long down = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= steps; i++) {
            // Each step is linearly interpolated; with x0 = 100, x1 = -900 and 20 steps, step 1
            // lands at 50 and step 20 at -900.
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 20, MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / steps, y0 + (y1 - y0) * i / steps, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, x1, y1, 0));
        // Lets queued main-looper work run before the caller reads the crop rect.
        AppDriver.step();
    }
}
