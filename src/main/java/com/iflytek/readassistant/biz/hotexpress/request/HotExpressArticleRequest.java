/*
 * Sends the article list request once a uid is available. The uid lookup calls onUidSuccess, which
 * posts a protobuf request carrying action, sort, a fixed count of 10 and the client's template
 * sizes. It calls onUidError on failure, which reports the error to the callback without sending
 * anything. The response is parsed by HotExpressArticleConverter for the same callback.
 */
package com.iflytek.readassistant.biz.hotexpress.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent2;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐页面获取文章的请求帮助类
 *
 */
final class HotExpressArticleRequest implements UidCallback {
	final HotExpressPresenter owner;
	final String action;
	final long sort;
	final int count;
	final List templates;
	final Callback callback;
	
	HotExpressArticleRequest(HotExpressPresenter presenter, String action, long sort, List templates, Callback callback) {
		this.owner = presenter;
		this.action = action;
		this.sort = sort;
		// The page size is fixed at 10 whatever the caller wants.
		this.count = 10;
		this.templates = templates;
		this.callback = callback;
	}
	
	@Override
	public void onUidSuccess() {
		Logger.debug("GetHotExpressArticleRequestHelper", "sendActionRequest() | uid success");
		doSendRequest(action, sort, count, templates, callback);
	}
	
	@Override
	public void onUidError() {
		Logger.debug("GetHotExpressArticleRequestHelper", "uidError() | uid error");
		
		String errorCode = "300004";
		String errorDescription = "";
		// Passed as -1 because no request was made for this failure.
		long requestId = -1;
		ErrorNotifier.notifyError(callback, errorCode, errorDescription, requestId);
	}
	

	private static void doSendRequest(String action, long sort, int count, List templates, Callback callback) {
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		String url = "http://api.listenapp.example/kting/article";
		ArticleRequest requestData = new ArticleRequest();
		requestData.action = action;
		requestData.sort = sort;
		requestData.count = count;
		List<TemplateInfo> templateInfos = new ArrayList<TemplateInfo>();
		// Every element of templates must be a ThemeTemplate, since each one is cast; an empty
		// list sends an empty template array.
		for (int i = 0; i < templates.size(); i++) {
			ThemeTemplate template = (ThemeTemplate) templates.get(i);
			TemplateInfo templateInfo = new TemplateInfo();
			templateInfo.template = template.getTemplate();
			templateInfo.height = template.getHeight();
			templateInfo.width = template.getWidth();
			templateInfos.add(templateInfo);
		}
		// Sizing the array to the list lets toArray fill it in place; for example, three templates
		// give a length-3 array holding them in list order.
		requestData.templates = new TemplateInfo[templateInfos.size()];
		templateInfos.toArray(requestData.templates);
		// The common parameters are built from the same requestFactory that is passed to the
		// builder.
		RequestBuilder.create(ChapterContent2.class, requestFactory)
				.setCmd("1029")
				.setVersion("1.0")
				.usePost()
				.useProtobuf()
				.setTag("Business_ProtobufRequest")
				.setResultHandler(new HotExpressArticleConverter(callback))
				.setUrl(url)
				.setRequestBody(requestData)
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
				.send();
	}
}
