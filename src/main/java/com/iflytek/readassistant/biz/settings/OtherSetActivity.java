/*
 * "Other settings" page built entirely in code: a title bar, a one-pixel divider, and a scroll
 * view holding a vertical list of rows. The constructor fixes which row types appear and in what
 * order, and onCreate builds the frame. addSettingItems then asks SettingViewFactory for each row,
 * puts a gap above rows that request one, and hides the divider just above each gap and under the
 * last row. The skin is applied to the whole tree once all rows are added.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.ArrayList;

/**
 * 其他设置界面，包含夜间模式、锁屏播报、省流量模式、定时关闭、耳机控制、绑定手机、关于等
 *
 */
public class OtherSetActivity extends BaseActivity{
    // 展现设置项的滑动区域
    private ScrollView scrollView;
    // 设置项容器
    private LinearLayout itemContainer;
    // 页面根布局
    private LinearLayout rootLayout;
    // 标题栏
    private PageTitleView titleView;
    // 设置项类型的集合
    private ArrayList<SettingItemType> settingTypes = new ArrayList<SettingItemType>();
    /**
     * The most recently added row, kept so its divider can be hidden when the next row opens a
     * gap.
     */
    private AbsSettingItemView lastItemView = null;
    
    /**
     * The order of these adds is the display order. Whether the bind-phone row appears is decided
     * once, when the activity object is constructed; binding a phone while the page is open does
     * not remove it.
     */
    public OtherSetActivity() {
        settingTypes.add(SettingItemType.NIGHT_MODE);//夜间模式
        settingTypes.add(SettingItemType.LOCK_SCREEN);//锁屏播报开关
        settingTypes.add(SettingItemType.OFFLINE_MODE);//省流量模式
        settingTypes.add(SettingItemType.COUNT_DOWN);//定时关闭
        settingTypes.add(SettingItemType.HEADSET_CONTROL); // 耳机控制
        if (!LoginManager.getInstance().isPhoneBound()) {
            settingTypes.add(SettingItemType.BIND_PHONE); // 绑定手机
        }
        settingTypes.add(SettingItemType.ABOUT);//关于
    }
    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rootLayout = new LinearLayout(this);
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        SkinHelper.with(rootLayout).setAttr("background", R.color.ra_color_gray_background).apply(false);
        titleView = new PageTitleView(this);
        titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setTitleSize(17.0F).setTitleRes(R.string.set_name);
        // The title bar is full width and a fixed 50dp high, converted to pixels.
        LinearLayout.LayoutParams  titleParams= new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(this, 50.0));
        rootLayout.addView(titleView, titleParams);
        
        View dividerView = new View(this);
        SkinHelper.with(dividerView).setAttr("background", R.color.ra_color_divider_dark).apply(false);
        // The height of 1 is one pixel, not one dp.
        LinearLayout.LayoutParams dividerparams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, 1);
        rootLayout.addView(dividerView, dividerparams);
        
        scrollView = new ScrollView(this);
        itemContainer = new LinearLayout(this);
        itemContainer.setOrientation(LinearLayout.VERTICAL);
        
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        scrollView.addView(itemContainer, containerParams);
        rootLayout.addView(scrollView);
        setContentView(rootLayout);
        
        // Rows are added after setContentView, and applySkin runs last so that the newly created
        // rows are skinned too.
        addSettingItems(this);
        SkinManager.getInstance().applySkin(rootLayout, true);
    }
    
    /**
     * 添加设置项
     * 
     */
    private void addSettingItems(Context context) {
        // 先移除旧的设置项
        itemContainer.removeAllViews();
        for(int i = 0; i < settingTypes.size(); i ++) {
            // Types the factory does not map come back as null and are skipped, leaving no empty
            // slot.
            AbsSettingItemView itemView = SettingViewFactory.create(context, settingTypes.get(i));
            if (null != itemView) {
                LinearLayout.LayoutParams itemParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                                                                                     LayoutParams.MATCH_PARENT);
                // 若设置项的顶边距不为0，则先将上一个设置项的分割线隐藏
                int topMargin = itemView.getTopMargin();
                // For example, the ABOUT row returns 10dp in pixels, so it gets that top margin.
                // The row before it loses its divider, since the gap already separates them: that
                // is BIND_PHONE when no phone is bound, otherwise HEADSET_CONTROL.
                if (topMargin > 0) {
                    itemParams.topMargin = topMargin;
                    // 隐藏上一个设置项的分割线
                    if (null != lastItemView) {
                        lastItemView.hideDivider();
                    }
                }
                itemContainer.addView(itemView, itemParams);
                // This is updated only for rows actually added, so a skipped null type never
                // becomes the "previous" row.
                lastItemView = itemView;
            }
        }
        // 最后一个设置项的分割线也要隐藏
        if(null != lastItemView) {
            // The final row's divider is dropped because nothing follows it.
            lastItemView.hideDivider();
        }
    }
}
