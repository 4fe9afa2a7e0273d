/*
 * Converts a UserIndexResponse protobuf into a ListenRecord that the ProtobufResultHandler base
 * passes on to the given callback. Only the listen count, listen duration and last listen time
 * from settingsValue are copied.
 */
package com.iflytek.readassistant.biz.session.userdata;

import com.iflytek.readassistant.biz.session.user.model.ListenRecord;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufResultHandler;
import com.iflytek.readassistant.dependency.generated.proto.SettingsValue;
import com.iflytek.readassistant.dependency.generated.proto.UserIndexResponse;
import com.iflytek.ys.core.callback.Callback;

/**
 * 用户index信息
 *
 */
final class UserIndexResponseConverter extends
		ProtobufResultHandler {

	/**
	 * 构造函数
	 *
	 * @param callback 回调函数
	 */
	public UserIndexResponseConverter(Callback callback) {
		super(callback);
	}

	/**
	 * 解析数据
	 */
	@Override
	protected final Object parseResult(Object params) {
		// The cast relies on the request having been built for UserIndexResponse.class.
		UserIndexResponse responseData = (UserIndexResponse) params;

		// 通过protobuf解析数据
		SettingsValue value = responseData.settingsValue;
        ListenRecord record = null;
        // A response without settingsValue yields null rather than an empty record, so the
        // callback must accept a null result.
        if (value != null) {
            record = new ListenRecord();
            record.setListenCount(value.listenCount);
            record.setListenDuration(value.listenDuration);
            record.setLastListenTime(value.lastListenTime);
        }
        return record;
	}

}
