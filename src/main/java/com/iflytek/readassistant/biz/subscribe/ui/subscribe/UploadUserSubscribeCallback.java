/*
 * Result handler for the user-action upload that discards the reply. parseResult returns null for
 * any message, so success carries no payload.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.ys.core.callback.Callback;

final class UploadUserSubscribeCallback extends ProtobufResultHandler {

	public UploadUserSubscribeCallback(Callback listener) {
		super(listener);
	}

	@Override
	protected final Object parseResult(Object message) {
		return null;
	}
}
