/*
 * Handles clicks for every control on the add-article screen, choosing a branch by view id. Each
 * branch records a statistics event and then does one of these: opens another screen, hides and
 * permanently dismisses the user-guide banner, saves the typed text for playback, or asks for a
 * permission whose callback continues the flow. It reads the fragment's package-visible
 * userGuideView and editContent fields, so the fragment must have run setupContent before any
 * click arrives.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.globalconfig.GlobalConfigHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.UserGuideActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.ocr.OcrLimitCountHelper;
import com.iflytek.readassistant.dependency.dialog.SingleButtonDialogBuilder;
import com.iflytek.readassistant.dependency.base.utils.IdGenerator;
import com.iflytek.readassistant.dependency.permission.CameraPermissionHelper;
import com.iflytek.readassistant.dependency.permission.ReadStoragePermissionHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.search.SearchRouteService;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.common.StringUtils;

final class AddArticleClickListener implements View.OnClickListener {
    final AddArticleFragment fragment;

    AddArticleClickListener(AddArticleFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            // 打开新手指导详情页
            case R.id.add_article_user_guide_part:
                DataStatisticsHelper.recordOpEvent("FT01073");
                ActivityLauncher.startActivity(fragment.getContext(), UserGuideActivity.class, null);

                // 点击指导后，页面提示不再显示
                fragment.userGuideView.setVisibility(View.GONE);
                // Storing false under "KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE" makes the dismissal
                // last; hiding the view alone affects only this screen. Tapping the guide and
                // tapping its close button both do this.
                SettingsManager.getSettings("FLYSETTING")
                        .putBoolean("KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", false);
                break;
            // 关闭新手指导
            case R.id.add_article_user_guide_close_btn:
                DataStatisticsHelper.recordOpEvent("FT01074");
                fragment.userGuideView.setVisibility(View.GONE);
                SettingsManager.getSettings("FLYSETTING")
                        .putBoolean("KEY_SHOW_ADD_ARTICLE_PAGE_USER_GUIDE", false);
                break;
            // 打开文本编辑页
            case R.id.add_article_edit_content:
                DataStatisticsHelper.recordOpEvent("FT01071");
                // The current text of editContent is passed as "EXTRA_ARTICLE_EDIT_HINT", so the
                // editor opens with what the screen shows.
                Bundle bundle = new Bundle();
                bundle.putString("EXTRA_ARTICLE_EDIT_HINT", fragment.editContent.getText()
                        .toString());
                ActivityLauncher.startActivity(fragment.getContext(), ArticleEditActivity.class,
                        bundle);
                break;
            // 文本编辑，开始播放
            case R.id.add_article_edit_play_btn:
                DataStatisticsHelper.recordOpEvent("FT01070");
                String articleContent = fragment.editContent.getText().toString();
                // Empty text does nothing. Otherwise IdGenerator derives the id from the text, and
                // the article is saved through DocumentHandler with play mode playBackground and
                // source type user_edit.
                if (!StringUtils.isEmpty(articleContent)) {
                    String articleId = IdGenerator.generateId(articleContent);
                    Article article = ArticleConverter.toArticle(articleId, articleContent,
                            0.0);
                    DocumentHandler.getInstance().saveArticleDocument(article,
                            PlayMode.playBackground, ArticleSourceType.user_edit, true, false, true,
                            null);
                }
                break;
            // 打开复制朗读设置页面
            case R.id.add_article_copy_read_set_btn:
                DataStatisticsHelper.recordOpEvent("FT10012");
                ActivityLauncher.startActivity(fragment.getContext(), CopyReadSettingActivity.class,
                        null);
                break;
            // 打开复制朗读说明详情页
            case R.id.add_article_copy_read_more_btn:
                DataStatisticsHelper.recordOpEvent("FT10013");
                // The help-page address comes from global config and opens in the in-app browser,
                // titled "复制朗读", with sharing turned off.
                String url = GlobalConfigHelper.getInstance().getConfigWithMigration(
                        "copy_read_explain",
                        "GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                        "http://s1.content.example/CPLDHelp/index.html");
                ActivityLauncher.startBrowser(fragment.getContext(), BrowserData.create()
                        .setTitle("复制朗读").setNoShare().setUrl(url));
                break;
            // 拍照识别
            case R.id.add_article_photo_btn:
                // The camera permission is requested only after canUseOcr passes;
                // CameraPermissionCallback receives this listener and continues the flow from
                // there.
                DataStatisticsHelper.recordOpEvent("FT01066");
                // 先判断是否还有剩余识别次数
                if (!OcrLimitCountHelper.getInstance().canUseOcr()) {
                    // 没有剩余次数，弹出提示框
                    final SingleButtonDialogBuilder commonDialog = new SingleButtonDialogBuilder();
                    // When no OCR uses remain, a single-button dialog is shown and the method
                    // returns without touching the camera. The button's OcrLimitCancelListener
                    // receives both the fragment and the dialog.
                    commonDialog
                            .setMessage(
                                    fragment.getResources().getString(R.string.ocr_limit_count_dialog_hint))
                            .setButton(
                                    fragment.getResources().getString(
                                            R.string.ocr_limit_count_dialog_cancel),
                                    new OcrLimitCancelListener(fragment, commonDialog))
                            .create(fragment.getContext()).show();
                    return;
                }

                // 打开相机、拍照
                CameraPermissionHelper.requestCameraPermission(fragment.getContext(), new CameraPermissionCallback(this));
                break;
            // 从相册选取图片
            case R.id.add_article_album_btn:
                // Choosing from the album first asks for storage read permission.
                // AlbumPermissionCallback then launches the picker, and the picker's result comes
                // back in AddArticleFragment.onActivityResult.
                DataStatisticsHelper.recordOpEvent("FT18004");
                // 打开照片选择页面
                ReadStoragePermissionHelper.requestReadStoragePermission(fragment.getContext(), new AlbumPermissionCallback(this));
                break;
            // 网页输入，进入搜索页面
            case R.id.add_article_web_input_part:
                DataStatisticsHelper.recordOpEvent("FT01072");
                // The search screen is reached through the service that Router returns for
                // SearchRouteService, and is started with no extra data.
                SearchRouteService searchService = (SearchRouteService) Router
                        .getService(SearchRouteService.class);
                // 进入网页搜索页面
                searchService.startSearchWebActivity(fragment.getContext(), null);
                break;
            default:
                break;
        }
    }
}
