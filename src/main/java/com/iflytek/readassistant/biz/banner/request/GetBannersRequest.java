/*
 * Sends the banner request for one channel once the user ID lookup, which this class answers as a
 * UidCallback, has finished. On success it copies the theme templates into protobuf TemplateInfo
 * entries and builds an ArticleRequest with the channel ID. It sends that as command 1016, version
 * 1.0, with a BannersResponseConverter wrapping the callback. On failure the same callback gets
 * error code 300004.
 */
package com.iflytek.readassistant.biz.banner.request;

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

final class GetBannersRequest implements UidCallback {

    private final GetBannersRequestHelper owner;

    private final long channelId;

    /**
     * The list is read only inside onUidSuccess, so its contents at that moment are what gets
     * sent.
     */
    private final List<ThemeTemplate> bannerInfos;

    private final Callback callback;

    GetBannersRequest(GetBannersRequestHelper owner, long channelId,
            List<ThemeTemplate> bannerInfos, Callback callback) {
        super();
        this.owner = owner;
        this.channelId = channelId;
        this.bannerInfos = bannerInfos;
        this.callback = callback;
    }

    @Override
    public final void onUidSuccess() {
        Logger.debug("GetBannersRequestHelper", "sendActionRequest() "
                + "| uid success");
        ArticleRequest request = new ArticleRequest();
        List<TemplateInfo> templateList = new ArrayList<>();
        // Each ThemeTemplate becomes one TemplateInfo in list order. An empty list sends an
        // empty template array, and a null list throws here.
        for (ThemeTemplate themeTemplate : bannerInfos) {
            TemplateInfo articleTemplate = new TemplateInfo();
            articleTemplate.template = themeTemplate.getTemplate();
            articleTemplate.height = themeTemplate.getHeight();
            articleTemplate.width = themeTemplate.getWidth();
            templateList.add(articleTemplate);
        }
        // The array is sized to the list, so zero templates gives an empty array rather than null.
        request.templates = templateList.toArray(new TemplateInfo[templateList.size()]);
        request.channelId = channelId;
        ProtobufRequestFactory requestFactory = new ProtobufRequestFactory();
        // The response is parsed as ArticleResponse and mapped to BannerInfo by
        // BannersResponseConverter, which was built with this request's callback.
        RequestBuilder.create(ArticleResponse.class, requestFactory)
                .setCmd("1016")
                .setVersion("1.0")
                .withDefaultHeaders()
                .withDefaultTimeout()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new BannersResponseConverter(callback))
                .setUrl("http://api.reader.example/kting/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(requestFactory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.debug("GetBannersRequestHelper", "uidError() "
                + "| uid error");
        // Reports code 300004 with an empty message and -1 to the same callback the success path
        // hands to the converter.
        ErrorNotifier.notifyError(callback, "300004", "", -1L);
    }
}
