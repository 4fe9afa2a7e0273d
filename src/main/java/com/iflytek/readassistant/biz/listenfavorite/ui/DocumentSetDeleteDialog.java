/*
 * Bottom dialog with two actions: delete only the category, or delete the category together with
 * its articles. Both buttons share one DeleteDialogClickListener, which calls the callback set
 * through setCallback and then dismisses. The buttons are found in createContentView and given the
 * listener in onCreate, so the content view must exist before onCreate runs its body. With no
 * callback set, either button only closes the dialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 删除选中的文集Dialog
 */
public final class DocumentSetDeleteDialog extends BaseDialog {
	
	/**
	 * 删除按钮回调
	 */
	DocumentSetDeleteCallback callback;
	
	/**
	 * 删除文集
	 */
	private TextView deleteCategoryButton;
	
	/**
	 * 删除文集以及文集下的文章
	 */
	private TextView deleteAllButton;
	
	/**
	 * 按钮点击事件
	 */
	private View.OnClickListener clickListener = new DeleteDialogClickListener(this);

	public DocumentSetDeleteDialog(Context context) {
		super(context);
		// Slides in from the bottom, matching the BOTTOM gravity below.
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Throws if createContentView has not run, since both buttons are only assigned there.
		deleteCategoryButton.setOnClickListener(clickListener);
		deleteAllButton.setOnClickListener(clickListener);
	}

	@Override
	protected final View createContentView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_document_set_delete, null);
		deleteCategoryButton = (TextView) contentView.findViewById(R.id.delete_category_btn);
		deleteAllButton = (TextView) contentView.findViewById(R.id.delete_category_and_article_btn);
		return contentView;
	}

	@Override
	protected final View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	/**
	 * Uses the default content with no button text set here; the two actions come from the content
	 * view's own buttons.
	 */
	@Override
	protected final DialogContent createDialogContent(Context context, DialogConfig config) {
		DefaultDialogContent dialogContent = new DefaultDialogContent(context, config);
		return dialogContent;
	}

	@Override
	public final String getDialogName() {
		return "DocumentSetDeleteDialog";
	}

	@Override
	protected final int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected final boolean isCanceledOnTouchOutside() {
		return true;
	}

	@Override
	public final void dismiss() {
		// Only delegates; unlike the choose dialog, nothing is registered that needs undoing.
		super.dismiss();
	}

	/**
	 * 设置文集删除按钮回调
	 * 
	 * @param callback 回调
	 */
	public final void setCallback(DocumentSetDeleteCallback callback) {
		this.callback = callback;
	}
}
