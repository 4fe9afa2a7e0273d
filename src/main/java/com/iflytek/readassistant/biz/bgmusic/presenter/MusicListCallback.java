/*
 * Adapts the list request's callback to the presenter, forwarding the result or the error code.
 * requestId and errorDesc are dropped, and a null result is passed through unchanged.
 */
package com.iflytek.readassistant.biz.bgmusic.presenter;

import com.iflytek.readassistant.route.common.entity.BgMusicItem;
import com.iflytek.ys.core.callback.Callback;

import java.util.List;

/**
 * 音乐列表请求的结果
 */
final class MusicListCallback implements Callback<List<BgMusicItem>> {

    final BgMusicPresenterImpl owner;

    MusicListCallback(BgMusicPresenterImpl owner) {
        this.owner = owner;
    }

    @Override
    public void onResult(List<BgMusicItem> result, long requestId) {
        owner.onMusicListLoaded(result);
    }

    @Override
    public void onError(String errorCode, String errorDesc, long requestId) {
        owner.onMusicListError(errorCode);
    }
}
