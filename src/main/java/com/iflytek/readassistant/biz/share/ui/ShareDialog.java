/*
 * Shows a full-width share sheet anchored at the bottom of the window, listing share channels. The
 * constructor uses the title and ShareView bound in initViews, sets the window animation and
 * outside-touch cancel, and registers the dialog as ShareView's click listener. A presenter is
 * attached through setPresenter as a ShareContract and drives the sheet through the
 * ShareDialogContract methods. showShareChannels both fills the grid and opens the dialog. Channel
 * taps come back through onShareChannelClick and go on to that presenter.
 */
package com.iflytek.readassistant.biz.share.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.biz.share.presenter.ShareContract;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareView;
import com.iflytek.readassistant.biz.share.ui.shareview.ShareViewListener;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import java.util.List;

/**
 * 发布分享框
 */
public final class ShareDialog extends BaseDialog implements ShareDialogContract, ShareViewListener {
    private TextView titleView;
    private ShareView shareView;

    /**
     * Stays null until setPresenter runs, and channel taps are dropped while it is null.
     */
    private ShareContract shareData;

    @Override
    public final void setPresenter(BaseEvent event) {
        // The event is cast straight to ShareContract, so any other BaseEvent subtype throws
        // ClassCastException here.
        this.shareData = (ShareContract) event;
    }

    @Override
    public final void updateData(Object data) {
    }

    /**
     * shareView is only assigned in initViews, so this constructor relies on that
     * callback having run inside super(context). Otherwise setListener throws a
     * NullPointerException.
     */
    public ShareDialog(Context context) {
        super(context);
        // Uses the bottom-dialog animation style, which fits the Gravity.BOTTOM placement set by
        // getGravity.
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
        setCanceledOnTouchOutside(true);

        // Registering the dialog here routes taps on grid items to onShareChannelClick.
        shareView.setListener(this);
    }

    @Override
    public String getDialogName() {
        return "ShareDialog";
    }

    @Override
    protected final DialogContent createDialogContent(Context context, DialogConfig config) {
        DefaultDialogContent defaultDialogContent =
                new DefaultDialogContent(context, config);
        return defaultDialogContent;
    }

    @Override
    protected void initSkin(View view) {
        super.initSkin(view);

        SkinHelper.with(view).setAttr("background", R.color.color_white_bg)
                .apply(false);
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected View createContentView(Context context) {

        // Inflates with the context field inherited from BaseDialog, not with the parameter.
        View rootView = LayoutInflater.from(this.context).inflate(
                R.layout.ra_dialog_share, null);

        return rootView;
    }

    @Override
    protected void initViews(View contentView) {
        super.initViews(contentView);
        // These lookups are the only places that assign titleView and shareView. showTitle, the
        // loading methods and showShareChannels all dereference them.
        titleView = (TextView) contentView
                .findViewById(R.id.share_dialog_title_textview);
        shareView = (ShareView) contentView
                .findViewById(R.id.share_dialog_share_view);
    }


    @Override
    protected View createSplitterView(Context context) {
        return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
    }

    @Override
    public void showTitle(String title) {
        titleView.setText(title);
    }

    @Override
    public void showShareChannels(List<ShareChannel> channels) {
        // The grid is updated before show(), so the dialog opens with the channel list already in
        // place.
        shareView.updateShareList(channels);
        show();
    }

    @Override
    public void closeDialog() {
        dismiss();
    }

    @Override
    public void hideLoading() {
        shareView.hideLoading();
    }

    @Override
    public void showLoading() {
        shareView.showLoading();

    }

    @Override
    public void showToast(String text) {
        Toast.makeText(getContext(), text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onShareChannelClick(ShareChannel channel) {
        // When no presenter has been set, the tap is ignored.
        if (shareData != null) {
            shareData.onChannelSelected(channel);
        }
    }
}
