/*
 * Turns the protobuf AlertResponse given to parseResult into an AlertMessage built from its alert
 * field. It is built with the callback from the constructor, which in this flow is
 * AlertResultCallback.
 */
package com.iflytek.readassistant.biz.commonalert.request;

import com.iflytek.readassistant.biz.commonalert.entity.AlertMessage;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.message.AlertResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 请求消息提示框的result处理器
 * */
final class AlertMessageConverter extends ProtobufResultHandler {

	public AlertMessageConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected final Object parseResult(Object response) {
		// The cast assumes the request was built with AlertResponse as its response class, as
		// AlertMessageRequest does.
		AlertMessage result = AlertMessage.fromProto(((AlertResponse) response).alert);	//解析获取的消息提示框内容，保存于相应的AlertMessage类中
		return result;
	}
}
