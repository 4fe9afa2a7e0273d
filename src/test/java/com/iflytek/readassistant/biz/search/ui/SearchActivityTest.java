/*
 * Covers the search pages through their activities: SearchActivity with its three-page result
 * pager (articles, sources, novels), listen-list search, local-novel search and web search.
 * Fixtures go in through the app's own handlers. addText saves a text article to the listen list
 * without playing it, and addBook writes a UTF-8 txt into the files dir and imports it to the
 * bookshelf. search types into the search box, fires the search editor action and runs 1500 ms so
 * results can load. Tests share the `driver` field set in the constructor; the first test replaces
 * it with a fully launched app.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserActivity;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.ui.FileDocumentHandler;
import com.iflytek.readassistant.biz.search.ui.result.SearchListenArticleActivity;
import com.iflytek.readassistant.biz.search.ui.result.novel.SearchLocalNovelActivity;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.browser.WebViewEx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import static com.iflytek.readassistant.biz.ShellTestSupport.clickText;
import static com.iflytek.readassistant.biz.ShellTestSupport.texts;
import static com.iflytek.readassistant.biz.ShellTestSupport.views;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 搜索：文章、订阅号、小说（服务端按关键字搜出）和“我的听单”、书架中的匹配项，网页搜索，最近搜索的关键字
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchActivityTest extends NewProcessPerTest {

    /**
     * A bare driver is enough for tests that start one page by intent.
     */
    public SearchActivityTest() {
        driver = new AppDriver();
    }

    /** 听单中的文字文章（像“输入文字”加入的） */
    static void addText(String title, String content) {
        // noPlay saves the article without starting playback, and user_edit marks it as typed in;
        // the remaining flags and the null are passed as they stand.
        DocumentHandler.getInstance().saveArticleDocument(ArticleConverter.fromText(title, content, 0),
                PlayMode.noPlay, ArticleSourceType.user_edit, false, true, false, null);
    }

    /** 导入书架的本地txt（像从手机文件中导入的） */
    File addBook(String name, String text) throws Exception {
        // The name becomes the file name plus ".txt" and is the title the tests later look the
        // book up by.
        File file = new File(driver.app().getFilesDir(), name + ".txt");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        List<String> paths = new ArrayList<>();
        paths.add(file.getPath());
        // Takes a list of paths; one book is imported per call here.
        FileDocumentHandler.getInstance().saveFileDocuments(paths, PlayMode.noPlay, null);
        // The file is returned so a test can delete it after import.
        return file;
    }

    /** 在搜索框里输入并按键盘上的“搜索” */
    void search(Activity page, String words) throws Exception {
        EditText box = page.findViewById(R.id.txtview_search_text_input_box);
        box.setText(words);
        // Fires the editor action directly, as the keyboard's search key would; the box id is
        // shared by all the search pages, so the helper works on each.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        driver.runFor(1500);
    }

    /** 最近搜索中列出的关键字 */
    static List<String> keywords(View recent) {
        List<String> keywords = new ArrayList<>();
        // views flattens the tree into the list in layout order, so index 0 is the first keyword
        // shown.
        for (View view : views(recent, new ArrayList<View>())) {
            if (view.getId() == R.id.txtview_keywords) {
                keywords.add(((TextView) view).getText().toString());
            }
        }
        return keywords;
    }

    /** SE1 SE5：首页打开搜索，搜到文章、订阅号、听单和书架中的书；打开一篇；关键字进入最近搜索，点它再搜；没有热词时空搜索只提示 */
    @Test
    public void searchFindsArticlesSourcesListItemsAndBooksThenOpensOne() throws Exception {
        driver = AppDriver.launch();
        addText("听书计划", "每周听完一本书");
        for (int i = 1; i <= 4; i++) {
            addBook("书影" + i, "第一章\n书里的第" + i + "个故事。");
        }
        // 首页“我的听单”上的搜索按钮（此版本按功能配置隐藏），点它打开搜索页
        driver.top().findViewById(R.id.document_search_btn).performClick();
        driver.follow();
        SearchActivity page = (SearchActivity) driver.top();
        search(page, "书");

        // Page 0 holds both the listen-list match and the server's articles; "春天的第一场雨" does not
        // contain "书" and must not appear.
        List<String> articles = texts(page.resultPager.getChildAt(0));
        assertTrue(articles.toString(), articles.contains("我的听单中的文章"));
        assertTrue(articles.contains("每周听完一本书"));
        assertTrue(articles.contains("如何养成每天听书的习惯"));
        assertTrue(articles.contains("雨天适合读的三本书"));
        assertFalse(articles.contains("春天的第一场雨"));
        // Switching pages and running 1500 ms lets the sources page load before texts(page) reads
        // the whole activity.
        page.resultPager.setCurrentItem(1);
        driver.runFor(1500);
        assertTrue(texts(page).toString(), texts(page).contains("听书笔记"));
        page.resultPager.setCurrentItem(2);
        driver.runFor(1500);
        // Page 2 shows the bookshelf matches, a more-results entry and the web-search entry built
        // from the keyword.
        List<String> novels = texts(page);
        assertTrue(novels.toString(), novels.contains("书架中的小说"));
        assertTrue(novels.toString(), novels.contains("书影4"));
        assertTrue(novels.contains("查看更多"));
        assertTrue(novels.contains("去百度搜索“书”"));

        page.resultPager.setCurrentItem(0);
        driver.runFor(300);
        // Opens a server article; follow brings BrowserActivity to the top.
        clickText(page.resultPager, "雨天适合读的三本书");
        driver.follow();
        BrowserActivity article = (BrowserActivity) driver.top();
        assertEquals("http://h5.reader.example/article/a005.html",
                ((WebViewEx) article.findViewById(R.id.web_view)).getCurrentUrl());
        // finish followed by follow returns to the search page, which is reused below.
        article.finish();
        driver.follow();

        // Clearing the input brings up the recent-search view, with the keyword just searched
        // listed first.
        driver.click(R.id.image_view_clear_input_btn);
        View recent = page.findViewById(R.id.recent_search_view);
        assertTrue(recent.isShown());
        assertEquals("书", keywords(recent).get(0));
        // Tapping a recent keyword reruns that search, which hides the recent list again.
        clickText(recent, "书");
        driver.runFor(1500);
        assertFalse(recent.isShown());
        assertTrue(texts(page.resultPager.getChildAt(0)).contains("雨天适合读的三本书"));

        // 搜索框空着、也没有配置热词（全局配置还没取到）时搜索：提示输入，不搜
        search(page, "");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        // Because nothing was searched, the earlier results stay on page 0.
        assertTrue(texts(page.resultPager.getChildAt(0)).contains("雨天适合读的三本书"));
        driver.click(R.id.image_view_clear_input_btn);
        // "书" was searched twice, once typed and once from the recent list, but is listed only
        // once, and the empty search added nothing.
        assertEquals("[书]", keywords(recent).toString());
    }

    /** SE3：文章结果的“查看更多”打开我的听单搜索页：列出匹配的文章，没有匹配时提示；搜索框空着时列出整个听单 */
    @Test
    public void listenListSearchShowsMatchingArticles() throws Exception {
        // Four titles contain "番茄"; "清炒白菜" is the non-matching control.
        for (String dish : new String[]{"番茄炒蛋", "番茄蛋汤", "凉拌番茄", "番茄牛腩", "清炒白菜"}) {
            addText(dish, dish + "的做法");
        }
        // The extra seeds the page's first search, as the more-results entry would.
        Intent more = new Intent(driver.app(), SearchListenArticleActivity.class).putExtra("EXTRA_SEARCH_WORDS", "番茄");
        Activity page = driver.startAndFollow(more);
        List<String> rows = texts(page.findViewById(R.id.suggest_article_list_view));
        assertTrue(texts(page).toString(), rows.contains("番茄牛腩的做法"));
        assertTrue(rows.contains("番茄炒蛋的做法"));
        assertFalse(rows.contains("清炒白菜的做法"));

        search(page, "茄子");
        assertTrue(texts(page).contains("没有找到相关文章"));
        // An empty search lists the whole listen list, so the non-matching row shows again.
        search(page, "");
        rows = texts(page.findViewById(R.id.suggest_article_list_view));
        assertTrue(rows.toString(), rows.contains("清炒白菜的做法"));
    }

    /** SE4：书架小说的“查看更多”打开本地小说搜索页；点一本读取章节后朗读，文件已删掉的提示并移出书架 */
    @Test
    public void localNovelSearchPlaysABookAndDropsADeletedOne() throws Exception {
        // The first chapter gets a body of 20 repeated sentences, and a second chapter heading
        // follows; the playing title below must name the first chapter.
        StringBuilder chapter = new StringBuilder("第一章 到达\n");
        for (int i = 0; i < 20; i++) {
            chapter.append("小镇的早晨很安静。");
        }
        addBook("番茄小镇", chapter + "\n第二章 集市\n集市上人很多。");
        File gone = addBook("番茄往事", "第一章\n很久以前。");
        addBook("白菜日记", "第一章\n今天种了白菜。");
        Intent more = new Intent(driver.app(), SearchLocalNovelActivity.class).putExtra("EXTRA_SEARCH_WORDS", "番茄");
        Activity page = driver.startAndFollow(more);
        List<String> books = texts(page);
        assertTrue(books.toString(), books.contains("番茄小镇"));
        assertTrue(books.contains("番茄往事"));
        assertFalse(books.contains("白菜日记"));

        // The file is deleted after import, so the bookshelf entry still exists when it is tapped
        // and the missing-file path runs.
        assertTrue(gone.delete());
        clickText(page.findViewById(R.id.search_local_novel_grid_view), "番茄往事");
        assertEquals("文件已被删除", ShadowToast.getTextOfLatestToast());
        // idOf finds nothing once the book has left the bookshelf.
        assertNull(NovelListController.getInstance().getItemById(idOf("番茄往事")));

        clickText(page.findViewById(R.id.search_local_novel_grid_view), "番茄小镇");
        driver.follow();
        assertTrue(driver.top() instanceof BroadcastActivity);
        assertTrue(DocumentBroadcastController.getInstance().getCurrentTitle(),
                DocumentBroadcastController.getInstance().getCurrentTitle().contains("第一章"));

        driver.top().finish();
        driver.follow();
        // An empty search on this page shows the no-results message rather than the whole
        // bookshelf.
        search(page, "");
        assertTrue(texts(page).contains("暂无搜索结果"));
    }

    /**
     * Linear scan over the bookshelf: the first item whose title matches exactly wins, and null
     * comes back when none does.
     */
    static String idOf(String title) {
        for (ContentSource book : NovelListController.getInstance().getAllItems()) {
            if (title.equals(book.getTitle())) {
                return book.getId();
            }
        }
        return null;
    }

    /** SE2 SE5：网页搜索把关键字交给搜索引擎的网页，像网址的输入直接打开详情页；关键字记入网页搜索的历史 */
    @Test
    public void webSearchLoadsTheEngineOrOpensATypedLink() throws Exception {
        Intent intent = new Intent(driver.app(), SearchWebActivity.class).putExtra("EXTRA_KEY_WORDS", "春天 花园");
        Activity page = driver.startAndFollow(intent);
        WebView web = page.findViewById(R.id.search_web_webview);
        EditText box = page.findViewById(R.id.txtview_search_text_input_box);
        assertEquals("春天 花园", box.getText().toString());
        // Opening the page fills the box from the extra but loads nothing until a search runs.
        assertNull(shadowOf(web).getLastLoadedUrl());

        // Leading and trailing spaces are trimmed: " 春天 花园 " loads the engine URL with "春天 花园",
        // the inner space kept as typed.
        search(page, " 春天 花园 ");
        assertEquals("https://www.baidu.com/s?word=春天 花园", shadowOf(web).getLastLoadedUrl());
        // Once a search runs, the recent-search view is hidden.
        assertFalse(page.findViewById(R.id.recent_search_view).isShown());

        search(page, "news.example/a.html");
        driver.follow();
        BrowserActivity browser = (BrowserActivity) driver.top();
        assertEquals("http://news.example/a.html", ((WebViewEx) browser.findViewById(R.id.web_view)).getCurrentUrl());
        browser.finish();
        driver.follow();

        search(page, "");
        assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
        driver.click(R.id.image_view_clear_input_btn);
        // Newest first: the address typed second comes before the first keywords, and the empty
        // search recorded nothing.
        assertEquals("[news.example/a.html, 春天 花园]", keywords(page.findViewById(R.id.recent_search_view)).toString());
        driver.click(R.id.btn_clear_recent);
        // The clear button empties the whole history.
        assertTrue(keywords(page.findViewById(R.id.recent_search_view)).isEmpty());

    }
}
