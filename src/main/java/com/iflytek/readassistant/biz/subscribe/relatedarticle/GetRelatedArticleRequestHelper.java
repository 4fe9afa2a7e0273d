/*
 * Builds and posts the related-article request once a uid is available, as a UidCallback. The
 * constructor stores the article id, card templates and result callback, and the uid callbacks
 * read them back. On success, onUidSuccess packs the id and one TemplateInfo per template into an
 * ArticleRequest. It posts that as a protobuf request whose ListResponse is parsed by
 * RelatedArticleRequestCallback and passed to the stored callback. On uid failure the callback
 * gets an error and no request goes out.
 */
package com.iflytek.readassistant.biz.subscribe.relatedarticle;

import com.iflytek.readassistant.biz.upload.protobuf.ProtobufRequestFactory;
import com.iflytek.readassistant.biz.data.uid.UidCallback;
import com.iflytek.readassistant.dependency.base.device.ConfigManager;
import com.iflytek.readassistant.dependency.base.utils.ErrorNotifier;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.TemplateInfo;
import com.iflytek.readassistant.dependency.generated.proto.ListResponse;
import com.iflytek.readassistant.route.model.entity.ThemeTemplate;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.http.request.RequestBuilder;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取相关新闻的请求工具类
 */
final class GetRelatedArticleRequestHelper implements UidCallback {
    /**
     * templateList is a raw List, so this assignment is unchecked: every element must be a
     * ThemeTemplate, or the loop below throws ClassCastException before anything is sent.
     */
    @Override
    public final void onUidSuccess() {
        Logger.d("GetRelatedArticleRequestHelper", "sendActionRequest() | uid success");
        String mArticleId = this.articleId;
        List<ThemeTemplate> mCardTemplates = this.templateList;
        Callback callback = this.callback;

        ArticleRequest request = new ArticleRequest();
        request.articleId = mArticleId;
        List<TemplateInfo> templates = new ArrayList<>();
        // Copies each ThemeTemplate into a TemplateInfo in list order. An empty template list
        // sends an empty array. A null list throws before anything is sent.
        for (ThemeTemplate template : mCardTemplates) {
            TemplateInfo cardTemplate = new TemplateInfo();
            cardTemplate.template = template.getTemplate();
            cardTemplate.height = template.getHeight();
            cardTemplate.width = template.getWidth();
            templates.add(cardTemplate);
        }
        // The request body carries an array, so the list is copied into one sized exactly to the
        // number of templates.
        request.templates = templates.toArray(new TemplateInfo[templates.size()]);
        // 创建请求对象
        ProtobufRequestFactory factory = new ProtobufRequestFactory();
        // RelatedArticleRequestCallback turns the ListResponse into a CardsResult before it
        // reaches the caller's callback, and the common params are built from the same factory
        // passed to create.
        RequestBuilder.create(ListResponse.class, factory)
                .setCmd("1027")
                .setVersion("1.0")
                .usePost()
                .attachUid()
                .setTag("Business_ProtobufRequest")
                .setResultHandler(new RelatedArticleRequestCallback(callback))
                .setUrl("http://api.service.example/kting/article")
                .setRequestBody(request)
                .setCommonParams(ConfigManager.getInstance().buildParams(factory))
                .send();
    }

    @Override
    public final void onUidError() {
        Logger.d("GetRelatedArticleRequestHelper", "uidError() | uid error");
        // Reports the failure with a fixed code, an empty message and -1, so the caller still
        // hears back although no request is made.
        ErrorNotifier.notifyError(callback, "300004", "", -1);
    }

    /** 文章id */
    final String articleId;
    /** 推卡模版 */
    final List templateList;
    /** 回调 */
    final Callback callback;
    final RelatedArticleRequestManager source;

    /**
     * Only stores its arguments; nothing is sent until one of the uid callbacks runs.
     */
    GetRelatedArticleRequestHelper(RelatedArticleRequestManager source,
                                 String articleId,
                                 List cardTemplates,
                                 Callback callback) {
        this.source = source;
        this.articleId = articleId;
        this.templateList = cardTemplates;
        this.callback = callback;
    }
}
