/*
 * Account page fragment that builds its whole view in code: a 50 dp title bar above a scroll view
 * that holds one row per setting type in settingItems. The list is fixed in the constructor from
 * feature flags. addSettingItems turns each type into a view through SettingViewFactory and uses
 * each row's top margin to decide which dividers to hide. Becoming visible, or resuming once
 * loaded, posts a HomeRefreshEvent on the HOME channel.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.iflytek.readassistant.biz.home.HomeRefreshEvent;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.ScrollViewEx;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.ArrayList;

public final class SettingsFragment extends BaseLazyFragment {

	private LinearLayout itemContainer;

	private ScrollView scrollView;
	private ArrayList<SettingItemType> settingItems = new ArrayList<SettingItemType>();
	private AbsSettingItemView lastItemView;

	/**
	 * The order here is the on-screen order. SHARE_APP and CURRENT_ACTIVITY are both added only
	 * when the SHARE feature is not enabled, PUSH_HISTORY only when PUSH is not enabled, and HELP
	 * only when HELP is not enabled. LOGIN, COPY_READ and OTHER_SET are always added.
	 */
	public SettingsFragment() {
		settingItems.add(SettingItemType.LOGIN);
		if(!FeatureManager.getInstance().isEnabled(FeatureType.SHARE)){
			settingItems.add(SettingItemType.SHARE_APP);
		}
		settingItems.add(SettingItemType.COPY_READ);
		if(!FeatureManager.getInstance().isEnabled(FeatureType.PUSH)){
			settingItems.add(SettingItemType.PUSH_HISTORY);
		}
		if(!FeatureManager.getInstance().isEnabled(FeatureType.SHARE)){
			settingItems.add(SettingItemType.CURRENT_ACTIVITY);
		}		
		if(!FeatureManager.getInstance().isEnabled(FeatureType.HELP)){
			settingItems.add(SettingItemType.HELP);
		}
		settingItems.add(SettingItemType.OTHER_SET);
		lastItemView = null;
	}

	@Override
	public int getContentLayoutId() {
		// Returns 0 because the content is created in onContainerCreated instead; setupContent
		// does nothing.
		return 0;
	}

	@Override
	public void setupContent(View contentView) {

	}

	@Override
	public void onContainerCreated(ViewGroup container) {
		super.onContainerCreated(container);
		Context context = container.getContext();
		LinearLayout rootLayout = new LinearLayout(context);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		PageTitleView titleView = new PageTitleView(context);
		rootLayout.addView(titleView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT,
				DimensionUtils.dp2px(context, 50)));
		titleView.hideLeftIcon().setLeftIconPadding(
				DimensionUtils.dp2px(getContext(), 15),
				DimensionUtils.dp2px(getContext(), 15))
				.setTitle("账号").setTitleSize(18).setTitleColor(R.color.color_white_text)
				.setBackgroundRes(R.color.ra_color_main);
		scrollView = new ScrollViewEx(context);
		itemContainer = new LinearLayout(context);
		itemContainer.setOrientation(LinearLayout.VERTICAL);
		LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		scrollView.addView(itemContainer, scrollParams);
		itemContainer.setPadding(0, 0, 0, DimensionUtils.dp2px(context, 10));
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0);
		// Weight 1 with zero height lets the scroll view fill the space under the title bar.
		params.weight = 1;
		rootLayout.addView(scrollView, params);
		container.addView(rootLayout);
		// Rows are added before the skin is applied to the whole container, so the skin reaches
		// them too.
		addSettingItems(getContext());
			SkinManager.getInstance().applySkin(container, true);
		}

	@Override
	protected void onVisible() {
		super.onVisible();
		EventBusHelper.getBus(EventBusChannel.HOME).post(new HomeRefreshEvent());
	}

	@Override
	public void onResume() {
		super.onResume();
		// isLoaded guards the post, so a resume before the lazy content has loaded sends nothing.
		if (isLoaded()) {
			EventBusHelper.getBus(EventBusChannel.HOME).post(new HomeRefreshEvent());
		}
	}

	private void addSettingItems(Context context) {
		itemContainer.removeAllViews();
		context.getResources().getDimensionPixelSize(
				R.dimen.common_margin_left_right);

		for (int i = 0; i < settingItems.size(); i++) {
			SettingItemType key = settingItems.get(i);
			AbsSettingItemView view = SettingViewFactory.create(context,
					key);
			// Types the factory returns null for are skipped and never become lastItemView.
			if (view != null) {
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				int topMargin = view.getTopMargin();
				// A positive top margin starts a new group, so the previous row's divider is
				// hidden. Example: when SHARE_APP (10 dp) follows LOGIN, LOGIN's divider is
				// hidden; a row at 0 dp leaves the divider above it in place.
				if (topMargin > 0) {
					params.topMargin = topMargin;
					if (lastItemView != null) {
						lastItemView.hideDivider();
					}
				}
				itemContainer.addView(view, params);
				lastItemView = view;
			}
		}

		// 最后一项
		if (lastItemView != null) {
			lastItemView.hideDivider();
		}

		LinearLayout.LayoutParams lastItemParams = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, DimensionUtils.dp2px(context, 50));

		// An invisible 50 dp view after the rows adds empty space at the end of the scroll.
		View view = new View(context);
		view.setVisibility(View.INVISIBLE);
		itemContainer.addView(view, lastItemParams);
	}

}
