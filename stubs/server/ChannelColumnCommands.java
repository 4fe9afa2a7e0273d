/* Stand-in for the app's backend: the channel commands (user channels 2004, upload 2006, cities 2005, local channel
 * 2007), the column commands (column list 1018, back issues 1012, ranked articles 1013, day-listen packages 1019 and
 * their batches 1020, theme articles 1025) with the columns' introduction audio, and the weather forecast (2009),
 * answered from seed files; the channel order a user uploads is kept per uid. */
package server;

import static server.SeedFiles.array;
import static server.SeedFiles.find;
import static server.SeedFiles.number;
import static server.SeedFiles.strings;
import static server.SeedFiles.text;
import static server.SeedFiles.time;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProgressDetail;
import com.iflytek.readassistant.dependency.generated.proto.ReadingProgress;
import com.iflytek.readassistant.dependency.generated.proto.SyncRequest;
import com.iflytek.readassistant.dependency.generated.proto.api.ThemeArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ColumnHistoryResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ColumnsResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenArticleItem;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.DayListenListResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.ForecastItem;
import com.iflytek.readassistant.dependency.generated.proto.message.ForecastResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ChannelInfo;
import com.iflytek.readassistant.dependency.generated.proto.model.CityListResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UploadChannelResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UserChannelResponse;
import com.iflytek.ys.core.network.http.HttpRequest;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 频道、栏目和天气的命令。频道取自seed/feeds.json的channels，默认频道和城市取自seed/channels.json，
 * 栏目、随时听和热点主题取自seed/columns.json（文章为seed/articles.json中的文章），天气取自seed/forecasts.txt：
 * <ul>
 * <li>2004 用户的频道：selectedChannels为该uid上传过的频道顺序（没有上传过时为默认频道），
 * unselectedChannels为其余的频道，其中本地频道只在用户还没有本地频道时给出一个（feeds中的第一个本地频道，城市选择再换城市）；</li>
 * <li>2006 上传用户的频道（reqChannelInfo，按顺序），之后2004按它回答；</li>
 * <li>2005 城市列表（按首字母、名称排序）；2007 城市（cityCode）的本地频道，不认识的城市回错误码800001；</li>
 * <li>1018 栏目列表；1012 栏目（columnId）的往期：早于time的（time为0时从最新一期开始）count期，每期一张卡片；</li>
 * <li>1013 排行：按收听数（broadcastCount）排的前10篇文章；</li>
 * <li>1019 随时听的内容包；1020 内容包（dayListenId）的一批文章，时长合计不超过内容包的时长，
 * 同一uid每次请求从上一批之后接着取（换一批）；</li>
 * <li>1025 主题（themeId）的文章：按发布时间从新到旧，早于time的（time为0时从最新的开始）一页，每页count篇；</li>
 * <li>2009 城市（code，行政区划代码）从今天起的天气预报，没有该城市时回错误码800001；</li>
 * <li>/column/intro/&lt;columnId&gt;.wav 栏目的介绍音频（"播放全部"时先播放）：有introTone（音高）的栏目才有，
 * 为按音高现场生成的两秒WAV。</li>
 * </ul>
 * 参数不对时回错误码300006
 */
final class ChannelColumnCommands implements FileHandler {

    static final String CHANNELS = "seed/channels.json";
    static final String COLUMNS = "seed/columns.json";
    static final String FORECASTS = "seed/forecasts.txt";
    static final String INTRO_PATH = "/column/intro/";

    static final String ERROR_UNKNOWN = "800001";

    private static final String LOCAL = "local";
    private static final int DEFAULT_COUNT = 10;
    private static final int RANK_SIZE = 10;
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    private final SeedFiles seedFiles;
    /**
     * uid -> 上传的频道（id和类型，按顺序）
     */
    private final Map<String, List<String[]>> userChannels = new HashMap<String, List<String[]>>();
    /**
     * uid|内容包id -> 下一批从第几篇文章开始
     */
    private final Map<String, Integer> dayListenOffsets = new HashMap<String, Integer>();

