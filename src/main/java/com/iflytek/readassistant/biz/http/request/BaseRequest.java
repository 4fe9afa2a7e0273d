/*
 * Every send builds a fresh NetworkRequest from the factory and registers this object as its
 * callback. It then has the subclass encode the parameter and resolve the URL, and starts the
 * request. The network layer later reports through onResult or onError. Replies are decoded by the
 * subclass in parseResult, and all failure paths, including ones raised inside send itself, end in
 * a single onFailure call.
 */
package com.iflytek.readassistant.biz.http.request;

import android.content.Context;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.ys.core.network.callback.NetworkCallback;
import com.iflytek.ys.core.net.factory.RequestFactory;
import com.iflytek.ys.core.network.request.NetworkRequest;
import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;

/**
 * Template for one request: subclasses encode the parameter and parse the reply, and every outcome
 * reaches the callback as onResult or as onFailure with an error code.
 */
public abstract class BaseRequest<Param,Result> implements NetworkCallback{

	/**
	 * The application context is taken once in the constructor and exposed to subclasses.
	 */
	protected final Context context;
	
	private NetworkRequest mConnection;
	
	/**
	 * May be null, in which case results and failures are silently dropped. Set it before send to
	 * hear about errors that happen during send.
	 */
	private ResultCallback<Result> mCallback;
	
	public BaseRequest(){
		context = ReadAssistantApp.getAppContext();
	}
	
	public final void setCallback(ResultCallback<Result> cb){
		mCallback = cb;
	}
	
	/**
	 * 发送请求
	 * @param url 基础地址
	 * @param param 业务参数
	 * @return 请求标识
	 */
	protected final long send(String url, Param param){
		// Returns the id given by start, or -1 when any step before starting threw.
		return doRequest(url, param);
	}
	
	private long doRequest(String url, Param param){
		if(Logger.isDebugEnabled()){
			Logger.debug(getTag(), "url = '" + url + "' custom param = " + param);
		}
		
		mConnection = RequestFactory.create(26);
		mConnection.setCallback(this);
		long requestId = -1;
		try {
			byte[] postContent = encodeParam(param);
			
			url = resolveUrl(url);
			if(Logger.isDebugEnabled()){
				Logger.debug(getTag(), "final url = " + url);
			}
			
			mConnection.prepare(url, postContent);
			requestId = mConnection.start();
		} catch (Exception e) {
			if(Logger.isDebugEnabled()){
				Logger.error(getTag(), "", e);
			}
			if (null != mCallback) {
				// Covers exceptions from encodeParam, resolveUrl, prepare and start. This failure
				// reaches the callback synchronously, inside send.
				mCallback.onFailure("801701");
			}
		}
		return requestId;
	}
	
	protected abstract String getTag();
	
	/**
	 * 将特定的请求参数类型{@link Param}编码为字节数组形式
	 * @param param 请求参数
	 * @return 编码后的字节数组
	 */
	protected abstract byte[] encodeParam(Param param);
	
	/**
	 * 默认请求接口地址不需要做后加处理，子类请按需复写
	 * @param url 基础接口地址
	 * @return 转换后的接口地址，默认为原接口地址
	 */
	protected String resolveUrl(String url){
		return url;
	}
	
	@Override
	public final void onResult(byte[] returnData, NetworkRequest connection) {
		if (null != mCallback) {
			// A null or zero-length reply is reported as a failure without calling parseResult.
			if (null != returnData && returnData.length != 0) {
				try {
					Result res = parseResult(returnData);
					if (null == res) {
						mCallback.onFailure("801706");
					} else {
						mCallback.onResult(res);
					}
				} catch (Exception e) {
					if(Logger.isDebugEnabled()){
						Logger.error(getTag(), "", e);
					}
					// Also catches exceptions thrown by the callback's own onResult, since that
					// call sits inside this try.
					mCallback.onFailure("801710");
				}
			} else {
				mCallback.onFailure("801706");
			}
		}
	}

	/**
	 * 将字节数组形式的结果转换为指定的结果类型{@link Result}
	 * @param returnData 返回字节数组
	 * @return 转换后的结果
	 * @throws UnsupportedEncodingException
	 */
	protected abstract Result parseResult(byte[] returnData) throws UnsupportedEncodingException;

	@Override
	public final void onStart(NetworkRequest connection) {
		
	}

	@Override
	public final void onFinish(NetworkRequest connection) {
		
	}

	@Override
	public final void onError(String errorCode, String msg, NetworkRequest connection) {
		if(Logger.isDebugEnabled()){
			Logger.debug(getTag(), "onError() errorCode = " + errorCode + ", errorDetail = " + msg);
		}
		
		if(null != mCallback){
			// The network layer's own error code is passed through unchanged.
			mCallback.onFailure(errorCode);
		}
	}
}
