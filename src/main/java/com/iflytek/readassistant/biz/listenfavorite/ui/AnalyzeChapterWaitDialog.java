/*
 * Shows a wait dialog for chapter-list parsing, with a loading image, a main hint, a secondary
 * hint and a close button. The views are looked up in initViews, so showMainHint works only after
 * the base dialog has built its content. The loading image's animation starts when the content is
 * shown and stops when it is dismissed. Touching outside cancels the dialog, which reaches the
 * cancel listener installed in the constructor.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.listenreader.R;

/**
 * 解析章节列表中间提示对话框
 */
public final class AnalyzeChapterWaitDialog extends BaseDialog {

    /**
     * Returning true lets a touch outside the dialog cancel it, which triggers the
     * WaitDialogCancelListener registered in the constructor.
     */
    @Override
    protected boolean isCanceledOnTouchOutside(){
        return true;
    }

    /**
     * 大提示
     */
    private TextView mainHint;
    /**
     * 小提示
     */
    private TextView otherHint;
    /**
     * 加载动画图片
     */
    private ImageView loadingImage;
    /**
     * 关闭按钮
     */
    private View closeButton;

    @Override
    public String getDialogName() {
        return "ArticleEditWaitDialog";
    }

    public AnalyzeChapterWaitDialog(Context context) {
        super(context);
        // 弹框消失监听
        setOnCancelListener(new WaitDialogCancelListener(this));
    }
    @Override
    protected View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_analyze_chapter_wait, null);
        return view;
    }
    @Override
    protected void initViews(View rootContentView) {
        super.initViews(rootContentView);
        loadingImage = rootContentView.findViewById(R.id.article_edit_wait_loading_img);
        mainHint = rootContentView.findViewById(R.id.article_edit_wait_main_hint);
        otherHint = rootContentView.findViewById(R.id.article_edit_wait_other_hint);
        closeButton = rootContentView.findViewById(R.id.article_edit_wait_close_btn);
        // A separate listener object that holds this dialog handles close button clicks.
        closeButton.setOnClickListener(new WaitDialogCloseListener(this));
    }
    @Override
    protected void onShowContentView(View rootContentView) {
        super.onShowContentView(rootContentView);
        Drawable drawable = loadingImage.getDrawable();
        // Only an AnimationDrawable can be started; any other drawable on the image stays still.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }
    @Override
    protected void onDismissContentView(View rootContentView) {
        super.onDismissContentView(rootContentView);
        Drawable drawable = loadingImage.getDrawable();
        // Stopping on dismiss mirrors the start in onShowContentView, so the animation does not
        // keep running while the dialog is hidden.
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).stop();
        }
    }
    /**
     * 显示主要状态填写
     *
     * @param hintMsg 提示语句
     */
    public void showMainHint(String hintMsg) {
        // Valid only after initViews has run; before that mainHint is null.
        mainHint.setVisibility(View.VISIBLE);
        mainHint.setText(hintMsg);
    }
}
