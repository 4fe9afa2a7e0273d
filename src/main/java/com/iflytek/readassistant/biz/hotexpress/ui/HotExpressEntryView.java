/*
 * Entry card for the hot-express column. It shows the item's main article title, the title of the
 * second article in its list, an update-count badge and a play-state icon. Clicks on the card or
 * the play button go through EntryClickListener to an EntryItemListener, and either click also
 * hides the badge. bindData stores the theme that entry clicks pass on.
 */
package com.iflytek.readassistant.biz.hotexpress.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.Collection;
import java.util.List;

public class HotExpressEntryView extends FrameLayout {
    private OnClickListener clickListener = new EntryClickListener(this);
    ColumnInfoSource themeInfo;
    EntryItemListener listener;
    private View rootPart;
    private TextView newsTitleOneView;
    private TextView newsTitleTwoView;
    private View playButton;
    TextView updateCountView;
    private ImageView playStateView;

    public HotExpressEntryView(Context context) {
        this(context, null, 0);
    }

    public HotExpressEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_hot_express_entry, this);
        this.rootPart = findViewById(R.id.hot_express_entry_root_part);
        this.updateCountView = (TextView) findViewById(R.id.hot_express_entry_update_count);
        this.newsTitleOneView = (TextView) findViewById(R.id.hot_express_entry_news_title_one);
        this.newsTitleTwoView = (TextView) findViewById(R.id.hot_express_entry_news_title_two);
        this.playButton = findViewById(R.id.hot_express_entry_play_btn);
        this.playStateView = (ImageView) findViewById(R.id.btn_play_state);
        this.rootPart.setOnClickListener(this.clickListener);
        this.playButton.setOnClickListener(this.clickListener);
    }

    public final void setListener(EntryItemListener entryItemListener) {
        this.listener = entryItemListener;
    }

    /**
     * Zero or a negative count hides the badge; 5 shows "5".
     */
    public final void setUpdateCount(int updateCount) {
        if (updateCount > 0) {
            this.updateCountView.setVisibility(0);
            this.updateCountView.setText(String.valueOf(updateCount));
            return;
        }
        this.updateCountView.setVisibility(8);
    }

    public final void bindData(ArticleItem articleItem) {
        if (articleItem != null) {
            // The theme is replaced even when null. Title views are not cleared when data is
            // missing, so earlier text can remain.
            this.themeInfo = articleItem.getThemeInfo();
            ArticleInfo articleInfo = articleItem.getArticleInfo();
            if (articleInfo != null) {
                this.newsTitleOneView.setText(articleInfo.getTitle());
            }
            List<ArticleInfo> list = articleItem.getArticles();
            // The second title comes from index 1 and needs at least two entries; the first title
            // comes from getArticleInfo, not from the list.
            if (!CollectionUtils.isEmpty((Collection) list) && list.size() >= 2) {
                articleInfo = list.get(1);
                if (articleInfo != null) {
                    this.newsTitleTwoView.setText(articleInfo.getTitle());
                }
            }
        }
    }

    /**
     * State 1 shows the animated playing drawable and starts it. State 2 shows a second playing
     * drawable without starting it. State 3 hides the icon. Any other state shows the static play
     * drawable.
     */
    public final void setPlayState(int playState) {
        boolean needRessureImg = false;
        int resId = R.drawable.ra_btn_fg_list_play_article;
        switch (playState) {
            case 1:
                resId = R.drawable.ra_animation_state_article_item_playing;
                needRessureImg = true;
                break;
            case 2:
                resId = R.drawable.ra_animation_state_article_item_playing_1;
                break;
        }
        // The drawable is chosen first, but state 3 returns before any drawable is applied.
        if (playState == 3) {
            this.playStateView.setVisibility(8);
            return;
        }
        this.playStateView.setVisibility(0);
        SkinHelper.with(this.playStateView).setAttr("src", resId).apply(false);
        // The animation starts only for state 1, after the skin has set its drawable.
        if (needRessureImg) {
            ((AnimationDrawable) this.playStateView.getDrawable()).start();
        }
    }
}
