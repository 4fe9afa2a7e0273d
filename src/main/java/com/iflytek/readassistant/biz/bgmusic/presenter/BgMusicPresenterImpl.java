/*
 * start subscribes to the BGMUSIC channel and then asks the model for the list, whose callback
 * fills the view. State events from BgMusicManager then refresh single rows by id. release
 * unsubscribes and drops the view, and every view call is guarded by a null check, so a list
 * result or event that arrives after release does nothing.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.biz.bgmusic.event.BgMusicStateEvent;
import com.iflytek.readassistant.biz.bgmusic.request.BgMusicModel;
import com.iflytek.readassistant.biz.bgmusic.ui.BgMusicView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.core.util.log.Logger;

import java.util.List;

/**
 * 背景音乐选择框的展示：请求音乐列表交给视图，音乐状态变化时更新对应的列表项
 */
public final class BgMusicPresenterImpl implements BgMusicPresenter {

    private static final String TAG = "BgMusicPresenterImpl";

    private BgMusicModel model;

    /**
     * Package-visible and set to null by release; callbacks that arrive later see null and leave
     * the view alone.
     */
    BgMusicView view;

    @Override
    public void setModel(BgMusicModel model) {
        this.model = model;
    }

    @Override
    public void setView(BgMusicView view) {
        this.view = view;
        // The view gets this presenter back so it can forward user actions; a null view is
        // accepted and is simply not linked.
        if (view != null) {
            view.setPresenter(this);
        }
    }

    @Override
    public void start() {
        EventBusHelper.register(this, EventBusChannel.BGMUSIC);
        // Without a model the presenter still subscribes, but no list is ever requested.
        if (model != null) {
            model.loadMusicList(new MusicListCallback(this));
        }
    }

    @Override
    public void release() {
        EventBusHelper.unregister(this, EventBusChannel.BGMUSIC);
        view = null;
    }

    /**
     * 音乐状态变化：更新列表项，下载失败时提示
     */
    public void onEventMainThread(RouteEvent event) {
        // Switch and volume events on the same channel arrive here too and are ignored.
        if (!(event instanceof BgMusicStateEvent) || view == null) {
            return;
        }
        BgMusicStateEvent stateEvent = (BgMusicStateEvent) event;
        view.updateMusicItem(stateEvent.getMusicId(), stateEvent.getState());
        // A toast appears only when an error code is present and the event is not marked
        // successful, so state changes posted with a null code never show one.
        if (stateEvent.getErrorCode() != null && !stateEvent.isSuccess()) {
            view.showToast("背景音乐下载失败");
        }
    }

    void onMusicListLoaded(List<BgMusicItem> list) {
        Logger.d(TAG, "onMusicListLoaded() list = " + list);
        if (view != null) {
            view.setMusicList(list);
        }
    }

    void onMusicListError(String errorCode) {
        Logger.d(TAG, "onMusicListError() errorCode = " + errorCode);
        if (view != null) {
            view.showToast("获取背景音乐失败");
        }
    }
}
