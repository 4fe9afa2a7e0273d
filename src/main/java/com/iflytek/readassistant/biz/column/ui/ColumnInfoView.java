/*
 * Header view showing a column's image, title, description and listen count. bindColumnInfo fills
 * the views until freeze is called; after that every bind is ignored. bindColumnInfoSource copies
 * a ColumnInfoSource into a new ColumnInfo and goes through the same method, so freezing blocks it
 * too.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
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
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.readassistant.route.model.entity.column.ColumnInfoSource;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.system.WindowUtils;
import com.iflytek.ys.core.util.view.TextViewUtils;

/**
 * 栏目信息控件
 * 展示在栏目列表的Header，和错误页面
 */
public class ColumnInfoView extends ImmerseExpandFrameLayout
{
	private View infoLayout;

	private ImageView imageView;

	private TextView titleView;

	private TextView descView;

	private TextView countView;

	private ColumnInfo columnInfo;

	/**
	 * Only ever set from false to true; nothing here resets it, so a frozen view stays frozen.
	 */
	private boolean frozen = false;

	public ColumnInfoView(Context context, AttributeSet attrs, int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context)
				.inflate(R.layout.ra_view_column_info_view, this);
		infoLayout = findViewById(R.id.layout_column_info);
		
		//API 19及以上要填充statusBar的高度，否则得出布局不对
		if (NetworkUtils.getSdkVersion() >= 19)
		{
			// The top padding equals the status bar height reported by WindowUtils.
			int statusBarHeight = WindowUtils.getStatusBarHeight(context);
			TextViewUtils.setPaddingTop(infoLayout, statusBarHeight);
		}

		imageView = (ImageView) findViewById(R.id.column_img);
		titleView = (TextView) findViewById(R.id.txtview_column_title);
		descView = (TextView) findViewById(R.id.txtview_column_desc);
		countView = (TextView) findViewById(R.id.txtview_column_count);
	}

	public ColumnInfoView(Context context)
	{
		this(context, null);
	}

	public ColumnInfoView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	/**
	 * 绑定栏目信息
	 * 
	 * @param columnInfo
	 *         栏目信息
	 */
	public final void bindColumnInfo(ColumnInfo columnInfo)
	{
		if (!frozen)
		{
			this.columnInfo = columnInfo;
			// A null columnInfo is still stored, but the views keep their previous text and image.
			if (columnInfo != null)
			{
				titleView.setText(columnInfo.getTitle());
				descView.setText(columnInfo.getDescription());
				// formatCount gets "0" as its fallback, and the "次收听" suffix is appended to
				// whatever it returns.
				String countStr = ArticleViewUtils.formatCount(columnInfo.getListenCount(), "0");
				countStr = countStr + "次收听";
				countView.setText(countStr);
				// The default column background serves as placeholder and error image, so a
				// missing or failing URL still shows an image.
				GlideRequestHelper.wrap(Glide.with(getContext())).load(columnInfo.getImageUrl())
						.asBitmap().centerCrop().format(DecodeFormat.PREFER_ARGB_8888)
						.placeholder(R.drawable.ra_view_bg_column_info_default)
						.error(R.drawable.ra_view_bg_column_info_default)
						.into(imageView);
			}
		}
	}

	public final void bindColumnInfoSource(ColumnInfoSource columnInfoSource)
	{
		if (columnInfoSource != null)
		{
			// Only title, description, listen count and image URL are copied; the column id and
			// other fields stay unset on the new object.
			ColumnInfo column = new ColumnInfo();
			column.setTitle(columnInfoSource.getTitle());
			column.setDescription(columnInfoSource.getDescription());
			column.setListenCount(columnInfoSource.getListenCount());
			column.setImageUrl(columnInfoSource.getImageUrl());
			bindColumnInfo(column);
		}
	}

	public final void freeze()
	{
		frozen = true;
	}
}
