/*
 * Shows one column as a card: picture, title, date, a play-all button, one row per article and a
 * link to past issues. bindColumn stores the column, fills the header, rebuilds the article rows
 * and wires them to a shared ColumnArticleActionListener, while the card's own buttons go to a
 * ColumnViewClickListener. Both listeners call back into buildPlayList and broadcastColumn, which
 * turn the column's articles into broadcast items and start the shared
 * DocumentBroadcastController. refreshItemStates syncs each row's play state and read progress,
 * and it can be called again after binding.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastType;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.CommonAudioReadable;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.utils.ArticleHelper;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.ui.helper.DocumentPlayList;
import com.iflytek.readassistant.biz.listenfavorite.ui.document.FavoriteArticleChecker;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.ArticleContentType;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.DateUtils2;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 栏目卡片view
 */
public class ColumnView extends LinearLayout {

    /**
     * Kept for the listeners, which use it for toasts and for launching activities.
     */
    final Context context;

    // 栏目图片
    private ImageView picView;

    // 栏目标题
    private TextView titleView;

    // 时间
    private TextView timeView;

    // “播放全部”按钮
    private View playAllButton;

    // 文章列表容器
    private LinearLayout articleContainer;

    // “查看往期”分隔线
    private View historyDivider;

    // “查看往期”按钮
    private View historyButton;

    // 当前数据
    ArticleItem column;
    /**
     * Both listeners read this to pick event codes, and bindColumn reads it for the title; change
     * it through setHistoryMode so the header visibility stays in step.
     */
    boolean historyMode = false;

    public ColumnView(Context context) {
        this(context, null);
    }

    public ColumnView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public ColumnView(Context context, AttributeSet attributeSet, int defStyleAttr) {
        super(context, attributeSet, defStyleAttr);
        this.context = context;

        // The layout is inflated into this view itself, so the lookups below find its children;
        // every later method relies on these fields being set.
        LayoutInflater.from(context).inflate(R.layout.ra_view_column, this);

        picView = (ImageView) findViewById(R.id.imgview_column_pic);
        titleView = (TextView) findViewById(R.id.txtview_column_title);
        timeView = (TextView) findViewById(R.id.txtview_column_time);
        playAllButton = findViewById(R.id.btn_column_play_all);
        articleContainer = (LinearLayout) findViewById(R.id.layout_article_container);
        historyDivider = findViewById(R.id.divider_column_go_to_history);
        historyButton = findViewById(R.id.btn_column_go_to_history);
    }

