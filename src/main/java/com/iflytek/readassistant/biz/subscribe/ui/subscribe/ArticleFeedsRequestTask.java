/*
 * Builds and sends one article-feeds page request once a user id is available. The task is handed
 * to a uid check as a UidCallback. onUidSuccess maps the theme templates into the protobuf body
 * and posts it, while onUidError reports the failure straight to the callback. The reply is parsed
 * by ArticleFeedsCallback, so the same callback receives either a CardsResult or an error. Each
 * task carries the fixed parameters of one request, set in the constructor.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.model.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

final class ArticleFeedsRequestTask implements UidCallback {
	final ArticleFeedsRequestHelper owner;
	final String action;
	final long time;
	final int count;
	final List templates;
	final Callback callback;

	ArticleFeedsRequestTask(ArticleFeedsRequestHelper articleFeedsRequestHelper, String action, long time, List templates, Callback callback) {
		owner = articleFeedsRequestHelper;
		this.action = action;
		this.time = time;
		// The page size is fixed at 10 here and cannot be chosen by the caller.
		count = 10;
		this.templates = templates;
		this.callback = callback;
	}

	@Override
	public final void onUidSuccess() {
		Logger.d("GetArticleFeedsRequestHelper", "sendActionRequest() | uid success");
		ArticleRequest request = new ArticleRequest();
		request.count = count;
		request.action = action;
		request.time = time;

		// Each ThemeTemplate is copied field by field into a TemplateInfo in list order, then the
		// list is turned into the array the protobuf body holds. An empty template list yields an
		// empty array.
		List<TemplateInfo> templateList = new ArrayList<>();
		for (ThemeTemplate themeTemplate : (List<ThemeTemplate>) templates) {
			TemplateInfo requestTemplate = new TemplateInfo();
			requestTemplate.template = themeTemplate.getTemplate();
			requestTemplate.height = themeTemplate.getHeight();
			requestTemplate.width = themeTemplate.getWidth();
			templateList.add(requestTemplate);
		}
		request.templates = templateList.toArray(new TemplateInfo[templateList.size()]);

		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// Parsing and delivery are delegated to an ArticleFeedsCallback wrapping the caller's
		// callback. The same requestFactory instance is passed both to create and to buildParams.
		RequestBuilder.create(ArticleFeedsResponse.class, requestFactory)
				.setCmd("1010").setVersion("1.0").usePost().enableCompress().setTag("Business_ProtobufRequest")
				.setResultHandler(new ArticleFeedsCallback(callback))
				.setUrl("http://api.voiceapp.example/kting/article").setRequestBody(request)
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}

	@Override
	public final void onUidError() {
		Logger.d("GetArticleFeedsRequestHelper", "uidError() | uid error");
		// A uid failure uses code 300004 with an empty message, the same code
		// SubArticleRequestHelper reports when no uid is stored, so callers can treat both paths
		// alike.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}
}
