/*
 * Drives the shelf tab of the running app through AppDriver under Robolectric and checks what the
 * user would see. Each test starts with an empty shelf, because the @Before removes every item
 * held by NovelListController. A test then either writes files to emulated external storage or
 * seeds ContentSource entries directly, taps widgets found by their visible text, and asserts on
 * three things: the chapter title reported by the shared DocumentBroadcastController, the items
 * NovelListController holds, and the toasts and dialogs shown. The helpers at the end find a view
 * by its text and climb to its clickable ancestor; tapText then calls driver.follow, so the next
 * screen is on top before any assertion runs. Two tests call DownloadingDialog and
 * NovelLibraryDownloadManager directly instead of going through the UI.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.home.main.Home;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.ui.novelmall.view.NovelMallActivity;
import com.iflytek.readassistant.biz.search.ui.item.NovelItemView;
import com.iflytek.readassistant.dependency.base.ui.ptr.ContentListView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.novel.library.NovelLibraryDownloadManager;
import com.iflytek.readassistant.novel.library.listener.LibDownloadListener;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.subentities.DocumentSource;
import com.iflytek.readassistant.ui.dialog.DialogListener;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.entity.DownloadTask;

import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.iflytek.readassistant.biz.session.AccountSteps.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * 书架（首页"听书"页）：导入本地文件、打开朗读、移除；书城、小说详情、批量删除、扫描导入和PDF插件
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShelfTest extends NewProcessPerTest {

    /**
     * Two chapters separated by a blank line. Tests expect reading to begin at "第一章 出发" and then
     * move on to "第二章 到达", so both headings have to stay at the start of their lines.
     */
    private static final String STORY = "第一章 出发\n清晨，小船离开了码头。\n\n第二章 到达\n傍晚，小船靠上了对岸。\n";

    /**
     * Singleton reader shared by the app and every test; getCurrentTitle is the only way these
     * tests see which chapter is being read.
     */
    private final DocumentBroadcastController player = DocumentBroadcastController.getInstance();

    /** 书架上的书留在进程中的数据库里：每个测试从空书架开始 */
    @Before
    public void emptyShelf() {
        List<ContentSource> items = NovelListController.getInstance().getAllItems();
        // getAllItems may return null or an empty list, and removeItems is called only when there
        // is something to remove.
        if (items != null && !items.isEmpty()) {
            NovelListController.getInstance().removeItems(items);
        }
    }

    @After
    public void leave() throws Exception {
        // Stops any reading a test started, so playback and its current title do not outlive the
        // test.
        player.stopPlayback();
    }

    /**
     * N5、N1、N2、N3：用户在存储盘里自己的txt文件上打勾并"开始朗读"，导入后从第一章读起；回到首页书架上有它，
     * 点开又从第一章读起，读完第一章接着读第二章；长按"移除"并确认后书架回到空的
     */
    @Test
    public void importedTxtIsOnTheShelfPlaysByChapterAndCanBeRemoved() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Books");
        // Passes if the directory already exists or was just created, and fails the test at this
        // point otherwise.
        assertTrue(dir.isDirectory() || dir.mkdirs());
        write(new File(dir, "渡河.txt"), STORY);

        // Launches with permissions granted, because the import screen browses files on external
        // storage.
        driver = AppDriver.launch().grantPermissions(true);
        tapText(driver.top().findViewById(R.id.magic_indicator), "听书");
        // On the empty shelf left by emptyShelf, the empty placeholder must be showing before
        // anything is imported.
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ra_file_doc_list_empty_view).getVisibility());

        Activity add = driver.click(R.id.file_doc_entry_view);
        assertTrue(add instanceof AddLocalFileActivity);
        tapText(add.findViewById(R.id.explorer_fragment_listview), "Books");
        tapText(add.findViewById(R.id.explorer_fragment_listview), "渡河.txt");
        TextView start = add.findViewById(R.id.explorer_fragment_add_btn);
        // The button label counts the ticked files: one ticked file gives "(1)".
        assertEquals("开始朗读(1)", start.getText().toString());
        driver.click(R.id.explorer_fragment_add_btn);
        assertTrue(driver.top() instanceof BroadcastActivity);
        // The import screen finishes itself once reading starts, so going back lands on Home.
        assertTrue(add.isFinishing());
        assertEquals("第一章 出发", player.getCurrentTitle());

        // 回到首页：书架上有这本书
        driver.top().finish();
        // Finishing BroadcastActivity and following returns to Home with the shelf tab still
        // selected.
        driver.follow();
        GridView grid = (GridView) driver.top().findViewById(R.id.homegridview_file_doc_content);
        // The shelf grid fills asynchronously, so this waits up to 2000 ms for its single cell;
        // the title below is shown without the ".txt" extension.
        assertTrue(driver.runUntil(() -> grid.getChildCount() == 1, 2000));
        assertEquals("渡河", ((TextView) grid.getChildAt(0).findViewById(R.id.ra_layout_file_item_title)).getText().toString());
        // Stops the first session, so the title check after reopening reflects the reopened book
        // rather than playback still running from the import.
        player.stopPlayback();

        grid.getChildAt(0).findViewById(R.id.ra_view_file_item_root).performClick();
        driver.follow();
        assertTrue(driver.top() instanceof BroadcastActivity);
        assertEquals("第一章 出发", player.getCurrentTitle());
        // Waits up to 20 s of driver time for reading to move past chapter one on its own.
        assertTrue(driver.runUntil(() -> "第二章 到达".equals(player.getCurrentTitle()), 20000));
        driver.top().finish();
        driver.follow();

        // A long click opens a menu dialog. "移除" then opens a confirmation dialog whose positive
        // button removes the book. Each runFor gives the next dialog or the removal time to
        // happen.
        grid.getChildAt(0).findViewById(R.id.ra_view_file_item_root).performLongClick();
        driver.runFor(300);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除");
        driver.runFor(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        driver.runFor(500);
        assertTrue(NovelListController.getInstance().getAllItems().isEmpty());
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ra_file_doc_list_empty_view).getVisibility());
    }

    /**
     * N4：书架上"批量管理"：一本本勾选或"全选"/"取消全选"，删除按钮上是所选数目；不选就删时提示；确认删除后
     * 只留下没选的书
     */
    @Test
    public void batchDeleteRemovesTheCheckedBooks() throws Exception {
        // Seeds three books through the controller, without the import UI.
        NovelListController shelf = NovelListController.getInstance();
        for (String title : new String[]{"甲", "乙", "丙"}) {
            shelf.addItem(book("batch-" + title, title));
        }
        driver = AppDriver.launch();
        tapText(driver.top().findViewById(R.id.magic_indicator), "听书");
        // driver.click returns the activity the click opened.
        Activity manage = driver.click(R.id.btn_delete_all_docs);
        assertTrue(manage instanceof FileDocDeleteActivity);
        GridView grid = manage.findViewById(R.id.ra_file_delete_grid_view);
        TextView delete = manage.findViewById(R.id.ra_item_delete_btn);
        View root = manage.getWindow().getDecorView();
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals("删除(0)", delete.getText().toString());

        // Deleting with nothing selected only shows a toast and keeps all three books.
        driver.click(R.id.ra_item_delete_btn);
        assertEquals("请选择至少一篇文档", ShadowToast.getTextOfLatestToast());
        assertEquals(3, shelf.getAllItems().size());

        tapText(root, "全选");
        assertEquals("删除(3)", delete.getText().toString());
        tapText(root, "取消全选");
        assertEquals("删除(0)", delete.getText().toString());

        // 一本本选：全选上后右上角变为"取消全选"
        for (int i = 0; i < 3; i++) {
            grid.getChildAt(i).findViewById(R.id.ra_view_file_item_root).performClick();
        }
        assertNotNull(find(root, "取消全选"));
        grid.getChildAt(2).findViewById(R.id.ra_view_file_item_root).performClick();
        assertNotNull(find(root, "全选"));
        assertEquals("删除(2)", delete.getText().toString());
        String kept = ((TextView) grid.getChildAt(2).findViewById(R.id.ra_layout_file_item_title)).getText().toString();

        driver.click(R.id.ra_item_delete_btn);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        // Confirming deletes the ticked books and finishes the manage screen; follow brings Home
        // back on top.
        driver.follow();
        assertTrue(manage.isFinishing());
        List<ContentSource> left = shelf.getAllItems();
        assertEquals(1, left.size());
        assertEquals(kept, left.get(0).getTitle());
        GridView shelfGrid = (GridView) driver.top().findViewById(R.id.homegridview_file_doc_content);
        // The Home grid reloads asynchronously after the deletion.
        assertTrue(driver.runUntil(() -> shelfGrid.getChildCount() == 1, 2000));
    }

    /**
     * N8、N7：书架上点"书城"：热门推荐（"换一换"换下一批）和经典书籍列表；点一本书进详情，"加入书架"后按钮变为"已在书架"，
     * "立即阅读"取回章节并从第一章读起
     */
    @Test
    public void novelMallBookIsAddedToShelfAndRead() throws Exception {
        driver = AppDriver.launch();
        tapText(driver.top().findViewById(R.id.magic_indicator), "听书");
        Activity mall = driver.click(R.id.novel_shop);
        assertTrue(mall instanceof NovelMallActivity);
        // ContentListView wraps a ListView, and rows, headers and footer are read through that
        // inner list.
        ListView list = ((ContentListView<?, ?>) mall.findViewById(R.id.content_list_view)).getListView();
        // Waits until the "经典书籍" header is present and the adapter holds at least 4 + 6 = 10 rows.
        assertTrue(driver.runUntil(() -> find(list, "经典书籍") != null && list.getAdapter().getCount() >= 4 + 6, 3000));
        GridView recommend = (GridView) list.findViewById(R.id.search_local_novel_grid_view);
        // The recommendation grid shows three books per batch; the title of its first cell is used
        // to notice when "换一换" has loaded the next batch.
        assertEquals(3, recommend.getAdapter().getCount());
        String firstBefore = recommendTitle(recommend);
        tapText(list, "换一换");
        // The wait result is not asserted; the assertEquals that follows checks the new first
        // title.
        driver.runUntil(() -> !firstBefore.equals(recommendTitle(recommend)), 3000);
        assertEquals("钟表匠的女儿", recommendTitle(recommend));
        // 书籍列表只有一页：点底部"加载更多"提示没有更多了
        ListAdapter rows = list.getAdapter();
        // The last adapter row is the load-more footer. getView builds it without a recycled view,
        // and clicking it shows the toast because the list has only one page.
        rows.getView(rows.getCount() - 1, null, list).performClick();
        assertEquals("没有更多了", ShadowToast.getTextOfLatestToast());

        // 经典书籍中的一本
        View row = rowWithText(list, "灯塔守望者");
        assertNotNull(row);
        row.performClick();
        driver.follow();
        Activity detail = driver.top();
        assertTrue(detail instanceof NovelDetailActivity);
        assertEquals("林青禾", ((TextView) detail.findViewById(R.id.txtview_novel_author)).getText().toString());
        TextView add = detail.findViewById(R.id.btn_add_to_shelf);
        assertEquals("加入书架", add.getText().toString());
        // Adding shows a toast and turns the button into a disabled "已在书架"; the book is then
        // stored under the mall's id "book-001".
        driver.click(R.id.btn_add_to_shelf);
        assertEquals("已加入书架", ShadowToast.getTextOfLatestToast());
        assertEquals("已在书架", add.getText().toString());
        assertFalse(add.isEnabled());
        assertNotNull(NovelListController.getInstance().getItemById("book-001"));

        driver.click(R.id.btn_read_immediately);
        // Reading fetches the chapters first, so this waits up to 5 s for the first chapter title.
        assertTrue(driver.runUntil(() -> "第一章 风暴之夜".equals(player.getCurrentTitle()), 5000));
        assertTrue(driver.top() instanceof BroadcastActivity);
    }

    /**
     * N7：从书架搜索打开的书详情：取章节时取消等待，取回的章节不再朗读；作者为空显示"佚名"；书城没有这本书时
     * "立即阅读"提示失败（书仍加入书架）
     */
    @Test
    public void novelDetailCancelAndUnknownBook() throws Exception {
        // Uses a new AppDriver without launching Home and opens the detail screen directly,
        // passing a ContentSource as the extra.
        driver = new AppDriver();
        Activity star = driver.startAndFollow(new Intent(driver.app(), NovelDetailActivity.class)
                .putExtra("EXTRA_NOVEL_ITEM", book("book-002", "星河旅店")));
        star.findViewById(R.id.btn_read_immediately).performClick();
        // The latest dialog is the waiting dialog shown while chapters load.
        Dialog waiting = ShadowDialog.getLatestDialog();
        assertTrue(waiting.isShowing());
        // Cancelling and then running for 3 s shows that chapters arriving after the cancel
        // neither open BroadcastActivity nor start reading.
        waiting.cancel();
        driver.runFor(3000);
        assertTrue(driver.top() == star);
        assertFalse("第一章 最后一站".equals(player.getCurrentTitle()));
        star.finish();
        driver.follow();

        // An id the mall has no entry for; book sets no author, so the detail screen falls back to
        // "佚名".
        ContentSource lost = book("book-none", "无处可寻");
        Activity detail = driver.startAndFollow(new Intent(driver.app(), NovelDetailActivity.class)
                .putExtra("EXTRA_NOVEL_ITEM", lost));
        assertEquals("佚名", ((TextView) detail.findViewById(R.id.txtview_novel_author)).getText().toString());
        driver.click(R.id.btn_read_immediately);
        assertTrue(driver.runUntil(() -> "获取章节失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()), 5000));
        assertTrue(driver.top() == detail);
        // The book has been put on the shelf even though fetching its chapters failed.
        assertNotNull(NovelListController.getInstance().getItemById("book-none"));
    }

    /**
     * N6、V1、U1：导入页"扫描"找出存储中的txt、pdf（空文件和图片不算，已导入的不能再选）；选了pdf时先问是否下载PDF插件，下载时显示进度框，
     * 下载完成后插件复制到so_res/，"知道了"导入pdf；插件不是真的原生库，书架上点开pdf时提示加载失败；再扫描选txt则导入并从第一章读起
     */
    @Test
    public void scannedTxtIsImportedAndPdfPluginIsDownloadedButDoesNotLoad() throws Exception {
        // Fills the Scan directory with five files: a readable txt, a pdf holding only a header
        // line, an empty txt, a jpg, and a txt already on the shelf. The scan must drop the empty
        // txt and the jpg and mark the last one as imported.
        File dir = new File(Environment.getExternalStorageDirectory(), "Scan");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        write(new File(dir, "归途.txt"), STORY);
        write(new File(dir, "说明书.pdf"), "%PDF-1.4\n");
        write(new File(dir, "空白.txt"), "");
        write(new File(dir, "照片.jpg"), "jpg");
        write(new File(dir, "旧书.txt"), STORY);
        ContentSource imported = book("old-book", "旧书");
        // The seeded entry counts as imported only because it is a file_system source whose path
        // equals the scanned file.
        imported.setSourceType(DocumentSource.file_system);
        imported.setFilePath(new File(dir, "旧书.txt").getPath());
        NovelListController.getInstance().addItem(imported);

        driver = AppDriver.launch().grantPermissions(true);
        tapText(driver.top().findViewById(R.id.magic_indicator), "听书");
        Activity add = driver.click(R.id.file_doc_entry_view);
        driver.click(R.id.add_document_activity_scantxt_part);
        TextView result = add.findViewById(R.id.scan_result_num_textview);
        // The scan runs asynchronously, and its result label starts with "扫描完成" once it is done.
        assertTrue(driver.runUntil(() -> result.getText().toString().startsWith("扫描完成"), 5000));
        RecyclerView docs = add.findViewById(R.id.local_doc_list);
        assertNull(find(docs, "空白.txt"));
        assertNull(find(docs, "照片.jpg"));
        // 已在书架上的文件：显示提示、没有勾选框，点了也不选
        View importedRow = clickable(find(docs, "旧书.txt"));
        assertEquals(View.VISIBLE, importedRow.findViewById(R.id.doc_hint).getVisibility());
        assertEquals(View.GONE, importedRow.findViewById(R.id.doc_check_box).getVisibility());
        // Clicking the imported row leaves the selection count at 0.
        importedRow.performClick();
        assertEquals("开始朗读(0)", ((TextView) add.findViewById(R.id.add_btn)).getText().toString());

        press(find(docs, "说明书.pdf"));
        assertEquals("开始朗读(1)", ((TextView) add.findViewById(R.id.add_btn)).getText().toString());
        // With a pdf selected and no plugin present, starting asks whether to download the plugin.
        driver.click(R.id.add_btn_part);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(find(ask.getWindow().getDecorView(), "支持PDF格式需要下载9.2MB的插件,\n确定下载吗？"));
        ask.findViewById(R.id.positive_btn).performClick();
        // After the download is confirmed, the latest dialog is the progress dialog.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof DownloadingDialog);
        assertTrue(progress.isShowing());
        TextView title = progress.findViewById(R.id.tv_downloading_title);
        assertTrue(driver.runUntil(() -> "下载完成".equals(title.getText().toString()), 10000));
        // 插件复制到so_res/后加载：它不是真的原生库，加载失败，仍为未加载
        assertTrue(driver.runUntil(() -> NovelLibraryDownloadManager.getInstance().isLibNotLoaded("pdf"), 5000));
        assertFalse(NovelLibraryDownloadManager.getInstance().isLibMissing("pdf"));
        // "知道了"导入选中的pdf，回到首页；书架上点开它时再加载插件，提示加载失败
        progress.findViewById(R.id.positive_btn).performClick();
        assertTrue(driver.runUntil(() -> driver.top() instanceof Home, 5000));
        GridView grid = (GridView) driver.top().findViewById(R.id.homegridview_file_doc_content);
        assertTrue(driver.runUntil(() -> find(grid, "说明书") != null, 2000));
        press(find(grid, "说明书"));
        // Opening the pdf retries loading the plugin, shows the failure toast and stays on Home.
        assertEquals("PDF解析插件加载失败", ShadowToast.getTextOfLatestToast());
        assertTrue(driver.top() instanceof Home);

        // A second scan imports the txt; this time the selection holds no pdf, so reading starts
        // at once.
        add = driver.click(R.id.file_doc_entry_view);
        driver.click(R.id.add_document_activity_scantxt_part);
        TextView rescan = add.findViewById(R.id.scan_result_num_textview);
        assertTrue(driver.runUntil(() -> rescan.getText().toString().startsWith("扫描完成"), 5000));
        press(find(add.findViewById(R.id.local_doc_list), "归途.txt"));
        driver.click(R.id.add_btn_part);
        assertTrue(driver.top() instanceof BroadcastActivity);
        assertEquals("第一章 出发", player.getCurrentTitle());
        List<String> titles = new ArrayList<String>();
        for (ContentSource item : NovelListController.getInstance().getAllItems()) {
            titles.add(item.getTitle());
        }
        // Three items: the seeded old book, the pdf and the newly imported txt.
        assertEquals(3, titles.size());
        assertTrue(titles.toString(), titles.containsAll(Arrays.asList("归途", "说明书")));
    }

    /**
     * U1：取不到PDF插件的下载地址（后台出错）时，下载监听收到失败，进度框不会一直等下去
     */
    @Test
    public void pdfPluginAddressFailureReachesTheListener() throws Exception {
        // Filled from the listener's onError; it is the only callback that records anything.
        List<String> errors = new ArrayList<String>();
        // Stands up an HttpServer built from status 500 and an empty body, so fetching the plugin
        // address fails.
        HttpServer fake = replyWith(500, "");
        try {
            NovelLibraryDownloadManager.getInstance().startDownload("pdf", new LibDownloadListener() {
                @Override
                public void onStarted() {
                }

                @Override
                public void onRunning(DownloadTask task) {
                }

                @Override
                public void onSuccess(DownloadTask task) {
                }

                @Override
                public void onError(String errorCode) {
                    errors.add(errorCode);
                }
            });
            // Waits up to 5 s for the failure to reach onError.
            assertTrue(new AppDriver().runUntil(() -> !errors.isEmpty(), 5000));
        } finally {
            fake.stop(0);
            // Points ra.server back at the shared server, so later requests in this process reach
            // it again.
            System.setProperty("ra.server", server.getAddress());
        }
    }

    /**
     * U1：进度框显示已下载的百分比（总大小未知时为0%）；下载完成后"知道了"交给导入，未完成时确认即放弃；
     * 已下载过（907）显示"已下载完成"
     */
    @Test
    public void downloadingDialogShowsProgressAndConfirms() throws Exception {
        driver = new AppDriver();
        Activity activity = driver.startAndFollow(new Intent(driver.app(), AddLocalFileActivity.class));
        List<String> calls = new ArrayList<String>();
        DialogListener listener = new DialogListener() {
            @Override
            public void onDownloadFinished() {
                calls.add("finished");
            }

            @Override
            public void onDownloadCancelled() {
                calls.add("cancelled");
            }
        };
        DownloadingDialog dialog = new DownloadingDialog(activity);
        dialog.setListener(listener);
        dialog.show();
        TextView title = dialog.findViewById(R.id.tv_downloading_title);
        SeekBar bar = dialog.findViewById(R.id.sb_downloading_progress);
        DownloadTask task = DownloadTask.create();
        // A total size of 0 shows 0% instead of dividing by zero.
        task.setProgress(0, 0);
        dialog.onDownloadRunning(task);
        assertEquals("已下载0%", title.getText().toString());
        // 3 MiB of 4 MiB gives 3/4 = 75%. The SeekBar max and progress hold the raw byte counts.
        task.setProgress(3 * 1024 * 1024, 4 * 1024 * 1024);
        dialog.onDownloadRunning(task);
        assertEquals("已下载75%", title.getText().toString());
        assertEquals(4 * 1024 * 1024, bar.getMax());
        assertEquals(3 * 1024 * 1024, bar.getProgress());
        // Confirming before any success reports onDownloadCancelled.
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals("[cancelled]", calls.toString());

        dialog = new DownloadingDialog(activity);
        dialog.setListener(listener);
        dialog.show();
        task.setProgress(4 * 1024 * 1024, 4 * 1024 * 1024);
        // After success the title reads "下载完成" and the button "知道了"; pressing it dismisses the
        // dialog and reports onDownloadFinished.
        dialog.onDownloadSuccess(task);
        assertEquals("下载完成", ((TextView) dialog.findViewById(R.id.tv_downloading_title)).getText().toString());
        assertEquals("知道了", ((TextView) dialog.findViewById(R.id.positive_btn)).getText().toString());
        dialog.findViewById(R.id.positive_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("[cancelled, finished]", calls.toString());

        dialog = new DownloadingDialog(activity);
        dialog.setListener(listener);
        dialog.show();
        // Error code "907" keeps the dialog open, shows "已下载完成", and confirming reports finished
        // rather than cancelled.
        dialog.onDownloadError("907");
        assertTrue(dialog.isShowing());
        assertEquals("已下载完成", ((TextView) dialog.findViewById(R.id.tv_downloading_title)).getText().toString());
        dialog.findViewById(R.id.positive_btn).performClick();
        assertEquals("[cancelled, finished, finished]", calls.toString());
    }

    /**
     * N9：书架按书名（其次简介）搜索，结果是标出命中处的副本；同一本书不重复加入；删除后书架上不再有它
     */
    @Test
    public void shelfSearchMarksMatchesOnCopies() throws Exception {
        NovelListController shelf = NovelListController.getInstance();
        ContentSource tower = book("search-1", "灯塔与海");
        shelf.addItem(tower);
        // A second item with the same id "search-1" is ignored, which leaves two books.
        shelf.addItem(book("search-1", "重复的书"));
        shelf.addItem(book("search-2", "山中来信"));
        assertEquals(2, shelf.getAllItems().size());
        // A blank query returns null, while a query that matches nothing returns an empty list.
        assertNull(shelf.searchItems("  "));
        assertTrue(shelf.searchItems("星河").isEmpty());
        // The query is trimmed before matching. The matched part is wrapped in <hl> tags in the
        // origin title and in a font color tag in the highlight title.
        List<ContentSource> found = shelf.searchItems(" 灯塔 ");
        assertEquals(1, found.size());
        assertEquals("<hl>灯塔</hl>与海", found.get(0).getOriginTitle());
        assertTrue(found.get(0).getHighlightTitle(), found.get(0).getHighlightTitle().matches("<font color=\"#[0-9A-Fa-f]+\">灯塔</font>与海"));
        // The stored book keeps its plain title and origin title, so search returned marked copies
        // rather than changing the shelf items.
        assertEquals("灯塔与海", shelf.getItemById("search-1").getTitle());
        assertEquals("灯塔与海", shelf.getItemById("search-1").getOriginTitle());

        shelf.removeItemById("search-1");
        assertNull(shelf.getItemById("search-1"));
        assertEquals(1, shelf.getAllItems().size());
    }

    // ------------------------------------------------------------------------------------------

    /** 书城的一本书（书架上的书） */
    static ContentSource book(String id, String title) {
        // Only id, title and an online source type are set; this serves both as a shelf seed and
        // as the detail screen's extra.
        ContentSource book = new ContentSource();
        book.setId(id);
        book.setTitle(title);
        book.setSourceType(DocumentSource.online);
        return book;
    }

    private static String recommendTitle(GridView grid) {
        return ((ContentSource) grid.getAdapter().getItem(0)).getTitle();
    }

    /** 列表中显示着文字text的一行 */
    private static View rowWithText(ListView list, String text) {
        // Scans only the laid-out children that are NovelItemView, and returns null when none
        // shows the text.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof NovelItemView && find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        // Writes UTF-8 bytes, so the Chinese headings come back intact when the file is read.
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    /** 点击root下文字为text的View（或它的可点的上层；列表中的一行按列表的点击） */
    private void tapText(View root, String text) throws Exception {
        View view = clickable(find(root, text));
        // A ListView row takes clicks through the list's item click listener, not the row's own
        // listener, so the click is routed through performItemClick with the row's position and
        // id.
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        // Waits until any activity the tap started is on top.
        driver.follow();
    }

    /** view或它最近的可点的上层（列表中的一行时为这一行） */
    private static View clickable(View view) {
        assertNotNull(view);
        // Climbs parents until a view has a click listener or is a direct child of a ListView.
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** 点不换页面的View（或它可点的上层） */
    private static void press(View view) {
        // Unlike tapText, no follow here, because these clicks stay on the same screen.
        clickable(view).performClick();
    }
}
