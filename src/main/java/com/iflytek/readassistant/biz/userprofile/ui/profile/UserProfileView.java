/*
 * Defines what the profile presenter drives on its page: showing the user's data, asking for
 * logout confirmation, closing after logout, and toasts.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 用户资料页
 */
public interface UserProfileView {

    void setPresenter(BaseEvent presenter);

    /**
     * 显示用户资料（UserInfo）
     */
    void onResult(Object result);

    void onPageReady();

    /**
     * 已登出，关闭页面
     */
    void closePage();

    /**
     * 显示登出确认框
     */
    void showLogoutDialog();

    void showToast(String text);
}
