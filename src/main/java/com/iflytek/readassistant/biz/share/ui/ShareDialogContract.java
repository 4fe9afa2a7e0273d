/*
 * Lists what a share presenter can ask of the share dialog: bind it, set data and a title, show
 * channels, toggle loading, show toasts and close. The presenter is typed only as BaseEvent.
 */
package com.iflytek.readassistant.biz.share.ui;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.ys.common.share.model.ShareChannel;

import java.util.List;

/**
 * 分享框
 */
public interface ShareDialogContract {

    /**
     * 设置分享presenter（ShareContract）
     */
    void setPresenter(BaseEvent presenter);

    void updateData(Object data);

    void showTitle(String title);

    /**
     * 显示渠道并打开分享框
     */
    void showShareChannels(List<ShareChannel> channels);

    void closeDialog();

    void hideLoading();

    void showLoading();

    void showToast(String text);
}
