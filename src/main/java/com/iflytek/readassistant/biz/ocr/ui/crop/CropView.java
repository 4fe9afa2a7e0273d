/*
 * ImageView that decodes a photo into a downsampled bitmap and shows it with FIT_CENTER. It maps a
 * crop frame back to bitmap pixels through the inverse of its image matrix.
 */
package com.iflytek.readassistant.biz.ocr.ui.crop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 显示待裁剪的图片（按比例居中铺满），按取景框在本View中的位置裁出图片的对应部分
 */
public class CropView extends ImageView {

    private static final String TAG = "CropView";

    /**
     * 读入图片时较长边的最大像素
     */
    private static final int MAX_SIZE = 1280;

    /**
     * The decoded bitmap, null until setImagePath succeeds; cropImage works on it, not on the
     * drawable.
     */
    private Bitmap bitmap;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CropView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.FIT_CENTER);
    }

    /**
     * 读入并显示图片；读不出时不显示
     */
    public void setImagePath(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        BitmapFactory.Options options = new BitmapFactory.Options();
        int sampleSize = 1;
        // Doubles the sample size until the longer side fits: 4000x3000 gives 4000, 2000, then
        // 1000 at size 4, so about 1000x750 is decoded. An unreadable file leaves the size at 1.
        while (Math.max(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIZE) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            Logger.w(TAG, "setImagePath() | cannot decode " + path);
        }
        setImageBitmap(bitmap);
    }

    /**
     * 裁出取景框（本View中的坐标）内的图片
     *
     * @return 裁出的图片；没有图片或取景框不在图片上时为null
     */
    public Bitmap cropImage(Rect frame) {
        if (bitmap == null || frame == null || getDrawable() == null) {
            return null;
        }
        Matrix inverse = new Matrix();
        if (!getImageMatrix().invert(inverse)) {
            return null;
        }
        // Padding is removed first because the image matrix places the drawable inside the padded
        // content area.
        RectF area = new RectF(frame.left - getPaddingLeft(), frame.top - getPaddingTop(),
                frame.right - getPaddingLeft(), frame.bottom - getPaddingTop());
        inverse.mapRect(area);
        // The mapped area is rounded and clamped to the bitmap. For example, with scale 0.5 and
        // offset (0, 100), frame (50, 150, 250, 250) maps to (100, 100, 500, 300).
        Rect source = new Rect(Math.max(0, Math.round(area.left)), Math.max(0, Math.round(area.top)),
                Math.min(bitmap.getWidth(), Math.round(area.right)),
                Math.min(bitmap.getHeight(), Math.round(area.bottom)));
        if (source.width() <= 0 || source.height() <= 0) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, source.left, source.top, source.width(), source.height());
    }
}
