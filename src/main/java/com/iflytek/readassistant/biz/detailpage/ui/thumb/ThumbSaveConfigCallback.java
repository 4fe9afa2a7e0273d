package com.iflytek.readassistant.biz.detailpage.ui.thumb;

/**
 * 长按图片弹出的保存对话框的选择
 */
interface ThumbSaveConfigCallback {

    /**
     * 选了“保存到手机”
     */
    void onSaveToPhone();

    /**
     * 选了“取消”
     */
    void onCancel();
}
