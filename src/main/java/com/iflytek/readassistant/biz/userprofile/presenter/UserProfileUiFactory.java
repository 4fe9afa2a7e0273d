package com.iflytek.readassistant.biz.userprofile.presenter;

import com.iflytek.readassistant.dependency.base.ui.UiComponent;

/**
 * 用户资料页presenter的界面部件；资料页的对话框由页面自己创建，这里没有额外的部件
 */
final class UserProfileUiFactory implements UiComponent {
}
