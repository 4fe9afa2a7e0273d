/*
 * A mutable holder for one more-menu entry, filled through setters: an icon resource id, a title,
 * and either a MenuFunction for a function entry or a ShareChannel for a share entry.
 */
package com.iflytek.readassistant.biz.detailpage.model;

import com.iflytek.ys.common.share.model.ShareChannel;

/**
 * 详情页更多菜单中的一项：图标、标题，功能项带功能，分享项带分享渠道
 */
public final class MenuItem {
    private int icon;
    private String title;
    private MenuFunction function;
    private ShareChannel shareChannel;

    public int getIcon() {
        return icon;
    }

    /**
     * @param icon 图标的drawable资源id
     */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setFunction(MenuFunction function) {
        this.function = function;
    }

    public ShareChannel getShareChannel() {
        return shareChannel;
    }

    public void setShareChannel(ShareChannel shareChannel) {
        this.shareChannel = shareChannel;
    }

    @Override
    public String toString() {
        // The text shows only the title and the function, so two entries that differ only in icon
        // or share channel print the same.
        return "MenuItem{title='" + title + "', function=" + function + '}';
    }
}
