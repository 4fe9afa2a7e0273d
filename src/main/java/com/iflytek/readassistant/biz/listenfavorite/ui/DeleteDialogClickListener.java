/*
 * Sends clicks from the two buttons of the category delete dialog to its callback: delete only the
 * category, or delete the category and its articles. Both paths close the dialog, even when no
 * callback is set; any other view id is ignored.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.view.View;

import com.iflytek.readassistant.listenreader.R;

final class DeleteDialogClickListener implements View.OnClickListener {
	final DocumentSetDeleteDialog dialog;

	DeleteDialogClickListener(DocumentSetDeleteDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		int id = view.getId();
		switch (id) {
			case R.id.delete_category_btn:{// 删除分类
				if(dialog.callback != null) {
					dialog.callback.onDeleteCategory();
				}
				dialog.dismiss();
			}
			break;
			case R.id.delete_category_and_article_btn:{// 删除分类以及分类下的内容
				if(dialog.callback != null) {
					dialog.callback.onDeleteCategoryAndArticles();
				}
				dialog.dismiss();
			}
			break;
		}
	}
}
