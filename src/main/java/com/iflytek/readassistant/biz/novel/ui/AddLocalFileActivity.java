/*
 * Shows the screen for importing local files, with a title bar, two clickable tab parts and a
 * HomeViewPager backed by ImportPagerAdapter. Taps on the tab parts go to an
 * AddLocalFileTabClickListener, and page changes go to an AddLocalFilePageListener, both built
 * with this activity. The back key is first offered to the current page when that page is an
 * ExplorerFragment, so its own back navigation runs before the activity's default back handling.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;

public class AddLocalFileActivity extends BaseActivity {

	private PageTitleView titleView;
	private LinearLayout scanTxtPart;//扫描小说
	private LinearLayout explorerPart;//文件列表浏览
	TextView explorerTextView;
	TextView scanTxtTextView;
	HomeViewPager viewPager;

	ImportPagerAdapter pagerAdapter;

	@Override
	protected final boolean isTitleBarVisible() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_add_document);

		titleView = findViewById(R.id.page_title_view);
		scanTxtPart = findViewById(R.id.add_document_activity_scantxt_part);
		explorerPart = findViewById(R.id.add_document_activity_explorer_part);
		explorerTextView = findViewById(R.id.add_document_activity_explorer_textview);
		scanTxtTextView = findViewById(R.id.add_document_activity_scantxt_textview);
		viewPager = findViewById(R.id.add_document_view_pager);

		//配置标题栏
		titleView.showLeftText()
				.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
				.setLeftIconClickListener(new BackClickListener(this))
				.setTitle("导入本地文件")
				.setTitleSize(17.0F);

		// partClickListener is a field initializer, so it is already assigned when onCreate runs.
		scanTxtPart.setOnClickListener(partClickListener);
		explorerPart.setOnClickListener(partClickListener);

		pagerAdapter = new ImportPagerAdapter(getSupportFragmentManager());

		// Records an analytics event and an operation event with scene "0" each time the screen is
		// created.
		recordStatEvent("importFile_onCreate");
		DataStatisticsHelper.recordOpEventBuilder("FT01004", DripEventBuilder.create().put("d_scene", "0"));

		// Scrolling is turned off on the pager before the adapter and the page listener are
		// attached.
		viewPager.setScrollEnabled(false);
		viewPager.setOffscreenPageLimit(0);
		viewPager.setAdapter(pagerAdapter);
		viewPager.setOnPageChangeListener(new AddLocalFilePageListener(this));
	}

	/**
	 * 本地文件添加界面两个选项卡的点击事件监听器
	 */
	private View.OnClickListener partClickListener = new AddLocalFileTabClickListener(this);

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_BACK) {

			// With no adapter or no current page, the back key gets the default handling.
			if (pagerAdapter == null) {
				return super.onKeyUp(keyCode, event);
			}

			BaseLazyFragment currentFragment = pagerAdapter.getCurrentFragment();

			if (currentFragment == null) {
				return super.onKeyUp(keyCode, event);
			}

			if (currentFragment instanceof ExplorerFragment) {

				ExplorerFragment explorerFragment = (ExplorerFragment) currentFragment;

				// When goBack() returns true, the key is consumed: false is returned without
				// calling super, so the activity stays open.
				if (explorerFragment.goBack()) {
					return false;
				}else {
					// The default back handling below closes the activity.
				}
			}
		}
		// Other keys, and back on any page that is not an explorer page, go to the default
		// handling.
		return super.onKeyUp(keyCode, event);
	}

}
