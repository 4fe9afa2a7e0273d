/*
 * Callbacks that PresenterHandler invokes for errors, network errors and closing the dialog.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

/**
 * 拷贝朗读弹窗的view
 */
interface CopyReadView {

	void showError(String errorMsg);

	void showNetworkError(String networkMsg);

	void finishDialog();

}
