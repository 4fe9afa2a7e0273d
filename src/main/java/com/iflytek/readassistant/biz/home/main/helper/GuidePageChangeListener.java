/*
 * Keeps the guide's two bottom buttons in step with the ViewPager page: on each page change it
 * reads the adapter count and shows exactly one of finish or skip on the helper's guide view. It
 * reads helper.guideView at call time, so it works only while that view is attached.
 */
package com.iflytek.readassistant.biz.home.main.helper;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.iflytek.readassistant.biz.home.main.guide.UserGuideAdapter;
import com.iflytek.readassistant.listenreader.R;

/**
 * 引导页翻页：最后一页显示"进入"按钮，其余页显示"跳过"
 */
final class GuidePageChangeListener extends ViewPager.SimpleOnPageChangeListener {

    final HomeUserGuideHelper helper;

    final UserGuideAdapter adapter;

    GuidePageChangeListener(HomeUserGuideHelper helper, UserGuideAdapter adapter) {
        this.helper = helper;
        this.adapter = adapter;
    }

    @Override
    public void onPageSelected(int position) {
        // The guide view can be gone (guide already finished) while the pager still reports a page
        // change, so there is nothing to update.
        if (helper.guideView == null) {
            return;
        }
        // With 4 guide pages, only position 3 gives true; position 0 to 2 show skip instead.
        boolean lastPage = position == adapter.getCount() - 1;
        helper.guideView.findViewById(R.id.btn_finish_user_guide).setVisibility(lastPage ? View.VISIBLE : View.GONE);
        helper.guideView.findViewById(R.id.btn_skip_userguide).setVisibility(lastPage ? View.GONE : View.VISIBLE);
    }
}
