/*
 * Draws one category row and tracks its selection: the constructor inflates the item layout and
 * caches the label and three dividers, setSubscribeInfo binds a category and shows its name, and
 * setCategorySelected switches the dividers and label color. getSubscribeInfo returns whatever was
 * last bound, which is null before any call or after binding null.
 */
package com.iflytek.readassistant.biz.explore.ui.manage;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeCategoryInfo;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 订阅分类条目
 */
public final class SubscribeCategoryView extends FrameLayout {
    /**
     * 界面布局
     */
    private FrameLayout rootLayout;
    /**
     * 分类名称
     */
    private TextView nameTextView;
    /**
     * 左侧分割线
     */
    private View leftDivider;
    /**
     * 上方分割线
     */
    private View topDivider;
    /**
     * 下方分割线
     */
    private View bottomDivider;
	/**
	 * 绑定的分类信息
	 */
	private SubscribeCategoryInfo subscribeInfo;
    
    public SubscribeCategoryView(@NonNull Context context) {
        super(context);
        
        // Inflating with this as root attaches the layout as a child, so the findViewById lookups
        // below only work after this call.
        LayoutInflater.from(context).inflate(R.layout.ra_view_subscribe_category_item, this);
        rootLayout = (FrameLayout) findViewById(R.id.subscribe_category_root);
        nameTextView = (TextView) findViewById(R.id.subscribe_category_name_textview);
        leftDivider = findViewById(R.id.divider_light_left);
        topDivider = findViewById(R.id.divider_light_top);
        bottomDivider = findViewById(R.id.divider_light_bottom);
    }
    
	/**
	 * 获取分类信息
	 */
    public final SubscribeCategoryInfo getSubscribeInfo() {
		return subscribeInfo;
	}

	/**
	 * 设置分类信息
	 */
	public final void setSubscribeInfo(SubscribeCategoryInfo subscribeInfo) {
		this.subscribeInfo = subscribeInfo;
		// A null info is still stored, but the label keeps the previous name.
		if (this.subscribeInfo != null) {
			nameTextView.setText(this.subscribeInfo.getName());
		}
	}
	
	/**
	 * 设置分类是否被选中
	 */
	public final void setCategorySelected(boolean selected) {
		// Holds a color resource id, not a resolved color, so the skin helper can pick the value
		// for the current skin.
		int color;
		if (selected) {
			color = R.color.ra_color_main;
			topDivider.setVisibility(View.VISIBLE);
			leftDivider.setVisibility(View.VISIBLE);
			bottomDivider.setVisibility(View.VISIBLE);
		} else {
			color = R.color.ra_color_non_focusable;
			topDivider.setVisibility(View.GONE);
			// The left divider becomes INVISIBLE and keeps its space, while the top and bottom
			// dividers become GONE and take none.
			leftDivider.setVisibility(View.INVISIBLE);
			bottomDivider.setVisibility(View.GONE);
		}
		SkinHelper.with(nameTextView).setAttr("textColor", color).apply(false);
	}
}
