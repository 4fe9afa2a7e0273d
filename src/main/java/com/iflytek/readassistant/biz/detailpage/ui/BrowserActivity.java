/*
 * An activity that shows an article or web page in a WebView, with bottom buttons to play it
 * aloud, add it to the document list, share it and open a "more" menu. onCreate reads BrowserData
 * from the intent and builds the views. When an article list is wanted, the WebView becomes the
 * header of a RecyclerView. It then copies any global play list into playListCache under several
 * spellings of the URL, clears the global list and loads the page. playListCache maps a page URL
 * to a PlayListEntry, and most handlers look up the entry for webView.getCurrentUrl(). When no
 * entry exists, play falls back to parsing the page through ArticleLoader. parseShareContent fills
 * the share fields that handleShare reads, so it must run first.
 */
package com.iflytek.readassistant.biz.detailpage.ui;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentSourceType;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleInfoDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.DocumentItemFactory;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ReadableItem;
import com.iflytek.readassistant.biz.contentgenerate.model.AnalysisResult;
import com.iflytek.readassistant.biz.contentgenerate.model.ArticleLoader;
import com.iflytek.readassistant.biz.data.model.ArticleData;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ArticleKeyUtils;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.detailpage.model.MenuFunction;
import com.iflytek.readassistant.biz.detailpage.model.MenuItem;
import com.iflytek.readassistant.biz.detailpage.ui.more.MoreDialog;
import com.iflytek.readassistant.biz.detailpage.helper.WebShadowHelper;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeHintType;
import com.iflytek.readassistant.biz.explore.ui.hot.SubscribeHintView;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.listenfavorite.ui.event.ItemsChangedEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.biz.session.user.SessionDialogs;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleDetailContract;
import com.iflytek.readassistant.biz.subscribe.ui.article.ArticleListPresenter;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeArticleTracker;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.view.IconStateButton;
import com.iflytek.readassistant.dependency.base.ui.view.WebViewEx2;
import com.iflytek.readassistant.dependency.base.utils.ArticleSourceTypeUtils;
import com.iflytek.readassistant.dependency.base.utils.ContentTypeUtil;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.feature.FeatureManager;
import com.iflytek.readassistant.dependency.feature.FeatureType;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.analytics.event.EventStatistics;
import com.iflytek.readassistant.dependency.statisitics.drip.DripArticleReporter;
import com.iflytek.readassistant.dependency.statisitics.drip.DripMap;
import com.iflytek.readassistant.dependency.statisitics.drip.DripReporter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.event.article.ArticleUpdateEvent;
import com.iflytek.readassistant.route.share.ShareRouteCallback;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.readassistant.route.share.model.ShareScene;
import com.iflytek.ys.common.browser.WebViewConfigBuilder;
import com.iflytek.ys.common.browser.WebViewEx;
import com.iflytek.ys.common.share.model.ShareChannel;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.json.JsonUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.ScreenUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.ui.ToastUtils;

import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides click handling, the activity serves as the loading view for dialogs and as the
 * article-detail view that receives related articles and play-state refreshes.
 */
public final class BrowserActivity extends BaseActivity implements View.OnClickListener, LoadingView, ArticleDetailContract {
    private View bottomActionsView;
    private WebProgressView progressBar;
    private WebErrorView webErrorView;
    private SubscribeHintView subscribeHintView;
    private ImageView backButton;
    private ImageView closeButton;
    private IconStateButton playButton;
    private IconStateButton addDocumentButton;
    private View shareButton;
    private IconStateButton moreButton;

    TextView titleView;

    /**
     * Image list taken from browserData in onCreate and handed to the ArticleDetailUtils
     * JavaScript bridge.
     */
    private List<ArticleImageInfo> articleList;

    /**
     * The adapter and recycler view are created only in article-list mode; otherwise both stay
     * null, which is why updateArticleList checks the adapter.
     */
    private ArticleListAdapter adapter;
    private RecyclerView recyclerView;

    private ArticleListPresenter articlePresenter;

    private FrameLayout contentRoot;

    @Override
    protected final boolean isNightModeLocked() {
        return false;
    }

    private FrameLayout webContentPlaceholder;
    FrameLayout webViewContainer;
    WebViewEx2 webView;
    ImageView webViewShadow;
    private JsCallback jsListener = new JsCallbackImpl(this);

    /**
     * One loader serves every analysis request made by requestAnalysis.
     */
    private ArticleLoader articleLoader = new ArticleLoader();
    /**
     * At most one loading dialog exists at a time; showLoadingDialog dismisses the previous one
     * before creating a new one.
     */
    private LoadingDialog loadingDialog;

    /**
     * Set only in onCreate from the intent extra; when the extra is missing the activity finishes
     * before anything else is built.
     */
    BrowserData browserData;
    /**
     * Created only in article-list mode, and released in onDestroy.
     */
    ArticleDetailHelper articleHelper;

    String title;
    /**
     * Holds the URL first passed to loadUrl in onCreate, which may be the bundled asset page
     * rather than the intent URL.
     */
    String currentUrl;

    /**
     * Keyed by exact URL strings. Lookups use webView.getCurrentUrl(), so a page only finds its
     * entry when one of the stored spellings matches exactly.
     */
    HashMap<String, PlayListEntry> playListCache = new HashMap<>();

    /**
     * The share fields below are written by parseShareContent; handleShare reads the title, URL
     * and subtitle only while hasShareContent is true.
     */
    String shareTitle = null;
    String shareUrl = null;
    String shareSubTitle = null;
    private List<String> speakerNames;
    boolean isUnlock = false;
    boolean hasShareContent = false; // 解析到链接是否有分享内容

    String pendingText;

