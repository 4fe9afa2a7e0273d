/*
 * Dialog dismiss listener that tells its VersionCheckSettingView the update check has finished.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.DialogInterface;

/**
 * 版本检查弹框关闭回调监听器
 * @ClassName: VersionCheckDismissListener
 */
final class VersionCheckDismissListener implements DialogInterface.OnDismissListener{
	
	final VersionCheckSettingView settingView;

	VersionCheckDismissListener(VersionCheckSettingView settingView){
		this.settingView = settingView;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		// Runs on every dismissal, whatever closed the dialog.
		settingView.onCheckUpdateFinished();
	}
}
