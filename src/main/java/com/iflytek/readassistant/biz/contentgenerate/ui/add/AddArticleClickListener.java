/*
 * Handles clicks on the add-article screen by view id. The copy-read part opens a help page in the
 * in-app browser, the edit part opens ArticleEditActivity, and the photo button starts OCR capture
 * after a quota check. Each branch first records its own operation statistics event.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.dependency.permission.CameraPermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;

/**
 * 添加文章点击事件
 */
final class AddArticleClickListener implements View.OnClickListener {

    final AddArticleActivity activity;

    AddArticleClickListener(AddArticleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            /*-----------复制朗读部分的点击事件-----------*/
            case R.id.add_article_copy_read_part:
                // 打开复制朗读说明页
                DataStatisticsHelper.recordOpEvent("FT01056");
                GlobalConfigHelper.getInstance();
                // getConfigWithMigration is given the current key copy_read_explain, an older key
                // and a built-in help address as the final fallback.
                String url = GlobalConfigHelper.getConfigWithMigration("copy_read_explain", "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL", "http://help.example/CPLDHelp/index.html");
                ActivityLauncher.startBrowser(activity, BrowserData.create().setTitle(
                        "复制朗读").hideMoreButton().setUrl(url));
                break;

            /*-----------编辑部分的点击事件-----------*/
            case R.id.add_article_edit_part:
                // 进入自编文本界面
                DataStatisticsHelper.recordOpEvent("FT01071");
                // No extras are passed, so ArticleEditActivity finds no document item and opens in
                // blank text-entry mode.
                ActivityLauncher.startActivity(activity, ArticleEditActivity.class, null);
                break;
            case R.id.add_article_photo_btn:
                // 直接拍照
                DataStatisticsHelper.recordOpEvent("FT01066");
                OcrLimitCountHelper.getInstance();
                // When the OCR quota is used up, only the limit dialog is shown and the permission
                // request is skipped. Otherwise OcrCameraPermissionCallback receives the
                // permission result, holding this listener, whose activity field refers to the
                // screen.
                if (!OcrLimitCountHelper.canUseOcr()) {
                    AddArticleActivity.showOcrLimitCountDialog(activity);
                    break;
                }
                CameraPermissionHelper.requestCameraPermission(activity, new OcrCameraPermissionCallback(this));
                break;
            default:
                break;
        }
    }

}