    public final void setHistoryMode(boolean historyMode) {
        this.historyMode = historyMode;
        // History mode hides the picture, date, history button and its divider; turning it off
        // shows them again.
        picView.setVisibility(historyMode ? View.GONE : View.VISIBLE);
        timeView.setVisibility(historyMode ? View.GONE : View.VISIBLE);
        historyButton.setVisibility(historyMode ? View.GONE : View.VISIBLE);
        historyDivider.setVisibility(historyMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Row views of the current binding, kept so refreshItemStates can reach them without walking
     * the container.
     */
    private ArrayList<ColumnArticleItemView> articleItemViews = new ArrayList<>();

    public final void bindColumn(ArticleItem column) {
        if (column == null) {
            return;
        }

        this.column = column;

        // 初始化栏目信息
        ColumnInfo info = column.getColumnInfo();
        // With an image URL, Glide loads it cropped by AvatarTransformation and falls back to the
        // default round image on error; without one, that default is set directly.
        if (info != null && !StringUtils.isEmpty(info.getImageUrl())) {
            GlideRequestHelper.wrap(Glide.with(context))
                    .load(info.getImageUrl()).placeholder(R.drawable.ra_btn_fg_round_default)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .transform(new BitmapTransformation[]{new AvatarTransformation(getContext())})
                    .error(R.drawable.ra_btn_fg_round_default)
                    .into(picView);
        } else {
            picView.setImageResource(R.drawable.ra_btn_fg_round_default);
        }

        // In history mode the title shows the date instead of the column name; otherwise it shows
        // the name, or a fixed label when info is missing.
        titleView.setText(historyMode ? formatDate(column) : info != null ? info.getTitle() : "栏目文章");
        timeView.setText(formatDate(column));

        // 添加全部文章
        articleItemViews.clear();
        // Rows from any earlier binding are dropped first, because a recycled card is bound again
        // with new data.
        articleContainer.removeAllViews();
        if (column != null) {
            List<ArticleInfo> articles = column.getArticles();
            if (!CollectionUtils.isEmpty(articles)) {
                for (ArticleInfo article : articles) {
                    ColumnArticleItemView articleItemView = new ColumnArticleItemView(context);
                    articleItemView.setArticle(article);
                    // Every row shares the one action listener, which reaches back to this card
                    // for the bound column.
                    articleItemView.setListener(articleListener);
                    LinearLayout.LayoutParams params = new LinearLayout.
                            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                    articleContainer.addView(articleItemView, params);
                    articleItemViews.add(articleItemView);
                }
            }
        }

        playAllButton.setOnClickListener(clickListener);
        historyButton.setOnClickListener(clickListener);

        // New rows start out showing the current play and progress state.
        refreshItemStates();
    }

    /**
     * 格式化时间
     */
    private static String formatDate(ArticleItem item) {
        // Formats the item's date as month and day, e.g. March 5 gives 03月05日.
        return DateUtils2.format(item.getDate(), "MM月dd日");
    }

    public final void refreshItemStates() {
        for (ColumnArticleItemView view : articleItemViews) {
            // Each row's state comes from its article id: the play state reported by
            // FavoriteArticleChecker and whether ReadProgressManager holds progress for it.
            String articleId = ArticleHelper.getArticleId(view.getArticle());
            int playState = FavoriteArticleChecker.getPlayState(articleId);
            boolean hasUnfinishedProgress = ReadProgressManager.getInstance().hasReadProgress(articleId);
            view.updatePlayState(playState, hasUnfinishedProgress);
        }
    }

    /**
     * Created during construction, before the constructor body runs, so both listeners exist by
     * the first bindColumn.
     */
    private ColumnArticleListener articleListener = new ColumnArticleActionListener(this);

    private OnClickListener clickListener = new ColumnViewClickListener(this);

    /**
     * 生成栏目中全部文章构成的播放列表，并将列表中与传入的文章对应的元素作为当前播放元素
     */
    final DocumentPlayList buildPlayList(ArticleInfo article) {
        // Needs a bound column with an article list, since getArticles is iterated directly.
        DocumentPlayList target = new DocumentPlayList();
        List<ArticleInfo> list = this.column.getArticles();
        List<DocumentItem> playItemList = new ArrayList<>();
        ArticleDocumentItem current = null;
        for (ArticleInfo columnArticle : list) {
            PlayListItem articleInfo = new PlayListItem();
            ArticleSourceType sourceType = getArticleType(columnArticle);
            articleInfo.setSource(sourceType);
            // Each entry gets the current time as its update time, and SERVER_TTS as content type
            // for TTS articles or SERVER_AUDIO otherwise; its key id is the converted article's
            // id.
            articleInfo.setUpdateTime(System.currentTimeMillis());
            Article rootArticle = ArticleConverter.fromArticleInfo(columnArticle, ArticleHelper.isTtsArticle(columnArticle) ?
                    ArticleContentType.SERVER_TTS : ArticleContentType.SERVER_AUDIO);
            articleInfo.setArticle(rootArticle);
            articleInfo.setKeyId(rootArticle.getId());

            // Every item then starts with progress 0 of 1.
            ArticleDocumentItem ai = new ArticleDocumentItem(articleInfo);
            playItemList.add(ai);
            // Matching is by reference, so the given article must be one of this column's own
            // instances; otherwise current stays null. E.g. articles A, B, C with B passed give
            // three items with B's item as current.
            if (columnArticle == article) {
                current = ai;
            }

            // 设置播放状态
            ai.setProgress(0, 1);
        }

        target.items = playItemList;
        target.current = current;
        return target;
    }

    /**
     * 从指定文章开始播放栏目；播放全部时先设置栏目介绍音频
     */
    final void broadcastColumn(boolean playAll, ArticleInfo article) {
        // Does nothing when no column is bound.
        if (column != null) {
            DocumentPlayList playList = buildPlayList(article);
            if (playAll) {
                ColumnInfo columnInfo = column.getColumnInfo();
                // For play-all the column's intro audio is handed to the controller before
                // broadcasting, but only when column info exists.
                if (columnInfo != null) {
                    CommonAudioReadable introduction = new CommonAudioReadable();
                    introduction.setTitle(columnInfo.getTitle());
                    introduction.setAudioUrl(columnInfo.getIntroAudioUrl());
                    DocumentBroadcastController.getInstance().setIntroduction(introduction);
                    Logger.info("ColumnView",
                            "readArticles()| setIntroductionReadable() commonAudioReadable= " + introduction);
                }
            }
            // The start index is the position of the current item in the list; the broadcast type
            // is COLUMN_ALL for play-all and COLUMN otherwise.
            int index = playList.items.indexOf(playList.current);
            DocumentBroadcastController.getInstance().broadcast(playList.items, index,
                    playAll ? BroadcastType.COLUMN_ALL : BroadcastType.COLUMN);
        }
    }

    /**
     * 获取文章类型
     */
    static ArticleSourceType getArticleType(ArticleInfo article) {
        // TTS articles map to column_hist_tts and all others to column; both the play list and the
        // browser launch use this mapping.
        return ArticleHelper.isTtsArticle(article) ?
                ArticleSourceType.column_hist_tts : ArticleSourceType.column;
    }

}
