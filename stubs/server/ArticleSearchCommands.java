/* Stand-in for the app's backend: the article commands of the search and detail pages (1009 search, 1007 article
 * details, 1027 related articles) and the article pages, answered from the seed files seed/articles.json and
 * seed/books.json. */
package server;

import static server.SeedFiles.array;
import static server.SeedFiles.find;
import static server.SeedFiles.number;
import static server.SeedFiles.text;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ListResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 文章相关命令，数据取自种子文件seed/articles.json（sources订阅号、articles文章）和seed/books.json（书城的书，见BookHandler）：
 * <ul>
 * <li>1009 搜索（SearchRequestHelper）：type为article、subscribe、novel，按keyword（不分大小写）在文章的标题、来源名和正文，
 * 订阅号的名称和简介，书的书名、作者和简介中查找，标题（名称、书名）匹配的排在前面；从offset起取count条（没给时10条），
 * 应答ArticleResponse的cards（每项一张卡片的JSON：articleInfo、subscribeInfo或contentSource）和hasMore。
 * 关键字为空或类型不认识时回错误码300006；</li>
 * <li>1007 按id取文章（ArticleRequestHelper）：articleIds（没有时用articleId）中找到的文章，依次放在ArticleResponse的articles；</li>
 * <li>1027 相关文章（GetRelatedArticleRequestHelper）：articleId以外的文章，同一来源的在前，最多3篇，放在ListResponse的items；</li>
 * <li>GET /article/{articleId}.html：文章的网页（标题、来源和正文）。</li>
 * </ul>
 * 文章的url为http://h5.reader.example/article/{articleId}.html
 */
final class ArticleSearchCommands implements ProtoHandler, FileHandler {

    static final String SEED = "seed/articles.json";
    static final String PAGE_PATH = "/article/";
    static final String PAGE_HOST = "http://h5.reader.example";

    private static final int DEFAULT_COUNT = 10;
    private static final int RELATED_COUNT = 3;

    private final SeedFiles seedFiles;

