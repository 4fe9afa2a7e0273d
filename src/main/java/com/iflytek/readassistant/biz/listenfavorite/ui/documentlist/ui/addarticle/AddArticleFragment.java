/*
 * Builds the add-article screen. setupContent finds every control in the layout, points them all
 * at one AddArticleClickListener, fills the edit box with default text, hides the user-guide
 * banner, applies the skin and binds the site grid to a GuideSiteAdapter. The site list loads once
 * during setup and reloads whenever a GuideSiteUpdateEvent arrives on the ARTICLE channel. An
 * image picked from the album comes back through onActivityResult, which finds its file path and
 * hands it to OCRPicModifyActivity. The camera route goes through startOcrCamera instead.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.GuideSiteAdapter;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditDefaults;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.novel.ui.view.GridViewForScrollView;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRPicModifyActivity;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteInfoManager;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteUpdateEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.file.StorageUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 新增听单界面Fragment
 */
public final class AddArticleFragment extends BaseLazyFragment {

    private static final String TAG = "AddArticleFragment";

    /**
     * Shared with AlbumPermissionCallback, which starts the picker with this code;
     * onActivityResult handles only results that carry it.
     */
    static final int REQUEST_ALBUM_CODE = 100;

    // 内置大V站点列表
    private GridViewForScrollView webGridView;
    /**
     * Created during field initialisation, so it already exists when setupContent attaches it; one
     * instance serves every control.
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(this);
    // 用户指导部分
    View userGuideView;
    private View closeGuideButton;
    // 复制朗读、抄读设置、了解更多按钮部分
    private LinearLayout copyReadPart;
    private View copyReadSetButton;
    private View copyReadMoreButton;
    // 编辑部分
    private LinearLayout editPart;
    /**
     * Package-visible, like userGuideView, so that AddArticleClickListener can read the typed text
     * and hide the banner.
     */
    TextView editContent;
    private View editPlayButton;
    // 拍照部分
    private View photoPart;
    private View photoButton;
    private View albumButton;
    private View webInputPart;
    private GuideSiteAdapter siteAdapter;

    // 打开OCR拍照页面
    static void startOcrCamera(AddArticleFragment fragment) {
        Bundle bundle = new Bundle();
        // The camera activity receives a fixed target file, "ocr_cache.jpg" in the app directory,
        // and the content type "general".
        bundle.putString("filePath", StorageUtils.getAppDirPath(ReadAssistantApp.getAppContext()) + "/ocr_cache.jpg");
        bundle.putString("contentType", "general");
        ActivityLauncher.startActivity(fragment.getContext(), OCRCameraActivity.class, bundle);
    }

    /**
     * 初始化界面布局
     */
    @Override
    public final void setupContent(View contentView) {
        // These lookups expect ra_fragment_add_article to contain every id; the setOnClickListener
        // calls below use the results without null checks.
        userGuideView = contentView.findViewById(R.id.add_article_user_guide_part);
        closeGuideButton = contentView.findViewById(R.id.add_article_user_guide_close_btn);
        copyReadPart = (LinearLayout) contentView.findViewById(R.id.add_article_copy_read_part);
        copyReadSetButton = contentView.findViewById(R.id.add_article_copy_read_set_btn);
        copyReadMoreButton = contentView.findViewById(R.id.add_article_copy_read_more_btn);
        editPart = (LinearLayout) contentView.findViewById(R.id.add_article_edit_part);
        editContent = (TextView) contentView.findViewById(R.id.add_article_edit_content);
        editPlayButton = contentView.findViewById(R.id.add_article_edit_play_btn);
        photoPart = contentView.findViewById(R.id.add_article_photo_part);
        photoButton = contentView.findViewById(R.id.add_article_photo_btn);
        albumButton = contentView.findViewById(R.id.add_article_album_btn);
        webInputPart = contentView.findViewById(R.id.add_article_web_input_part);
        webGridView = (GridViewForScrollView) contentView
                .findViewById(R.id.add_article_web_grid_view);

        // 新手引导点击事件监听
        userGuideView.setOnClickListener(clickListener);
        closeGuideButton.setOnClickListener(clickListener);
        // 编辑点击事件监听
        editContent.setText(ArticleEditDefaults.getDefaultText());
        copyReadSetButton.setOnClickListener(clickListener);
        copyReadMoreButton.setOnClickListener(clickListener);
        editContent.setOnClickListener(clickListener);
        editPlayButton.setOnClickListener(clickListener);
        // 拍照识别点击事件监听
        photoButton.setOnClickListener(clickListener);
        albumButton.setOnClickListener(clickListener);
        // 输入网址点击事件监听
        webInputPart.setOnClickListener(clickListener);

        // 隐藏新手引导
        userGuideView.setVisibility(View.GONE);

        // 应用皮肤
        SkinManager.getInstance().applySkin(contentView,true);

        Context context = getContext();
        // The adapter is attached to the grid before loadSiteList fills it, so the first data set
        // shows without rebinding.
        siteAdapter = new GuideSiteAdapter(context);
        webGridView.setAdapter(siteAdapter);
        // 加载已保存的大V站点
        loadSiteList();
    }

