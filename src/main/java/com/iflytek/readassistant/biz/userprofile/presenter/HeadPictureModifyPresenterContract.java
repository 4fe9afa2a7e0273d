/*
 * Lists the calls the avatar page makes on its presenter: the model and the view are wired in
 * through setModel and attachView, and then upload submits the cropped bitmap.
 */
package com.iflytek.readassistant.biz.userprofile.presenter;

import android.graphics.Bitmap;

import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;

/**
 * 修改头像页的presenter
 */
public interface HeadPictureModifyPresenterContract extends BaseEvent {

    void setModel(Object model);

    void attachView(Object view);

    /**
     * 上传裁好的头像
     */
    void upload(Bitmap bitmap, ResultCallback<Object> callback);
}
