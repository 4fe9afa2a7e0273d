/*
 * Inflates the hint view for a ChannelEditAdapter, which it keeps as owner, and applies skin
 * handling to the view before returning it.
 */
package com.iflytek.readassistant.biz.channel.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.dependency.base.ui.view.adapter.ViewDelegate;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * @ClassName: OtherChannelHintFactory
 * @Description: 其他频道提示view
 */
final class OtherChannelHintFactory extends
        ViewDelegate<View, Object> {

    final ChannelEditAdapter
            owner;

    OtherChannelHintFactory(ChannelEditAdapter channelEditAdapter) {
        this.owner = channelEditAdapter;
    }

    @Override
    public View createView(Context ctx,
                           ViewGroup parent) {
        // With attachToRoot set to false, the parent only supplies layout parameters, and adding
        // the view is left to the caller.
        View view = LayoutInflater.from(ctx).inflate(
                R.layout.ra_view_other_channel_hint,
                parent, false);
        // 为view 添加皮肤管理
        SkinHelper.with(view).apply(
                true);
        return view;
    }
}
