/*
 * Handles clicks from the share card row of the share detail list. A click on the root layout does
 * one of two things. For share types "2" and "4" it opens the article straight in the browser
 * page. For other types, when the network is up, it shows a loading hint and asks for the share
 * detail of the article's id, and the result goes to the adapter's load callback. The adapter
 * passed in supplies the context, loading listener and callback, so it must be the adapter that
 * owns the card row.
 */
package com.iflytek.readassistant.biz.userprofile.ui.share;

import android.view.View;

import com.iflytek.readassistant.biz.userprofile.model.share.UserShareCard;
import com.iflytek.readassistant.biz.userprofile.share.GetShareDetailRequestHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.ArrayList;
import java.util.List;

final class ShareItemClickListener implements OnComponentClickListener {

    final UserShareArticleDetailAdapter adapter;

    ShareItemClickListener(UserShareArticleDetailAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onComponentClicked(View view, int viewId, Object data, Object obj) {
        // The cast runs before any check, so data must be a UserShareCard or null.
        UserShareCard shareCard = (UserShareCard) data;
        if (!(view instanceof UserShareArticleItemManageView)) {
            Logger.d("UserShareArticleDetailAdapter", "onComponentClicked()| not userShareArticleItemView, do nothing");
            return;
        }
        switch (viewId) {
            case R.id.layout_root:
                if (shareCard != null) {
                    // A card without a share type is ignored apart from the log line.
                    if (shareCard == null || StringUtils.isEmpty((CharSequence) shareCard.getShareType())) {
                        Logger.d("UserShareArticleDetailAdapter", "handleItemClick()| shareCardInfo is null, do nothing");
                        return;
                    } else if (shareCard.getShareType().equals("2") || shareCard.getShareType().equals("4")) {
                        adapter.startBrowserActivity(shareCard.getArticleInfo(), shareCard.getShareType());
                        return;
                    } else if (!NetworkUtils.isNetworkAvailable()) {
                        ToastHelper.show(adapter.context, "网络未连接");
                        return;
                    } else if (shareCard.getArticleInfo() != null) {
                        // The helper takes a list of ids; here it holds just the one clicked
                        // article.
                        List<String> idList = new ArrayList();
                        idList.add(shareCard.getArticleInfo().getArticleId());
                        if (adapter.loadingListener != null) {
                            adapter.loadingListener.showLoading("正在加载");
                        }
                        new GetShareDetailRequestHelper().load(idList, false, shareCard.getShareType(), adapter.loadCallback);
                        return;
                    } else {
                        return;
                    }
                }
                return;
            default:
                return;
        }
    }
}
