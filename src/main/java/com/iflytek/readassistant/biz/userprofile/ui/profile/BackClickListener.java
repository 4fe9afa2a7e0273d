/*
 * Finishes the avatar-modify activity it was built with on every click, and holds that activity
 * for as long as the listener lives.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.view.View;

/**
 * 修改头像页的返回
 */
final class BackClickListener implements View.OnClickListener {

    private final HeadPictureModifyActivity activity;

    BackClickListener(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
