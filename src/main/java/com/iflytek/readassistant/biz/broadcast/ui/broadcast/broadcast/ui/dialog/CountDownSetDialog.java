/*
 * Bottom sheet for choosing an automatic stop timer for reading. On construction the dialog copies
 * the CountDownManager's current type into selectedType. It then renders one row per CountDownType
 * from the inflated layout and marks the selected row with a check flag, and each row's click
 * listener gets this dialog and the row index. Only the positive button writes the choice back to
 * CountDownManager, records a statistics event and shows a toast, so cancelling leaves the manager
 * unchanged.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownType;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.HashMap;

/**
 * 播放器倒计时选择器
 */
public final class CountDownSetDialog extends BaseDialog {

    /**
     * The pending choice, kept locally until confirmation; it is package-private so other classes
     * in this package can read or replace it.
     */
    CountDownType selectedType = CountDownType.NONE;

    /**
     * Assigned in createContentView; refreshOptions dereferences it, so the content view must
     * exist before onCreate's refresh runs after super.onCreate.
     */
    private ViewGroup contentView;

    public CountDownSetDialog(Context context) {
        super(context);

        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        // A snapshot of the manager's type; if the manager changes while the dialog is open, the
        // dialog does not show the change.
        selectedType = CountDownManager.getInstance().getSelectedType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        refreshOptions();
    }

    /**
     * Rows are matched to CountDownType.values() by position, so child i of the layout shows
     * types[i]. The layout therefore needs no more children than there are enum constants, or
     * types[i] goes out of bounds. Calling this again reapplies the check flags from the current
     * selectedType and installs fresh listeners.
     */
    final void refreshOptions() {
        CountDownType[] types = CountDownType.values();
        for (int i = 0; i < contentView.getChildCount(); i++) {
            TextView typeName = (TextView) contentView.getChildAt(i)
                    .findViewById(R.id.count_down_type_name);
            ImageView chosenFlag = (ImageView) contentView.getChildAt(i)
                    .findViewById(R.id.count_down_chosen_flag);
            typeName.setText(types[i].getLabel());

            final int index = i;
            // Exactly one flag is visible when selectedType matches a displayed type; otherwise
            // every flag is hidden.
            if (types[index] == selectedType) {
                chosenFlag.setVisibility(View.VISIBLE);
            } else {
                chosenFlag.setVisibility(View.GONE);
            }
            // 点击播放选项之后，对应的预设关闭类型也应该变化
            contentView.getChildAt(i).setOnClickListener(new CountDownOptionClickListener(this, types, index));
        }
    }

    @Override
    public String getDialogName() {
        return "CountDownSetDialog";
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
    protected View createHeaderView(Context context) {
        View headLayout = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_header_layout, null);
        TextView titleView = (TextView) headLayout.findViewById(R.id.dialog_title);
        titleView.setText("定时关闭");
        return headLayout;
    }

    @Override
    protected View createContentView(Context context) {
        // The cast requires the layout's root to be a LinearLayout; refreshOptions reads its
        // children later.
        contentView = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_count_down_set, null);
        return contentView;
    }

    @Override
    protected View createSplitterView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_splitter, null);
        return view;
    }

    @Override
    protected View createHeaderSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.ra_dialog_splitter, null);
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
        content.setNegativeButtonText("取消");
        content.setPositiveButtonText("确定");
        return content;
    }

    @Override
    protected void onPositiveClick(View positiveButton) {
        super.onPositiveClick(positiveButton);

        // Commits the pending choice only when the user confirms.
        CountDownManager.getInstance().setSelectedType(selectedType);
        HashMap extras = new HashMap<>();
        // The statistic carries the enum ordinal as a string, so a type at ordinal 2 is sent as
        // "2"; reordering the enum changes the reported values.
        extras.put("d_closetime", "" + selectedType.ordinal());
        DataStatisticsHelper.recordOpEventWithExtras("FT06016", extras);
        // No toast for NONE; for any other type the toast shows the type's label followed by a
        // fixed suffix.
        if (selectedType != CountDownType.NONE) {
            ToastHelper.show(context,
                    selectedType.getLabel() + "暂停朗读");
        }
    }
}
