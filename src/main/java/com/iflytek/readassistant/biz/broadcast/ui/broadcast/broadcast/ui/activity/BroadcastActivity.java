/*
 * Full-text playback screen. It shows the document that the shared DocumentBroadcastController is
 * reading, using a ViewPager whose tabs are bound to a MagicIndicator, a seek bar with buffer and
 * time labels, and buttons that drive the controller. onCreate wires the views, binds this
 * activity to the controller as its PlaybackListener and registers it on the broadcast event-bus
 * channel. The controller then pushes state back through the callbacks below, which only touch
 * views. finish and onDestroy undo the registration. Helper objects built with this activity, such
 * as the page listener and the offset task, read its package-private fields.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.bgmusic.request.BgMusicManager;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.PlaybackListener;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.DocumentStateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter.ChapterListDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.adapter.PlaybackPagerAdapter;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.PlayModeDialog;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.IndicatorNavigator;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ProgressSeekBarWrapper;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleInfoHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.detailpage.util.ArticleUrlBuilder;
import com.iflytek.readassistant.biz.detailpage.ui.BrowserData;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.biz.detailpage.ui.PlayListManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.model.sync.request.ContentSyncRequest;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.readassistant.route.bgmusic.BgMusicRouter;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.toast.ToastHelper;
import com.iflytek.ys.core.util.common.TimeFormatUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.HashMap;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;

/**
 * 听-播放全文页面
 * 
 */
