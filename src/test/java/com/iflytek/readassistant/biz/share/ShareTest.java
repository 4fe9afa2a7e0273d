/*
 * Robolectric share tests that install fake share targets, drive the app to a share action, then
 * inspect the last started Intent for the chosen package to see what was sent. Article sharing
 * runs against the backend's account commands: a logged-in user adds articles to their list and
 * shares them, and the server's shared-title list proves whether publishing happened. sharedLink
 * pulls the share-page link out of the text last sent to the chat target, so two successive shares
 * can be compared. Every test starts logged out from the @Before step and logs in only where
 * needed.
 */
package com.iflytek.readassistant.biz.share;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.ShellTestSupport;
import com.iflytek.readassistant.biz.ShellTestSupport.NewProcessPerTest;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.CommonUtilsJsInterface;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.listenreader.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.AccountCommands;

import static com.iflytek.readassistant.biz.session.AccountSteps.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 分享：推荐应用给好友，分享听单里的文章（敏感词检测、发布到我的分享），从我的分享再次分享，分享网页里的图片
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ShareTest extends NewProcessPerTest {

    /**
     * Every share-page link is built on this base, and sharedLink matches the base followed by a
     * share path.
     */
    private static final String APP_LINK = "http://www.audioapp.example";

    @Before
    public void loggedOut() throws Exception {
        startLoggedOut();
    }

    /** 账号页的“推荐给好友”：不用登录，在分享框里列出能接收分享的应用，把应用的链接发给选中的那个 */
    @Test
    public void recommendingTheAppSendsItsLinkToThePickedApp() throws Exception {
        // Both targets are installed before launch, so the share dialog lists them when it opens.
        installShareApp("org.example.chat", "Chat");
        installShareApp("org.example.mail", "Mail");
        driver = AppDriver.launch();
        tapText(driver, "账号");
        tapText(driver, "推荐给好友");
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Chat"));
        tapInDialog(driver, "Mail");

        // Only intents aimed explicitly at the mail package count, which distinguishes the chosen
        // target's send from any chooser or other started intent.
        Intent sent = lastStarted(intent -> intent.getComponent() != null
                && "org.example.mail".equals(intent.getComponent().getPackageName()));
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT), sent.getStringExtra(Intent.EXTRA_TEXT).contains(APP_LINK));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Recommending does not log anyone in; the user stays anonymous.
        assertTrue(LoginManager.getInstance().isAnonymous());
    }

    /**
     * 分享听单里的文章：上传后把分享页的链接发给选中的应用，首页转到我的分享；含敏感词的文章不能分享；
     * 从我的分享可以再次分享
     */
    @Test
    public void sharedArticleIsPublishedUnlessItHasSensitiveWords() throws Exception {
        String article = "秋天的田野里，稻子熟了，一片金黄。";
        String sensitive = "这里有违禁词，不该分享出去。";
        // accounts lets the test read what the server recorded as shared for this user id.
        AccountCommands accounts = accounts(server);
        registeredElsewhere(server, "13200132000", "secret1");
        logIn("13200132000", "secret1");
        installShareApp("org.example.chat", "Chat");
        driver = AppDriver.launch();
        addToMyList(driver, article);
        addToMyList(driver, sensitive);
        String userId = LoginManager.getInstance().getUserInfo().getUserId();

        shareFromMyList(driver, sensitive);
        // The sensitive article is refused within 5000 ms by a toast, and the server records
        // nothing for the user.
        assertTrue(driver.runUntil(() -> "文章含有敏感内容，不能分享".equals(toast()), 5000));
        assertTrue(accounts.getSharedTitles(userId).isEmpty());

        shareFromMyList(driver, article);
        // After publishing, the app moves to the my-shares list; the wait ends only once that list
        // exists on the top page and contains the article's title.
        assertTrue(driver.runUntil(() -> driver.top().findViewById(R.id.user_share_content_list_view) != null
                && find(driver.top().findViewById(R.id.user_share_content_list_view), article) != null, 5000));
        // Exactly one title, the allowed article, is recorded on the server.
        assertEquals("[" + article + "]", accounts.getSharedTitles(userId).toString());
        String link = sharedLink();
        assertNotNull(link);

        // 我的分享里这篇的分享按钮：再分享一次，把新的分享页链接发给聊天应用
        View card = find(driver.top().findViewById(R.id.user_share_content_list_view), article);
        // The match is the title view itself; climbing parents until one holds share_btn reaches
        // the card that contains both.
        while (card.findViewById(R.id.share_btn) == null) {
            card = (View) card.getParent();
        }
        card.findViewById(R.id.share_btn).performClick();
        // A one-element array lets the lambda store the link it found, because lambdas cannot
        // assign a local variable.
        String[] again = new String[1];
        assertTrue(driver.runUntil(() -> (again[0] = sharedLink()) != null, 5000));
        // Sharing again publishes a new share page, so the link differs from the first one.
        assertFalse(link.equals(again[0]));
    }

    /** 网页里的图片（CommonUtils.sharePicture）：分享框的标题是“分享图片”，读到的图片发给选中的应用，不发文字链接 */
    @Test
    public void pagePictureIsSentAsAnImage() throws Exception {
        registeredElsewhere(server, "13200132001", "secret2");
        logIn("13200132001", "secret2");
        installShareApp("org.example.chat", "Chat");
        installShareApp("org.example.mail", "Mail");
        // The driver is built without launch, with permissions granted up front, so the browser
        // can be started directly without passing through the home screen.
        driver = new AppDriver().grantPermissions(true);
        ActivityLauncher.startBrowser(driver.app(), BrowserData.create().setTitle("活动").setUrl("http://act.example/a.html"));
        driver.runFor(300);
        driver.follow();
        WebView web = ShellTestSupport.find(driver.top().getWindow().getDecorView(), WebView.class);
        ((CommonUtilsJsInterface) shadowOf(web).getJavascriptInterface("CommonUtils"))
                .sharePicture("{\"imageUrl\":\"" + server.getAddress() + "/splash/spring-reading.png\"}");
        driver.runFor(300);
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "分享图片"));
        tapInDialog(driver, "Mail");

        Intent[] sent = new Intent[1];
        assertTrue(driver.runUntil(() -> (sent[0] = lastStarted(intent -> intent.getComponent() != null
                && "org.example.mail".equals(intent.getComponent().getPackageName()))) != null, 5000));
        // The image share carries a stream extra and an image MIME type, and no text extra.
        assertEquals("image/*", sent[0].getType());
        assertNotNull(sent[0].getParcelableExtra(Intent.EXTRA_STREAM));
        assertNull(sent[0].getStringExtra(Intent.EXTRA_TEXT));
    }

    /** 最近发给聊天应用的文字里的分享页链接，没有时为null */
    private static String sharedLink() {
        // Only intents sent to the chat package are considered; with none, matching runs on an
        // empty string and finds nothing.
        Intent sent = lastStarted(intent -> intent.getComponent() != null
                && "org.example.chat".equals(intent.getComponent().getPackageName()));
        String text = sent == null ? "" : sent.getStringExtra(Intent.EXTRA_TEXT);
        // Pattern.quote makes the base match literally; the link runs to the first whitespace,
        // e.g. "see APP_LINK/share/ab12 now" gives "APP_LINK/share/ab12".
        Matcher link = Pattern.compile(Pattern.quote(APP_LINK) + "/share/\\S+").matcher(text);
        return link.find() ? link.group() : null;
    }
}
