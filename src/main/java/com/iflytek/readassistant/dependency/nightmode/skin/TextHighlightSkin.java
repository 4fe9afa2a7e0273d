/*
 * Re-renders a TextView's highlighted words in the skin color, starting from the marked-up
 * original stored in its tag.
 */
package com.iflytek.readassistant.dependency.nightmode.skin;

import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.base.utils.TextHighlighter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.attr.SkinAttrHandler;
import com.iflytek.ys.common.skin.manager.core.SkinResources;
import com.iflytek.ys.core.util.common.ColorUtils;

/**
 * 皮肤属性textHighlight：文字中以&lt;hl&gt;标记的词按皮肤颜色高亮。
 * 原始（带标记的）文字放在View的origin_text_tag中；没有原始文字时不改变显示
 */
public final class TextHighlightSkin implements SkinAttrHandler {

    @Override
    public void apply(View view, int resId, SkinResources resources) {
        if (!(view instanceof TextView) || resId == 0) {
            return;
        }
        Object originText = view.getTag(R.id.origin_text_tag);
        // Without a CharSequence tag there is nothing to rebuild from, so the current text stays
        // as it is.
        if (!(originText instanceof CharSequence)) {
            return;
        }
        // Highlighting always starts from the stored original, so repeated skin changes replace
        // the markup instead of wrapping already highlighted text.
        String color = ColorUtils.toHexColor(resources.getColor(resId));
        ((TextView) view).setText(Html.fromHtml(
                TextHighlighter.highlight(originText.toString(), color).highlightText));
    }
}
