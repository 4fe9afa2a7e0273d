/*
 * Shows a dialog-style screen that reads aloud text handed over either by an "action_clipboard"
 * intent or by a system ACTION_SEND share. onCreate binds the views to one shared
 * DialogClickListener, creates the presenter, and parses the intent into clipboardContent and
 * fromShare. It then passes them to presenter.handleAnalysis. The listener and PlayNextCallback
 * later read those same package-private fields and the presenter. The presenter reports back
 * through showError, showNetworkError and finishDialog, and stopping the activity finishes it.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.param.RecordActiveParam;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.readassistant.listenreader.R;

/**
 * 阅读剪切板内容对话框，主要：
 * {@link android.content.Intent#ACTION_SEND}系统分享
 * 监听复制时（action_clipboard）
 */
public class CopyReadDialogActivity extends BaseActivity implements CopyReadView {

    /**
     * Tapping this outer area closes the dialog through the listener's root-part case.
     */
    private LinearLayout rootPart; //中间区域外部
    /**
     * The shared listener has no case for this id, so a tap inside the content area is consumed
     * here and does not reach rootPart, which would close the dialog.
     */
    private LinearLayout mainPart; //中间内容区域

    private ImageView closeButton;  //关闭按钮
    private LinearLayout playButton; //播放按钮
    private LinearLayout playNextButton; //听下一段按钮
    private ImageView setButton; //设置按钮

    private LinearLayout playPart;//语音合成部分
    private LinearLayout errorPart;//错误部分

    private TextView errorText;//出错文本内容
    private TextView playContent;//合成文本
    private TextView copyContent;//复制内容

    /**
     * 传递进来的剪切板信息
     */
    String clipboardContent;
    /**
     * 是否从分享跳转
     */
    volatile boolean fromShare = false;

    //点击事件监听器
    private View.OnClickListener clickListener = new DialogClickListener(this);

    /**
     * Package-private so DialogClickListener and PlayNextCallback can call handleRead on it
     * directly.
     */
    CopyReadPresenter presenter;

    @Override
    public final boolean isStatusBarTintEnabled() {
        return false;
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below, or every lookup returns null.
        setContentView(R.layout.ra_activity_copy_read_dialog);

        DataStatisticsHelper.recordActive(RecordActiveParam.copy_read);
        DataStatisticsHelper.recordOpEvent("FT10001"); //复制朗读弹窗打开次数

        //View初始化
        rootPart = (LinearLayout) findViewById(R.id.copy_read_dialog_root_part);
        mainPart = (LinearLayout) findViewById(R.id.copy_read_dialog_main_part);
        closeButton = (ImageView) findViewById(R.id.copy_read_dialog_close_btn);
        playButton = (LinearLayout) findViewById(R.id.copy_read_dialog_play_btn);
        playNextButton = (LinearLayout) findViewById(R.id.copy_read_dialog_play_next_btn);
        setButton = (ImageView) findViewById(R.id.copy_read_dialog_set_btn);
        playPart = (LinearLayout) findViewById(R.id.copy_read_dialog_play_part);
        errorPart = (LinearLayout) findViewById(R.id.copy_read_dialog_error_part);
        errorText = (TextView) findViewById(R.id.copy_read_dialog_error_textview);
        playContent = (TextView) findViewById(R.id.copy_read_dialog_play_content);
        copyContent = (TextView) findViewById(R.id.copy_read_dialog_copy_content);
        //设置监听器
        rootPart.setOnClickListener(clickListener);
        mainPart.setOnClickListener(clickListener);
        closeButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        playNextButton.setOnClickListener(clickListener);
        setButton.setOnClickListener(clickListener);

        //初始化业务逻辑
        presenter = new CopyReadPresenter(this);

        //解析intent
        Intent intent = getIntent();
        // With a null intent, an empty action or any other action, clipboardContent stays null and
        // fromShare stays false, and both still go to handleAnalysis.
        if (intent != null) {
            String action = intent.getAction();
            if (!TextUtils.isEmpty(action)) {
                Logger.debug("CopyReadDialogActivity",
                        "parseIntent action = " + action);

                // The content view is hidden unless the sender sets "is_show_content" to true,
                // since the extra defaults to false.
                if ("action_clipboard".equals(action)) {
                    clipboardContent = intent.getStringExtra("clipboard_info");
                    //直接读时是否显示复制内容
                    boolean isShowContent = intent.getBooleanExtra("is_show_content", false);

                    copyContent.setText(clipboardContent);
                    copyContent.setVisibility(isShowContent ? View.VISIBLE : View.GONE);

                } else if (Intent.ACTION_SEND.equals(action)) {
                    fromShare = true;
                    clipboardContent = intent.getStringExtra(Intent.EXTRA_TEXT);
                }

                Logger.debug("CopyReadDialogActivity",
                        "parseIntent clipboardContent = " + clipboardContent);
            }
        }

        //中心部分加载动画
        AlphaAnimation rootAnimation = new AlphaAnimation(0.5f, 1.0f);
        rootAnimation.setDuration(300);
        rootPart.startAnimation(rootAnimation);

        AlphaAnimation mainAnimation = new AlphaAnimation(0.0f, 1.0f);
        mainAnimation.setDuration(400);
        mainPart.startAnimation(mainAnimation);

        StatisticsManager.init();
        StatisticsManager.onEvent(this.getApplicationContext(), "copyReadDialog_onCreate");
        // This runs after intent parsing so the presenter sees the parsed content and share flag.
        if (presenter != null) {
            presenter.handleAnalysis(fromShare, clipboardContent);
        }
    }

    /**
     * Swaps the playback area for the error area; nothing in this class swaps them back.
     */
    @Override
    public final void showError(String errorMsg) {
        //显示错误部分
        playPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.VISIBLE);
        //设置错误文本
        errorText.setText(errorMsg);
    }

    @Override
    public final void showNetworkError(String errorMsg) {
        // Unlike showError, this keeps the playback area visible and writes the message into its
        // text view.
        playContent.setText(errorMsg);
    }

    @Override
    public final void finishDialog() {
        finish();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing on stop means the dialog never survives going to the background.
        finish();
        // The presenter reference is kept, so destroy reaches it here and again from onDestroy.
        if (presenter != null) {
            presenter.destroy();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.destroy();
        }
    }
}
