/*
 * Receives the fetched alert message and shows it as a one-button dialog over the topmost
 * activity. It skips the message if its id matches the id saved in the "FLYSETTING" settings.
 * After showing it, it records a statistics event and saves the new id, so the same alert is shown
 * at most once across launches. Fetch errors are ignored, so a failed request shows nothing.
 */
package com.iflytek.readassistant.biz.commonalert;

import android.app.Activity;

import com.iflytek.readassistant.biz.commonalert.entity.AlertMessage;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取消息提示框信息的callback
 * */
final class AlertResultCallback implements Callback{

	/**
	 * The owning module, passed in by CommonAlertModuleImpl.requestCommonAlert.
	 */
	final CommonAlertModuleImpl impl;

	AlertResultCallback(CommonAlertModuleImpl impl) {
		this.impl = impl;
	}

	/**
	 * 请求消息成功后对消息结果进行处理，如有效则展示对话框
	 * */
	@Override
	public final void onResult(Object result, long sessionId) {
		// The cast relies on AlertMessageConverter having produced an AlertMessage; a null result
		// shows nothing.
		AlertMessage alertMessage = (AlertMessage) result;
		Logger.d("CommonAlertModuleImpl", "onResult() alertMessage = " + alertMessage);
		if (alertMessage != null) {
			String lastAlertId = SettingsManager.getSettings("FLYSETTING").getString("com.iflytek.readassistant.listenreader.KEY_COMMON_ALERT_ID");		//取得用户上次接收到的消息提示框id
			final String alertId = alertMessage.getId();
			// A null stored id means no alert has been shown yet, so the message goes on to
			// display.
			if (lastAlertId != null && lastAlertId.equals(alertId)) {
				Logger.d("CommonAlertModuleImpl", "onResult() alert message with id " + lastAlertId + " has shown");
				return ;
			}
			
			Activity ancestor = ActivityStack.getInstance().getTopActivity();
			// With no activity on the stack the id is not saved, so the same alert can still be
			// shown by a later request.
			if (ancestor != null) {
				new AlertDialogBuilder().setMessage(alertMessage.getContent()).setPositiveText("知道了").build()
						.setListener(new AlertDialogCallback(this)).show(ancestor);
				DataStatisticsHelper.recordOpEvent("FT19001");		//弹出展现统计
				// The id is saved only after show(), so it marks an alert that was actually
				// displayed.
				SettingsManager.getSettings("FLYSETTING").putString("com.iflytek.readassistant.listenreader.KEY_COMMON_ALERT_ID", alertId);
			}
		}
	}
	
	@Override
	public final void onError(String errorCode, String requestType,
			long sessionId) {
		//空实现
	}
}
