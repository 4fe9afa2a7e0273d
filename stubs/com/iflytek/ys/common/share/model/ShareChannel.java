/* Stand-in for the maker's shared library (com.iflytek.ys): one share target shown to the user (a share SDK
 * platform, or an app reached by a share intent when it has no platform). */
package com.iflytek.ys.common.share.model;

import android.graphics.drawable.Drawable;

/**
 * 分享渠道
 */
public class ShareChannel {
    private String appId;
    private String name;
    private String title;
    private String key;
    private String packageName;
    private String componentName;
    private String mimeType;
    private Drawable icon;
    private SharePlatform platform;
    private boolean enabled;

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    /**
     * 通过分享意图到达的应用界面，"包名:Activity类名"；分享SDK平台为null
     */
    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public void setMimeType(String mimeType) {
        this.mimeType = mimeType;
    }

    public Drawable getIcon() {
        return icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public SharePlatform getPlatform() {
        return platform;
    }

    public void setPlatform(SharePlatform platform) {
        this.platform = platform;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 是否图文一起分享（分享图片类型的内容）
     */
    public boolean isImageTextShare() {
        return mimeType != null && mimeType.startsWith("image/");
    }

    /**
     * 是否需要把链接写进分享文字：没有分享平台的渠道只能带文字，链接要放在文字里
     */
    public boolean needDesc() {
        return platform == null;
    }
}
