/*
 * Builds a footer with a single button that takes the config's positive label and listener, so a
 * tap always goes down the dialog's positive path. There is no negative button to hide or rewire.
 */
package com.iflytek.readassistant.dependency.dialog.content;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 单按钮区：上方分割线，下方一个按钮（positive_btn），点击按确定处理
 */
public final class SplitterDialogContent extends DialogContent {

    private final View view;
    private final TextView button;

    public SplitterDialogContent(Context context, DialogConfig config) {
        super(context, config);
        // Inflating with a null parent drops the root's layout parameters, so the container the
        // view is later added to decides its size.
        view = LayoutInflater.from(context).inflate(R.layout.ra_view_transparent_dialog_footer, null);
        button = (TextView) view.findViewById(R.id.positive_btn);
        button.setText(config.getPositiveText());
        button.setOnClickListener(config.getPositiveListener());
    }

    @Override
    public final View getView() {
        return view;
    }

    public final void setButtonText(String text) {
        // Only the label changes; the listener set in the constructor stays.
        button.setText(text);
    }
}
