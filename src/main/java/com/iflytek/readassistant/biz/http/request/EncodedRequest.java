package com.iflytek.readassistant.biz.http.request;

import com.iflytek.ys.core.util.log.Logger;

import java.io.UnsupportedEncodingException;

/**
 * 已知编码格式的请求，如xml,json格式
 *
 */
public abstract class EncodedRequest<Param, Result> extends BaseRequest<Param, Result>{

	/**
	 * The steps always run in this order: preprocessParam, serializeParam, transformRequest.
	 * Subclasses may override the steps but not the order.
	 */
	@Override
	protected final byte[] encodeParam(Param param) {
		if(Logger.isDebugEnabled()){
			Logger.debug(getTag(), "request param = " + param);
		}
		Param finalParam = preprocessParam(param);
		
		if(Logger.isDebugEnabled()){
			Logger.debug(getTag(), "final param = " + finalParam);
		}
		byte[] data = serializeParam(finalParam);
		return transformRequest(data);
	}

	
	/**
	 * 预处理参数，暂不用处理，原样返回即可
	 * @param param 原始请求参数
	 * @return 处理后的参数
	 */
	protected Param preprocessParam(Param param){
		return param;
	}
	
	/**
	 * 将特定格式的请求参数{@link Param}转换为字节数组
	 * @param param 请求参数
	 * @return 转换后的字节数组
	 */
	protected abstract byte[] serializeParam(Param param);
	
	/**
	 * 请求内容的转换，目前直接原样返回
	 * @param data 初始字节数组
	 * @return 处理后的字节数组
	 */
	protected byte[] transformRequest(byte[] data){
		return data;
	}
	
	/**
	 * 返回内容的转换，目前直接原样返回
	 * @param data 初始字节数组
	 * @return 处理后的字节数组
	 */
	protected byte[] transformResponse(byte[] data){
		return data;
	}
	
	/**
	 * 将字节数组转换为特定的结果类型{@link Result}
	 * @param bytes 结果参数字节数组
	 * @return 结果
	 * @throws UnsupportedEncodingException
	 */
	protected abstract Result parseResponse(byte[] bytes) throws UnsupportedEncodingException;
	
	@Override
	protected final Result parseResult(byte[] bytes) throws UnsupportedEncodingException {
		// Runs before parseResponse, so parseResponse always sees the transformed bytes; a change
		// to transformRequest needs its counterpart here.
		bytes = transformResponse(bytes);
		Result result = parseResponse(bytes);
		return result;
	}
	
}
