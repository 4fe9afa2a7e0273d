/*
 * Robolectric tests for the detail page (BrowserActivity) and for copy-read, built on
 * NewProcessPerTest, which supplies the driver field and the endProcess step overridden here.
 * Static helpers build an ArticleInfo from JSON, save it to the list through DocumentHandler, find
 * a list item by title, and read the latest dialog or toast; open starts BrowserActivity the way
 * the app does. WebView behaviour is simulated through Robolectric shadows: tests fire
 * onPageStarted to stand in for navigation, fetch the JS interface objects registered under a name
 * and call them as page script would, and check the last loaded URL. The copy-read tests put text
 * on the clipboard or send intents, then check the dialog, the player and the list.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadDialogActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadPrefs;
import com.iflytek.readassistant.biz.detailpage.ui.copy.CopyReadSettingActivity;
import com.iflytek.readassistant.biz.detailpage.ui.copy.sourcehint.CopyReadSourceHintActivity;
import com.iflytek.readassistant.biz.detailpage.ui.thumb.ThumbPreviewActivity;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.biz.share.ui.ShareDialog;
import com.iflytek.readassistant.dependency.base.ui.radiosettings.RadioSettingActivity;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.browser.WebViewEx;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.clickText;
import static com.iflytek.readassistant.biz.ShellTestSupport.texts;
import static com.iflytek.readassistant.biz.ShellTestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 详情页（BrowserActivity）及其网页、js接口、更多菜单、图集和相关文章；网页由Robolectric的WebView承载，
 * 断言应用要它加载的地址和它向网页开放的js接口。复制朗读：别的应用里复制或分享的文字、链接在弹框中朗读或加入听单，
 * 能直接朗读的网站的提示，复制朗读设置
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailPageTest extends NewProcessPerTest {
    /**
     * Prefix of article addresses: article() builds the URL as PAGE + id + ".html", and tests
     * expect the WebView to load exactly that.
     */
    static final String PAGE = "http://h5.reader.example/article/";
    /** seed/lists_links.json中的网页，链接解析（4002）得到“夜班火车”、“Reading aloud every day” */
    static final String LINK = "http://news.example/articles/night-train.html";
    /**
     * Page that parses into an article; used as the target of a navigation inside the detail page.
     */
    static final String BLOG = "https://blog.example/posts/reading-aloud";
    /** 推荐站点“晨光新闻站”（seed/feeds.json）上的网页，链接解析（4002，seed/lists_links.json）得到“清晨的菜市场” */
    static final String SITE_LINK = "http://news.site01.example/morning/market.html";

    /**
     * A plain driver by default; tests that need the home screen replace it with
     * AppDriver.launch().
     */
    public DetailPageTest() {
        driver = new AppDriver();
    }

    /** 登录、朗读是应用的单例，不留给后面的测试 */
    @After
    @Override
    public void endProcess() throws Exception {
        LoginManager.getInstance().logout();
        DocumentBroadcastController.getInstance().stop(true);
        // The base cleanup runs last, after login and playback are reset.
        super.endProcess();
    }

    /** 服务端下发的文章（同seed/articles.json的字段），如资讯卡片中的 */
    static ArticleInfo article(String id, String title, String content) {
        ArticleInfo info = new ArticleInfo();
        // The JSON is built by joining strings with no escaping, so id, title and content must not
        // contain quotes or backslashes. Both articleId and serverId are set to id.
        info.parseJson("{\"articleId\":\"" + id + "\",\"serverId\":\"" + id + "\",\"title\":\"" + title
                + "\",\"url\":\"" + PAGE + id + ".html\",\"content\":\"" + content + "\"}");
        return info;
    }

    /** 像资讯卡片的“加入听单”一样把文章存入听单 */
    static void addToList(ArticleInfo info, ArticleSourceType type, ArticleContentType contentType) {
        // PlayMode.noPlay stores the article without starting playback.
        DocumentHandler.getInstance().saveArticleDocument(ArticleConverter.fromArticleInfo(info, contentType),
                PlayMode.noPlay, type, false, true, false, null);
    }

    static DocumentItem listItem(String title) {
        // Linear scan of the favorite list returning the first title match; null means absent,
        // which the tests assert directly.
        for (DocumentItem item : DocumentListController.getInstance().getFavoriteItems()) {
            if (title.equals(item.getTitle())) {
                return item;
            }
        }
        return null;
    }

    /** 像资讯卡片、听单条目一样打开详情页 */
    BrowserActivity open(BrowserData data) throws Exception {
        // The start is posted, so the driver runs 300 ms and then follows to the new activity
        // before reading top().
        ActivityLauncher.startBrowser(driver.app(), data);
        driver.runFor(300);
        driver.follow();
        return (BrowserActivity) driver.top();
    }

    static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Asserting here makes a missing dialog fail with a clear message rather than a null
        // dereference; the decor view lets clickText search the whole dialog.
        assertNotNull(dialog);
        return dialog.getWindow().getDecorView();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static void login() {
        // Fixed session; user id "10001" is what getUserId is expected to report later.
        LoginManager.getInstance().login("sid-1", "10001", "13800000001", null, "读者");
    }

    /** D1 D2 D3：听单中打开文章，在详情页播放、暂停；跳到别的网页后解析了再朗读，加入听单（未登录时先登录），再点移出 */
    @Test
    public void listRowOpensArticleThatPlaysAndAddsALinkedPage() throws Exception {
        // The full app is launched because the article is opened from a list row on the home
        // screen; logging out makes adding to the list require login.
        driver = AppDriver.launch();
        LoginManager.getInstance().logout();
        addToList(article("a001", "春天的第一场雨", "清晨醒来，窗外下起了今年春天的第一场雨。"),
                ArticleSourceType.subscribe, ArticleContentType.SERVER_TTS);
        Activity home = driver.top();
        ((ViewPager) home.findViewById(R.id.document_view_pager)).setCurrentItem(1);
        // After switching the pager to page 1, the run lets the list lay out before its row is
        // clicked.
        driver.runFor(500);
        clickText(home.getWindow().getDecorView(), "春天的第一场雨");
        driver.follow();

        BrowserActivity page = (BrowserActivity) driver.top();
        assertEquals(PAGE + "a001.html", page.webView.getCurrentUrl());
        assertEquals("春天的第一场雨", ((TextView) page.findViewById(R.id.title)).getText().toString());
        // The page must expose all three interface names, each backed by its own class.
        assertTrue(shadowOf(page.webView).getJavascriptInterface("ArticleDetailUtils") instanceof ArticleDetailJsInterface);
        assertTrue(shadowOf(page.webView).getJavascriptInterface("OperDetailUtils") instanceof OperDetailUtils);
        assertTrue(shadowOf(page.webView).getJavascriptInterface("CommonUtils") instanceof CommonUtilsJsInterface);

        // 网站把网页转到https：仍是听单里的这篇
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, "https://h5.reader.example/article/a001.html", null);
        // After the https version of the same page starts, play still reads the list article
        // without parsing again.
        driver.click(R.id.play_btn);
        driver.runFor(500);
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        assertEquals("春天的第一场雨", player.getCurrentReadable().getTitle());
        assertTrue(player.isPlaying());
        // The second click pauses right away, with no looper run needed.
        driver.click(R.id.play_btn);
        assertFalse(player.isPlaying());

        // 网页里点了链接，WebView开始加载另一网页：朗读前先解析网页（4002）；解析不了时提示
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, BLOG, null);
        // For an unknown page, play parses it first, so the title appears only after the backend
        // answers.
        driver.click(R.id.play_btn);
        assertTrue(driver.runUntil(() -> "Reading aloud every day".equals(player.getCurrentTitle()), 3000));
        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, "http://127.0.0.1:1/page.html", null);
        driver.click(R.id.play_btn);
        // An address that cannot be fetched ends in the parse-failure string from resources.
        assertTrue(driver.runUntil(() -> page.getString(R.string.ra_web_analysix_fail).equals(toast()), 5000));

        shadowOf(page.webView).getWebViewClient().onPageStarted(page.webView, LINK, null);
        // Adding while logged out opens the phone login page and saves nothing.
        driver.click(R.id.add_document_btn);
        assertTrue(driver.top() instanceof PhoneLoginActivity);
        assertNull(listItem("夜班火车"));
        driver.top().finish();
        // Finishing the login page without logging in returns to the detail page.
        driver.follow();

        login();
        driver.click(R.id.add_document_btn);
        // The runUntil result is not checked; the next line fails if the item never appears.
        driver.runUntil(() -> listItem("夜班火车") != null, 3000);
        assertEquals(LINK, listItem("夜班火车").getUrl());
        // The add button's selected state shows that the current page is in the list.
        assertTrue(page.findViewById(R.id.add_document_btn).isSelected());
        assertEquals(page.getString(R.string.already_add_to_list), toast());

        // A third click on the same button removes the item and clears the selection.
        driver.click(R.id.add_document_btn);
        assertNull(listItem("夜班火车"));
        assertFalse(page.findViewById(R.id.add_document_btn).isSelected());
    }

    /** D1 D6：本地文档加载内置的详情网页，网页就绪时经js接口收到标题和正文（转义后） */
    @Test
    public void localDocumentPageGetsItsTextThroughTheBridge() throws Exception {
        ArticleInfo info = new ArticleInfo();
        info.setTitle("便签");
        // The apostrophes and the newline are there to check how the text is escaped for the page.
        info.setContent("第一行'引号'\n第二行");
        addToList(info, ArticleSourceType.copy_read, ArticleContentType.URL_PARSE);
        DocumentItem item = listItem("便签");
        BrowserActivity page = open(BrowserData.fromListenItem(item, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
        // A local document has no web address, so the bundled asset page is loaded instead.
        assertEquals("file:///android_asset/web/base_document_detail_page.html", page.webView.getCurrentUrl());

        ((ArticleDetailJsInterface) shadowOf(page.webView).getJavascriptInterface("ArticleDetailUtils")).onPageReady();
        // onPageReady is called as the page script would; the short run lets the posted loadUrl
        // happen.
        driver.runFor(200);
        // Each apostrophe becomes &iflyRa_apos& and the newline becomes &iflyRa_line_end&, so the
        // text fits inside a single-quoted JavaScript string.
        assertEquals("javascript:loadContent('便签', '第一行&iflyRa_apos&引号&iflyRa_apos&&iflyRa_line_end&第二行')",
                shadowOf(page.webView).getLastLoadedUrl());
    }

    /** D12 D11：资讯文章下方是相关文章（1027），点开一篇；点网页中的图片打开图集 */
    @Test
    public void feedArticleShowsRelatedArticlesAndPictures() throws Exception {
        ArticleInfo info = article("a006", "周末短途旅行清单", "周末出门两天");
        // A second parse adds the images while keeping the fields set by the first one, since the
        // address check below still sees a006.
        info.parseJson("{\"images\":[{\"url\":\"http://img.reader.example/1.jpg\"},{\"url\":\"http://img.reader.example/2.jpg\"},"
                + "{\"url\":\"http://img.reader.example/3.jpg\"}]}");
        BrowserActivity page = open(BrowserData.create(info, ArticleSourceType.subscribe,
                DetailPageFlag.FLAG_SHOW_WITH_ACTION));
        assertEquals(PAGE + "a006.html", page.webView.getCurrentUrl());
        // 相关文章在网页下方：像用户一样滚到下面
        RecyclerView list = page.findViewById(R.id.recycler_view);
        // Related articles arrive asynchronously; each poll scrolls to position 1 so the row is
        // bound before its text is read.
        assertTrue(driver.runUntil(() -> {
            list.scrollToPosition(1);
            return texts(list).contains("春天的第一场雨");
        }, 3000));
        // The article being shown is left out of its own related list.
        assertFalse(texts(list).contains("周末短途旅行清单"));

        ArticleDetailJsInterface bridge = (ArticleDetailJsInterface) shadowOf(page.webView).getJavascriptInterface("ArticleDetailUtils");
        // The count comes from the three entries in images.
        assertEquals(3, bridge.getImageCount());
        // The index is zero-based: 2 opens the third image, shown as "3/3 ".
        bridge.showImage(2);
        driver.runFor(300);
        driver.follow();
        assertTrue(driver.top() instanceof ThumbPreviewActivity);
        assertEquals("3/3 ", ((TextView) driver.top().findViewById(R.id.thumb_page_index)).getText().toString());
        driver.click(R.id.thumb_save_pic_btn);
        // The driver answered the storage permission request with a denial, so the save step shows
        // the missing-permission toast; the assertion message prints the actual answer.
        assertTrue(driver.lastPermissionAnswer(), driver.lastPermissionAnswer().contains("denied"));
        assertEquals("未获取到存储访问权限", toast());
        driver.top().finish();
        driver.follow();

        // Clicking a related article opens another BrowserActivity instance, not a reload of this
        // one.
        clickText(list, "春天的第一场雨");
        driver.follow();
        BrowserActivity next = (BrowserActivity) driver.top();
        assertTrue(next != page);
        assertEquals(PAGE + "a001.html", next.webView.getCurrentUrl());
    }

    /** D5 D6：更多菜单复制链接、切换夜间模式（网页经CommonUtils读到），内容投诉打开投诉网页并带上文章 */
    @Test
    public void moreMenuCopiesLinkTogglesNightModeAndOpensComplaint() throws Exception {
        BrowserActivity page = open(BrowserData.create(article("a002", "如何养成每天听书的习惯", "每天听书"),
                ArticleSourceType.subscribe, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
        CommonUtilsJsInterface common = (CommonUtilsJsInterface) shadowOf(page.webView).getJavascriptInterface("CommonUtils");
        // The current mode is read first so the test works whichever mode it starts in.
        boolean day = NightModeManager.getInstance(page).isDayMode();

        // 真的WebView在javascript:调用后仍报告所显示网页的地址，Robolectric的报告最后给loadUrl的字符串：把网页地址还给它
        page.webView.loadDataWithBaseURL(null, "", "text/html", null, PAGE + "a002.html");
        // Each menu action is reached by opening the more menu and clicking its label.
        driver.click(R.id.more_btn);
        clickText(dialogView(), "复制链接");
        ClipboardManager clipboard = (ClipboardManager) page.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the page address set just before.
        assertEquals(PAGE + "a002.html", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", toast());

        driver.click(R.id.more_btn);
        // The menu item names the other mode: "夜间模式" while in day mode.
        clickText(dialogView(), day ? "夜间模式" : "白天模式");
        driver.runFor(300);
        assertEquals(day, NightModeManager.getInstance(page).isNightMode());
        // The page reads the new skin mode through CommonUtils.
        assertTrue(common.getCurrentSkinMode().contains(day ? "night" : "day"));
        // The dialog stays open and now names the opposite mode; clicking it restores the starting
        // mode.
        clickText(dialogView(), day ? "白天模式" : "夜间模式");
        driver.runFor(300);
        assertEquals(day, NightModeManager.getInstance(page).isDayMode());
        assertTrue(common.getCurrentSkinMode().contains(day ? "day" : "night"));
        // The positive button closes the mode dialog before the menu is opened again.
        dialogView().findViewById(R.id.positive_btn).performClick();

        driver.click(R.id.more_btn);
        clickText(dialogView(), "内容投诉");
        driver.follow();
        BrowserActivity complaint = (BrowserActivity) driver.top();
        assertEquals("http://reports.example/report.html", complaint.webView.getCurrentUrl());
        JSONObject pageData = new JSONObject(((CommonUtilsJsInterface) shadowOf(complaint.webView)
                .getJavascriptInterface("CommonUtils")).getPageData());
        // The complaint page receives the article id a002 and type "2" as page data; its play and
        // share buttons are hidden.
        assertEquals("a002", pageData.getString("articleId"));
        assertEquals("2", pageData.getString("type"));
        assertEquals(View.GONE, complaint.findViewById(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, complaint.findViewById(R.id.share_btn).getVisibility());
    }

    /** D6：网页经CommonUtils打开详情页（要登录的先通知网页登录成功）和关闭页面；只保存图片 */
    @Test
    public void commonUtilsBridgeOpensAndClosesPages() throws Exception {
        LoginManager.getInstance().logout();
        BrowserActivity page = open(BrowserData.create().setTitle("活动").setUrl("http://act.example/a.html"));
        CommonUtilsJsInterface common = (CommonUtilsJsInterface) shadowOf(page.webView).getJavascriptInterface("CommonUtils");
        assertTrue(new JSONObject(common.getVersion()).has("version"));
        // Logged out, the user id JSON has no userId field.
        assertFalse(new JSONObject(common.getUserId()).has("userId"));

        // needLogin false opens the page directly; a page opened with no article hides play and
        // share.
        common.startBrowser("{\"url\":\"http://act.example/b.html\",\"title\":\"规则\",\"needLogin\":false}");
        driver.follow();
        BrowserActivity rules = (BrowserActivity) driver.top();
        assertEquals("http://act.example/b.html", rules.webView.getCurrentUrl());
        assertEquals(View.GONE, rules.findViewById(R.id.play_btn).getVisibility());
        assertEquals(View.GONE, rules.findViewById(R.id.share_btn).getVisibility());
        CommonUtilsJsInterface rulesCommon = (CommonUtilsJsInterface) shadowOf(rules.webView).getJavascriptInterface("CommonUtils");
        rulesCommon.saveFile("{\"fileUrl\":\"http://act.example/a.pdf\",\"fileType\":\"pdf\"}");
        // A pdf is refused with a toast, since only images are saved.
        assertEquals("暂不支持该类型文件保存", toast());
        // closePage finishes the rules page; after follow, the first page is on top again.
        rulesCommon.closePage();
        driver.follow();
        assertTrue(driver.top() == page);

        login();
        assertEquals("10001", new JSONObject(common.getUserId()).getString("userId"));
        // With a user logged in, the calling page gets a loginSuccess callback before the new page
        // opens, even though the request has no needLogin field; canPlay true makes the play
        // button visible.
        common.startBrowser("{\"url\":\"http://act.example/c.html\",\"canPlay\":true}");
        assertEquals("javascript:onClientOptionDone('{\"type\":\"loginSuccess\"}')",
                shadowOf(page.webView).getLastLoadedUrl());
        driver.follow();
        BrowserActivity next = (BrowserActivity) driver.top();
        assertEquals("http://act.example/c.html", next.webView.getCurrentUrl());
        assertEquals(View.VISIBLE, next.findViewById(R.id.play_btn).getVisibility());
    }

    /** D4：分享按钮打开分享框，列出本机能接收文字分享的应用；一个也没有时提示 */
    @Test
    public void shareButtonOffersTheAppsThatTakeText() throws Exception {
        BrowserActivity page = open(BrowserData.create(article("a003", "城市公园里的鸟类观察", "城市公园"),
                ArticleSourceType.subscribe, DetailPageFlag.FLAG_SHOW_WITH_ACTION));
        driver.click(R.id.share_btn);
        // No installed activity takes shared text yet, so only a toast appears.
        assertEquals("没有可以分享的应用", toast());

        ShadowPackageManager packages = shadowOf(page.getPackageManager());
        for (String app : new String[]{"com.example.notes", "com.example.mail"}) {
            ComponentName target = new ComponentName(app, app + ".ShareActivity");
            // Two activities are registered for ACTION_SEND of text/plain; the DEFAULT category is
            // required for an implicit intent to resolve to them.
            packages.addActivityIfNotPresent(target);
            IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
            filter.addCategory(Intent.CATEGORY_DEFAULT);
            filter.addDataType("text/plain");
            packages.addIntentFilterForActivity(target, filter);
        }
        driver.click(R.id.share_btn);
        // With targets available, the share button shows the ShareDialog instead.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ShareDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** D7：帮助页（公共浏览器页）加载配置的网址，显示自己的标题栏，返回键先在网页内后退 */
    @Test
    public void helpPageLoadsItsUrlAndGoesBackInsideThePage() throws Exception {
        ActivityLauncher.startActivity(driver.app(), HelpSettingActivity.class, null);
        driver.runFor(300);
        driver.follow();
        Activity help = driver.top();
        WebViewEx webView = help.findViewById(R.id.common_browser_web_view);
        // The address must start with the help page and a ver= query; the message argument prints
        // the actual address on failure.
        assertTrue(webView.getCurrentUrl(), webView.getCurrentUrl().startsWith("http://s1.audioapp.example/help/index.html?ver="));
        assertTrue(texts(help.getWindow().getDecorView()).contains("常见帮助"));
        // The default title bar is hidden; the page shows its own title "常见帮助".
        assertEquals(View.GONE, help.findViewById(R.id.common_browser_default_title_part).getVisibility());

        // The shadow reports page history, so back should go back inside the page.
        shadowOf((WebView) webView).setCanGoBack(true);
        help.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP,
                android.view.KeyEvent.KEYCODE_BACK));
        // Exactly one goBack, and the activity stays open.
        assertEquals(1, shadowOf((WebView) webView).getGoBackInvocations());
        assertFalse(help.isFinishing());
    }

    /** 在别的应用里复制：文字放进剪贴板，经“朗读剪贴板”的协议打开复制朗读框 */
    CopyReadDialogActivity copyAndOpen(String text) throws Exception {
        ClipboardManager clipboard = (ClipboardManager) driver.app().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("copied", text));
        // The protocol handler must accept the app scheme's clipboard address; follow then brings
        // up the dialog it started.
        assertTrue(ProtocolHandlerFactory.handleUrl(driver.app().getString(R.string.ra_uri_scheme) + "://clipboard"));
        driver.follow();
        return (CopyReadDialogActivity) driver.top();
    }

    /** 显示过该提示（复制朗读的提示是带加载图标的Toast） */
    static boolean toastShown(String text) {
        // Copy-read toasts are custom views, so the text is checked either as a plain toast or
        // inside the custom toast's text view.
        return ShadowToast.showedToast(text) || ShadowToast.showedCustomToast(text, R.id.copy_read_toast_content_textview);
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** D8：复制的文字在弹框里“开始朗读”：在后台朗读，不进听单；“听下一段”（登录后）存进听单；空的内容报错；设置按钮打开设置页 */
    @Test
    public void copiedTextIsReadAloudOrKeptForLater() throws Exception {
        driver = AppDriver.launch();
        String text = "今天下午三点在二楼会议室开会，请大家带上笔记本。";
        CopyReadDialogActivity dialog = copyAndOpen(text);
        // The copied text is shown in full in the dialog.
        assertEquals(text, text(dialog, R.id.copy_read_dialog_copy_content));
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.copy_read_dialog_copy_content).getVisibility());

        driver.click(R.id.copy_read_dialog_play_btn);
        assertTrue(toastShown("请稍后，朗读时会出现在通知栏"));
        assertTrue(dialog.isFinishing());
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        // Playback starts after the dialog has closed; runUntil waits up to 2000 ms.
        assertTrue(driver.runUntil(player::isPlaying, 2000));
        // The readable's title is the start of the copied text, and nothing was added to the list.
        assertTrue(text.startsWith(player.getCurrentReadable().getTitle()));
        assertNull(listItem(player.getCurrentReadable().getTitle()));

        // A second user logs in, since keeping text for later needs a login.
        LoginManager.getInstance().login("sid-2", "10002", "13800000002", null, "读者");
        String later = "周末的读书会改到周日上午，地点不变。";
        copyAndOpen(later);
        driver.click(R.id.copy_read_dialog_play_next_btn);
        assertFalse(driver.top() instanceof CopyReadDialogActivity);
        DocumentItem kept = null;
        // Scans the whole list and keeps the last item whose content equals the copied text.
        for (DocumentItem item : DocumentListController.getInstance().getFavoriteItems()) {
            if (later.equals(item.getContent())) {
                kept = item;
            }
        }
        assertNotNull(kept);
        assertTrue(toastShown(driver.app().getString(R.string.already_add_to_list)));

        // An empty clipboard_info opens the dialog in its error state.
        Intent empty = new Intent("action_clipboard").putExtra("clipboard_info", "");
        driver.app().startActivity(empty.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.follow();
        CopyReadDialogActivity error = (CopyReadDialogActivity) driver.top();
        assertEquals(View.VISIBLE, error.findViewById(R.id.copy_read_dialog_error_part).getVisibility());
        assertEquals("暂不支持该内容的朗读", text(error, R.id.copy_read_dialog_error_textview));
        // The settings button closes the error dialog and opens the copy-read settings page.
        driver.click(R.id.copy_read_dialog_set_btn);
        assertTrue(error.isFinishing());
        assertTrue(driver.top() instanceof CopyReadSettingActivity);
    }

    /** D8 D10：复制的链接先解析，朗读解析出的文章；链接在推荐站点上时提示一次该站点，点提示打开站点 */
    @Test
    public void copiedLinkIsAnalysedReadAndItsSiteSuggestedOnce() throws Exception {
        driver = AppDriver.launch();
        copyAndOpen(SITE_LINK);
        // The 1000 ms run gives the link time to be parsed before play is pressed.
        driver.runFor(1000);
        driver.click(R.id.copy_read_dialog_play_btn);
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        assertTrue(driver.runUntil(player::isPlaying, 2000));
        assertEquals("清晨的菜市场", player.getCurrentReadable().getTitle());

        // After play, the source hint is on top, naming the recommended site the link belongs to.
        Activity hint = driver.top();
        assertTrue(hint instanceof CopyReadSourceHintActivity);
        assertEquals("发现能直接朗读的“晨光新闻站”", text(hint, R.id.copy_read_source_hint_name_textview));
        // Tapping the hint opens the site's home address in the browser.
        driver.click(R.id.copy_read_source_hint_part);
        BrowserActivity site = (BrowserActivity) driver.top();
        assertEquals("http://news.site01.example", ((WebViewEx) site.findViewById(R.id.web_view)).getCurrentUrl());
        site.finish();
        driver.follow();

        copyAndOpen(SITE_LINK);
        driver.runFor(1000);
        // The same link again: the hint is not shown a second time.
        driver.click(R.id.copy_read_dialog_play_btn);
        assertFalse(driver.top() instanceof CopyReadSourceHintActivity);

        // 分享来的链接解析不了：朗读时报错
        Intent shared = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "http://127.0.0.1:1/page.html");
        // Shared text comes in through ACTION_SEND with EXTRA_TEXT; this link cannot be fetched.
        driver.app().startActivity(shared.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.follow();
        CopyReadDialogActivity dialog = (CopyReadDialogActivity) driver.top();
        driver.click(R.id.copy_read_dialog_play_btn);
        // The wait result is not checked; the text assertion below covers the error.
        driver.runUntil(() -> dialog.findViewById(R.id.copy_read_dialog_error_part).isShown(), 5000);
        assertEquals("暂不支持该网页的朗读", text(dialog, R.id.copy_read_dialog_error_textview));
    }

    /** D9：首页的“复制朗读”动作打开设置页；开关朗读链接、文字，选择文字的字数下限 */
    @Test
    public void homeActionOpensCopyReadSettings() throws Exception {
        driver = AppDriver.launch();
        Intent action = new Intent("com.iflytek.readassistant.listenreader.ENTER_COPYREAD");
        // The intent is limited to the app's own package so only the app's activity can take it.
        driver.app().startActivity(action.setPackage(driver.app().getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        driver.follow();
        Activity settings = driver.top();
        assertTrue(settings instanceof CopyReadSettingActivity);
        View link = settings.findViewById(R.id.btn_switch_read_copy_link);
        View text = settings.findViewById(R.id.btn_switch_read_copy_text);
        View limit = settings.findViewById(R.id.layout_copy_read_text_limit_setting);
        // The current setting is read first, so the toggle check holds from either starting state.
        boolean linkOn = CopyReadPrefs.isReadCopyLink();
        assertEquals(linkOn, link.isSelected());

        driver.click(R.id.btn_switch_read_copy_link);
        assertEquals(!linkOn, CopyReadPrefs.isReadCopyLink());
        assertEquals(!linkOn, link.isSelected());

        // Text reading is turned on only if it is off, because the limit row shows only while it
        // is on.
        if (!CopyReadPrefs.isReadCopyText()) {
            driver.click(R.id.btn_switch_read_copy_text);
        }
        assertTrue(text.isSelected());
        assertEquals(View.VISIBLE, limit.getVisibility());
        driver.click(R.id.layout_copy_read_text_limit_setting);
        assertTrue(driver.top() instanceof RadioSettingActivity);
        // Picking this option returns to the settings page with the limit at 50 and the summary
        // updated.
        clickText(driver.top().getWindow().getDecorView(), "大于50字朗读");
        driver.follow();
        assertTrue(driver.top() == settings);
        assertEquals(50, CopyReadPrefs.getCopyTextLimit());
        assertEquals("字数大于50字朗读", text(settings, R.id.txtview_text_limit_choice));

        // Turning text reading off hides the limit row again.
        driver.click(R.id.btn_switch_read_copy_text);
        assertFalse(CopyReadPrefs.isReadCopyText());
        assertEquals(View.GONE, limit.getVisibility());
    }
}
