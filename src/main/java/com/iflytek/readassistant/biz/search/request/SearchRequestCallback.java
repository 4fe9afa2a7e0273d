/*
 * Wraps a caller's callback for one search request. On either outcome it updates the counters kept
 * on the shared SearchRequestHelper, records an FT08004 event with the keyword, type, trace id,
 * page id and counters, and then forwards the outcome. The event is always recorded before the
 * caller's callback runs.
 */
package com.iflytek.readassistant.biz.search.request;

import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.route.model.entity.CardsResult;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 一次搜索请求的结果：记下本次会话的请求数和返回了结果的页数，上报一次搜索结果事件，再交给调用者的回调
 */
final class SearchRequestCallback implements Callback<CardsResult> {
    private static final String TAG = "SearchRequestCallback";

    private final SearchRequestHelper helper;
    private final String traceId;
    private final String requestType;
    private final Callback<CardsResult> callback;
    private final String keyWord;
    private final String pageId;

    SearchRequestCallback(SearchRequestHelper helper, String traceId, String requestType,
                          Callback<CardsResult> callback, String keyWord, String pageId) {
        this.helper = helper;
        this.traceId = traceId;
        this.requestType = requestType;
        this.callback = callback;
        this.keyWord = keyWord;
        this.pageId = pageId;
    }

    @Override
    public void onResult(CardsResult result, long requestId) {
        // requestCount counts every reply, success or error, across the helper's session.
        helper.requestCount++;
        int count = result == null || result.getCards() == null ? 0 : result.getCards().size();
        if (count > 0) {
            // Only pages that returned cards count; the event's d_page is the value after this
            // step, so the first non-empty page reports "1".
            helper.pageCount++;
        }
        Logger.debug(TAG, "onResult()| type= " + requestType + " count= " + count + " traceId= " + traceId);
        // Success is recorded with code "000000" and the number of cards, which is 0 when the
        // result or its card list is null.
        record("000000", count);
        if (callback != null) {
            callback.onResult(result, requestId);
        }
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        helper.requestCount++;
        Logger.debug(TAG, "onError()| type= " + requestType + " errorCode= " + errorCode + " traceId= " + traceId);
        // Errors report the server's error code with count 0 and leave pageCount unchanged.
        record(errorCode, 0);
        if (callback != null) {
            callback.onError(errorCode, errorDesc, requestId);
        }
    }

    private void record(String code, int count) {
        DataStatisticsHelper.recordOpEventBuilder("FT08004", DripEventBuilder.create()
                .put("d_searchwords", keyWord)
                .put("d_type", requestType)
                .put("d_isid", helper.isid)
                .put("d_traceid", traceId)
                .put("d_entrypage", pageId)
                .put("d_page", String.valueOf(helper.pageCount))
                .put("d_count", String.valueOf(count))
                .put("d_code", code));
    }
}
