/*
 * Forwards a tap on a ThumbSingleItemView's load tip to that view's retryListener. The listener is
 * read at click time, so one set after construction still applies. With no listener, or for any
 * other id, the tap does nothing.
 */
package com.iflytek.readassistant.biz.detailpage.ui.thumb;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

/**
 * 点击重试监听器
 */
final class ThumbRetryClickListener implements View.OnClickListener {

    final ThumbSingleItemView view;
    
    ThumbRetryClickListener(final ThumbSingleItemView view) {
        this.view = view;
    }
    
    @Override
    public final void onClick(final View clickedView) {
        switch (clickedView.getId()) {

        case R.id.news_thumb_text_load_tip: {
            if (view.retryListener != null) {
                view.retryListener.onRetry();
            }
            break;
        }

        default:
            break;
        }
    }

}
