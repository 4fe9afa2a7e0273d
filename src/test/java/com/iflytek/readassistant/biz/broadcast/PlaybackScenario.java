/*
 * Base class for playback tests. Before each test it resets the application singletons that
 * persist across tests: play mode ORDER, speed 50, no countdown, empty document list and history.
 * It also gives each test fresh article texts. After each test it finishes every activity and
 * stops playback. Helpers add articles to the list, start reading from the first one, open
 * BroadcastActivity, run ReadService by hand from queued service intents, and inspect
 * notifications, dialogs and highlighted sentences by walking the view tree with collect.
 * Subclasses must set driver before using helpers that need it; openPlayer, startAndPlayFromList
 * or a direct assignment all do this.
 */
package com.iflytek.readassistant.biz.broadcast;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.AppDriver;
import com.iflytek.readassistant.biz.ShellTestSupport.WithBackend;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.ReadService;
import com.iflytek.readassistant.biz.broadcast.model.document.history.DocumentHistory;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownManager;
import com.iflytek.readassistant.biz.broadcast.model.document.countdown.CountDownType;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.HighlightTextView;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentItemPlayPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 朗读测试的共同部分：后台服务替代、每个测试的初始状态和离开，以及像用户一样开始朗读、打开播放页、看通知。
 * 应用的单例（朗读控制器、设置缓存、听单数据库）在同一进程的测试之间保留，所以每个测试开始时恢复它们
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class PlaybackScenario extends WithBackend {

    /**
     * The texts are split into sentences ending in "。". Seek, highlight and sentence-start checks
     * in the tests depend on those ends.
     */
    protected static final String SUNNY = "今天是晴天，风很小。下午去公园散步，看见很多人在放风筝。湖边的柳树发了新芽。"
            + "傍晚的时候起了一点风。晚上月亮很圆，星星也很多。我们在院子里喝茶聊天。";
    protected static final String RAINY = "明天有雨，记得带伞。雨会下到周末，气温也会降低。";

    /** 本测试的文章正文：末尾加上序号，各测试的文章互不相同（文章id由正文生成） */
    private static int runs;
    /**
     * runs is static, so it survives across test instances. Example: the third test reads SUNNY +
     * "（3）", so each test's articles get different ids.
     */
    protected String sunny;
    protected String rainy;

    protected AppDriver driver;
    /**
     * Created on the first ReadService intent of a test and reused for later intents, so the
     * service is created once per test.
     */
    private ServiceController<ReadService> readService;
    /**
     * Set at construction to the controller singleton, so every test instance works on the same
     * controller.
     */
    protected final DocumentBroadcastController player = DocumentBroadcastController.getInstance();

    /** 单例的设置缓存在测试之间不会清空：恢复为新安装时的值；听单和最近播报清空 */
    @Before
    public void freshState() {
        runs++;
        sunny = SUNNY + "（" + runs + "）";
        rainy = RAINY + "（" + runs + "）";
        // These values must match a fresh install. Tests assert "顺序播放" and a speed of 50 without
        // setting them first.
        PlayStateHolder.getInstance().setBroadcastMode(PlayState.ORDER);
        BroadcastConfigHelper.setSpeed(50);
        CountDownManager.getInstance().setSelectedType(CountDownType.NONE);
        // 听单和最近播报从空开始（别的测试可能留下了文章）
        DocumentListController.getInstance().removeItems(DocumentListController.getInstance().getAllItemsLocal());
        DocumentHistory.getInstance().clear();
    }

    /** 用户离开：关掉所有页面并停止朗读，下一个测试从空闲开始（应用的单例在测试之间保留） */
    @After
    public void leaveApp() throws Exception {
        // driver is null when a test never started anything. Top activities are finished one by
        // one with 100 ms each to run their lifecycle, and playback is then stopped so the next
        // test starts idle.
        if (driver != null) {
            for (Activity top = driver.top(); top != null; top = driver.top()) {
                top.finish();
                driver.runFor(100);
            }
            player.stopPlayback();
            driver.runFor(100);
        }
    }

    // ------------------------------------------------------------------------------------------

    /**
     * 打开播放页：文章加入听单后，像列表的播放按钮一样从第一篇开始朗读，再像播放条一样打开播放页
     */
    protected Activity openPlayer(String... texts) throws Exception {
        // A new driver is created without going through the launcher. BroadcastActivity is started
        // only after play has confirmed that reading is in progress.
        driver = new AppDriver();
        play(texts);
        return driver.startAndFollow(new Intent(driver.app(), BroadcastActivity.class));
    }

    /** 文章加入听单后，像列表的播放按钮一样从第一篇开始朗读 */
    protected void play(String... texts) throws Exception {
        addToList(texts);
        List<DocumentItem> items = DocumentListController.getInstance().getAllItemsLocal();
        // Finds the list item whose content equals texts[0]; if several match, the last one wins.
        // If none matches, first stays null and is passed on as it is.
        DocumentItem first = null;
        for (DocumentItem item : items) {
            if (texts[0].equals(ArticleConverter.getContent(item))) {
                first = item;
            }
        }
        new DocumentItemPlayPresenter().handlePlayItem(items, first);
        // 标题读完，正文开始读
        assertTrue(driver.runUntil(() -> player.isPlaying() && player.getCurrentReadable().getProgress() > 0, 6000));
    }

    protected static void addToList(String... texts) {
        // Articles are added last to first so that texts[0] ends up on top. A text starting with
        // "明天" is titled "雨天" and any other text "晴天", so sunny + sunny is still "晴天".
        for (int i = texts.length - 1; i >= 0; i--) {
            String title = texts[i].startsWith("明天") ? "雨天" : "晴天";
            DocumentHandler.getInstance().saveArticleDocument(ArticleConverter.fromText(title, texts[i], 0),
                    PlayMode.noPlay, ArticleSourceType.user_edit, true, true, false, null);
        }
    }

    /** 点选框中文字为label的一项 */
    protected void clickOption(Dialog dialog, int nameId, String label) throws Exception {
        // Climbs from the matching label to the first ancestor that has a click listener, clicks
        // it, and allows 200 ms. Throws AssertionError naming the label when no option matches.
        List<TextView> names = new ArrayList<TextView>();
        collect(dialog.getWindow().getDecorView(), TextView.class, names);
        for (TextView name : names) {
            if (name.getId() == nameId && label.equals(name.getText().toString())) {
                View row = name;
                while (!row.hasOnClickListeners()) {
                    row = (View) row.getParent();
                }
                row.performClick();
                driver.runFor(200);
                return;
            }
        }
        throw new AssertionError("no option " + label);
    }

    protected static ListView findList(View root) {
        List<ListView> lists = new ArrayList<ListView>();
        collect(root, ListView.class, lists);
        // Returns the first ListView found depth-first. Throws IndexOutOfBoundsException when
        // there is none.
        return lists.get(0);
    }

    /**
     * 启动应用，把文章加入听单（编辑页"加入听单"所走的保存），在"我的听单"中点第一篇的播放按钮
     */
    protected void startAndPlayFromList(String... texts) throws Exception {
        driver = AppDriver.launch();
        // 列表新加入的在前：倒着加入，第一篇在最上
        addToList(texts);
        Activity home = driver.top();
        ((ViewPager) home.findViewById(R.id.document_view_pager)).setCurrentItem(1);
        // The pager switch to the document list takes 500 ms before the list rows are read.
        driver.runFor(500);
        ListView list = (ListView) home.findViewById(R.id.document_list_view);
        // The picture wrapper of the top row is the row's play control, and the top row is
        // texts[0] because of the reversed insertion.
        list.getChildAt(0).findViewById(R.id.fl_layout_article_item_article_pic_wrapper).performClick();
        assertTrue(driver.runUntil(() -> player.isPlaying(), 3000));
        // Started services are run after reading begins, so ReadService posts its notification.
        runServices();
    }

    /** 应用启动的服务像Android一样运行（同一服务只创建一次） */
    protected void runServices() {
        Intent intent;
        // Drains every queued started-service intent. Intents for other services are consumed and
        // ignored. Each ReadService intent is delivered through startCommand with flags 0 and
        // startId 1.
        while ((intent = shadowOf(driver.app()).getNextStartedService()) != null) {
            if (!ReadService.class.getName().equals(intent.getComponent().getClassName())) {
                continue;
            }
            if (readService == null) {
                readService = Robolectric.buildService(ReadService.class, intent).create();
            }
            readService.withIntent(intent).startCommand(0, 1);
        }
    }

    /** 朗读通知展开后的视图 */
    protected View notificationView() {
        // Pending service starts are processed first. Exactly one notification must exist, and its
        // contentView RemoteViews are inflated into a new FrameLayout so tests can find and click
        // its views.
        runServices();
        NotificationManager manager = (NotificationManager) driver.app().getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> notifications = shadowOf(manager).getAllNotifications();
        assertEquals(1, notifications.size());
        return notifications.get(0).contentView.apply(driver.app(), new FrameLayout(driver.app()));
    }

    /** 正文页中高亮的句子，没有时为"" */
    protected static String highlighted(Activity activity) {
        for (HighlightTextView line : lyricLines(activity)) {
            CharSequence text = line.getText();
            // A line counts as highlighted when its text is Spanned and carries at least one span.
            // The first such line in view order wins.
            if (text instanceof Spanned && ((Spanned) text).getSpans(0, text.length(), Object.class).length > 0) {
                return text.toString();
            }
        }
        return "";
    }

    protected static List<HighlightTextView> lyricLines(Activity activity) {
        List<HighlightTextView> lines = new ArrayList<HighlightTextView>();
        collect(activity.findViewById(R.id.chapter_view), HighlightTextView.class, lines);
        return lines;
    }

    /**
     * Pre-order and depth-first, and it includes the root itself, so out keeps layout order.
     */
    protected static <T> void collect(View view, Class<T> type, List<T> out) {
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
