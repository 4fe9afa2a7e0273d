/*
 * Converts server data into app entities in two ways. JSON text is read by Gson straight into the
 * entity class. Nano protobuf messages are first turned into a Gson JsonObject by reflection in
 * toTree, cleaned of empty fields, then read back as the entity whose field names match. All paths
 * go through parseElement, toTree and fromTree, which turn null, empty or malformed input into
 * null or an empty list instead of an exception. A few methods build the tree by hand where
 * message and entity names differ.
 */
package com.iflytek.readassistant.dependency.base.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.reflect.TypeToken;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleMessage;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.generated.proto.ContentItem;
import com.iflytek.readassistant.dependency.generated.proto.ExtraInfo;
import com.iflytek.readassistant.dependency.generated.proto.ItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.KeyValueMessage;
import com.iflytek.readassistant.dependency.generated.proto.ProgressDetail;
import com.iflytek.readassistant.dependency.generated.proto.ShareItem;
import com.iflytek.readassistant.dependency.generated.proto.TimedStringMessage;
import com.iflytek.readassistant.dependency.generated.proto.entity.BookChapterInfo;
import com.iflytek.readassistant.route.common.entities.ActionInfo;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.data.entity.BookChapter;
import com.iflytek.readassistant.route.data.model.Channel;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.core.util.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 把协议中的数据转为业务数据：以JSON文本下发的字段，以及字段名与业务实体字段名相同的协议消息。
 * <p>
 * JSON的键、协议消息的字段名都是业务实体（ArticleItem、ArticleInfo、Channel等）的字段名，
 * 按名字转换；协议中的默认值（空字符串、空数组）视为未下发，实体中保持为null
 */
public final class JsonUtils {
    private static final String TAG = "JsonUtils";

    /**
     * A single shared Gson instance; Gson is thread-safe once built, so all the static methods can
     * use it concurrently.
     */
    private static final Gson GSON = new Gson();

    private JsonUtils() {
    }

