package com.iflytek.readassistant.dependency.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 提示对话框：标题、文字和一到两个按钮；没有取消文字时只显示确定按钮
 */
final class MessageDialog extends BaseDialog {

    private TextView titleView;
    private TextView messageView;
    private DefaultDialogContent buttons;

    MessageDialog(Context context) {
        super(context);
    }

    @Override
    protected View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_common_news, null);
        titleView = (TextView) view.findViewById(R.id.dialog_title);
        messageView = (TextView) view.findViewById(R.id.dialog_message);
        return view;
    }

    @Override
    protected View createSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogContent createDialogContent(Context context, DialogConfig config) {
        buttons = new DefaultDialogContent(context, config);
        return buttons;
    }

    /**
     * @param title      标题，null时不显示标题
     * @param message    文字
     * @param positive   确定按钮文字
     * @param negative   取消按钮文字，null时不显示取消按钮
     */
    final void setTexts(String title, String message, String positive, String negative) {
        if (title == null) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(title);
        }
        messageView.setText(message);
        if (positive != null) {
            buttons.setPositiveButtonText(positive);
        }
        if (negative == null) {
            buttons.hideNegativeButton();
        } else {
            buttons.setNegativeButtonText(negative);
        }
    }

    /**
     * 设置确定/取消按钮的点击，为null的保持默认（关闭对话框）
     */
    final void setButtonListeners(View.OnClickListener positive, View.OnClickListener negative) {
        if (positive != null) {
            buttons.setPositiveButton(null, positive);
        }
        if (negative != null) {
            buttons.setNegativeButton(null, negative);
        }
    }
}
