/*
 * Inflates a footer layout and wires its negative and positive buttons to the config's labels and
 * listeners. Subclasses pass their own layout through the protected constructor, as long as it has
 * both button ids. Later calls can change a button's text, swap its listener or hide the negative
 * side, all on the same view that getView returns. The static setButton keeps the rules for
 * replacing text and listeners in one place for this class and ButtonDialogContent.
 */
package com.iflytek.readassistant.dependency.dialog.content;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 默认按钮区：左取消（negative_btn）、右确定（positive_btn），文字默认取DialogConfig
 */
public class DefaultDialogContent extends DialogContent {

    private final View view;
    private final TextView negativeButton;
    private final TextView positiveButton;

    public DefaultDialogContent(Context context, DialogConfig config) {
        this(context, config, R.layout.ra_view_dialog_footer_thin);
    }

    /**
     * @param layoutId 含negative_btn和positive_btn的布局
     */
    protected DefaultDialogContent(Context context, DialogConfig config, int layoutId) {
        super(context, config);
        // 按对话框的纵向布局生成LayoutParams，保留布局给的按钮区高度
        view = LayoutInflater.from(context).inflate(layoutId, new LinearLayout(context), false);
        // findViewById returns null if the layout lacks either id, and the setText calls below
        // would then throw.
        negativeButton = (TextView) view.findViewById(R.id.negative_btn);
        positiveButton = (TextView) view.findViewById(R.id.positive_btn);
        negativeButton.setText(config.getNegativeText());
        positiveButton.setText(config.getPositiveText());
        // These config listeners are what setPositiveButton and setNegativeButton restore when
        // given a null listener.
        negativeButton.setOnClickListener(config.getNegativeListener());
        positiveButton.setOnClickListener(config.getPositiveListener());
    }

    @Override
    public final View getView() {
        return view;
    }

    public final void setPositiveButtonText(String text) {
        positiveButton.setText(text);
    }

    public final void setNegativeButtonText(String text) {
        negativeButton.setText(text);
    }

    /**
     * text为空时保留原文字，listener为null时恢复默认回调
     */
    public final void setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener != null ? listener : config.getPositiveListener());
    }

    /**
     * text为空时保留原文字，listener为null时恢复默认回调
     */
    public final void setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener != null ? listener : config.getNegativeListener());
    }

    /**
     * 隐藏取消按钮
     */
    public final void hideNegativeButton() {
        // GONE takes the button out of the layout so it uses no space. The divider check is there
        // because a layout may not contain that id.
        negativeButton.setVisibility(View.GONE);
        View divider = view.findViewById(R.id.dialog_button_divider);
        if (divider != null) {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * An empty or null text keeps the current label, but the listener is always replaced and the
     * button is always made visible. So calling setNegativeButton after hideNegativeButton shows
     * the button again while its divider stays hidden.
     */
    static void setButton(TextView button, String text, View.OnClickListener listener) {
        if (!TextUtils.isEmpty(text)) {
            button.setText(text);
        }
        button.setOnClickListener(listener);
        button.setVisibility(View.VISIBLE);
    }
}