    /**
     * @return JSON对象；文本为空或不是JSON对象时为null
     */
    public static JSONObject parseJson(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new JSONObject(json);
        } catch (JSONException e) {
            Logger.d(TAG, "parseJson() | not a json object: " + e);
            return null;
        }
    }

    /**
     * 解析文章信息，JSON的键为ArticleInfo的字段名
     *
     * @return 文章信息；文本为空或解析失败时为null
     */
    public static ArticleInfo parseArticleInfo(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Unlike the message conversions, this reads the text directly, so empty strings in
            // the JSON are kept rather than left null.
            return GSON.fromJson(json, ArticleInfo.class);
        } catch (JsonParseException e) {
            Logger.d(TAG, "parseArticleInfo() | parse failed: " + e);
            return null;
        }
    }

    /**
     * 解析卡片列表，每项的content为一张卡片（键为ArticleItem的字段名）
     *
     * @return 卡片列表，不为null；解析失败的项被略过，其余保持原顺序
     */
    public static List<ArticleItem> parseCards(ContentItem[] items) {
        // Shares parseContents with parseList and toBookList; only the target class differs.
        return parseContents(items, ArticleItem.class);
    }

    /**
     * 解析文章列表，每项的content为一篇文章（键为ArticleInfo的字段名）
     *
     * @return 文章列表，不为null；解析失败的项被略过
     */
    public static List<ArticleInfo> parseList(ContentItem[] items) {
        return parseContents(items, ArticleInfo.class);
    }

    /**
     * 解析书籍列表，每项的content含书籍信息contentSource（键为ContentSource的字段名）
     *
     * @return 书籍列表，不为null；解析失败的项被略过
     */
    public static List<com.iflytek.readassistant.route.common.entities.ContentItem> toBookList(ContentItem[] items) {
        // The fully qualified return type is the entity ContentItem, distinct from the proto
        // ContentItem taken as input.
        return parseContents(items, com.iflytek.readassistant.route.common.entities.ContentItem.class);
    }

    /**
     * 频道（新闻频道或城市）
     *
     * @return 频道；消息为空或没有id和名称时为null
     */
    public static Channel toChannel(ProgressDetail detail) {
        // A message with both id and name empty carries no channel, so nothing is converted.
        if (detail == null || (TextUtils.isEmpty(detail.id) && TextUtils.isEmpty(detail.name))) {
            return null;
        }
        return fromMessage(detail, Channel.class);
    }

    /**
     * 栏目信息。extraInfo为栏目的JSON（键为ColumnInfo的字段名，如columnId、introAudioUrl、listenCount），
     * title、summary(简介)、coverUrl(图片)、category(栏目类型)、tags(标签)下发时覆盖其中的同名项
     *
     * @return 栏目信息；消息为空，或既没有栏目id也没有标题时为null
     */
    public static ColumnInfo parseColumn(ArticleMessage column) {
        if (column == null) {
            return null;
        }
        // A missing or non-object extraInfo starts from an empty object, so the message fields
        // alone can still yield a column.
        JsonObject tree = parseObject(column.extraInfo);
        // putString overwrites a same-named key from extraInfo and skips empty values. For
        // example, extraInfo title "a" with message title "b" gives "b", and an empty message
        // title keeps "a".
        putString(tree, "title", column.title);
        putString(tree, "description", column.summary);
        putString(tree, "imageUrl", column.coverUrl);
        putString(tree, "columnType", column.category);
        if (column.tags != null && column.tags.length > 0) {
            // tags become a JSON array under labels, replacing any labels from extraInfo; an empty
            // tags array leaves them as they were.
            tree.add("labels", GSON.toJsonTree(column.tags));
        }
        ColumnInfo info = fromTree(tree, ColumnInfo.class);
        // Checked after conversion, because the id may come only from extraInfo.
        if (info == null || (TextUtils.isEmpty(info.getColumnId()) && TextUtils.isEmpty(info.getTitle()))) {
            return null;
        }
        return info;
    }

    /**
     * 书籍章节
     *
     * @return 章节；消息为空或没有章节id时为null
     */
    public static BookChapter toBookChapter(BookChapterInfo chapterInfo) {
        // chapterId is the one required field; without it no chapter is built.
        if (chapterInfo == null || TextUtils.isEmpty(chapterInfo.chapterId)) {
            return null;
        }
        return fromMessage(chapterInfo, BookChapter.class);
    }

    /**
     * 订阅源
     *
     * @return 订阅源；消息为空时为null
     */
    public static ArticleSourceInfo toSubscribeInfo(ChapterContent subscribeInfo) {
        if (subscribeInfo == null) {
            return null;
        }
        // Every message converts, so a message with all fields unset still yields a non-null
        // entity holding default values.
        return fromMessage(subscribeInfo, ArticleSourceInfo.class);
    }

    /**
     * 分享的文章及其分享状态
     *
     * @return 文章信息；消息为空或没有文章id时为null
     */
    public static ArticleInfo toArticleInfo(ShareItem shareItem) {
        if (shareItem == null || TextUtils.isEmpty(shareItem.articleId)) {
            return null;
        }
        // Fields map by name, so shareItem fields with no same-named ArticleInfo field are ignored
        // by Gson.
        return fromMessage(shareItem, ArticleInfo.class);
    }

    /**
     * 协议中的文章：sourceUrl为原文地址，converImgs为配图地址
     *
     * @return 文章信息；消息为空时为null
     */
    public static ArticleInfo convert(ArticleInfoMessage article) {
        if (article == null) {
            return null;
        }
        // Built by hand because sourceUrl and converImgs differ from ArticleInfo's originUrl and
        // images. Any message field not listed here is dropped.
        JsonObject tree = new JsonObject();
        putString(tree, "articleId", article.articleId);
        putString(tree, "title", article.title);
        putString(tree, "content", article.content);
        putString(tree, "originUrl", article.sourceUrl);
        putString(tree, "contentUrl", article.contentUrl);
        putString(tree, "subName", article.subName);
        if (article.converImgs != null && article.converImgs.length > 0) {
            // Empty URLs are removed first; if that leaves none, an empty images array is still
            // added.
            tree.add("images", GSON.toJsonTree(convert(article.converImgs)));
        }
        return fromTree(tree, ArticleInfo.class);
    }

    /**
     * 图片地址转为图片信息
     *
     * @return 图片列表，不为null；空地址被略过
     */
    public static List<ArticleImageInfo> convert(String[] imageUrls) {
        List<ArticleImageInfo> images = new ArrayList<ArticleImageInfo>();
        if (imageUrls == null) {
            return images;
        }
        for (String url : imageUrls) {
            if (!TextUtils.isEmpty(url)) {
                ArticleImageInfo image = new ArticleImageInfo();
                image.setUrl(url);
                images.add(image);
            }
        }
        return images;
    }

    /**
     * 解析点击动作，键为ActionInfo的字段名
     *
     * @return 动作；文本为空或解析失败时为null
     */
    public static ActionInfo convert(String actionJson) {
        // Text that is valid JSON but not an object fails conversion in fromTree and comes back as
        // null.
        return fromTree(parseElement(actionJson), ActionInfo.class);
    }

    /**
     * 解析动作列表（JSON数组），键为ActionInfo的字段名
     *
     * @return 动作列表，不为null；文本为空或不是数组时为空列表
     */
    public static List<ActionInfo> parseActionInfoList(String actionsJson) {
        List<ActionInfo> actions = null;
        JsonElement element = parseElement(actionsJson);
        // Anything other than an array is rejected here, since a List cannot be read from an
        // object or a primitive.
        if (element != null && element.isJsonArray()) {
            // The anonymous TypeToken subclass keeps the List<ActionInfo> element type, which a
            // Class literal would lose to erasure.
            actions = fromTree(element, new TypeToken<List<ActionInfo>>() {
            }.getType());
        }
        // A failed conversion also falls back to a new empty list.
        return actions == null ? new ArrayList<ActionInfo>() : actions;
    }

    /**
     * 扩展信息转为JSON对象的文本
     *
     * @return JSON文本；没有扩展信息时为null
     */
    public static String toJson(ExtraInfo extra) {
        if (extra == null || extra.entries == null || extra.entries.length == 0) {
            return null;
        }
        JsonObject json = new JsonObject();
        for (KeyValueMessage entry : extra.entries) {
            // Entries without a key are skipped; a repeated key keeps the last value, because
            // addProperty replaces an existing one.
            if (entry != null && !TextUtils.isEmpty(entry.key)) {
                json.addProperty(entry.key, entry.value);
            }
        }
        return json.toString();
    }

    /**
     * 听单中的一项。article为Article的JSON，sourceType为ArticleSourceType的名字
     *
     * @return 听单项；消息为空时为null
     */
    public static DocumentItem parseItem(ItemMessage item) {
        if (item == null) {
            return null;
        }
        // toTree already drops an empty article string, so the remove below matters only for text
        // that is present but not JSON. That text is left out instead of being passed on as a
        // string, and the rest of the item still converts with article unset.
        JsonObject tree = toTree(item);
        JsonElement article = parseElement(item.article);
        if (article != null) {
            tree.add("article", article);
        } else {
            tree.remove("article");
        }
        return fromTree(tree, DocumentItem.class);
    }

    /**
     * 听单（分类）。label为名称，category为id，source为描述，path为封面地址，startTime为创建时间，endTime为同步时间
     *
     * @return 听单；消息为空时为null
     */
    public static DocumentSet parseCategory(TimedStringMessage category) {
        if (category == null) {
            return null;
        }
        DocumentSet set = new DocumentSet();
        // Only the id turns empty into null; the name, description and cover URL are copied as
        // sent, empty strings included.
        set.setId(TextUtils.isEmpty(category.category) ? null : category.category);
        set.setName(category.label);
        set.setDescription(category.source);
        set.setCoverUrl(category.path);
        set.setCreateTime(category.startTime);
        set.setSyncTime(category.endTime);
        return set;
    }

    /**
     * 解析键值都是字符串的JSON对象
     *
     * @return 键值表，保持JSON中的顺序，不为null；文本为空或不是JSON对象时为空表
     */
    public static Map<String, String> parse(String json) {
        Map<String, String> map = new LinkedHashMap<String, String>();
        JSONObject object = parseJson(json);
        if (object == null) {
            return map;
        }
        Iterator<String> keys = object.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // optString gives the text form of non-string values, so numbers and nested JSON come
            // back as strings.
            map.put(key, object.optString(key));
        }
        return map;
    }

    /**
     * Null entries and entries whose content fails to parse are skipped, so the result can be
     * shorter than items but keeps their order.
     */
    private static <T> List<T> parseContents(ContentItem[] items, Class<T> type) {
        List<T> list = new ArrayList<T>();
        if (items == null) {
            return list;
        }
        for (ContentItem item : items) {
            if (item == null) {
                continue;
            }
            T value = fromTree(parseElement(item.content), type);
            if (value != null) {
                list.add(value);
            }
        }
        return list;
    }

    /**
     * 字段名相同的协议消息转为实体
     */
    private static <T> T fromMessage(MessageNano message, Class<T> type) {
        // Relies on the message and the entity sharing field names; message fields with no
        // counterpart are ignored.
        return fromTree(toTree(message), type);
    }

    /**
     * 协议消息的字段，略去空字符串、空数组（未下发）和消息自身的缓存长度
     */
    private static JsonObject toTree(MessageNano message) {
        JsonObject tree = GSON.toJsonTree(message).getAsJsonObject();
        tree.remove("cachedSize");
        // Keys are collected first and removed after the loop, because removing from entrySet
        // while iterating it would break the iteration.
        List<String> unset = new ArrayList<String>();
        for (Map.Entry<String, JsonElement> member : tree.entrySet()) {
            JsonElement value = member.getValue();
            // Only null, empty strings and empty arrays count as unset; numeric 0 and false stay
            // in the tree and are written into the entity.
            boolean emptyText = value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()
                    && value.getAsString().isEmpty();
            boolean emptyArray = value.isJsonArray() && value.getAsJsonArray().size() == 0;
            if (value.isJsonNull() || emptyText || emptyArray) {
                unset.add(member.getKey());
            }
        }
        for (String key : unset) {
            tree.remove(key);
        }
        return tree;
    }

    private static <T> T fromTree(JsonElement tree, java.lang.reflect.Type type) {
        // A JSON null from the caller is treated like Java null, as no data.
        if (tree == null || tree.isJsonNull()) {
            return null;
        }
        try {
            // Taking a Type lets the same helper serve plain classes and the generic List in
            // parseActionInfoList.
            return GSON.fromJson(tree, type);
        } catch (JsonParseException e) {
            Logger.d(TAG, "fromTree() | convert to " + type + " failed: " + e);
            return null;
        } catch (IllegalStateException e) {
            Logger.d(TAG, "fromTree() | convert to " + type + " failed: " + e);
            return null;
        }
    }

    /**
     * @return JSON元素；文本为空或不是JSON时为null
     */
    private static JsonElement parseElement(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            // Accepts any JSON value, not only objects; each caller checks for the shape it needs.
            return JsonParser.parseString(json);
        } catch (JsonParseException e) {
            Logger.d(TAG, "parseElement() | not json: " + e);
            return null;
        }
    }

    /**
     * @return 文本中的JSON对象；不是JSON对象时为新的空对象
     */
    private static JsonObject parseObject(String json) {
        JsonElement element = parseElement(json);
        // A fresh empty object, not null, is returned so that parseColumn can add fields to it
        // directly.
        return element != null && element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
    }

    private static void putString(JsonObject tree, String key, String value) {
        // Skipping empty values stops an unsent message field from erasing a value already in the
        // tree.
        if (!TextUtils.isEmpty(value)) {
            tree.add(key, new JsonPrimitive(value));
        }
    }
}
