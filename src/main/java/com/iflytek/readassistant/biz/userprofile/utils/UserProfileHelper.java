/*
 * Manages two local files for the user profile: a fixed camera output path in a cache directory
 * and a saved avatar under the app files directory. All paths are resolved from ContextHolder's
 * context at call time. The avatar path always comes from getAvatarFile, so save, check, path and
 * clear refer to the same file.
 */
package com.iflytek.readassistant.biz.userprofile.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ContextHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 用户资料的本地文件：拍照用的临时图片，上传成功后保存在本地的头像
 */
public final class UserProfileHelper {

    private static final String TAG = "UserProfileHelper";

    private static final String CAMERA_IMAGE = "camera_head_picture.jpg";

    private static final String AVATAR_DIR = "avatar";

    private static final String AVATAR_FILE = "head_picture.jpg";

    private UserProfileHelper() {
    }

    /**
     * 拍照时相机写入的图片路径，每次相同
     */
    public static String createCameraImagePath() {
        Context context = ContextHolder.getContext();
        // getExternalCacheDir returns null when external storage is unavailable, so the internal
        // cache is used instead.
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        // The name is fixed, so each new photo overwrites the previous one.
        return new File(dir, CAMERA_IMAGE).getAbsolutePath();
    }

    /**
     * 本地是否有头像
     */
    public static boolean hasLocalAvatar() {
        // isFile rather than exists, so a directory with that name does not count as an avatar.
        return getAvatarFile().isFile();
    }

    /**
     * 本地头像的路径
     */
    public static String getLocalAvatarPath() {
        return getAvatarFile().getAbsolutePath();
    }

    /**
     * 保存头像到本地，替换原有的头像
     *
     * @return 是否保存成功
     */
    public static boolean saveLocalAvatar(Bitmap bitmap) {
        File file = getAvatarFile();
        File dir = file.getParentFile();
        // Creates the avatar directory on first save; if it cannot be created, false is returned
        // before anything is written.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        FileOutputStream out = null;
        try {
            // Opening the stream truncates any existing file, which is how the old avatar gets
            // replaced.
            out = new FileOutputStream(file);
            // JPEG at quality 90; the returned value is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Logger.e(TAG, "saveLocalAvatar()", e);
            return false;
        } finally {
            // The stream is closed on both success and failure; a close error is only logged and
            // does not change the returned value.
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Logger.e(TAG, "saveLocalAvatar() close", e);
                }
            }
        }
    }

    /**
     * 清除本地的用户资料缓存（头像）
     */
    public static void clearCache() {
        File file = getAvatarFile();
        // A missing file counts as cleared; only a failed delete is logged, and the avatar
        // directory is kept.
        if (file.exists() && !file.delete()) {
            Logger.w(TAG, "clearCache() | delete failed");
        }
    }

    private static File getAvatarFile() {
        File dir = new File(ContextHolder.getContext().getFilesDir(), AVATAR_DIR);
        return new File(dir, AVATAR_FILE);
    }
}
