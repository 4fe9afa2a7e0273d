/* Stand-in for the app's backend: the registry of the command handlers of the backend replacement. */
package server;

import java.util.HashMap;
import java.util.Map;

/**
 * 命令字登记表：每个服务启动时新建一份，处理类的数据随服务存在。
 * 新命令在构造函数里加一行：protobuf命令（地址参数c）用proto，云端接口命令（JSON的cmd）用json，
 * 下载（GET，按路径前缀）用file；
 * 几个命令要共用数据时，把同一个处理类实例登记给它们
 */
final class Handlers {

    private final Map<String, ProtoHandler> protoHandlers = new HashMap<String, ProtoHandler>();
    private final Map<String, JsonHandler> jsonHandlers = new HashMap<String, JsonHandler>();
    private final Map<String, FileHandler> fileHandlers = new HashMap<String, FileHandler>();
    /** 用方法登记的命令所属的处理类（getHandler交出它，以便查看它保存的数据） */
    private final Map<String, Object> owners = new HashMap<String, Object>();

    Handlers(SeedFiles seedFiles) {
        // 全局配置（GetGlobalConfigRequest）
        proto("3005", new GlobalConfigHandler(seedFiles));
        // 文件上传（FileUploadRequest）
        proto("4003", new FileUploadHandler());
        // 开屏图（SplashUidCallback）及其图片
        SplashHandler splash = new SplashHandler(seedFiles);
        proto("1015", splash);
        file(SplashHandler.IMAGE_PATH, splash);
        // 推送历史（GetPushHistoryRequestHelper）
        proto("1017", new PushHistoryHandler(seedFiles));
        // 运营活动与提示消息（CurrentActivityRequester、AlertMessageFetcher、AlertMessageRequester）
        OperationsHandler operations = new OperationsHandler(seedFiles);
        proto("1101", operations);
        proto("1031", operations);
        proto("1102", operations);
        // 用户文章上传（UploadUserArticleRequestHelper）
        proto("2008", new UserArticleHandler());
        // 账号与分享（通行证的passport.*命令、分享上传与我的分享、用户index、头像下载）
        AccountCommands account = new AccountCommands(seedFiles);
        for (String cmd : new String[]{"sendcode", "verifycode", "register", "resetpassword", "login", "logout",
                "bindphone", "updateinfo", "userinfo"}) {
            json("passport." + cmd, account);
        }
        for (String cmd : new String[]{"1006", "1033", "1023", "1024", "1021", "1032", "2003"}) {
            proto(cmd, account);
        }
        file(AccountCommands.FIGURE_PATH, account);
        // 朗读：引擎配置（EngineConfigRequester）、用户音源（UserVoiceUidCallback）、背景音乐（GetBgMusicRequestHelper）及其
        // 音频文件、多音字规则（PolyphonyUidCallback）
        PlayCommands play = new PlayCommands(seedFiles);
        proto("3007", play::engineConfig);
        proto("2002", play::userVoices);
        proto("1030", play::bgMusic);
        proto("3006", play::polyphonyRules);
        file(PlayCommands.BG_MUSIC_PATH, play);
        // 书城：推荐书籍、书籍列表、书籍章节（GetRecommendBookRequestHelper、GetAllBookRequestHelper、
        // GetBookChapterRequestHelper）
        BookHandler books = new BookHandler(seedFiles);
        proto("9003", books);
        proto("9004", books);
        proto("9005", books);
        // 听单：云端同步（8005正文、8008全量、8010上传事件、8011增量）与链接解析（4002解析、4004客户端解析结果）
        ListsCommands lists = new ListsCommands(seedFiles);
        proto("8005", lists::itemContents);
        proto("8008", lists::fullUpdate);
        proto("8010", lists::uploadEvents);
        proto("8011", lists::getEvents);
        proto("4002", lists::resolve);
        proto("4004", lists::uploadResolveResult);
        owner(lists, "8005", "8008", "8010", "8011", "4002", "4004");
        // 分享状态变化（ShareStatusRequestHelper，听单红点），取自账号的分享记录
        proto("1034", account::shareStatus);
        // 资讯与订阅：关注的文章流、资讯频道、横幅、热点快报、推荐站点、订阅源的关注与查询、用户行为
        // （ArticleFeedsRequestTask、NewsRequestUidCallback、GetBannersRequest、HotExpressRequest、
        // HotExpressArticleRequest、GuideSiteInfoCallback、Subscribe*Request、UploadUserSubscribeHelper）
        FeedsCommands feeds = new FeedsCommands(seedFiles);
        proto("1010", feeds);
        proto("1026", feeds);
        proto("1016", feeds);
        proto("1028", feeds);
        proto("1029", feeds);
        proto("1022", feeds);
        proto("7002", feeds);
        proto("7003", feeds);
        proto("7004", feeds);
        proto("7005", feeds);
        proto("7006", feeds);
        proto("4001", feeds);
        // 频道、城市、栏目、随时听、热点主题和天气（GetUserChannelHelper、UploadUserChannelHelper、GetCityListHelper、
        // GetLocalChannelHelper、GetColumnsRequestHelper、ColumnHistoryRequestHelper、RankArticleRequestHelper、
        // DayListenListRequestHelper、DayListenArticleRequestHelper、ThemeArticleRequestHelper、ForecastUidCallback）
        // 及栏目的介绍音频
        ChannelColumnCommands columns = new ChannelColumnCommands(seedFiles);
        proto("2004", columns::userChannels);
        proto("2006", columns::uploadChannels);
        proto("2005", columns::cities);
        proto("2007", columns::localChannel);
        proto("1018", columns::columns);
        proto("1012", columns::columnHistory);
        proto("1013", columns::rankArticles);
        proto("1019", columns::dayListenList);
        proto("1020", columns::dayListenArticles);
        proto("1025", columns::themeArticles);
        proto("2009", columns::forecast);
        file(ChannelColumnCommands.INTRO_PATH, columns);
        // 云端接口（CloudRequest）
        json("feedback", new FeedbackHandler());
        json("uploadlog", new LogUploadHandler());
        VersionHandler versions = new VersionHandler(seedFiles);
        json("checkversion", versions);
        // 资源下载地址（DownResXmlRequest）及离线语音资源、PDF解析插件的文件
        ResourceHandler resources = new ResourceHandler(seedFiles);
        json("downres", resources);
        file(ResourceHandler.OFFLINE_PATH, resources);
        file(ResourceHandler.PLUGIN_PATH, resources);
        // 下载（VersionDownloadHandler经下载管理取安装包）
        file("/apk/", versions);
        // 搜索（SearchRequestHelper）、按id取文章（ArticleRequestHelper）、相关文章（GetRelatedArticleRequestHelper）和文章网页
        ArticleSearchCommands articles = new ArticleSearchCommands(seedFiles);
        proto("1009", articles);
        proto("1007", articles);
        proto("1027", articles);
        file(ArticleSearchCommands.PAGE_PATH, articles);
    }

