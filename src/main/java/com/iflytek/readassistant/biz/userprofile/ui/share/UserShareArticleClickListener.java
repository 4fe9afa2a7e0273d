/*
 * Routes clicks from a UserShareArticleItemView row to the owning UserShareArticleAdapter. A tap
 * on the row root is passed to onItemClicked and a tap on the play button to onPlayClicked, and
 * each first records its own statistics event. Clicks reported by any other view type are logged
 * and dropped.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.log.Logger;

final class UserShareArticleClickListener implements OnComponentClickListener<UserShareCard> {

    final UserShareArticleAdapter adapter;

    UserShareArticleClickListener(UserShareArticleAdapter articleAdapter) {
        adapter = articleAdapter;
    }

    @Override
    public final void onComponentClicked(View view, int clickId, UserShareCard component, Object data) {
        if(!(view instanceof UserShareArticleItemView)){
            Logger.error("UserShareArticleAdapter", "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }
    	// Click ids other than the row root and the play button match no case and are ignored.
    	switch (clickId) {
    	case R.id.layout_root :
    		DataStatisticsHelper.recordOpEvent("FT01081");
    		if(component != null)adapter.onItemClicked(component);
    		break;
    	case R.id.btn_play:
    		DataStatisticsHelper.recordOpEvent("FT01080");
    		adapter.onPlayClicked(component);
    		break;
    	}
    }
}
