/*
 * Shows the add-article screen, which has a grid of guide websites plus entries for copy-to-read
 * help, free text editing and OCR photo capture. onCreate connects the copy-read, edit and photo
 * views to one shared AddArticleClickListener. It then fills the grid from the sites
 * GuideSiteInfoManager already holds, and only after that asks the manager to fetch sites.
 * Whenever a GuideSiteUpdateEvent arrives on the SUBSCRIBE event bus channel, the grid is refilled
 * from the manager. The static helpers take the activity as a parameter, so other classes in this
 * package can show the OCR quota dialog or open the camera for this screen.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.add;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.data.model.GuideSiteInfo;
import com.iflytek.readassistant.biz.novel.ui.view.GridViewForScrollView;
import com.iflytek.readassistant.biz.ocr.ui.camera.OCRCameraActivity;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteInfoManager;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteUpdateEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.dialog.SingleButtonDialogBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.utils.file.FileDirUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collection;
import java.util.List;

public class AddArticleActivity extends BaseActivity {

    /**
     * 添加文章点击事件
     */
    private View.OnClickListener clickListener = new AddArticleClickListener(this);
    /**
     * 网页导读部分
     */
    private LinearLayout webPartLayout;
    /**
     * 复制朗读部分view
     */
    private LinearLayout copyReadPartLayout;
    /**
     * 编辑部分part
     */
    private LinearLayout editPartLayout;
    /**
     * 拍照按钮part
     */
    private View photoPartView;
    /**
     * 拍照按钮view
     */
    private View photoButton;
    /**
     * 导读网站GridView
     */
    private GridViewForScrollView webGridView;
    /**
     * Singleton source of guide sites; its getSites list is read once on creation and again on
     * every update event.
     */
    private GuideSiteInfoManager subscribeManager;
    private GuideSiteAdapter guideSiteAdapter;

    /**
     * 复制朗读说明textView
     */
    private TextView copyReadHintView;

    /**
     * 显示OCR次数用尽的提示框
     */
    static void showOcrLimitCountDialog(AddArticleActivity activity) {
        // The same builder instance is handed to the button's OcrLimitDialogListener together with
        // the activity, so the listener and create() share one builder object.
        SingleButtonDialogBuilder dialogBuilder = new SingleButtonDialogBuilder();
        dialogBuilder.setMessage(activity.getResources().getString(R.string.ocr_limit_count_dialog_hint))
                .setButton(activity.getResources().getString(R.string.ocr_limit_count_dialog_cancel),
                        new OcrLimitDialogListener(activity, dialogBuilder))
                .create(activity).show();
    }

    /**
     * 打开OCR拍照界面
     */
    static void startOcrCamera(AddArticleActivity activity) {
        Bundle bundle = new Bundle();
        // Every launch passes the same target path, ocr_cache.jpg in the app cache directory, with
        // contentType general as the second extra.
        bundle.putString("filePath", FileDirUtils.getCacheDirPath(ReadAssistantApp.getAppContext()) + "/ocr_cache.jpg");
        bundle.putString("contentType", "general");
        ActivityLauncher.startActivity(activity, OCRCameraActivity.class, bundle);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_fragment_add_article);
        webPartLayout = (LinearLayout) findViewById(R.id.add_article_web_part);
        copyReadPartLayout = (LinearLayout) findViewById(R.id.add_article_copy_read_part);
        editPartLayout = (LinearLayout) findViewById(R.id.add_article_edit_part);
        photoPartView = findViewById(R.id.add_article_photo_part);
        photoButton = findViewById(R.id.add_article_photo_btn);
        webGridView = (GridViewForScrollView) findViewById(R.id.add_article_web_grid_view);
        copyReadHintView = (TextView) findViewById(R.id.add_article_copy_read_hint_textview);
        copyReadPartLayout.setOnClickListener(clickListener);
        editPartLayout.setOnClickListener(clickListener);
        photoButton.setOnClickListener(clickListener);
        guideSiteAdapter = new GuideSiteAdapter(this);
        webGridView.setAdapter(guideSiteAdapter);
        subscribeManager = GuideSiteInfoManager.getInstance();
        // Showing the held list before requesting lets the grid fill at once when sites are
        // already cached; anything that arrives later is picked up through onEventMainThread.
        refreshGuideSites();
        subscribeManager.requestSites();
        // Registration here is paired with the unregister in onDestroy, so that after destruction
        // the activity no longer receives refresh events.
        EventBusHelper.register(this, EventBusChannel.SUBSCRIBE);
    }

    /**
     * 刷新界面
     */
    private void refreshGuideSites() {
        List<GuideSiteInfo> guideSiteInfoList = subscribeManager.getSites();
        // An empty or missing list only logs and returns, leaving the adapter's current data in
        // place rather than clearing the grid.
        if (CollectionUtils.isEmpty((Collection<?>) guideSiteInfoList)) {
            Logger.debug("AddArticleActivity", "refreshData()| guideSiteInfoList is null");
            return;
        }
        guideSiteAdapter.setData(guideSiteInfoList);
    }

    @Override
    public void onEventMainThread(RouteEvent routeEvent) {
        Logger.debug("AddArticleActivity", "onEventMainThread()| event = " + routeEvent);
        // Only GuideSiteUpdateEvent causes a refresh; every other event on the channel is logged
        // and ignored.
        if (routeEvent == null || !(routeEvent instanceof GuideSiteUpdateEvent)) {
            return;
        }
        refreshGuideSites();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this, EventBusChannel.SUBSCRIBE);
    }

}
