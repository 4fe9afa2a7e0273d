/*
 * Header of the theme detail screen, showing the theme's cover image, title, description and
 * listen count. The constructor inflates the layout and, on KitKat and later, pads the info
 * block's top by the status bar height, because the immersive screen draws under the status bar.
 * bindTheme fills the texts and loads the image centre-cropped in ARGB_8888, with the default
 * drawable as placeholder and on error.
 */
package com.iflytek.readassistant.biz.column.ui.hot.theme;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.dependency.base.ui.view.immerse.ImmerseExpandFrameLayout;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.view.TextViewUtils;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.system.WindowUtils;

/**
 * 专题详情页顶部图文信息
 */
public class ThemeInfoView extends ImmerseExpandFrameLayout {
    private View infoLayout;
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private TextView countView;

    private ColumnInfoSource themeInfo;

    public ThemeInfoView(Context context) {
        this(context, null);
    }

    public ThemeInfoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThemeInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_theme_info_view, this);
        infoLayout = findViewById(R.id.layout_theme_info);
        // KITKAT is API level 19, the first level that supports a translucent status bar. Below
        // it, no extra top padding is added.
        if (NetworkUtils.getSdkVersion() >= Build.VERSION_CODES.KITKAT) {
            TextViewUtils.setPaddingTop(infoLayout, WindowUtils.getStatusBarHeight(context));
        }
        imageView = findViewById(R.id.theme_img);
        titleView = findViewById(R.id.txtview_theme_title);
        descView = findViewById(R.id.txtview_theme_desc);
        countView = findViewById(R.id.txtview_theme_count);
    }

    public final void bindTheme(ColumnInfoSource themeInfo) {
        // A null theme leaves whatever was bound before, or the layout defaults.
        if (themeInfo == null) {
            return;
        }
        this.themeInfo = themeInfo;
        titleView.setText(themeInfo.getTitle());
        descView.setText(themeInfo.getDescription());
        // The listen count is formatted with "0" as the second argument and then followed by
        // "次收听".
        String countHint = ArticleViewUtils.formatCount(themeInfo.getListenCount(), "0") + "次收听";
        countView.setText(countHint);
        // 加载并显示图片
        GlideRequestHelper.wrap(Glide.with(getContext()))
                .load(themeInfo.getImageUrl()).asBitmap()
                .centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
                .placeholder(R.drawable.ra_btn_fg_theme_default)
                .error(R.drawable.ra_btn_fg_theme_default)
                .into(imageView);
    }
}
