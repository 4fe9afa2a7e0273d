/* Stand-in for the app's backend: the feed commands (followed sources' articles 1010, news channels 1026, banners
 * 1016, hot express 1028/1029, recommended sites 1022, subscriptions 7002-7006 and user actions 4001), answered from
 * the seed files seed/articles.json and seed/feeds.json; what the app follows is kept per uid. */
package server;

import static server.SeedFiles.array;
import static server.SeedFiles.find;
import static server.SeedFiles.number;
import static server.SeedFiles.strings;
import static server.SeedFiles.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent2;
import com.iflytek.readassistant.dependency.generated.proto.ChapterInfo;
import com.iflytek.readassistant.dependency.generated.proto.ChapterItem;
import com.iflytek.readassistant.dependency.generated.proto.ContentItem;
import com.iflytek.readassistant.dependency.generated.proto.DetailResponse;
import com.iflytek.readassistant.dependency.generated.proto.ExtraInfo;
import com.iflytek.readassistant.dependency.generated.proto.KeyValueMessage;
import com.iflytek.readassistant.dependency.generated.proto.TreeNode;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.BannerItem;
import com.iflytek.readassistant.dependency.generated.proto.model.ArticleFeedsResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.GetSubscribeInfoResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.GetSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.GetUserSubscribeResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.SubArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.SubscribeUpdateResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UploadUserActionResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UserActionItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 资讯、订阅相关的命令。文章和订阅源取自seed/articles.json，频道、分类、横幅、快报等的编排取自seed/feeds.json；
 * 每个uid关注的订阅源、每个频道已推荐过的文章保存在本服务中，影响之后的应答。
 * <ul>
 * <li>1010 关注的订阅源的文章：最新的一页（action "1"），或早于time的一页（"2"），每页count篇；
 * 还没有关注任何订阅源时结果码为700002；</li>
 * <li>1026 资讯频道（channelId）：每次下拉、上拉都推荐频道中还没推荐给这个uid的几篇；
 * 带hotExpressCard的频道第一次推荐时最前面是热点快报卡片，带hotThemeCard的是热门主题卡片（seed/columns.json的themes）；</li>
 * <li>1016 频道的横幅；1022 推荐站点；</li>
 * <li>1028 最新的快报（最多20条），count为比sort（上次看过的最新快报的时间）新的条数；
 * 1029 按页的快报（最新一页，或早于sort的一页）；</li>
 * <li>7002 关注（action "subscribe"）、取消关注（"unsubscribe"）订阅源subId；7003 用户关注的订阅源；
 * 7004 订阅源列表：type "4"引导页推荐，"2"分类，"1"分类subCategoryId下的订阅源（从offset起一页）；
 * 7005 订阅源subId的文章（同1010的分页）；7006 按名称subName（或subId）查订阅源；</li>
 * <li>4001 用户行为：行为"subscribe"（"unsubscribe"）的每个subId条目关注（取消关注）一个订阅源。</li>
 * </ul>
 */
public final class FeedsCommands implements ProtoHandler {

    static final String FEEDS = "seed/feeds.json";

    /**
     * 还没有关注任何订阅源
     */
    static final String ERROR_NO_SUBSCRIPTION = "700002";

    private static final int PAGE_SIZE = 10;
    private static final int NEWS_BATCH = 4;
    private static final int HOT_EXPRESS_LIST_SIZE = 20;

    private final SeedFiles seedFiles;
    /**
     * uid -> 关注的订阅源id（按关注先后）
     */
    private final Map<String, LinkedHashSet<String>> subscriptions = new HashMap<String, LinkedHashSet<String>>();
    /**
     * uid|频道id -> 已推荐过的文章id
     */
    private final Map<String, Set<String>> delivered = new HashMap<String, Set<String>>();
    /**
     * 收到的用户行为，"uid action name=value ..."
     */
    private final List<String> userActions = new ArrayList<String>();

