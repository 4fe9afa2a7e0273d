/*
 * Defines what the nickname presenter needs from its page: toasts for rejected or failed changes,
 * and finish, which is called only after a successful change.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 修改昵称页
 */
public interface NickNameModifyView {

    void setPresenter(BaseEvent presenter);

    void onResult(Object result);

    void onPageReady();

    void showToast(String text);

    /**
     * 关闭页面
     */
    void finish();
}
