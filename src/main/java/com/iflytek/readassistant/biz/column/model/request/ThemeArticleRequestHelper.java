/*
 * Builds and sends the request for one page of a theme's articles once a uid is available. The
 * caller stores the theme id, sort, time, templates and callback here and registers this object as
 * a UidCallback. On success, onUidSuccess copies those fields into an ArticleRequest, turns each
 * ThemeTemplate into a TemplateInfo, and sends a compressed, encrypted protobuf request.
 * ThemeArticleResponseConverter parses the reply and hands it to the caller's callback. On uid
 * failure, the same callback gets error "300004" and no request is sent.
 */
package com.iflytek.readassistant.biz.column.model.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.dependency.generated.proto.api.ThemeArticleResponse;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 主题文章请求器
 */
final class ThemeArticleRequestHelper implements UidCallback
{

	final ThemeArticleFetcher fetcher;

	final String themeId;

	/**
	 * Always 10, set in the constructor rather than passed in, so every request asks for ten
	 * articles.
	 */
	final int count;

	final long sort;

	final long time;

	final List templates;

	final Callback callback;

	/**
	 * Only stores the arguments; nothing is sent until one of the uid callbacks runs, and the same
	 * callback receives either the parsed result or the uid error.
	 */
	ThemeArticleRequestHelper(ThemeArticleFetcher fetcher, String themeId,
			long sort, long time, List templates, Callback callback)
	{
		this.fetcher = fetcher;
		this.themeId = themeId;
		this.count = 10;
		this.sort = sort;
		this.time = time;
		this.templates = templates;
		this.callback = callback;
	}

	@Override
	public final void onUidSuccess()
	{
		Logger.debug("GetThemeArticleRequestHelper", "sendActionRequest()"
				+ " | uid success");
		// Copies the fields into locals before building the request; the values are the ones
		// captured at construction, so each helper sends exactly one fixed query.
		String themeId = this.themeId;
		int count = this.count;
		long sort = this.sort;
		long time = this.time;
		List templates = this.templates;
		Callback callback = this.callback;
		ArticleRequest articleRequest = new ArticleRequest();
		articleRequest.themeId = themeId;
		articleRequest.count = count;
		articleRequest.sort = sort;
		articleRequest.time = time;
		List list = new ArrayList();

		ThemeTemplate themeTemplate;
		TemplateInfo articleTemplate;
		// The update clause adds each converted template after the body runs, so each
		// ThemeTemplate becomes one TemplateInfo in the same order. templates must not be null,
		// and every element must be a ThemeTemplate. An empty list sends an empty array.
		for (Iterator iterator = templates.iterator(); iterator.hasNext(); list
				.add(articleTemplate))
		{
			themeTemplate = (ThemeTemplate) iterator.next();
			articleTemplate = new TemplateInfo();
			articleTemplate.template = themeTemplate.getTemplate();
			articleTemplate.height = themeTemplate.getHeight();
			articleTemplate.width = themeTemplate.getWidth();
		}
		// Passing an array already sized to the list makes toArray fill and return that array, so
		// the cast to TemplateInfo[] holds.
		articleRequest.templates = (TemplateInfo[]) list
				.toArray(new TemplateInfo[list.size()]);

		Class actionClass = ThemeArticleResponse.class;
		ProtobufRequestFactory protobufRequestFactory = new ProtobufRequestFactory();
		// The response class tells the factory what to decode into. The converter wraps the
		// caller's callback so it receives a CardsResult instead of the raw response. The common
		// params are built from the same factory instance used to create the request.
		RequestBuilder
				.create(actionClass, protobufRequestFactory)
				.setCmd("1025")
				.setVersion("1.0")
				.enableCompress()
				.encrypt()
				.setTag("Business_ProtobufRequest")
				.setResultHandler(new ThemeArticleResponseConverter(
						callback))
				.setUrl("http://api.reader-service.example/article")
				.setRequestBody(articleRequest)
				.setCommonParams(ConfigManager.getInstance().buildParams(protobufRequestFactory))
				.send();
	}

	/**
	 * Reports the uid failure to the caller with code "300004", an empty description and -1 as the
	 * duration.
	 */
	@Override
	public final void onUidError()
	{
		Logger.debug("GetThemeArticleRequestHelper", "uidError()"
				+ " | uid error");
		ErrorNotifier.notifyError(callback, "300004", "", -1);
	}
}