// CHECKSTYLE:OFF
public class BroadcastActivity extends BaseActivity
        implements View.OnClickListener, PlaybackListener {

    /**
     * One sixth of the screen height, computed once when the class loads; for a 1920-pixel-high
     * screen this is 320, and the half value below is 160.
     */
    static final float TITLE_BAR_HEIGHT = NetworkUtils.getScreenHeight() / 6;
    static final float HALF_TITLE_BAR_HEIGHT = TITLE_BAR_HEIGHT / 2.0F;

    /**
     * Created at the end of onCreate; dispatchTouchEvent feeds it every touch, so it has to exist
     * before any touch reaches the activity.
     */
    private GestureDetector gestureDetector;

    /**
     * 播放控制器
     */
    DocumentBroadcastController playbackManager = DocumentBroadcastController.getInstance();
    /**
     * 底部控制区域
     */
    private View controlArea;

    /**
     * 上一个listenItem
     */
    private View prevBtn;
    /**
     * 显示播放列表按钮
     */
    private View listBtn;
    /**
     * 下一个listenItem
     */
    private View nextBtn;
    /**
     * 播放/暂停按钮
     */
    private View playOrPauseBtn;
    /**
     * 后退按钮
     */
    private View backwardBtn;
    /**
     * 快进按钮
     */
    private View forwardBtn;
    /**
     * 返回按钮
     */
    private View backBtn;
    /**
     * 分享按钮
     */
    private View shareBtn;
    /**
     * 原文阅读按钮
     */
    private View sourceBtn;

    /**
     * 播放模式按钮
     */
    private View playModeBtn;
    /**
     * 背景音乐按钮
     */
    private View backgroundMusicBtn;
    /**
     * 显示背景音乐提示
     */
    private View backgroundMusicHint;
    /**
     * 显示缓存状态
     */
    private ImageView bufferHint;
    /**
     * 内容ViewPager
     */
    ViewPager viewPager;
    /**
     * 标题栏指示器
     */
    private MagicIndicator magicIndicator;

    /**
     * 播放模式的提示
     */
    private TextView playModeText;
    /**
     * 播放模式提示标记
     */
    private ImageView playModeFlag;

    /**
     * 进度条区域
     */
    ProgressSeekBarWrapper progressBarArea;
    /**
     * 播放进度条
     */
    private SeekBar progressSeekBar;
    /**
     * 当前播放进度文本
     */
    TextView progressCurrentText;
    /**
     * 总时长
     */
    private TextView totalDurationText;
    /**
     * 已经播放时长
     */
    private TextView currentDurationText;

    /**
     * 引导页图片
     */
    View lyricGuidePart;

    /**
     * 引导页动画图片
     */
    View lyricGuidePic;

    /**
     * 内容同步任务对象
     */
    private ContentSyncRequest syncTask;

    /**
     * 加载提示框
     */
    private LoadingDialog loadingDialog;

    /**
     * viewPager页面切换监听器
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new PageSelectListener(this);

    @Override
    protected final boolean isImmerseEnabled() {
        return true;
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * Every touch goes to the gesture detector first and its result is ignored; the event is then
     * dispatched normally, so swipe detection never keeps buttons, the ViewPager or the seek bar
     * from receiving the same event.
     */
    @Override public boolean dispatchTouchEvent(MotionEvent ev) {
        gestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Order matters here: the adapter is set before the indicator is bound to the ViewPager, and
     * every view is looked up before listeners, the guide check and refreshPlayModeView use it.
     * The activity binds itself to the controller only after all views its callbacks touch are
     * assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_broadcast);

        ////////////设置控件事件等操作///////////

        //viewpager
        viewPager = (ViewPager) findViewById(R.id.content_view_pager);
        //设置适配器
        viewPager.setAdapter(new PlaybackPagerAdapter(getSupportFragmentManager()));
        //设置监听事件
        viewPager.addOnPageChangeListener(pageChangeListener);

        // 上一个listenItem
        prevBtn = findViewById(R.id.prev_btn);

        // 显示播放列表
        listBtn = findViewById(R.id.list_btn);

        // 下一个listenItem
        nextBtn = findViewById(R.id.next_btn);

        // 播放/暂停
        playOrPauseBtn = findViewById(R.id.play_or_pause_btn);

        // 返回按钮
        backBtn = findViewById(R.id.back_btn);

        //分享按钮
        shareBtn = findViewById(R.id.share_btn);

        // 原文阅读
        sourceBtn = findViewById(R.id.source_btn);

        // 背景音乐
        backgroundMusicBtn = findViewById(R.id.background_music_btn);

        // Badge next to the music button, shown until the user opens the music dialog once.
        backgroundMusicHint = findViewById(R.id.background_music_hint);

        // Rotating spinner that setBufferingState shows while buffering and hides otherwise.
        bufferHint = (ImageView) findViewById(R.id.broadcast_buffer_hint);

        // 播放模式
        playModeBtn = findViewById(R.id.play_mode_btn);

        // Its image level is set from the ordinal of the current play mode, so the drawable picked
        // for each level follows the declaration order of the mode constants.
        playModeFlag = (ImageView) findViewById(R.id.play_mode_flag);

        playModeText = (TextView) findViewById(R.id.play_mode_text);

        //标题栏指示器
        magicIndicator = (MagicIndicator) findViewById(R.id.magic_indicator);

        //进度条
        progressBarArea = (ProgressSeekBarWrapper) findViewById(R.id.progress_bar_area);

        // Its max and progress come from setTotalDuration and setPlaybackProgress in the
        // controller's units; the buffered position goes into the secondary progress.
        progressSeekBar = (SeekBar) findViewById(R.id.progress_seek_bar);

        progressCurrentText = (TextView) findViewById(R.id.progress_bar_current_textview);

        //控制区域
        controlArea = findViewById(R.id.control_area);

        // Filled by setTotalDuration and reset to "--:--" by showPlayError.
        totalDurationText = (TextView) findViewById(R.id.total_duration);

        currentDurationText = (TextView) findViewById(R.id.current_duration);

        //后退
        backwardBtn = findViewById(R.id.backward_btn);

        //快进
        forwardBtn = findViewById(R.id.forward_btn);

        //引导页图片
        lyricGuidePart = findViewById(R.id.lyric_page_guide_part);

        //引导页动画图片
        lyricGuidePic = findViewById(R.id.lyric_page_guide_pic);

        // 设置布局的点击监听器
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        listBtn.setOnClickListener(this);
        playModeBtn.setOnClickListener(this);
        playOrPauseBtn.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        shareBtn.setOnClickListener(this);
        sourceBtn.setOnClickListener(this);
        backgroundMusicBtn.setOnClickListener(this);
        backwardBtn.setOnClickListener(this);
        forwardBtn.setOnClickListener(this);

        // 背景音乐提示
        backgroundMusicHint.setVisibility(BgMusicManager.getInstance().shouldShowHint() ? View.VISIBLE : View.GONE);

        //标题栏指示器
        IndicatorNavigator indicatorNavigator = new IndicatorNavigator(this);
        // Two tabs; PageSelectListener treats position 1 as the lyric page.
        indicatorNavigator.setTabCount(2);
        indicatorNavigator.setNormalColor(R.color.ra_color_main);//正常字体颜色
        indicatorNavigator.setSelectedColor(R.color.color_white_bg);//选择字体颜色
        //设置标题栏视图
        magicIndicator.setNavigator(indicatorNavigator);
        //绑定viewPager
        ViewPagerHelper.bind(magicIndicator, viewPager);

        //seekBar的y方向偏移，使其位于控制区域的上方
        progressBarArea.post(new ProgressOffsetTask(this));

        //进度条监听
        progressSeekBar.setOnSeekBarChangeListener(new ProgressSeekBarChangeListener(this));

        //若为第一次， 则引导页显示

        if (SettingsManager.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.listenreader.KEY_SHOW_LYRIC_PAGE_GUIDE", true)) {
            // The settings flag defaults to true, so the guide shows on the first visit;
            // PageSelectListener writes false once the user reaches page 1, and later visits take
            // the else branch.
            lyricGuidePart.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(BroadcastActivity.this, R.anim.ra_lyric_page_guide);
            lyricGuidePic.startAnimation(animation);
        } else {
            lyricGuidePart.setVisibility(View.GONE);
        }

        //刷新播放模式
        refreshPlayModeView();

        // 设置播放界面控制回调类
        playbackManager.bindView(this);

        // 数据上报：全文播放界面启动
        DataStatisticsHelper.recordOpEvent("FT06005");

        // 注册订阅消息事件
        EventBusHelper.register(this, EventBusChannel.CHANNEL_BROADCAST);

        //滑动手势监听
        gestureDetector = new GestureDetector(this, new BroadcastGestureListener(this));
    }

    /**
     * Most branches record a statistics event and then either call the shared controller or open
     * another screen; the share and source branches stop early with a toast when there is no
     * current item.
     */
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.prev_btn:
                // 数据上报：点击播放界面上方的 上一个listenItem 按钮
                DataStatisticsHelper.recordOpEvent("FT06012");
                playbackManager.prev();
                break;
            case R.id.next_btn:
                // 数据上报：点击播放界面上方的 下一个listenItem 按钮
                DataStatisticsHelper.recordOpEvent("FT06013");
                playbackManager.next();
                break;
            case R.id.list_btn:
                // 数据上报：点击播放界面上方的 当前播放列表 按钮
                DataStatisticsHelper.recordOpEvent("FT06010");
                // 显示当前播放列表
                new ChapterListDialog(this).show();
                break;
            case R.id.play_mode_btn:
                // 用户点击播放模式，显示对应弹框

                // 将回调类传给PlayModeDialog
                PlayModeDialog playModeDialog = new PlayModeDialog(this);
                playModeDialog.setCallback(new PlayModeSelectCallback(this));
                playModeDialog.showDialog();

                // 数据上报：点击播放模式按钮
                DataStatisticsHelper.recordOpEvent("FT06027");

                break;
            case R.id.play_or_pause_btn:
                // d_state reports the state before the toggle: "1" when this click pauses
                // playback, "0" when it starts it.
                Map<String, String> extraInfo = new HashMap<String, String>();
                if (playbackManager.isPlaying()) {
                    extraInfo.put("d_state", "1");
                } else {
                    extraInfo.put("d_state", "0");
                }
                // 数据上报：点击播放界面上方的 播放/暂停 按钮
                DataStatisticsHelper.recordOpEventWithExtras("FT06014", extraInfo);

                // 播放或者暂停
                playbackManager.handlePlayOrPause();
                break;
            case R.id.back_btn:
                finish();

                break;
            case R.id.share_btn:
                // 数据上报：点击播放界面上方的 分享 按钮
                DataStatisticsHelper.recordOpEvent("FT06029");
                // 获取当前播放的listenItem
                DocumentItem shareItem = playbackManager.getCurrentReadable();
                // No current item: show a toast and stay on this screen.
                if (shareItem == null) {
                    showToast("播放条目不存在");
                    break;
                }

                // 目前章节不支持分享
                if (shareItem instanceof ArticleDocument) {
                    // Chapter items (ArticleDocument) cannot be shared; other items share their
                    // article metadata and source through ShareService, and items without article
                    // info do nothing.
                    ToastHelper.show(this, R.string.not_support_share_chapter);
                    break;
                }

                // 条目信息
                PlayListItem articleInfo = shareItem.getArticleInfo();
                if (articleInfo != null) {
                    ((ShareService) Router.getService(ShareService.class)).shareArticle(this,
                            articleInfo.getMetaData(), articleInfo.getSource(), ShareScene.SHARE_ARTICLE, null, null);
                }
                break;

            case R.id.source_btn:
                // 数据上报：点击播放界面上方的 原文 按钮
                DataStatisticsHelper.recordOpEvent("FT06028");
                // The play list and current index are handed to PlayListManager before any check,
                // so they are set on every path of this branch, including the early exits below.
                PlayListManager.getInstance().setPlayList(playbackManager.getReadables());
                PlayListManager.getInstance().setCurrentIndex(playbackManager.getCurrentIndex());

                // 获取当前播放条目
                DocumentItem currentListenItem = playbackManager.getCurrentReadable();
                if (currentListenItem == null) {
                    showToast("播放条目不存在");
                    break;
                }
                // 章节条目直接跳转详情页
                if (currentListenItem instanceof ArticleDocument) {
                    // Chapter items open the browser with just their title and URL, then close
                    // this screen.
                    ArticleDocument currentArticleItem = (ArticleDocument) currentListenItem;
                    BrowserData browserData = BrowserData.create()
                            .fromBroadcast().setTitle(currentArticleItem.getTitle()).setUrl(
                            currentArticleItem
                                    .getUrl());
                    ActivityLauncher.startBrowser(this, browserData);

                    // 数据上报：在书籍播放界面点击原文，跳到详情页
                    DataStatisticsHelper.recordOpEvent("FT14008");
                    finish();
                    break;
                }

                // For a non-chapter item, the steps below pick how to open it. If the document
                // list has no entry for its key id, it opens from the article metadata. If the
                // entry has no server id of either kind, or already has content or a content URL,
                // it opens directly. Otherwise it opens only after its content is fetched.
                PlayListItem shareInfo = currentListenItem.getArticleInfo();

                if (shareInfo != null) {
                    String articleId = shareInfo.getKeyId();
                    ArticleSourceType sourceType = shareInfo.getSource();

                    com.iflytek.readassistant.route.common.entities.DocumentItem showItem =
                            DocumentListController.getInstance().getItem(articleId);

                    // Not in the document list: the browser data is built from the article
                    // metadata, with null fields and display type 4 whenever the converted info is
                    // null.
                    if (showItem == null) {
                        Article article = shareInfo.getMetaData();
                        com.iflytek.readassistant.route.common.entities.ArticleInfo showInfo =
                                ArticleConverter.toArticleInfo(article);

                        BrowserData browserData = BrowserData.create()
                                .setArticleId(showInfo != null ? showInfo.getArticleId() : null)
                                .setActionFlag(ArticleInfoHelper.canShowAction(ArticleConverter.toArticleInfo(article))
                                        ? DetailPageFlag.FLAG_SHOW_WITH_ACTION
                                        : DetailPageFlag.FLAG_NOT_SHOW)
                                .setReadProgress(ReadProgressManager.getInstance().getProgress(article.getId()))
                                .fromBroadcast().setSourceType(sourceType)
                                .setSourceName(showInfo != null ? showInfo.getSource() : null)
                                .setAuthorName(showInfo != null ? showInfo.getAuthorName() : null)
                                .setPublishTime(showInfo != null ? showInfo.getPublishTime() : null)
                                .setDisplayType(showInfo != null ? showInfo.getSourceTypeId() : 4)
                                .setTitle(article.getTitle())
                                .setUrl(ArticleUrlBuilder.buildUrl(article))
                                .setImageUrl(ArticleViewUtils.getFirstPicUrl(showInfo))
                                .setImages(showInfo != null ? showInfo.getImages() : null);
                        openDetailPageIfParsable(browserData);
                        ActivityLauncher.startBrowser(this, browserData);
                        finish();
                        break;
                    }

                    // Neither server id is set, so nothing can be fetched; open with what is
                    // stored.
                    if (TextUtils.isEmpty(showItem.getServerId()) && TextUtils.isEmpty(
                            showItem.getExtraServerId())) {
                        Logger.debug("NewBroadcastActivity",
                                "handleItemClick() no serverId or extraServerId, go on");
                        BrowserData browserData = BrowserData.fromListenItem(showItem,
                                DetailPageFlag.FLAG_SHOW_WITH_ACTION);
                        openDetailPageIfParsable(browserData);
                        ActivityLauncher.startBrowser(this,
                                browserData);
                        finish();
                        break;
                    }
                    // Both the content URL and the stored content are empty: fetch by server id,
                    // falling back to the extra server id when the server id is empty.
                    if (TextUtils.isEmpty(showItem.getContentUrl()) && TextUtils.isEmpty(
                            ArticleConverter.getContent(showItem))) {
                        // 内容为空，从服务端拉取
                        String queryId = showItem.getServerId();
                        if (TextUtils.isEmpty(queryId)) {
                            queryId = showItem.getExtraServerId();
                        }
                        Logger.debug("NewBroadcastActivity",
                                "handleItemClick() have serverId, but don't have contentUrl, request content now");
                        String loadingText = getString(
                                R.string.requesting_sync_article_content);

                        // Any earlier loading dialog is dismissed first, so only one is on screen
                        // and the field always refers to the visible one.
                        if (loadingDialog != null) {
                            loadingDialog.dismiss();
                            loadingDialog = null;
                        }
                        loadingDialog = new LoadingDialog(this);
                        loadingDialog.setMessage(loadingText);
                        loadingDialog.show();
                        // The result arrives in ContentRequestCallback, which closes the dialog
                        // and, on success, opens the browser and finishes this activity; until
                        // then this screen stays open.
                        syncTask = new ContentSyncRequest();
                        syncTask.setCallback(new ContentRequestCallback(this, showItem));
                        syncTask.request(queryId);
                        break;
                    }
                    // 跳转Browser
                    Logger.debug("NewBroadcastActivity",
                            "handleItemClick() have serverId and contentUrl, go on");
                    // A server id exists and so does content or a content URL: open directly.
                    BrowserData browserData = BrowserData.fromListenItem(showItem,
                            DetailPageFlag.FLAG_SHOW_WITH_ACTION);
                    openDetailPageIfParsable(browserData);
                    ActivityLauncher.startBrowser(this,
                            browserData);
                    finish();
                    break;
                } else {
                    // 播放条目无ArticleInfo，表示该条目无原文
                    showToast("暂无原文");
                    break;
                }

            case R.id.backward_btn:
                //后退
                playbackManager.seekBackward();
                //数据上报：点击后退按钮
                DataStatisticsHelper.recordOpEvent("FT06025");
                break;

            case R.id.forward_btn:
                //快进
                playbackManager.seekForward();
                //数据上报：点击快进按钮
                DataStatisticsHelper.recordOpEvent("FT06024");
                break;

            case R.id.background_music_btn:
                // 用户点击了背景音乐设置按钮
                BgMusicRouter bgMusicRouter = Router.getService(BgMusicRouter.class);
                bgMusicRouter.showBgMusicDialog(this);

                // Only the first click finds the hint visible; it is hidden and marked shown so
                // BgMusicManager stops requesting it on later visits.
                if (backgroundMusicHint.getVisibility() == View.VISIBLE) {
                    // 若显示背景音乐的提示按钮，则隐藏，并设置更新设置
                    BgMusicManager.getInstance().markHintShown();
                    backgroundMusicHint.setVisibility(View.GONE);
                }
                // 数据上报：用户点击背景音乐按钮
                DataStatisticsHelper.recordOpEvent("FT06032");

                break;
            default:
                break;

        }
    }

    /**
     * 来源为网页解析时，先解析网页
     *
     * @param data 浏览器显示数据
     */
    private static void openDetailPageIfParsable(BrowserData data) {
        // Only URL-parse sources are parsed, and every caller does this before startBrowser, so
        // the browser receives the parsed data.
        if (data != null && data.getArticleSourceType() == ArticleSourceType.url_parse) {
            data.parseUrl();
        }
    }

    /**
     * 刷新播放模式视图
     */
    final void refreshPlayModeView() {

        //刷新播放模式
        String playModeString = PlayStateHolder.getInstance().getCurrentModeName();
        //设置文件
        playModeText.setText(playModeString);
        //设置图标
        playModeFlag.setImageLevel(PlayStateHolder.getInstance().getMode().ordinal());
    }

    /**
     * Left empty: title changes do not update this screen.
     */
    @Override
    public final void onTitleChanged(String title) {

    }

    /**
     * The message itself is not shown. The error resets the seek bar and time labels and sets the
     * button states for the current item. Chapter items disable source, share and play mode; share
     * stays enabled only when the item is not a chapter and the SHARE feature is not enabled.
     */
    @Override
    public final void showPlayError(String message) {
        // 获取当前播放项
        DocumentItem currentItem = playbackManager.getCurrentReadable();

        // 原文阅读
        sourceBtn.setEnabled(!(currentItem instanceof ArticleDocument));
        // 分享
        shareBtn.setEnabled(!FeatureManager.getInstance().isEnabled(FeatureType.SHARE)
                && !(currentItem instanceof ArticleDocument));
        // 播放模式
        playModeBtn.setEnabled(!(currentItem instanceof ArticleDocument));

        // A max of 0 makes later setBufferProgress calls produce 0 until setTotalDuration sets a
        // new max.
        progressSeekBar.setMax(0);

        // 当前播放进度文本
        currentDurationText.setText("00:00");

        // 总时长
        totalDurationText.setText("--:--");

        // 播放进度/总长度
        progressSeekBar.setProgress(0);
        progressSeekBar.setSecondaryProgress(0);
    }

    @Override
    public final void setBufferProgress(int progressPercent) {
        // Converts a percentage into seek bar units: 50 with a max of 3600 gives 1800. The float
        // division keeps values under 100 from truncating to 0.
        progressSeekBar.setSecondaryProgress(
                (int) (((float) progressPercent / 100) * progressSeekBar.getMax()));
    }

    @Override
    public final void setBufferingState(int state) {

        // The state is looked up as INDEX[state - 1], so it must be at least 1 and inside the
        // table. A result of 1 starts the spinner, 2 to 4 stop and hide it, and any other value is
        // ignored.
        switch (BufferStateSwitchMap.INDEX[state - 1]) {
            //正在缓冲，显示转动的数据提示
            case 1:
                // The spinner starts only when it is not already visible, so repeated buffering
                // reports do not restart the rotation.
                if (bufferHint != null && bufferHint.getVisibility() != View.VISIBLE) {
                    bufferHint.setVisibility(View.VISIBLE);

                    Animation alphaAnimation = AnimationUtils
                            .loadAnimation(BroadcastActivity.this, R.anim.ra_rotate_animation);
                    //设置为重复播放
                    alphaAnimation.setRepeatCount(Animation.INFINITE);
                    //设置为匀速播放
                    alphaAnimation.setInterpolator(new LinearInterpolator());
                    // These settings are applied after loading, so they take precedence over the
                    // resource's own: one linear turn every 800 ms, repeated without end.
                    alphaAnimation.setDuration(800L);
                    bufferHint.startAnimation(alphaAnimation);
                }
                break;
            case 2:
            case 3:
            case 4:
                if (bufferHint != null) {
                    bufferHint.clearAnimation();
                    bufferHint.setVisibility(View.GONE);
                }
                break;
            default:
                break;
        }

    }

    @Override
    public final void setPlaybackProgress(int progress, int duration, boolean synced) {
        // The seek bar takes progress unchanged and only the label converts it. With synced set,
        // progress is in the units of progressToDuration, so 200 is shown as the time for 45000;
        // otherwise progress itself is formatted.
        progressSeekBar.setProgress(progress);

        //已经播放时长

        if (synced) {
            currentDurationText.setText(TimeFormatUtils.formatDuration(progressToDuration(progress)));
        } else {
            currentDurationText.setText(TimeFormatUtils.formatDuration(progress));
        }

    }

    /**
     * 播放进度转播放时间
     *
     * @param progress 播放进度
     * @return 播放时间
     */
    private static int progressToDuration(int progress) {
        // Linear scale where 400 progress units map to 90000, so 100 gives 22500. Float division
        // avoids truncating before the multiply.
        return (int) ((float) progress / 400.0F * 90000.0F);
    }

    @Override
    public final void onProgressRangeChanged(int minimum, int maximum) {

    }

    @Override
    public final void onSubtitleChanged(String subtitle) {

    }

    @Override
    public final void setPreviousEnabled(boolean enabled) {
        prevBtn.setEnabled(enabled);
    }

    @Override
    public final void setNextEnabled(boolean enabled) {
        nextBtn.setEnabled(enabled);
    }

    @Override
    public final void setPlayingState(boolean playing) {
        playOrPauseBtn.setSelected(playing);
    }

    @Override
    public final void onFavoriteChanged(boolean favorited) {

    }

    @Override
    public final void onShuffleChanged(boolean shuffle) {
    }

    @Override
    public final void onLoopChanged(boolean loop) {
    }

    /**
     * The max is the raw total in both cases, so the bar and setPlaybackProgress share one unit
     * and only the labels are converted, using the same scale as setPlaybackProgress.
     */
    @Override
    public final void setTotalDuration(int totalDuration, boolean synced) {
        // 总时长
        if (synced) {
            totalDurationText.setText(TimeFormatUtils.formatDuration(progressToDuration(totalDuration)));
        } else {
            totalDurationText.setText(TimeFormatUtils.formatDuration(totalDuration));
        }
        progressSeekBar.setMax(totalDuration);
    }

    /**
     * 关闭加载提示框
     */
    public final void dismissLoadingDialog() {
        // Nulls the field after dismissing, so a second call does nothing and the
        // dismiss-before-show in onClick finds no stale dialog.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 当数据发生变化时，会推送数据变更事件，此函数为处理事例
     *
     * @param event 数据变更事件
     */
    public void onEventMainThread(DocumentStateEvent event) {

        //刷新播放模式视图
        refreshPlayModeView();
    }

    @Override
    public void finish() {
        // Detaches this activity from the controller as soon as finish is called, rather than
        // waiting for onDestroy; onDestroy removes it again for destruction that does not pass
        // through finish.
        super.finish();
        //移除播放界面回调
        DocumentBroadcastController.getInstance().removeViewListener(this);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from the broadcast channel, pairing the register call in onCreate.
        super.onDestroy();

        // 取消订阅消息事件
        EventBusHelper.unregister(this, EventBusChannel.CHANNEL_BROADCAST);
        //移除播放界面回调
        DocumentBroadcastController.getInstance().removeViewListener(this);

    }

    @Override
    protected final ActivityConfig getActivityConfig() {
        // The background colour comes from the current skin, and night mode applies to both the
        // window and the status bar.
        boolean isNight = NightModeManager.getInstance(this).isNightMode();
        return new ActivityConfigBuilder()
                .setBackgroundColor(SkinManager.getInstance().getSkinResources().getColor(R.color.gray_e9e9f3))
                .setNightMode(isNight).setStatusBarNightMode(isNight).build();
    }

    @Override
    protected final void applyCloseTransition() {
        overridePendingTransition(R.anim.ra_slide_left_fade_in,
                R.anim.ra_broadcast_slide_down);
    }
}
