/*
 * Static helpers that flatten a DocumentItem or DocumentSet into the protocol's ItemMessage or
 * TimedStringMessage for upload; ReqListenEventInfo calls them for each entry. String fields pass
 * through StringUtils.nonNull, and numbers are copied unchanged.
 */
package com.iflytek.readassistant.biz.listenfavorite.entities.sync;

import com.google.gson.Gson;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.dependency.generated.proto.ItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.TimedStringMessage;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 听单项、听单转为同步协议中的消息，与JsonUtils.parseItem、JsonUtils.parseCategory相反
 */
public final class SyncMessageConverter {

    /**
     * One shared Gson instance serializes every article.
     */
    private static final Gson GSON = new Gson();

    private SyncMessageConverter() {
    }

    /**
     * 听单项：文章以JSON传送，来源类型传名称；空值传空串。
     * 服务端id优先取云端文档id（改写正文后的听单项换了id，只沿用原来的云端文档id）
     */
    public static ItemMessage toItemMessage(DocumentItem item) {
        ItemMessage message = new ItemMessage();
        // item must be non-null, since its methods are called directly.
        message.id = StringUtils.nonNull(item.getId());
        // A cloud doc id counts only when it is non-null and non-empty. With cloudDocId "" and
        // serverId "s1", "s1" is sent; with cloudDocId "c9", "c9" is sent whatever serverId holds.
        message.serverId = StringUtils.nonNull(item.getCloudDocId() != null && !item.getCloudDocId().isEmpty()
                ? item.getCloudDocId() : item.getServerId());
        message.article = item.getArticle() == null ? "" : GSON.toJson(item.getArticle());
        // Sends the enum constant's name, so renaming a constant changes what the server receives.
        message.sourceType = item.getSourceType() == null ? "" : item.getSourceType().name();
        message.categoryId = StringUtils.nonNull(item.getCategoryId());
        message.originUrl = StringUtils.nonNull(item.getOriginUrl());
        message.extra = StringUtils.nonNull(item.getExtra());
        message.createTime = item.getCreateTime();
        message.updateTime = item.getUpdateTime();
        message.order = item.getOrder();
        message.version = item.getVersion();
        return message;
    }

    /**
     * 听单：label为名称，category为id，source为描述，path为封面地址，startTime为创建时间，endTime为同步时间
     */
    public static TimedStringMessage toCategoryMessage(DocumentSet set) {
        TimedStringMessage message = new TimedStringMessage();
        // set must be non-null.
        message.label = StringUtils.nonNull(set.getName());
        message.category = StringUtils.nonNull(set.getId());
        message.source = StringUtils.nonNull(set.getDescription());
        message.path = StringUtils.nonNull(set.getCoverUrl());
        message.startTime = set.getCreateTime();
        message.endTime = set.getSyncTime();
        return message;
    }
}
