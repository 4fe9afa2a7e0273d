/*
 * Binds a novel search result to a row with cover, name, author and summary. bindData first checks
 * whether the highlighted title or author already contains the current skin's main color. If
 * neither does, it rebuilds plain and highlighted text from the original strings with
 * TextHighlighter and writes the results back into the ContentSource. It then shows highlighted
 * HTML or plain text and loads the cover through Glide with NovelCoverLoadListener.
 */
package com.iflytek.readassistant.biz.search.ui.item;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.data.utils.ContentUtils;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentDetail;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.dependency.base.utils.TextHighlighter;
import com.iflytek.readassistant.dependency.base.utils.HighlightResult;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 小说搜索结果Item
 * 
 *
 */
public class NovelItemView extends LinearLayout {
	private ImageView coverView;
	TextView coverTitle;
	private TextView authorView;
	private TextView nameView;
	private TextView summaryView;

	public NovelItemView(Context context) {
		this(context, null);
	}

	public NovelItemView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public NovelItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		LayoutInflater.from(context).inflate(
				R.layout.ra_view_novel_search_item, this);
		coverView = (ImageView) findViewById(R.id.novel_search_item_cover_pic);
		coverTitle = (TextView) findViewById(R.id.novel_search_item_cover_pic_title);
		nameView = (TextView) findViewById(R.id.novel_search_item_name_textview);
		authorView = (TextView) findViewById(R.id.novel_search_item_author_textview);
		summaryView = (TextView) findViewById(R.id.novel_search_item_summary_textview);
		SkinHelper.with(nameView).setAttr("textHighlight",
				R.color.ra_color_main);
		SkinHelper.with(authorView).setAttr("textHighlight",
				R.color.ra_color_main);
	}

	/**
	 * @param data 小说搜索结果数据
	 */
	public final void bindData(ContentSource data) {
		if (data != null) {
			// The hex form of the current skin's main color. Its presence in the highlight markup
			// is the test for whether that markup already uses this color.
			String mainColorString = ColorUtils.toHexColor(SkinManager.getInstance().getSkinResources()
					.getColor(R.color.ra_color_main));
			final String title = data.getHighlightTitle();
			final String author = data.getHighlightAuthor();
			// && binds tighter than ||, so this is (title contains the color) OR (author contains
			// the color). For example, a highlighted title with a null author still counts as
			// highlighted and skips the rebuild.
			final boolean highightState = title != null
					&& title.contains(mainColorString) || author != null
					&& author.contains(mainColorString);
			// When neither string carries the current color, both highlights are rebuilt from the
			// original text. This changes data itself, so later binds of the same object see the
			// rebuilt values.
			if (!highightState) {
				HighlightResult highlightResult = TextHighlighter.highlight(
						data.getOriginTitle(), mainColorString);
				data.setTitle(highlightResult.plainText);
				data.setHighlightTitle(highlightResult.highlightText);
				HighlightResult highlightResult2 = TextHighlighter.highlight(
						data.getOriginAuthor(), mainColorString);
				data.setAuthor(highlightResult2.plainText);
				data.setHighlightAuthor(highlightResult2.highlightText);
			}
			// The highlighted HTML takes priority, and the plain title is used only when no
			// highlight exists.
			if (!StringUtils.isEmpty((CharSequence) data.getHighlightTitle())) {
				nameView.setText(Html.fromHtml(data.getHighlightTitle()));
			} else {
				nameView.setText(data.getTitle());
			}
			// The original title is always stored under origin_text_tag, even when it is null.
			nameView.setTag(R.id.origin_text_tag, data.getOriginTitle());
			if (!StringUtils.isEmpty((CharSequence) data.getHighlightAuthor())) {
				authorView.setText(Html.fromHtml(data.getHighlightAuthor()));
			} else {
				// With no highlighted author, the plain author is used. An empty author falls back
				// to a fixed placeholder string.
				String authorString = data.getAuthor();
				if (StringUtils.isEmpty((CharSequence) authorString)) {
					authorString = "佚名";
				}
				authorView.setText(authorString);
			}
			authorView.setTag(R.id.origin_text_tag, data.getOriginAuthor());
			ContentDetail contentDetail = ContentUtils.getContentDetail(data);
			// The summary is set only when a content detail exists. Otherwise the text view keeps
			// its previous contents.
			if (contentDetail != null) {
				summaryView.setText(contentDetail.getSummary());
			}
			// Same cover loading as the bookshelf cell: the default drawable is used as
			// placeholder and on error, and NovelCoverLoadListener gets this view and the data.
			GlideRequestHelper
					.wrap(Glide.with(getContext()))
					.load(data.getCoverUrl())
					.dontAnimate()
					.placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
					.error(R.drawable.ra_ic_state_mainpage_novel_default)
					.listener(new NovelCoverLoadListener(this, data))
					.into(coverView);
		}
	}
}
