/* Stand-in for the app's backend: command 3005, the global config (GetGlobalConfigRequest), from a seed file. */
package server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.BookPageList;
import com.iflytek.readassistant.dependency.generated.proto.PageItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 全局配置：应答BookPageList，每项是一个配置名和它的值，取自种子文件globalconfig.txt（每行"配置名=值"）
 */
final class GlobalConfigHandler implements ProtoHandler {

    static final String SEED = "globalconfig.txt";

    private final SeedFiles seedFiles;

    GlobalConfigHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public MessageNano handle(ProtoCall call) throws IOException {
        List<PageItem> items = new ArrayList<PageItem>();
        for (String line : seedFiles.lines(SEED)) {
            int index = line.indexOf('=');
            if (index <= 0) {
                continue;
            }
            PageItem item = new PageItem();
            item.param = line.substring(0, index).trim();
            item.value = line.substring(index + 1).trim();
            items.add(item);
        }
        BookPageList reply = new BookPageList();
        reply.base = Replies.ok();
        reply.pages = items.toArray(new PageItem[items.size()]);
        return reply;
    }
}
