/*
 * Builds and sends the push history request. sendRequest rejects a negative time, and also a
 * missing user id (in which case it first asks for a uid), reporting both through ErrorNotifier.
 * It then fills an ArticleRequest with the fixed count, the time, and the size of each template.
 * The request is posted encrypted through RequestBuilder with a ProtobufRequestFactory, and
 * PushHistoryResponseConverter turns the reply into the caller's result.
 */
package com.iflytek.readassistant.biz.push;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.entity.PushHistoryResult;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.SyncState;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取推送历史记录请求的帮助类
 * 
 */
public final class GetPushHistoryRequestHelper {
	/**
	 * 一次同步的条目数量
	 */
	public static final int DEFAULT_COUNT = 20;

	/**
	 * 发送获取推送历史记录请求
	 * @param time 推送时间戳
	 * @param templateList 指定需要返回推送的页面模板信息列表
	 * @param callback 该请求的回调
	 */
	public static void sendRequest(final long time, List<ThemeTemplate> templateList,
			Callback<PushHistoryResult> callback) {
		// Logging happens before validation, so rejected calls are logged as well.
		Logger.d("GetPushHistoryRequestHelper", "sendRequest()|" + " count= " + DEFAULT_COUNT + " time= " + time);
		// Zero is accepted; only a negative time is rejected.
		if (time < 0) {
			// 表示传入参数错误
			ErrorNotifier.notifyError(callback, "300006", "", -1L);
			return;
		}
		if (StringUtils.isEmpty(UserInfoManager.getInstance().getUid())) {
			// The uid request does not hold up this call, which still reports an error immediately
			// and sends nothing.
			UserInfoManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
			ErrorNotifier.notifyError(callback, "300004", "", -1L);
			return;
		}
		
		// 指定结果返回的个数
		ArticleRequest articleRequest = new ArticleRequest();
		articleRequest.count = DEFAULT_COUNT;
		articleRequest.time = time;
		// A null template list leaves this empty, giving a zero-length templates array rather than
		// a null one.
		ArrayList<TemplateInfo> pushTemplateList = new ArrayList<TemplateInfo>();
		if (templateList != null) {
			for (ThemeTemplate theme : templateList) {
				TemplateInfo item = new TemplateInfo();
				item.template = theme.getTemplate();
				item.height = theme.getHeight();
				item.width = theme.getWidth();
				pushTemplateList.add(item);
			}
		}
		articleRequest.templates = (TemplateInfo[]) pushTemplateList
				.toArray(new TemplateInfo[pushTemplateList.size()]);

		// A single factory instance both builds the request and supplies the common parameters.
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		RequestBuilder.create(SyncState.class, requestFactory).setCmd("1017")
				.setVersion("1.0").usePost()
				.encrypt().setTag("Business_ProtobufRequest").setResultHandler(new PushHistoryResponseConverter(callback))
				.setUrl("http://api.service.example/article").setRequestBody(articleRequest)
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}

}
