/* Stand-in for the app's backend: the listen-list commands (cloud sync of the lists 8005, 8008, 8010, 8011; link
 * resolving 4002 and its client-result upload 4004), kept in memory per user. */
package server;

import static server.SeedFiles.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.BookmarkList;
import com.iflytek.readassistant.dependency.generated.proto.ContainerMessage;
import com.iflytek.readassistant.dependency.generated.proto.GetAllListenItemResponse;
import com.iflytek.readassistant.dependency.generated.proto.GroupItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.ItemMessage;
import com.iflytek.readassistant.dependency.generated.proto.ListenRelation;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphList;
import com.iflytek.readassistant.dependency.generated.proto.ReqListenEvent;
import com.iflytek.readassistant.dependency.generated.proto.TimedStringMessage;
import com.iflytek.readassistant.dependency.generated.proto.UploadListenEventResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResolveResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 听单的命令。每个用户（协议头的登录用户id，没有时为设备uid）一份云端听单：听单项、听单和事件记录，
 * 每处理一个事件数据版本加一。
 * <ul>
 * <li>8010 上传事件：ArticleRequest.version为客户端的数据版本，reqListenEvents为事件（key类型、offset时间、
 * items听单项、entries听单）。客户端从未同步（-1024）而云端已有数据时回800031（要全量更新），版本落后时回800030
 * （先增量更新）；事件类型未知或缺数据时回800033（事件无效）。成功时逐个执行并记录，应答events为执行后的事件
 * （新加的听单项带上云端分配的serverId），length为事件的数据版本；</li>
 * <li>8011 增量更新：返回版本大于ArticleRequest.version的事件（BookmarkList）；客户端版本比云端新时回800031；</li>
 * <li>8008 全量更新：全部听单、听单项（不带正文，正文用8005取）、关联（听单项serverId与听单id）和数据版本；</li>
 * <li>8005 听单项正文：ArticleRequest.folderItemSids为听单项的serverId，返回各项的正文和文章信息；</li>
 * <li>4002 链接解析：ArticleRequest.url在种子文件seed/lists_links.json中时返回其中的文章，否则取这个网页，
 * 用网页的标题和段落文字作为文章（resolveType "0"）；取不到时回800002；</li>
 * <li>4004 客户端解析结果上传：记下来，回成功。</li>
 * </ul>
 */
public final class ListsCommands {

    static final String LINKS = "seed/lists_links.json";

    /** 客户端从未同步过时的数据版本 */
    private static final long NEVER_SYNCED = -1024L;

    /** 默认听单（客户端DocumentSetUpgradeHelper建立的） */
    private static final String DEFAULT_LIST_ID = "1620F99D1181B863141EAC3B13FFC464";
    private static final String DEFAULT_LIST_NAME = "默认听单";

    private static final String ERROR_INCREMENTAL = "800030";
    private static final String ERROR_FULL = "800031";
    private static final String ERROR_INVALID_EVENT = "800033";
    private static final String ERROR_RESOLVE = "800002";

    private final SeedFiles seedFiles;
    private final Map<String, CloudList> lists = new HashMap<String, CloudList>();
    private final List<ArticleRequest> resolveResults = new ArrayList<ArticleRequest>();