    /**
     * 加载大V列表
     */
    private void loadSiteList() {
        List<GuideSiteInfo> sites = GuideSiteInfoManager.getInstance().getSites();
        // When the list is empty or null, the adapter keeps whatever data it had and only a debug
        // line is logged.
        if (!CollectionUtils.isEmpty(sites)) {
            siteAdapter.setData(sites);
        } else {
            Logger.d(TAG, "refreshData()| guideSiteInfoList is null");
        }
    }

    @Override
    protected final int[] getEventBusIds() {
        // onEventMainThread receives events from this channel, which is why GuideSiteUpdateEvent
        // is checked there.
        return new int[]{EventBusChannel.ARTICLE};
    }

    /**
     * 事件接收处理
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(RouteEvent event) {
        Logger.d(TAG, "onEventMainThread()| event = " + event);
        if (event != null && event instanceof GuideSiteUpdateEvent) {
            // 刷新大V列表
            loadSiteList();
        }
    }

    @Override
    public final int getContentLayoutId() {
        return R.layout.ra_fragment_add_article;
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result is acted on only when the code matches, the user confirmed the choice and data
        // is present; anything else is ignored silently.
        if (requestCode == REQUEST_ALBUM_CODE) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                String imagePath = null;
                try {
                    Uri selectedImageUri = data.getData();
                    // 通过URI和游标获取图片路径
                    String[] filePathColumns = {MediaStore.Images.Media.DATA};
                    // Queries the returned Uri for MediaStore's DATA column to get a file path. If
                    // the cursor is null or yields no value, the Uri's own path is used. Any
                    // exception on the way, for example from a null Uri, ends with a failure
                    // toast.
                    Cursor c = getContext().getContentResolver().query(selectedImageUri,
                            filePathColumns, null, null, null);
                    if (c != null) {
                        c.moveToFirst();
                        int columnIndex = c.getColumnIndex(filePathColumns[0]);
                        imagePath = c.getString(columnIndex);
                        c.close();
                    }
                    if (imagePath == null) {
                        imagePath = selectedImageUri.getPath();
                    }
                } catch (Exception e) {
                    Logger.e(TAG, "onActivityResult()| error happened", e);
                    showToast("图片选择失败");
                    return;
                }

                // Treats an empty path the same as a null one: a failure toast is shown and the
                // edit page is not opened.
                if (StringUtils.isEmpty(imagePath)) {
                    showToast("图片选择失败");
                    return;
                }

                Bundle bundle = new Bundle();
                bundle.putString("filePath", imagePath);
                ActivityLauncher.startActivity(getContext(), OCRPicModifyActivity.class, bundle);
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }
}
