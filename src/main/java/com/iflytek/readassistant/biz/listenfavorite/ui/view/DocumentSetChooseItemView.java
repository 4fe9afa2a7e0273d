/*
 * Renders one document set as a row in a list for picking a set. The constructor inflates the row
 * layout and looks up its four child views once, and bind then fills the row from a DocumentSet.
 * bind writes only the name and the selected marker, and a null set leaves the row as it was.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.view.TextViewUtils;

/**
 * 待选择的文章集合列表项
 */
public class DocumentSetChooseItemView extends LinearLayout {

    private ImageView coverView;
    private TextView nameView;
    private TextView countView;
    private ImageView chooseView;

    public DocumentSetChooseItemView(Context context) {
        this(context, null);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DocumentSetChooseItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Passing this as the root attaches the inflated views under this LinearLayout, so the
        // findViewById calls below only work after this line.
        LayoutInflater.from(context).inflate(R.layout.ra_view_document_set_choose_item, this);
        coverView = (ImageView) findViewById(R.id.imgview_document_set_cover);
        nameView = (TextView) findViewById(R.id.txtview_document_set_name);
        countView = (TextView) findViewById(R.id.txtview_document_set_item_count);
        chooseView = (ImageView) findViewById(R.id.imageview_document_set_item_choose);
    }

    public final void bind(DocumentSet documentSet) {
        if (documentSet != null) {
            String name = documentSet.getName();
            TextViewUtils.setText(nameView, name, 4);

            // 设置选中图标
            int chooseImageRID = documentSet.isSelected()
                    ? R.drawable.ra_ic_document_set_choose_item_choice
                    : R.color.transparent;
            // A selected set shows the choice icon; an unselected one gets the transparent
            // resource, which replaces any icon an earlier bind set on the same view.
            SkinHelper.with(chooseView).setAttr("src", chooseImageRID).apply(false);
        }
    }
}
