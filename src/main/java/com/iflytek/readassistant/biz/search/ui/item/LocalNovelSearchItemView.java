/*
 * Shows one bookshelf novel search result as a cell, with a cover image, a title and a
 * multi-select checkbox. The constructor inflates the layout, caches its child views in a
 * LocalNovelItemHolder and stores that holder as the view's tag. refreshData later reads the
 * holder back and fills it. It loads the cover through Glide and gives the holder and source to
 * CoverLoadListener, sets the title text and shows or hides the checkbox. The holder exists only
 * after the constructor has run, and refreshData depends on it.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 书架小说搜索结果Item
 * 
 */
public class LocalNovelSearchItemView extends LinearLayout {

	private static final String TAG = "LocalNovelSearchItemView";

	public LocalNovelSearchItemView(Context context) {
		this(context, null);
	}

	public LocalNovelSearchItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public LocalNovelSearchItemView(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		// Inflating with this view as the root attaches the layout's children directly, so the
		// findViewById calls below search the inflated item.
		LayoutInflater.from(getContext()).inflate(
				R.layout.ra_view_search_local_novel_item, this);
		LocalNovelItemHolder itemHolder = new LocalNovelItemHolder();
		itemHolder.rootView = findViewById(R.id.local_novel_search_item_root);
		itemHolder.coverLayout = (FrameLayout) findViewById(R.id.local_novel_search_item_cover_layout);
		itemHolder.coverPic = (ImageView) findViewById(R.id.local_novel_search_item_cover_pic);
		itemHolder.coverPicTitle = (TextView) findViewById(R.id.local_novel_search_item_cover_pic_title);
		itemHolder.titleView = (TextView) findViewById(R.id.local_novel_search_item_title);
		itemHolder.checkbox = (ImageView) findViewById(R.id.local_novel_search_play_checkbox);
		// Binds the title's textHighlight skin attribute to the main color resource through
		// SkinHelper.
		SkinHelper.with(itemHolder.titleView).setAttr("textHighlight",
				R.color.ra_color_main);
		// The holder is kept as the view tag, and refreshData casts getTag() back to
		// LocalNovelItemHolder. Storing any other object as this view's tag would make that cast
		// throw.
		setTag(itemHolder);
	}

	/**
	 * 刷新item显示
	 * 
	 * @param contentSource
	 * @param isMultiState
	 *            是否处于多选状态
	 */
	public final void refreshData(ContentSource contentSource, boolean isMultiState) {
		// A null source only logs and returns, so the cell keeps whatever it showed before.
		if (contentSource == null) {
			Logger.d(TAG, "refreshData()| novelItem is null");
			return;
		}
		LocalNovelItemHolder holder = (LocalNovelItemHolder) getTag();
		if (holder == null) {
			Logger.d(TAG, "refreshData()| ho holder found");
			return;
		}
		// 单独设置封面图片
		if (holder != null) {
			if (contentSource == null) {
				// 显示默认封面
				holder.coverPic
						.setImageResource(R.drawable.ra_ic_state_mainpage_novel_default);
				holder.coverPicTitle.setVisibility(View.GONE);
			} else {
				// Loads the cover asynchronously. The default novel drawable is both the
				// placeholder and the error image, and dontAnimate swaps images without a
				// transition. CoverLoadListener receives this view, the holder and the source.
				GlideRequestHelper
						.wrap(Glide.with(getContext()))
						.load(contentSource.getCoverUrl())
						.dontAnimate()
						.placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
						.error(R.drawable.ra_ic_state_mainpage_novel_default)
						.listener(new CoverLoadListener(this, holder, contentSource))
						.into(holder.coverPic);
			}
		}
		// 设置书名文本
		if (!TextUtils.isEmpty(contentSource.getHighlightTitle())) {
			// Highlighted titles hold HTML markup, so Html.fromHtml renders them, and the plain
			// original title is kept under origin_text_tag. Otherwise the plain title is shown and
			// the tag is reset to null, so a reused cell does not keep an earlier original title.
			holder.titleView.setText(Html.fromHtml(contentSource.getHighlightTitle()));
			holder.titleView.setTag(R.id.origin_text_tag,
					contentSource.getOriginTitle());
		} else {
			holder.titleView.setText(contentSource.getTitle());
			holder.titleView.setTag(R.id.origin_text_tag, null);
		}
		// 多选状态处理
		if (isMultiState) {
			// The checkbox appears only in multi-select mode. GONE rather than INVISIBLE lets the
			// row take back its space.
			holder.checkbox.setVisibility(View.VISIBLE);
		} else {
			holder.checkbox.setVisibility(View.GONE);
		}
	}
}