    ArticleSearchCommands(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public MessageNano handle(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        JsonObject seed = seedFiles.json(SEED).getAsJsonObject();
        if ("1007".equals(call.cmd)) {
            return details(seed, param);
        }
        if ("1027".equals(call.cmd)) {
            return related(seed, param);
        }
        return search(seed, param);
    }

    private MessageNano search(JsonObject seed, ArticleRequest param) throws IOException {
        ArticleResponse reply = new ArticleResponse();
        String keyword = param.keyword == null ? "" : param.keyword.trim().toLowerCase(Locale.ROOT);
        String type = param.type == null ? "" : param.type;
        List<JsonObject> cards = new ArrayList<JsonObject>();
        if (keyword.isEmpty()) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "keyword is empty");
            return reply;
        }
        if ("article".equals(type)) {
            for (JsonObject article : ranked(seed, array(seed, "articles"), keyword, "title", "sourceName", "content")) {
                JsonObject card = new JsonObject();
                card.add("articleInfo", articleInfo(seed, article));
                cards.add(card);
            }
        } else if ("subscribe".equals(type)) {
            for (JsonObject source : ranked(seed, array(seed, "sources"), keyword, "name", "description")) {
                JsonObject card = new JsonObject();
                card.add("subscribeInfo", sourceInfo(source));
                cards.add(card);
            }
        } else if ("novel".equals(type)) {
            for (JsonObject book : ranked(seed, books(), keyword, "title", "author", "description")) {
                JsonObject card = new JsonObject();
                card.add("contentSource", contentSource(book));
                cards.add(card);
            }
        } else {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown type " + type);
            return reply;
        }
        int offset = Math.max(0, param.offset);
        int count = param.count > 0 ? param.count : DEFAULT_COUNT;
        List<JsonObject> page = cards.subList(Math.min(offset, cards.size()), Math.min(offset + count, cards.size()));
        reply.base = Replies.ok();
        reply.cards = Replies.contents(page);
        reply.hasMore = offset + count < cards.size();
        return reply;
    }

    private MessageNano details(JsonObject seed, ArticleRequest param) {
        List<String> ids = new ArrayList<String>();
        if (param.articleIds != null && param.articleIds.length > 0) {
            ids.addAll(Arrays.asList(param.articleIds));
        } else if (param.articleId != null) {
            ids.add(param.articleId);
        }
        List<JsonObject> articles = new ArrayList<JsonObject>();
        for (String id : ids) {
            JsonObject article = find(array(seed, "articles"), "articleId", id);
            if (article != null) {
                articles.add(articleInfo(seed, article));
            }
        }
        ArticleResponse reply = new ArticleResponse();
        reply.base = Replies.ok();
        reply.articles = Replies.contents(articles);
        return reply;
    }

    private MessageNano related(JsonObject seed, ArticleRequest param) {
        JsonObject current = find(array(seed, "articles"), "articleId", param.articleId);
        String sourceId = current == null ? null : text(current, "sourceId");
        List<JsonObject> sameSource = new ArrayList<JsonObject>();
        List<JsonObject> others = new ArrayList<JsonObject>();
        for (JsonObject article : array(seed, "articles")) {
            if (text(article, "articleId").equals(param.articleId)) {
                continue;
            }
            JsonObject card = new JsonObject();
            card.add("articleInfo", articleInfo(seed, article));
            if (sourceId != null && sourceId.equals(text(article, "sourceId"))) {
                sameSource.add(card);
            } else {
                others.add(card);
            }
        }
        sameSource.addAll(others);
        ListResponse reply = new ListResponse();
        reply.base = Replies.ok();
        reply.items = Replies.contents(sameSource.subList(0, Math.min(RELATED_COUNT, sameSource.size())));
        return reply;
    }

    @Override
    public byte[] read(String path) throws IOException {
        if (!path.startsWith(PAGE_PATH) || !path.endsWith(".html")) {
            return null;
        }
        String id = path.substring(PAGE_PATH.length(), path.length() - ".html".length());
        JsonObject seed = seedFiles.json(SEED).getAsJsonObject();
        JsonObject article = find(array(seed, "articles"), "articleId", id);
        if (article == null) {
            return null;
        }
        JsonObject source = find(array(seed, "sources"), "id", text(article, "sourceId"));
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + escape(text(article, "title"))
                + "</title></head><body><h1>" + escape(text(article, "title")) + "</h1><p class=\"source\">"
                + escape(source == null ? "" : text(source, "name")) + " " + escape(text(article, "publishTime"))
                + "</p><p>" + escape(text(article, "content")) + "</p></body></html>";
        return html.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 文章卡片中的articleInfo：共同的字段，加上来源的subscribeInfo
     */
    private static JsonObject articleInfo(JsonObject seed, JsonObject article) {
        JsonObject info = articleFields(seed, article);
        JsonObject source = find(array(seed, "sources"), "id", text(article, "sourceId"));
        if (source != null) {
            info.add("subscribeInfo", sourceInfo(source));
        }
        return info;
    }

    /**
     * 各命令的文章卡片中articleInfo（ArticleInfo的字段）共同的部分：id、标题、正文、网页地址、发布时间、图片、
     * 播放数和来源；seed为seed/articles.json
     */
    static JsonObject articleFields(JsonObject seed, JsonObject article) {
        String id = text(article, "articleId");
        JsonObject info = new JsonObject();
        info.addProperty("articleId", id);
        info.addProperty("serverId", id);
        info.addProperty("title", text(article, "title"));
        info.addProperty("content", text(article, "content"));
        info.addProperty("url", PAGE_HOST + PAGE_PATH + id + ".html");
        info.addProperty("publishTime", text(article, "publishTime"));
        info.addProperty("picType", text(article, "picType"));
        info.addProperty("broadcastCount", number(article, "broadcastCount"));
        if (article.has("images")) {
            info.add("images", article.get("images"));
        }
        JsonObject source = find(array(seed, "sources"), "id", text(article, "sourceId"));
        if (source != null) {
            info.addProperty("source", text(source, "name"));
            info.addProperty("sourceId", text(source, "id"));
        }
        return info;
    }

    /**
     * 订阅号卡片中的subscribeInfo（ArticleSourceInfo的字段）
     */
    private static JsonObject sourceInfo(JsonObject source) {
        JsonObject info = new JsonObject();
        info.addProperty("id", text(source, "id"));
        info.addProperty("name", text(source, "name"));
        info.addProperty("originTitle", text(source, "name"));
        info.addProperty("description", text(source, "description"));
        info.addProperty("imageUrl", text(source, "imageUrl"));
        info.addProperty("subscribeCount", number(source, "subscribeCount"));
        return info;
    }

    /**
     * 书的卡片中的contentSource（ContentSource的字段）
     */
    private static JsonObject contentSource(JsonObject book) {
        JsonObject info = new JsonObject();
        info.addProperty("id", text(book, "id"));
        info.addProperty("sourceType", "online");
        info.addProperty("title", text(book, "title"));
        info.addProperty("originTitle", text(book, "title"));
        info.addProperty("author", text(book, "author"));
        info.addProperty("originAuthor", text(book, "author"));
        info.addProperty("description", text(book, "description"));
        if (book.has("coverUrl")) {
            info.addProperty("coverUrl", text(book, "coverUrl"));
        }
        return info;
    }

    /**
     * 含有关键字的项：第一个字段匹配的在前，其余字段匹配的在后，各自保持种子中的顺序。
     * 文章的sourceName字段为其来源的名称
     */
    private static List<JsonObject> ranked(JsonObject seed, List<JsonObject> items, String keyword, String... fields) {
        List<JsonObject> first = new ArrayList<JsonObject>();
        List<JsonObject> rest = new ArrayList<JsonObject>();
        for (JsonObject item : items) {
            for (int i = 0; i < fields.length; i++) {
                String value = "sourceName".equals(fields[i]) ? sourceName(seed, item) : text(item, fields[i]);
                if (value.toLowerCase(Locale.ROOT).contains(keyword)) {
                    (i == 0 ? first : rest).add(item);
                    break;
                }
            }
        }
        first.addAll(rest);
        return first;
    }

    private static String sourceName(JsonObject seed, JsonObject article) {
        JsonObject source = find(array(seed, "sources"), "id", text(article, "sourceId"));
        return source == null ? "" : text(source, "name");
    }

    private List<JsonObject> books() throws IOException {
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (JsonElement element : seedFiles.json(BookHandler.SEED).getAsJsonArray()) {
            list.add(element.getAsJsonObject());
        }
        return list;
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
