/*
 * Accumulates one ProtoRequest, its base and its ArticleRequest parameter, and hands it on either
 * as a readable log line or as protobuf nano bytes. Setters write into the single shared message
 * and return this, so calls can be chained and a later call replaces an earlier value. A base must
 * be set before toLogString, which reads its fields directly; the parameter may be absent.
 */
package com.iflytek.readassistant.biz.upload.protobuf;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BaseRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoRequest;
import com.iflytek.ys.core.http.request.RequestBuilder;

import java.util.Arrays;

/**
 * Protobuf协议的请求构建类
 * 
 * 
 */
public final class ProtobufRequestBuilder implements RequestBuilder {
	/**
	 * Created once per builder and never replaced; every setter writes into it and both output
	 * methods read it.
	 */
	private ProtoRequest request = new ProtoRequest();

	@Override
	public final RequestBuilder setBaseObject(Object base) {
		// The untyped setter casts and delegates, so any non-null object that is not a BaseRequest
		// throws ClassCastException here.
		return setBase((BaseRequest) base);
	}

	public final RequestBuilder<BaseRequest, ArticleRequest> setBase(BaseRequest base) {
		this.request.base = base;
		return this;
	}

	@Override
	public final RequestBuilder setParamObject(Object param) {
		// Likewise, any non-null argument that is not an ArticleRequest fails at this cast.
		return setParam((ArticleRequest) param);
	}

	/**
	 * Passing null clears the parameter, which toLogString then shows as null.
	 */
	public final RequestBuilder<BaseRequest, ArticleRequest> setParam(ArticleRequest param) {
		this.request.param = param;
		return this;
	}

	@Override
	public final String toLogString() {
		StringBuilder sb = new StringBuilder();
		// Used without a null check, so a builder with no base throws NullPointerException at the
		// first field read below.
		BaseRequest base = request.base;
		sb.append("baseRequest : ");
		sb.append("uid = " + base.uid);
		sb.append(" userid = " + base.userId);
		sb.append(" imei = " + base.imei);
		sb.append(" imsi = " + base.imsi);
		sb.append(" ap = " + base.ap);
		sb.append(" androidid = " + base.androidId);
		sb.append(" appid = " + base.appid);
		sb.append(" cellid = " + base.cellId);
		sb.append(" df = " + base.df);
		sb.append(" ua = " + base.ua);
		sb.append(" osid = " + base.osid);
		sb.append(" mac = " + base.mac);
		sb.append(" clientVer = " + base.clientVer);
		// The newline splits the log into a base line and a parameter line.
		sb.append("\n");
		ArticleRequest customParam = request.param;
		sb.append("customParam : ");
		if (customParam == null) {
			sb.append(" null ");
		} else {
			sb.append(" type = " + customParam.type);
			sb.append(" action = " + customParam.action);
			sb.append(" time = " + customParam.time);
			sb.append(" count = " + customParam.count);
			if (customParam.articleIds != null) {
				// Arrays.asList gives a readable list, where printing the array directly would
				// show only its type and identity hash; a null array is written as [] and so looks
				// the same as an empty one.
				sb.append(" articleIds = " + Arrays.asList(customParam.articleIds));
			} else {
				sb.append(" articleIds = " + "[]");
			}
			sb.append(" articleId = " + customParam.articleId);
			sb.append(" reqArticle = " + customParam.reqArticle);
			sb.append(" userId = " + customParam.userId);
			sb.append(" offset = " + customParam.offset);
			sb.append(" speakerId = " + customParam.speakerId);
			sb.append(" url = " + customParam.url);
			sb.append(" categoryId = " + customParam.categoryId);
			sb.append(" goodsId = " + customParam.goodsId);
			sb.append(" source = " + customParam.source);
			sb.append(" orderId = " + customParam.orderId);
			sb.append(" priceId = " + customParam.priceId);
			sb.append(" userName = " + customParam.userName);
			sb.append(" status = " + customParam.status);
			sb.append(" keyword = " + customParam.keyword);
			sb.append(" content = " + customParam.content);
			sb.append(" subId = " + customParam.subId);
			if (customParam.templates != null) {
				// The templates array follows the same null-as-empty rule.
				sb.append(" templates = " + Arrays.asList(customParam.templates));
			} else {
				sb.append(" templates = " + "[]");
			}
			sb.append(" subName = " + customParam.subName);
			sb.append(" subCategoryId = " + customParam.subCategoryId);
			if (customParam.subIds != null) {
				sb.append(" subIds = " + Arrays.asList(customParam.subIds));
			} else {
				sb.append(" subIds = " + "[]");
			}
			sb.append(" dayListenId = " + customParam.dayListenId);
			sb.append(" columnId = " + customParam.columnId);
			sb.append(" folderSid = " + customParam.folderSid);
			if (customParam.folderItemSids != null) {
				sb.append(" folderItemSids = " + Arrays.asList(customParam.folderItemSids));
			} else {
				sb.append(" folderItemSids = " + "[]");
			}
			if (customParam.reqFolders != null) {
				sb.append(" reqFolders = " + Arrays.asList(customParam.reqFolders));
			} else {
				sb.append(" reqFolders = " + "[]");
			}
			if (customParam.reqFolderItems != null) {
				sb.append(" reqFolderItems = " + Arrays.asList(customParam.reqFolderItems));
			} else {
				sb.append(" reqFolderItems = " + "[]");
			}
			if (customParam.userActions != null) {
				sb.append(" userActions = " + Arrays.asList(customParam.userActions));
			} else {
				sb.append(" userActions = " + "[]");
			}
			sb.append(" dayListenId = " + customParam.dayListenId);
			if (customParam.reqBook != null) {
				// The reqBook field is logged under the plural label reqBooks.
				sb.append(" reqBooks = " + Arrays.asList(customParam.reqBook));
			} else {
				sb.append(" reqBooks = " + "[]");
			}
			sb.append(" bookId = " + customParam.bookId);
			if (customParam.reqListenItems != null) {
				sb.append(" reqListenItems = " + Arrays.asList(customParam.reqListenItems));
			} else {
				sb.append(" reqListenItems = " + "[]");
			}
			if (customParam.reqListenCategorys != null) {
				sb.append(" reqListenCategorys = " + Arrays.asList(customParam.reqListenCategorys));
			} else {
				sb.append(" reqListenCategorys = " + "[]");
			}
			if (customParam.reqListenRelations != null) {
				sb.append(" reqListenRelations = " + Arrays.asList(customParam.reqListenRelations));
			} else {
				sb.append(" reqListenRelations = " + "[]");
			}
			sb.append(" traceId = " + customParam.traceId);
			sb.append(" index = " + customParam.index);
			sb.append(" isFirst = " + customParam.isFirst);
			sb.append(" isid = " + customParam.isid);
		}
		// Every field is concatenated in full, including content, so the string grows with the
		// request payload.
		return sb.toString();
	}

	@Override
	public final byte[] toByteArray() {
		// Serialises whatever base and parameter are set at the moment of the call; nano encoding
		// skips null message fields.
		return MessageNano.toByteArray(request);
	}
}
