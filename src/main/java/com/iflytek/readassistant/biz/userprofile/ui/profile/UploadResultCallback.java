/*
 * Ends an avatar upload on the page. Both outcomes first dismiss the uploading dialog so it cannot
 * stay over the page. Success then shows a toast and closes the page, while failure only shows a
 * toast and leaves the page open for another try.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import com.iflytek.readassistant.biz.http.request.ResultCallback;

/**
 * 头像上传的结果：成功后关闭页面，失败时提示
 */
final class UploadResultCallback implements ResultCallback<Object> {

    private final HeadPictureModifyActivity activity;

    UploadResultCallback(HeadPictureModifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(Object res) {
        activity.dismissUploadingDialog();
        activity.showToast("头像修改成功");
        activity.finish();
    }

    @Override
    public void onFailure(String errCode) {
        activity.dismissUploadingDialog();
        activity.showToast("头像上传失败");
    }
}
