/*
 * Launches the app, presses play on the home screen's add-article editor with the text it already
 * holds, and checks the single upload that the backend's handler for command 2008 records. The
 * title must be the text's first line, the content the whole text, the type "3" and the URL empty.
 */
package com.iflytek.readassistant.biz.statistics;

import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import server.UserArticleHandler;

import static com.iflytek.readassistant.biz.ShellTestSupport.press;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * 用户自己加的文章：首页输入的文字直接播放时，文章（id、标题、正文）上传到服务替代，不带网址时类型为"3"
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StatisticsTest extends FreshProcessPerTest {

    @Test
    public void playedTextIsUploadedAsUserArticle() throws Exception {
        AppDriver driver = AppDriver.launch();
        // The handler registered for command 2008 collects every user-article upload the app
        // sends, in arrival order.
        UserArticleHandler uploads = (UserArticleHandler) server.getHandler("2008");
        String text = ((TextView) driver.top().findViewById(R.id.add_article_edit_content)).getText().toString();
        press(driver, driver.top().findViewById(R.id.add_article_edit_play_btn));
        // Waits up to 30000 ms of driver time for the first upload. The exact count of one checked
        // next then rules out a duplicate upload for a single play.
        driver.runUntil(() -> uploads.getUploads().size() > 0, 30000);
        assertEquals(1, uploads.getUploads().size());
        UserArticleHandler.Upload upload = uploads.getUploads().get(0);
        assertEquals("3", upload.type);
        assertEquals(text, upload.content);
        // The title is expected to be everything before the first newline, so the prefilled editor
        // text must contain at least one line break.
        assertEquals(text.substring(0, text.indexOf('\n')), upload.title);
        // The id must be non-empty and must not carry the "ugc-" prefix. It is passed as the
        // assertion message so a failure prints it.
        assertTrue(upload.articleId, upload.articleId.length() > 0 && !upload.articleId.startsWith("ugc-"));
        // Text typed by the user has no source address, which goes with type "3".
        assertEquals("", upload.contentUrl);
    }
}
