/* Stand-in for the app's backend: the operations commands 1101 (current activity, CurrentActivityRequester),
 * 1031 (one-time alert, AlertMessageFetcher) and 1102 (activity alert messages, AlertMessageRequester), from a seed
 * file. */
package server;

import static server.SeedFiles.dayEnd;
import static server.SeedFiles.dayStart;
import static server.SeedFiles.text;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.business.AlertMessageInfo;
import com.iflytek.readassistant.dependency.generated.proto.business.GetAlertMessageResponse;
import com.iflytek.readassistant.dependency.generated.proto.business.GetCurrentActivityResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.AlertResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 运营数据，取自种子文件seed/activities.json：activities为运营活动，alerts为提示消息，各有生效的日期范围
 * （firstDay、lastDay，空为不限），只答今天在范围内的。
 * <ul>
 * <li>1101：第一个生效的活动，activity为JSON（id、name、url、startTime、endTime，毫秒，0为不限），没有时为空串；</li>
 * <li>1031：第一条生效的、没有点击动作的提示消息（一次性的公告），没有时alert为null；</li>
 * <li>1102：生效的、带点击动作的提示消息（活动弹窗），actionInfos为[{"actionUrl":...}]，activity为所关联活动的JSON。</li>
 * </ul>
 */
final class OperationsHandler implements ProtoHandler {

    static final String SEED = "seed/activities.json";

    private final SeedFiles seedFiles;

    OperationsHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public MessageNano handle(ProtoCall call) throws IOException {
        JsonObject seed = seedFiles.json(SEED).getAsJsonObject();
        if ("1101".equals(call.cmd)) {
            GetCurrentActivityResponse reply = new GetCurrentActivityResponse();
            reply.base = Replies.ok();
            JsonObject activity = first(inEffect(seed.getAsJsonArray("activities")));
            reply.activity = activity == null ? "" : activityJson(activity);
            return reply;
        }
        List<JsonObject> alerts = inEffect(seed.getAsJsonArray("alerts"));
        if ("1031".equals(call.cmd)) {
            AlertResponse reply = new AlertResponse();
            reply.base = Replies.ok();
            for (JsonObject alert : alerts) {
                if (actions(alert).size() == 0) {
                    reply.alert = alertInfo(alert, seed);
                    break;
                }
            }
            return reply;
        }
        List<AlertMessageInfo> messages = new ArrayList<AlertMessageInfo>();
        for (JsonObject alert : alerts) {
            if (actions(alert).size() > 0) {
                messages.add(alertInfo(alert, seed));
            }
        }
        GetAlertMessageResponse reply = new GetAlertMessageResponse();
        reply.base = Replies.ok();
        reply.alertMessages = messages.toArray(new AlertMessageInfo[messages.size()]);
        return reply;
    }

    private static AlertMessageInfo alertInfo(JsonObject alert, JsonObject seed) throws IOException {
        AlertMessageInfo info = new AlertMessageInfo();
        info.id = text(alert, "id");
        info.title = text(alert, "title");
        info.content = text(alert, "content");
        info.triggerActions = "[]";
        JsonArray actionInfos = new JsonArray();
        for (JsonElement url : actions(alert)) {
            JsonObject action = new JsonObject();
            action.addProperty("actionUrl", url.getAsString());
            actionInfos.add(action);
        }
        info.actionInfos = actionInfos.toString();
        info.activity = "";
        String activityId = text(alert, "activity");
        for (JsonElement element : seed.getAsJsonArray("activities")) {
            if (activityId.length() > 0 && activityId.equals(text(element.getAsJsonObject(), "id"))) {
                info.activity = activityJson(element.getAsJsonObject());
            }
        }
        return info;
    }

    private static String activityJson(JsonObject activity) throws IOException {
        JsonObject json = new JsonObject();
        json.addProperty("id", text(activity, "id"));
        json.addProperty("name", text(activity, "name"));
        json.addProperty("url", text(activity, "url"));
        json.addProperty("startTime", dayStart(text(activity, "firstDay")));
        json.addProperty("endTime", dayEnd(text(activity, "lastDay")));
        return json.toString();
    }

    private static List<JsonObject> inEffect(JsonArray items) throws IOException {
        long now = System.currentTimeMillis();
        List<JsonObject> result = new ArrayList<JsonObject>();
        if (items == null) {
            return result;
        }
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            long start = dayStart(text(item, "firstDay"));
            long end = dayEnd(text(item, "lastDay"));
            if ((start == 0 || now >= start) && (end == 0 || now < end)) {
                result.add(item);
            }
        }
        return result;
    }

    private static JsonObject first(List<JsonObject> items) {
        return items.isEmpty() ? null : items.get(0);
    }

    private static JsonArray actions(JsonObject alert) {
        JsonElement actions = alert.get("actions");
        return actions != null && actions.isJsonArray() ? actions.getAsJsonArray() : new JsonArray();
    }
}
