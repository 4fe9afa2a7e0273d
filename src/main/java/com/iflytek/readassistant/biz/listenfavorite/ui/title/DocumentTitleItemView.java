/*
 * Custom row view for the category popup list. The constructors inflate the row layout into this
 * LinearLayout and set a click listener built with this view. bindItem shows the name with its
 * count, and shows a check image only for the chosen item.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.title;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 顶部播单选择列表 Item
 */

public class DocumentTitleItemView extends LinearLayout {
    private TextView nameText;
    private ImageView chooseImage;

    /**
     * Package-visible and set by bindItem and setOnChooseListener. If bindItem gets null, the
     * previously bound item stays.
     */
    DocumentTitleItem titleItem;
    OnChooseListener chooseListener;

    public DocumentTitleItemView(Context context) {
        this(context, null);
    }

    public DocumentTitleItemView(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentTitleItemView(final Context context, final AttributeSet attrs,
            final int defStyle) {
        super(context, attrs, defStyle);

        // Inflating with this as root adds the layout's children to this view, so the findViewById
        // calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_title_item, this);

        nameText = (TextView) findViewById(R.id.document_title_item_name_text);
        chooseImage = (ImageView) findViewById(R.id.document_title_item_choose_imageview);

        setOnClickListener(new ItemClickListener(this));
    }

    public final void bindItem(DocumentTitleItem item) {
        if (item != null) {
            this.titleItem = item;
            String name = item.getName();
            // A name "默认" with count 3 shows as "默认（3）", using full-width parentheses.
            nameText.setText(name + "（" + item.getCount() + "）");
            // Unchosen rows use a transparent color as the image source, so no check mark is drawn
            // for them.
            int chooseResId = item.isChosen() ? R.drawable.ra_ic_document_set_choose_item_choice
                    : R.color.transparent;
            SkinHelper.with(chooseImage).setAttr("src", chooseResId).apply(false);
        }
    }

    public final void setOnChooseListener(OnChooseListener listener) {
        this.chooseListener = listener;
    }
}
