/*
 * Handles taps on the hint screen by view id. The outer root just closes the screen. The inner
 * part builds a browse URL from the site name and URL plus the two tag strings, dispatches it,
 * notifies CopyReadSourceHintHelper of the click and then closes. Other ids are ignored.
 */
package com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint;

import android.view.View;

import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.listenreader.R;

final class CopyReadSourceHintClickListener implements View.OnClickListener {

    final CopyReadSourceHintActivity activity;

    CopyReadSourceHintClickListener(final CopyReadSourceHintActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(final View view) {
        switch (view.getId()) {
        case R.id.copy_read_source_hint_root: {
            activity.finish();
            break;
        }

        case R.id.copy_read_source_hint_part: {
            // A null site skips the navigation and the helper call, but the screen still closes
            // below.
            if (activity.guideSiteInfo != null) {
                ProtocolHandlerFactory.handleUrl(ProtocolHelper.generateBrowseUrl(
                        activity.guideSiteInfo.getName(),
                        activity.guideSiteInfo.getUrl(), 
                        null, 
                        "guide_site_tip", 
                        "guide_site_tip_go_to_look"));
                CopyReadSourceHintHelper.getInstance().onGoToLookClicked();
            }
            activity.finish();
            break;
        }

        default:
            break;
        }
    }
}
