/*
 * Tests whether a URL matches a configurable regular expression, compiled once inside a lazily
 * created singleton.
 */
package com.iflytek.readassistant.dependency.nightmode;

import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.config.ConfigRouter;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.regex.Pattern;

/**
 * 判断URL是否匹配HTYS网页地址规则的工具类
 */

public class WebUrlMatchHelper {
    private Pattern urlPattern;
    private static WebUrlMatchHelper instance;

    public static WebUrlMatchHelper getInstance() {
        if (instance == null) {
            synchronized (WebUrlMatchHelper.class) {
                if (instance == null) {
                    instance = new WebUrlMatchHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Reads the pattern from ConfigRouter with a built-in regex as the last argument. An empty or
     * invalid pattern leaves urlPattern null, and the failure is only logged.
     */
    private WebUrlMatchHelper() {
        ConfigRouter configRouter = Router.getService(ConfigRouter.class);
        String pattern = configRouter.getConfig("htys_site_url_pattern",
                "com.iflytek.readassistant.listenreader.SETTING_HTYS_URL_PATTERN",
                "(http://.*.media.example/driposs/.*\\.html)|(.*?listen.example.*?)");
        if (!StringUtils.isEmpty((CharSequence) pattern)) {
            try {
                urlPattern = Pattern.compile(pattern);
            } catch (Exception e) {
                Logger.error("WebUrlMatchHelper", "generatePattern()| generate pattern failed", e);
            }
        }
    }

    /**
     * Uses find, so a match anywhere in the string counts; an empty url or a missing compiled
     * pattern returns false.
     */
    public final boolean isHtysUrl(String url) {
        Logger.debug("WebUrlMatchHelper", "isHTYSUrl()| url = " + url);
        if (!StringUtils.isEmpty((CharSequence) url) && urlPattern != null) {
            return urlPattern.matcher(url).find();
        }
        return false;
    }
}