    FeedsCommands(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public MessageNano handle(ProtoCall call) throws IOException {
        switch (call.cmd) {
            case "1010":
                return followedArticles(call);
            case "1026":
                return channelNews(call);
            case "1016":
                return banners(call);
            case "1028":
                return hotExpressList(call);
            case "1029":
                return hotExpressPage(call);
            case "1022":
                return guideSites(call);
            case "7002":
                return updateSubscription(call);
            case "7003":
                return userSubscriptions(call);
            case "7004":
                return subscribeList(call);
            case "7005":
                return sourceArticles(call);
            case "7006":
                return sourceInfo(call);
            case "4001":
                return userActions(call);
            default:
                throw new IOException("not a feed command: " + call.cmd);
        }
    }

    // ---------------------------------------------------------------- 关注

    /**
     * 7002：关注或取消关注一个订阅源
     */
    synchronized MessageNano updateSubscription(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        SubscribeUpdateResponse reply = new SubscribeUpdateResponse();
        JsonObject source = find(array(articles(), "sources"), "id", param.subId);
        if (source == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown source");
            return reply;
        }
        if ("subscribe".equals(param.action)) {
            subscriptionsOf(call.uid()).add(param.subId);
        } else if ("unsubscribe".equals(param.action)) {
            subscriptionsOf(call.uid()).remove(param.subId);
        } else {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown action");
            return reply;
        }
        reply.base = Replies.ok();
        return reply;
    }

    /**
     * 7003：用户关注的订阅源
     */
    synchronized MessageNano userSubscriptions(ProtoCall call) throws IOException {
        JsonObject articles = articles();
        List<ChapterItem> items = new ArrayList<ChapterItem>();
        for (String id : subscriptionsOf(call.uid())) {
            JsonObject source = find(array(articles, "sources"), "id", id);
            if (source != null) {
                items.add(toChapterItem(sourceInfo(source, call.uid())));
            }
        }
        GetUserSubscribeResponse reply = new GetUserSubscribeResponse();
        reply.base = Replies.ok();
        reply.subscribes = items.toArray(new ChapterItem[items.size()]);
        return reply;
    }

    /**
     * 7004：引导页推荐的订阅源、订阅源分类或一个分类下的订阅源
     */
    synchronized MessageNano subscribeList(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject articles = articles();
        JsonObject feeds = feeds();
        List<ChapterContent> list = new ArrayList<ChapterContent>();
        boolean hasMore = false;
        if ("4".equals(param.type)) {
            for (String id : strings(feeds, "guideSourceIds")) {
                JsonObject source = find(array(articles, "sources"), "id", id);
                if (source != null) {
                    list.add(sourceInfo(source, call.uid()));
                }
            }
        } else if ("2".equals(param.type)) {
            for (JsonObject category : array(feeds, "categories")) {
                ChapterContent content = new ChapterContent();
                content.id = text(category, "id");
                content.name = text(category, "name");
                content.displayName = content.name;
                list.add(content);
            }
        } else if ("1".equals(param.type)) {
            JsonObject category = find(array(feeds, "categories"), "id", param.subCategoryId);
            if (category == null) {
                GetSubscribeResponse reply = new GetSubscribeResponse();
                reply.base = Replies.error(Replies.ERROR_PARAM, "unknown category");
                return reply;
            }
            List<String> ids = strings(category, "sourceIds");
            int from = Math.max(param.offset, 0);
            for (int i = from; i < ids.size() && i < from + PAGE_SIZE; i++) {
                JsonObject source = find(array(articles, "sources"), "id", ids.get(i));
                if (source != null) {
                    list.add(sourceInfo(source, call.uid()));
                }
            }
            hasMore = from + PAGE_SIZE < ids.size();
        } else {
            GetSubscribeResponse reply = new GetSubscribeResponse();
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown type");
            return reply;
        }
        GetSubscribeResponse reply = new GetSubscribeResponse();
        reply.base = Replies.ok();
        reply.subscribes = list.toArray(new ChapterContent[list.size()]);
        reply.hasMore = hasMore;
        return reply;
    }

    /**
     * 7005：一个订阅源的文章
     */
    synchronized MessageNano sourceArticles(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject articles = articles();
        SubArticleResponse reply = new SubArticleResponse();
        JsonObject source = find(array(articles, "sources"), "id", param.subId);
        if (source == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown source");
            return reply;
        }
        List<JsonObject> ofSource = new ArrayList<JsonObject>();
        for (JsonObject article : array(articles, "articles")) {
            if (param.subId.equals(text(article, "sourceId"))) {
                ofSource.add(article);
            }
        }
        List<JsonObject> page = page(ofSource, param);
        reply.base = Replies.ok();
        reply.subscribeInfo = sourceInfo(source, call.uid());
        reply.cards = cards(articles, page.subList(0, Math.min(page.size(), pageSize(param))));
        reply.hasMore = page.size() > pageSize(param);
        return reply;
    }

    /**
     * 7006：按名称（或id）查订阅源
     */
    synchronized MessageNano sourceInfo(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        List<JsonObject> sources = array(articles(), "sources");
        JsonObject source = isEmpty(param.subName) ? find(sources, "id", param.subId) : find(sources, "name", param.subName);
        GetSubscribeInfoResponse reply = new GetSubscribeInfoResponse();
        if (source == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown source");
            return reply;
        }
        reply.base = Replies.ok();
        reply.subscribeInfo = sourceInfo(source, call.uid());
        return reply;
    }

    /**
     * 4001：用户行为，关注、取消关注的行为改变关注的订阅源
     */
    synchronized MessageNano userActions(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        UploadUserActionResponse reply = new UploadUserActionResponse();
        if (param.userActions == null || param.userActions.length == 0) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "no user action");
            return reply;
        }
        for (UserActionItem action : param.userActions) {
            StringBuilder record = new StringBuilder(call.uid()).append(' ').append(action.action);
            for (TreeNode entry : action.entrys) {
                record.append(' ').append(entry.name).append('=').append(entry.value);
                if ("subId".equals(entry.name)) {
                    if ("subscribe".equals(action.action)) {
                        subscriptionsOf(call.uid()).add(entry.value);
                    } else if ("unsubscribe".equals(action.action)) {
                        subscriptionsOf(call.uid()).remove(entry.value);
                    }
                }
            }
            userActions.add(record.toString());
        }
        reply.base = Replies.ok();
        return reply;
    }

    // ---------------------------------------------------------------- 文章

    /**
     * 1010：关注的订阅源的文章
     */
    synchronized MessageNano followedArticles(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        ArticleFeedsResponse reply = new ArticleFeedsResponse();
        Set<String> followed = subscriptionsOf(call.uid());
        if (followed.isEmpty()) {
            reply.base = Replies.error(ERROR_NO_SUBSCRIPTION, "no subscription");
            return reply;
        }
        JsonObject articles = articles();
        List<JsonObject> ofFollowed = new ArrayList<JsonObject>();
        for (JsonObject article : array(articles, "articles")) {
            if (followed.contains(text(article, "sourceId"))) {
                ofFollowed.add(article);
            }
        }
        List<JsonObject> page = page(ofFollowed, param);
        reply.base = Replies.ok();
        reply.cards = cards(articles, page.subList(0, Math.min(page.size(), pageSize(param))));
        reply.hasMore = page.size() > pageSize(param);
        return reply;
    }

    /**
     * 1026：资讯频道的推荐
     */
    synchronized MessageNano channelNews(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject feeds = feeds();
        JsonObject articles = articles();
        ArticleResponse reply = new ArticleResponse();
        JsonObject channel = find(array(feeds, "channels"), "id", String.valueOf(param.channelId));
        if (channel == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown channel");
            return reply;
        }
        String key = call.uid() + "|" + text(channel, "id");
        Set<String> sent = delivered.get(key);
        if (sent == null) {
            sent = new HashSet<String>();
            delivered.put(key, sent);
        }
        List<JsonObject> cards = new ArrayList<JsonObject>();
        if (sent.isEmpty() && channel.has("hotExpressCard") && channel.get("hotExpressCard").getAsBoolean()) {
            JsonObject hotCard = hotExpressCard(articles, feeds);
            if (hotCard != null) {
                cards.add(hotCard);
            }
        }
        if (sent.isEmpty() && channel.has("hotThemeCard") && channel.get("hotThemeCard").getAsBoolean()) {
            cards.add(ChannelColumnCommands.hotThemeCard(seedFiles));
        }
        int count = 0;
        for (String id : strings(channel, "articleIds")) {
            if (count >= NEWS_BATCH) {
                break;
            }
            JsonObject article = find(array(articles, "articles"), "articleId", id);
            if (article != null && sent.add(id)) {
                cards.add(card(articles, article));
                count++;
            }
        }
        reply.base = Replies.ok();
        reply.articles = Replies.contents(cards);
        return reply;
    }

    /**
     * 1016：频道的横幅
     */
    synchronized MessageNano banners(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject channel = find(array(feeds(), "channels"), "id", String.valueOf(param.channelId));
        List<BannerItem> items = new ArrayList<BannerItem>();
        if (channel != null) {
            for (JsonObject banner : array(channel, "banners")) {
                BannerItem item = new BannerItem();
                item.id = text(banner, "id");
                item.name = text(banner, "name");
                item.description = text(banner, "description");
                item.images = new String[]{text(banner, "image")};
                JsonObject action = new JsonObject();
                action.addProperty("actionUrl", text(banner, "actionUrl"));
                item.action = action.toString();
                items.add(item);
            }
        }
        ArticleResponse reply = new ArticleResponse();
        reply.base = Replies.ok();
        reply.banners = items.toArray(new BannerItem[items.size()]);
        return reply;
    }

    /**
     * 1022：推荐站点，每项是一个站点的JSON
     */
    synchronized MessageNano guideSites(ProtoCall call) throws IOException {
        List<String> entries = new ArrayList<String>();
        for (JsonObject site : array(feeds(), "guideSites")) {
            entries.add(site.toString());
        }
        DetailResponse reply = new DetailResponse();
        reply.base = Replies.ok();
        reply.entries = entries.toArray(new String[entries.size()]);
        return reply;
    }

    /**
     * 1028：最新的快报，count为比sort新的条数
     */
    synchronized MessageNano hotExpressList(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject articles = articles();
        List<JsonObject> hot = hotExpressArticles(articles, feeds());
        int newer = 0;
        for (JsonObject article : hot) {
            if (time(article) > param.sort) {
                newer++;
            }
        }
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (int i = 0; i < hot.size() && i < HOT_EXPRESS_LIST_SIZE; i++) {
            cards.add(card(articles, hot.get(i)));
        }
        ChapterInfo reply = new ChapterInfo();
        reply.base = Replies.ok();
        reply.items = Replies.contents(cards);
        reply.count = newer;
        reply.hasMore = hot.size() > HOT_EXPRESS_LIST_SIZE;
        return reply;
    }

    /**
     * 1029：按页的快报（早于sort的一页），附带快报的标题
     */
    synchronized MessageNano hotExpressPage(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject articles = articles();
        JsonObject feeds = feeds();
        List<JsonObject> hot = hotExpressArticles(articles, feeds);
        List<JsonObject> page = new ArrayList<JsonObject>();
        for (JsonObject article : hot) {
            if (!"2".equals(param.action) || time(article) < param.sort) {
                page.add(article);
            }
        }
        int size = pageSize(param);
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (int i = 0; i < page.size() && i < size; i++) {
            cards.add(card(articles, page.get(i)));
        }
        ChapterContent2 reply = new ChapterContent2();
        reply.base = Replies.ok();
        reply.items = Replies.contents(cards);
        reply.hasMore = page.size() > size;
        JsonObject theme = feeds.getAsJsonObject("hotExpress").getAsJsonObject("theme");
        KeyValueMessage title = new KeyValueMessage();
        title.key = "title";
        title.value = text(theme, "title");
        reply.extra = new ExtraInfo();
        reply.extra.entries = new KeyValueMessage[]{title};
        return reply;
    }

    // ---------------------------------------------------------------- 查看保存的数据

    /**
     * 用户关注的订阅源id，按关注先后
     */
    public synchronized List<String> getSubscriptions(String uid) {
        return new ArrayList<String>(subscriptionsOf(uid));
    }

    /**
     * 收到的用户行为，每条为"uid 行为 名称=值 ..."
     */
    public synchronized List<String> getUserActions() {
        return new ArrayList<String>(userActions);
    }

    // ---------------------------------------------------------------- 内部

    private LinkedHashSet<String> subscriptionsOf(String uid) {
        LinkedHashSet<String> set = subscriptions.get(uid);
        if (set == null) {
            set = new LinkedHashSet<String>();
            subscriptions.put(uid, set);
        }
        return set;
    }

    private JsonObject articles() throws IOException {
        return seedFiles.json(ArticleSearchCommands.SEED).getAsJsonObject();
    }

    private JsonObject feeds() throws IOException {
        return seedFiles.json(FEEDS).getAsJsonObject();
    }

    private static int pageSize(ArticleRequest param) {
        return param.count > 0 ? param.count : PAGE_SIZE;
    }

    /**
     * 按时间从新到旧排好的文章；action为"2"时只留早于time的
     */
    private static List<JsonObject> page(List<JsonObject> list, ArticleRequest param) {
        List<JsonObject> sorted = newestFirst(list);
        if (!"2".equals(param.action)) {
            return sorted;
        }
        List<JsonObject> older = new ArrayList<JsonObject>();
        for (JsonObject article : sorted) {
            if (time(article) < param.time) {
                older.add(article);
            }
        }
        return older;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        List<JsonObject> sorted = new ArrayList<JsonObject>(list);
        Collections.sort(sorted, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(b), time(a));
            }
        });
        return sorted;
    }

    private static List<JsonObject> hotExpressArticles(JsonObject articles, JsonObject feeds) {
        List<JsonObject> hot = new ArrayList<JsonObject>();
        for (String id : strings(feeds.getAsJsonObject("hotExpress"), "articleIds")) {
            JsonObject article = find(array(articles, "articles"), "articleId", id);
            if (article != null) {
                hot.add(article);
            }
        }
        return newestFirst(hot);
    }

    /**
     * 热点快报卡片：专题信息、最新一条和全部快报
     */
    private static JsonObject hotExpressCard(JsonObject articles, JsonObject feeds) {
        List<JsonObject> hot = hotExpressArticles(articles, feeds);
        if (hot.isEmpty()) {
            return null;
        }
        JsonArray infos = new JsonArray();
        for (JsonObject article : hot) {
            infos.add(articleInfo(articles, article));
        }
        JsonObject card = new JsonObject();
        card.addProperty("kind", "article");
        card.add("themeInfo", feeds.getAsJsonObject("hotExpress").getAsJsonObject("theme"));
        card.add("articleInfo", articleInfo(articles, hot.get(0)));
        card.add("articles", infos);
        return card;
    }

    private static ContentItem[] cards(JsonObject articles, List<JsonObject> list) {
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonObject article : list) {
            cards.add(card(articles, article));
        }
        return Replies.contents(cards);
    }

    /**
     * 一篇文章的卡片（ArticleItem的字段）
     */
    private static JsonObject card(JsonObject articles, JsonObject article) {
        JsonObject card = new JsonObject();
        card.addProperty("kind", "article");
        card.add("articleInfo", articleInfo(articles, article));
        return card;
    }

    /**
     * 卡片中的articleInfo：共同的字段，加上time（发布时间的毫秒数）、音频时长duration和来源的subscribeInfo
     */
    private static JsonObject articleInfo(JsonObject articles, JsonObject article) {
        JsonObject info = ArticleSearchCommands.articleFields(articles, article);
        info.addProperty("time", time(article));
        if (article.has("duration")) {
            info.addProperty("duration", article.get("duration").getAsLong());
        }
        JsonObject source = find(array(articles, "sources"), "id", text(article, "sourceId"));
        if (source != null) {
            JsonObject subscribeInfo = new JsonObject();
            subscribeInfo.addProperty("id", text(source, "id"));
            subscribeInfo.addProperty("name", text(source, "name"));
            subscribeInfo.addProperty("displayName", text(source, "name"));
            subscribeInfo.addProperty("description", text(source, "description"));
            subscribeInfo.addProperty("imageUrl", text(source, "imageUrl"));
            subscribeInfo.addProperty("subscribeCount", number(source, "subscribeCount"));
            info.add("subscribeInfo", subscribeInfo);
        }
        return info;
    }

    /**
     * 订阅源信息，subscribed为这个uid是否关注，关注数加上本服务中关注它的用户数
     */
    private ChapterContent sourceInfo(JsonObject source, String uid) {
        String id = text(source, "id");
        int followers = 0;
        for (Set<String> set : subscriptions.values()) {
            if (set.contains(id)) {
                followers++;
            }
        }
        ChapterContent content = new ChapterContent();
        content.id = id;
        content.name = text(source, "name");
        content.displayName = content.name;
        content.description = text(source, "description");
        content.imageUrl = text(source, "imageUrl");
        content.subscribed = subscriptionsOf(uid).contains(id);
        content.subscribeCount = number(source, "subscribeCount")
                + followers;
        return content;
    }

    private static ChapterItem toChapterItem(ChapterContent content) {
        ChapterItem item = new ChapterItem();
        item.id = content.id;
        item.name = content.name;
        item.displayName = content.displayName;
        item.description = content.description;
        item.imageUrl = content.imageUrl;
        item.subscribed = content.subscribed;
        item.subscribeDisabled = content.subscribeDisabled;
        item.subscribeCount = content.subscribeCount;
        return item;
    }

    /**
     * 文章的发布时间（"yyyy-MM-dd HH:mm"或"yyyy-MM-dd"）的毫秒数，没有或格式不对时为0
     */
    private static long time(JsonObject article) {
        return SeedFiles.time(text(article, "publishTime"));
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
