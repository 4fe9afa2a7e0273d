package com.iflytek.readassistant.biz.news.request;

import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds and sends the article list request once a user id is available. The constructor captures
 * the owning helper's channel id, action, templates and callback. onUidSuccess turns each
 * ThemeTemplate into a TemplateInfo and fills an ArticleRequest with the templates, channel id and
 * action. It sends that request as a protobuf request whose response NewsResponseConverter turns
 * into a result for the stored callback, while onUidError reports an error code to the same
 * callback.
 */
final class NewsRequestUidCallback implements UidCallback {

    /**
     * 请求渠道id
     */
    final long channelId;

    /**
     * 请求动作
     */
    final String action;

    /**
     * 请求模板列表
     */
    final List templates;

    /**
     * 结果回调
     */
    final Callback callback;

    final NewsRequestHelper owner;

    /**
     * The templates list must be non-null and hold only ThemeTemplate items. The loop in
     * onUidSuccess throws on a null list or on any other element type.
     */
    NewsRequestUidCallback(NewsRequestHelper owner, long channelId, String action, List templates, Callback callback) {
        this.owner = owner;
        this.channelId = channelId;
        this.action = action;
        this.templates = templates;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.d("GetUserNewsRequestHelper",
                "sendActionRequest() | uid success");
        /**
         * 请求服务器获取内容
         */
        {
            long channelId = this.channelId;
            String action = this.action;
            // The raw list is assigned to a typed one without a check, so an element's type is
            // only checked when the loop reads that element.
            List<ThemeTemplate> templates = this.templates;
            Callback callback = this.callback;

            /*拼装模板数据*/
            ArticleRequest request = new ArticleRequest();

            List<TemplateInfo> list = new ArrayList<TemplateInfo>();
            for (ThemeTemplate aitem : templates) {
                TemplateInfo item = new TemplateInfo();
                item.template = aitem.getTemplate();
                item.height = aitem.getHeight();
                item.width = aitem.getWidth();

                list.add(item);
            }

            // The array has exactly as many slots as converted templates, so three templates give
            // an array of three and an empty list gives an empty array.
            TemplateInfo[] ts = list.toArray(new TemplateInfo[list.size()]);
            request.templates = ts;

            request.channelId = channelId;
            request.action = action;

            // 创建protobuf请求对象
            Class<ArticleResponse> outputClazz = ArticleResponse.class;
            // The same factory instance is passed to the builder and to ConfigManager, so the
            // request and its common parameters come from one factory.
            ProtobufRequestFactory protobufRequestFactory = new ProtobufRequestFactory();
            // 拼装request实体，并且拼装基础参数
            RequestBuilder.create(outputClazz, protobufRequestFactory).setCmd("1026")
                    .setVersion("1.0").addCommonParams().withDefaultHeaders().setTag("Business_ProtobufRequest")
                    .setResultHandler(new NewsResponseConverter(callback))
                    // 设置host
                    .setUrl("http://api.example/kting/article")
                    // 接口协议内容
                    .setRequestBody(request)
                    .setCommonParams(ConfigManager.getInstance().buildParams(protobufRequestFactory)).send();
        }
    }

    @Override
    public final void onUidError() {
        Logger.d("GetUserNewsRequestHelper",
                "uidError() | uid error");
        // The failure goes to the callback a successful request would reach, with a fixed code, an
        // empty message and -1 as the last argument.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }

}
