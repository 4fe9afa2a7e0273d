package com.iflytek.readassistant.dependency.base.ui;

/**
 * presenter创建的界面部件（对话框、选择器等）的标记，见BasePresenter.createView
 */
public interface UiComponent {
}
