/*
 * Converts one entry of the user's subscription list into an ArticleSourceInfo. It copies the
 * entry's eight fields into a fresh ChapterContent and hands that to JsonUtils.toSubscribeInfo,
 * whose result is returned unchanged.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.generated.proto.ChapterItem;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

/**
 * 用户订阅列表中的订阅源转为ArticleSourceInfo
 */
final class SubscribeInfoParser {

    private SubscribeInfoParser() {
    }

    /**
     * @return 订阅源；条目为null时为null
     */
    static ArticleSourceInfo parse(ChapterItem item) {
        // A null entry yields null, so code that builds lists from these results can receive null
        // items.
        if (item == null) {
            return null;
        }
        // 字段与订阅源信息ChapterContent一一对应
        ChapterContent content = new ChapterContent();
        content.id = item.id;
        content.name = item.name;
        content.displayName = item.displayName;
        content.description = item.description;
        content.imageUrl = item.imageUrl;
        content.subscribed = item.subscribed;
        content.subscribeDisabled = item.subscribeDisabled;
        content.subscribeCount = item.subscribeCount;
        return JsonUtils.toSubscribeInfo(content);
    }
}
