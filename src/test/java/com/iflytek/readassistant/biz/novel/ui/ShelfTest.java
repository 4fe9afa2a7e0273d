package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.NewProcess;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import server.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * 书架（首页"听书"页）：导入本地文件、打开朗读、移除；书城、小说详情、批量删除、扫描导入和PDF插件
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShelfTest {

    private static final String STORY = "第一章 出发\n清晨，小船离开了码头。\n\n第二章 到达\n傍晚，小船靠上了对岸。\n";

    private static BackendServer server;
    private final DocumentBroadcastController player = DocumentBroadcastController.getInstance();
    private AppDriver driver;

    @BeforeClass
    public static void startServer() throws Exception {
        NewProcess.forget();
        server = BackendServer.start();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void leave() throws Exception {
        player.stopPlayback();
        NewProcess.end(driver);
    }

    /**
     * N5、N1、N2、N3：用户在存储盘里自己的txt文件上打勾并"开始朗读"，导入后从第一章读起；回到首页书架上有它，
     * 点开又从第一章读起，读完第一章接着读第二章；长按"移除"并确认后书架回到空的
     */
    @Test
    public void importedTxtIsOnTheShelfPlaysByChapterAndCanBeRemoved() throws Exception {
        File dir = new File(Environment.getExternalStorageDirectory(), "Books");
        assertTrue(dir.isDirectory() || dir.mkdirs());
        write(new File(dir, "渡河.txt"), STORY);

        driver = AppDriver.launch().grantPermissions(true);
        tapText(driver.top().findViewById(R.id.magic_indicator), "听书");
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ra_file_doc_list_empty_view).getVisibility());

        Activity add = driver.click(R.id.file_doc_entry_view);
        assertTrue(add instanceof AddLocalFileActivity);
        tapText(add.findViewById(R.id.explorer_fragment_listview), "Books");
        tapText(add.findViewById(R.id.explorer_fragment_listview), "渡河.txt");
        TextView start = add.findViewById(R.id.explorer_fragment_add_btn);
        assertEquals("开始朗读(1)", start.getText().toString());
        driver.click(R.id.explorer_fragment_add_btn);
        assertTrue(driver.top() instanceof BroadcastActivity);
        assertTrue(add.isFinishing());
        assertEquals("第一章 出发", player.getCurrentTitle());

        // 回到首页：书架上有这本书
        driver.top().finish();
        driver.follow();
        GridView grid = (GridView) driver.top().findViewById(R.id.homegridview_file_doc_content);
        assertTrue(driver.runUntil(() -> grid.getChildCount() == 1, 2000));
        assertEquals("渡河", ((TextView) grid.getChildAt(0).findViewById(R.id.ra_layout_file_item_title)).getText().toString());
        player.stopPlayback();

        grid.getChildAt(0).findViewById(R.id.ra_view_file_item_root).performClick();
        driver.follow();
        assertTrue(driver.top() instanceof BroadcastActivity);
        assertEquals("第一章 出发", player.getCurrentTitle());
        assertTrue(driver.runUntil(() -> "第二章 到达".equals(player.getCurrentTitle()), 20000));
        driver.top().finish();
        driver.follow();

        grid.getChildAt(0).findViewById(R.id.ra_view_file_item_root).performLongClick();
        driver.runFor(300);
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "移除");
        driver.runFor(300);
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_btn).performClick();
        driver.runFor(500);
        assertTrue(NovelListController.getInstance().getAllItems().isEmpty());
        assertEquals(View.VISIBLE, driver.top().findViewById(R.id.ra_file_doc_list_empty_view).getVisibility());
    }

    // ------------------------------------------------------------------------------------------

    static void write(File file, String text) throws Exception {
        FileOutputStream out = new FileOutputStream(file);
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    /** 点击root下文字为text的View（或它的可点的上层；列表中的一行按列表的点击） */
    private void tapText(View root, String text) throws Exception {
        View view = findText(root, text);
        assertNotNull("no text " + text, view);
        while (!view.hasOnClickListeners() && !(view.getParent() instanceof ListView)) {
            view = (View) view.getParent();
        }
        if (view.getParent() instanceof ListView) {
            ListView list = (ListView) view.getParent();
            int position = list.getPositionForView(view);
            list.performItemClick(view, position, list.getItemIdAtPosition(position));
        } else {
            view.performClick();
        }
        driver.follow();
    }

    static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
