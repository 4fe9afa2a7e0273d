/*
 * Checks a cropped avatar and then hands it to the profile model for upload, showing the uploading
 * dialog first. The bitmap check and the network check each end the call with a toast. As a
 * result, the model is reached only with a non-null bitmap while a network is available, and the
 * callback receives the upload outcome.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.biz.userprofile.model.profile.UserProfileModel;
import com.iflytek.readassistant.biz.userprofile.ui.profile.HeadPictureModifyView;
import com.iflytek.readassistant.dependency.base.presenter.BasePresenter;
import com.iflytek.ys.core.util.system.NetworkUtils;

/**
 * 修改头像：显示上传中并提交裁好的图片
 */
public final class HeadPictureModifyPresenter extends BasePresenter
        implements HeadPictureModifyPresenterContract {

    @Override
    public void upload(Bitmap bitmap, ResultCallback<Object> callback) {
        // On this return and on the no-network return the callback is never invoked, so the caller
        // gets no result for these cases.
        if (bitmap == null) {
            ((HeadPictureModifyView) view).showToast("图片处理失败");
            return;
        }
        if (!NetworkUtils.isNetworkAvailable()) {
            ((HeadPictureModifyView) view).showToast("网络未连接");
            return;
        }
        ((HeadPictureModifyView) view).showUploadingDialog();
        ((UserProfileModel) model).uploadHeadPicture(bitmap, callback);
    }
}
