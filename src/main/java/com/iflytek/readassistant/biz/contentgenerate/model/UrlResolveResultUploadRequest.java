/*
 * Uploads the outcome of a client-side URL resolution once a uid is available. The constructor
 * stores the url, status, script id, time and article text. onUidSuccess copies them into an
 * ArticleRequest and sends it with command "4004", and UrlResolveResultConverter reduces the
 * response to its base code. onUidError reports error "300004" through the stored callback
 * instead.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResolveResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 上传url脚本解析结果服务器请求
 */
final class UrlResolveResultUploadRequest implements UidCallback {
	
	/**
	 * url
	 * */
	final String url;
	
	/**
	 * 解析结果状态
	 * */
	final int status;
	
	/**
	 * 所使用的script id
	 * */
	final long scriptId;
	
	/**
	 * Copied unchanged into ArticleRequest.time.
	 */
	final long time;
	
	/**
	 * 客户端解析结果
	 * */
	final String article;
	
	final Callback callback;

	final UrlResolveResultUploadHelper owner;

	UrlResolveResultUploadRequest(UrlResolveResultUploadHelper owner, 
			String url, 
			int status, 
			long scriptId,
			long time,
			String article) {
		this.owner = owner;
		this.url = url;
		this.status = status;
		this.scriptId = scriptId;
		this.time = time;
		this.article = article;
		this.callback = null;
	}

	/**
	 * 向服务器发送客户端结果上传请求
	 * */
	@Override
	public final void onUidSuccess() {
		Logger.d("UrlResolveResultUploadRequestHelper", "sendActionRequest() | uid success");

		final String requestUrl = url;
		final int resultStatus = status;
		final long requestScriptId = scriptId;
		final long requestTime  = time;
		final String requestArticle = article;
		final Callback requestCallback = callback;
		final Class<ArticleResolveResponse> responseClass = ArticleResolveResponse.class;
		ArticleRequest requestBody = new ArticleRequest();
		// A null or empty url leaves the body's url field unassigned rather than setting it to an
		// empty string.
		if (!TextUtils.isEmpty(requestUrl)) {
			requestBody.url = requestUrl;
		}
		// status, scriptId and time are always assigned, including zero values.
		requestBody.status = resultStatus;
		requestBody.scriptId = requestScriptId;
		requestBody.time = requestTime;
		// Same rule as url: a null or empty article is not assigned.
		if (!TextUtils.isEmpty(requestArticle)) {
			requestBody.article = requestArticle;
		}
		// The request carries the body built above, UrlResolveResultConverter as result handler,
		// and common params that ConfigManager builds from this factory.
		ProtobufRequestFactory requestCreator = new ProtobufRequestFactory();

		RequestBuilder.create(responseClass, requestCreator)
		.setCmd("4004")
		.setVersion("1.0")
		.useDefaults()
		.enableRetry()
		.setTag("Business_ProtobufRequest")
		.setResultHandler(new UrlResolveResultConverter(requestCallback))
		.setUrl("https://api.reader.example/kting/do")
		.setRequestBody(requestBody)
		.setCommonParams(ConfigManager.getInstance().buildParams(requestCreator))
		.send();
	}

	@Override
	public final void onUidError() {
		Logger.d("UrlResolveResultUploadRequestHelper", "uidError() | uid error");
		// Passes an empty request type and -1 as session id, since no request was sent.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}
}
