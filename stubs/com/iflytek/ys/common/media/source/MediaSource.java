/* Stand-in for the maker's shared library (com.iflytek.ys): the source of one piece of audio. */
package com.iflytek.ys.common.media.source;

import android.net.Uri;

/**
 * 音频来源：网络地址、本地文件或content/android.resource等URI
 */
public final class MediaSource {
    private final Uri uri;

    public MediaSource(Uri uri) {
        this.uri = uri;
    }

    public Uri getUri() {
        return uri;
    }

    @Override
    public String toString() {
        return "MediaSource{uri=" + uri + "}";
    }
}
