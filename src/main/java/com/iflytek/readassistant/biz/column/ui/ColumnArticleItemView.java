/*
 * List row showing one article's title and a play button. The title and the play area share one
 * ColumnArticleClickListener built with this view, which can read the package-visible article and
 * listener fields. updatePlayState maps a play-state code to an icon and a title colour and
 * applies both through SkinHelper so the current skin is respected.
 */
package com.iflytek.readassistant.biz.column.ui;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.skin.manager.SkinHelper;

/**
 * 栏目文章列表的Item View
 */
public class ColumnArticleItemView extends LinearLayout
{
	ArticleInfo article;

	private TextView titleView;

	/**
	 * Field initializers run before the constructor body, so this listener already exists when the
	 * constructor attaches it to the play area and title.
	 */
	private android.view.View.OnClickListener clickListener = new ColumnArticleClickListener(
			this);

	ColumnArticleListener listener;

	private ImageView playIcon;

	private android.view.View playWrapper;

	public ColumnArticleItemView(Context context)
	{
		this(context, null);
	}

	public ColumnArticleItemView(Context context, AttributeSet attrs)
	{
		this(context, attrs, 0);
	}

	public ColumnArticleItemView(Context context, AttributeSet attrs,
			int defStyle)
	{
		super(context, attrs, defStyle);
		android.view.LayoutInflater.from(context).inflate(
				R.layout.ra_view_column_article_item, this);
		playWrapper = findViewById(R.id.layout_column_article_item_play_wrapper);
		playIcon = (ImageView) findViewById(R.id.imgview_column_article_item_play);
		titleView = (TextView) findViewById(R.id.txtview_column_article_item_title);
		playWrapper.setOnClickListener(clickListener);
		titleView.setOnClickListener(clickListener);
	}

	/**
	 * A null article is ignored, and the previous article and title stay on the row.
	 */
	public final void setArticle(ArticleInfo articleInfo)
	{
		if (articleInfo != null)
		{
			article = articleInfo;
			titleView.setText(articleInfo.getTitle());
		}
	}

	public final void setListener(ColumnArticleListener listener)
	{
		this.listener = listener;
	}

	/**
	 * 更新播放UI状态
	 * 
	 * @param state
	 *         播放状态
	 * @param hasPlayed
	 *         是否已播放过
	 */
	public final void updatePlayState(int state, boolean hasPlayed)
	{
		// flag marks the playing state, the only case where the icon is an animation that must be
		// started.
		boolean flag = false;
		int iconRes = R.drawable.ra_btn_state_list_play;
		int txtColorRes = R.color.ra_color_main;

		// State 1 shows the animated playing icon. State 2 keeps the default play icon and main
		// colour. State 0 and any other value show the play icon with a title colour chosen by
		// hasPlayed; for example, (0, true) gives the supplement colour and (0, false) the title
		// colour.
		switch (state)
		{
		case 1:
			iconRes = R.drawable.ra_animation_state_list_item_playing;
			flag = true;
			break;

		case 2:
			flag = false;
			break;

		case 0:
		default:
			flag = false;
			if (hasPlayed)
			{
				iconRes = R.drawable.ra_btn_state_list_play;
				txtColorRes = R.color.ra_color_content_supplement;
			}
			else
			{
				iconRes = R.drawable.ra_btn_state_list_play;
				txtColorRes = R.color.ra_color_title;
			}
			break;
		}
		SkinHelper.with(playIcon).setAttr("src", iconRes).apply(false);
		// The animation drawable is set by the line above, so getDrawable returns it and the cast
		// holds only in the playing state.
		if (flag)
		{
			((AnimationDrawable) playIcon.getDrawable()).start();
		}
		SkinHelper.with(titleView).setAttr("textColor", txtColorRes)
				.apply(false);
	}

	public final ArticleInfo getArticle()
	{
		return article;
	}
}