    /**
     * Wraps a parsed Article as url_parse data keyed by the article id and stamped with the
     * current time, so it can be played or saved like a document.
     */
    static ArticleData createArticleData(Article article) {
        ArticleData articleData = new ArticleData();
        articleData.setArticle(article);
        articleData.setKey(article.getId());
        articleData.setSourceType(ArticleSourceType.url_parse);
        articleData.setUpdateTime(System.currentTimeMillis());
        return articleData;
    }

    /**
     * Returns a one-element list whose document covers the range 0 to 1, the shape that the play
     * list and cache entries expect.
     */
    static List<ReadableItem> createReadableList(ArticleData articleData) {
        ArticleInfoDocument articleDoc = new ArticleInfoDocument(articleData);
        articleDoc.setRange(0, 1);
        List<ReadableItem> readables = new ArrayList<>();
        readables.add(articleDoc);
        return readables;
    }

    static void logPageUrls(BrowserActivity activity) {
        Logger.info("BrowserActivity",
                "onPageXXX() url = " + activity.webView.getUrl() + ", currentUrl = " + activity.webView.getCurrentUrl()
                        + ", originalUrl = " + activity.webView.getOriginalUrl());
    }

    /**
     * Stores a normal-type entry under the given URL, replacing any earlier entry for it, so later
     * getCurrentPlayItem calls for that page find the parsed result without parsing again.
     */
    static void cacheAnalysisResult(BrowserActivity activity, AnalysisResult analysisResult,
            List<ReadableItem> readables, String url) {
        PlayListEntry entry = new PlayListEntry();
        entry.setPlayType(PlayListType.NORMAL);
        entry.setReadables(readables);
        entry.setAnalysisResult(analysisResult);
        activity.playListCache.put(url, entry);
    }

    /**
     * Saves the article without starting playback; the outcome is reported to AddToListCallback,
     * which holds the activity.
     */
    static void addToDocumentList(BrowserActivity activity, ArticleData articleData) {
        DocumentHandler.getInstance().saveArticleDocument(articleData.getArticle(), PlayMode.noPlay,
                articleData.getSourceType(), false, true, true, new AddToListCallback(activity));
    }

    /**
     * The order matters: the item is removed first, so updateCollectState, which queries
     * DocumentListController, shows the unselected icon. Only then are list screens notified and
     * the toast shown.
     */
    static void removeFromDocumentList(BrowserActivity activity, DocumentItem documentItem) {
        DocumentListController.getInstance().removeItem(documentItem);
        activity.updateCollectState();
        EventBusHelper.getBus(EventBusChannel.DOCUMENT_LIST).post(new ItemsChangedEvent());
        ToastUtils.show(activity, R.string.already_remove_from_list);
    }

    /**
     * Calls the page's loadContent script function with the title and content. Both are escaped
     * because they are placed inside single-quoted JavaScript string literals in a javascript:
     * URL. Nothing happens when browserData is null.
     */
    static void injectContentToWebView(BrowserActivity activity, WebViewEx webViewEx) {
        if (activity.browserData != null) {
            String escapedTitle = escapeForJs(activity.browserData.getTitle());
            String escapedContent = escapeForJs(activity.browserData.getContent());
            Logger.info("BrowserActivity",
                    "injectContentToWebView()| title= " + escapedTitle + " content= " + escapedContent);
            webViewEx.loadUrl("javascript:loadContent('" + escapedTitle + "', '" + escapedContent + "')");
        }
    }

    /**
     * The static wrappers below give listener and callback classes in this package access to the
     * private share and analysis methods.
     */
    static void startShare(BrowserActivity activity, ShareChannel channel, ShareRouteCallback shareCallback) {
        activity.handleShare(channel, shareCallback);
    }

    static void startAnalysis(BrowserActivity activity, String url, AnalysisResultListener callback) {
        activity.requestAnalysis(url, callback);
    }

