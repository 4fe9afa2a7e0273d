/*
 * Lists the calls the profile page makes on its presenter: setup and event registration, logout
 * with a confirmation step, opening the nickname page, and choosing and receiving a new avatar.
 * The page has to forward onActivityResult so that photo or gallery results reach the presenter.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.content.Context;
import android.content.Intent;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 用户资料页的presenter
 */
public interface UserProfilePresenterContract extends BaseEvent {

    void setModel(Object model);

    void attachView(Object view);

    /**
     * 订阅登录事件并显示当前用户
     */
    void register();

    void unregisterEvents();

    /**
     * 确认后登出
     */
    void confirmLogout();

    /**
     * Logs out without asking; LogoutConfirmListener calls this after the user confirms the
     * dialog.
     */
    void logout();

    /**
     * 打开修改昵称页
     */
    void editNickName(Context context);

    /**
     * 选择头像来源（拍照或相册）
     */
    void showAvatarPicker(Context context);

    /**
     * 拍照或相册选择的结果
     */
    void onActivityResult(Context context, int requestCode, int resultCode, Intent data);
}
