/*
 * Thin wrapper that passes the extra text of a link-resolve result straight to JsonUtils.parse and
 * returns its map.
 */
package com.iflytek.readassistant.biz.data.helper;

import com.iflytek.readassistant.dependency.base.utils.JsonUtils;

import java.util.Map;

/**
 * 链接解析结果的附加信息：键值都是字符串的JSON对象
 */
public final class ResolveExtraParser {

    private ResolveExtraParser() {
    }

    /**
     * @return 键值表，不为null；没有附加信息时为空表
     */
    public static Map<String, String> parse(String extra) {
        return JsonUtils.parse(extra);
    }
}
