/*
 * Implements the user-profile route by opening UserProfileActivity through ActivityLauncher with
 * null extras, so the screen receives nothing from the caller.
 */
package com.iflytek.readassistant.biz.userprofile;

import android.content.Context;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.route.userprofile.UserProfileRouter;

/**
 * 用户资料模块
 */
public final class UserProfileModuleImpl implements UserProfileRouter {

    @Override
    public void startUserProfileActivity(Context context) {
        ActivityLauncher.startActivity(context, UserProfileActivity.class, null);
    }
}