    ListsCommands(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    // ---------------------------------------------------------------- sync

    /**
     * 8010：上传事件
     */
    synchronized MessageNano uploadEvents(ProtoCall call) {
        ArticleRequest param = call.param();
        CloudList list = listOf(call);
        UploadListenEventResponse reply = new UploadListenEventResponse();
        if (param.version == NEVER_SYNCED && list.version > 0) {
            reply.base = Replies.error(ERROR_FULL, "client has never synced");
            return reply;
        }
        if (param.version != NEVER_SYNCED && param.version < list.version) {
            reply.base = Replies.error(ERROR_INCREMENTAL, "client data version is behind");
            return reply;
        }
        ReqListenEvent[] events = param.reqListenEvents == null ? new ReqListenEvent[0] : param.reqListenEvents;
        for (ReqListenEvent event : events) {
            if (!isValid(event)) {
                reply.base = Replies.error(ERROR_INVALID_EVENT, "invalid event " + (event == null ? null : event.key));
                return reply;
            }
        }
        List<ContainerMessage> applied = new ArrayList<ContainerMessage>();
        for (ReqListenEvent event : events) {
            applied.add(list.apply(event));
        }
        reply.base = Replies.ok();
        reply.events = applied.toArray(new ContainerMessage[0]);
        return reply;
    }

    /**
     * 8011：取客户端版本之后的事件
     */
    synchronized MessageNano getEvents(ProtoCall call) {
        ArticleRequest param = call.param();
        CloudList list = listOf(call);
        BookmarkList reply = new BookmarkList();
        if (param.version == NEVER_SYNCED || param.version > list.version) {
            reply.base = Replies.error(ERROR_FULL, "full update needed");
            return reply;
        }
        List<ContainerMessage> events = new ArrayList<ContainerMessage>();
        for (ContainerMessage event : list.events) {
            if (event.length > param.version) {
                events.add(event);
            }
        }
        reply.base = Replies.ok();
        reply.bookmarks = events.toArray(new ContainerMessage[0]);
        return reply;
    }

    /**
     * 8008：全量数据，听单项不带正文
     */
    synchronized MessageNano fullUpdate(ProtoCall call) {
        CloudList list = listOf(call);
        GetAllListenItemResponse reply = new GetAllListenItemResponse();
        reply.base = Replies.ok();
        reply.categories = list.categories.values().toArray(new TimedStringMessage[0]);
        List<ItemMessage> items = new ArrayList<ItemMessage>();
        List<ListenRelation> relations = new ArrayList<ListenRelation>();
        for (ItemMessage item : list.items.values()) {
            items.add(withoutContent(item));
            if (!item.categoryId.isEmpty()) {
                ListenRelation relation = new ListenRelation();
                relation.itemServerId = item.serverId;
                relation.categoryServerId = item.categoryId;
                relations.add(relation);
            }
        }
        reply.items = items.toArray(new ItemMessage[0]);
        reply.relations = relations.toArray(new ListenRelation[0]);
        reply.version = list.version;
        return reply;
    }

    /**
     * 8005：按serverId取听单项的正文
     */
    synchronized MessageNano itemContents(ProtoCall call) {
        ArticleRequest param = call.param();
        CloudList list = listOf(call);
        List<GroupItemMessage> paragraphs = new ArrayList<GroupItemMessage>();
        String[] serverIds = param.folderItemSids == null ? new String[0] : param.folderItemSids;
        for (String serverId : serverIds) {
            ItemMessage item = list.findByServerId(serverId);
            if (item == null) {
                continue;
            }
            JsonObject article = parseObject(item.article);
            GroupItemMessage paragraph = new GroupItemMessage();
            paragraph.itemId = item.id;
            paragraph.itemServerId = item.serverId;
            paragraph.content = text(article, "content");
            JsonObject articleInfo = new JsonObject();
            articleInfo.addProperty("articleId", item.id);
            articleInfo.addProperty("title", text(article, "title"));
            articleInfo.addProperty("content", paragraph.content);
            articleInfo.addProperty("url", text(article, "url"));
            paragraph.articleInfo = articleInfo.toString();
            paragraphs.add(paragraph);
        }
        ParagraphList reply = new ParagraphList();
        reply.base = Replies.ok();
        reply.paragraphs = paragraphs.toArray(new GroupItemMessage[0]);
        return reply;
    }

    /**
     * 用户的云端听单：已同步的听单项数（测试查看用），没有时为0
     */
    public synchronized int itemCount(String user) {
        CloudList list = lists.get(user);
        return list == null ? 0 : list.items.size();
    }

    /**
     * 用户的云端听单名称，按创建顺序（测试查看用）
     */
    public synchronized List<String> categoryNames(String user) {
        List<String> names = new ArrayList<String>();
        CloudList list = lists.get(user);
        if (list != null) {
            for (TimedStringMessage category : list.categories.values()) {
                names.add(category.label);
            }
        }
        return names;
    }

    // ---------------------------------------------------------------- link resolving

    /**
     * 4002：链接解析
     */
    synchronized MessageNano resolve(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        ArticleResolveResponse reply = new ArticleResolveResponse();
        String url = param.url == null ? "" : param.url.trim();
        JsonObject article = seededArticle(url);
        if (article == null && !url.isEmpty()) {
            article = fetchArticle(url);
        }
        if (article == null) {
            reply.base = Replies.error(ERROR_RESOLVE, "cannot resolve " + url);
            return reply;
        }
        article.addProperty("url", url);
        reply.base = Replies.ok();
        reply.resolveType = "0";
        reply.articleJson = article.toString();
        reply.extra = "{}";
        return reply;
    }

    /**
     * 4004：记下客户端脚本解析的结果
     */
    synchronized MessageNano uploadResolveResult(ProtoCall call) {
        resolveResults.add(call.param());
        ArticleResolveResponse reply = new ArticleResolveResponse();
        reply.base = Replies.ok();
        return reply;
    }

    /**
     * 种子文件中这个地址的文章（title、content、source），没有时为null
     */
    private JsonObject seededArticle(String url) throws IOException {
        JsonElement root = seedFiles.json(LINKS);
        for (JsonElement element : root.getAsJsonArray()) {
            JsonObject link = element.getAsJsonObject();
            if (url.equals(text(link, "url"))) {
                JsonObject article = new JsonObject();
                article.addProperty("title", text(link, "title"));
                article.addProperty("content", text(link, "content"));
                article.addProperty("source", text(link, "source"));
                return article;
            }
        }
        return null;
    }

    /**
     * 取网页，标题为title元素，正文为各段落（p元素）的文字；取不到或没有文字时为null
     */
    private static JsonObject fetchArticle(String url) {
        String html;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(3000);
            connection.setReadTimeout(3000);
            if (connection.getResponseCode() != 200) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            in.close();
            html = new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException | IllegalArgumentException e) {
            return null;
        }
        String title = firstText(html, "title");
        StringBuilder content = new StringBuilder();
        Matcher matcher = Pattern.compile("(?is)<p[^>]*>(.*?)</p>").matcher(html);
        while (matcher.find()) {
            String text = plainText(matcher.group(1));
            if (!text.isEmpty()) {
                content.append(content.length() > 0 ? "\n" : "").append(text);
            }
        }
        if (title.isEmpty() && content.length() == 0) {
            return null;
        }
        JsonObject article = new JsonObject();
        article.addProperty("title", title);
        article.addProperty("content", content.toString());
        return article;
    }

