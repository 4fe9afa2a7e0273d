/*
 * Settings row with an on/off image switch. initView inflates its layout and fills the icon, title
 * and optional hint from subclass hooks. A tap on the switch calls onSwitchOn or onSwitchOff
 * depending on the stored switchOn flag, and a tap anywhere on the row is passed on to the switch.
 * The flag and the switch's selected state change only through setSwitchOn. If a handler never
 * calls it, the switch keeps its old state and the next tap picks the same handler again.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.view.TextViewUtils;

/** 
 * 含开关的设置项，与一般设置项的区别在于带有开关按钮
 * 
 */
public abstract class CommonSwitchSettingView extends AbsSettingItemView {
    // 根布局
    protected LinearLayout rootLayout;
    // 图标区域布局
    protected ImageView iconView;
    // 文字区域布局
    protected TextView titleView;
    // 开关按钮
    protected ImageView switchButton;
    // 分割线
    protected View dividerView;
    // 标题下的提示语，部分设置项会有
    private TextView hintView;
    // 按钮是否为开启状态
    protected boolean switchOn;
    
    /**
     * 构造函数
     * 
     * @param context
     */
    public CommonSwitchSettingView(Context context) {
        this(context, null);
    }
    
    /**
     * 构造函数
     * 
     * @param context
     * @param attrs
     */
    public CommonSwitchSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    
    @Override
    protected void initView(Context context) {
        // Inflated into this frame during the base constructor. The view fields must therefore
        // stay without initializers, or the values set here would be overwritten.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_switch_setting_item, this);
        rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        // 图标视图，根据资源决定是否可见
        iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
        // 标题视图
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        // 开关按钮
        switchButton = (ImageView) findViewById(R.id.ra_setting_item_switch_btn);
        // 分隔线视图
        dividerView = findViewById(R.id.ra_setting_item_divider);
        //hint
        hintView = (TextView) findViewById(R.id.ra_setting_item_hint);
        
        // 设置图标
        int iconResource = getIconResId();
        // Same icon rule as the plain row: zero or below hides the icon, and a positive ID is
        // applied as the "src" attribute through SkinHelper.
        if (iconResource <= 0){
            iconView.setVisibility(View.GONE);
        } else {
            SkinHelper.with(iconView).setAttr("src", iconResource).apply(false);
        }
        // 设置标题
        titleView.setText(getTitle());
        
        // getHint returns null unless a subclass overrides it. View.GONE is passed to
        // TextViewUtils as the visibility argument for the hint view.
        TextViewUtils.setText(hintView, getHint(), View.GONE);
        // 赋值设置类型
        settingType = getSettingType();
        
        switchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The choice is made from the stored flag, not the view's selected state. With
                // switchOn at its default false, and no setSwitchOn call yet, the first tap calls
                // onSwitchOn.
                if(switchOn) {
                    onSwitchOff();
                }else {
                    onSwitchOn();
                }
            }
        });
        
        // 点击整个设置项时等同于点击开关按钮
        setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // performClick runs the switch listener above, so a tap on the row and a tap on
                // the switch go through one code path.
                switchButton.performClick();
                
            }
        });
    }
    
    
    /**
     * 获取该设置项所对应的图标资源ID
     * 
     */
    protected abstract int getIconResId();
    
    /**
     * 获取该设置项所对应的Title
     * 
     */
    protected abstract String getTitle();
    
    /**
     * 获取该开关大标题下的hint
     * 
     */
    protected String getHint(){
        return null;
    }
    
    /**
     * 开启开关的事件
     */
    protected abstract void onSwitchOn();
    
    /**
     * 关闭开关的事件
     */
    protected abstract void onSwitchOff();
    /**
     * 设置按钮的开启关闭
     */
    public final void setSwitchOn(boolean switchOn){
        // The flag and the button's selected state are set together, so the next tap's choice
        // matches the state the switch shows.
        this.switchOn = switchOn;
        switchButton.setSelected(switchOn);
    }
    /**
     * 设置按钮是否可点击
     */
    public final void setSwitchEnabled(boolean enable){
        // Enables or disables only the switch button. The row's own click listener is registered
        // as before.
        switchButton.setEnabled(enable);
    }
    
    
    @Override
    public final void hideDivider() {
        // Final, so every switch row hides its divider the same way: GONE, taking no space.
        dividerView.setVisibility(View.GONE);
    }
}
