/* Stand-in for the maker's shared library (com.iflytek.ys): copying files out of the APK's assets. */
package com.iflytek.ys.core.util.asset;

import android.content.Context;

import com.iflytek.ys.core.util.file.FileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * assets工具
 */
public final class AssetUtils {

    private AssetUtils() {
    }

    /**
     * 把assets中的文件拷贝到destPath（覆盖已有文件，自动建目录）。成功返回true
     */
    public static boolean copyAsset(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return false;
        }
        InputStream in = null;
        OutputStream out = null;
        try {
            in = context.getAssets().open(assetName);
            out = new FileOutputStream(dest);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            out.close();
            out = null;
            return true;
        } catch (IOException e) {
            FileUtils.closeQuietly(out);
            out = null;
            dest.delete();
            return false;
        } finally {
            FileUtils.closeQuietly(in);
            FileUtils.closeQuietly(out);
        }
    }
}
