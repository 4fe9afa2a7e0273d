/*
 * Robolectric tests that drive the explore screen through AppDriver and the ExploreSteps helpers.
 * They check the channel tabs, refresh and load-more for each channel's list, the article cards,
 * the rotating column banner and the hot-express entry. Each test starts from a launched app with
 * the explore fragment open, and playback is stopped afterwards so the player's state does not
 * carry into the next test. rows turns a page's list into titles and marker strings, so a whole
 * list can be compared with one assertEquals; SourcesTest reuses it for the source detail page.
 */
package com.iflytek.readassistant.biz.explore;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.banner.ui.ColumnBannerView;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.channel.impl.ChannelDataProvider;
import com.iflytek.readassistant.biz.column.ui.rankarticle.RankArticleActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.explore.ui.detail.SubscribeDetailActivity;
import com.iflytek.readassistant.biz.explore.view.ExploreFragment;
import com.iflytek.readassistant.biz.hotexpress.ui.HotExpressDetailActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleListView;
import com.iflytek.readassistant.biz.subscribe.ui.article.view.ArticleViewTypes;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.listframe.item.ListItem;

import org.junit.After;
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

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.find;
import static com.iflytek.readassistant.biz.ShellTestSupport.findText;
import static com.iflytek.readassistant.biz.ShellTestSupport.loadedUrl;
import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static com.iflytek.readassistant.biz.ShellTestSupport.tap;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.loadMore;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.open;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.page;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.reselect;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.selectTab;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.tabs;
import static com.iflytek.readassistant.biz.channel.ExploreSteps.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * 资讯页：频道标签和各频道的文章（下拉、上拉、缓存），文章卡片上的操作，频道横幅，热点快报。
 * 文章、横幅、快报取自后台替代的seed/feeds.json和seed/articles.json；频道"推荐"每次推荐还没推荐过的4篇
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ExploreFeedsTest extends FreshProcessPerTest {

    /**
     * Prefix of every article URL the detail page is expected to load; tests append the article
     * file name, such as a104.html.
     */
    private static final String PAGE = "http://h5.reader.example/article/";

    private AppDriver driver;
    private ExploreFragment explore;

    /**
     * Runs before every test: launches the app and opens the explore fragment, leaving the default
     * channel selected.
     */
    @Before
    public void openExplore() throws Exception {
        driver = AppDriver.launch();
        explore = open(driver);
    }

    /**
     * Stops anything a test started playing (card play buttons, hot-express play) through the
     * shared controller instance, so later tests begin with nothing current.
     */
    @After
    public void stopPlaying() {
        DocumentBroadcastController.getInstance().stop(true);
    }

    /** 频道页的文章列表中的文章（标题）和"#17"（"上次看到这里"）、"#18"（热点快报），按显示顺序 */
    static List<String> rows(View page) {
        // Walks the adapter rather than the visible child views, so rows scrolled off screen are
        // still counted.
        ArticleListView list = find(page, ArticleListView.class);
        List<String> rows = new ArrayList<String>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            @SuppressWarnings("unchecked")
            ListItem<ArticleItem> row = (ListItem<ArticleItem>) list.getAdapter().getItem(i);
            int type = ArticleViewTypes.getViewType(row);
            // View types 19 through 23 are all treated as article rows and recorded by title;
            // every other type except the two markers is skipped, so banners and footers never
            // appear in the result.
            if (type >= 19 && type <= 23) {
                rows.add(row.data.getArticleInfo().getTitle());
            } else if (type == ArticleViewTypes.UPDATE_DIVIDER || type == ArticleViewTypes.HOT_EXPRESS) {
                // Markers are written as "#" plus the view type number, so the divider and
                // hot-express rows compare as plain strings.
                rows.add("#" + type);
            }
        }
        return rows;
    }

    /**
     * E1 N1：资讯页的频道标签来自后台（"关注"加三个频道），先显示"推荐"：横幅、热点快报、推荐的4篇。
     * 点"科技"切到科技的文章并记住当前频道；再点当前标签下拉刷新：新推荐的放在最前，与原来的以"上次看到这里"隔开，
     * 没有新的时提示已是最新；"加载更多"接在最后，没有更多时提示。重新打开资讯页先显示保存的（下拉得到的）文章，不再请求
     */
    @Test
    public void channelTabsShowEachChannelsNews() throws Exception {
        assertEquals(Arrays.asList("关注", "推荐", "科技", "体育"), tabs(explore));
        // Index 1 is the second tab, so the default channel is the one right after the follow tab.
        assertEquals(1, explore.getCurrentTab());
        List<String> first = Arrays.asList("#18",
                "新款折叠屏手机上手体验", "第一次跑完半程马拉松", "用十分钟看懂基金定投", "地铁三号线新增夜间班次");
        assertEquals(first, rows(page(explore)));

        // selectTab returns the page view of the chosen channel; afterwards the provider's current
        // position must be 2, so the choice is remembered outside the fragment.
        View tech = selectTab(driver, explore, "科技");
        assertEquals(2, ChannelDataProvider.getInstance().getCurrentPosition());
        assertEquals(Arrays.asList("新款折叠屏手机上手体验", "一颗芯片是怎样造出来的", "家用路由器怎么摆信号最好"),
                rows(tech));
        // Reselecting the current tab triggers a pull refresh; with nothing new, the toast text is
        // returned and the list keeps its 3 rows with no divider inserted.
        assertEquals("已为您更新到最新内容", reselect(driver, explore, "科技"));
        assertEquals(3, rows(tech).size());

        View recommend = selectTab(driver, explore, "推荐");
        assertEquals("成功为您推荐 4 条新内容", reselect(driver, explore, "推荐"));
        List<String> second = Arrays.asList("春天的第一场雨", "一颗芯片是怎样造出来的", "跑步前后的拉伸动作", "存款利率下调意味着什么");
        // The refreshed list is the 4 new articles, then the divider, then the old list including
        // its leading hot-express marker: 4 + 1 + 5 = 10 rows.
        List<String> expected = new ArrayList<String>(second);
        expected.add("#17");
        expected.addAll(first);
        assertEquals(expected, rows(recommend));

        loadMore(driver, recommend);
        // Load more appends 4 older articles at the end, making 14 rows; a second load more adds
        // nothing and leaves a toast.
        expected.addAll(Arrays.asList("城市公园里的鸟类观察", "巢湖边新开的骑行绿道", "如何养成每天听书的习惯", "周末短途旅行清单"));
        assertEquals(expected, rows(recommend));
        loadMore(driver, recommend);
        assertEquals("暂无更新，休息一会儿再来", ShadowToast.getTextOfLatestToast());
        assertEquals(expected.size(), rows(recommend).size());

        // 重新打开资讯页：推荐页显示保存的下拉结果，半小时内不自动刷新
        explore.getFragmentManager().beginTransaction().remove(explore).commitNow();
        explore = open(driver);
        assertEquals(1, explore.getCurrentTab());
        // The restored list is the last pull result without the divider and without the load-more
        // rows: 4 + 5 = 9 entries.
        List<String> saved = new ArrayList<String>(second);
        saved.addAll(first);
        assertEquals(saved, rows(page(explore)));
    }

    /**
     * S3 B1：文章卡片显示收听数；点卡片打开文章页，播放按钮朗读这篇，"加入听单"要先登录，点订阅源打开它的详情。
     * 推荐的横幅8秒换一页，点横幅按它的链接打开文章或栏目；没有横幅的频道不显示横幅
     */
    @Test
    public void cardsAndBannersOpenWhatTheyShow() throws Exception {
        View recommend = page(explore);
        // cardOf climbs from the title text to the card root, so the buttons of the same card can
        // be found.
        View card = cardOf(findText(recommend, "第一次跑完半程马拉松"));
        assertEquals("100", ((TextView) card.findViewById(R.id.txtview_update_time)).getText().toString());

        // tap returns the activity started by the click; back closes it so the next step acts on
        // the explore page again.
        Activity page = tap(driver, card.findViewById(R.id.txtview_content_title));
        assertTrue(page instanceof BrowserActivity);
        assertEquals(PAGE + "a104.html", loadedUrl(page.getWindow().getDecorView()));
        back(driver);

        // The play button starts reading this article, and the controller's current title then
        // names it.
        press(driver, card.findViewById(R.id.btn_play));
        assertEquals("第一次跑完半程马拉松", DocumentBroadcastController.getInstance().getCurrentTitle());
        // Adding to the listen list without a login opens the phone login screen instead.
        assertTrue(tap(driver, card.findViewById(R.id.btn_add_to_list)) instanceof PhoneLoginActivity);
        back(driver);
        Activity source = tap(driver, card.findViewById(R.id.layout_subscribe_part));
        assertTrue(source instanceof SubscribeDetailActivity);
        assertEquals("跑步日记", ((TextView) source.findViewById(R.id.title)).getText().toString());
        back(driver);

        ColumnBannerView banner = find(recommend, ColumnBannerView.class);
        ViewPager pages = find(banner, ViewPager.class);
        assertEquals("本周热门栏目：早间新闻", shownBanner(banner).getText().toString());
        // The pager index is captured so the next step can check that it advanced by exactly one.
        int shown = pages.getCurrentItem();
        // 8200 ms is just past the 8 second rotation, which is enough for one page change and for
        // the scroll to settle.
        driver.runFor(8200);
        assertEquals(shown + 1, pages.getCurrentItem());
        assertEquals("数码前沿：折叠屏手机上手", shownBanner(banner).getText().toString());
        page = tap(driver, shownBanner(banner));
        assertEquals(PAGE + "a101.html", loadedUrl(page.getWindow().getDecorView()));
        back(driver);
        // One more 8000 ms interval brings the first name back, so the rotation wraps around
        // instead of stopping on the last page.
        driver.runFor(8000);
        assertEquals("本周热门栏目：早间新闻", shownBanner(banner).getText().toString());
        // This banner's link points to a column, so it opens the rank article screen instead of
        // the browser.
        assertTrue(tap(driver, shownBanner(banner)) instanceof RankArticleActivity);
        back(driver);

        // 没有横幅的频道把横幅收成0宽
        View sports = selectTab(driver, explore, "体育");
        ColumnBannerView none = find(sports, ColumnBannerView.class);
        // Passes when the banner view is either absent or laid out with zero width.
        assertTrue(none == null || none.getWidth() == 0);
    }

    /** 横幅正显示的一页上的名称（先像屏幕一样画一帧，让翻页的滚动走到位） */
    private static TextView shownBanner(ColumnBannerView banner) {
        // Drawing a frame into a throwaway bitmap lets the pager's scroll animation advance, so
        // scrollX reaches the page that is actually in view.
        banner.draw(new Canvas(Bitmap.createBitmap(banner.getWidth(), banner.getHeight(), Bitmap.Config.ARGB_8888)));
        ViewPager pages = find(banner, ViewPager.class);
        for (int i = 0; i < pages.getChildCount(); i++) {
            // The page whose left edge equals the pager's scroll offset is the one on screen: if
            // pages are 720 px wide and scrollX is 720, the child whose left is 720 is returned.
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                return pages.getChildAt(i).findViewById(R.id.name_text_view);
            }
        }
        // Reached only when no child lines up with the scroll offset, such as while a page change
        // is still mid-scroll.
        throw new AssertionError("no banner page shown");
    }

    /** 卡片（文章条目）的根 */
    private static View cardOf(View inside) {
        View view = inside;
        // The argument must sit under a view with id layout_root; the loop stops at the first such
        // ancestor.
        while (view.getId() != R.id.layout_root) {
            view = (View) view.getParent();
        }
        // The card root is one level above that view.
        return (View) view.getParent();
    }

    /**
     * H1 H2：推荐里的热点快报卡片显示最新两条和新快报数；播放按钮从最新一条播起，新快报数随即隐藏。
     * 点卡片打开快报列表（全部6条，新的在前）：点一条的播放朗读它，再点暂停；点条目打开文章页
     */
    @Test
    public void hotExpressCardPlaysAllAndOpensTheList() throws Exception {
        // The hot-express entry lives on the default recommend page.
        View entry = page(explore).findViewById(R.id.hot_express_entry_root_part);
        // Of the texts collected from the entry, items 1 to 3 are the new-item count followed by
        // the two newest headlines.
        assertEquals(Arrays.asList("6", "气象台发布今夏首个高温提醒", "多地启动夏季用电高峰保障"),
                texts(entry, 0).subList(1, 4));
        press(driver, entry.findViewById(R.id.hot_express_entry_play_btn));
        assertEquals("气象台发布今夏首个高温提醒", DocumentBroadcastController.getInstance().getCurrentTitle());
        // Once playback starts, the new-count badge is no longer shown.
        assertFalse(entry.findViewById(R.id.hot_express_entry_update_count).isShown());

        Activity list = tap(driver, entry);
        assertTrue(list instanceof HotExpressDetailActivity);
        ListView items = find(list.getWindow().getDecorView(), ListView.class);
        assertEquals(Arrays.asList("气象台发布今夏首个高温提醒", "多地启动夏季用电高峰保障", "新能源汽车下乡活动开幕",
                "国内航线暑运计划公布", "全民健身日活动预告", "图书馆延长开放时间"),
                texts(items, R.id.txtview_hot_express_item_title));
        // Climbs from the headline until an ancestor contains the play wrapper; that ancestor is
        // the row of this item.
        View third = (View) findText(items, "新能源汽车下乡活动开幕").getParent();
        while (third.findViewById(R.id.layout_hot_express_item_play_wrapper) == null) {
            third = (View) third.getParent();
        }
        press(driver, third.findViewById(R.id.layout_hot_express_item_play_wrapper));
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        assertEquals("新能源汽车下乡活动开幕", player.getCurrentTitle());
        assertTrue(player.isPlaying());
        // Pressing the same wrapper again pauses, leaving the same item current but not playing.
        press(driver, third.findViewById(R.id.layout_hot_express_item_play_wrapper));
        assertFalse(player.isPlaying());

        // Tapping a headline opens its article in the browser.
        Activity article = tap(driver, findText(items, "国内航线暑运计划公布"));
        assertTrue(article instanceof BrowserActivity);
        assertEquals(PAGE + "a204.html", loadedUrl(article.getWindow().getDecorView()));
    }
}
