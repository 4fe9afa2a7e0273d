/*
 * Describes one background music track that can be chosen: its id, title, play address, and
 * whether the choice box shows a select button. getLocalPath derives the downloaded file's
 * location from the play address alone, so the same address always gives the same path.
 */
package com.iflytek.readassistant.route.common.entity;

import android.net.Uri;

import com.iflytek.ys.core.util.system.ContextHolder;

import java.io.File;

/**
 * 可选的背景音乐
 */
public class BgMusicItem {
    /**
     * 本地缓存目录（应用文件目录下）
     */
    private static final String CACHE_DIR = "bgmusic";

    /**
     * 音乐id
     */
    private String id;
    /**
     * 名称
     */
    private String title;
    /**
     * 播放（下载）地址
     */
    private String playUrl;
    /**
     * 是否在选择框中显示选择按钮
     */
    private boolean visible;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    /**
     * 下载后的本地路径：应用文件目录下bgmusic/播放地址的文件名；播放地址为空或没有文件名时为null
     */
    public String getLocalPath() {
        if (playUrl == null || playUrl.length() == 0) {
            return null;
        }
        // Takes the last path segment, so a query string is ignored; an address whose path ends in
        // /music/rain.mp3 yields rain.mp3.
        String fileName = Uri.parse(playUrl).getLastPathSegment();
        if (fileName == null || fileName.length() == 0) {
            return null;
        }
        // Only builds the path: the bgmusic directory is not created and the file's existence is
        // not checked. Two addresses with the same file name map to the same local file.
        File dir = new File(ContextHolder.getContext().getFilesDir(), CACHE_DIR);
        return new File(dir, fileName).getAbsolutePath();
    }

    @Override
    public String toString() {
        return "BgMusicItem{id='" + id + "', title='" + title + "', playUrl='" + playUrl + "'}";
    }
}
