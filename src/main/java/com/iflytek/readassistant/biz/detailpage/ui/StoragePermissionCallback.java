/*
 * Outcome of the storage permission request made by saveFile. On grant, a SaveFileTask carrying
 * this callback, and with it the file URL, is posted to the main thread. On denial, a toast is
 * shown in the JavaScript interface's context.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.dependency.permission.StoragePermissionListener;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * js保存图片申请存储事件结果回调
 */
final class StoragePermissionCallback implements StoragePermissionListener {

    final CommonUtilsJsInterface jsInterface;

    final String saveUrl;

    StoragePermissionCallback(CommonUtilsJsInterface jsInterface, String saveUrl){
        this.jsInterface = jsInterface;
        this.saveUrl = saveUrl;
    }

    @Override
    public final void onGranted() {
        MainThread.getHandler().post(new SaveFileTask(this));
    }

    @Override
    public final void onDenied() {
        ToastHelper.show(jsInterface.mContext, "未获取到存储访问权限");

    }

}
