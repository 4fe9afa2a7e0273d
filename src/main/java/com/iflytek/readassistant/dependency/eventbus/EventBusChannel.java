/*
 * Maps every channel name used in the app to an int that EventBusHelper uses as the key of its
 * bus. Names with the same value share one bus, so a subscriber registered under one name gets
 * events posted under any of its aliases. A name given a value no other name uses gets a bus of
 * its own, and reusing an existing value merges it into that group.
 */
package com.iflytek.readassistant.dependency.eventbus;

/**
 * 事件总线频道
 * <p>
 * 每个频道值对应一条独立的事件总线。各处注册与发送时使用的名称不同，
 * 同一频道的不同名称取相同的值，事件才能送到注册在这些名称上的监听者：
 * <ul>
 * <li>MAIN：首页、开屏与页面切换事件；</li>
 * <li>USER：登录、登出与会话事件；</li>
 * <li>DOCUMENT：播报状态事件与听单、文章列表的变化事件；</li>
 * <li>SUBSCRIBE：订阅与推荐站点事件；</li>
 * <li>SHARE：分享事件；其余名称各自为一个频道。</li>
 * </ul>
 */
public final class EventBusChannel {

    /** 默认频道 */
    public static final int DEFAULT = 0;

    /** 首页、开屏、页面切换 */
    public static final int MAIN = 1;
    /**
     * These aliases are defined as MAIN rather than as a number, so changing MAIN moves all of
     * them together.
     */
    public static final int GLOBAL = MAIN;
    public static final int HOME = MAIN;
    public static final int SPLASH = MAIN;
    public static final int RED_DOT = MAIN;

    /** 登录、登出、会话 */
    public static final int USER = 2;
    /**
     * All of these resolve to USER, so a listener registered on LOGIN also receives events posted
     * on LISTEN or CATEGORY.
     */
    public static final int LOGIN = USER;
    public static final int SESSION = USER;
    public static final int ACCOUNT = USER;
    public static final int LOGIN_EVENT_CHANNEL = USER;
    public static final int USER_CHANNEL = USER;
    public static final int LISTEN = USER;
    public static final int CATEGORY = USER;

    /** 播报状态，听单与文章列表的变化 */
    public static final int DOCUMENT = 3;
    /**
     * Every alias here resolves to DOCUMENT. A subscriber registered under two of these names is
     * registered only once, because EventBusHelper skips a bus the subscriber is already on.
     */
    public static final int BROADCAST = DOCUMENT;
    public static final int DOCUMENT_BROADCAST = DOCUMENT;
    public static final int CHANNEL_BROADCAST = DOCUMENT;
    public static final int MAIN_THREAD = DOCUMENT;
    public static final int READ_HISTORY = DOCUMENT;
    public static final int HISTORY_CHANNEL = DOCUMENT;
    public static final int DOCUMENT_LIST = DOCUMENT;
    public static final int DB_CHANNEL = DOCUMENT;
    public static final int CATEGORY_CHANNEL = DOCUMENT;
    public static final int LISTEN_FAVORITE = DOCUMENT;
    public static final int ITEMS_CHANGED = DOCUMENT;

    /** 订阅与推荐站点 */
    public static final int SUBSCRIBE = 4;
    /**
     * GUIDE_SITE and ARTICLE share the SUBSCRIBE bus.
     */
    public static final int GUIDE_SITE = SUBSCRIBE;
    public static final int ARTICLE = SUBSCRIBE;

    /** 分享 */
    public static final int SHARE = 5;
    public static final int C = SHARE;
    public static final int SESSION_CHANNEL = SHARE;

    /** 皮肤与夜间模式 */
    public static final int SKIN = 6;
    /**
     * NIGHT_MODE events go to the same bus as SKIN.
     */
    public static final int NIGHT_MODE = SKIN;

    /** 版本检查 */
    public static final int VERSION = 7;
    public static final int VERSION_CHECK = VERSION;

    /** 小说 */
    public static final int NOVEL = 8;
    public static final int NOVEL_THREAD = NOVEL;
    public static final int NOVEL_DETAIL = NOVEL;

    /** 离线发音人 */
    public static final int OFFLINE = 9;
    public static final int OFFLINE_SPEAKER = OFFLINE;

    /**
     * From here on each value is unique, so each of these names has a bus to itself.
     */
    public static final int EXPLORE = 10;
    public static final int UI = 11;
    public static final int SPEAKER = 12;
    public static final int SPEAKER_PREVIEW = 13;
    public static final int ACTIVITY = 14;
    public static final int APP_STATE = 15;
    public static final int AUTO_PAUSE = 16;
    public static final int BACKGROUND_THREAD = 17;
    public static final int BGMUSIC = 18;
    public static final int CHANNEL = 19;
    public static final int COLUMN = 20;
    public static final int COPY_READ_SETTING = 21;
    public static final int DOWNLOAD = 22;
    public static final int FEEDBACK = 23;
    public static final int FONT_SIZE = 24;
    public static final int OCR = 25;
    public static final int ROUTE = 26;
    public static final int SETTING = 27;
    public static final int STATISTICS = 28;
    public static final int WEATHER = 29;
    public static final int ARTICLE_LIST_CHANGED = 30;
    /** 搜索页的关键字 */
    public static final int SEARCH = 31;

    private EventBusChannel() {
    }
}
