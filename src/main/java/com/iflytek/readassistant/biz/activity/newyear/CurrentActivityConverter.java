/*
 * Turns the protobuf response of the current-activity request into the bean built by
 * ActivityParser.parse, which is its parsed result for the callback given to the constructor.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.biz.data.helper.ActivityParser;
import com.iflytek.readassistant.dependency.generated.proto.business.GetCurrentActivityResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 获取当前活动结果转换
 *
 */
final class CurrentActivityConverter extends ProtobufResultHandler {
	public CurrentActivityConverter(Callback callback) {
		super(callback);
	}

	@Override
	protected Object parseResult(Object rawResult) {
		// The raw result is cast without a check, so this handler fits only requests built for
		// GetCurrentActivityResponse, as in GetCurrentActivityRequestHelper.
		GetCurrentActivityResponse recommendationResult = (GetCurrentActivityResponse) rawResult;
		return ActivityParser.parse(recommendationResult.activity);
	}
}
