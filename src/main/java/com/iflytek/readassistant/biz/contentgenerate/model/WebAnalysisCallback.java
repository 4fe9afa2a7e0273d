/*
 * Handles the server's reply to a web-page resolve request and ends in
 * WebAnalysisHelper.notifySuccess or notifyFailure for the url. A missing response or base yields
 * "200004", and a base code other than "000000" yields "800002". Resolve type "0" carries article
 * JSON, which is checked and patched before success. Type "1" carries a script that is validated
 * and handed to ClientUrlResolver with a ClientResolveCallback holding this object, the start time
 * and the partial result. Any other resolve type reaches neither notify call here.
 */
package com.iflytek.readassistant.biz.contentgenerate.model;

import android.text.TextUtils;

import com.iflytek.readassistant.biz.data.helper.ResolveExtraParser;
import com.iflytek.readassistant.biz.request.protobuf.ResponseListener;
import com.iflytek.readassistant.dependency.base.utils.ArticleTextUtils;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResolveResponse;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 网页解析请求结果回调
 */
final class WebAnalysisCallback implements ResponseListener {

	final WebAnalysisHelper helper;
	
	/**
	 * 网页url
	 * */
	String url;

	WebAnalysisCallback(WebAnalysisHelper helper,String url) {
		this.helper = helper;
		this.url=url;
	}
	
	/**
	 * 网页解析请求成功，对请求结果进行解析和过滤处理
	 * */
	@Override
	public final void onResponse(long sessionId, Object response) {
		ArticleResolveResponse resolveResponse = (ArticleResolveResponse) response;
		Logger.d("WebAnalysisHelper", "onResponse requestId = " + sessionId);
		
		// Checked first because base.code is read next and a null base would throw there.
		if (resolveResponse == null || resolveResponse.base == null) {
			WebAnalysisHelper.notifyFailure(helper,url, "200004");
			return;
		}
		
		if (!"000000".equals(resolveResponse.base.code)) {		//返回码不为000000则报错
			WebAnalysisHelper.notifyFailure(helper,url, "800002");
			return;
		}
		
		String resolveType = resolveResponse.resolveType;		//0为服务器解析，1为客户端解析
		WebAnalysisResult webAnalysisResult = new WebAnalysisResult();
		webAnalysisResult.setResolveType(resolveType);		//设置解析方式
		webAnalysisResult.setUrl(url);
		// The resolve type, url and extra are set before branching, so the results of both
		// branches carry them.
		webAnalysisResult.setExtra(ResolveExtraParser.parse(resolveResponse.extra));
		
		if ("0".equals(resolveType)) {		//服务器解析
			Logger.d("WebAnalysisHelper", "onResponse() resolve by server");
			ArticleInfo articleInfo=JsonUtils.parseArticleInfo(resolveResponse.articleJson);		//解析json中的文章内容
			if (articleInfo != null) {		//对返回的解析内容进行异常检查与过滤
				String title=articleInfo.getTitle();
				String content=articleInfo.getContent();
				// Fails only when both fields are empty; one missing field is filled from the
				// other below. For example, an empty title with content "Hello world..." gets a
				// title from ArticleTextUtils.extractTitle(content).
				if (TextUtils.isEmpty(title) && TextUtils.isEmpty(content)) {
					Logger.d("WebAnalysisHelper", "parseAnalysisInfo" + " title" + " and " + "content" + " is empty");
					WebAnalysisHelper.notifyFailure(helper,url, "800002");
					return;
				}
				if (TextUtils.isEmpty(title)) {
					Logger.d("WebAnalysisHelper", "onResponse() title is empty, extract title from content");
					title=ArticleTextUtils.extractTitle(content);
				}
				// Title is filled first, and the both-empty case already returned, so an empty
				// content is always replaced by a non-empty title.
				if (TextUtils.isEmpty(content)) {
					Logger.d("WebAnalysisHelper", "onResponse() content is empty, use title as content");
					content=title;
				}
				articleInfo.setTitle(title);
				articleInfo.setContent(content);
				webAnalysisResult.setArticleInfo(articleInfo);		//将网页文章解析结果传给WebAnalysisResult
				WebAnalysisHelper.notifySuccess(helper,url, webAnalysisResult);
			}
			else {
				Logger.d("WebAnalysisHelper", "onResponse() article info is empty");
				WebAnalysisHelper.notifyFailure(helper,url, "800002");
			}
		}
		else if("1".equals(resolveType)) {		//客户端解析
			Logger.d("WebAnalysisHelper", "onResponse() resolve by client");
			
			ClientScript script=ClientScript.parse(resolveResponse.scriptJson);		//解析json中的对应的解析方式和对应的解析脚本
			if (script != null) {
				// Both the script code and the script url must be non-empty, or the resolve fails
				// with "800002".
				if (TextUtils.isEmpty(script.getCode())) {		//若解析脚本为空，错误
					Logger.d("WebAnalysisHelper", "parseAnalysisInfo" + "() script code" + " is empty");
					WebAnalysisHelper.notifyFailure(helper,url, "800002");
				}
				else {
					if (TextUtils.isEmpty(script.getUrl())) {		//若脚本url为空，错误
						Logger.d("WebAnalysisHelper", "parseAnalysisInfo" + "() script url" + " is empty");
						WebAnalysisHelper.notifyFailure(helper,url, "800002");
					}
					else {
						webAnalysisResult.setScriptInfo(script);
						
						Logger.d("WebAnalysisHelper", "onResponse() client resolving...");
						// The start time, the resolver, the script and the partially filled result
						// all go to ClientResolveCallback, which completes the flow.
						final long requestStartTime = System.currentTimeMillis();
						final ClientUrlResolver resolver = new ClientUrlResolver();
						resolver.resolve(script, new ClientResolveCallback(this,resolver,requestStartTime,script,webAnalysisResult));
					}
				}
			}
			else {
				Logger.d("WebAnalysisHelper", "onResponse() script is empty");
				WebAnalysisHelper.notifyFailure(helper,url, "800002");
			}
		}
	}

	@Override
	public final void onErrorResponse(long sessionId, String errorCode) {
		Logger.d("WebAnalysisHelper", "onErrorResponse requestId = " + sessionId + " errorCode = "
				+ errorCode);
		// The error code is forwarded as given; String.valueOf turns a null code into the string
		// "null".
		WebAnalysisHelper.notifyFailure(helper,url, String.valueOf(errorCode));
	}
}
