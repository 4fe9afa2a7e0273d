/*
 * Shows a list row for one saved article: its title or rich content, its first listen list (or
 * "未分类"), a read-progress label, and a play button whose look follows the play state. The
 * constructor inflates the layout and keeps the child views in a holder in the view tag, which
 * bindData and showPlayState read back. Taps on the picture, row and actions area, and long
 * presses on the row, go to the ArticleDocItemListener with the view id and the bound article.
 * bindData must run with a non-null article before showPlayState, which reads that article's title
 * and id.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.view.TextViewUtils;

import java.util.List;

/**
 * 具体文章文档Item视图，含图文内容显示
 */
public class ArticleDocItemView extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {
    private static final String TAG = "ArticleItemView";
    // 播放进度位数
    private static final int READ_PERCENT_PRECISION = 2;
    private DocumentItem article;
    // 是否需要富文本内容相关
    private boolean richContentEnabled;
    private ArticleDocItemListener itemListener;

    public ArticleDocItemView(Context context) {
        this(context, null);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ArticleDocItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_article_item, this);
        // Views are looked up once and kept in the view tag. bindData and showPlayState read them
        // back from there.
        ArticleItemViewHolder ho = new ArticleItemViewHolder();
        ho.rootView = findViewById(R.id.fl_view_article_item_root);
        ho.textContentLayout = (LinearLayout) findViewById(R.id.fl_layout_article_item_text_content);
        ho.titleText = (TextView) findViewById(R.id.fl_text_view_article_item_title);
        ho.categoryText = (TextView) findViewById(R.id.fl_text_view_article_item_category);
        ho.readPercentText = (TextView) findViewById(R.id.fl_text_view_article_item_read_percent);
        ho.articleContentLayout = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_content);
        ho.picWrapper = (FrameLayout) findViewById(R.id.fl_layout_article_item_article_pic_wrapper);
        ho.articlePic = (ImageView) findViewById(R.id.fl_img_view_article_item_article_pic);
        ho.actionsLayout = (LinearLayout) findViewById(R.id.fl_layout_article_item_article_actions);
        ho.actionImage = (ImageView) findViewById(R.id.fl_img_view_article_item_action);
        ho.dividerLine = findViewById(R.id.fl_article_item_divider_line);
        ho.picWrapper.setOnClickListener(this);
        ho.rootView.setOnClickListener(this);
        ho.actionsLayout.setOnClickListener(this);
        ho.rootView.setOnLongClickListener(this);
        // Registers the skin highlight colour for the title text.
        SkinHelper.with(ho.titleText).setAttr("textHighlight", R.color.ra_color_main);
        setTag(ho);
    }

    @Override
    public void onClick(final View v) {
        if (itemListener != null) {
            // article is null if bindData got null or never ran; the listener receives it as is.
            itemListener.onItemAction(v.getId(), article);
        }
    }

    @Override
    public boolean onLongClick(View v) {
        if (itemListener == null) {
            // Returning false leaves the long press unconsumed when no listener is set.
            return false;
        }
        itemListener.onItemLongPress(v.getId(), article);
        return true;
    }

    /**
     * 数据绑定
     */
    public final void bindData(DocumentItem article) {
        // Stored before the null check, so a null bind clears the row's article while its views
        // keep their old text.
        this.article = article;
        if (article == null) {
            return;
        }
        final ArticleItemViewHolder ho = (ArticleItemViewHolder) getTag();
        if (ho == null) {
            Logger.debug(TAG, "refreshData()| ho holder found");
            return;
        }
        final TextView contentTextView = ho.titleText;
        // 文字内容（标题、内容）
        ArticleInfo articleInfo = ArticleConverter.toArticleInfo(article.getArticle());
        // Rich mode runs highlightTitle on the ArticleInfo, renders its content as HTML and keeps
        // the origin text for speech highlighting. The plain path clears that tag so no earlier
        // value stays on the view.
        if (richContentEnabled && articleInfo != null) {
            // 预处理展现内容
            ArticleViewUtils.highlightTitle(articleInfo);
            // 渲染富文本
            ArticleViewUtils.setTextOrHide(contentTextView, Html.fromHtml(articleInfo.getContent()));
            // 记录原始文字，用于语音高亮
            contentTextView.setTag(R.id.origin_text_tag, articleInfo.getOriginText());
        } else {
            contentTextView.setTag(R.id.origin_text_tag, null);
            TextViewUtils.setText(ho.titleText, article.getTitle(), View.GONE);
        }
        //当DocumentItem 没有所属的 DocumentSet  表示这个item 没有被分类 ，将其所属的DocumentSet 的文字设置为未分类
        List<DocumentSet> clctDocSetList = DocumentListController
                .getInstance().getCategoriesOfItem(article.getId());
        // When the article is in several lists, only the first one's name is shown.
        if (CollectionUtils.isEmpty(clctDocSetList)) {
            ho.categoryText.setText("未分类");
        } else {
            ho.categoryText.setText(clctDocSetList.get(0).getName());
        }
        // 播报进度百分比展示，3 为未知播放状态
        updateReadPercent(ho, 3);
    }
    /**
     * 更新播放进度展现
     */
    private void updateReadPercent(final ArticleItemViewHolder ho, int playState) {
        // Progress exactly 0 shows "已播0%" for any state but 3, and an empty, hidden label in a
        // dimmed colour for state 3. Exactly 1.0 shows "已播完". Anything else shows a rounded
        // percent.
        String text = "";
        int color = R.color.ra_color_main;
        double progress = ReadProgressManager.getInstance().getProgress(article.getId());
        if (0.0 == progress) {
            if (3 != playState) {
                text = "已播0%";
            } else {
                color = R.color.ra_color_content_supplement;
            }
        } else if (1.0 == progress) {
            text = "已播完";
            color = R.color.ra_color_content_supplement;
        } else {
            // Worked number: progress 0.456 gives 45.6 + 0.5 = 46.1, rounded to 46, shown as
            // "已播46%"; 0.999 gives 100.4 and shows "已播100%".
            text = "已播"
                    + (int) (Math.round(progress * Math.pow(10, READ_PERCENT_PRECISION) + 0.5))
                    + "%";
        }
        // An empty text hides the label with GONE.
        TextViewUtils.setText(ho.readPercentText, text, View.GONE);
        SkinHelper.with(ho.readPercentText).setAttr("textColor", color).apply(false);
    }
    /**
     * 更新播放状态展现
     */
    public final void showPlayState(int playStatus, boolean isRead) {
        final ArticleItemViewHolder ho = (ArticleItemViewHolder) getTag();
        if (ho == null) {
            Logger.debug(TAG, "refreshData()| ho holder found");
            return;
        }
        int titleColorResId = R.color.ra_color_title;
        int playBtnSrcResId = R.drawable.ra_btn_state_list_play;
        boolean playing = false;
        // Reads article directly, so a row never bound with a non-null article throws here.
        Logger.debug(TAG, "showPlayState()| document= " + article.getTitle() + " state= " + playStatus);
        // State 1 is playing and 2 is paused; any other state, including the 3 used by bindData,
        // keeps the default button and dims the title if isRead.
        switch (playStatus) {
            // 播放中
            case 1:
                playBtnSrcResId = R.drawable.ra_animation_state_list_item_playing;
                titleColorResId = R.color.ra_color_main;
                playing = true;
                break;
            // 暂停
            case 2:
                titleColorResId = R.color.ra_color_main;
                break;
            default:
                if (isRead) {
                    titleColorResId = R.color.ra_color_content_supplement;
                }
                break;
        }

        SkinHelper.with(ho.articlePic).setAttr("src", playBtnSrcResId).apply(false);
        // When playing, the image's drawable is cast to AnimationDrawable and started, so the
        // playing resource must be an animation drawable.
        if (playing) {
            ((AnimationDrawable) ho.articlePic.getDrawable()).start();
        }
        SkinHelper.with(ho.titleText).setAttr("textColor", titleColorResId).apply(false);
        // 显示播放进度百分比文案
        updateReadPercent(ho, playStatus);
    }

    public final DocumentItem getArticle() {
        return article;
    }

    /**
     * 需要显示富文本，设置开关
     */
    public final void enableRichContent() {
        richContentEnabled = true;
    }

    public final void setItemListener(ArticleDocItemListener itemListener) {
        this.itemListener = itemListener;
    }

}
