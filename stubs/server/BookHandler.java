/* Stand-in for the app's backend: commands 9003, 9004 and 9005, the novel mall (recommended books, the book list
 * and the chapters of a book), from a seed file. */
package server;

import static server.SeedFiles.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ContentItem;
import com.iflytek.readassistant.dependency.generated.proto.SyncResponse;
import com.iflytek.readassistant.dependency.generated.proto.entity.AllBookResponse;
import com.iflytek.readassistant.dependency.generated.proto.entity.BookChapterInfo;
import com.iflytek.readassistant.dependency.generated.proto.entity.BookChapterResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 书城：书籍取自种子文件seed/books.json（每本书有id、title、author、description、recommend和各章的title、content）。
 * <ul>
 * <li>9003 推荐书籍：应答SyncResponse，items为recommend为true的书中的count本（默认3），
 * 同一uid每次请求接着上次往后取（“换一换”），到末尾后从头再来；</li>
 * <li>9004 书籍列表：应答AllBookResponse，books为从offset开始的count本（默认20），hasMore为后面是否还有；</li>
 * <li>9005 书籍章节：应答BookChapterResponse，chapters为bookId这本书从sort开始的count章（默认50），
 * 章节id为“书籍id-序号”，hasMore为后面是否还有；没有这本书时结果码800002。</li>
 * </ul>
 * 每项书籍的content为JSON {"contentSource":{"id","sourceType":"online","title","author","description"}}
 */
final class BookHandler implements ProtoHandler {

    static final String SEED = "seed/books.json";

    static final String CMD_RECOMMEND = "9003";
    static final String CMD_CHAPTERS = "9005";

    /**
     * 没有该书籍的结果码
     */
    static final String ERROR_NO_BOOK = "800002";

    private final SeedFiles seedFiles;

    /**
     * 每个uid下一次推荐从第几本开始
     */
    private final Map<String, Integer> recommendOffsets = new HashMap<String, Integer>();

    BookHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public synchronized MessageNano handle(ProtoCall call) throws IOException {
        JsonArray books = seedFiles.json(SEED).getAsJsonArray();
        ArticleRequest param = call.param();
        if (CMD_RECOMMEND.equals(call.cmd)) {
            return recommend(call.uid(), books, param.count > 0 ? param.count : 3);
        }
        if (CMD_CHAPTERS.equals(call.cmd)) {
            return chapters(books, param.bookId, (int) Math.max(0, param.sort), param.count > 0 ? param.count : 50);
        }
        return bookList(books, Math.max(0, param.offset), param.count > 0 ? param.count : 20);
    }

    private SyncResponse recommend(String uid, JsonArray books, int count) {
        List<JsonObject> recommended = new ArrayList<JsonObject>();
        for (JsonElement book : books) {
            JsonObject object = book.getAsJsonObject();
            if (object.has("recommend") && object.get("recommend").getAsBoolean()) {
                recommended.add(object);
            }
        }
        List<ContentItem> items = new ArrayList<ContentItem>();
        Integer saved = recommendOffsets.get(uid);
        int start = saved == null || recommended.isEmpty() ? 0 : saved % recommended.size();
        for (int i = 0; i < Math.min(count, recommended.size()); i++) {
            items.add(toItem(recommended.get((start + i) % recommended.size())));
        }
        recommendOffsets.put(uid, start + items.size());
        SyncResponse reply = new SyncResponse();
        reply.base = Replies.ok();
        reply.items = items.toArray(new ContentItem[items.size()]);
        return reply;
    }

    private AllBookResponse bookList(JsonArray books, int offset, int count) {
        List<ContentItem> items = new ArrayList<ContentItem>();
        for (int i = offset; i < books.size() && items.size() < count; i++) {
            items.add(toItem(books.get(i).getAsJsonObject()));
        }
        AllBookResponse reply = new AllBookResponse();
        reply.base = Replies.ok();
        reply.books = items.toArray(new ContentItem[items.size()]);
        reply.hasMore = offset + items.size() < books.size();
        return reply;
    }

    private BookChapterResponse chapters(JsonArray books, String bookId, int sort, int count) {
        BookChapterResponse reply = new BookChapterResponse();
        JsonObject book = null;
        for (JsonElement element : books) {
            if (element.getAsJsonObject().get("id").getAsString().equals(bookId)) {
                book = element.getAsJsonObject();
            }
        }
        if (book == null) {
            reply.base = Replies.error(ERROR_NO_BOOK, "no book " + bookId);
            return reply;
        }
        JsonArray chapters = book.has("chapters") ? book.getAsJsonArray("chapters") : new JsonArray();
        List<BookChapterInfo> infos = new ArrayList<BookChapterInfo>();
        for (int i = sort; i < chapters.size() && infos.size() < count; i++) {
            JsonObject chapter = chapters.get(i).getAsJsonObject();
            BookChapterInfo info = new BookChapterInfo();
            info.chapterId = bookId + "-" + (i + 1);
            info.title = chapter.get("title").getAsString();
            info.content = chapter.get("content").getAsString();
            infos.add(info);
        }
        reply.base = Replies.ok();
        reply.chapters = infos.toArray(new BookChapterInfo[infos.size()]);
        reply.hasMore = sort + infos.size() < chapters.size();
        return reply;
    }

    private static ContentItem toItem(JsonObject book) {
        JsonObject source = new JsonObject();
        source.addProperty("id", book.get("id").getAsString());
        source.addProperty("sourceType", "online");
        source.addProperty("title", text(book, "title"));
        source.addProperty("author", text(book, "author"));
        source.addProperty("description", text(book, "description"));
        JsonObject content = new JsonObject();
        content.add("contentSource", source);
        ContentItem item = new ContentItem();
        item.content = content.toString();
        return item;
    }
}