    private void proto(String cmd, ProtoHandler handler) {
        protoHandlers.put(cmd, handler);
    }

    private void owner(Object handler, String... cmds) {
        for (String cmd : cmds) {
            owners.put(cmd, handler);
        }
    }

    private void json(String cmd, JsonHandler handler) {
        jsonHandlers.put(cmd, handler);
    }

    private void file(String pathPrefix, FileHandler handler) {
        fileHandlers.put(pathPrefix, handler);
    }

    /**
     * 路径所在前缀登记的下载处理类，没有时为null
     */
    FileHandler file(String path) {
        for (Map.Entry<String, FileHandler> entry : fileHandlers.entrySet()) {
            if (path.startsWith(entry.getKey())) {
                return entry.getValue();
            }
        }
        return null;
    }

    ProtoHandler proto(String cmd) {
        return protoHandlers.get(cmd);
    }

    JsonHandler json(String cmd) {
        return jsonHandlers.get(cmd);
    }

    /**
     * 命令字登记的处理类（用方法登记的为方法所属的处理类），protobuf命令优先
     */
    Object get(String cmd) {
        Object handler = owners.containsKey(cmd) ? owners.get(cmd) : protoHandlers.get(cmd);
        return handler != null ? handler : jsonHandlers.get(cmd);
    }
}
