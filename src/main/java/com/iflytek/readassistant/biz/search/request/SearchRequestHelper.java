/*
 * Sends one protobuf article-search request per call and returns the id from send(), or -1 after
 * reporting an error to the callback. Input is validated first, then a user id is required. Paging
 * state lives in isid, pageCount and requestCount; a call with offset 0 starts a new session and
 * resets them. The helper passes itself to SearchRequestCallback, which can reach that state. The
 * response is parsed by SearchResultHandler into a CardsResult, which then goes to
 * SearchRequestCallback and the caller.
 */
package com.iflytek.readassistant.biz.search.request;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.search.ui.SearchEntryPage;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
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
import java.util.UUID;

/**
 * 查询远程
 *
 */

public final class SearchRequestHelper {
    private static final String TAG = "SearchRequestHelper";
    // 会话id, 每次关键字查询为一次独立会话
    String isid;
    int pageCount;

    int requestCount;

    public final long sendRequest(String type, String keyWord, int offset, List<ThemeTemplate> styleTemplates, Callback<CardsResult> callback) {
        Logger.debug(TAG, "sendRequest()|type= " + type + " keyWord= " + keyWord + " offset= " + offset + " count= 10");
        // An empty type or keyword, a negative offset or an empty template list fails with code
        // 300006, and nothing is sent.
        if (StringUtils.isEmpty(type) || StringUtils.isEmpty(keyWord) || offset < 0 || CollectionUtils.isEmpty(styleTemplates)) {
            ErrorNotifier.notifyError(callback, "300006", "", -1L);
            return -1L;
        }
        String userId = UserInfoManager.getInstance().getUid();
        // Without a uid, a uid fetch is started and this call fails with 300004; the caller has to
        // search again once the uid exists.
        if (StringUtils.isEmpty(userId)) {
            UserInfoManager.getInstance().requestUid(ReadAssistantApp.getAppContext());
            ErrorNotifier.notifyError(callback, "300004", "", -1L);
            return -1L;
        }
        // Offset 0 marks a new keyword search, e.g. offset 0 makes a new isid, while a following
        // page at offset 10 keeps it.
        if (offset == 0) {
            // 会话id, 每次关键字查询为一次独立会话
            isid = UUID.randomUUID().toString();
            pageCount = 0;
            requestCount = 0;
        }
        // Unlike isid, the trace id is new for every page request.
        String traceId = UUID.randomUUID().toString();
        Logger.debug(TAG, "sendRequest() mIsid = " + isid + ", traceId = " + traceId);
        String pageId = SearchEntryPage.getInstance().getName();
        // Types other than subscribe and novel map to "0". This code goes only to the callback;
        // the request body carries the raw type.
        String requestType = "0";
        if (type.equals(SearchType.subscribe.getValue())) {
            //订阅源
            requestType = "1";
        } else if (type.equals(SearchType.novel.getValue())) {
            //小说
            requestType = "2";
        }
        //构建 ArticleRequest
        ArticleRequest articleRequest = new ArticleRequest();
        //article request 赋值
        articleRequest.keyword = keyWord;
        articleRequest.type = type;
        articleRequest.offset = offset;
        // The page size is fixed at 10, matching the count in the log line above.
        articleRequest.count = 10;
        articleRequest.isid = isid;
        articleRequest.entryPage = pageId;
        articleRequest.traceId = traceId;
        // 请求列表
        List<TemplateInfo> templates = new ArrayList<>();
        // Maps each theme template, in order, to the protobuf TemplateInfo with its template,
        // height and width.
        for (ThemeTemplate style : styleTemplates) {
            TemplateInfo template = new TemplateInfo();
            template.template = style.getTemplate();
            template.height = style.getHeight();
            template.width = style.getWidth();
            templates.add(template);
        }
        // 数组转换
        articleRequest.templates = templates.toArray(new TemplateInfo[templates.size()]);
        //构建 SearchRequestCallback
        SearchRequestCallback searchRequestCallback = new SearchRequestCallback(this, traceId, requestType, callback, keyWord, pageId);
        //构建 ProtobufRequestFactory
        ProtobufRequestFactory factory = new ProtobufRequestFactory();
        // Posts with cmd 1009 version 1.0 as protobuf, and routes the parsed result through
        // SearchResultHandler into searchRequestCallback.
        return RequestBuilder.create(ArticleResponse.class, factory).setCmd("1009").setVersion("1.0")
                .usePost().useProtobuf().setTag("Business_ProtobufRequest")
                .setResultHandler(new SearchResultHandler(searchRequestCallback))
                .setUrl("http://api.app.example/service/article")
                .setRequestBody(articleRequest).setCommonParams(ConfigManager.getInstance().buildParams(factory)).send();
    }
}
