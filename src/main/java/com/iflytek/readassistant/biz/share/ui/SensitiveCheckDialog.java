/*
 * Builds the confirm dialog that shows the result of a sensitive-word check. BaseDialog gets the
 * inflated body, a splitter line and a DefaultDialogContent button bar from the overridden factory
 * methods, and sizes the window by getWidthRatio. The button bar gets fixed cancel and confirm
 * labels and a confirm button drawn in the main color.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 敏感词检测的结果dialog
 */
public final class SensitiveCheckDialog extends BaseDialog {
    public SensitiveCheckDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_layout_sensitive_check_dialog, null);
    }

    @Override
    protected View createSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected void initSkin(View view) {
        super.initSkin(view);
        SkinHelper.with(view).apply(true);
    }

    @Override
    protected final float getWidthRatio() {
        return 0.77f;
    }

    @Override
    protected DialogContent createDialogContent(Context context, DialogConfig config) {
        DefaultDialogContent content = new DefaultDialogContent(context, config);
        // The confirm button belongs to DefaultDialogContent's own view, so it is looked up there
        // and recolored through SkinHelper rather than by setting the text color directly.
        TextView tv_ok = (TextView) content.getView().findViewById(R.id.positive_btn);
        SkinHelper.with(tv_ok).setAttr("textColor", R.color.ra_color_main)
                      .apply(false);
        // The labels are fixed here each time the content is created.
        content.setNegativeButtonText("取消");
        content.setPositiveButtonText("确定");
        return content;
    }

    @Override
    public String getDialogName() {
        return "SensitiveCheckResultDialog";
    }
}
