/*
 * Collects detail-page settings in one BrowserData through chained setters. Each setter writes one
 * field and returns the builder. build then stamps the data type and wraps the whole object in an
 * Intent for BrowserActivity. Setters that touch the same field overwrite each other in call
 * order, so calling setArticleInfo after setTitle replaces the title with the one from the article
 * info.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.content.Intent;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;

/**
 * 生成打开详情页（BrowserActivity）的Intent：各设置写入BrowserData，build时放入EXTRA_BROWSER_DATA
 */
public final class DetailPageIntentBuilder {
    /**
     * Each builder owns exactly one BrowserData; every setter and build write to this same
     * instance.
     */
    private final BrowserData data = BrowserData.create();

    /**
     * Private, so builders come only from create().
     */
    private DetailPageIntentBuilder() {
    }

    public static DetailPageIntentBuilder create() {
        return new DetailPageIntentBuilder();
    }

    public DetailPageIntentBuilder setArticleId(String articleId) {
        data.setArticleId(articleId);
        return this;
    }

    /**
     * 从运营活动打开
     */
    public DetailPageIntentBuilder setFromActivity() {
        data.setPageSource(PageSourceType.ACTIVITY_URL);
        return this;
    }

    public DetailPageIntentBuilder setTitle(String title) {
        data.setTitle(title);
        return this;
    }

    public DetailPageIntentBuilder setUrl(String url) {
        data.setUrl(url);
        return this;
    }

    public DetailPageIntentBuilder setContent(String content) {
        data.setContent(content);
        return this;
    }

    public DetailPageIntentBuilder setSourceType(ArticleSourceType sourceType) {
        data.setSourceType(sourceType);
        return this;
    }

    public DetailPageIntentBuilder setShareFlag(DetailPageFlag flag) {
        data.setShareFlag(flag);
        return this;
    }

    /**
     * 加入听单按钮
     */
    public DetailPageIntentBuilder setCollectFlag(DetailPageFlag flag) {
        // The collect flag is stored as the data's add flag, which drives the add-to-list button.
        data.setAddFlag(flag);
        return this;
    }

    /**
     * 播放按钮
     */
    public DetailPageIntentBuilder setBroadcastFlag(DetailPageFlag flag) {
        // The broadcast flag is stored as the data's play flag.
        data.setPlayFlag(flag);
        return this;
    }

    public DetailPageIntentBuilder setMoreFlag(DetailPageFlag flag) {
        data.setMoreFlag(flag);
        return this;
    }

    /**
     * 文章信息：有时取其id、标题和配图
     */
    public DetailPageIntentBuilder setArticleInfo(ArticleInfo articleInfo) {
        // A null article info leaves the data as it was. Otherwise id, title, image URL and images
        // are all overwritten, even with null values taken from the info.
        if (articleInfo != null) {
            data.setArticleId(articleInfo.getArticleId()).setTitle(articleInfo.getTitle())
                    .setImageUrl(articleInfo.getImageUrl()).setImages(articleInfo.getImages());
        }
        return this;
    }

    /**
     * @param dataType 打开的内容类型
     */
    public Intent build(DataType dataType) {
        // The data type is written last, so the argument to build always wins over anything set
        // earlier.
        data.setDataType(dataType);
        // The intent is built on the application context rather than an activity, so any task
        // flags are left to whoever starts it.
        Intent intent = new Intent(ReadAssistantApp.getAppContext(), BrowserActivity.class);
        // The whole BrowserData travels under this one extra key.
        intent.putExtra("EXTRA_BROWSER_DATA", data);
        return intent;
    }
}
