/*
 * Request task for one batch of a book's chapters. After a user id is ready, onUidSuccess sends a
 * protobuf request with command "9005" carrying the book id, source id, starting sort value and a
 * batch size of 50. GetBookChapterResponseConverter parses the reply for the callback. If the id
 * cannot be obtained, onUidError reports an error to the callback instead.
 */
package com.iflytek.readassistant.biz.novel.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.entity.BookChapterResponse;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 获取书籍章节的请求任务
 */
final class GetBookChapterRequestHelper implements UidCallback {

	final BookRequestManager owner;

	// 书籍id
	final String bookId;

	// 资源id
	final String sourceId;

	// 起始偏移
	final long sort;

	// 获取章节数量
	final int count = 50;

	// 请求回调
	final Callback callback;

	/**
	 * All request parameters are fixed here; the object only sends them later from onUidSuccess.
	 */
	GetBookChapterRequestHelper(BookRequestManager owner, String bookId, String sourceId, long sort, Callback callback) {
		this.owner = owner;
		this.bookId = bookId;
		this.sourceId = sourceId;
		this.sort = sort;
		this.callback = callback;
	}

	@Override
	public void onUidSuccess() {
		Logger.debug("GetBookChapterRequestHelper", "sendActionRequest() | uid success");
		sendGetBookChapterRequest(bookId, sourceId, sort, count, callback);
	}

	@Override
	public void onUidError() {
		Logger.debug("GetBookChapterRequestHelper", "uidError() | uid error");
		// Same failure path as the other book requests: code "300004", an empty message and -1 go
		// to the callback, and nothing is sent.
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}

	/**
	 * 发送获取章节请求
	 * @param bookId	书籍id
	 * @param sourceId	资源id
	 * @param sort		偏移量
	 * @param count		获取数量
	 * @param callback	反馈给上层的回调
     */
	private static void sendGetBookChapterRequest(String bookId, String sourceId, long sort, int count, Callback callback) {
		// 1、构造 protobuf 请求对象
		ArticleRequest request = new ArticleRequest();
		request.bookId = bookId;
		request.sourceId = sourceId;

		// sort marks where the batch starts, and count caps it at 50 chapters.
		request.sort = sort;
		request.count = count;

		Class<BookChapterResponse> response = BookChapterResponse.class;
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
		// The URL matches the other book requests; only the command and the request body differ.
		RequestBuilder.create(response, requestFactory)

				// header 字段
				.setCmd("9005") // 小说书籍协议号
				.setVersion("1.0")  // protcal version

				// common 字段
				.addCommonParams()

				// aep 字段
				.addAepParams()

				// session 字段
				.setTag("Business_ProtobufRequest")

				// 发送 protobuf 消息转换器
				.setResultHandler(new GetBookChapterResponseConverter(callback))

				// 请求任务参数
				.setUrl("http://api.reader.example/novel/book")
				.setRequestBody(request)

				// 请求执行器
				.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))

				// 这里就执行发送请求
				.send();
	}
}
