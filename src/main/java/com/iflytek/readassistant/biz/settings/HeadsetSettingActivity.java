/*
 * Headset control settings page. After inflating its layout and setting the title, it attaches
 * HeadsetSettingClickListener to the switch and then sets the switch's selected state from
 * HeadsetControlManager. The setting itself is held by the manager; this activity only mirrors it
 * onto the switch.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.widget.ImageView;

import com.iflytek.readassistant.biz.broadcast.model.document.headset.HeadsetControlManager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 耳机控制设置页
 *
 */
public class HeadsetSettingActivity extends BaseActivity {
    private PageTitleView titleView;
    private ImageView switchButton;
    
    @Override
    protected final boolean isTitleBarVisible() {
        // Returning true keeps the base title bar visible.
        return true;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_headset_setting);
        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        switchButton = (ImageView) findViewById(R.id.switch_btn);
        titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
        .setTitleSize(17.0F).setTitleRes(R.string.headset_control);
        // The listener is given this activity and is attached before the first refresh sets the
        // initial state.
        switchButton.setOnClickListener(new HeadsetSettingClickListener(this));
        refreshSwitchState();
    }
    
    /**
     * 刷新开关状态
     * 
     */
    final void refreshSwitchState() {
        // The enabled flag is read fresh on each call, so calling this after the flag changes
        // brings the switch back in line. Selected means enabled.
        if(HeadsetControlManager.getInstance(this).getControlEnabled()) {
            switchButton.setSelected(true);
        }else {
            switchButton.setSelected(false);
        }
    }
}
