/*
 * Turns a drawable into a bitmap and writes it as a JPEG, named from the current time, into a
 * ReadAssistant folder under the public Pictures directory. It then broadcasts a media scan
 * request for the file so gallery apps list it. Every failure path logs and returns null instead
 * of throwing.
 */
package com.iflytek.readassistant.biz.detailpage.util;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.iflytek.ys.core.util.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 把网页或图集中的图片保存到手机相册目录（Pictures/ReadAssistant），保存后通知媒体库
 */
public final class PictureSaver {
    private static final String TAG = "PictureSaver";

    private PictureSaver() {
    }

    /**
     * @return 保存的文件；图片为空或写入失败时为null
     */
    public static File save(Context context, Drawable drawable) {
        Bitmap bitmap = toBitmap(drawable);
        if (bitmap == null) {
            return null;
        }
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "ReadAssistant");
        // exists is checked first because mkdirs returns false for a directory that is already
        // there.
        if (!dir.exists() && !dir.mkdirs()) {
            Logger.d(TAG, "save()| cannot create " + dir);
            return null;
        }
        File file = new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            // Written at JPEG quality 95 on a scale of 0 to 100.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
            out.flush();
        } catch (IOException e) {
            Logger.error(TAG, "save()| write failed", e);
            return null;
        } finally {
            // Close runs on every path once the stream has opened; a close failure is only logged,
            // and the file is still returned.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.error(TAG, "save()| close failed", e);
                }
            }
        }
        // Reached only after a write without an exception, so a file whose write failed is never
        // announced to the media scanner.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) {
            return null;
        }
        // Bitmap-backed drawables hand back their own bitmap; any other drawable is drawn onto a
        // new bitmap below.
        if (drawable instanceof GlideBitmapDrawable) {
            return ((GlideBitmapDrawable) drawable).getBitmap();
        }
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, so Math.max keeps each side at least 1
        // pixel; a plain color drawable, for example, becomes a 1x1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
