/*
 * Provides the crop screen for a new avatar. It takes an image file path from the launching intent
 * and shows it in a CropView under a FrameOverlayView. On confirm, HeadPictureClickListener crops
 * the framed area and asks the presenter to upload it. The loading dialog is opened and closed
 * through showUploadingDialog and dismissUploadingDialog, and its dismissal goes to
 * UploadDismissListener. Several fields are package-visible so the listener classes in this
 * package can use them.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.iflytek.readassistant.biz.ocr.ui.crop.CropView;
import com.iflytek.readassistant.biz.ocr.ui.crop.FrameOverlayView;
import com.iflytek.readassistant.biz.userprofile.model.profile.UserProfileModelImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureModifyPresenter;
import com.iflytek.readassistant.biz.userprofile.presenter.HeadPictureModifyPresenterContract;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.biz.http.request.ResultCallback;
import com.iflytek.ys.core.util.common.StringUtils;

public class HeadPictureModifyActivity extends BaseActivity implements HeadPictureModifyView {

    /**
     * onCreate creates the presenter only when the intent carries a non-empty path. On the
     * invalid-argument path the presenter is left unset.
     */
    HeadPictureModifyPresenterContract presenter;
    CropView cropView;
    FrameOverlayView frameOverlayView;
    private View closeButton;
    private View confirmButton;

    /**
     * Non-null only while an upload dialog exists. The null check in showUploadingDialog stops a
     * second call from opening a second dialog.
     */
    LoadingDialog loadingDialog;

    ResultCallback<Object> uploadCallback = new UploadResultCallback(this);

    private View.OnClickListener clickListener = new HeadPictureClickListener(this);

    private String filePath;

    @Override
    public void setPresenter(BaseEvent presenter) {
        this.presenter = (HeadPictureModifyPresenterContract) presenter;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_head_picture_modify);

        // isValid stays false when the intent is null or the "filePath" extra is empty. In that
        // case the screen shows a toast and finishes at once, and no views or presenter are set
        // up.
        boolean isValid = false;

        Intent intent = getIntent();
        if (intent != null) {
            String filePath = intent.getStringExtra("filePath");
            if (!StringUtils.isEmpty(filePath)) {
                this.filePath = filePath;
                isValid = true;
            } else {
                isValid = false;
            }
        }

        if (!isValid) {
            showToast("参数不正确");
            finish();
        } else {
            findViewById(R.id.imgview_back_btn).setOnClickListener(new BackClickListener(this));

            cropView = (CropView) findViewById(R.id.crop_view);

            frameOverlayView = (FrameOverlayView) findViewById(R.id.overlay_view);
            frameOverlayView.enableSquare();

            closeButton = findViewById(R.id.close_button);
            confirmButton = findViewById(R.id.confirm_button);

            closeButton.setOnClickListener(clickListener);
            confirmButton.setOnClickListener(clickListener);

            // Loads the image from the path given by the intent, which UserProfilePresenter builds
            // from a camera or gallery result.
            cropView.setImagePath(this.filePath);

            // The model is set before attachView, in the same order the other profile screens use.
            presenter = new HeadPictureModifyPresenter();
            presenter.setModel(new UserProfileModelImpl());
            presenter.attachView(this);
        }
    }

    @Override
    protected ActivityConfig getActivityConfig() {
        return new ActivityConfigBuilder().setBackgroundColor(Color.BLACK)
                .setShowTitleBar(false).setDividerVisible(false)
                .build();
    }

    @Override
    public void showUploadingDialog() {
        if (null == loadingDialog) {
            loadingDialog = new LoadingDialog(this);
            loadingDialog.setMessage("正在上传");
            loadingDialog.setOnDismissListener(new UploadDismissListener(this));
            loadingDialog.show();
        }
    }

    public void dismissUploadingDialog(){
        // The field is cleared only after a dialog that is still showing has been dismissed.
        if (loadingDialog != null && loadingDialog.isShowing()){
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onPageReady() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
