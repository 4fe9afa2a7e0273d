/*
 * Base frame for every settings row. The constructor stores the context and resources and then
 * calls initView, so subclasses build their content during construction. Subclasses report their
 * type, top gap and divider handling through the hooks below.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** 
 * 设置项自定义视图的抽象父类
 * 
 */
public abstract class AbsSettingItemView extends FrameLayout {
    protected Context context;
    protected Resources resources;
    // 该设置项所对应的设置类型
    protected SettingItemType settingType;
    /**
     * 构造函数
     * 
     * @param context
     */
    public AbsSettingItemView(Context context) {
        this(context, null);
    }

    /**
     * 构造函数
     * 
     * @param context
     * @param attrs
     */
    public AbsSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        this.resources = getResources();
        // initView runs inside this constructor, after context and resources are set but before
        // any subclass field initializers or constructor body. A field that a subclass assigns in
        // initView must therefore have no initializer, or that initializer would overwrite the
        // value afterward.
        initView(context);
    }
    
    /**
     * 初始化视图
     * 
     * @param context
     */
    protected abstract void initView(Context context);
    
    /**
     * 获取设置项对应的设置类型
     * 
     */
    protected abstract SettingItemType getSettingType();
    
    /**
     * 顶部边距，用于部分设置项在顶部添加间隔
     */
    public int getTopMargin(){
        // Zero means no gap above the row, and OtherSetActivity then leaves the previous row's
        // divider in place.
        return 0;
    }
    /**
     * 隐藏某些设置项的分隔线，如该设置项为最底一项，视图最底边即为分隔线
     */
    public void hideDivider() {
        // Does nothing by default, which suits rows that draw no divider.
        return;
    }
    
}
