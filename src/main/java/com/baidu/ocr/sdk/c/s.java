/*
 * Shrinks and re-encodes an image file: it reads the image's size and EXIF orientation, then
 * decodes it with power-of-two subsampling plus density scaling so the width lands at the smaller
 * of its short side and 1280. It then rotates the bitmap upright and writes it as a quality-80
 * JPEG. The private helper picks the subsample factor that the public method then refines with
 * density scaling.
 */
package com.baidu.ocr.sdk.c;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

public final class s {
    // re-encodes the image at srcPath as JPEG (quality 80) into destPath
    public static void a(String srcPath, String destPath) {
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            // A bounds-only decode fills outWidth and outHeight without allocating pixels, so the
            // sizes are known before the real decode.
            BitmapFactory.decodeFile(srcPath, boundsOptions);
            int width = boundsOptions.outWidth;
            int height = boundsOptions.outHeight;
            Matrix matrix = new Matrix();
            int orientation = (new ExifInterface(srcPath)).getAttributeInt("Orientation", 1);
            if(orientation != 0) {
                int widthLimit = 0;
                // Despite its name, widthLimit holds rotation degrees here: EXIF values 6, 3 and 8
                // map to 90, 180 and 270, and any other value, including the default 1, leaves 0.
                if(orientation == 6) {
                    widthLimit = 90;
                } else if(orientation == 3) {
                    widthLimit = 180;
                } else if(orientation == 8) {
                    widthLimit = 270;
                }

                matrix.preRotate((float)widthLimit);
            }

            int widthLimit1 = 1280;
            int heightLimit = 1280;
            heightLimit = Math.max(widthLimit1, heightLimit);
            widthLimit1 = Math.min(width, height);
            // heightLimit is always 1280 here, so ratio is the smaller of the short side and 1280.
            int ratio = Math.min(widthLimit1, heightLimit);
            BitmapFactory.Options opt = new BitmapFactory.Options();
            opt.inSampleSize = a(boundsOptions, ratio, ratio);
            opt.inScaled = true;
            // Android scales the subsampled bitmap by inTargetDensity/inDensity. For a 4000x3000
            // image, sample 2 gives 2000x1500, and 2560/4000 = 0.64 turns that into 1280x960.
            opt.inDensity = width;
            opt.inTargetDensity = opt.inSampleSize * ratio;
            Bitmap bmp = BitmapFactory.decodeFile(srcPath, opt);
            FileOutputStream out = new FileOutputStream(destPath);

            try {
                // If the decode returned null, this line throws and the catch below handles it,
                // and the finally block still closes out.
                bmp = Bitmap.createBitmap(bmp, 0, 0, bmp.getWidth(), bmp.getHeight(), matrix, true);
                bmp.compress(Bitmap.CompressFormat.JPEG, 80, out);
            } catch (Exception compressError) {
                compressError.printStackTrace();
            } finally {
                try {
                    out.close();
                } catch (Exception closeError) {
                    closeError.printStackTrace();
                }

            }
        } catch (IOException ioError) {
            ioError.printStackTrace();
        }

    }

    // largest power-of-two sample size keeping both halved sides at or above the requested size
    private static int a(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        int height = options.outHeight;
        int width = options.outWidth;
        int roundedSize = 1;
        if(height > reqHeight || width > reqWidth) {
            int halfHeight = height / 2;

            // For 4000x3000 with a request of 1280, 1500/1 and 2000/1 both pass, so the size
            // becomes 2. Then 1500/2 = 750 fails, so the result is 2. An image no larger than the
            // request keeps 1.
            for(int halfWidth = width / 2; halfHeight / roundedSize >= reqHeight && halfWidth / roundedSize >= reqWidth; roundedSize *= 2) {
                ;
            }
        }

        return roundedSize;
    }
}
