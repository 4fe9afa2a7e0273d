/*
 * Static helpers for article and ad list items. They show a text or a count in a TextView or hide
 * it when there is nothing to show, format counts as 万 units from 10000 upward, take the first
 * image URL of an article or an ad, and build highlighted title text in the skin's main color. The
 * view and info arguments are null-checked, so callers may pass null, except in highlightTitle,
 * which needs a non-null article.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.utils;

import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.utils.CountFormatter;
import com.iflytek.readassistant.dependency.base.utils.HighlightResult;
import com.iflytek.readassistant.dependency.base.utils.TextHighlighter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleAdInfo;
import com.iflytek.readassistant.route.common.entities.ArticleImageInfo;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.common.ColorUtils;
import com.iflytek.ys.core.util.common.StringUtils;

import java.text.DecimalFormat;
import java.util.List;

/**
 * 文章视图辅助类
 */
public final class ArticleViewUtils {

	/**
	 * 设置视图数据，若文案为空，则隐藏
	 * @param textView
	 * @param text
	 */
	public static void setTextOrHide(final TextView textView, final CharSequence text) {
		if (null == textView) {
			return;
		}

		// Null or empty text hides the view with GONE, so it takes no space; the old text is left
		// in place but cannot be seen.
		if (StringUtils.isEmpty(text)) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setText(text);
			textView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 设置计数视图数据，若数目为0，则隐藏
	 * @param textView
	 * @param num
	 */
	public static void setCountTextOrHide(final TextView textView, final long num) {
		if (null == textView) {
			return;
		}

		// Only exactly zero hides the view; a negative count is shown, passed through
		// CountFormatter like any other value.
		if (0 == num) {
			textView.setVisibility(View.GONE);
		} else {
			textView.setVisibility(View.VISIBLE);
			textView.setText(CountFormatter.format(num));
		}
	}

	/**
	 * 计数格式化（大于等于1万时转换单位），负数时返回默认文案
	 * @param count
	 * @param defaultText
	 * @return
	 */
	public static String formatCount(int count, String defaultText) {
		String text = defaultText;
		// A negative count keeps defaultText. For example, 9999 gives "9999", and 12345 gives
		// 12345 / 10000.0 = 1.2345, which "#.00" formats as "1.23", so the result is "1.23万".
		if (count >= 0) {
			if (count < 10000) {
				text = String.valueOf(count);
			} else {
				DecimalFormat decimalFormat = new DecimalFormat("#.00");
				text = decimalFormat.format(count / 10000.0) + "万";
			}
		}
		return text;
	}

	/**
	 * 获取第一张图片的url
	 * @param objectInfo
	 * @return
	 */
	public static String getFirstPicUrl(ArticleInfo objectInfo) {
		// Returns null when the info is null, its image list is null or empty, or the first entry
		// is null; only the first entry is examined.
		String picUrl = null;
		if (null != objectInfo) {
			List<ArticleImageInfo> listImageInfo = objectInfo.getImages();
			if (null != listImageInfo && listImageInfo.size() > 0) {
				ArticleImageInfo imageInfo = listImageInfo.get(0);
				if (null != imageInfo) {
					picUrl = imageInfo.getUrl();
				}
			}
		}
		return picUrl;
	}
	
	/**
	 * 获取第一张图片的url
	 * @param adInfo
	 * @return
	 */
	public static String getFirstAdPicUrl(ArticleAdInfo adInfo) {
		String picUrl = null;
		if (null != adInfo) {
			List<ArticleImageInfo> listImageInfo = adInfo.getImageInfos();
			if (null != listImageInfo && listImageInfo.size() > 0) {
				ArticleImageInfo imageInfo = listImageInfo.get(0);
				if (null != imageInfo) {
					picUrl = imageInfo.getUrl();
				}
			}
		}
		return picUrl;
	}
	
	/**
	 * 高亮标题
	 * @param objectInfo
	 */
	public static void highlightTitle(ArticleInfo objectInfo) {
		// The title is treated as already highlighted when it contains the hex string of the main
		// color, so repeated calls do not wrap it again; highlighting always starts from the raw
		// title.
		String mainColor = ColorUtils.toHexColor(SkinManager.getInstance().getSkinResources()
				.getColor(R.color.ra_color_main));
		String title = objectInfo.getTitle();
		if (null != title) {
			if (title.contains(mainColor)) {
				// 已经高亮过的
				return;
			}
		}
		HighlightResult highlightRst = TextHighlighter.highlight(
				objectInfo.getRawTitle(), mainColor);
		// The highlighted text becomes the highlighted title and the plain text becomes the
		// highlighted content.
		objectInfo.setHighlightedTitle(highlightRst.highlightText);
		objectInfo.setHighlightedContent(highlightRst.plainText);
	}
}
