/*
 * Contract for profile operations: reading the user and logging out take no callback, while
 * nickname and avatar changes report through ResultCallback.
 */
package com.iflytek.readassistant.biz.userprofile.model.profile;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.route.common.entities.UserInfo;

/**
 * 用户资料：当前用户、登出、修改昵称和头像
 */
public interface UserProfileModel {

    /**
     * @return 当前登录的用户，未登录时为null
     */
    UserInfo getUserInfo();

    void logout();

    /**
     * 修改昵称，成功后更新登录用户
     */
    void modifyNickName(String nickName, ResultCallback<Object> callback);

    /**
     * 上传头像，成功后保存为本地头像
     */
    void uploadHeadPicture(Bitmap figure, ResultCallback<Object> callback);
}
