/*
 * Shows a title and a horizontal row of theme cards for one hot-recommendation article item. The
 * constructor inflates the layout and keeps the title and card container. bindCards first empties
 * the container, then adds one ColumnHotThemeEntryView for each non-null theme, 125 by 65 dp with
 * edge margins, and finally sets the title and reapplies the skin. Calling it again replaces the
 * earlier cards.
 */
package com.iflytek.readassistant.biz.column.ui.hot;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.Collection;

/**
 * 热点推荐的主题部分，包含标题栏和主题的卡片
 */
public class ColumnHotThemeCardView extends FrameLayout {

    private TextView titleView;
    private LinearLayout rootLayout;

    public ColumnHotThemeCardView(@NonNull Context context) {
        // Delegates with no attributes and style 0, so this is the only way code builds the card
        // row.
        this(context, null, 0);
    }

    public ColumnHotThemeCardView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_column_hot_theme_card, this);
        titleView = findViewById(R.id.column_special_card_title_textview);
        rootLayout = findViewById(R.id.column_special_card_root);
    }

    public final void bindCards(ArticleItem articleItem) {
        // 移除旧卡片
        rootLayout.removeAllViews();
        // This return comes after removeAllViews, so a null item or an empty theme list leaves an
        // empty row, and the title keeps its previous text.
        if (articleItem == null || CollectionUtils.isEmpty((Collection) articleItem.getThemeList())) {
            return;
        }
        // 填充卡片数据
        final int cardSize = articleItem.getThemeList().size();
        for (int i = 0; i < cardSize; i++) {
            ColumnInfoSource themeInfo = (ColumnInfoSource) articleItem.getThemeList().get(i);
            if (themeInfo == null) {
                continue;
            }
            ColumnHotThemeEntryView cardView = new ColumnHotThemeEntryView(getContext());
            cardView.bindTheme(themeInfo);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(DimensionUtils.dp2px(getContext(), 125.0),
                    DimensionUtils.dp2px(getContext(), 65.0));

            // 卡片间的边距
            int leftMargin = i == 0 ? 11 : 6;
            // Margins follow the list index. The first index gets 11 dp on the left, the last gets
            // 11 dp on the right, and every inner edge gets 6 dp. Three themes give (11,6), (6,6),
            // (6,11). A single theme gets 11 on both sides.
            int rightMargin = i == cardSize - 1 ? 11 : 6;

            layoutParams.leftMargin = DimensionUtils.dp2px(getContext(), leftMargin);
            layoutParams.rightMargin = DimensionUtils.dp2px(getContext(), rightMargin);
            rootLayout.addView(cardView, layoutParams);
        }
        // 标题
        String title;
        if (!StringUtils.isEmpty((CharSequence) articleItem.getTitle())) {
            title = articleItem.getTitle();
        } else {
            // Fallback title when the item has no title of its own.
            title = "推荐主题";
        }
        titleView.setText(title);
        // The skin is applied after the cards are added, so the newly created children also get
        // the current skin.
        SkinManager.getInstance().applySkin(this, true);
    }
}
