/*
 * Robolectric end-to-end tests of the listen-list pages, driven through the UI the way a user
 * would. Each test launches the app through AppDriver against a new in-process BackendServer,
 * which is started before and stopped after every test. The teardown also destroys any SyncService
 * controller the test created. Helpers tap views, find views by their text, and read lists back as
 * "title/list" strings. waitFor polls until a condition holds; on each poll it hands recorded
 * service intents to SyncService, because Robolectric only records them. signInIfAsked registers
 * or logs in whenever the login page appears. The fields d, server, sync and startId are shared by
 * all helpers within one test.
 */
package com.iflytek.readassistant.biz.listenfavorite;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.SyncService;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentItemManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetManagerActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.UserGuideActivity;
import com.iflytek.readassistant.biz.settings.help.HelpSettingActivity;
import com.iflytek.readassistant.biz.settings.help.HelpUtilsJsInterface;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.search.ui.SearchWebActivity;
import com.iflytek.readassistant.biz.session.ui.PhoneLoginActivity;
import com.iflytek.readassistant.biz.userprofile.ui.profile.UserProfileActivity;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import server.AccountCommands;
import server.BackendServer;
import server.ListsCommands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 听单（文档页）：从启动进入首页，输入文字或链接加入听单，分类到新建的听单，听单改名和删除，文章排序和删除，
 * 播放，以及云端同步。需要登录的操作像用户一样在登录页注册或登录（后台服务替代中的手机号账号）
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ListenListsTest {

    /**
     * Used both to register a new account and to log in to an existing one, depending on whether
     * the server already knows the number.
     */
    private static final String PHONE = "13900001234";
    private static final String PASSWORD = "listen123";
    private static final String TEXT = "今天天气很好。我们去公园散步，看见很多花。";
    private static final String LINK = "http://news.example/articles/spring-garden.html";
    /**
     * The title the list shows for the LINK article once it is added, as the assertions expect.
     */
    private static final String LINK_TITLE = "春天的小花园";

    private BackendServer server;
    private AppDriver d;
    /**
     * Created lazily by runStartedServices from the first sync intent, replaced after the service
     * stops itself, and destroyed in stopServer.
     */
    private ServiceController<SyncService> sync;
    /**
     * Increases across all commands delivered in one test, so each startCommand gets a new start
     * id.
     */
    private int startId;

    /**
     * 每个测试一个新的后台服务：云端听单不带到下一个测试（登录状态在进程中保留，云端按用户id保存）
     */
    @Before
    public void startServer() throws Exception {
        // A new server per test keeps cloud lists from leaking between tests, while the signed-in
        // user persists in the process.
        server = BackendServer.start();
    }

    @After
    public void stopServer() {
        // Stays null when no sync intent was ever seen during the test.
        if (sync != null) {
            sync.destroy();
        }
        server.stop();
    }

    /**
     * 粘贴文字和链接加入听单（要先登录），再用文章的"更多"菜单分类到新建的听单
     */
    @Test
    public void addsPastedTextAndLinkAndFilesOneIntoANewList() throws Exception {
        d = AppDriver.launch();
        openMyLists();
        assertEquals(new ArrayList<String>(), rows());
        assertNotNull(find(d.top().findViewById(R.id.error_view_root), "好空虚哇，加点文章来填满内心"));
        // Read before the first add, so the assertion below can tell whether the add should have
        // required signing in.
        boolean anonymous = LoginManager.getInstance().isAnonymous();
        addArticle(TEXT);
        // If a previous test left a user signed in, no login page is expected; otherwise
        // signInIfAsked must have seen the login page and set signedInHere.
        assertTrue("not signed in: adding asks to sign in first", !anonymous || signedInHere);
        assertEquals("已加入听单，可在“我的听单”中收听", ShadowToast.getTextOfLatestToast());
        addArticle(LINK);
        assertEquals("已加入听单", ShadowToast.getTextOfLatestToast());
        // Newest first: the link added second is on top, and both start uncategorized.
        assertEquals(Arrays.asList(LINK_TITLE + "/未分类", TEXT + "/未分类"), rows());

        // 分类到 -> 新建"周末听"：新建的听单被选中，确定后文章归入它
        fileIntoNewList(LINK_TITLE, "周末听");
        assertEquals("已分类到“周末听”", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList(LINK_TITLE + "/周末听", TEXT + "/未分类"), rows());

        // 听单弹窗列出各听单和文章数；选"周末听"后列表只有它的文章
        tap(d.top().findViewById(R.id.category_part));
        // Counts are read from the popup: 2 articles in all, 1 still uncategorized, 0 in the
        // default list, and 1 in the new list.
        assertEquals(Arrays.asList("全部文章（2）", "未分类（1）", "默认听单（0）", "周末听（1）"), popupRows());
        clickText(find(popup().getContentView(), "周末听（1）"));
        assertEquals("周末听", ((TextView) d.top().findViewById(R.id.category_textview)).getText().toString());
        assertEquals(Arrays.asList(LINK_TITLE + "/周末听"), rows());
        tap(d.top().findViewById(R.id.category_part));
        // Switching back to the all-articles entry restores both rows.
        clickText(find(popup().getContentView(), "全部文章（2）"));
        assertEquals(2, rows().size());
    }

    /**
     * 正序/倒序；批量管理页拖动排序、删除文章、分类到新听单；新建听单（之后加入的文章归入它）；听单管理页改名和删除听单
     */
    @Test
    public void reordersAndDeletesArticlesRenamesAndDeletesLists() throws Exception {
        d = AppDriver.launch();
        addArticle("第一篇。早上的公园很安静。");
        addArticle("第二篇。中午的食堂很热闹。");
        addArticle("第三篇。晚上的街道很明亮。");
        openMyLists();
        // The list starts newest first, so the third article is on top.
        assertEquals(Arrays.asList("第三篇。晚上的街道很明亮。/未分类", "第二篇。中午的食堂很热闹。/未分类",
                "第一篇。早上的公园很安静。/未分类"), rows());
        TextView sort = (TextView) d.top().findViewById(R.id.textview_sort);
        String sortText = sort.getText().toString();
        tap(d.top().findViewById(R.id.btn_sort));
        // The sort label changes on every tap; one tap gives oldest first and a second tap
        // restores newest first.
        assertFalse(sortText.equals(sort.getText().toString()));
        assertEquals(Arrays.asList("第一篇", "第二篇", "第三篇"), titles());
        tap(d.top().findViewById(R.id.btn_sort));
        assertEquals(Arrays.asList("第三篇", "第二篇", "第一篇"), titles());

        // 批量管理：把第三篇拖到第二篇下面，删除第一篇，第二篇分类到新建的"晚间听"
        assertTrue(waitFor(this::syncIdle));
        tap(d.top().findViewById(R.id.btn_manager));
        assertTrue(waitFor(() -> d.top() instanceof DocumentItemManagerActivity));
        RecyclerView list = (RecyclerView) d.top().findViewById(R.id.ra_document_item_delete_list_view);
        // Dragging row 0 below row 1 gives second, third, first.
        drag(list, 0, 1);
        assertEquals(Arrays.asList("第二篇", "第三篇", "第一篇"), managerTitles(list));
        // Index 2 is now the first article; selecting it sets the delete button count to 1.
        tap(list.getChildAt(2));
        assertEquals("删除(1)", ((TextView) d.top().findViewById(R.id.ra_document_item_delete_btn)).getText().toString());
        tap(d.top().findViewById(R.id.ra_document_item_delete_btn));
        clickInDialog("确定");
        assertEquals(Arrays.asList("第二篇", "第三篇"), managerTitles(list));
        tap(list.getChildAt(0));
        tap(d.top().findViewById(R.id.ra_document_item_copy_btn));
        Dialog choose = ShadowDialog.getLatestDialog();
        // 各部分按布局的高度显示：标题下和按钮上是1px的分割线，听单列表和按钮都看得见
        ViewGroup parts = (ViewGroup) choose.findViewById(R.id.list_view).getParent().getParent();
        assertEquals(1, parts.getChildAt(1).getHeight());
        assertEquals(1, parts.getChildAt(3).getHeight());
        assertTrue(choose.findViewById(R.id.list_view).getHeight() > 0);
        assertTrue(choose.findViewById(R.id.positive_btn).getHeight() > 0);
        // The create button opens a name dialog over the choose dialog; after naming, the positive
        // button of the still-open choose dialog confirms the new list.
        tap(choose.findViewById(R.id.dialog_title_create_btn));
        nameList("晚间听");
        tap(choose.findViewById(R.id.positive_btn));
        assertEquals("已分类到“晚间听”", ShadowToast.getTextOfLatestToast());
        back();
        // Back on the main list: the first article is deleted, the second is in the new list, and
        // the third is still uncategorized.
        assertEquals(Arrays.asList("第二篇。中午的食堂很热闹。/晚间听", "第三篇。晚上的街道很明亮。/未分类"), rows());

        // 弹窗"新建听单"：名称不能重复；新听单成为当前听单，之后加入的文章归入它
        tap(d.top().findViewById(R.id.category_part));
        clickText(find(popup().getContentView(), "新建听单"));
        nameList("晚间听");
        // A duplicate name is rejected with a toast, and the next nameList call again fills the
        // latest dialog.
        assertEquals("听单已存在", ShadowToast.getTextOfLatestToast());
        nameList("早读");
        assertEquals("早读", ((TextView) d.top().findViewById(R.id.category_textview)).getText().toString());
        // The newly created list becomes current and is empty.
        assertEquals(new ArrayList<String>(), rows());
        addArticle("第四篇。夜里的星星很多。");
        // Articles added while a list is current go into that list.
        assertEquals(Arrays.asList("第四篇。夜里的星星很多。/早读"), rows());

        // 听单管理：改名（不能重名）；删除"夜读"连同文章，只删除"早读"（文章成为未分类）
        tap(d.top().findViewById(R.id.category_part));
        clickText(find(popup().getContentView(), "管理听单"));
        assertTrue(waitFor(() -> d.top() instanceof DocumentSetManagerActivity));
        RecyclerView sets = (RecyclerView) d.top().findViewById(R.id.ra_document_set_delete_list_view);
        // Totals: 3 articles in all (second, third, fourth); 1 each in uncategorized, the
        // renamed-to-be list, and the new list.
        assertEquals(Arrays.asList("全部文章 3篇", "未分类 1篇", "默认听单 0篇", "晚间听 1篇", "早读 1篇"), setRows(sets));
        // The rename flag on a row opens the name dialog; renaming to an existing name is rejected
        // just as creating one is.
        tap(setRow(sets, "晚间听").findViewById(R.id.fl_article_rename_sort_flag));
        nameList("早读");
        assertEquals("听单已存在", ShadowToast.getTextOfLatestToast());
        nameList("夜读");
        assertEquals(Arrays.asList("全部文章 3篇", "未分类 1篇", "默认听单 0篇", "夜读 1篇", "早读 1篇"), setRows(sets));
        tap(setRow(sets, "夜读"));
        tap(d.top().findViewById(R.id.ra_document_set_delete_btn));
        // Deleting a list together with its articles lowers the overall total from 3 to 2.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_category_and_article_btn));
        assertEquals(Arrays.asList("全部文章 2篇", "未分类 1篇", "默认听单 0篇", "早读 1篇"), setRows(sets));
        tap(setRow(sets, "早读"));
        tap(d.top().findViewById(R.id.ra_document_set_delete_btn));
        // Deleting only the list keeps its article, which moves to uncategorized, giving 2 there.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.delete_category_btn));
        assertEquals(Arrays.asList("全部文章 2篇", "未分类 2篇", "默认听单 0篇"), setRows(sets));
        back();
        // The current list was deleted, so the page falls back to all articles.
        assertEquals("全部文章", ((TextView) d.top().findViewById(R.id.category_textview)).getText().toString());
        assertEquals(Arrays.asList("第四篇。夜里的星星很多。/未分类", "第三篇。晚上的街道很明亮。/未分类"), rows());
    }

    /**
     * 添加页的"播放"只播不存，"了解更多"打开复制朗读说明，"输入网址"打开网页搜索；列表中点播放图标播放（没网时不播，再点暂停），历史页记下
     * 播放过的文章并可清空，点文章打开详情页，"编辑"改写文章
     */
    @Test
    public void playsOpensAndEditsAnArticleFromTheList() throws Exception {
        d = AppDriver.launch();
        addArticle("第一篇。早上的公园很安静。");
        // The bracketed marker stays in the list title and on the detail page, but is removed from
        // the text shown on the edit page.
        addArticle("第二篇。中午的[p2]食堂很热闹。");
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        // 添加页的"播放"：在后台播放输入框的文字，不加入听单
        tap(d.top().findViewById(R.id.add_article_edit_play_btn));
        // The add page's play button plays the default prompt text in the input box without adding
        // it to a list.
        assertTrue(player.isPlaying());
        assertEquals("快来体验与真人主播相媲美的合成声音！用好声音听好文", player.getCurrentTitle());
        // 添加页的复制朗读"了解更多"打开说明网页
        tap(d.top().findViewById(R.id.add_article_copy_read_more_btn));
        assertTrue(waitFor(() -> d.top() instanceof BrowserActivity));
        assertEquals("http://s1.content.example/CPLDHelp/index.html",
                ((BrowserData) d.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
        back();
        // "输入网址"打开网页搜索页：输入的网址打开网页，输入的文字交给搜索引擎
        tap(d.top().findViewById(R.id.add_article_web_input_part));
        assertTrue(waitFor(() -> d.top() instanceof SearchWebActivity));
        Activity search = d.top();
        EditText box = (EditText) search.findViewById(R.id.txtview_search_text_input_box);
        // Text that looks like an address is opened as a page, with the http scheme added.
        box.setText("news.example/b.html");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(waitFor(() -> d.top() instanceof BrowserActivity));
        assertEquals("http://news.example/b.html",
                ((BrowserData) d.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl());
        back();
        box.setText("春天");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Plain words are sent to a search URL built from the text instead of being opened.
        assertEquals("https://www.baidu.com/s?word=春天",
                shadowOf((WebView) search.findViewById(R.id.search_web_webview)).getLastLoadedUrl());
        back();
        openMyLists();
        assertEquals(Arrays.asList("第二篇", "第一篇"), titles());

        // 播放图标：没有网络（也没有离线发音人）时不播；有网络时从这篇开始播放听单，再点暂停
        ConnectivityManager network = (ConnectivityManager) d.app().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // A null active network makes the app treat the device as offline; the saved info is
        // restored before the next tap.
        shadowOf(network).setActiveNetworkInfo(null);
        clickIn(row("第一篇。早上的公园很安静。"), R.id.fl_layout_article_item_article_pic_wrapper);
        assertEquals("网络未连接", ShadowToast.getTextOfLatestToast());
        assertEquals("快来体验与真人主播相媲美的合成声音！用好声音听好文", player.getCurrentTitle());
        shadowOf(network).setActiveNetworkInfo(online);
        clickIn(row("第一篇。早上的公园很安静。"), R.id.fl_layout_article_item_article_pic_wrapper);
        assertTrue(player.isPlaying());
        assertEquals("第一篇。早上的公园很安静。", player.getCurrentTitle());
        // Playback covers the whole list starting from the tapped article; the list is newest
        // first, so the first article is at index 1 of 2.
        assertEquals(2, player.getReadableCount());
        assertEquals(1, player.getCurrentIndex());
        // Tapping the same icon while it is playing pauses playback.
        clickIn(row("第一篇。早上的公园很安静。"), R.id.fl_layout_article_item_article_pic_wrapper);
        assertFalse(player.isPlaying());
        clickText(find(d.top().findViewById(R.id.document_view_pager), "历史"));
        assertEquals("我的历史: 2篇", ((TextView) d.top().findViewById(R.id.history_title)).getText().toString());
        tap(d.top().findViewById(R.id.btn_clear_recent));
        // Clearing history empties the stored history list, and the tab then shows its empty-state
        // text.
        assertTrue(DocumentHistory.getInstance().getHistoryList().isEmpty());
        assertNotNull(find(d.top().findViewById(R.id.document_view_pager), "暂无最近播报记录"));
        clickText(find(d.top().findViewById(R.id.document_view_pager), "收藏"));

        // 点文章打开详情页
        clickIn(row("第二篇。中午的[p2]食堂很热闹。"), R.id.fl_view_article_item_root);
        assertTrue(waitFor(() -> d.top() instanceof BrowserActivity));
        assertEquals("第二篇。中午的[p2]食堂很热闹。", ((TextView) d.top().findViewById(R.id.title)).getText().toString());
        back();

        // "编辑"：编辑页显示去掉分页标记的正文，加入听单后替换原文
        clickIn(row("第二篇。中午的[p2]食堂很热闹。"), R.id.fl_layout_article_item_article_actions);
        clickInDialog("编辑");
        assertTrue(waitFor(() -> d.top() instanceof ArticleEditActivity));
        // The page-break marker is removed from the body shown for editing.
        assertEquals("第二篇。中午的食堂很热闹。",
                ((EditText) d.top().findViewById(R.id.edttext_edit_article_content)).getText().toString());
        setText(R.id.edttext_edit_article_content, "第二篇改。大家排队打饭。");
        tap(d.top().findViewById(R.id.edttext_edit_add_btn));
        assertTrue(waitFor(() -> d.top() instanceof Home));
        // The edited article replaces the original in the same position rather than being added as
        // a new row.
        assertEquals(Arrays.asList("第二篇改", "第一篇"), titles());
    }

    /**
     * 云端同步：加入、分类、改写、排序和删除都上传到云端；退出登录清空本机听单，再登录时全量更新带回同样的听单
     */
    @Test
    public void syncRoundTripKeepsArticlesAndLists() throws Exception {
        d = AppDriver.launch();
        addArticle(TEXT);
        addArticle(LINK);
        addArticle("第三篇。晚上的街道很明亮。");
        openMyLists();
        fileIntoNewList(LINK_TITLE, "周末听");
        // The server-side handler that stores each user's cloud lists; the checks below read item
        // counts and category names from it.
        ListsCommands cloud = lists();
        String user = LoginManager.getInstance().getUserInfo().getUserId();
        // Three adds and one filing must reach the cloud before the edit and delete below act on
        // items that are already synced.
        assertTrue(waitFor(() -> cloud.itemCount(user) == 3));
        // 改写已同步的文章
        clickIn(row(TEXT), R.id.fl_layout_article_item_article_actions);
        clickInDialog("编辑");
        assertTrue(waitFor(() -> d.top() instanceof ArticleEditActivity));
        setText(R.id.edttext_edit_article_content, "今天天气很好。我们去公园散步。");
        tap(d.top().findViewById(R.id.edttext_edit_add_btn));
        assertTrue(waitFor(() -> d.top() instanceof Home));
        // 删除已同步的文章
        clickIn(row("第三篇。晚上的街道很明亮。"), R.id.fl_layout_article_item_article_actions);
        clickInDialog("删除");
        clickInDialog("确定");
        // The delete must be uploaded and the sync finished before the manager page is opened.
        assertTrue(waitFor(() -> syncIdle() && cloud.itemCount(user) == 2));
        // 批量管理页拖动排序
        tap(d.top().findViewById(R.id.btn_manager));
        // Drags only once sync is idle, because a refresh can undo the drag.
        assertTrue(waitFor(() -> d.top() instanceof DocumentItemManagerActivity && syncIdle()));
        drag((RecyclerView) d.top().findViewById(R.id.ra_document_item_delete_list_view), 0, 1);
        back();
        // Captured after the drag so it can be compared with the list restored after signing in
        // again.
        List<String> kept = rows();
        assertEquals(Arrays.asList(LINK_TITLE + "/周末听", "今天天气很好。我们去公园散步。/未分类"), kept);
        assertTrue(waitFor(this::syncIdle));
        // The cloud keeps the default list and the one created here, in that order.
        assertEquals(Arrays.asList("默认听单", "周末听"), cloud.categoryNames(user));

        // Opens the profile page directly to reach the logout button.
        d.startAndFollow(new Intent(d.app(), UserProfileActivity.class));
        tap(d.top().findViewById(R.id.btn_logout));
        clickInDialog("确定");
        assertTrue(waitFor(() -> LoginManager.getInstance().isAnonymous() && d.top() instanceof Home));
        // Logging out clears the local lists.
        assertEquals(new ArrayList<String>(), rows());

        clickText(find(d.top().getWindow().getDecorView(), "账号"));
        tap(d.top().findViewById(R.id.login_setting_item_user_part));
        assertTrue(waitFor(() -> d.top() instanceof PhoneLoginActivity));
        // The account now exists on this server, so the login branch is taken instead of
        // registration.
        signInIfAsked();
        clickText(find(d.top().getWindow().getDecorView(), "首页"));
        // A full update after signing in must restore exactly the rows and order that were kept
        // before logout.
        assertTrue(waitFor(() -> kept.equals(rows())));
        // 带回的文章没有正文：打开时按服务端id取正文（8005）
        clickIn(row("今天天气很好。我们去公园散步。"), R.id.fl_view_article_item_root);
        assertTrue(waitFor(() -> d.top() instanceof BrowserActivity));
        // Restored items carry no body locally, so the detail page's content shows that it was
        // fetched from the server.
        assertEquals("今天天气很好。我们去公园散步。",
                ((BrowserData) d.top().getIntent().getSerializableExtra("EXTRA_BROWSER_DATA")).getContent());
        back();
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        clickIn(row(LINK_TITLE), R.id.fl_layout_article_item_article_pic_wrapper);
        assertTrue(player.isPlaying());
        // The link article plays content fetched from the link, not its title.
        assertTrue(player.getCurrentReadable().getContent().startsWith("楼下的小花园里，迎春花先开了。"));
    }

    /**
     * 已登录、本机听单里有文章时再启动应用：启动时就开始同步
     */
    @Test
    public void launchWithSavedArticlesStartsTheSync() throws Exception {
        d = AppDriver.launch();
        addArticle(TEXT);
        // The first launch's add must finish syncing so the relaunch sees saved, synced articles.
        assertTrue(waitFor(this::syncIdle));
        d = AppDriver.launch();
        List<String> actions = new ArrayList<String>();
        Intent intent;
        // Drains recorded service intents directly instead of through waitFor, so the launch sync
        // action is collected before runStartedServices could consume it.
        while ((intent = shadowOf(d.app()).getNextStartedService()) != null) {
            actions.add(intent.getAction());
        }
        assertTrue(actions.toString(), actions.contains("com.iflytek.readassistant.listenreader.sync.HANDLE_LAUNCH"));
    }

    /**
     * "更多"菜单分享：文章交给装了的应用并记在云端，"我的分享"列出它；分享状态的变化在"我的听单"标签上挂红点
     */
    @Test
    public void sharedArticleShowsUnderMySharesWithRedDots() throws Exception {
        // Registers an app that handles plain-text sends, so the share chooser has one target to
        // pick.
        ResolveInfo notes = new ResolveInfo();
        notes.activityInfo = new ActivityInfo();
        notes.activityInfo.packageName = "com.example.notes";
        notes.activityInfo.name = "com.example.notes.ShareActivity";
        notes.activityInfo.applicationInfo = new ApplicationInfo();
        notes.activityInfo.applicationInfo.packageName = "com.example.notes";
        notes.nonLocalizedLabel = "便签";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_SEND).setType("text/plain"), notes);
        d = AppDriver.launch();
        addArticle(TEXT);
        openMyLists();
        clickIn(row(TEXT), R.id.fl_layout_article_item_article_actions);
        clickInDialog("分享");
        // The login handler on the server also records what each user shared; the wait checks that
        // only this article was recorded.
        AccountCommands accounts = (AccountCommands) server.getHandler("passport.login");
        String user = LoginManager.getInstance().getUserInfo().getUserId();
        assertTrue(waitFor(() -> accounts.getSharedTitles(user).equals(Arrays.asList(TEXT))));

        // 分享后回到"我的分享"
        assertTrue(waitFor(() -> find(d.top().findViewById(R.id.document_view_pager), "我的分享: 1篇") != null));
        assertTrue(waitFor(() -> d.top().findViewById(R.id.article_title_textview) != null));
        assertEquals(TEXT, ((TextView) d.top().findViewById(R.id.article_title_textview)).getText().toString());

        // 回到文档页时取分享状态：有变化时没在看的"我的听单"标签挂红点，打开后消失
        clickText(find(d.top().findViewById(R.id.document_magic_indicator), "添加文章"));
        clickText(find(d.top().getWindow().getDecorView(), "账号"));
        clickText(find(d.top().getWindow().getDecorView(), "首页"));
        assertTrue(waitFor(() -> hasRedDot(find(d.top().findViewById(R.id.document_magic_indicator), "我的听单"))));
        openMyLists();
        // Opening the tab clears its dot.
        assertFalse(hasRedDot(find(d.top().findViewById(R.id.document_magic_indicator), "我的听单")));
    }

    /**
     * 新手引导页：打开配置的引导网页，网页的"帮助"（HelpUtils.openHelp）打开帮助页
     */
    @Test
    public void userGuidePageLoadsTheGuideAndOpensHelp() throws Exception {
        // Uses an AppDriver that is not launched and opens the guide page directly.
        d = new AppDriver();
        Activity guide = d.startAndFollow(new Intent(d.app(), UserGuideActivity.class));
        WebView web = ShellTestSupport.find(guide.getWindow().getDecorView(), WebView.class);
        assertEquals("http://s1.content.example/novice_guide/index.html", shadowOf(web).getLastLoadedUrl());
        ((HelpUtilsJsInterface) shadowOf(web).getJavascriptInterface("HelpUtils")).openHelp();
        assertTrue(waitFor(() -> d.top() instanceof HelpSettingActivity));
    }

    // ---------------------------------------------------------------- helpers

    private boolean signedInHere;

    /**
     * 在添加文章页输入文字（或链接）后点"加入听单"，要登录时登录，等编辑页完成并关闭
     */
    private void addArticle(String text) throws Exception {
        tap(d.top().findViewById(R.id.add_article_edit_content));
        assertTrue(waitFor(() -> d.top() instanceof ArticleEditActivity));
        setText(R.id.edttext_edit_article_content, text);
        tap(d.top().findViewById(R.id.edttext_edit_add_btn));
        // The edit page closes either after saving or by handing over to the login page.
        assertTrue(waitFor(() -> !(d.top() instanceof ArticleEditActivity)));
        signInIfAsked();
        // After signing in, the add completes and neither the edit page nor the login page should
        // remain on top.
        assertTrue("the edit page saves and closes", waitFor(() -> !(d.top() instanceof ArticleEditActivity)
                && !(d.top() instanceof PhoneLoginActivity)));
    }

    /**
     * 出现登录页时像用户一样登录：账号不存在时先注册（验证码取自后台服务的短信出口）
     */
    private void signInIfAsked() throws Exception {
        if (!(d.top() instanceof PhoneLoginActivity)) {
            return;
        }
        // Set as soon as the login page appears, before the outcome is known.
        signedInHere = true;
        AccountCommands accounts = (AccountCommands) server.getHandler("passport.login");
        // A null nickname means no account exists yet for this number on the server, so the
        // register page is used.
        if (accounts.getNickname(PHONE) == null) {
            tap(d.top().findViewById(R.id.page_title_right_textview));
            setText(R.id.phone_register_phone_edittext, PHONE);
            tap(d.top().findViewById(R.id.phone_register_verification_btn));
            // The server records the verification code it would send by text message, and the test
            // reads it from there.
            assertTrue(waitFor(() -> accounts.getLastCode(PHONE) != null));
            setText(R.id.phone_register_verification_edittext, accounts.getLastCode(PHONE));
            setText(R.id.phone_register_password_edittext, PASSWORD);
            ((CheckBox) d.top().findViewById(R.id.phone_register_agreement_checkbox)).setChecked(true);
            tap(d.top().findViewById(R.id.phone_register_ensure_btn));
        } else {
            setText(R.id.phone_login_phone_edittext, PHONE);
            setText(R.id.phone_login_password_edittext, PASSWORD);
            tap(d.top().findViewById(R.id.phone_login_login_btn));
        }
        // Passes only once the app has a non-anonymous user.
        assertTrue("signed in", waitFor(() -> !LoginManager.getInstance().isAnonymous()));
    }

    /**
     * 列表中各文章标题的第一句（到第一个句号前）
     */
    private List<String> titles() {
        List<String> titles = new ArrayList<>();
        for (String row : rows()) {
            // Keeps the text before the first slash of a "title/list" row, then cuts at the first
            // full stop. For example, a row of the first sample article in the uncategorized list
            // yields the first-sentence label.
            titles.add(firstSentence(row.substring(0, row.indexOf('/'))));
        }
        return titles;
    }

    private static String firstSentence(CharSequence text) {
        String title = text.toString();
        // Cuts at the first full-width full stop; text without one is returned whole.
        return title.contains("。") ? title.substring(0, title.indexOf('。')) : title;
    }

    private static List<String> managerTitles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Reads only the currently attached child views, in screen order.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(firstSentence(((TextView) list.getChildAt(i).findViewById(R.id.fl_article_delete_item_title)).getText()));
        }
        return titles;
    }

    /**
     * 听单管理页各行的"名称 篇数"
     */
    private static List<String> setRows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = (TextView) list.getChildAt(i).findViewById(R.id.fl_article_delete_item_title);
            // Rows without a title view are skipped, so only list rows are reported.
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) list.getChildAt(i).findViewById(R.id.ra_document_set_count)).getText());
            }
        }
        return rows;
    }

    private static View setRow(RecyclerView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = (TextView) list.getChildAt(i).findViewById(R.id.fl_article_delete_item_title);
            if (title != null && name.contentEquals(title.getText())) {
                return list.getChildAt(i);
            }
        }
        // Fails the test when no visible row has that name.
        throw new AssertionError("no list " + name);
    }

    /**
     * 像用户一样按住第from行的拖动标识，向下拖过to行后松手；列表在拖动中被重新读取（同步、文章更新）而复原时再拖一次
     */
    private void drag(RecyclerView list, int from, int to) throws Exception {
        List<String> before = managerTitles(list);
        // At most two attempts; the loop stops as soon as the dragged title sits at index to.
        for (int attempt = 0; attempt < 2 && !before.get(from).equals(managerTitles(list).get(to)); attempt++) {
            View row = list.getChildAt(from);
            View handle = row.findViewById(R.id.fl_article_drag_sort_flag);
            // x is the center of the drag handle in list coordinates; y is the vertical middle of
            // the row.
            float x = row.getLeft() + handle.getLeft() + handle.getWidth() / 2f;
            float y = row.getTop() + row.getHeight() / 2f;
            // Moves to the target's bottom less a third of the row height. Example: row top 0,
            // height 90, target bottom 180 gives a distance of 150, ending at y 195, just inside
            // the target row.
            float distance = list.getChildAt(to).getBottom() - row.getTop() - row.getHeight() / 3f;
            long down = SystemClock.uptimeMillis();
            list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
            // Ten moves with a looper step after each let the list's touch handling follow the
            // drag gradually instead of jumping.
            for (int i = 1; i <= 10; i++) {
                list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                        x, y + distance * i / 10, 0));
                AppDriver.step();
            }
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP,
                    x, y + distance, 0));
            // Lets the drop animation and any reorder callbacks run before the titles are read
            // again.
            d.runFor(1000);
        }
        // Checks the final position even when both attempts failed.
        assertEquals("dragged", before.get(from), managerTitles(list).get(to));
    }

    /**
     * 按返回键，等页面关闭
     */
    private void back() throws Exception {
        Activity page = d.top();
        page.onBackPressed();
        // The page closes asynchronously, so this waits until a different activity is on top.
        assertTrue(waitFor(() -> d.top() != page));
    }

    /**
     * 文章的"更多"菜单：分类到新建的听单
     */
    private void fileIntoNewList(String title, String listName) throws Exception {
        clickIn(row(title), R.id.fl_layout_article_item_article_actions);
        clickInDialog("分类到");
        Dialog choose = ShadowDialog.getLatestDialog();
        // Creates the list from inside the choose dialog, where the newly created list is
        // selected, then confirms with that dialog's positive button.
        tap(choose.findViewById(R.id.dialog_title_create_btn));
        nameList(listName);
        tap(choose.findViewById(R.id.positive_btn));
    }

    /**
     * 在显示着的新建或改名对话框里填名称，点确定
     */
    private void nameList(String name) throws Exception {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edttext_input_document_set_name)).setText(name);
        clickInDialog("确定");
    }

    /**
     * 后台服务替代中保存云端听单的处理类
     */
    private ListsCommands lists() {
        // Returns the handler the server registered under this key, cast to the cloud-list command
        // type.
        return (ListsCommands) server.getHandler("8010");
    }

    private void setText(int id, String text) {
        ((EditText) d.top().findViewById(id)).setText(text);
    }

    /**
     * 首页文档页切到"我的听单"
     */
    private void openMyLists() throws Exception {
        clickText(find(d.top().findViewById(R.id.document_magic_indicator), "我的听单"));
    }

    /**
     * 列表中各文章的"标题/听单"
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        ListView list = (ListView) d.top().findViewById(R.id.document_list_view);
        // A hidden list, such as while the empty-state view shows, yields an empty result.
        for (int i = 0; list.isShown() && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView title = (TextView) row.findViewById(R.id.fl_text_view_article_item_title);
            // Rows without an article title view are not reported.
            if (title != null) {
                rows.add(title.getText() + "/"
                        + ((TextView) row.findViewById(R.id.fl_text_view_article_item_category)).getText());
            }
        }
        return rows;
    }

    private View row(String title) {
        View view = find(d.top().findViewById(R.id.document_list_view), title);
        assertNotNull("no row " + title, view);
        // Climbs to the ListView's direct child, so later lookups search the whole row.
        while (!(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    private PopupWindow popup() {
        // Requires the latest popup to be showing; a dismissed one fails the assertion.
        PopupWindow popup = shadowOf(d.app()).getLatestPopupWindow();
        assertTrue("the popup shows", popup != null && popup.isShowing());
        return popup;
    }

    private List<String> popupRows() {
        ListView list = ((ContentListView) popup().getContentView()
                .findViewById(R.id.category_pop_window_content_listview)).getListView();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.document_title_item_name_text)).getText().toString());
        }
        return rows;
    }

    /**
     * 点击View，再运行一小段时间（页面跳转、网络应答用waitFor等）
     */
    private void tap(View view) throws Exception {
        assertNotNull(view);
        view.performClick();
        // Runs 300 ms so the click's posted work completes; longer work is waited for with
        // waitFor.
        d.runFor(300);
    }

    private void clickIn(View root, int id) throws Exception {
        tap(root.findViewById(id));
    }

    private void clickInDialog(String text) throws Exception {
        clickText(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
    }

    /**
     * 点击显示这段文字的View（或能点击的上层View）
     */
    private void clickText(View view) throws Exception {
        assertNotNull(view);
        // Climbs to the nearest ancestor with a click listener, since the text view itself is
        // often not clickable.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        tap(view);
    }

    private static View find(View view, String text) {
        // Invisible subtrees are not searched; the first match in depth-first order wins.
        if (view == null || view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Matches on the exact full text, not a substring.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * 运行（同时像Android一样运行应用启动的同步服务），直到条件成立
     */
    private boolean waitFor(Callable<Boolean> condition) throws Exception {
        // Polls for up to 15 seconds; its result is what the callers assert on.
        return d.runUntil(() -> {
            runStartedServices();
            return condition.call();
        }, 15000);
    }

    /**
     * 标签（向上三层内）挂着红点
     */
    private static boolean hasRedDot(View tabTitle) {
        View view = tabTitle;
        // Looks at most three ancestor levels up and treats any RelativeLayout among the siblings
        // as the dot.
        for (int level = 0; level < 3 && view.getParent() instanceof ViewGroup; level++) {
            ViewGroup parent = (ViewGroup) view.getParent();
            for (int i = 0; i < parent.getChildCount(); i++) {
                if (parent.getChildAt(i) instanceof RelativeLayout) {
                    return true;
                }
            }
            view = parent;
        }
        return false;
    }

    /**
     * 同步服务处理完了（没有服务，或服务已自行停止）
     */
    private boolean syncIdle() {
        // Idle when no sync service was ever created, or when the current one has called stopSelf.
        return sync == null || shadowOf(sync.get()).isStoppedBySelf();
    }

    /**
     * Robolectric只记下startService的intent：像Android一样把同步服务的启动intent交给服务
     * （没有时建立，服务stopSelf后销毁）
     */
    private void runStartedServices() {
        Intent intent;
        while ((intent = shadowOf(d.app()).getNextStartedService()) != null) {
            // Non-sync intents are consumed and dropped.
            if (!SyncService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            // A service that stopped itself is destroyed, and a fresh one is built for the next
            // intent, matching Android's lifecycle.
            if (sync != null && shadowOf(sync.get()).isStoppedBySelf()) {
                sync.destroy();
                sync = null;
            }
            if (sync == null) {
                sync = Robolectric.buildService(SyncService.class, intent).create();
            }
            // Each intent is delivered with a new, increasing start id.
            sync.withIntent(intent).startCommand(0, ++startId);
        }
    }
}
