package com.iflytek.readassistant.biz.actionprotocol;

import android.app.Activity;
import android.content.Intent;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.FreshProcessPerTest;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolDispatcher;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHandlerFactory;
import com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolHelper;
import com.iflytek.readassistant.dependency.mutiprocess.MainProcessService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.experimental.LazyApplication;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import static com.iflytek.readassistant.biz.ShellTestSupport.back;
import static com.iflytek.readassistant.biz.ShellTestSupport.loadedUrl;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * 应用内协议地址（readassistant://动作?参数）：本地端口收到的路径经主进程服务打开对应的页面；ProtocolHelper生成的地址能走回来
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProtocolTest extends FreshProcessPerTest {

    /** 像后台进程的本地端口服务（SocketServerTask）那样，把网页请求的路径交给主进程服务 */
    private static Activity fromLocalPort(AppDriver driver, String path) throws Exception {
        // The action and extra keys must match what MainProcessService reads. The path is passed
        // as given, with its query already URL-encoded by the caller.
        Intent intent = new Intent(driver.app(), MainProcessService.class)
                .setAction("com.iflytek.readassistant.listenreader.process_protocol_action")
                .putExtra("com.iflytek.readassistant.listenreader.process_protocol_extra", path);
        // The service is built directly and only its create and startCommand steps run, with flags
        // 0 and startId 1.
        Robolectric.buildService(MainProcessService.class, intent).create().startCommand(0, 1);
        // follow lets any page start triggered by the service complete before the top page is
        // read.
        driver.follow();
        return driver.top();
    }

    private static String name(Activity activity) {
        return activity.getClass().getSimpleName();
    }

    @Test
    public void protocolPathFromTheLocalPortOpensItsPage() throws Exception {
        AppDriver driver = AppDriver.launch();
        Activity home = driver.top();

        // The target URL carries its own ? and &, so it is encoded to keep from and id inside the
        // url parameter instead of turning them into separate protocol parameters. The URL
        // asserted below is the decoded original.
        Activity page = fromLocalPort(driver, "/browse?url=" + URLEncoder.encode(
                "http://s1.audioapp.example/activity/quiz.html?from=web&id=7", "UTF-8") + "&page=new_year");
        assertEquals("BrowserActivity", name(page));
        assertEquals("http://s1.audioapp.example/activity/quiz.html?from=web&id=7", loadedUrl(page.getWindow().getDecorView()));
        back(driver);

        // Only an article id is given; the app builds the page URL from it, so a001 must yield the
        // article URL asserted below.
        page = fromLocalPort(driver, "/viewDetail?articleId=a001&page=web");
        assertEquals("BrowserActivity", name(page));
        assertEquals("http://h5.reader.example/article/a001.html", loadedUrl(page.getWindow().getDecorView()));
        back(driver);

        assertEquals("CopyReadSettingActivity", name(fromLocalPort(driver, "/jump?location=copy_read_setting")));
        back(driver);
        page = fromLocalPort(driver, "/clipboard?content=" + URLEncoder.encode("网页上选中的一段文字", "UTF-8"));
        assertEquals("CopyReadDialogActivity", name(page));
        assertEquals("网页上选中的一段文字", page.getIntent().getStringExtra("clipboard_info"));
        back(driver);

        // 不认识的动作、缺参数的动作什么也不打开
        assertSame(home, fromLocalPort(driver, "/share?articleId=a001"));
        assertSame(home, fromLocalPort(driver, "/browse?page=web"));
        assertSame(home, fromLocalPort(driver, "/jump?location=column_rank"));

        // 排队的形式：协议事件经首页（PROTOCOL_INTENT）依次处理
        Map<String, String> params = new HashMap<String, String>();
        params.put("articleId", "a002");
        // Dispatching directly skips the service but still needs follow before the page appears.
        ProtocolDispatcher.getInstance().dispatch("viewDetail", params);
        driver.follow();
        assertEquals("BrowserActivity", name(driver.top()));
        assertEquals("http://h5.reader.example/article/a002.html", loadedUrl(driver.top().getWindow().getDecorView()));
    }

    @Test
    public void generatedLinksRouteBackToTheirPages() throws Exception {
        // No launch here: handleUrl opens the page itself, and runFor gives it 1000 ms to come up.
        AppDriver driver = new AppDriver();
        String url = "http://s1.audioapp.example/help/faq.html?q=a&b=c";
        // The url carries its own query, which must survive the round trip unchanged; this is
        // checked below against loadedUrl.
        String link = ProtocolHelper.generateBrowseUrl("常见问题", url, null, "copy_read", null);
        assertTrue(link, link.startsWith("readassistant://browse?"));
        assertTrue(ProtocolHandlerFactory.handleUrl(link));
        driver.runFor(1000);
        assertEquals("BrowserActivity", name(driver.top()));
        assertEquals(url, loadedUrl(driver.top().getWindow().getDecorView()));

        assertFalse("other scheme", ProtocolHandlerFactory.handleUrl("http://example.com/browse?url=" + url));
        // An empty page argument makes generateBrowseUrl return null instead of a link.
        assertNull("no page", ProtocolHelper.generateBrowseUrl("t", url, null, "", null));
        assertFalse("unknown action", ProtocolHandlerFactory.handleUrl("readassistant://unknown?x=1"));
        // handleUrl returns false rather than throwing for other schemes, unknown actions and
        // null.
        assertFalse(ProtocolHandlerFactory.handleUrl(null));
    }
}
