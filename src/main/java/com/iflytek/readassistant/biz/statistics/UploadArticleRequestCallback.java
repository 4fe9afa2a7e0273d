/*
 * Uploads one user article once a uid is available, acting as the callback the uid step invokes.
 * On success, the article's non-empty fields are copied into a protobuf ArticleRequest and posted
 * encrypted as command "2008", with the response passed to ResponseMapper. On uid failure, error
 * "300004" is reported through ErrorNotifier with the stored callback.
 */
package com.iflytek.readassistant.biz.statistics;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

final class UploadArticleRequestCallback implements UidCallback {
	private static final String TAG = "UploadUserArticleRequestHelper";

	final UploadUserArticleRequestHelper helper;
	final ArticleInfo article;
	final Callback callback;

	UploadArticleRequestCallback(UploadUserArticleRequestHelper helper,
								 ArticleInfo article) {
		this.helper = helper;
		this.article = article;
		this.callback = null;
	}
	
	@Override
	public final void onUidSuccess() {
		Logger.d(TAG, "sendActionRequest() | uid success");
		this.sendActionRequest();
	}
	
	@Override
	public final void onUidError() {
		Logger.d(TAG, "uidError() | uid error");
		ErrorNotifier.notifyError(callback, "300004", "", -1L);
	}
	
	private void sendActionRequest() {
		final ArticleInfo articleInfo = this.article;
		final Callback callback = this.callback;

		ArticleRequest articleRequest = getSendRequest(articleInfo);
		ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();

		// The common params are built from the same requestFactory that encodes the body, keeping
		// both in one request format.
		RequestBuilder
					.create(ArticleResponse.class, requestFactory)
					.setCmd("2008")
					.setVersion("1.0").usePost().encrypt()
					.setTag("Business_ProtobufRequest")
					.setResultHandler(new ResponseMapper(callback))
					.setUrl("http://api.host.example/app/user")
					.setRequestBody(articleRequest)
					.setCommonParams(ConfigManager.getInstance().buildParams(requestFactory)).send();
	}

	private static ArticleRequest getSendRequest(ArticleInfo articleInfo) {
		ArticleRequest articleRequest = new ArticleRequest();
		ArticleInfoMessage articleMessage = new ArticleInfoMessage();
		
		// A null article gives a request with neither reqArticle nor type set.
		if (articleInfo == null) {
			return articleRequest;
		}
		
		String articleId = articleInfo.getArticleId();
		// Empty strings are skipped, so those message fields keep their defaults.
		if (!StringUtils.isEmpty(articleId)) {
			articleMessage.articleId = articleId;
		}
		String title = articleInfo.getTitle();
		if (!StringUtils.isEmpty(title)) {
			articleMessage.title = title;
		}
		String content = articleInfo.getContent();
		if (!StringUtils.isEmpty(content)) {
			articleMessage.content = content;
		}
		String contentUrl = articleInfo.getContentUrl();
		if (!StringUtils.isEmpty(contentUrl)) {
			articleMessage.contentUrl = contentUrl;
		}
		
		articleRequest.reqArticle = articleMessage;
		// Type "1" when a content url is present, otherwise "3", e.g. an article with text but no
		// url gets "3".
		articleRequest.type = StringUtils.isEmpty(contentUrl) ? "3" : "1";
		
		return articleRequest;
	}

}
