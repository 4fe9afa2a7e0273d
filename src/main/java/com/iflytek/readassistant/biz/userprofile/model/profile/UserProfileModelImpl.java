/*
 * Profile operations backed by LoginManager and the Passport SDK. Both edits build an UpdateInfo
 * for the logged-in user's name and fail at once with code 300004 when nobody is logged in;
 * otherwise they send it with Passport.updateUserInfo. The shared UpdateCallback applies a
 * successful result to the local login state through PassportUserSync before notifying the caller.
 * Failures are passed on with Passport's own error code.
 */
package com.iflytek.readassistant.biz.userprofile.model.profile;

import android.graphics.Bitmap;

import com.iflytek.drip.passport.sdk.Passport;
import com.iflytek.drip.passport.sdk.callback.PassportRequestCallback;
import com.iflytek.drip.passport.sdk.entity.PassportUserInfo;
import com.iflytek.drip.passport.sdk.model.UpdateInfo;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.session.user.PassportUserSync;
import com.iflytek.readassistant.biz.userprofile.utils.UserProfileHelper;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.core.util.log.Logger;

import java.io.ByteArrayOutputStream;

/**
 * 用户资料的实现：资料修改经通行证提交，成功后写入登录用户
 */
public final class UserProfileModelImpl implements UserProfileModel {

    private static final String TAG = "UserProfileModelImpl";

    @Override
    public UserInfo getUserInfo() {
        return LoginManager.getInstance().getUserInfo();
    }

    @Override
    public void logout() {
        // The Passport session ends first, then the local login state is cleared.
        Passport.logout();
        LoginManager.getInstance().logout();
    }

    @Override
    public void modifyNickName(String nickName, ResultCallback<Object> callback) {
        UpdateInfo updateInfo = newUpdateInfo();
        if (updateInfo == null) {
            // No request is sent when nobody is logged in, and the callback fails synchronously.
            callback.onFailure("300004");
            return;
        }
        updateInfo.setNickName(nickName);
        Passport.updateUserInfo(updateInfo, new UpdateCallback(callback, null));
    }

    @Override
    public void uploadHeadPicture(Bitmap figure, ResultCallback<Object> callback) {
        UpdateInfo updateInfo = newUpdateInfo();
        // A null bitmap fails the same way, with the same code, as a missing user.
        if (updateInfo == null || figure == null) {
            callback.onFailure("300004");
            return;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Encoded as JPEG at quality 90; only these bytes are sent, not the Bitmap.
        figure.compress(Bitmap.CompressFormat.JPEG, 90, out);
        updateInfo.setFigure(out.toByteArray());
        Passport.updateUserInfo(updateInfo, new UpdateCallback(callback, figure));
    }

    /**
     * 以当前用户的名义修改；未登录时为null
     */
    private UpdateInfo newUpdateInfo() {
        UserInfo userInfo = getUserInfo();
        return userInfo == null ? null : new UpdateInfo(userInfo.getUserName());
    }

    /**
     * 资料修改的结果：把返回的用户资料写入登录用户。修改了头像时先保存本地头像，并在重新查询资料之前
     * 显示本地头像（不写入头像地址）
     */
    private static final class UpdateCallback implements PassportRequestCallback<PassportUserInfo> {
        private final ResultCallback<Object> callback;
        /** 上传的头像，修改昵称时为null */
        private final Bitmap figure;

        UpdateCallback(ResultCallback<Object> callback, Bitmap figure) {
            this.callback = callback;
            this.figure = figure;
        }

        @Override
        public void onSuccess(PassportUserInfo result) {
            // The avatar is saved locally before the result is checked, so a success with a null
            // result still keeps the new avatar on the device.
            if (figure != null) {
                UserProfileHelper.saveLocalAvatar(figure);
            }
            if (result != null) {
                if (figure != null) {
                    result.setFigureUrl(null);
                }
                PassportUserSync.apply(result);
            }
            // The caller is told of success even when result is null, in which case it receives
            // null.
            callback.onResult(result);
        }

        @Override
        public void onFail(String errorCode, String errorMsg) {
            Logger.d(TAG, "onFail() errorCode = " + errorCode + ", errorMsg = " + errorMsg);
            callback.onFailure(errorCode);
        }
    }
}
