/*
 * Switches one sub-tab title between its selected and normal look. The icon's selected state
 * drives its drawable state, and the text colour is set through SkinHelper so it follows the
 * current skin. Only onSelected and onDeselected act; partial enter and leave progress changes
 * nothing, so the look switches at once instead of blending.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

/**
 * 子标签选中状态：选中时图标和文字为选中色
 */
final class SubTabTitleListener implements CommonPagerTitleView.OnPagerTitleChangeListener {
    private final DocumentSubTabAdapter adapter;
    private final ImageView iconView;
    private final TextView textView;

    SubTabTitleListener(DocumentSubTabAdapter adapter, ImageView iconView, TextView textView) {
        this.adapter = adapter;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // setSelected lets a state-list drawable on the icon show its selected image.
        iconView.setSelected(true);
        SkinHelper.with(textView).setAttr("textColor", R.color.document_tab_text_color_selected).apply(false);
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        iconView.setSelected(false);
        SkinHelper.with(textView).setAttr("textColor", R.color.document_tab_text_color_normal).apply(false);
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
    }
}
