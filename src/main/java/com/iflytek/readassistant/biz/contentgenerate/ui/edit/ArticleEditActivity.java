/*
 * Lets the user type text or paste a link, then play it or add it to the listening list. The
 * screen opens in one of three ways: blank, prefilled from a content extra, or with an existing
 * DocumentItem from document management, which puts it in update mode. analysisInputContent
 * decides between link and text. Links go to WebArticleAnalyzer, whose results reach
 * handleWebAnalysisResult or showUnsupportedPageHint. Both paths end in playArticle, which either
 * updates the existing document after a short delay or saves a new one through DocumentHandler.
 * The static autoPlay flag must be set before analysis starts (the play button sets it to false)
 * and chooses the play mode.
 */
package com.iflytek.readassistant.biz.contentgenerate.ui.edit;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.contentgenerate.model.WebAnalysisResult;
import com.iflytek.readassistant.biz.contentgenerate.model.WebArticleAnalyzer;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.DocumentHandler;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.PlayMode;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.dependency.base.utils.ArticleTextUtils;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.thread.MainThread;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ArticleEditActivity extends BaseActivity {

    /**
     * 为true时仅加入听单，不立即播放
     */
    static boolean autoPlay = false;
    /**
     * Created in onCreate only when the intent is valid; analysisInputContent needs it for link
     * input.
     */
    WebArticleAnalyzer articleAnalyzer;
    /**
     * OCR编辑跳转过来的页面标签
     */
    private static final String ENTRY_FROM_OCR = "ocr";
    /**
     * 引导文本
     */
    String hintText;
    /**
     * 从文档管理页面进入时，对应的文档id。
     */
    private String documentSetId;
    /**
     * 内容编辑框
     */
    EditText contentEditText;
    /**
     * 左上角返回+标题
     */
    private PageTitleView titleView;
    /**
     * 文章获取到的item（目前为从文档管理进入时传递数据相关使用）
     */
    DocumentItem articleEditItem;
    /**
     * 添加按钮
     */
    private TextView addButton;
    private SmallLoadingView loadingView;
    /**
     * 播放按钮
     */
    private TextView playButton;
    /**
     * DocumentHandler singleton that playArticle uses to save new documents; like the analyzer, it
     * is set only on the valid-intent path.
     */
    DocumentHandler favoriteManager;
    /**
     * 当前界面是否从现有文档管理页进入的标记
     */
    private boolean fromExistingDocument = false;
    /**
     * OCR编辑引导part
     */
    LinearLayout ocrHintLayout;
    /**
     * OCR编辑引导view关闭按钮
     */
    private ImageView ocrHintCloseButton;
    private View.OnClickListener clickListener = new ArticleEditClickListener(this);

    /**
     * 处理网页解析结果
     */
    static void handleWebAnalysisResult(ArticleEditActivity activity, WebAnalysisResult result) {
        Logger.debug("ArticleEditActivity", "handleWebAnalysis() = " + result);
        activity.showLoading(false);
        if (result != null && result.getArticleInfo() != null) {
            ArticleInfo articleInfo = result.getArticleInfo();
            // An article with a source URL is built as a URL-parse article and tagged url_parse.
            // Without a URL, its title and content are turned into plain text tagged user_edit.
            boolean hasSourceUrl = !StringUtils.isEmpty(articleInfo.getUrl());
            activity.playArticle(hasSourceUrl
                    ? ArticleConverter.fromArticleInfo(articleInfo, ArticleContentType.URL_PARSE)
                    : ArticleConverter.fromText(articleInfo.getTitle(), articleInfo.getContent(), 0.0),
                    hasSourceUrl ? ArticleSourceType.url_parse : ArticleSourceType.user_edit);
        } else {
            // A null result or missing article info ends with a toast, and nothing is saved.
            activity.showToast("返回值为空");
        }
    }

    /**
     * 解析输入内容：是网址则进行网页解析，否则直接合成文本
     */
    static void analysisInputContent(ArticleEditActivity activity) {
        String content = activity.contentEditText.getText().toString();
        if (StringUtils.isEmpty(content)) {
            // An empty box falls back to the hint text, or to the global default when no hint was
            // given, so tapping play on an empty screen plays the hint that is shown.
            content = StringUtils.isEmpty(activity.hintText) ? ArticleEditDefaults.getDefaultText() : activity.hintText;
        }
        // 去除前后可能的空格
        content = content.trim();
        // Checked again after trimming, so input that becomes empty once the surrounding spaces
        // are removed ends in the toast rather than a blank article.
        if (StringUtils.isEmpty(content)) {
            activity.showToast("请输入文章内容");
        } else {
            // 上报输入内容
            HashMap<String, String> map = new HashMap<>();
            map.put("textInput_read_click", content);
            StatisticsManager.getInstance();
            // The raw trimmed input is reported as the event value under the same name as the
            // event.
            StatisticsManager.onEvent(activity.getApplicationContext(), "textInput_read_click", map);

            // 是网址则交给网页解析，否则直接合成文本
            Pattern p = Pattern.compile("[\\u4E00-\\u9FBF]");
            Matcher m = p.matcher(content);
            // Any character in the range U+4E00 to U+9FBF marks the input as text, even when it
            // also fits the URL pattern.
            boolean hasChinese = m.find();
            // Input counts as a link only when it fits the URL pattern and contains none of those
            // characters. For example, abc.def goes to web analysis, while abc.def followed by
            // Chinese words is played as text.
            if (StringUtils.matches("((http|ftp|https):\\/\\/)?[\\w\\-_]+(\\.[\\w\\-_]+)+([\\w\\-\\.,@\u00d7*{}?^=%&amp;:/~\\+#]*[\\w\\-\\@\u00d7*{}?^=%&amp;/~\\+#])?",
                    content) && !hasChinese) {
                // 文本为网址格式
                Logger.debug("ArticleEditActivity", "analysisInputContent() | webanalysis");
                if (!(content.startsWith("http://") || content.startsWith("https://"))) {
                    content = "http://" + content;
                }
                // The loading view stays visible until handleWebAnalysisResult or
                // showUnsupportedPageHint runs, since each of them hides it again.
                activity.showLoading(true);
                activity.articleAnalyzer.analyze(content, new WebAnalysisCallback(activity));
            } else {
                // 文本为非网址格式
                Logger.debug("ArticleEditActivity", "analysisInputContent() | is not URL");
                // The title is extracted from the text itself, and the whole text is kept as the
                // content.
                activity.playArticle(ArticleConverter.fromText(ArticleTextUtils.extractTitle(content),
                        content, 0.0), ArticleSourceType.user_edit);
            }
        }
    }

    /**
     * 网页不支持朗读时的处理
     */
    static void showUnsupportedPageHint(ArticleEditActivity activity) {
        activity.showLoading(false);
        activity.showToast("暂不支持该网页的朗读");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_article_edit);
        boolean argumentsError = false;

        titleView = (PageTitleView) findViewById(R.id.page_title_view_article_edit);
        titleView.setTitle("输入文字或复制链接即可听").setTitleSize(17.0F)
                .setRightTextVisible(true).showLeftText()
                .setLeftIconClickListener(new TitleBackClickListener(this))
                .setLeftIconPadding(DimensionUtils.dp2px(this, 15.0),
                        DimensionUtils.dp2px(this, 15.0));
        contentEditText = (EditText) findViewById(R.id.edttext_edit_article_content);
        addButton = (TextView) findViewById(R.id.edttext_edit_add_btn);
        playButton = (TextView) findViewById(R.id.edttext_edit_play_btn);
        addButton.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        loadingView = (SmallLoadingView) findViewById(R.id.edttext_edit_loading_view);
        loadingView.setLoadingText("正在合成内容");
        ocrHintLayout = (LinearLayout) findViewById(R.id.edttext_edit_hint_item_part);
        ocrHintCloseButton = (ImageView) findViewById(R.id.edttext_edit_hint_item_close_btn);
        ocrHintLayout.setOnClickListener(clickListener);
        ocrHintCloseButton.setOnClickListener(clickListener);


        // Defaults to true, so the OCR guide appears only when entry is ocr and the saved flag is
        // still false. ArticleEditClickListener sets that same flag when the guide is closed.
        boolean ocrHintViewHasShown = true;
        String entry = getIntent().getStringExtra("entry");
        if (ENTRY_FROM_OCR.equals(entry)) {
            // 仅从OCR入口进入且未显示过时显示引导
            ocrHintViewHasShown = SettingsManager
                    .getSettings("FLYSETTING")
                    .getBoolean("com.iflytek.readassistant.listenreader.KEY_OCR_HINT_SHOWN", false);
        }

        ocrHintLayout.setVisibility(ocrHintViewHasShown ? View.GONE : View.VISIBLE);


        Intent intent = getIntent();
        if (intent != null) {
            // 根据传进来的数据，显示对应的页面。
            articleEditItem = (DocumentItem) intent.getSerializableExtra("EXTRA_ARTICLE_EDIT_ITEM");
            if (articleEditItem == null) {
                // 如果为空，证明是输入文字复制连接界面
                String editContent = intent.getStringExtra("content");
                if (!StringUtils.isEmpty(editContent)) {
                    // Page markers are stripped before text goes into the box, both here and for
                    // existing documents.
                    contentEditText.setText(ListItemHelper.stripPageMarkers(editContent));
                }
                // 请求焦点
                contentEditText.requestFocus();
            } else {
                // 不为空，证明是文档管理界面的编辑
                documentSetId = intent
                        .getStringExtra("EXTRA_DOCUMENT_SET_ID");
                // Combined with autoPlay, this flag makes playArticle update the original document
                // instead of saving a new one.
                fromExistingDocument = true;

                titleView.setTitle(articleEditItem.getTitle());
                contentEditText.setText(ListItemHelper.stripPageMarkers(ArticleConverter.getContent(articleEditItem)));
            }
            hintText = intent.getStringExtra("EXTRA_ARTICLE_EDIT_HINT");
            // When no hint extra is given, the global default text becomes the box hint.
            contentEditText.setHint(StringUtils.isEmpty(hintText) ? ArticleEditDefaults.getDefaultText() : hintText);
        } else {
            // Without an intent the screen shows an error toast and closes before the analyzer and
            // document handler are created.
            argumentsError = true;
        }

        if (argumentsError) {
            showToast("参数错误");
            finish();
        } else {
            articleAnalyzer = new WebArticleAnalyzer();
            favoriteManager = DocumentHandler.getInstance();
            recordStatEvent("textInput_onCreate");
        }
    }

    @Override
    protected final boolean isSwipeBackEnabled() {
        return true;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // When confirmDiscardEdit shows the exit dialog, the back key is consumed; with an empty
        // box, the normal back handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && confirmDiscardEdit()) {
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    final void playArticle(Article article, ArticleSourceType sourceType) {
        // One callback instance is created per call and passed to whichever path runs below.
        DocumentSaveCallback callback = new DocumentSaveCallback(this);
        // 从文档管理列表进入的编辑，且仅加入听单时，更新原文档内容
        if (fromExistingDocument && autoPlay) {
            RecommendStatisticsHelper.getInstance();
            RecommendStatisticsHelper.recordDocumentContentUpdateEvent(articleEditItem);

            final DocumentBroadcastController broadcastController = DocumentBroadcastController
                    .getInstance();
            // The update runs as a DocumentUpdateTask on the main-thread handler 200 ms later,
            // carrying the article, source type, save callback and broadcast controller.
            MainThread.getHandler().postDelayed(new DocumentUpdateTask(this, article, sourceType, callback, broadcastController),
                    200L);
        } else {
            // 用户编辑直接入库并根据标记决定是否播放刚编辑的文档
            PlayMode action = autoPlay ? PlayMode.noPlay
                    : PlayMode.playForeground;
            // autoPlay is passed on as an argument and also decides the play mode; the other three
            // flags are fixed at true.
            favoriteManager.saveArticleDocument(article, action,
                    sourceType, true, autoPlay, true, callback);
        }
    }


    /**
     * 显示/隐藏loading
     */
    final void showLoading(boolean shown) {
        if (loadingView != null) {
            if (shown) {
                loadingView.setVisibility(View.VISIBLE);
                loadingView.showLoadingState();
            } else {
                loadingView.setVisibility(View.GONE);
            }
        }
    }


    /**
     * 确认是否放弃当前编辑内容
     * <p>
     * 从编辑检索页面退出时触发
     */
    final boolean confirmDiscardEdit() {
        final String content = contentEditText.getText().toString();
        // Only non-empty text triggers the confirmation. ExitConfirmListener handles the answer,
        // and returning true tells onKeyUp that the back key was handled.
        if (!StringUtils.isEmpty(content)) {
            new AlertDialogBuilder()
                    .setMessage("当前有内容正在编辑，确定退出么？\n如需保存，请点击加入听单")
                    .setNegativeText("取消")
                    .setPositiveText("确定").withoutTitle().setListener(new ExitConfirmListener(this)).show(this);
            // 显示了退出二次确认框
            return true;
        }

        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

}