    private static String firstText(String html, String tag) {
        Matcher matcher = Pattern.compile("(?is)<" + tag + "[^>]*>(.*?)</" + tag + ">").matcher(html);
        return matcher.find() ? plainText(matcher.group(1)) : "";
    }

    private static String plainText(String html) {
        return html.replaceAll("(?s)<[^>]*>", "").replace("&nbsp;", " ").replace("&lt;", "<")
                .replace("&gt;", ">").replace("&quot;", "\"").replace("&amp;", "&").trim();
    }

    // ---------------------------------------------------------------- helpers

    /**
     * 听单的主人：协议头的登录用户id，没有时为设备的uid
     */
    private CloudList listOf(ProtoCall call) {
        String user = call.user();
        CloudList list = lists.get(user);
        if (list == null) {
            list = new CloudList();
            lists.put(user, list);
        }
        return list;
    }

    private static boolean isValid(ReqListenEvent event) {
        if (event == null || event.key == null) {
            return false;
        }
        switch (event.key) {
            case "add_article":
            case "modify_article_content":
            case "modify_articles_category":
            case "sort_articles":
                for (ItemMessage item : event.items) {
                    if (item.id.isEmpty()) {
                        return false;
                    }
                }
                return event.items.length > 0;
            case "delete_articles":
                for (ItemMessage item : event.items) {
                    if (item.serverId.isEmpty()) {
                        return false;
                    }
                }
                return event.items.length > 0;
            case "add_category":
            case "modify_category":
            case "delete_categories":
                for (TimedStringMessage category : event.entries) {
                    if (category.category.isEmpty()) {
                        return false;
                    }
                }
                return event.entries.length > 0;
            default:
                return false;
        }
    }

    private static ItemMessage withoutContent(ItemMessage item) {
        ItemMessage copy = copy(item);
        JsonObject article = parseObject(copy.article);
        article.remove("content");
        copy.article = article.toString();
        return copy;
    }

