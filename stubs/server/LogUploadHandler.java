/* Stand-in for the app's backend: the cloud command "uploadlog" (CloudRequest.uploadLog), kept in memory. */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 日志上传：param的content按行拆开，按日志类型（param的type，如"minterface"）保存，应答成功
 */
public final class LogUploadHandler implements JsonHandler {

    private final Map<String, List<String>> logs = new LinkedHashMap<String, List<String>>();

    @Override
    public synchronized JsonObject handle(JsonObject request) {
        String type = JsonHandler.text(request, "param", "type");
        String content = JsonHandler.text(request, "param", "content");
        List<String> lines = logs.get(type);
        if (lines == null) {
            lines = new ArrayList<String>();
            logs.put(type, lines);
        }
        int count = 0;
        if (content.length() > 0) {
            for (String line : content.split("\n")) {
                lines.add(line);
                count++;
            }
        }
        return Replies.status(Replies.SUCCESS, count + " lines received");
    }

    /**
     * 某类日志按收到顺序的全部行
     */
    public synchronized List<String> getLines(String type) {
        List<String> lines = logs.get(type);
        return lines == null ? new ArrayList<String>() : new ArrayList<String>(lines);
    }
}
