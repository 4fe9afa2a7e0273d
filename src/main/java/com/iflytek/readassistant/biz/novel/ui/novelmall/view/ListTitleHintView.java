/*
 * A list section header made of a title text and an optional action button, both taken from an
 * inflated layout.
 */
package com.iflytek.readassistant.biz.novel.ui.novelmall.view;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 列表标题view
 */
public class ListTitleHintView extends FrameLayout {

    private TextView titleView;
    private TextView actionView;

    public ListTitleHintView(@NonNull Context context) {
        this(context, null);
    }

    public ListTitleHintView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The layout is inflated into this frame itself, so the two findViewById lookups below
        // search only its children.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_list_title_hint_layout, this);
        titleView = (TextView) findViewById(R.id.hint_title);
        actionView = (TextView) findViewById(R.id.action_btn);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    public final void setActionText(String actionText) {
        actionView.setText(actionText);
        // Setting the action text is the only call here that makes the action button visible.
        // setActionClickListener alone leaves the button's visibility as the layout defines it.
        actionView.setVisibility(VISIBLE);
    }

    public final void setActionClickListener(OnClickListener listener) {
        actionView.setOnClickListener(listener);
    }

}
