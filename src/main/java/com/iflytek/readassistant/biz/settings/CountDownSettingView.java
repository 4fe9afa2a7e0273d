/*
 * Settings row for the countdown close timer that opens CountDownSetDialog on click and shows the
 * timer state as its hint. It acts as the CountDownView for a CountDownPresenter, which is
 * attached when the row joins a window and detached when it leaves. The presenter reports back
 * through showCountDownText, showPlayToEnd or showCountDownOff, each of which only sets the hint.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;

import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownPresenter;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownSetDialog;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 倒计时关闭
 */

public final class CountDownSettingView extends CommonSettingView implements CountDownView {
    /**
     * Created in the field initializer with this view as its callback target, so each row has its
     * own presenter.
     */
    private CountDownPresenter presenter = new CountDownPresenter(this);

    public CountDownSettingView(Context context) {
        super(context);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.ra_ic_state_personal_list_clock;
    }

    @Override
    protected String getTitle() {
        return "定时关闭";
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.COUNT_DOWN;
    }

    @Override
    protected void onItemClick() {
        // The statistics event is sent before the dialog is created, and each click builds a new
        // dialog.
        StatisticsManager.getInstance().onEvent(
                getContext(), "broadcast_schedule_close_setting_item");
        CountDownSetDialog countDownSetDialog = new CountDownSetDialog(getContext());
        countDownSetDialog.show();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        presenter.attach();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        presenter.detach();
    }

    @Override
    public int getTopMargin() {
        // Asks for 0 dp, so SettingsFragment adds no gap above this row and keeps the previous
        // row's divider.
        return DimensionUtils.dp2px(context, 0);
    }

    @Override
    public void showCountDownText(String text) {
        setHint(text);
    }

    @Override
    public void showPlayToEnd() {
        setHint("播完当前");
    }

    @Override
    public void showCountDownOff() {
        setHint("不开启");
    }
}
