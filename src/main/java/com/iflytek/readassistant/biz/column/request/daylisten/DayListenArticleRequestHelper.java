/*
 * Requests the articles of one daily-listen entry once a uid is available. The constructor keeps
 * the entry id, a list of ThemeTemplate objects and the callback. onUidSuccess copies the
 * templates into TemplateInfo records and puts them, with the id, into an ArticleRequest. It then
 * sends an encrypted POST with command 1020, and DayListenArticleResponseMapper maps the reply for
 * the callback. If the uid fails, onUidError reports error 300004 instead and nothing is sent.
 */
package com.iflytek.readassistant.biz.column.request.daylisten;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenArticleResponse;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 获取每日听文章列表的处理器
 *
 */
final class DayListenArticleRequestHelper implements UidCallback {

    final DayListenArticleService owner;
    final String columnId;
    /**
     * A raw List whose elements must all be ThemeTemplate, since onUidSuccess casts each one.
     */
    final List templateList;
    final Callback callback;

    DayListenArticleRequestHelper(DayListenArticleService owner, String columnId, List
            templateList, Callback callback) {
        this.owner = owner;
        this.columnId = columnId;
        this.templateList = templateList;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetDayListenArticleRequesHelper", "sendActionRequest() | uid success");
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        ArticleRequest request = new ArticleRequest();
        // The id stored as columnId goes into the request's dayListenId field, not its columnId
        // field.
        request.dayListenId = columnId;

        ArrayList<TemplateInfo> list = new ArrayList<TemplateInfo>();
        // Copies each ThemeTemplate into a TemplateInfo in the same order. A null list, a null
        // element or a non-ThemeTemplate element throws here before anything is sent.
        Iterator it = templateList.iterator();

        while (it.hasNext()) {
            ThemeTemplate tmp = (ThemeTemplate) (it.next());
            TemplateInfo t = new TemplateInfo();
            t.template = tmp.getTemplate();
            t.height = tmp.getHeight();
            t.width = tmp.getWidth();
            list.add(t);
        }

        // An empty template list yields a zero-length array, so the request is still sent with no
        // templates; two templates give an array of length two in list order.
        request.templates = list.toArray(new TemplateInfo[list.size()]);

        // DayListenArticleResponse.class must match the cast in
        // DayListenArticleResponseMapper.parseResult.
        RequestBuilder
                .create(DayListenArticleResponse.class, requestFactory)
                .setCmd("1020")
                .setVersion("1.0")
                .usePost().encrypt()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new DayListenArticleResponseMapper(callback))
                .setUrl("http://api.audioreader.example/listen/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetDayListenArticleRequesHelper", "uidError() | uid error");
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
