/*
 * Bridges page-script events to the BrowserActivity it was built with. When the page is ready,
 * document content is injected into the activity's web view. An image click puts the article's
 * image list and the clicked index into the shared ThumbDataHolder, then starts
 * ThumbPreviewActivity with no extras.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbDataHolder;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbPreviewActivity;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 详情页对js事件的处理：页面就绪时注入文档内容，点击图片时打开图集
 */
final class JsCallbackImpl implements JsCallback {
    final BrowserActivity activity;

    JsCallbackImpl(BrowserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageReady() {
        // The web view may be null; injection is then skipped silently.
        if (activity.webView != null) {
            BrowserActivity.injectContentToWebView(activity, activity.webView);
        }
    }

    @Override
    public void onImageClick(int index) {
        // A missing browserData is treated the same as having no images.
        List<ArticleImageInfo> images = activity.browserData == null ? null : activity.browserData.getArticleImages();
        Logger.d("JsCallbackImpl", "onImageClick()| index= " + index);
        // With a null or empty image list the click is ignored and no preview opens.
        if (CollectionUtils.isEmpty(images)) {
            return;
        }
        // The holder is filled before the launch, and the index is passed on unchecked.
        ThumbDataHolder.getInstance().setData(images, index);
        ActivityLauncher.startActivity(activity, ThumbPreviewActivity.class, null);
    }
}
