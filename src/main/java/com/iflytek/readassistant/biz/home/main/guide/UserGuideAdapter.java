/*
 * Feeds the onboarding pages of a view pager from a list of GuideItem objects through the
 * overridden hooks of BaseViewPagerAdapter. setItems replaces the list and getItemViewType reads
 * each item's type. createView builds an empty page for that type, and bindView fills it from the
 * item at the same position. bindView also tags each page with its item, which isViewFromObject
 * compares against the object getItem returns, and then applies the current skin.
 */
package com.iflytek.readassistant.biz.home.main.guide;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.adapter.BaseViewPagerAdapter;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 新手指引页面适配器
 * 
 */
public final class UserGuideAdapter extends BaseViewPagerAdapter<View> {

	/**
	 * 页面项目
	 */
	private ArrayList<GuideItem> items = new ArrayList<GuideItem>();
	/**
	 * 触发事件的监听器
	 */
	GuideListener listener;
	private final Context context;
	

	public UserGuideAdapter	(Context context) {
		this.context = context;
	}
	
	/**
	 * 设置列表项目数据
	 */
	public void setItems(List<GuideItem> listItems) {
		// Old pages are dropped first, so an empty list leaves the pager with no pages.
		items.clear();
		if (!CollectionUtils.isEmpty(listItems)) {
			items.addAll(listItems);
		}
	}
	
	/**
	 * 设置事件触发的监听器
	 */
	public void setListener(GuideListener listener) {
		this.listener = listener;
	}
	

	@Override
	protected int getItemCount() {
		return items.size();
	}

	@Override
	protected Object getItem(int position) {
		return items.get(position);
	}

	@Override
	protected int getItemViewType(int position) {
		GuideItem listItem = items.get(position);
		return listItem.type;
	}
	

	@Override
	public boolean isViewFromObject(View view, Object obj) {
		// The tag is only set in bindView, so a view that was never bound never matches.
		GuideItem item = (GuideItem) view.getTag();
		return item != null && item.equals(obj);
	}
	
	// 视图类型：1 图片页，2 进入页，3 普通页
	@Override
	protected View createView(int viewType) {
		View view = null;
		// Types 3 and 2 are inflated from layouts, while type 1 is a bare image view stretched to
		// fill the page.
		switch(viewType) {
		case 3:
			view = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_common, null);
			break;
		case 2:
			view = LayoutInflater.from(context).inflate(R.layout.ra_view_user_guide_enter, null);
			break;
		case 1:
			ImageView imagePageView = new ImageView(context);
			imagePageView.setScaleType(ImageView.ScaleType.FIT_XY);
			view = imagePageView;
			break;
		}
		return view;
	}

	@Override
	protected void bindView(View view, int index, int viewType) {
		GuideItem item = items.get(index);
		// The view must have been created by createView for this same viewType, or the casts and
		// lookups below do not line up; a type 1 view, for example, is cast straight to ImageView.
		switch(viewType) {
		case 3:
			TextView titleTv = (TextView) view.findViewById(R.id.user_guide_common_title_textview);
			TextView contentTv = (TextView) view.findViewById(R.id.user_guide_common_content_textview);
			ImageView imageView = (ImageView) view.findViewById(R.id.user_guide_common_pic_imageview);
			titleTv.setText(item.title);
			contentTv.setText(item.content);
			imageView.setImageResource(item.resourceId);
			break;
		case 2:
			view.findViewById(R.id.btn_finish_user_guide).setOnClickListener(new FinishClickListener(this));
			break;
		
		case 1:
			ImageView imagePageView = (ImageView) view;
			imagePageView.setImageResource(item.resourceId);
			break;
		}
		// Tagging after filling lets isViewFromObject pair this view with the item getItem returns
		// for the same index.
		view.setTag(item);
		// apply skin
		SkinManager.getInstance().applySkin(view, true);
	}
	


}
