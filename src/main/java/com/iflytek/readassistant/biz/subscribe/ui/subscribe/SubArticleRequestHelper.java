/*
 * Sends one page request for the articles of a single subscription and delivers the parsed
 * CardsResult to the caller's Callback through SubArticleCallback. Unlike ArticleFeedsRequestTask
 * it does not wait for a uid. If none is stored, it starts a uid fetch and fails this call at
 * once, so the caller has to try again later. Invalid arguments fail with 300006 before any
 * network work.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.model.SubArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取订阅内容请求帮助类
 *
 */
public final class SubArticleRequestHelper {
	/**
	 * Page size sent with every request, the same 10 that ArticleFeedsRequestTask uses.
	 */
	private static final int REQUEST_COUNT = 10;
	private static final String COMMAND = "7005";

	/**
	 * 发送请求
	 */
	public static void sendRequest(String subId, String action, long time, List<ThemeTemplate> templates,
			Callback<CardsResult> listener) {
		Logger.d("GetSubArticleRequestHelper", "sendRequest()| subId= " + subId + " count= "
				+ REQUEST_COUNT + " action= " + action + " time= " + time);
		// A time of 0 is accepted and only negative values are rejected. An empty template list is
		// rejected here, whereas ArticleFeedsRequestTask sends whatever templates it was given.
		if (StringUtils.isEmpty(subId) || StringUtils.isEmpty(action) || time < 0 || CollectionUtils.isEmpty(templates)) {
			ErrorNotifier.notifyError(listener, "300006", "", -1L);
			return;
		}

		if (StringUtils.isEmpty(UserInfoManager.getInstance().getUid())) {
			// The uid fetch is only started and its result is not awaited, so this call still
			// reports 300004 and returns.
			UserInfoManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
			// uid为空
			ErrorNotifier.notifyError(listener, "300004", "", -1L);
			return;
		}

		ArticleRequest request = new ArticleRequest();
		request.subId = subId;
		request.count = REQUEST_COUNT;
		request.action = action;
		request.time = time;

		// Templates are copied field by field in list order into the array form the protobuf body
		// holds.
		List<TemplateInfo> templateList = new ArrayList<>();
		for (ThemeTemplate themeTemplate : templates) {
			TemplateInfo requestTemplate = new TemplateInfo();
			requestTemplate.template = themeTemplate.getTemplate();
			requestTemplate.height = themeTemplate.getHeight();
			requestTemplate.width = themeTemplate.getWidth();
			templateList.add(requestTemplate);
		}
		request.templates = templateList.toArray(new TemplateInfo[templateList.size()]);

		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// Command 7005 on the shared subscribe endpoint. SubArticleCallback turns the reply into
		// cards plus subscription info for the listener.
		RequestBuilder.create(SubArticleResponse.class, requestFactory)
				.setCmd(COMMAND).setVersion("1.0").usePost().enableCompress().setTag("Business_ProtobufRequest")
				.setResultHandler(new SubArticleCallback(listener))
				.setUrl("http://api.voiceapp.example/kting/subscribe").setRequestBody(request)
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}
}
