/*
 * Static parsers that turn stored strings into arrays: comma-separated tags, plus image URLs and a
 * sub name read from a JSON extra-info string. Missing input yields null, while input that is
 * present but holds no usable entries yields an empty array.
 */
package com.iflytek.readassistant.biz.listenfavorite.util;

import android.text.TextUtils;

import com.iflytek.readassistant.dependency.base.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 文章标签与扩展信息的解析
 */
public final class ArticleTagUtil {

    private ArticleTagUtil() {
    }

    /**
     * 标签文本按逗号分开，去掉空项
     *
     * @return 标签；文本为空时为null
     */
    public static String[] splitTags(String tagString) {
        if (TextUtils.isEmpty(tagString)) {
            return null;
        }
        List<String> tags = new ArrayList<String>();
        // Splits on both the ASCII and the full-width comma; for example "a, b，,c" gives [a, b, c]
        // once entries are trimmed and blanks dropped.
        for (String tag : tagString.split("[,，]")) {
            if (!TextUtils.isEmpty(tag.trim())) {
                tags.add(tag.trim());
            }
        }
        // Input made only of separators, such as ",，", passes the empty check and yields an empty
        // array, not null.
        return tags.toArray(new String[tags.size()]);
    }

    /**
     * 扩展信息（json）中的图片地址，键为"images"（地址数组）
     *
     * @return 图片地址；没有时为null
     */
    public static String[] parseImageUrls(String extraInfo) {
        JSONObject json = JsonUtils.parseJson(extraInfo);
        JSONArray images = json == null ? null : json.optJSONArray("images");
        // Null comes back both when parseJson gives null and when there is no "images" array.
        if (images == null) {
            return null;
        }
        List<String> urls = new ArrayList<String>();
        for (int i = 0; i < images.length(); i++) {
            // Empty strings from optString are skipped, so an array like ["", "u"] yields just
            // [u].
            String url = images.optString(i);
            if (!TextUtils.isEmpty(url)) {
                urls.add(url);
            }
        }
        return urls.toArray(new String[urls.size()]);
    }

    /**
     * 扩展信息（json）中的音频名，键为"subName"
     *
     * @return 音频名；没有时为null
     */
    public static String parseSubName(String extraInfo) {
        JSONObject json = JsonUtils.parseJson(extraInfo);
        if (json == null) {
            return null;
        }
        // optString gives empty text when the key is missing; that is folded into null, so callers
        // only need to test for null.
        String subName = json.optString("subName");
        return TextUtils.isEmpty(subName) ? null : subName;
    }
}
