/*
 * Bottom sheet that lists the PlayState modes. initViews pairs the i-th row of the inflated
 * options layout with the i-th PlayState constant, shows the chosen flag only on the mode
 * PlayStateHolder reports as current, and gives each row a PlayModeOptionClickListener. A tap
 * calls selectMode, which stores the mode, tells the optional PlayModeCallback and dismisses.
 * initViews reads optionsView, which only createContentView assigns, and the content from
 * createDialogContent carries a single close button.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 播放模式选择框：顺序播放、随机播放、单篇循环、列表循环，当前模式带选中标记；
 * 点选一项即保存该模式并关闭
 */
public final class PlayModeDialog extends BaseDialog {

    private ViewGroup optionsView;

    private PlayModeCallback callback;

    public PlayModeDialog(Context context) {
        super(context);
        // Set in the constructor so every show() uses the BottomDialogAnimation style.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    @Override
    protected View createHeaderView(Context context) {
        View headLayout = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout, null);
        TextView titleView = (TextView) headLayout.findViewById(R.id.dialog_title);
        titleView.setText("播放模式");
        return headLayout;
    }

    @Override
    protected View createContentView(Context context) {
        // Kept in a field because initViews walks its children; each child must contain
        // play_mode_name and play_mode_chosen_flag views.
        optionsView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.ra_dialog_play_mode, null);
        return optionsView;
    }

    @Override
    protected View createSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    protected DialogContent createDialogContent(Context context, DialogConfig dialogConfig) {
        DefaultDialogContent content = new DefaultDialogContent(context, dialogConfig);
        content.setNegativeButtonText("关闭");
        return content;
    }

    @Override
    protected void initViews(View rootView) {
        PlayState current = PlayStateHolder.getInstance().getMode();
        PlayState[] modes = PlayState.values();
        // Stops at whichever runs out first: with 4 rows and 4 modes every row is bound, while an
        // extra row would stay unbound and an extra mode would not be shown.
        for (int i = 0; i < optionsView.getChildCount() && i < modes.length; i++) {
            View option = optionsView.getChildAt(i);
            TextView name = (TextView) option.findViewById(R.id.play_mode_name);
            ImageView chosen = (ImageView) option.findViewById(R.id.play_mode_chosen_flag);
            name.setText(PlayStateHolder.getModeName(modes[i]));
            chosen.setVisibility(modes[i] == current ? View.VISIBLE : View.GONE);
            option.setOnClickListener(new PlayModeOptionClickListener(this, modes[i]));
        }
    }

    public void setCallback(PlayModeCallback callback) {
        this.callback = callback;
    }

    /**
     * 显示选择框
     */
    public void showDialog() {
        show();
    }

    /**
     * 选定模式：保存、通知回调并关闭
     */
    void selectMode(PlayState playState) {
        // The mode is saved before the callback runs, so the callback can read it back from
        // PlayStateHolder.
        PlayStateHolder.getInstance().setBroadcastMode(playState);
        if (callback != null) {
            callback.onPlayModeSelected(playState);
        }
        dismiss();
    }

    @Override
    public String getDialogName() {
        return "PlayModeDialog";
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }
}
