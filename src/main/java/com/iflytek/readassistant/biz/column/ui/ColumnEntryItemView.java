/*
 * Tile for one column in the entry grid: title, image and an optional corner label. Clicks on the
 * whole tile go to a ColumnEntryClickListener built with this view, which can read the
 * package-visible columnInfo and listener fields. setColumnInfo picks a local fallback drawable
 * from the column id and loads the remote image with that fallback as placeholder and error image.
 * It then shows or hides the label from the first label value.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ColumnInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.Collection;

/**
 * 栏目入口条目View
 * 栏目图片 + 文字
 */
public class ColumnEntryItemView extends FrameLayout
{
	ColumnInfo columnInfo;

	ColumnEntryListener listener;

	private TextView titleView;

	private ImageView iconView;

	private View labelView;

	public ColumnEntryItemView(Context context)
	{
		// Passes null attributes and style 0 to the three-argument constructor, which inflates the
		// layout and sets the tile's click listener.
		this(context, null, 0);
	}

	public ColumnEntryItemView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_column_entry_item, this);
		iconView = (ImageView) findViewById(R.id.imgview_column_entry_icon);
		titleView = (TextView) findViewById(R.id.txtview_column_entry_title);
		labelView = findViewById(R.id.column_entry_item_label_textview);
		setOnClickListener(new ColumnEntryClickListener(this));
	}

	public final void setListener(ColumnEntryListener listener)
	{
		this.listener = listener;
	}

	public final void setColumnInfo(ColumnInfo info)
	{
		// A null info is ignored; the tile keeps whatever was bound before.
		if (info != null)
		{
			columnInfo = info;
			titleView.setText(info.getTitle());

			//设置icon
			Context context = getContext();
			String columnId = info.getColumnId();
			int defIconRes = R.drawable.ra_view_bg_column_info_default;

			// Four known ids map to their own drawables; an empty id or any other id keeps the
			// generic default, for example "200003" selects the rank drawable.
			if (!StringUtils.isEmpty((CharSequence) columnId))
			{
				if (columnId.equals("200001"))
				{
					defIconRes = R.drawable.ra_btn_bg_column_morning_article;
				}
				else if (columnId.equals("200002"))
				{
					defIconRes = R.drawable.ra_btn_bg_column_night_article;
				}
				else if (columnId.equals("200003"))
				{
					defIconRes = R.drawable.ra_btn_bg_column_rank_article;
				}
				else if (columnId.equals("200004"))
				{
					defIconRes = R.drawable.ra_btn_bg_column_day_listen;
				}
			}
			// The same defIconRes serves as placeholder and error image, so the column-specific
			// drawable shows while loading and whenever the URL fails. The image is centre-cropped
			// before the AvatarTransformation runs.
			GlideRequestHelper.wrap(Glide.with(context)).load(info.getImageUrl())
					.asBitmap().format(DecodeFormat.PREFER_ARGB_8888)
					.placeholder(defIconRes).error(defIconRes)
					.centerCrop()
					.transform(new BitmapTransformation[] { new AvatarTransformation(
							context) }).into(iconView);

			//设置角标
			if (!CollectionUtils.isEmpty((Collection) info.getLabels())
					&& !StringUtils.isEmpty((CharSequence) info.getLabels().get(0)))
			{
				// Only the first label counts: "1" shows the hot background and "2" the new
				// background. Any other value, an empty list or an empty first string sets the
				// label to GONE, which also clears a label from an earlier bind.
				String labelType = (String) info.getLabels().get(0);
				if (labelType.equals("1"))
				{
					labelView.setVisibility(View.VISIBLE);
					SkinHelper
							.with(labelView)
							.setAttr("background",
									R.drawable.ra_ic_column_entry_label_hot)
							.apply(false);
				}
				else if (labelType.equals("2"))
				{
					labelView.setVisibility(View.VISIBLE);
					SkinHelper
							.with(labelView)
							.setAttr("background",
									R.drawable.ra_ic_column_entry_label_new)
							.apply(false);
				}
				else
				{
					labelView.setVisibility(View.GONE);
				}
			}
			else
			{
				labelView.setVisibility(View.GONE);
			}
		}
	}
}