    static ShareRouteCallback createShareCallback(BrowserActivity activity) {
        return new BrowserShareCallback(activity);
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        Logger.info("BrowserActivity", "onCreate()");
        super.onCreate(savedInstanceState);

        boolean firstOpen = false;
        // A missing or null extra leaves firstOpen false, and the activity finishes without
        // inflating anything, so later lifecycle methods must tolerate null views.
        BrowserData browserData = (BrowserData) getIntent().getSerializableExtra("EXTRA_BROWSER_DATA");
        if (browserData != null) {
            firstOpen = true;
            this.browserData = browserData;
            boolean isShareEnable = FeatureManager.getInstance().isEnabled(FeatureType.SHARE);
            if (isShareEnable) {
                // When the SHARE feature is enabled, FLAG_NOT_SHOW is added to the data before any
                // of its visibility getters are read below.
                this.browserData.addFlag(DetailPageFlag.FLAG_NOT_SHOW);
            }
        }
        //若无数据要展示则直接退出
        if (!firstOpen) {
            finish();
            return;
        }
        // The layout must be set before the findViewById calls that follow.
        setContentView(R.layout.ra_activity_browser);

        backButton = findViewById(R.id.back_btn);
        closeButton = findViewById(R.id.close_btn);
        titleView = findViewById(R.id.title);
        progressBar = findViewById(R.id.progress_bar);
        subscribeHintView = findViewById(R.id.subscribe_hint_view);
        subscribeHintView.setSceneType(SubscribeHintType.TYPE_BROWSER);
        playButton = findViewById(R.id.play_btn);
        addDocumentButton = findViewById(R.id.add_document_btn);
        shareButton = findViewById(R.id.share_btn);
        moreButton = findViewById(R.id.more_btn);
        webErrorView = findViewById(R.id.web_error_view);
        bottomActionsView = findViewById(R.id.layout_bottom_actions);

        backButton.setOnClickListener(this);
        shareButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        playButton.setOnClickListener(this);
        addDocumentButton.setOnClickListener(this);
        moreButton.setOnClickListener(this);

        contentRoot = findViewById(R.id.content_root);
        webContentPlaceholder = findViewById(R.id.web_content_placeholder);

        LayoutInflater inflater = LayoutInflater.from(this);

        // 支持文章列表时，WebView作为RecyclerView的头部展示
        if (browserData.isShowArticleList() && (ArticleSourceTypeUtils.isServerType(browserData.getArticleSourceType())
                || browserData.getArticleSourceType() == ArticleSourceType.unknown)
                && browserData.isOnlineArticle()) {
            // List mode is used only when the data asks for an article list, the source is a
            // server type or unknown, and the article is online. The WebView container is inflated
            // without a parent and given to the adapter as the header instead of being added
            // directly.
            inflater.inflate(R.layout.ra_view_browser_recyclerview, webContentPlaceholder);
            recyclerView = webContentPlaceholder.findViewById(R.id.recycler_view);
            webViewContainer = (FrameLayout) inflater.inflate(R.layout.ra_view_browser_web_view_no_scrollbar, null);

            LinearLayoutManager llm = new BrowserLayoutManager(this, this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(llm);
            recyclerView.setHasFixedSize(true);
            adapter = new ArticleListAdapter();
            adapter.bindHeader(webViewContainer, browserData);
            recyclerView.setAdapter(adapter);
            articleHelper = new ArticleDetailHelper();
            articleHelper.setCallback(this);
            articleHelper.setData(browserData);
        } else {
            // In plain mode the scrollbar variant of the container is attached straight to the
            // placeholder.
            webViewContainer = (FrameLayout) inflater.inflate(R.layout.ra_view_browser_web_view_with_scrollbar, null);
            webContentPlaceholder.addView(webViewContainer);
        }

        webView = webViewContainer.findViewById(R.id.web_view);
        webViewShadow = webViewContainer.findViewById(R.id.web_view_shadow);

        // Interceptors are added in this order: page load events, progress bar, Chrome client
        // callbacks, then the error view.
        new WebViewConfigBuilder()
                .addInterceptor(new PageLoadInterceptor(this))
                .addInterceptor(progressBar)
                .addInterceptor(new ChromeClientInterceptor(this))
                .addInterceptor(webErrorView)
                .applyTo(webView);
        applyWebViewBackground();

        // Keeps the WebView area at least a screen tall minus a 50dp bar. For example, a
        // 1920px-high screen where 50dp is 150px gives a 1770px minimum.
        webViewContainer.setMinimumHeight(ScreenUtils.getScreenHeight() - DimensionUtils.dp2px(50d));

        title = browserData.getTitle();
        Logger.info("BrowserActivity", "loading data: " + browserData);

        // 显示/隐藏标题
        if (browserData.isShowTitle() && !TextUtils.isEmpty(title)) {
            titleView.setText(title);
            titleView.setVisibility(View.VISIBLE);
        } else {
            titleView.setVisibility(View.INVISIBLE);
        }
        //显示/隐藏分享
        shareButton.setVisibility(browserData.isShowShare() ? View.VISIBLE : View.GONE);
        //显示、隐藏播放按钮，并设置可用状态
        final boolean isShowPlayButton = browserData.isShowPlay();
        playButton.setVisibility(isShowPlayButton ? View.VISIBLE : View.GONE);
        playButton.setEnabled(browserData.isPlayEnabled());
        //显示、隐藏播放列表按钮，并设置可用状态
        final boolean isShowAddDocumentButton = browserData.isShowAddDocument();
        addDocumentButton.setVisibility(isShowAddDocumentButton ? View.VISIBLE : View.GONE);
        addDocumentButton.setEnabled(browserData.isAddDocumentEnabled());
        //根据子按钮隐藏情况，更新底部固定工具栏的显示状态
        boolean isDisplayBottomActions = isShowPlayButton || isShowAddDocumentButton;
        final boolean isMoreButtonEnabled = browserData.isMoreEnabled();
        moreButton.setEnabled(isMoreButtonEnabled);
        //若两个按钮都为隐藏状态，根据More按钮状态，决定固定工具栏的显示隐藏
        isDisplayBottomActions = isDisplayBottomActions ? isDisplayBottomActions : isMoreButtonEnabled;
        bottomActionsView.setVisibility(isDisplayBottomActions ? View.VISIBLE : View.GONE);
        articleList = browserData.getArticleImages();

        String urlToLoad = browserData.getUrl();
        // A document-type source with no URL of its own loads the bundled detail page instead of
        // the intent URL; its text arrives later through loadContent.
        if (ArticleSourceTypeUtils.isDocumentType(browserData.getArticleSourceType()) && !browserData.hasDocumentUrl()) {
            // 本地文档加载内置的详情页html
            urlToLoad = "file:///android_asset/web/base_document_detail_page.html";
        }

        List<ReadableItem> playList = PlayListManager.getInstance().getPlayList();
        // 之前有播放，创建对象并记住当前的URL/播放列表
        if (!CollectionUtils.isEmpty(playList)) {
            PlayListEntry entry = new PlayListEntry();
            entry.setPlayType(PlayListType.NORMAL);
            entry.setAnalysisResult(PlayListManager.getInstance().getAnalysisResult());
            entry.setReadables(playList);

            playListCache.put(urlToLoad, entry);
            // A null URL makes startsWith throw inside this try block, so the failure is logged
            // instead of crashing onCreate.
            try {
                if (urlToLoad.startsWith("https")) {
                    // substring(5) drops "https" and keeps "://..."; the http branch below uses
                    // substring(4) to drop "http".
                    playListCache.put("http" + urlToLoad.substring(5), entry);
                    if (urlToLoad.endsWith("/")) {
                        playListCache.put("http" + urlToLoad.substring(5, urlToLoad.length() - 1), entry);
                    } else {
                        String segment = urlToLoad.substring(urlToLoad.lastIndexOf("/") + 1);
                        if (!TextUtils.isEmpty(segment) && !segment.contains(".")) {
                            playListCache.put("http" + urlToLoad.substring(5) + "/", entry);
                        }
                    }
                } else if (urlToLoad.startsWith("http")) {
                    playListCache.put("https" + urlToLoad.substring(4), entry);
                    if (urlToLoad.endsWith("/")) {
                        playListCache.put("https" + urlToLoad.substring(4, urlToLoad.length() - 1), entry);
                    } else {
                        String segment = urlToLoad.substring(urlToLoad.lastIndexOf("/") + 1);
                        if (!TextUtils.isEmpty(segment) && !segment.contains(".")) {
                            playListCache.put("https" + urlToLoad.substring(4) + "/", entry);
                        }
                    }
                }
            } catch (Exception e) {
                Logger.error("BrowserActivity", "saveCurrentPlayList()", e);
            }
        }

        // Before the global play list is cleared, the read progress of the article being played is
        // recorded, and article screens are told to refresh.
        ReadableItem currentItem = PlayListManager.getInstance().getCurrentItem();
        if (currentItem instanceof ArticleInfoDocument) {
            Article article = ((ArticleInfoDocument) currentItem).getArticleData().getArticle();
            if (article != null) {
                ReadProgressManager.getInstance().updateArticle(article);
            }
        }

        EventBusHelper.getBus(EventBusChannel.ARTICLE).post(new ArticleUpdateEvent());

        // Clearing happens only after the list has been copied into the cache entries above; from
        // here the cache is this screen's record of what can be played.
        PlayListManager.getInstance().clearPlayList();

        // The button, collect icon and subscribe hint are all derived from the cache entry for the
        // WebView's current URL.
        updatePlayButtonState();
        updateCollectState();
        updateSubscribeHint();

        currentUrl = urlToLoad;
        webView.loadUrl(urlToLoad);

        if (browserData.isShowShare()) {
            DripReporter.report("FT05001");
        }

        ArticleInfo articleInfo = new ArticleInfo();
        articleInfo.setArticleId(browserData.getArticleId());
        articleInfo.setTitle(browserData.getTitle());
        ArticleSourceInfo sourceInfo = new ArticleSourceInfo();
        sourceInfo.setName(browserData.getSourceName());
        articleInfo.setSourceInfo(sourceInfo);
        articleInfo.setSubscribeSource(browserData.getSubscribeSource());

        DripArticleReporter.reportArticle("FT11001", articleInfo, browserData.getArticleSourceType());

        // The tracking tag is the subscribe id for server sources, falling back to the source id
        // when it is empty. For url_parse it is the subscribe id only. For any other source it
        // stays null.
        if (browserData.isTrackSubscribe()) {
            String tag = null;
            ArticleSourceType articleSourceType = browserData.getArticleSourceType();
            if (ArticleSourceTypeUtils.isServerType(articleSourceType)) {
                tag = articleInfo.getSubscribeId();
                if (TextUtils.isEmpty(tag)) {
                    tag = articleInfo.getSourceId();
                }
            } else if (articleSourceType == ArticleSourceType.url_parse) {
                tag = articleInfo.getSubscribeId();
            }
            SubscribeArticleTracker.getInstance().trackArticle(articleInfo.getArticleId(),
                    ContentTypeUtil.getTypeName(browserData.getArticleSourceType()), tag);
        }

        articlePresenter = new ArticleListPresenter();
        articlePresenter.attachView(this);

        // JavaScript is enabled, and three bridge objects are exposed to page scripts under the
        // names ArticleDetailUtils, OperDetailUtils and CommonUtils.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new ArticleDetailJsInterface(this,
                webView, articleList, jsListener), "ArticleDetailUtils");//追加自定义的js接口
        webView.addJavascriptInterface(new OperDetailUtils(this,
                webView), "OperDetailUtils");//追加运营池详情的js接口

