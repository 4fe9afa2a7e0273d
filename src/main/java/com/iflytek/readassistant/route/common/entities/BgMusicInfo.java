/*
 * Immutable pair describing the chosen background music: a path, and a flag saying whether that
 * path points into assets or to a local file. A player must read the flag before opening the path,
 * because the same text means different things in the two cases.
 */
package com.iflytek.readassistant.route.common.entities;

/**
 * 当前选中的背景音乐的播放信息
 */
public class BgMusicInfo {
    /**
     * 音乐文件路径：内置音乐为assets中的路径，其余为本地文件路径
     */
    private final String path;
    /**
     * 是否内置（assets中）的音乐
     */
    private final boolean assetMusic;

    public BgMusicInfo(String path, boolean assetMusic) {
        this.path = path;
        this.assetMusic = assetMusic;
    }

    public String getPath() {
        return path;
    }

    public boolean isAssetMusic() {
        return assetMusic;
    }

    @Override
    public String toString() {
        return "BgMusicInfo{path='" + path + "', assetMusic=" + assetMusic + '}';
    }
}
