/*
 * Defines what the avatar presenter needs from its page: toasts for rejected uploads, and an
 * uploading dialog shown just before the model is called.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 修改头像页
 */
public interface HeadPictureModifyView {

    void setPresenter(BaseEvent presenter);

    void onResult(Object result);

    void onPageReady();

    void showToast(String text);

    /**
     * 显示“正在上传”
     */
    void showUploadingDialog();
}