        CommonUtilsJsInterface commonUtilsJsInterface = new CommonUtilsBridge(this, this, webView);
        // The CommonUtils bridge receives the page data carried in the intent before it is
        // registered.
        commonUtilsJsInterface.setPageData(browserData.getPageData());
        webView.addJavascriptInterface(commonUtilsJsInterface, "CommonUtils");

    }

    @Override
    protected final void onResume() {
        super.onResume();
        Logger.info("BrowserActivity", "onResume");
        if (webView != null) {
            webView.loadUrl("javascript:onPageResume()");
        }
        RecommendStatisticsHelper.getInstance().articleReadStart(getArticleInfo());
    }

    @Override
    protected final void onPause() {
        super.onPause();
        Logger.info("BrowserActivity", "onPause");
        RecommendStatisticsHelper.getInstance().articleReadEnd(browserData.getStatisticsSource(), getArticleInfo());
    }

    /**
     * 获取用于统计的文章信息，无打开数据时返回null
     *
     * @return ArticleInfo
     */
    private ArticleInfo getArticleInfo() {
        ArticleInfo articleInfo = null;
        if (null != browserData) {
            // Extra JSON, when present, is parsed first. If it is absent or parses to null, a
            // minimal info object is built from the id and statistics fields.
            if (browserData.hasExtraJson()) {
                articleInfo = JsonUtils.fromJson(browserData.getExtraJson(), ArticleInfo.class);

            }
            if (null == articleInfo) {
                articleInfo = new ArticleInfo();
                articleInfo.setArticleId(browserData.getArticleId());
                articleInfo.setStatisticsId(browserData.getStatisticsId());
                articleInfo.setStatisticsType(browserData.getStatisticsType());
            }
        }
        return articleInfo;
    }

    /**
     * The background follows day or night mode; it runs at creation and again on every skin
     * change.
     */
    private void applyWebViewBackground() {
        //通过日间/夜间模式设置背景色
        if (NightModeManager.getInstance(this).isDayMode()) {
            webView.setBackgroundColor(getResources().getColor(R.color.color_white_bg));
        } else {
            webView.setBackgroundColor(getResources().getColor(R.color.color_webview_black));
        }
    }

    /**
     * Turns text into a form that can sit inside a single-quoted JavaScript literal. For example,
     * "a'b\r\nc" becomes "a&iflyRa_apos&b&iflyRa_line_end&c". Null or empty input gives "".
     */
    private static String escapeForJs(String sourceStr) {
        String destStr = "";
        if (!TextUtils.isEmpty(sourceStr)) {
            // Backslashes are doubled first, so the literal reproduces them instead of treating
            // them as escapes.
            destStr = sourceStr.replace("\\", "\\\\");
            destStr = destStr.replace("'", "&iflyRa_apos&");
            destStr = destStr.replace("\"", "&iflyRa_quot&");
            // CRLF is replaced before lone LF so that one line end gives one token, not a carriage
            // return followed by a token.
            destStr = destStr.replace("\r\n", "&iflyRa_line_end&");
            destStr = destStr.replace("\n", "&iflyRa_line_end&");
            // 段落和行分隔符
            destStr = destStr.replace("\u2028", "&iflyRa_line_end&");
            destStr = destStr.replace("\u2029", "&iflyRa_line_end&");
        }
        return destStr;
    }

    /**
     * Exact-match lookup on the WebView's current URL; returns null when that page has no entry
     * yet.
     */
    final PlayListEntry getCurrentPlayItem() {
        return playListCache.get(webView.getCurrentUrl());
    }

    /**
     * An ArticleInfoDocument counts as collected when DocumentListController holds its key. An
     * ArticleDocument counts when a favorite exists for its file path. Any other case, including
     * no entry, shows the unselected icon.
     */
    final void updateCollectState() {
        PlayListEntry currentEntry = getCurrentPlayItem();
        int collectIcon = R.drawable.ra_btn_state_unselected_title_collection;
        if (currentEntry != null) {
            ReadableItem playItem = currentEntry.getDocument();
            if (playItem instanceof ArticleInfoDocument) {
                ArticleData articleData = ((ArticleInfoDocument) playItem).getArticleData();
                DocumentItem documentItem = DocumentListController.getInstance()
                        .getItem(articleData.getKey());
                boolean isCollectExist = documentItem != null;
                collectIcon = isCollectExist ? R.drawable.ra_btn_state_selected_title_collection
                        : R.drawable.ra_btn_state_unselected_title_collection;

                SkinHelper.with(addDocumentButton.getIconView()).setAttr("src", collectIcon).apply(false);
                addDocumentButton.setSelected(isCollectExist);
                return;
            } else if (playItem instanceof ArticleDocument) {
                boolean isExist = false;
                ArticleDocument document = (ArticleDocument) playItem;
                DocumentItem documentItem = ListItemHelper.getFavoriteByUrl(document.getContentSource().getFilePath());
                isExist = (documentItem != null);

                collectIcon = isExist ? R.drawable.ra_btn_state_selected_title_collection
                        : R.drawable.ra_btn_state_unselected_title_collection;
                SkinHelper.with(addDocumentButton.getIconView()).setAttr("src", collectIcon).apply(false);
                addDocumentButton.setSelected(isExist);
                return;
            }
        }
        SkinHelper.with(addDocumentButton.getIconView()).setAttr("src",
                R.drawable.ra_btn_state_unselected_title_collection).apply(false);
        addDocumentButton.setSelected(false);
    }

    @Override
    public final void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // 首先需要检查当前是否还能在浏览器中回退
                if (!tryGoBack()) {
                    finish();
                }
                break;
            case R.id.share_btn:
                // Share reports the click, re-parses the share fields from the intent JSON, and
                // then shares with no preset channel or callback.
                reportShareClick();
                parseShareContent();
                handleShare(null, null);
                break;
            case R.id.close_btn:
                DripReporter.report("FT05010");
                finish();
                break;
            case R.id.add_document_btn:
                // Reports sort type "1" when document sorting is enabled, otherwise "0".
                String sortType =  "0";
                if (DocumentSortSettings.isDocumentSortEnabled()){
                    sortType =  "1";
                }
                DripReporter.reportWithParams("FT05004", DripMap.newInstance()
                        .add("d_title", webView.getTitle())
                        .add("d_host", getCurrentPageHost())
                        .add("d_sort_type", sortType));
                // Adding to the list goes through the login check; PlayActionListener carries out
                // the work once that check passes.
                SessionDialogs.checkLogin(new PlayActionListener(this));
                break;
            case R.id.play_btn:
                EventStatistics.onEvent("browser_play_click");
                DripReporter.reportWithParams("FT05002", DripMap.newInstance()
                        .add("d_title", webView.getTitle())
                        .add("d_host", getCurrentPageHost()));
                handlePlayClick();
                break;
            case R.id.more_btn:
                DripReporter.report("FT05011");
                // The night or day toggle is always the first item, and its title and function
                // follow the current mode.
                final List<MenuItem> articles = new ArrayList<>();

                final MenuItem articlesTitle = new MenuItem();
                articlesTitle.setIcon(R.drawable.ra_ic_function_btn_night_mode);
                articles.add(articlesTitle);
                if (NightModeManager.getInstance(this).isDayMode()) {
                    articlesTitle.setTitle("夜间模式");
                    articlesTitle.setFunction(MenuFunction.NIGHT_MODE);
                } else {
                    articlesTitle.setTitle("白天模式");
                    articlesTitle.setFunction(MenuFunction.DAY_MODE);
                }

                MenuItem menuCopyLink = new MenuItem();
                menuCopyLink.setIcon(R.drawable.ra_ic_function_btn_copy_link);
                menuCopyLink.setTitle("复制链接");
                // Copy link appears only when there is a URL and the page is not a document shown
                // through the bundled asset page.
                if (!TextUtils.isEmpty(browserData.getUrl()) && (
                        !ArticleSourceTypeUtils.isDocumentType(browserData.getArticleSourceType())
                                || browserData.hasDocumentUrl())) {
                    articles.add(menuCopyLink);
                }

                MenuItem menuTipOff = new MenuItem();
                menuTipOff.setIcon(R.drawable.ra_ic_function_btn_tip_off);
                menuTipOff.setTitle("内容投诉");
                PlayListEntry currentEntry = getCurrentPlayItem();
                String invokeJsParam = null;

                // Complaint appears only when the current page is still the entry cached for the
                // opening URL, and the source is a server type or an unknown offline article.
                // invokeJsParam stays null otherwise, or if building the JSON fails.
                if (playListCache.get(browserData.getUrl()) == currentEntry
                        && (ArticleSourceTypeUtils.isServerType(browserData.getArticleSourceType()) ||
                        ArticleSourceType.unknown == browserData.getArticleSourceType() && !browserData.isOnlineArticle())) {
                    articles.add(menuTipOff);

                    String articleId = browserData.getArticleId();
                    String type = "3";
                    // The type sent in the complaint payload is "2" for online articles and "3"
                    // otherwise.
                    if (browserData.isOnlineArticle()) {
                        type = "2";
                    }
                    String articleTitle = browserData.getTitle();
                    String imageUrl = browserData.getImageUrl();

                    try {
                        JSONObject Json = new JSONObject();
                        Json.put("articleId", articleId);
                        Json.put("type", type);
                        Json.put("title", articleTitle);
                        Json.put("imgUrl", imageUrl);
                        invokeJsParam = Json.toString();
                    } catch (JSONException e) {
                        Logger.error("BrowserActivity", "handleMoreClick()", e);
                    }
                }

                MoreDialog dialog = new MoreDialog(this);
                dialog.setArticles(articles);
                // The copy-link and complaint items are passed even when they were not added to
                // the menu, so the listener can recognize them by identity.
                dialog.setFunctionListener(new MoreMenuClickListener(this, menuCopyLink,
                        menuTipOff, invokeJsParam, articlesTitle, dialog));
                dialog.setShareListener(new ShareMenuListener(this));
                dialog.show();
                break;
            default:
                break;
        }
    }

    /**
     * Playback path: if the cached document is already the one broadcasting, play or pause is
     * toggled. An ArticleInfoDocument plays only when it is server-sourced or has content, either
     * its own or in its saved list item; otherwise it falls through to parsing the page. An
     * ArticleDocument plays as a file. With no entry, the current URL is parsed, and
     * PlayAnalysisListener handles the result.
     */
    private void handlePlayClick() {
        BroadcastController controller = BroadcastController.getInstance();
        PlayListEntry currentEntry = getCurrentPlayItem();
        if (currentEntry != null) {
            ReadableItem playItem = currentEntry.getDocument();
            // 当前页面正在播报，则切换播放状态
            if (FavoriteArticleChecker.isCurrent(playItem)) {
                controller.playOrPause();
                return;
            }
            if (playItem instanceof ArticleInfoDocument) {
                ArticleInfoDocument articleDoc = (ArticleInfoDocument) playItem;
                ArticleData articleData = articleDoc.getArticleData();
                DocumentItem documentItem = DocumentListController.getInstance()
                        .getItem(articleData.getKey());
                if (ArticleSourceTypeUtils.isServerType(articleData.getSourceType())
                        || !TextUtils.isEmpty(articleDoc.getContent())
                        || documentItem != null && !TextUtils.isEmpty(documentItem.getContent())) {
                    controller.play(currentEntry.getReadables(), currentEntry.getAnalysisResult(),
                            DocumentSourceType.ARTICLE_DOC);
                    return;
                }
            } else if (playItem instanceof ArticleDocument) {
                controller.play(currentEntry.getReadables(), currentEntry.getAnalysisResult(),
                        DocumentSourceType.FILE_DOC);
                return;
            }
        }
        String url = webView.getCurrentUrl();
        // Without a current URL there is nothing to parse, so a failure toast is shown.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, R.string.ra_web_analysix_fail);
            return;
        }
        Logger.info("BrowserActivity", "handlePlayClick() begin analysis url: " + url);
        requestAnalysis(url, new PlayAnalysisListener(this, url));
    }

    @Override
    public final void updateArticleList(List<ArticleItem> dataList) {
        if (adapter != null) {
            adapter.setArticles(dataList);
        }
    }

    /**
     * The loading dialog is shown before the request starts. ArticleAnalysisCallback receives the
     * loader's result and is built with the caller's callback.
     */
    private void requestAnalysis(String url, AnalysisResultListener callback) {
        showLoadingDialog("正在加载...");
        articleLoader.load(url, new ArticleAnalysisCallback(this, callback));
    }

    /**
     * Share precedence: parsed share content uses a custom share. Otherwise, a share JSON with
     * earnReward uses a reward share of the server article. Otherwise, a cached
     * ArticleInfoDocument is shared as that article. As a last resort, the current URL is shared
     * as a url_parse article. A null channel gives an empty channel list.
     */
    private void handleShare(ShareChannel channel, ShareRouteCallback shareCallback) {
        final List<ShareChannel> channels = new ArrayList<>();
        if (channel != null) {
            channels.add(channel);
        }

        if (hasShareContent) {
            Router.getService(ShareService.class).
                    shareCustom(this, shareTitle, shareUrl, shareSubTitle, channels, shareCallback);
        } else {
            if (browserData != null && !TextUtils.isEmpty(browserData.getShareJson())) {
                String invokeJsParam = browserData.getShareJson();
                try {
                    JSONObject jsonObj = new JSONObject(invokeJsParam);
                    boolean isEarnReward = jsonObj.optBoolean("earnReward");
                    if (isEarnReward) {
                        String articleId = browserData.getArticleId();
                        String activityStr = jsonObj.optString("activityStr");
                        ArticleInfo articleInfo = new ArticleInfo();
                        articleInfo.setArticleId(articleId);
                        articleInfo.setTitle(browserData.getTitle());

                        ArticleImageInfo articleImage = new ArticleImageInfo();
                        articleImage.setUrl(browserData.getImageUrl());
                        List<ArticleImageInfo> articleImages = new ArrayList<>();
                        articleImages.add(articleImage);
                        articleInfo.setImages(articleImages);

                        Article article = ArticleConverter.fromArticleInfo(articleInfo, ArticleContentType.SERVER_TTS);
                        Router.getService(ShareService.class).
                                shareArticle(this, article, ArticleSourceType.subscribe, ShareScene.SHARE_REWARD,
                                        channels, new RewardShareCallback(this, articleId, activityStr, shareCallback));
                        return;
                    }
                } catch (Exception e) {
                    Logger.error("BrowserActivity", "handleShareClickInternal()", e);
                }
            }

            PlayListEntry currentEntry = getCurrentPlayItem();
            if (currentEntry != null) {
                ReadableItem playItem = currentEntry.getDocument();
                if (playItem instanceof ArticleInfoDocument) {
                    ArticleData articleData = ((ArticleInfoDocument) playItem).getArticleData();
                    Router.getService(ShareService.class).shareArticle(this,
                            articleData.getArticle(),
                            articleData.getSourceType(),
                            ShareScene.SHARE_ARTICLE,
                            channels,
                            shareCallback);
                    return;
                }
            }
            shareWebPage(channels, shareCallback);
        }
    }

    /**
     * The article is keyed from the current URL so it matches the url_parse key scheme used
     * elsewhere; an empty URL shows the failure toast instead.
     */
    private void shareWebPage(List<ShareChannel> channels, ShareRouteCallback shareCallback) {
        final String url = webView.getCurrentUrl();
        if (TextUtils.isEmpty(url)) {
            ToastUtils.show(this, R.string.ra_web_analysix_fail);
        } else {
            Article article = new Article();
            article.setId(ArticleKeyUtils.getKeyFromUrl(url));
            article.setUrl(url);
            Router.getService(ShareService.class).
                    shareArticle(this, article, ArticleSourceType.url_parse, ShareScene.SHARE_ARTICLE, channels, shareCallback);
        }
    }

    /**
     * Returns the host of the current URL, or null when the URL cannot be parsed, for example when
     * it is null or has no protocol.
     */
    private String getCurrentPageHost() {
        String currentHost = null;
        String url = webView.getCurrentUrl();
        try {
            currentHost = new URL(url).getHost();
        } catch (Exception e) {
            Logger.error("BrowserActivity", "getCurrentPageHost()", e);
        }
        return currentHost;
    }

    /**
     * FT05003 is always sent; FT05007 is sent only when the data asks for share reporting.
     */
    final void reportShareClick() {
        // 点击分享统计上报
        DripReporter.reportWithParams("FT05003",
                DripMap.newInstance()
                        .add("d_title", webView.getTitle())
                        .add("d_host", getCurrentPageHost()));

        if (browserData != null && browserData.isReportShare()) {
            DripReporter.reportWithParams("FT05007",
                    DripMap.newInstance()
                            .add("d_article_id", browserData.getArticleId())
                            .add("d_title", browserData.getTitle())
                            .add("d_source", browserData.getSourceName()));
        }
    }

    /**
     * Reads the share title, subtitle, unlock flag and speaker names from the extra JSON, but only
     * for URL data. shareUrl is the opening URL, not the WebView's current one. hasShareContent
     * becomes true whenever parsing succeeds, even with an empty title.
     */
    final void parseShareContent() {
        if (browserData.getDataType() == DataType.URL) {
            String jsonStr = browserData.getExtraJson();
            try {
                shareTitle = JsonUtils.getString(jsonStr, "shareTitle");
                shareSubTitle = JsonUtils.getString(jsonStr, "shareSubTitle");
                isUnlock = JsonUtils.getBoolean(jsonStr, "isUnlock", false);

                JSONObject jsonObject = new JSONObject(jsonStr);
                List<SpeakerInfo> speakerInfos = JsonUtils.getList(jsonObject, "speakerList", SpeakerInfo.class);
                // speakerNames is replaced only when the list is non-empty, and null entries are
                // skipped.
                if (!CollectionUtils.isEmpty(speakerInfos)) {
                    speakerNames = new ArrayList<>();
                    for (SpeakerInfo speakerInfo : speakerInfos) {
                        if (speakerInfo == null) {
                            continue;
                        }
                        speakerNames.add(speakerInfo.getSpeakerName());
                    }
                }
                shareUrl = browserData.getUrl();
                hasShareContent = true;

                if (!TextUtils.isEmpty(shareTitle)) {
                    DripReporter.reportWithParams("FT05009",
                            DripMap.newInstance()
                                    .add("d_share_title", shareTitle)
                                    .add("d_entry", browserData.getEntry()));
                }
            } catch (Exception e) {
                // On failure, only hasShareContent and isUnlock are reset; any title or subtitle
                // read before the error stays set but is ignored by handleShare.
                Logger.error("BrowserActivity", "parseContent()| error happened", e);
                hasShareContent = false;
                isUnlock = false;
            }
        } else {
            // Non-URL data clears every share field, so handleShare falls through to its other
            // options.
            shareTitle = null;
            shareUrl = null;
            shareSubTitle = null;
            isUnlock = false;
            hasShareContent = false;
        }
    }

    final void updateSubscribeHint() {
        // When the CONTENT feature is enabled, the method returns without touching the hint view.
        if (FeatureManager.getInstance().isEnabled(FeatureType.CONTENT)) {
            Logger.info("BrowserActivity", "showSubscribeHintView() product need hide subscribeHintView");
            return;
        }
        PlayListEntry currentEntry = getCurrentPlayItem();
        if (currentEntry != null) {
            ReadableItem playItem = currentEntry.getDocument();
            if (playItem instanceof ArticleInfoDocument) {
                ArticleInfo articleInfo = ArticleConverter.toArticleInfo(
                        ((ArticleInfoDocument) playItem).getArticleData().getArticle());
                if (articleInfo != null) {
                    String tag = articleInfo.getSubscribeId();
                    // The hint refreshes only for a cached ArticleInfoDocument with a non-empty
                    // subscribe id; every other case clears and hides the view.
                    if (!TextUtils.isEmpty(tag)) {
                        subscribeHintView.refreshData(tag);
                        return;
                    }
                }
            }
        }
        subscribeHintView.clear();
        subscribeHintView.setVisibility(View.GONE);
    }

    @Override
    public final boolean onKeyUp(int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_UP) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.isTracking()
                    && !event.isCanceled()) {
                Logger.info("BrowserActivity", "onKeyUp() back click");
                if (tryGoBack()) {
                    return true;
                }
            }
        }
        return super.onKeyUp(keyCode, event);
    }

    @Override
    protected final void onDestroy() {
        Logger.info("BrowserActivity", "onDestroy()");
        if (webView != null) {
            webView.release();
        }
        if (subscribeHintView != null) {
            subscribeHintView.destroy();
        }
        if (articlePresenter != null) {
            articlePresenter.detachView();
            articlePresenter = null;
        }
        if (articleHelper != null) {
            articleHelper.release();
        }
        super.onDestroy();
    }

    /**
     * Returns whether the WebView navigated back; callers finish the activity when it returns
     * false.
     */
    private boolean tryGoBack() {
        if (webView.canGoBack()) {
            Logger.info("BrowserActivity", "tryGoBack() go back");
            webView.goBack();
            return true;
        }
        return false;
    }

    @Override
    public final void showLoadingDialog(String notice) {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setMessage(notice);
        loadingDialog.show();
    }

    @Override
    public final void hideLoadingDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    /**
     * 为尚未缓存的url准备播放列表
     */
    public final void prepareCurrentPlayList(String url) {
        if (!TextUtils.isEmpty(url) && playListCache.get(url) == null) {
            DocumentItem documentItem = ListItemHelper.getFavoriteByUrl(url);
            if (documentItem != null) {
                ReadableItem localDoc = DocumentItemFactory.create(documentItem);
                List<ReadableItem> readable = new ArrayList<>();
                readable.add(localDoc);
                PlayListEntry entry = new PlayListEntry();
                entry.setReadables(readable);
                entry.setPlayType(PlayListType.NORMAL);
                entry.setDocumentItem(documentItem);
                playListCache.put(url, entry);
            } else {
                ArticleInfo articleInfo = new ArticleInfo();
                articleInfo.setUrl(url);
                String key = ArticleKeyUtils.generateKeyId(articleInfo, ArticleContentType.URL_PARSE);
                ReadableItem currentReadable = BroadcastController.getInstance()
                        .getCurrentReadable();
                if (currentReadable instanceof ArticleInfoDocument) {
                    ArticleInfoDocument articleDoc = (ArticleInfoDocument) currentReadable;
                    if (key.equals(articleDoc.getArticleData().getKey())) {
                        List<ReadableItem> readables = new ArrayList<>();
                        readables.add(articleDoc);
                        PlayListEntry entry = new PlayListEntry();
                        entry.setReadables(readables);
                        entry.setPlayType(PlayListType.NORMAL);
                        playListCache.put(url, entry);
                    }
                }
            }
        }
    }

    @Override
    public final void updatePlayButtonState() {
        int ret = 0;
        boolean isPlaying = false;
        PlayListEntry currentEntry = getCurrentPlayItem();
        if (currentEntry != null) {
            boolean isCurrent = FavoriteArticleChecker.isCurrent(currentEntry.getDocument());
            ret = isCurrent ? (BroadcastController.getInstance().isPlaying() ? 1 : 2) : 3;
            switch (ret) {
                case 1:
                    isPlaying = true;
                    break;
                default:
                    break;
            }
        }
        playButton.setSelected(isPlaying);
        SkinHelper.with(playButton).apply(false);
        if (isPlaying) {
            playButton.startStateAnimation();
        }
    }

    @Override
    public final void onSkinChanged() {
        super.onSkinChanged();
        if(null == webView){
            return;
        }
        String url = webView.getCurrentUrl();
        Logger.info("BrowserActivity", "handleSkinChange()| currentUrl = " + url);
        applyWebViewBackground();
        WebShadowHelper.updateShadow(webView, webViewShadow, url);
    }
}
