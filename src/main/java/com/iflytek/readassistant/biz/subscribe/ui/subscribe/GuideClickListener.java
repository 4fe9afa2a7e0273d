/*
 * Routes clicks inside SubscribeGuideView. The finish button starts an upload in its non-exit
 * mode, which may show toasts, and the error area reloads the list. Other ids, including the
 * result part that initView also registers, do nothing.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;

final class GuideClickListener implements View.OnClickListener {
    final SubscribeGuideView guideView;

    GuideClickListener(SubscribeGuideView subscribeGuideView) {
        guideView = subscribeGuideView;
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.ra_subscribe_guide_finish_btn:
                Logger.d("SubscribeGuideView", "onClickFinishBtn()");
                SubscribeGuideView.uploadFromFinishButton(guideView);
                return;
            case R.id.ra_subscribe_guide_error_part:
                guideView.loadSubscribes();
                return;
            default:
                return;
        }
    }
}
