/*
 * Handles the confirm click of the category choice dialog for the documents picked on the article
 * management screen. An empty choice, or the category the activity is already showing, only shows
 * a toast. Otherwise it clears the activity's selection and files the documents through the shared
 * DocumentListController. It then records a statistics event, reloads the activity's list and
 * closes the dialog. The id "category_none" files the documents with a null category and reports
 * them as "未分类".
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.biz.listenfavorite.ui.category.CategoryChooseListener;
import com.iflytek.readassistant.biz.statistics.RecommendStatisticsHelper;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;

/**
 * 文章管理列表，文章所属分类选择对话框，点击确定按钮的监听器
 */
final class CategoryChooseHandler implements CategoryChooseListener {
	final DocumentItemManagerActivity activity;
    
    final ArrayList documents;
    
    final DocumentSetChooseDialog dialog;

	CategoryChooseHandler(DocumentItemManagerActivity activity,
			ArrayList documents, DocumentSetChooseDialog dialog) {
		this.activity = activity;
		this.documents = documents;
		this.dialog = dialog;
	}

	@Override
	public final void onCategoryChosen(DocumentSet category) {
		if (category == null) {
			activity.showToast("请选择听单");
		} else {
			// Compares against the category the management screen is open on, so moving documents
			// to that same category is refused and the dialog stays open.
			if (StringUtils.isEqual(activity.documentSet.getId(), category.getId())) {
				activity.showToast("文章已存在");
			} else {
				// The selection is cleared before the move, so the list that refreshList reloads
				// starts with nothing selected.
				activity.selectedItems.clear();
				if ("category_none".equals(category.getId())) {
					DocumentListController.getInstance()
							.addItemsToCategory(documents, null);
					activity.showToast("已分类到“" + "未分类" + "”");
				} else {
					DocumentListController.getInstance()
							.addItemsToCategory(documents, category);
					activity.showToast("已分类到“" + category.getName() + "”");
				}

                RecommendStatisticsHelper.getInstance().recordDocumentItemListCategoryChangeEvent(documents,
                        activity.documentSet);
				
				activity.refreshList();
				dialog.dismiss();
			}
		}
	}
}
