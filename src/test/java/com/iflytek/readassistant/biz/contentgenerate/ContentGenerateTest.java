/*
 * Robolectric tests that drive the add-article page, the article edit page and the config router
 * through AppDriver, with a BackendServer that is started before each test and stopped after it.
 * Each UI test opens its activity with startAndFollow, clicks real views, and pumps the app with
 * runFor or runUntil until asynchronous results appear, such as the server-filled site grid,
 * parsed links and toasts. The play, browserUrl and clickable helpers hold the repeated steps:
 * type and play in the editor, capture the address a click hands to BrowserActivity and come back,
 * and find the view that actually owns a click listener. Values written under the "FLYSETTING"
 * settings feed both the add page and the config router.
 */
package com.iflytek.readassistant.biz.contentgenerate;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.contentgenerate.ui.add.AddArticleActivity;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.ArticleEditActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.config.ConfigRouter;
import com.iflytek.ys.core.settings.SettingsManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 添加文章页（推荐站点、复制朗读说明、编辑入口）、文字编辑页（文字、提示文字、链接的播放，解析失败，OCR入口）和配置路由
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ContentGenerateTest {

    /**
     * Backend that the site grid and link parsing talk to; a new instance per test keeps its state
     * from leaking between tests.
     */
    private BackendServer server;
    private AppDriver d;

    @Before
    public void startServer() throws Exception {
        server = BackendServer.start();
        d = new AppDriver();
    }

    @After
    public void stopServer() {
        // Runs as @After, so the server is stopped even when the test body throws.
        server.stop();
    }

    /**
     * 添加文章页：推荐站点来自后台服务，点站点打开它的网页；复制朗读说明打开配置的说明页（旧版本的键迁移过来）；
     * 编辑部分打开文字编辑页
     */
    @Test
    public void addArticlePageOpensSitesHelpAndEditor() throws Exception {
        // Only the old key is written, so the help address can only be found through the config
        // router's fallback from the old key to the new one.
        SettingsManager.getSettings("FLYSETTING").putString("GLOBAL_CONFIG_COPY_READ_OPERATOR_URL",
                "http://help.example/old/copy.html");
        Activity page = d.startAndFollow(new Intent(d.app(), AddArticleActivity.class));
        GridView grid = (GridView) page.findViewById(R.id.add_article_web_grid_view);
        // The grid fills only after the server answers; runUntil polls for up to 5000 ms and
        // returns false on timeout, which fails the assertion instead of hanging.
        assertTrue(d.runUntil(() -> grid.getChildCount() == 3, 5000));
        List<String> sites = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Reads the name shown in each grid child, in grid order, so the list compares both
            // content and order of the sites from the server.
            sites.add(((TextView) grid.getChildAt(i).findViewById(R.id.guide_site_item_name_textview)).getText().toString());
        }
        assertEquals(Arrays.asList("晨光新闻站", "书页公众号精选", "问答小站"), sites);

        // The name TextView need not have its own click listener; clickable climbs to the ancestor
        // that does, the same view a real tap would trigger.
        clickable(grid.getChildAt(0).findViewById(R.id.guide_site_item_name_textview)).performClick();
        // browserUrl finishes the browser before returning, so the add page is on top again for
        // the next click.
        assertEquals("http://news.site01.example", browserUrl(page));
        page.findViewById(R.id.add_article_copy_read_part).performClick();
        assertEquals("http://help.example/old/copy.html", browserUrl(page));
        page.findViewById(R.id.add_article_edit_part).performClick();
        // The click only asks for the activity; follow brings it up so top() can be checked.
        d.follow();
        assertTrue(d.top() instanceof ArticleEditActivity);
    }

    /**
     * 文字编辑页的"立即播放"只播不存：空输入读提示文字；像网址的输入（没有协议时补上http://）经后台服务解析成文章；
     * 含中文的按文字读；解析不了的网址提示不支持；有内容时返回先确认
     */
    @Test
    public void editPagePlaysTextHintAndLinksWithoutSaving() throws Exception {
        // This extra supplies the hint text that an empty input falls back to.
        Intent intent = new Intent(d.app(), ArticleEditActivity.class).putExtra("EXTRA_ARTICLE_EDIT_HINT", "提示文字。读这一段。");
        Activity edit = d.startAndFollow(intent);
        DocumentBroadcastController player = DocumentBroadcastController.getInstance();
        // Empty input: the player's title equals the hint, so the hint itself is what gets read.
        play(edit, "");
        assertEquals("提示文字。读这一段。", player.getCurrentTitle());
        play(edit, "news.example/articles/night-train.html");
        assertTrue(d.runUntil(() -> "夜班火车".equals(player.getCurrentTitle()), 5000));
        // The input holds Chinese characters, so it is read as text even though a domain is inside
        // it; the title is the input unchanged.
        play(edit, "看看news.example这个网站");
        assertEquals("看看news.example这个网站", player.getCurrentTitle());
        // An address the parser cannot fetch, so the only expected result is the unsupported-page
        // toast.
        play(edit, "http://127.0.0.1:1/none.html");
        assertTrue(d.runUntil(() -> "暂不支持该网页的朗读".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // After all four plays the favorite list is still empty, which shows that play does not
        // save.
        assertTrue(DocumentListController.getInstance().getFavoriteItems().isEmpty());

        // Link playback may have put other activities above the editor; each is finished, with 300
        // ms of running so the finish takes effect, until the editor is on top.
        while (d.top() != edit) {
            d.top().finish();
            d.runFor(300);
        }
        // Back is sent straight to onKeyUp with a null event; because the editor still holds text,
        // a confirm dialog must appear instead of closing.
        edit.onKeyUp(android.view.KeyEvent.KEYCODE_BACK, null);
        d.runFor(300);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_message)).getText().toString()
                .startsWith("当前有内容正在编辑，确定退出么？"));
        // Confirming closes the editor; either flag is accepted because whether destruction has
        // already run depends on how far the looper got.
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        d.runFor(300);
        assertTrue(edit.isFinishing() || edit.isDestroyed());
    }

    /**
     * OCR识别结果进入编辑页：去掉分页标记，提示只显示到用户关掉为止
     */
    @Test
    public void ocrEntryStripsPageMarkersAndShowsItsHintUntilClosed() throws Exception {
        // The "ocr" entry selects the OCR path, and the content carries [p1] and [p2] page
        // markers.
        Intent intent = new Intent(d.app(), ArticleEditActivity.class).putExtra("entry", "ocr")
                .putExtra("content", "[p1]第一页的字。[p2]第二页的字。");
        Activity edit = d.startAndFollow(intent);
        // Both markers are removed and the pages are joined with nothing between them.
        assertEquals("第一页的字。第二页的字。",
                ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).getText().toString());
        View hint = edit.findViewById(R.id.edttext_edit_hint_item_part);
        assertEquals(View.VISIBLE, hint.getVisibility());
        edit.findViewById(R.id.edttext_edit_hint_item_close_btn).performClick();
        assertEquals(View.GONE, hint.getVisibility());
        // Same intent again: the hint stays hidden, so closing it is remembered beyond the
        // activity instance that was closed.
        Activity again = d.startAndFollow(intent);
        assertEquals(View.GONE, again.findViewById(R.id.edttext_edit_hint_item_part).getVisibility());
    }

    /**
     * 配置路由：有配置时取配置；没有时取旧版本保存的值并迁移到新键；都没有时用默认值
     */
    @Test
    public void configRouterFallsBackToTheLegacyKeyThenTheDefault() {
        ConfigRouter config = Router.getService(ConfigRouter.class);
        // Neither the new key nor the old key holds a value yet, so the default is returned.
        assertEquals("def", config.getConfig("user_guide_url", "OLD_USER_GUIDE_URL", "def"));
        SettingsManager.getSettings("FLYSETTING").putString("OLD_USER_GUIDE_URL", "http://old.example/guide.html");
        // Only the old key has a value, and that value is returned.
        assertEquals("http://old.example/guide.html", config.getConfig("user_guide_url", "OLD_USER_GUIDE_URL", "def"));
        // No old key name is passed this time, yet the value is still found, so the previous
        // lookup copied it to the new key.
        assertEquals("http://old.example/guide.html", config.getConfig("user_guide_url", null, "def"));
        // The new key is the config name with ".GLOBAL_CONFIG" appended, in the same "FLYSETTING"
        // settings.
        SettingsManager.getSettings("FLYSETTING").putString("user_guide_url.GLOBAL_CONFIG", "http://new.example/guide.html");
        // With both present, the new key's value wins over the old one.
        assertEquals("http://new.example/guide.html", config.getConfig("user_guide_url", "OLD_USER_GUIDE_URL", "def"));
    }

    // ---------------------------------------------------------------- helpers

    /**
     * 在编辑页输入后点"立即播放"
     */
    private void play(Activity edit, String text) throws Exception {
        ((EditText) edit.findViewById(R.id.edttext_edit_article_content)).setText(text);
        // The 500 ms run is enough for text and hints to start playing; callers wait longer with
        // runUntil for results that need the backend.
        edit.findViewById(R.id.edttext_edit_play_btn).performClick();
        d.runFor(500);
    }

    /**
     * 点击后打开的网页页要显示的地址；看完返回
     */
    private String browserUrl(Activity from) throws Exception {
        // The click before this call only requested the browser; follow brings it up.
        d.follow();
        assertTrue(d.top() instanceof BrowserActivity);
        Activity browser = d.top();
        // The address is taken from the BrowserData passed in the intent, not from the WebView, so
        // it is what the caller asked to open.
        String url = ((BrowserData) browser.getIntent().getSerializableExtra("EXTRA_BROWSER_DATA")).getUrl();
        browser.finish();
        // Waits up to 3000 ms for the calling page to be on top again; the result is not checked
        // here.
        d.runUntil(() -> d.top() == from, 3000);
        return url;
    }

    /**
     * Walks up the parents until it reaches a view with a click listener. The view must have such
     * an ancestor; otherwise the walk reaches a parent that is not a View and the cast throws.
     */
    private static View clickable(View view) {
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }
}
