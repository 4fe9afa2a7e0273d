/*
 * Robolectric tests for subscription sources: the explore search button, the source detail page
 * with its paged article list, following and unfollowing from cards and from the reading hint bar,
 * the category page, and the followed-sources page. Screens are started directly with intents
 * through start, which creates an AppDriver on first use when the test has not launched the whole
 * app. A network failure is simulated by pointing the ra.server system property at an unreachable
 * address, and online puts the server's address back, both mid-test and after every test. check
 * waits for the asynchronous server replies, and following reads what the server side recorded for
 * this device's uid.
 */
package com.iflytek.readassistant.biz.explore;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeHintView;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeInfoItemView;
import com.iflytek.readassistant.biz.explore.ui.manage.SubscribeManageActivity;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscriptionCache;
import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeActivity;
import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.biz.search.request.SearchEntry;
import com.iflytek.readassistant.biz.search.request.SearchType;
import com.iflytek.readassistant.biz.search.ui.SearchActivity;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import server.FeedsCommands;

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.forgetSingletons;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.open;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.page;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.texts;
import static com.iflytek.readassistant.biz.explore.ExploreFeedsTest.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 订阅源（公众号）：资讯页的搜索入口，订阅源详情页和它的文章，卡片上的关注/取消关注，订阅源分类页，关注的公众号页。
 * 订阅源、文章、分类取自后台替代的seed/articles.json（s009"每日一诗"有11篇文章，s010"新开的号"没有文章）和seed/feeds.json
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SourcesTest extends FreshProcessPerTest {

    /**
     * Null until a test launches the app or start creates a bare driver; every helper that drives
     * the UI uses it.
     */
    private AppDriver driver;

    /**
     * Restores the server address after every test, so a test that ended offline cannot affect the
     * next one.
     */
    @After
    public void online() {
        System.setProperty("ra.server", server.getAddress());
    }

    /** 运行到actual给出expected（等后台应答，最多5秒），再比较 */
    private <T> void check(T expected, Callable<T> actual) throws Exception {
        // Polls for up to 5000 ms until the value matches, then asserts once more, so a timeout
        // fails with both the expected and the actual value shown.
        driver.runUntil(() -> expected.equals(actual.call()), 5000);
        assertEquals(expected, actual.call());
    }

    /** 断网：请求连不上后台 */
    private static void offline() {
        System.setProperty("ra.server", "http://127.0.0.1:1");
    }

    /** 订阅源，如后台列表中给的 */
    private static ArticleSourceInfo source(String id, String name, int followers) {
        // Builds the source the way the server's JSON would describe it: the name fills both name
        // and displayName, and the follower count becomes subscribeCount. The id and name are
        // inserted as they are, without escaping.
        return new Gson().fromJson("{\"id\":\"" + id + "\",\"name\":\"" + name + "\",\"displayName\":\"" + name
                + "\",\"subscribeCount\":" + followers + "}", ArticleSourceInfo.class);
    }

    /** 像卡片的点击那样打开订阅源详情页，等到加载结束 */
    private Activity openSource(ArticleSourceInfo info) throws Exception {
        // The source travels in the EXTRA_SUBSCRIBE_INFO extra, as a card click would send it. The
        // wait ends when the loading picture is hidden, whether articles, an empty notice or an
        // error view then shows.
        Activity page = start(new Intent().putExtra("EXTRA_SUBSCRIBE_INFO", info), SubscribeDetailActivity.class);
        driver.runUntil(() -> !page.findViewById(R.id.ra_error_view_loading_pic).isShown(), 5000);
        return page;
    }

    private Activity start(Intent intent, Class<? extends Activity> screen) throws Exception {
        // Tests that start screens directly get a driver without a launched app.
        if (driver == null) {
            driver = new AppDriver();
        }
        // startAndFollow returns the started activity, or null when the screen closes at once, as
        // it does for a missing source.
        return driver.startAndFollow(intent.setClass(driver.app(), screen));
    }

    /** 后台替代记下的、这台设备关注的订阅源id */
    private static List<String> following() {
        // The handler registered under "7002" is cast to FeedsCommands and asked for the ids
        // followed under the current user's uid; the list is empty when nothing is followed.
        return ((FeedsCommands) server.getHandler("7002")).getSubscriptions(UserInfoManager.getInstance().getUid());
    }

    private static String text(Activity page, int id) {
        return text(page.getWindow().getDecorView(), id);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** 列表中显示着的订阅源的名称 */
    private static List<String> names(Activity page, int listId) {
        // Reads the title text of every row in the inner ListView of the given CommonListView.
        return texts(((CommonListView) page.findViewById(listId)).getListView(), R.id.title);
    }

    /** 列表中显示这个名称的订阅源卡片 */
    private static View card(Activity page, String name) {
        // Uses the first view that shows the name; the climb ends at the enclosing
        // SubscribeInfoItemView, so the name must appear inside one.
        View view = findText(page.getWindow().getDecorView(), name);
        while (!(view instanceof SubscribeInfoItemView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * E2：资讯页的搜索按钮打开文章搜索，记下从资讯页进入。这个版本的功能配置（GEFL6KV1，SEARCH）把按钮隐藏
     */
    @Test
    public void searchButtonOpensArticleSearch() throws Exception {
        driver = AppDriver.launch();
        ExploreFragment explore = open(driver);
        View search = explore.getView().findViewById(R.id.btn_search);
        // The button is hidden but still wired: the performClick below opens the search screen
        // anyway.
        assertEquals(View.GONE, search.getVisibility());

        search.performClick();
        // After follow, top is expected to be the search screen the click started.
        driver.follow();
        Activity page = driver.top();
        assertTrue(page instanceof SearchActivity);
        assertEquals(SearchType.article, page.getIntent().getSerializableExtra("EXTRA_SEARCH_TYPE"));
        assertEquals(SearchEntry.explore, page.getIntent().getSerializableExtra("EXTRA_SEARCH_ENTRY"));
    }

    /**
     * E3：点资讯里文章卡片上的订阅源，打开它的详情页：名称、关注数和它的文章（新的在前）
     */
    @Test
    public void feedCardOpensItsSourcePage() throws Exception {
        driver = AppDriver.launch();
        // Climbs from the article title until an ancestor contains the source part of the same
        // card.
        View card = findText(page(open(driver)), "第一次跑完半程马拉松");
        while (card.findViewById(R.id.layout_subscribe_part) == null) {
            card = (View) card.getParent();
        }
        Activity source = tap(driver, card.findViewById(R.id.layout_subscribe_part));
        assertTrue(source instanceof SubscribeDetailActivity);
        View header = source.findViewById(R.id.subscribe_detail_infoview_layout);
        assertEquals("跑步日记", text(header, R.id.title));
        assertEquals("从五公里到马拉松的训练心得", text(header, R.id.description));
        // The follower count is shown with a suffix, so 740 followers reads as "740人关注".
        assertEquals("740人关注", text(header, R.id.sub_count));
        assertEquals(Arrays.asList("第一次跑完半程马拉松", "跑步前后的拉伸动作", "周三晚的足球联赛战报"),
                rows(source.getWindow().getDecorView()));
    }

    /**
     * E3：订阅源详情页上方是订阅源卡片，下面是它的文章（新的在前，一页10篇）；"加载更多"接着取更早的（失败时提示，
     * 列表不变），取完后不再有"加载更多"；标题栏随滚动变为不透明；下拉刷新从最新一页重新开始
     */
    @Test
    public void sourcePageListsItsArticlesPageByPage() throws Exception {
        // The source built here carries 95 followers, and the header shows that value rather than
        // one fetched later.
        Activity page = openSource(source("s009", "每日一诗", 95));
        View header = page.findViewById(R.id.subscribe_detail_infoview_layout);
        assertEquals("每日一诗", text(header, R.id.title));
        assertEquals("95人关注", text(header, R.id.sub_count));
        View root = page.getWindow().getDecorView();
        List<String> expected = Arrays.asList("诗话11：归雁", "诗话10：渔火", "诗话9：松风", "诗话8：柳岸",
                "诗话7：雪径", "诗话6：秋灯", "诗话5：江舟", "诗话4：山月", "诗话3：晚钟", "诗话2：溪桥", "诗话1：晨雾");
        // With 11 articles and 10 per page, the first page holds 诗话11 down to 诗话2.
        assertEquals(expected.subList(0, 10), rows(root));

        offline();
        // The footer text's parent is the clickable load-more footer.
        press(driver, (View) page.findViewById(R.id.list_footer_text).getParent());
        check("数据加载失败", ShadowToast::getTextOfLatestToast);
        // The failed load leaves the 10 rows untouched.
        assertEquals(expected.subList(0, 10), rows(root));
        online();
        press(driver, (View) page.findViewById(R.id.list_footer_text).getParent());
        // The second page adds only 诗话1, giving 11 rows, and with nothing left to load the footer
        // is gone or hidden.
        check(expected, () -> rows(root));
        assertTrue(page.findViewById(R.id.list_footer_text) == null
                || !page.findViewById(R.id.list_footer_text).isShown());

        // 标题栏随列表滚动由透明变为不透明
        View titleBackground = page.findViewById(R.id.immerse_background_view);
        // At the top of the list the title background is fully transparent.
        assertEquals(0f, titleBackground.getAlpha(), 0.01f);
        // Jumping to row 10 scrolls past the header; 500 ms gives the scroll callbacks time to
        // raise the alpha to 1.
        find(root, ListView.class).setSelection(10);
        driver.runFor(500);
        assertEquals(1f, titleBackground.getAlpha(), 0.01f);

        // A refresh starts over from the newest page, which drops the oldest row again.
        find(root, CommonListView.class).startRefresh();
        check(expected.subList(0, 10), () -> rows(root));
    }

    /**
     * E3：没有订阅源时提示并关闭；没有文章的订阅源显示"啥文章都木有"；取文章失败、断网时显示错误页，重试再取
     */
    @Test
    public void sourcePageWithoutArticles() throws Exception {
        // With no source extra the page closes immediately, so start returns null and a toast is
        // left behind.
        assertNull(start(new Intent(), SubscribeDetailActivity.class));
        assertEquals("公众号为空", ShadowToast.getTextOfLatestToast());

        Activity empty = openSource(source("s010", "新开的号", 0));
        assertEquals("啥文章都木有", text(empty, R.id.ra_error_view_text));
        // The empty notice replaces the article list, which is not shown.
        assertFalse(empty.findViewById(R.id.subscribe_detail_article_list_view).isShown());

        // An id the server does not know yields the fetch-failure error with a retry button.
        Activity unknown = openSource(source("s999", "没有这个号", 0));
        assertEquals("获取文章失败，点击页面重试", text(unknown, R.id.ra_error_view_text));
        assertTrue(unknown.findViewById(R.id.ra_error_view_refresh_btn).isShown());

        offline();
        // Offline, the error names the missing network and offers both a settings button and a
        // retry button.
        Activity cut = openSource(source("s006", "跑步日记", 740));
        assertEquals("网络未连接", text(cut, R.id.ra_error_view_text));
        assertTrue(cut.findViewById(R.id.ra_error_view_set_btn).isShown());
        assertTrue(cut.findViewById(R.id.ra_error_view_refresh_btn).isShown());
        online();
        // Retrying after going online loads the source's 3 articles and hides the error view.
        press(driver, cut.findViewById(R.id.ra_error_view_refresh_btn));
        check(3, () -> rows(cut.getWindow().getDecorView()).size());
        assertFalse(cut.findViewById(R.id.subscribe_detail_error_view).isShown());
    }

    /**
     * E4：卡片上的关注按钮关注、再点取消关注，关注数随之加减1，后台和本地存储随之记下；打开着的其它卡片跟着变。
     * 后台拒绝时恢复原状并提示
     */
    @Test
    public void followButtonFollowsAndUnfollows() throws Exception {
        // Two pages for the same source are stacked, so the lower one shows whether a change
        // reaches other open cards.
        Activity below = openSource(source("s006", "跑步日记", 740));
        Activity page = openSource(source("s006", "跑步日记", 740));
        View header = page.findViewById(R.id.subscribe_detail_infoview_layout);
        press(driver, header.findViewById(R.id.subscribe_btn));
        // The follow counts as done once the server's list for this uid holds exactly s006.
        check(Collections.singletonList("s006"), SourcesTest::following);
        assertTrue(header.findViewById(R.id.subscribe_btn).isSelected());
        // Following adds 1 to the shown count: 740 becomes 741.
        assertEquals("741人关注", text(header, R.id.sub_count));
        View other = below.findViewById(R.id.subscribe_detail_infoview_layout);
        assertTrue(other.findViewById(R.id.subscribe_btn).isSelected());
        assertEquals("741人关注", text(other, R.id.sub_count));
        // 关注记在存储中：重新读出后，再打开的卡片仍是已关注
        forgetSingletons(UserSubscribeManager.class, UserSubscriptionCache.class);
        assertTrue(openSource(source("s006", "跑步日记", 741)).findViewById(R.id.subscribe_btn).isSelected());
        // Closes that extra page; header still belongs to the upper of the two stacked pages.
        back(driver);

        press(driver, header.findViewById(R.id.subscribe_btn));
        // Unfollowing empties the server's list and brings the count back to 740.
        check(Collections.emptyList(), SourcesTest::following);
        assertFalse(header.findViewById(R.id.subscribe_btn).isSelected());
        assertEquals("740人关注", text(header, R.id.sub_count));

        Activity unknown = openSource(source("s999", "没有这个号", 3));
        View card = unknown.findViewById(R.id.subscribe_detail_infoview_layout);
        press(driver, card.findViewById(R.id.subscribe_btn));
        // When the server rejects the follow, a toast appears, the button is reset and the count
        // stays at 3.
        check("订阅失败，请稍后重试", ShadowToast::getTextOfLatestToast);
        assertFalse(card.findViewById(R.id.subscribe_btn).isSelected());
        assertEquals("3人关注", text(card, R.id.sub_count));
    }

    /**
     * E4：阅读时的订阅引导浮动条按名称查订阅源，只在还没关注时显示；条上的按钮关注，点订阅源打开详情页
     * （在那里取消关注，条上的按钮跟着变），关闭按钮收起。只显示最后查的那个名称的结果；已关注的、查不到的不显示
     */
    @Test
    public void hintOffersToFollowTheSource() throws Exception {
        Activity page = openSource(source("s001", "晨读小站", 1280));
        SubscribeHintView hint = hint(page);
        // Two lookups in a row: only the result for the last name, 跑步日记, may be shown.
        hint.refreshData("数码前沿");
        hint.refreshData("跑步日记");
        check(true, hint::isShown);
        assertEquals("跑步日记", text(hint, R.id.txtview_subscribe_name));
        press(driver, hint.findViewById(R.id.subscribe_btn));
        check(Collections.singletonList("s006"), SourcesTest::following);
        assertTrue(hint.findViewById(R.id.subscribe_btn).isSelected());

        Activity detail = tap(driver, hint.findViewById(R.id.txtview_subscribe_name));
        assertTrue(detail instanceof SubscribeDetailActivity);
        assertEquals("跑步日记", text(detail.findViewById(R.id.subscribe_detail_infoview_layout), R.id.title));
        assertTrue(detail.findViewById(R.id.subscribe_btn).isSelected());
        press(driver, detail.findViewById(R.id.subscribe_btn));
        back(driver);
        // An unfollow made on the detail page shows up in the hint's button after returning.
        assertFalse(hint.findViewById(R.id.subscribe_btn).isSelected());
        press(driver, hint.findViewById(R.id.subscribe_btn));
        assertTrue(hint.findViewById(R.id.subscribe_btn).isSelected());
        press(driver, hint.findViewById(R.id.close_btn));
        // The close button hides the bar.
        assertFalse(hint.isShown());

        SubscribeHintView followed = hint(page);
        followed.refreshData("跑步日记");
        SubscribeHintView unknown = hint(page);
        unknown.refreshData("没有这个号");
        // The wait is expected to run out: one source is already followed and the other is
        // unknown, so neither bar appears.
        driver.runUntil(() -> followed.isShown() || unknown.isShown(), 2000);
        assertFalse(followed.isShown());
        assertFalse(unknown.isShown());
    }

    /** 页面上的订阅引导浮动条 */
    private static SubscribeHintView hint(Activity page) {
        // Each call adds a new bar to the activity's content root, so several bars can exist on
        // one page at once.
        SubscribeHintView hint = new SubscribeHintView(page);
        ((ViewGroup) page.findViewById(android.R.id.content)).addView(hint);
        return hint;
    }

    /**
     * E5：订阅源分类页左边是分类，右边是选中分类的订阅源（先是第一个）；点分类换订阅源，卡片上关注，点卡片打开详情，
     * 标题栏的搜索图标打开订阅源搜索
     */
    @Test
    public void categoriesListTheirSources() throws Exception {
        Activity page = start(new Intent(), SubscribeManageActivity.class);
        // The right list first shows the sources of the first category.
        check(Arrays.asList("晨读小站", "旅行日志", "本地生活圈"), () -> names(page, R.id.subscribe_manage_right_list_view));
        assertEquals("公众号分类", text(page, R.id.page_title_middle_textview));
        assertEquals(Arrays.asList("生活", "读书", "科技", "运动", "财经"),
                texts(page.findViewById(R.id.subscribe_manage_left_list_view), R.id.subscribe_category_name_textview));

        // 很快地先点"运动"再点"科技"：只显示后点的分类的订阅源
        pick(page, "运动");
        pick(page, "科技");
        // After two quick picks, only the later category's sources are listed, so a late reply for
        // the earlier category must not overwrite them.
        check(Arrays.asList("数码前沿", "自然笔记"), () -> names(page, R.id.subscribe_manage_right_list_view));
        press(driver, card(page, "数码前沿").findViewById(R.id.subscribe_btn));
        check(Collections.singletonList("s005"), SourcesTest::following);
        assertTrue(card(page, "数码前沿").findViewById(R.id.subscribe_btn).isSelected());
        // Following raises the card's count by one, to 2051.
        assertEquals("2051人关注", text(card(page, "数码前沿"), R.id.sub_count));

        Activity detail = tap(driver, card(page, "自然笔记"));
        assertTrue(detail instanceof SubscribeDetailActivity);
        assertEquals("自然笔记", text(detail.findViewById(R.id.subscribe_detail_infoview_layout), R.id.title));
        back(driver);

        // The search icon in the title bar opens search in subscribe mode.
        Activity search = tap(driver, page.findViewById(R.id.page_title_right_imageview));
        assertTrue(search instanceof SearchActivity);
        assertEquals(SearchType.subscribe, search.getIntent().getSerializableExtra("EXTRA_SEARCH_TYPE"));
    }

    /**
     * E5 E6：断网时分类页、关注的公众号页显示"网络未连接"，分类页切换分类失败时右侧提示；联网后点重试取到
     */
    @Test
    public void listPagesRetryAfterNetworkErrors() throws Exception {
        offline();
        Activity manage = start(new Intent(), SubscribeManageActivity.class);
        View pageError = manage.findViewById(R.id.subscribe_manage_error_view);
        // Offline, the whole category page shows the network error.
        check("网络未连接", () -> text(pageError, R.id.ra_error_view_text));
        online();
        press(driver, pageError.findViewById(R.id.ra_error_view_refresh_btn));
        check(Arrays.asList("晨读小站", "旅行日志", "本地生活圈"), () -> names(manage, R.id.subscribe_manage_right_list_view));
        offline();
        pick(manage, "财经");
        View listError = manage.findViewById(R.id.subscribe_manage_list_error_view);
        // A failed category switch shows its error only in the right list area.
        check("加载失败，点击重试", () -> text(listError, R.id.ra_error_view_text));
        online();
        press(driver, listError.findViewById(R.id.ra_error_view_refresh_btn));
        // A retry while online loads the single source of that category.
        check(Collections.singletonList("理财小课"), () -> names(manage, R.id.subscribe_manage_right_list_view));
        back(driver);

        offline();
        Activity mine = start(new Intent(), UserSubscribeActivity.class);
        check("网络未连接", () -> text(mine, R.id.ra_error_view_text));
        online();
        press(driver, mine.findViewById(R.id.ra_error_view_refresh_btn));
        // With nothing followed, the retry lands on the empty notice instead of a list.
        check("还没有关注的公众号，点右上角添加更多", () -> text(mine, R.id.ra_error_view_text));
    }

    /** 点左侧的一个分类 */
    private static void pick(Activity page, String category) {
        // The left list is the ListView inside the CommonListView.
        ListView list = ((CommonListView) page.findViewById(R.id.subscribe_manage_left_list_view)).getListView();
        View item = findText(list, category);
        // Climbs to the list's direct child, the row, which is passed to performItemClick as the
        // clicked view.
        while (item.getParent() != list) {
            item = (View) item.getParent();
        }
        int position = list.getPositionForView(item);
        // performItemClick calls the item click listener as a real tap would, with the row's
        // position and id.
        list.performItemClick(item, position, list.getItemIdAtPosition(position));
    }

    /**
     * E6：关注的公众号页列出关注的订阅源（取自后台），还没有时提示；"添加更多"打开分类页，回来时列出在那里新关注的。
     * 在列表中取消关注的留在列表中，下拉刷新后去掉
     */
    @Test
    public void followedSourcesCanBeUnfollowed() throws Exception {
        Activity page = start(new Intent(), UserSubscribeActivity.class);
        // A fresh user follows nothing, so the empty notice shows.
        check("还没有关注的公众号，点右上角添加更多", () -> text(page, R.id.ra_error_view_text));
        assertEquals("关注的公众号", text(page, R.id.page_title_middle_textview));

        Activity manage = tap(driver, findText(page.getWindow().getDecorView(), "添加更多"));
        assertTrue(manage instanceof SubscribeManageActivity);
        check(3, () -> names(manage, R.id.subscribe_manage_right_list_view).size());
        // The presses follow 晨读小站, follow 本地生活圈, then unfollow and follow 晨读小站 again, ending with
        // both followed and 晨读小站's count up by one.
        press(driver, card(manage, "晨读小站").findViewById(R.id.subscribe_btn));
        press(driver, card(manage, "本地生活圈").findViewById(R.id.subscribe_btn));
        press(driver, card(manage, "晨读小站").findViewById(R.id.subscribe_btn));
        press(driver, card(manage, "晨读小站").findViewById(R.id.subscribe_btn));
        assertEquals("1281人关注", text(card(manage, "晨读小站"), R.id.sub_count));
        back(driver);
        // Coming back, the list shows the two sources just followed.
        assertEquals(Arrays.asList("晨读小站", "本地生活圈"), names(page, R.id.user_subscribe_list_view));
        press(driver, card(page, "晨读小站").findViewById(R.id.subscribe_btn));
        check(Collections.singletonList("s008"), SourcesTest::following);
        // Unfollowing from this list keeps the row and only switches its button off; the server
        // now holds only s008.
        assertEquals(Arrays.asList("晨读小站", "本地生活圈"), names(page, R.id.user_subscribe_list_view));
        assertFalse(card(page, "晨读小站").findViewById(R.id.subscribe_btn).isSelected());

        ((CommonListView) page.findViewById(R.id.user_subscribe_list_view)).startRefresh();
        check(Collections.singletonList("本地生活圈"), () -> names(page, R.id.user_subscribe_list_view));
    }
}
