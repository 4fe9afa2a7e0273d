/*
 * Request task for recommended books. When a user id is ready, onUidSuccess sends a protobuf
 * request with command "9003" asking for 3 books. GetRecommendBookResponseConverter parses the
 * SyncResponse reply for the callback, and onUidError reports an error to the callback instead.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.SyncResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取推荐书籍的请求任务
 */
final class GetRecommendBookRequestHelper implements UidCallback {

	final RecommendBookRequestManager owner;

	// 获取书籍数量
	final int count = 3;

	// 请求回调
	final Callback callback;

	/**
	 * Unlike the list and chapter helpers, no offset or id is stored; only the fixed count goes
	 * into the request.
	 */
	GetRecommendBookRequestHelper(RecommendBookRequestManager owner, Callback callback) {
		this.owner = owner;
		this.callback = callback;
	}

	@Override
	public void onUidSuccess() {
        Logger.debug("GetRecommendBookRequestHelper", "sendActionRequest() | uid success");
		sendGetRecommendBookRequest(count, callback);
	}

	@Override
	public void onUidError() {
        Logger.debug("GetRecommendBookRequestHelper", "uidError() | uid error");
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}

	/**
	 * 发送Web请求，获取书籍列表
	 * @param count		一次获取数量
	 * @param callback	任务回调接口
	 */
	private static void sendGetRecommendBookRequest(int count, Callback callback) {
		// 1、构造 protobuf 请求对象
		ArticleRequest articleRequest = new ArticleRequest();
		// Only count is set on the request; offset, book id and sort are left unset.
		articleRequest.count = count;

		// The reply type is SyncResponse rather than a book-specific response, so the converter
		// reads its items field.
		Class<SyncResponse> response = SyncResponse.class;
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		RequestBuilder.create(response, requestFactory)

				// header 字段
				.setCmd("9003") // 小说书籍协议号
				.setVersion("1.0")  // protcal version

				// common 字段
				.addCommonParams()

				// aep 字段
				.addAepParams()

				// session 字段
				.setTag("Business_ProtobufRequest")

				// 发送 protobuf 消息转换器
				.setResultHandler(new GetRecommendBookResponseConverter(callback))

				// 请求任务参数
				.setUrl("http://api.reader.example/novel/book")
				.setRequestBody(articleRequest)

				// 请求执行器
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))

				// 这里就执行发送请求
				.send();
	}
}
