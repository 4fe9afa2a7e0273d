/*
 * Standard settings row with an icon, title, tip text, arrow and divider, all inflated from one
 * layout. initView is final: it inflates the layout, finds the child views, asks the subclass
 * hooks for the icon and title, stores the type, and sends a click anywhere on the row to
 * onItemClick. Subclasses therefore supply only data and the click action through the abstract
 * hooks. setHint and hideDivider change the row after it is built.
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
import com.iflytek.ys.core.util.common.StringUtils;

/** 
 * 设置项自定义视图的一般抽象类
 * 
 */
public abstract class CommonSettingView extends AbsSettingItemView {
    // 根布局
    protected LinearLayout rootLayout;
    // 图标区域布局
    protected ImageView iconView;
    // 文字区域布局
    protected TextView titleView;
    // 提示语，取内容或数字
    protected TextView hintView;
    // 向导语
    protected TextView tipView;
    // 箭头图标
    protected ImageView arrowView;
    // 分割线
    protected View dividerView;
    
    /**
     * 构造函数
     * 
     * @param context
     */
    public CommonSettingView(Context context) {
        this(context, null);
    }
    
    /**
     * 构造函数
     * 
     * @param context
     * @param attrs
     */
    public CommonSettingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected final void initView(Context context) {
        // The layout is inflated into this frame itself, so the views found below are children of
        // the row. Because this runs from the base constructor, the view fields here must keep no
        // initializers, or the values set here would be overwritten.
        LayoutInflater.from(context).inflate(R.layout.ra_view_common_setting_item, this);
        rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        // 图标视图，根据资源决定是否可见
        iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
        // 标题视图
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        // 提示语
        hintView = (TextView) findViewById(R.id.ra_setting_item_hint);
        // 向导语
        tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
        // 箭头视图
        arrowView = (ImageView) findViewById(R.id.ra_setting_item_arrow_enter);
        // 分隔线视图
        dividerView = findViewById(R.id.ra_setting_item_divider);
        // 设置图标
        int iconResource = getIconResId();
        // Any value of zero or below hides the icon with GONE, so its space collapses. A positive
        // ID is applied as the "src" attribute through SkinHelper rather than set on the view
        // directly.
        if (iconResource <= 0){
            iconView.setVisibility(View.GONE);
        } else {
            SkinHelper.with(iconView).setAttr("src", iconResource).apply(false);
        }
        // 设置标题
        titleView.setText(getTitle());
        // 赋值设置类型
        settingType = getSettingType();
        
        // 点击整个设置项时交由子类处理
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick();
            }
        });
    }
    
    
    /**
     * 设置提示语，如果没有就隐藏，如有就显示
     * 
     * @param hint
     */
    public final void setHint(String hint) {
        // The text is written to tipView, not hintView. When StringUtils reports it empty, the tip
        // becomes INVISIBLE rather than GONE, so it keeps its space and the row height does not
        // change.
        tipView.setText(hint);
        // 只有提示语为空时才隐藏
        tipView.setVisibility(StringUtils.isEmpty((CharSequence) hint) ? View.INVISIBLE : View.VISIBLE);
    }
    
    
    @Override
    public final void hideDivider() {
        // Being final, this gives every subclass the same behaviour: the divider becomes GONE and
        // takes no space.
        dividerView.setVisibility(View.GONE);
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
     * 点击按键事件处理
     * 
     */
    protected abstract void onItemClick();
}
