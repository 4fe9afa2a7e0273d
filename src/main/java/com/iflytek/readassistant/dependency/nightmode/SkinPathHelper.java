/*
 * Builds the night skin file path inside the app's private files directory, creating the skin
 * folder first; the skin file itself is not created here.
 */
package com.iflytek.readassistant.dependency.nightmode;

import android.content.Context;

import java.io.File;

/**
 * 夜间皮肤文件的存放位置
 */
final class SkinPathHelper {

    private SkinPathHelper() {
    }

    /**
     * @return 应用私有目录下skin/nightMode.skin的路径
     */
    static String getSkinPath(Context context) {
        File dir = new File(context.getFilesDir(), "skin");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "nightMode.skin").getAbsolutePath();
    }
}
