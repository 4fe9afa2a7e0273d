/*
 * Handles a listen-list pick in the category dialog opened from an article's more menu. A null
 * pick, or the list the menu was opened from, only shows a toast and leaves the dialog open.
 * Picking "category_none" removes the article from its first current list, and any other pick
 * assigns the list through DocumentListController. After either change it records a statistics
 * event with the article's earlier first list and closes the dialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.articledoc;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.DocumentSetChooseDialog;
import com.iflytek.readassistant.biz.listenfavorite.ui.category.CategoryChooseListener;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 收藏文章右侧弹出菜单中分类变更选中listener
 */
final class CategoryPickListener implements CategoryChooseListener {

    final DocumentMenuData item;
    final DocumentItem article;
    /**
     * The article's lists as read when the menu opened, possibly empty; this class uses it only
     * for the statistics call, which takes its first element or null.
     */
    final List categoryList;
    final DocumentSetChooseDialog dialog;
    /**
     * Supplies the context for every toast shown here.
     */
    final DocumentItemMoreDialogHelper outer;

    CategoryPickListener(DocumentItemMoreDialogHelper helper, DocumentMenuData data, DocumentItem articleItem,
                         List documentSets, DocumentSetChooseDialog chooseDialog) {
        outer = helper;
        item = data;
        article = articleItem;
        categoryList = documentSets;
        dialog = chooseDialog;
    }

    @Override
    public final void onCategoryChosen(DocumentSet category) {
        if (category == null) {
            ToastHelper.show(outer.context, "请选择听单");
            return;
        }
        // Compared against the list id the menu was shown for, not against the article's current
        // categories.
        if (StringUtils.isEqual(item.documentSetId, category.getId())) {
            ToastHelper.show(outer.context, "文章已存在");
            return;
        }
        if ("category_none".equals(category.getId())) {
            // 选择未分类时，按文章当前所属的第一个听单处理
            List<DocumentSet> clctDocSetList = DocumentListController.getInstance()
                    .getCategoriesOfItem(article.getId());
            // With no current list the article is already uncategorized, so nothing is removed and
            // no toast appears, but the event is still recorded and the dialog closed.
            if (!CollectionUtils.isEmpty(clctDocSetList)) {
                DocumentListController.getInstance()
                        .removeFromDocumentSet(article.getId(), clctDocSetList.get(0));
                ToastHelper.show(outer.context, "已分类到“未分类”");
            }
        } else {
            DocumentListController.getInstance()
                    .setItemCategory(article.getId(), category);
            ToastHelper.show(outer.context, "已分类到“" + category.getName() + "”");
        }
        // 分类改变的行为统计
        RecommendStatisticsHelper.getInstance();
        RecommendStatisticsHelper.recordDocumentItemCategoryChangeEvent(article, CollectionUtils.isEmpty(categoryList) ? null : (DocumentSet) categoryList
                .get(0));
        dialog.dismiss();
    }

}
