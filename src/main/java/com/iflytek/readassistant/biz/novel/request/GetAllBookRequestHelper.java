/*
 * Request task for one page of the book list. Once a user id is ready, onUidSuccess sends a
 * protobuf request with command "9004" for up to 20 books starting at the given offset.
 * GetAllBookResponseConverter turns the reply into a result for the callback. onUidError instead
 * reports an error to the same callback.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.entity.AllBookResponse;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取书籍列表的请求任务
 */
final class GetAllBookRequestHelper implements UidCallback {

	// 书籍获取请求管理类
	final AllBookRequestManager owner;

	// 起始偏移
	final int offset;

	// 获取书籍数量
	final int count = 20;

	// 请求回调
	final Callback callback;

	GetAllBookRequestHelper(AllBookRequestManager owner, int offset, Callback callback) {
		this.owner = owner;
		this.offset = offset;
		this.callback = callback;
	}

	/**
	 * The offset fixed at construction and the constant page size of 20 go into the request.
	 */
	@Override
	public void onUidSuccess() {
		Logger.debug("GetAllBookRequestHelper", "sendActionRequest() | uid success");
		sendGetAllBookRequest(offset, count, callback);
	}

	@Override
	public void onUidError() {
		Logger.debug("GetAllBookRequestHelper", "uidError() | uid error");
		// Instead of sending a request, the callback gets code "300004", an empty message and -1.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}

	/**
	 * 发送Web请求，获取书籍列表
	 * @param offset	起始偏移
	 * @param count		一次获取数量
	 * @param callback	任务回调接口
     */
	private static void sendGetAllBookRequest(int offset, int count, Callback callback) {
		// 1、构造 protobuf 请求对象
		ArticleRequest request = new ArticleRequest();
		request.offset = offset;
		request.count = count;

		Class<AllBookResponse> response = AllBookResponse.class;
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// The builder is configured in full and send() is called last; the converter passed to
		// setResultHandler holds the same callback the caller supplied.
		RequestBuilder.create(response, requestFactory)

				// header 字段
				.setCmd("9004") // 小说书籍协议号
				.setVersion("1.0")  // protcal version

				// common 字段
				.addCommonParams()

				// aep 字段
				.addAepParams()

				// session 字段
				.setTag("Business_ProtobufRequest")

				// 发送 protobuf 消息转换器
				.setResultHandler(new GetAllBookResponseConverter(callback))

				// 请求任务参数
				.setUrl("http://api.reader.example/novel/book")
				.setRequestBody(request)

				// 请求执行器
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))

				// 这里就执行发送请求
				.send();
	}
}
