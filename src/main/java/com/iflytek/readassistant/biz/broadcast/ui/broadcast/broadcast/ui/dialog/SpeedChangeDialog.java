/*
 * Bottom sheet for adjusting the reading speed. The caller sets the starting value with setSpeed,
 * and onCreate builds a SpeedChangeBar at that value, adds it to the layout and attaches a
 * SpeedBarChangeListener that holds this dialog. When the positive button is clicked, the current
 * speed is passed to the SpeedChangeCallback.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.OnSpeedChangeListener;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.SpeedChangeBar;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 调语速的dialog
 */
public final class SpeedChangeDialog extends BaseDialog {

    private LinearLayout speedPartLayout;
    private TextView titleView;

    /**
     * Package-private so classes in this package can read or update it; onPositiveClick reports
     * whatever value it holds at that moment.
     */
    int speed;

    SpeedChangeCallback listener;

    public SpeedChangeDialog(Context context) {
        super(context);

        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SpeedChangeBar speedChangeBar = new SpeedChangeBar(getContext());
        // The bar is built only in onCreate, so setSpeed must be called before the first show for
        // the bar to start at that value; calls after that change only the value that gets
        // reported.
        speedChangeBar.setSpeedProgress(speed);
        speedChangeBar.setOnSpeedChangeListener(speedChangeListener);

        speedPartLayout.addView(speedChangeBar);
        // The skin is applied after addView, so the new bar is part of the view tree being
        // skinned.
        SkinHelper.with(speedPartLayout).apply(true);
    }

    /**
     * The field initializer runs before the constructor body, so the listener already exists when
     * onCreate attaches it.
     */
    private OnSpeedChangeListener speedChangeListener = new SpeedBarChangeListener(this);

    @Override
    protected View createContentView(Context context) {
        View dialogView = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_speed_change, null);

        titleView = (TextView) dialogView.findViewById(R.id.title_text);
        speedPartLayout = (LinearLayout) dialogView.findViewById(R.id.speed_change_part);

        return dialogView;
    }

    @Override
    protected View createSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogContent createDialogContent(Context context, DialogConfig dialogConfig) {
        DefaultDialogContent content = new DefaultDialogContent(context,
                dialogConfig);
        TextView positiveBtn = (TextView) content.getView()
                .findViewById(R.id.positive_btn);
        SkinHelper.with(positiveBtn)
                .setAttr("textColor", R.color.ra_color_main)
                .apply(false);
        // Only the negative button's text is set here; the positive button is still coloured by
        // the skin call above.
        content.setNegativeButtonText("关闭");
        return content;
    }

    @Override
    public String getDialogName() {
        return "SpeedChangeDialog";
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    protected void onPositiveClick(View positiveButton) {
        // The callback runs before the base click handling; if no callback is set, the speed is
        // not delivered.
        if (listener != null) {
            listener.onSpeedChanged(speed);
        }
        super.onPositiveClick(positiveButton);
    }

    /**
     * 设置当前的语速
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    @Override
    public void show() {
        super.show();
        // The title is set on every show, not once at creation.
        titleView.setText("调语速");
        titleView.setVisibility(View.VISIBLE);
    }

    public void setListener(SpeedChangeCallback listener) {
        this.listener = listener;
    }
}
