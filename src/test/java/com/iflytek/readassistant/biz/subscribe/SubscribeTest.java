/*
 * Drives the explore page's "关注" tab through the subscribe guide, the followed-article feed,
 * paging, refresh and subscription changes, and checks each step against what the backend's
 * command handlers recorded. It also checks the recommended sites cached across restarts and
 * article lookups by id. Network failures are simulated either by clearing the shadow
 * ConnectivityManager's active network or by pointing HttpRequest.SERVER_PROPERTY at an
 * unreachable local port. The original value is always restored in a finally block so later
 * requests reach the backend again. rows() flattens the feed into titles and "#type" markers so
 * whole pages can be compared as one list.
 */
package com.iflytek.readassistant.biz.subscribe;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.NewProcess;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscriptionCache;
import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.biz.subscribe.article.guide.GuideSiteInfoManager;
import com.iflytek.readassistant.biz.subscribe.model.request.ArticleContentRequest;
import com.iflytek.readassistant.biz.subscribe.model.request.SubscribeArticleRequest;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewTypes;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeGuideView;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeHelper;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeInfoRequest;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeInfoResultListener;
import com.iflytek.readassistant.dependency.base.utils.JsonUtils;
import com.iflytek.readassistant.dependency.generated.proto.ChapterContent;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.core.callback.Callback;
import com.iflytek.ys.core.network.http.HttpRequest;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.FeedsCommands;

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.loadMore;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.open;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.reselect;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.selectTab;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 订阅："关注"频道（资讯页的频道"0000000"）的订阅引导和文章流，订阅源的关注与查询，按id取文章，推荐站点。
 * 文章、订阅源取自后台替代的seed/articles.json，引导推荐的订阅源和推荐站点取自seed/feeds.json
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SubscribeTest extends FreshProcessPerTest {

    /**
     * Settings key under "FLYSETTING" where the recommended-site list is cached between starts;
     * the test overwrites and removes it to force the fallback.
     */
    private static final String SITE_CACHE = "com.iflytek.readassistant.listenreader.KEY_RECOMMEND_SITE_CACHE";

    /**
     * Reassigned by restart(), so helpers always read the current launch's driver.
     */
    private AppDriver driver;

    @Before
    public void launch() throws Exception {
        // Each test starts from a fresh launch on the home screen.
        driver = AppDriver.launch();
    }

    /** 关注页文章列表的行：卡片为标题，其他行为"#"加行类型 */
    private static List<String> rows(View page) {
        // Assumes the page already contains an ArticleListView; while only the guide is shown,
        // find returns null and the loop below would fail.
        ArticleListView list = find(page, ArticleListView.class);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked")
            ListItem<ArticleItem> row = (ListItem<ArticleItem>) list.getAdapter().getItem(i);
            // View types 19 to 23 are the card rows whose title is shown. Any other row, such as
            // the header (#1) or a day's timeline marker (#5), is recorded as "#" plus its type.
            int type = ArticleViewTypes.getViewType(row);
            rows.add(type >= 19 && type <= 23 ? row.data.getArticleInfo().getTitle() : "#" + type);
        }
        return rows;
    }

    /**
     * S2 S1 S7：还没关注订阅源时"关注"页（1010回700002）显示订阅引导：推荐的前7个订阅源（7004）和"添加更多"；
     * 点选（再点取消）后"选好了，去关注"把选中的上报为一条"subscribe"行为（4001），本地记下，
     * 同步"我的订阅"（7003），列表刷新为关注的订阅源的文章：新的在前，每天前一条时光轴，每页10篇；
     * 加载更多接着取更早的（失败时提示），没有更多时不再请求；再点"关注"标签下拉刷新并提示
     */
    @Test
    public void guidePicksFeedTheFollowedList() throws Exception {
        ExploreFragment explore = open(driver);
        View follow = selectTab(driver, explore, "关注");
        SubscribeGuideView guide = follow.findViewById(R.id.subscribe_guide_view);
        assertTrue(guide.isShown());
        assertNull(find(follow, ArticleListView.class));
        // The guide text in order: its heading, the first seven recommended feeds, "添加更多" and the
        // hint shown while nothing is picked.
        assertEquals(Arrays.asList("选择感兴趣的公众号", "数码前沿", "晨读小站", "跑步日记", "理财小课", "听书笔记", "自然笔记",
                "旅行日志", "添加更多", "至少选一个吧(ಥ_ಥ)"), texts(guide, 0));
        TextView finish = guide.findViewById(R.id.ra_subscribe_guide_finish_btn);
        // The finish button stays disabled until at least one feed is picked.
        assertFalse(finish.isEnabled());
        // "听书笔记" is pressed twice, so it ends up deselected. The pick is 数码前沿, 跑步日记, 理财小课 and
        // 晨读小站, four feeds in all.
        for (String name : new String[]{"数码前沿", "跑步日记", "听书笔记", "听书笔记", "理财小课", "晨读小站"}) {
            press(driver, findText(guide, name));
        }
        assertEquals("选好了，去关注", finish.getText().toString());
        // Opening the manage page and coming back must not lose the picks.
        assertTrue(tap(driver, findText(guide, "添加更多")) instanceof SubscribeManageActivity);
        back(driver);

        // 没有网络时不上报；上报失败时提示，留在引导页
        ConnectivityManager connectivity =
                (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        // With no active network the press is refused locally and nothing is sent; the network is
        // restored right after.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        press(driver, finish);
        shadowOf(connectivity).setActiveNetworkInfo(online);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        String address = System.getProperty(HttpRequest.SERVER_PROPERTY);
        try {
            // Port 1 on localhost refuses connections, so the subscribe report fails at transport
            // level.
            System.setProperty(HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1");
            press(driver, finish);
            // Returns as soon as the button is still shown, giving the failed request time to
            // produce its toast.
            driver.runUntil(() -> finish.isShown(), 5000);
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, address);
        }
        assertEquals("关注失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(guide.isShown());
        // Neither failed attempt may have left an action for this uid on the server.
        assertTrue(feeds().getUserActions().toString().indexOf(uid()) < 0);

        press(driver, finish);
        // The list view replaces the guide only after the report succeeds. The extra second lets
        // the subscription sync (7003) finish.
        driver.runUntil(() -> find(follow, ArticleListView.class) != null, 5000);
        driver.runFor(1000);

        List<String> actions = new ArrayList<String>();
        // Actions are recorded as "uid ..." strings, so the prefix picks out this user's entries.
        for (String action : feeds().getUserActions()) {
            if (action.startsWith(uid() + " ")) {
                actions.add(action);
            }
        }
        assertEquals(1, actions.size());
        // Exactly one report holds all four picks as separate subId fields. The deselected feed
        // does not appear.
        assertTrue(actions.get(0), actions.get(0).endsWith(" subscribe subId=s005 subId=s001 subId=s006 subId=s007"));
        assertTrue(UserSubscribeManager.getInstance().isSubscribed("s007"));
        // s002 was toggled on and off again, so it is not stored as subscribed.
        assertFalse(UserSubscribeManager.getInstance().isSubscribed("s002"));
        List<String> synced = new ArrayList<String>();
        for (ArticleSourceInfo info : UserSubscriptionCache.getInstance().getSubscriptions()) {
            synced.add(info.getName());
        }
        assertEquals(Arrays.asList("数码前沿", "晨读小站", "跑步日记", "理财小课"), synced);

        assertFalse(guide.isShown());
        // First page: header, then ten articles newest first, with one #5 timeline row before each
        // day's first article. That is 18 rows, of which ten are titles.
        List<String> expected = new ArrayList<String>(Arrays.asList("#1", "#5", "用十分钟看懂基金定投", "新款折叠屏手机上手体验",
                "第一次跑完半程马拉松", "#5", "一颗芯片是怎样造出来的", "#5", "家用路由器怎么摆信号最好", "存款利率下调意味着什么",
                "#5", "跑步前后的拉伸动作", "#5", "周三晚的足球联赛战报", "#5", "记账三个月后的变化", "#5", "五分钟了解咖啡的历史"));
        assertEquals(expected, rows(follow));

        try {
            System.setProperty(HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1");
            // Loading more against the unreachable port must toast the fetch error and leave the
            // 18 rows untouched.
            loadMore(driver, follow);
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, address);
        }
        assertEquals("获取数据失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(expected, rows(follow));
        loadMore(driver, follow);
        // The second page brings one older article on a new day, so a timeline row plus one card
        // is appended.
        expected.addAll(Arrays.asList("#5", "春天的第一场雨"));
        assertEquals(expected, rows(follow));
        // No further articles: the rows stay the same and the "no update" toast is not raised.
        loadMore(driver, follow);
        assertEquals(expected, rows(follow));
        assertNotEquals("暂无更新，休息一会儿再来", ShadowToast.getTextOfLatestToast());

        // Reselecting the tab pulls to refresh. The list returns to a single first page, the same
        // 18 rows as before paging.
        assertEquals("已为您更新到最新内容", reselect(driver, explore, "关注"));
        assertEquals(expected.subList(0, 18), rows(follow));
    }

    /**
     * S7 S1 S5：按名称查订阅源（7006）；关注、取消关注（7002）改了关注的订阅源后，"关注"页（显示着引导页时也是）
     * 在下次回到前台时刷新（不是立即）；
     * 服务端不认的订阅源关注失败时恢复原状态并提示。卡片打开文章页，下方是相关文章（1027），同一来源的在前。
     * 刷新失败时列表上方提示，已显示的文章不动
     */
    @Test
    public void followedListFollowsSubscriptionChanges() throws Exception {
        SubscribeHelper subscriptions = SubscribeHelper.getInstance();
        // lookUp returns an ArticleSourceInfo on success or the error code string on failure,
        // hence the casts here.
        ArticleSourceInfo running = (ArticleSourceInfo) lookUp("跑步日记");
        ArticleSourceInfo books = (ArticleSourceInfo) lookUp("听书笔记");
        assertEquals("s006", running.getId());
        assertFalse(running.isSubscribed());
        // An unknown name yields error code "300006" instead of a feed.
        assertEquals("300006", lookUp("不存在的号"));
        ExploreFragment explore = open(driver);
        View follow = selectTab(driver, explore, "关注");
        View guide = follow.findViewById(R.id.subscribe_guide_view);
        assertTrue(guide.isShown());
        // 在别处关注了一个订阅源：回到前台时引导页换成它的文章
        subscriptions.subscribe(running);
        driver.runFor(1000);
        assertTrue(guide.isShown());
        // Leaving for the manage page and coming back counts as returning to the foreground, which
        // swaps the guide for the followed feed.
        tap(driver, findText(guide, "添加更多"));
        back(driver);
        driver.runFor(1000);
        assertFalse(guide.isShown());
        // Only 跑步日记 is followed, so three of its articles appear, each on its own day.
        List<String> shown = Arrays.asList("#1", "#5", "第一次跑完半程马拉松", "#5", "跑步前后的拉伸动作", "#5", "周三晚的足球联赛战报");
        assertEquals(shown, rows(follow));

        subscriptions.unsubscribe(running);
        subscriptions.subscribe(books);
        ChapterContent content = new ChapterContent();
        content.id = "s999";
        content.name = "不存在的号";
        ArticleSourceInfo unknown = JsonUtils.toSubscribeInfo(content);
        // s999 is not known to the server, so this subscribe fails and must be rolled back.
        subscriptions.subscribe(unknown);
        driver.runFor(1500);
        assertEquals("订阅失败，请稍后重试", ShadowToast.getTextOfLatestToast());
        // Both the helper and the info object must show the unknown feed as not subscribed after
        // the rollback.
        assertFalse(subscriptions.isSubscribed(unknown));
        assertFalse(unknown.isSubscribed());
        // The other two changes are also not reflected yet, because the list waits for the next
        // return to the foreground.
        assertEquals(shown, rows(follow));
        // After unsubscribing s006, subscribing the books feed and the failed s999, the server
        // holds exactly one id.
        assertEquals(Arrays.asList("s002"), feeds().getSubscriptions(uid()));

        Activity page = tap(driver, findText(follow, "第一次跑完半程马拉松"));
        assertTrue(page instanceof BrowserActivity);
        RecyclerView related = page.findViewById(R.id.recycler_view);
        // The related list loads asynchronously. Scrolling to position 1 on each poll brings the
        // related rows into view until the expected title is laid out.
        assertTrue(driver.runUntil(() -> {
            related.scrollToPosition(1);
            return texts(related, 0).contains("跑步前后的拉伸动作");
        }, 3000));
        List<String> titles = texts(related, R.id.related_article_item_txtview_article_title);
        // Articles from the same source as the opened one (跑步日记) come first.
        assertEquals(Arrays.asList("跑步前后的拉伸动作", "周三晚的足球联赛战报"), titles.subList(0, 2));
        back(driver);
        // Coming back from the browser is a return to the foreground, so the list now shows the
        // books feed's two articles.
        driver.runFor(2000);
        assertEquals(Arrays.asList("#1", "#5", "雨天适合读的三本书", "#5", "如何养成每天听书的习惯"), rows(follow));

        String address = System.getProperty(HttpRequest.SERVER_PROPERTY);
        try {
            System.setProperty(HttpRequest.SERVER_PROPERTY, "http://127.0.0.1:1");
            // A failed refresh reports its error through the tab reselect and must keep the rows
            // already shown.
            assertEquals("获取数据失败，请稍后重试", reselect(driver, explore, "关注"));
        } finally {
            System.setProperty(HttpRequest.SERVER_PROPERTY, address);
        }
        assertEquals(Arrays.asList("#1", "#5", "雨天适合读的三本书", "#5", "如何养成每天听书的习惯"), rows(follow));
    }

    /**
     * S6：首页"添加文章"的推荐站点：启动时向后台取（1022）并存下；没有网络时下次启动显示存下的，
     * 没存过（或存的读不出）时显示内置的四个站点
     */
    @Test
    public void recommendedSitesAreKeptForTheNextStart() throws Exception {
        // The served list is fetched in the background at launch (1022), so the grid is polled
        // until it matches.
        List<String> served = Arrays.asList("晨光新闻站", "书页公众号精选", "问答小站");
        assertTrue(driver.runUntil(() -> served.equals(sites()), 5000));

        ConnectivityManager connectivity =
                (ConnectivityManager) driver.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = connectivity.getActiveNetworkInfo();
        try {
            shadowOf(connectivity).setActiveNetworkInfo(null);
            // Offline restart: no fetch is possible, so the grid must come from the list cached at
            // the first start.
            restart();
            assertEquals(served, sites());

            List<String> builtIn = Arrays.asList("腾讯新闻", "搜狗微信", "笔趣阁", "知乎");
            // A truncated JSON array cannot be parsed, so the built-in four sites are shown
            // instead.
            SettingsManager.getSettings("FLYSETTING").putString(SITE_CACHE, "[{\"name\":\"晨光新闻站\"},");
            restart();
            assertEquals(builtIn, sites());
            // With the key removed there is nothing cached, which also falls back to the built-in
            // four.
            SettingsManager.getSettings("FLYSETTING").remove(SITE_CACHE);
            restart();
            assertEquals(builtIn, sites());
        } finally {
            shadowOf(connectivity).setActiveNetworkInfo(online);
        }
    }

    /** 结束应用的页面，像新进程一样重新启动到首页 */
    private void restart() throws Exception {
        // Clearing the GuideSiteInfoManager singleton makes the next launch read the cache again
        // instead of reusing the in-memory list.
        NewProcess.end(driver);
        forgetSingletons(GuideSiteInfoManager.class);
        driver = AppDriver.launch();
    }

    /** 首页"添加文章"里显示的推荐站点 */
    private List<String> sites() {
        // Reads only the grid's current child views, so the names reflect what has been laid out.
        GridView grid = driver.top().findViewById(R.id.add_article_web_grid_view);
        List<String> names = new ArrayList<String>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            names.add(((TextView) grid.getChildAt(i).findViewById(R.id.guide_site_item_name_textview)).getText().toString());
        }
        return names;
    }

    /**
     * S4：按id取服务端文章（1007），如听单取正文（ArticleContentRequest）和取订阅文章详情（SubscribeArticleRequest）的做法：
     * 结果是找到的文章（带正文），按请求的顺序；没有id的文章不请求
     */
    @Test
    public void articlesAreFetchedById() throws Exception {
        List<List<ArticleInfo>> results = new ArrayList<List<ArticleInfo>>();
        Callback<List<ArticleInfo>> callback = new Callback<List<ArticleInfo>>() {
            @Override
            public void onResult(List<ArticleInfo> result, long requestId) {
                // Every answer, successful or failed, appends one entry, so results.size() counts
                // finished requests.
                results.add(result);
            }

            @Override
            public void onError(String errorCode, String errorDesc, long requestId) {
                // An error is recorded as null, which makes the size-based waits end on failures
                // too.
                results.add(null);
            }
        };
        new ArticleContentRequest().requestContent("2", "a104", callback);
        assertTrue(driver.runUntil(() -> results.size() == 1, 5000));
        assertEquals(1, results.get(0).size());
        assertEquals("第一次跑完半程马拉松", results.get(0).get(0).getTitle());
        // The title alone is not enough: the body must actually be filled in, so its length is
        // checked as well.
        assertTrue(results.get(0).get(0).getContent(), results.get(0).get(0).getContent().length() > 20);

        new SubscribeArticleRequest().requestArticles("2", callback,
                Arrays.asList(info("a108"), info(null), info("a999"), info("a002")));
        assertTrue(driver.runUntil(() -> results.size() == 2, 5000));
        List<String> titles = new ArrayList<String>();
        for (ArticleInfo article : results.get(1)) {
            titles.add(article.getTitle());
        }
        assertEquals(Arrays.asList("存款利率下调意味着什么", "如何养成每天听书的习惯"), titles);
    }

    private static ArticleInfo info(String articleId) {
        ArticleInfo info = new ArticleInfo();
        info.setArticleId(articleId);
        return info;
    }

    /** 按名称查订阅源（7006，如订阅提示条的做法）；返回订阅源，或查不到时的错误码 */
    private Object lookUp(String name) throws Exception {
        // A one-element array, because the anonymous listener can only write into an effectively
        // final holder.
        Object[] answer = new Object[1];
        SubscribeInfoResultListener listener = new SubscribeInfoResultListener() {
            @Override
            public void onResult(ArticleSourceInfo subscribeInfo) {
                answer[0] = subscribeInfo;
            }

            @Override
            public void onError(String errorCode) {
                answer[0] = errorCode;
            }
        };
        new SubscribeInfoRequest(listener).sendRequest(name);
        // If neither callback fires within 5000 ms, the method returns null.
        driver.runUntil(() -> answer[0] != null && listener != null, 5000);
        return answer[0];
    }

    private static String uid() {
        // The uid of the current launch; the server keys user actions and subscriptions by it.
        return UserInfoManager.getInstance().getUid();
    }

    private static FeedsCommands feeds() {
        // The handler for command 1010, which also records user actions and per-user
        // subscriptions.
        return (FeedsCommands) server.getHandler("1010");
    }
}