    private static ItemMessage copy(ItemMessage item) {
        try {
            return ItemMessage.parseFrom(MessageNano.toByteArray(item));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JsonObject parseObject(String json) {
        try {
            JsonElement element = com.google.gson.JsonParser.parseString(json == null || json.isEmpty() ? "{}" : json);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    /**
     * 一个用户的云端听单
     */
    private static final class CloudList {
        long version;
        int nextServerId;
        /** 听单项，按听单项id */
        final Map<String, ItemMessage> items = new LinkedHashMap<String, ItemMessage>();
        /** 听单，按听单id */
        final Map<String, TimedStringMessage> categories = new LinkedHashMap<String, TimedStringMessage>();
        /** 执行过的事件，数据版本从小到大 */
        final List<ContainerMessage> events = new ArrayList<ContainerMessage>();

        /**
         * 每个账号都有默认听单，与客户端建库时建立的默认听单相同
         */
        CloudList() {
            TimedStringMessage defaultList = new TimedStringMessage();
            defaultList.category = DEFAULT_LIST_ID;
            defaultList.label = DEFAULT_LIST_NAME;
            categories.put(DEFAULT_LIST_ID, defaultList);
        }

        ItemMessage findByServerId(String serverId) {
            for (ItemMessage item : items.values()) {
                if (item.serverId.equals(serverId)) {
                    return item;
                }
            }
            return null;
        }

        /**
         * 执行一个事件并记录
         *
         * @return 执行后的事件
         */
        ContainerMessage apply(ReqListenEvent event) {
            List<ItemMessage> resultItems = new ArrayList<ItemMessage>();
            List<TimedStringMessage> resultCategories = new ArrayList<TimedStringMessage>();
            switch (event.key) {
                case "add_article":
                case "modify_article_content":
                    for (ItemMessage item : event.items) {
                        ItemMessage stored = items.get(item.id);
                        // 改写正文后听单项换了id，按服务端id找到原来的听单项并替换它
                        if (stored == null && !item.serverId.isEmpty() && findByServerId(item.serverId) != null) {
                            stored = items.remove(findByServerId(item.serverId).id);
                        }
                        ItemMessage saved = copy(item);
                        saved.serverId = stored != null ? stored.serverId : "S" + (++nextServerId);
                        items.put(saved.id, saved);
                        resultItems.add(saved);
                    }
                    break;
                case "delete_articles":
                    for (ItemMessage item : event.items) {
                        ItemMessage stored = findByServerId(item.serverId);
                        if (stored != null) {
                            items.remove(stored.id);
                        }
                        resultItems.add(item);
                    }
                    break;
                case "add_category":
                case "modify_category":
                    for (TimedStringMessage category : event.entries) {
                        categories.put(category.category, category);
                        resultCategories.add(category);
                    }
                    break;
                case "delete_categories":
                    for (TimedStringMessage category : event.entries) {
                        categories.remove(category.category);
                        for (ItemMessage item : items.values()) {
                            if (item.categoryId.equals(category.category)) {
                                item.categoryId = "";
                            }
                        }
                        resultCategories.add(category);
                    }
                    break;
                case "modify_articles_category":
                    for (ItemMessage item : event.items) {
                        ItemMessage stored = items.get(item.id);
                        if (stored != null) {
                            stored.categoryId = item.categoryId;
                            item.serverId = stored.serverId;
                        }
                        resultItems.add(item);
                    }
                    break;
                case "sort_articles":
                    for (ItemMessage item : event.items) {
                        ItemMessage stored = items.get(item.id);
                        if (stored != null) {
                            stored.order = item.order;
                            item.serverId = stored.serverId;
                        }
                        resultItems.add(item);
                    }
                    break;
                default:
                    break;
            }
            ContainerMessage applied = new ContainerMessage();
            applied.key = event.key;
            applied.offset = event.offset;
            applied.length = ++version;
            applied.items = resultItems.toArray(new ItemMessage[0]);
            applied.entries = resultCategories.toArray(new TimedStringMessage[0]);
            events.add(applied);
            return applied;
        }
    }
}
