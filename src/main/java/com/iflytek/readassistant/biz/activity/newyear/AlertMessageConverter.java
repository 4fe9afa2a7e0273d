/*
 * Converts a protobuf alert-message response into a list of AlertMessage beans. parseResult, which
 * overrides ProtobufResultHandler's hook, casts the raw result and maps each AlertMessageInfo
 * through convertProtobufAlertMessage. That method copies id, title and content and parses the
 * trigger actions, the activity and the click actions into bean fields.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.biz.data.bean.alert.AlertMessage;
import com.iflytek.readassistant.biz.data.helper.ActivityParser;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.business.AlertMessageInfo;
import com.iflytek.readassistant.dependency.generated.proto.business.GetAlertMessageResponse;
import com.iflytek.ys.core.callback.Callback;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取弹窗事件结果转换
 *
 */
final class AlertMessageConverter extends ProtobufResultHandler {
	public AlertMessageConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected Object parseResult(Object rawResult) {
		// The result stays null when the response has no message array, so consumers must tell "no
		// array" (null) from "no messages" (an empty list).
		List<AlertMessage> messageList = null;
		
		GetAlertMessageResponse alertMessageResult = (GetAlertMessageResponse) rawResult;
		
		AlertMessageInfo[] pbMessageList = alertMessageResult.alertMessages;
		if (pbMessageList != null) {
			messageList = new ArrayList<AlertMessage>();
			// Null entries are dropped, so three entries with one null yield a two-element list.
			for (AlertMessageInfo pbMessage : pbMessageList) {
				AlertMessage message = convertProtobufAlertMessage(pbMessage);
				if (message != null) {
					messageList.add(message);
				}
			}
		}

		return messageList;
	}
	
	private AlertMessage convertProtobufAlertMessage(AlertMessageInfo pbItem) {
		if (pbItem == null) {
			return null;
		}
		
		AlertMessage message = new AlertMessage();
		message.setId(pbItem.id);
		message.setTitle(pbItem.title);
		message.setContent(pbItem.content);
		// Trigger actions and click actions are parsed separately. The click list set below is the
		// one NewYearGuideClickListener reads by position.
		message.setTriggerActionList(JsonUtils.parseActionInfoList(pbItem.triggerActions));
		message.setActivityInfo(ActivityParser.parse(pbItem.activity));
		message.setActionInfoList(JsonUtils.parseActionInfoList(pbItem.actionInfos));
		
		return message;
	}
}
