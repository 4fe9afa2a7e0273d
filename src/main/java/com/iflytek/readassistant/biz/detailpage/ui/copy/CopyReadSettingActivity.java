/*
 * Settings page for copy-to-read: a switch for reading copied links, a switch for reading copied
 * text, and a text-length limit row shown only while text reading is on. refreshState reads every
 * value from CopyReadPrefs and updates the views. It runs on create, on restart and after each
 * radio-setting event. Those events arrive on the COPY_READ_SETTING event bus channel, which is
 * registered in onCreate and unregistered in onDestroy. Clicks on the switches and the limit row
 * go to CopyReadSettingClickListener, which is given this activity.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingEvent;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioOption;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.app.AppUtils;

/**
 * 复制朗读设置页面
 */
public class CopyReadSettingActivity extends BaseActivity {

    private static String TAG = "CopyReadSettingActivity";

    //复制链接开关
    private ImageView linkSwitch;
    //复制文本开关
    private ImageView textSwitch;
    //复制文本字数限制设置布局
    private LinearLayout textLimitLayout;
    //复制文本字数限制选择 文本框
    private TextView textLimitChoice;

    private View.OnClickListener clickListener = new CopyReadSettingClickListener(this);
    //设置有改变则为true
    boolean userChanged = false;

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_copy_read_setting);

        PageTitleView pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        // Both left-icon paddings are 15 dp, converted to pixels for this screen's density.
        pageTitleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils
                .dp2px(this, 15.0)).setTitleSize(17.0F).setTitle("复制朗读");

        linkSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_link);
        textSwitch = (ImageView) findViewById(R.id.btn_switch_read_copy_text);
        textLimitLayout = (LinearLayout) findViewById(R.id.layout_copy_read_text_limit_setting);
        textLimitChoice = (TextView) findViewById(R.id.txtview_text_limit_choice);

        TextView textTip = (TextView) findViewById(R.id.txtview_tip);
        // The tip line fills the about_tip format string with the app's version name.
        textTip.setText(String.format(getResources().getString(R.string.about_tip),
                AppUtils.getVersionName(this.getApplicationContext())));
        //设置点击监听
        linkSwitch.setOnClickListener(clickListener);
        textSwitch.setOnClickListener(clickListener);
        textLimitLayout.setOnClickListener(clickListener);
        //初始化页面
        refreshState();
        EventBusHelper.register(this, EventBusChannel.COPY_READ_SETTING);

        StatisticsManager.init();
        StatisticsManager.onEvent(this.getApplicationContext(), "copyRead_onCreate");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //重新进入页面时更新显示
        refreshState();
    }

    @SuppressWarnings({"unused", "ConstantConditions"})
    public void onEventMainThread(RadioSettingEvent event) {
        RadioOption settingOption = event.getOption();
        if (settingOption != null) {
            int value = settingOption.getValue();
            // A value other than 0, 10, 50 or 100 is dropped by setCopyTextLimit, and the refresh
            // below then shows the previously stored limit.
            CopyReadPrefs.setCopyTextLimit(value);
            userChanged = true;

            // The limit is saved in every case; only the statistics depend on the event reporting
            // a user change.
            if (event.isUserChanged()) {
                DataStatisticsHelper.recordOpEvent("FT10008");

                DataStatisticsHelper.recordOpEventBuilder("IF10003", DripEventBuilder.create()
                        .put("d_textlimit", String.valueOf(value)));
            }
        }
        // Runs even when the event has no option, which redraws the current values.
        refreshState();
    }

    /**
     * 更新数据显示
     */
    final void refreshState() {
        linkSwitch.setSelected(CopyReadPrefs.isReadCopyLink());

        boolean readCopyText = CopyReadPrefs.isReadCopyText();
        textSwitch.setSelected(readCopyText);
        // The limit row is hidden while text reading is off, so the limit cannot be picked then.
        textLimitLayout.setVisibility(readCopyText ? View.VISIBLE : View.GONE);

        if (textLimitChoice != null) {
            RadioOption option = TextLimitOptions.getOption(CopyReadPrefs.getCopyTextLimit());
            // If the stored limit has no matching option, the label keeps its previous text.
            if (option != null) {
                String choice = "字数" + option.getLabel();
                textLimitChoice.setText(choice);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this, EventBusChannel.COPY_READ_SETTING);
    }


}
