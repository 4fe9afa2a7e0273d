/*
 * Base presenter that holds one BaseView in a public field. attachView sets the view and
 * detachView clears it. The forwarding methods skip the call whenever no view is attached.
 */
package com.iflytek.readassistant.dependency.base.ui.view;

/**
 * 功能: 提供Presenter 基类，调用attachView()设置持有View，通过detachView() 释放
 * 
 */
public class Presenter<T extends BaseView> {

	/**
	 * 持有View引用
	 */
	public T view;

	/**
	 * 依附对应的View，建立联系(持有引用)
	 * 
	 * @param view
	 */
	public void attachView(T view) {
		this.view = view;
	}

	public void showToast(String message) {
		if (view != null) {
			view.showToast(message);
		}
	}

	protected final void showError(String errorMsg) {
		if (view != null) {
			view.showError(errorMsg);
		}
	}

	public final void hideLoading() {
		if (view != null) {
			view.hideLoading();
		}
	}

	public void detachView() {
		this.view = null;
	}

}
