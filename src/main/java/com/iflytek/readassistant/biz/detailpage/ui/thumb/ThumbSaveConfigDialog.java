/*
 * Bottom-anchored, full-width dialog that uses the bottom animation and closes on an outside
 * touch. BaseDialog assembles it from the hook methods here: no header, a white skinned content
 * view, a one-pixel splitter, a save-to-phone button and a cancel button. Both button listeners
 * hold this dialog, so they can read the callback field. A caller sets that field with setCallback
 * before show.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.view.DialogContentView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 保存图片等弹出对话框
 */
public final class ThumbSaveConfigDialog extends BaseDialog {

    /**
     * Package-visible so the button listeners can reach it; it stays null until setCallback runs.
     */
    ThumbSaveConfigCallback callback;

    public ThumbSaveConfigDialog(final Context context) {
        super(context);
        // Window animation and outside-touch behaviour are set in the constructor, so they apply
        // from the first show.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public final String getDialogName() {
        return "ThumbSaveConfigDialog";
    }

    /**
     * 设置对话框点击回调接口
     */
    public final void setCallback(final ThumbSaveConfigCallback callback) {
        this.callback = callback;
    }

    @Override
    protected final View createHeaderView(final Context context) {
        return null;
    }

    /**
     * 添加对话框按钮
     */
    @Override
    protected final void addButtons() {
        // The base class adds its buttons first, so the save and cancel buttons follow them.
        super.addButtons();
        addButton("保存到手机", new ThumbSaveToPhoneClickListener(this));
        addCancelButton("取消", new ThumbSaveCancelClickListener(this));
    }

    @Override
    protected final View createSplitterView(final Context context) {
        View view = new View(context);
        // A width of -1 is MATCH_PARENT and the height is one pixel, which gives a thin full-width
        // line.
        view.setLayoutParams(new ViewGroup.LayoutParams(-1, 1));
        return view;
    }

    /**
     * 对话框内容视图
     */
    @Override
    protected final DialogContent createDialogContent(final Context context, DialogConfig config) {
        DialogContentView contentView = new DialogContentView(context, config);
        // The white background goes through the skin helper rather than directly onto the view.
        SkinHelper.with(contentView.getView()).setAttr("background", R.color.color_white_bg)
                .apply(false);
        return contentView;
    }

    // 对话框显示在底部
    @Override
    protected final int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected final boolean isFullWidth() {
        return true;
    }
}
