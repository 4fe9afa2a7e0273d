/* Stand-in for the app's backend: command 1017, the push history (GetPushHistoryRequestHelper), from a seed file. */
package server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.SyncItem;
import com.iflytek.readassistant.dependency.generated.proto.SyncState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 推送历史：应答SyncState，取自种子文件seed/push_history.txt（每行一条推送）。按推送时间从新到旧，
 * 请求的time大于0时只取早于它的推送，每页count条（没给时20条）；finished表示没有更早的推送了
 */
final class PushHistoryHandler implements ProtoHandler {

    static final String SEED = "seed/push_history.txt";

    private static final int DEFAULT_COUNT = 20;

    private final SeedFiles seedFiles;

    PushHistoryHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public MessageNano handle(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        List<SyncItem> pushes = new ArrayList<SyncItem>();
        for (String line : seedFiles.lines(SEED)) {
            String[] fields = (line + " ").split("\\|");
            if (fields.length < 5) {
                continue;
            }
            SyncItem item = new SyncItem();
            item.id = fields[0].trim();
            item.time = SeedFiles.time(fields[1].trim());
            item.title = fields[2].trim();
            item.summary = fields[3].trim();
            ArticleInfoMessage article = new ArticleInfoMessage();
            article.articleId = item.id;
            article.title = item.title;
            article.content = item.summary;
            article.contentUrl = fields[4].trim();
            article.sourceUrl = article.contentUrl;
            item.article = article;
            if (param.time <= 0 || item.time < param.time) {
                pushes.add(item);
            }
        }
        Collections.sort(pushes, new Comparator<SyncItem>() {
            @Override
            public int compare(SyncItem a, SyncItem b) {
                return Long.compare(b.time, a.time);
            }
        });
        int count = param.count > 0 ? param.count : DEFAULT_COUNT;
        SyncState reply = new SyncState();
        reply.base = Replies.ok();
        List<SyncItem> page = pushes.subList(0, Math.min(count, pushes.size()));
        reply.items = page.toArray(new SyncItem[page.size()]);
        reply.finished = pushes.size() <= count;
        return reply;
    }
}