    ChannelColumnCommands(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    // ---------------------------------------------------------------- 频道

    /**
     * 2004：用户的频道
     */
    synchronized MessageNano userChannels(ProtoCall call) throws IOException {
        JsonObject settings = seedFiles.json(CHANNELS).getAsJsonObject();
        List<JsonObject> channels = array(seedFiles.json(FeedsCommands.FEEDS).getAsJsonObject(), "channels");
        List<String> fixed = strings(settings, "fixedChannels");
        String selectedId = text(settings, "selectedChannel");

        List<ProgressDetail> selected = new ArrayList<ProgressDetail>();
        List<String[]> uploaded = userChannels.get(call.uid());
        if (uploaded == null) {
            for (String id : strings(settings, "defaultChannels")) {
                JsonObject channel = find(channels, "id", id);
                if (channel != null) {
                    selected.add(channel(channel, fixed, selectedId));
                }
            }
        } else {
            for (String[] item : uploaded) {
                ProgressDetail detail = LOCAL.equals(item[1]) ? localChannel(settings, channels, "channelId", item[0])
                        : channelById(channels, item[0], fixed, selectedId);
                if (detail != null) {
                    selected.add(detail);
                }
            }
        }
        boolean hasLocal = false;
        for (ProgressDetail detail : selected) {
            hasLocal |= LOCAL.equals(detail.type);
        }
        List<ProgressDetail> unselected = new ArrayList<ProgressDetail>();
        for (JsonObject channel : channels) {
            boolean local = LOCAL.equals(text(channel, "type"));
            if ((local && hasLocal) || contains(selected, text(channel, "id"))) {
                continue;
            }
            hasLocal |= local;
            unselected.add(channel(channel, fixed, selectedId));
        }
        UserChannelResponse reply = new UserChannelResponse();
        reply.base = Replies.ok();
        reply.selectedChannels = selected.toArray(new ProgressDetail[selected.size()]);
        reply.unselectedChannels = unselected.toArray(new ProgressDetail[unselected.size()]);
        return reply;
    }

    /**
     * 2006：保存用户的频道顺序
     */
    synchronized MessageNano uploadChannels(ProtoCall call) {
        ArticleRequest param = call.param();
        List<String[]> list = new ArrayList<String[]>();
        if (param.reqChannelInfo != null) {
            for (ChannelInfo info : param.reqChannelInfo) {
                if (info != null) {
                    list.add(new String[]{String.valueOf(info.channelId), info.type == null ? "" : info.type});
                }
            }
        }
        userChannels.put(call.uid(), list);
        UploadChannelResponse reply = new UploadChannelResponse();
        reply.base = Replies.ok();
        return reply;
    }

    /**
     * 2005：城市列表
     */
    MessageNano cities(ProtoCall call) throws IOException {
        List<JsonObject> cities = array(seedFiles.json(CHANNELS).getAsJsonObject(), "cities");
        Collections.sort(cities, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int result = text(a, "firstLetter").compareTo(text(b, "firstLetter"));
                return result != 0 ? result : text(a, "name").compareTo(text(b, "name"));
            }
        });
        List<ProgressDetail> details = new ArrayList<ProgressDetail>();
        for (JsonObject city : cities) {
            ProgressDetail detail = new ProgressDetail();
            detail.id = text(city, "adCode");
            detail.name = text(city, "name");
            detail.adCode = text(city, "adCode");
            detail.firstLetter = text(city, "firstLetter");
            details.add(detail);
        }
        CityListResponse reply = new CityListResponse();
        reply.base = Replies.ok();
        reply.cities = details.toArray(new ProgressDetail[details.size()]);
        return reply;
    }

    /**
     * 2007：城市的本地频道
     */
    MessageNano localChannel(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        ReadingProgress reply = new ReadingProgress();
        if (isEmpty(param.cityCode)) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "no cityCode");
            return reply;
        }
        reply.detail = localChannel(seedFiles.json(CHANNELS).getAsJsonObject(),
                array(seedFiles.json(FeedsCommands.FEEDS).getAsJsonObject(), "channels"), "adCode", param.cityCode);
        reply.base = reply.detail == null ? Replies.error(ERROR_UNKNOWN, "unknown city") : Replies.ok();
        return reply;
    }

    private static ProgressDetail channelById(List<JsonObject> channels, String id, List<String> fixed,
                                              String selectedId) {
        JsonObject channel = find(channels, "id", id);
        return channel == null ? null : channel(channel, fixed, selectedId);
    }

    private static ProgressDetail channel(JsonObject channel, List<String> fixed, String selectedId) {
        ProgressDetail detail = new ProgressDetail();
        detail.id = text(channel, "id");
        detail.name = text(channel, "name");
        detail.type = text(channel, "type");
        detail.adCode = text(channel, "adCode");
        detail.fixed = fixed.contains(detail.id);
        detail.selected = detail.id.equals(selectedId);
        return detail;
    }

    /**
     * 城市（按field查找）的本地频道：名称为城市名，feeds中也有该频道时取那里的名称
     */
    private static ProgressDetail localChannel(JsonObject settings, List<JsonObject> channels, String field,
                                               String value) {
        JsonObject city = find(array(settings, "cities"), field, value);
        if (city == null) {
            return null;
        }
        ProgressDetail detail = new ProgressDetail();
        detail.id = text(city, "channelId");
        JsonObject channel = find(channels, "id", detail.id);
        detail.name = channel != null ? text(channel, "name") : text(city, "name");
        detail.type = LOCAL;
        detail.adCode = text(city, "adCode");
        detail.firstLetter = text(city, "firstLetter");
        return detail;
    }

    private static boolean contains(List<ProgressDetail> details, String id) {
        for (ProgressDetail detail : details) {
            if (id.equals(detail.id)) {
                return true;
            }
        }
        return false;
    }

    // ---------------------------------------------------------------- 栏目

    /**
     * 1018：栏目列表
     */
    MessageNano columns(ProtoCall call) throws IOException {
        List<ArticleMessage> columns = new ArrayList<ArticleMessage>();
        for (JsonObject column : array(seedFiles.json(COLUMNS).getAsJsonObject(), "columns")) {
            columns.add(column(column));
        }
        ColumnsResponse reply = new ColumnsResponse();
        reply.base = Replies.ok();
        reply.columns = columns.toArray(new ArticleMessage[columns.size()]);
        return reply;
    }

    /**
     * 1012：栏目的往期
     */
    MessageNano columnHistory(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        ColumnHistoryResponse reply = new ColumnHistoryResponse();
        JsonObject column = find(array(seedFiles.json(COLUMNS).getAsJsonObject(), "columns"), "columnId",
                param.columnId);
        if (column == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown column");
            return reply;
        }
        JsonObject articles = seedFiles.json(ArticleSearchCommands.SEED).getAsJsonObject();
        List<JsonObject> issues = array(column, "issues");
        Collections.sort(issues, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(text(b, "date")), time(text(a, "date")));
            }
        });
        List<JsonObject> older = new ArrayList<JsonObject>();
        for (JsonObject issue : issues) {
            if (param.time <= 0 || time(text(issue, "date")) < param.time) {
                older.add(issue);
            }
        }
        int count = param.count > 0 ? param.count : DEFAULT_COUNT;
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonObject issue : older.subList(0, Math.min(count, older.size()))) {
            JsonObject card = new JsonObject();
            card.addProperty("title", text(issue, "title"));
            card.addProperty("date", time(text(issue, "date")));
            JsonArray list = new JsonArray();
            for (String id : strings(issue, "articles")) {
                JsonObject article = find(array(articles, "articles"), "articleId", id);
                if (article != null) {
                    list.add(ArticleSearchCommands.articleFields(articles, article));
                }
            }
            card.add("articles", list);
            card.add("columnInfo", columnInfo(column));
            cards.add(card);
        }
        reply.base = Replies.ok();
        reply.column = column(column);
        reply.cards = Replies.contents(cards);
        reply.hasMore = older.size() > count;
        return reply;
    }

    /**
     * 1013：排行的文章
     */
    MessageNano rankArticles(ProtoCall call) throws IOException {
        JsonObject seed = seedFiles.json(COLUMNS).getAsJsonObject();
        JsonObject column = find(array(seed, "columns"), "columnType", "rank");
        JsonObject articles = seedFiles.json(ArticleSearchCommands.SEED).getAsJsonObject();
        List<JsonObject> ranked = array(articles, "articles");
        Collections.sort(ranked, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                int result = Integer.compare(number(b, "broadcastCount"), number(a, "broadcastCount"));
                return result != 0 ? result : Long.compare(time(text(b, "publishTime")), time(text(a, "publishTime")));
            }
        });
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonObject article : ranked.subList(0, Math.min(RANK_SIZE, ranked.size()))) {
            cards.add(articleCard(articles, article));
        }
        SyncRequest reply = new SyncRequest();
        reply.base = Replies.ok();
        if (column != null) {
            reply.column = column(column);
            reply.updateTime = time(text(column, "updateTime"));
        }
        reply.cards = Replies.contents(cards);
        return reply;
    }

    /**
     * 1019：随时听的内容包
     */
    MessageNano dayListenList(ProtoCall call) throws IOException {
        List<DayListenArticleItem> items = new ArrayList<DayListenArticleItem>();
        for (JsonObject pack : array(seedFiles.json(COLUMNS).getAsJsonObject(), "dayListen")) {
            DayListenArticleItem item = new DayListenArticleItem();
            item.dayListenId = text(pack, "id");
            JsonObject info = new JsonObject();
            info.addProperty("title", text(pack, "title"));
            info.addProperty("duration", number(pack, "duration"));
            item.dayListenInfo = info.toString();
            items.add(item);
        }
        DayListenListResponse reply = new DayListenListResponse();
        reply.base = Replies.ok();
        reply.items = items.toArray(new DayListenArticleItem[items.size()]);
        return reply;
    }

    /**
     * 1020：内容包的一批文章
     */
    synchronized MessageNano dayListenArticles(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        DayListenArticleResponse reply = new DayListenArticleResponse();
        JsonObject pack = find(array(seedFiles.json(COLUMNS).getAsJsonObject(), "dayListen"), "id",
                param.dayListenId);
        if (pack == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown day listen");
            return reply;
        }
        JsonObject articles = seedFiles.json(ArticleSearchCommands.SEED).getAsJsonObject();
        List<JsonObject> pool = byPublishTime(array(articles, "articles"));
        String key = call.uid() + "|" + text(pack, "id");
        Integer start = dayListenOffsets.get(key);
        int index = start == null ? 0 : start;
        int budget = number(pack, "duration");
        List<JsonObject> cards = new ArrayList<JsonObject>();
        int total = 0;
        for (int i = 0; i < pool.size(); i++) {
            JsonObject article = pool.get((index + i) % pool.size());
            int duration = duration(text(article, "content"));
            // 至少一篇，其后时长合计不超过内容包的时长
            if (!cards.isEmpty() && total + duration > budget) {
                break;
            }
            total += duration;
            cards.add(articleCard(articles, article));
        }
        dayListenOffsets.put(key, pool.isEmpty() ? 0 : (index + cards.size()) % pool.size());
        reply.base = Replies.ok();
        reply.dayListen = Replies.contents(cards);
        return reply;
    }

    /**
     * 1025：主题的文章
     */
    MessageNano themeArticles(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        ThemeArticleResponse reply = new ThemeArticleResponse();
        JsonObject theme = find(array(seedFiles.json(COLUMNS).getAsJsonObject(), "themes"), "id", param.themeId);
        if (theme == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "unknown theme");
            return reply;
        }
        JsonObject articles = seedFiles.json(ArticleSearchCommands.SEED).getAsJsonObject();
        List<JsonObject> list = new ArrayList<JsonObject>();
        for (String id : strings(theme, "articles")) {
            JsonObject article = find(array(articles, "articles"), "articleId", id);
            if (article != null && (param.time <= 0 || time(text(article, "publishTime")) < param.time)) {
                list.add(article);
            }
        }
        list = byPublishTime(list);
        int count = param.count > 0 ? param.count : DEFAULT_COUNT;
        List<JsonObject> cards = new ArrayList<JsonObject>();
        for (JsonObject article : list.subList(0, Math.min(count, list.size()))) {
            cards.add(articleCard(articles, article));
        }
        reply.base = Replies.ok();
        reply.cards = Replies.contents(cards);
        reply.hasMore = list.size() > count;
        return reply;
    }

    /**
     * 资讯频道中的热门主题卡片（seed/columns.json的themes，ColumnInfoSource的字段），由FeedsCommands放进频道
     */
    static JsonObject hotThemeCard(SeedFiles seedFiles) throws IOException {
        JsonArray list = new JsonArray();
        for (JsonObject theme : array(seedFiles.json(COLUMNS).getAsJsonObject(), "themes")) {
            JsonObject info = new JsonObject();
            for (String field : new String[]{"id", "type", "title", "description", "imageUrl"}) {
                info.addProperty(field, text(theme, field));
            }
            info.addProperty("updateTime", time(text(theme, "updateTime")));
            info.addProperty("viewCount", number(theme, "viewCount"));
            info.addProperty("listenCount", number(theme, "listenCount"));
            list.add(info);
        }
        JsonObject card = new JsonObject();
        card.addProperty("kind", "article");
        card.addProperty("title", "热门主题");
        card.add("themeList", list);
        return card;
    }

    /**
     * 栏目消息：标题、简介、图片、类型、角标，其余字段（栏目id、收听数）在extraInfo中
     */
    private static ArticleMessage column(JsonObject column) {
        ArticleMessage message = new ArticleMessage();
        message.title = text(column, "title");
        message.summary = text(column, "description");
        message.coverUrl = text(column, "imageUrl");
        message.category = text(column, "columnType");
        List<String> labels = strings(column, "labels");
        message.tags = labels.toArray(new String[labels.size()]);
        JsonObject extra = new JsonObject();
        extra.addProperty("columnId", text(column, "columnId"));
        extra.addProperty("introAudioUrl", introAudioUrl(column));
        extra.addProperty("listenCount", number(column, "listenCount"));
        message.extraInfo = extra.toString();
        return message;
    }

    /**
     * 卡片中的栏目信息（ColumnInfo的字段）
     */
    private static JsonObject columnInfo(JsonObject column) {
        JsonObject info = new JsonObject();
        for (String field : new String[]{"columnId", "columnType", "title", "description", "imageUrl"}) {
            info.addProperty(field, text(column, field));
        }
        info.addProperty("listenCount", number(column, "listenCount"));
        info.addProperty("introAudioUrl", introAudioUrl(column));
        return info;
    }

    /**
     * 栏目介绍音频的地址（本服务的/column/intro/&lt;columnId&gt;.wav），没有介绍音频时为空
     */
    private static String introAudioUrl(JsonObject column) {
        return number(column, "introTone") > 0 ? System.getProperty(HttpRequest.SERVER_PROPERTY, "") + INTRO_PATH
                + text(column, "columnId") + ".wav" : "";
    }

    /**
     * 栏目的介绍音频：/column/intro/&lt;columnId&gt;.wav，按栏目的introTone生成；没有时为null
     */
    @Override
    public byte[] read(String path) throws IOException {
        if (!path.startsWith(INTRO_PATH) || !path.endsWith(".wav")) {
            return null;
        }
        String id = path.substring(INTRO_PATH.length(), path.length() - ".wav".length());
        JsonObject column = find(array(seedFiles.json(COLUMNS).getAsJsonObject(), "columns"), "columnId", id);
        int tone = column == null ? 0 : number(column, "introTone");
        return tone > 0 ? PlayCommands.tone(tone, 2) : null;
    }

    /**
     * 一篇文章的卡片：articleInfo（带朗读时长duration，秒）和date（发布时间）
     */
    private static JsonObject articleCard(JsonObject articles, JsonObject article) {
        JsonObject card = new JsonObject();
        JsonObject info = ArticleSearchCommands.articleFields(articles, article);
        info.addProperty("duration", duration(text(article, "content")));
        card.add("articleInfo", info);
        card.addProperty("date", time(text(article, "publishTime")));
        return card;
    }

    /**
     * 正文的朗读时长（秒，随时听凑时长、文章卡片和用户index用）：每四个字约一秒，至少10秒
     */
    static int duration(String content) {
        return Math.max(10, content.length() / 4);
    }

    private static List<JsonObject> byPublishTime(List<JsonObject> articles) {
        List<JsonObject> list = new ArrayList<JsonObject>(articles);
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return Long.compare(time(text(b, "publishTime")), time(text(a, "publishTime")));
            }
        });
        return list;
    }

    // ---------------------------------------------------------------- 天气

    /**
     * 2009：城市从今天起的天气预报
     */
    MessageNano forecast(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        ForecastResponse reply = new ForecastResponse();
        if (isEmpty(param.code)) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "no city code");
            return reply;
        }
        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        List<ForecastItem> items = new ArrayList<ForecastItem>();
        for (String line : seedFiles.lines(FORECASTS)) {
            String[] fields = line.split("\\|", -1);
            if (fields.length < 11 || !fields[0].trim().equals(param.code)) {
                continue;
            }
            Calendar day = (Calendar) today.clone();
            day.add(Calendar.DAY_OF_MONTH, Integer.parseInt(fields[1].trim()));
            ForecastItem item = new ForecastItem();
            item.date = day.getTimeInMillis();
            item.week = WEEK[day.get(Calendar.DAY_OF_WEEK) - 1];
            item.weatherDay = fields[2].trim();
            item.weatherNight = fields[3].trim();
            item.tempHigh = fields[4].trim();
            item.tempLow = fields[5].trim();
            item.windDirection = fields[6].trim();
            item.windPowerDay = fields[7].trim();
            item.windPowerNight = fields[7].trim();
            item.aqi = fields[8].trim();
            item.airQuality = fields[9].trim();
            item.sunrise = "";
            JsonObject details = new JsonObject();
            details.addProperty("temperature", fields[10].trim());
            item.details = details.toString();
            items.add(item);
        }
        Collections.sort(items, new Comparator<ForecastItem>() {
            @Override
            public int compare(ForecastItem a, ForecastItem b) {
                return Long.compare(a.date, b.date);
            }
        });
        if (items.isEmpty()) {
            reply.base = Replies.error(ERROR_UNKNOWN, "unknown city");
            return reply;
        }
        reply.base = Replies.ok();
        reply.forecasts = items.toArray(new ForecastItem[items.size()]);
        return reply;
    }

    // ---------------------------------------------------------------- 工具

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }
}
