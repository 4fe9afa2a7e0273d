package com.iflytek.readassistant.biz.http.request;

/**
 * 结果回调接口
 *
 */
public interface ResultCallback<T> {
	
	/**
	 * 调用成功，返回结果
	 * @param res 调用结果
	 */
	public void onResult(T res);
	
	/**
	 * 调用失败，返回错误码
	 * @param errCode 错误码
	 */
	public void onFailure(String errCode);
}
