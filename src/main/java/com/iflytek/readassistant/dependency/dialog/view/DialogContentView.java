/*
 * Builds a vertical list of buttons one call at a time, each inflated from the same list-button
 * layout into the LinearLayout that getView returns. addButton puts a splitter between consecutive
 * buttons, and addCancelButton puts a gap before its button. Example: addButton A, addButton B,
 * addCancelButton C gives A, splitter, B, gap, C.
 */
package com.iflytek.readassistant.dependency.dialog.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 按钮列表区：纵向排列的按钮，取消按钮与上面的按钮隔开
 */
public final class DialogContentView extends DialogContent {

    private final LinearLayout view;

    public DialogContentView(Context context, DialogConfig config) {
        super(context, config);
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
    }

    @Override
    public final View getView() {
        return view;
    }

    public final void addButton(String text, View.OnClickListener listener) {
        // No splitter goes before the first child, so the list never starts with a line; a button
        // added after the cancel button still gets one.
        if (view.getChildCount() > 0) {
            view.addView(LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, view, false));
        }
        view.addView(createButton(text, listener));
    }

    public final void addCancelButton(String text, View.OnClickListener listener) {
        view.addView(LayoutInflater.from(context).inflate(R.layout.ra_view_dialog_button_gap, view, false));
        // Only the cancel button falls back to the config's negative listener; addButton keeps a
        // null listener as it is.
        view.addView(createButton(text, listener != null ? listener : config.getNegativeListener()));
    }

    private TextView createButton(String text, View.OnClickListener listener) {
        TextView button = (TextView) LayoutInflater.from(context)
                .inflate(R.layout.ra_view_dialog_list_button, view, false);
        button.setText(text);
        button.setOnClickListener(listener);
        return button;
    }
}
