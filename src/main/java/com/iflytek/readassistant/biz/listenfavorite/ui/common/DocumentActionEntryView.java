/*
 * Entry row view that inflates its own layout into itself. It looks up the icon, title, tip and
 * arrow children once at construction, and callers then set the title text and re-apply the
 * skinned icon.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 带图标、标题、提示和箭头的入口布局
 */
public class DocumentActionEntryView extends LinearLayout {

    private ImageView iconView;
    private TextView titleView;
    private TextView tipView;
    private ImageView arrowView;

    public DocumentActionEntryView(Context context) {
        this(context, null);
    }

    public DocumentActionEntryView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here. Inflating with this view as root attaches the layout's children
     * directly, so the findViewById calls below can find them.
     */
    public DocumentActionEntryView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        LayoutInflater.from(context).inflate(R.layout.ra_view_action_entry, this);

        iconView = (ImageView) findViewById(R.id.ra_action_entry_icon);
        titleView = (TextView) findViewById(R.id.ra_action_entry_title);
        tipView = (TextView) findViewById(R.id.ra_action_entry_tip);
        arrowView = (ImageView) findViewById(R.id.ra_action_entry_arrow);
    }

    public final void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * 应用皮肤
     */
    public final void applySkin() {
        // Only the icon's src attribute is bound to the skin here. The title, tip and arrow are
        // left as inflated.
        SkinHelper.with(iconView).setAttr("src", R.drawable.ra_btn_nor_mainpage_file).apply(false);
    }
}
