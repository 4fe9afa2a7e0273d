/*
 * Checks a protobuf reply before passing it on: a null reply or one without a readable base field
 * yields error 801706, a base code other than 000000 yields that code with its errorInfo, and only
 * a success reaches parseResult and then the result listener. Subclasses supply parseResult;
 * errors go through ErrorNotifier with the same listener.
 */
package com.iflytek.readassistant.biz.upload.protobuf;

import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.BaseResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Field;

/**
 * protobuf请求返回结果处理类
 */
public abstract class ProtobufResultHandler<RESPONSE, RESULT> implements Callback<RESPONSE> {

	/**
	 * 处理服务器返回的原始数据，将其转换成功能层的数据类型
	 * 
	 * @param response
	 *            服务器返回的原始数据
	 * @return 转换成功能层的数据类型
	 */
	protected abstract RESULT parseResult(RESPONSE response);

	/**
	 * 回调
	 */
	private Callback<RESULT> resultListener;

	/**
	 * 构造函数
	 * 
	 * @param resultListener
	 *            回调函数
	 */
	public ProtobufResultHandler(Callback<RESULT> resultListener) {
		this.resultListener = resultListener;
	}

	@Override
	public final void onResult(RESPONSE rspObj, final long requestId) {
		Logger.debug("PBRequestResultHandler", "onResponse()| requestId= " + requestId);
		if (rspObj == null) {
			onError("801706", "", requestId);
		} else {
			BaseResponse base = extractBaseResponse(rspObj);
			if (base == null) {
				onError("801706", "", requestId);
			} else {
				// 判断base里面的errid是否为成功
				String errid = base.code;
				if (!"000000".equals(errid)) {
					onError(errid, base.errorInfo, requestId);
				} else {
					// parseResult runs even when no listener is set, since the listener check
					// comes after it.
					RESULT result = parseResult(rspObj);
					if (this.resultListener != null) {
						this.resultListener.onResult(result, requestId);
					}
				}
			}
		}
	}

	/**
	 * 得到返回协议中的Base Response对象
	 * 
	 * @param rspObj
	 *            protobuf协议实体类对象
	 * @return BaseResponse
	 */
	private static BaseResponse extractBaseResponse(Object rspObj) {
		Class<?> clazz = rspObj.getClass();
		BaseResponse base = null;
		try {
			// getDeclaredField sees only fields declared on the reply's own class, not inherited
			// ones; setAccessible lets a non-public field be read.
			Field field = clazz.getDeclaredField("base");
			field.setAccessible(true);
			base = (BaseResponse) field.get(rspObj);
		} catch (Exception e) {
			// Any reflection failure, such as no field named base or a field of another type, is
			// logged and leaves base null, which onResult reports as 801706.
			Logger.warn("PBRequestResultHandler", "extractBaseResponse()| error happened", e);
		}
		return base;
	}

	@Override
	public final void onError(String errId, String errInfo, final long requestId) {
		// 回调errorStatus
		ErrorNotifier.notifyError(resultListener, errId, errInfo, requestId);
	}
}
