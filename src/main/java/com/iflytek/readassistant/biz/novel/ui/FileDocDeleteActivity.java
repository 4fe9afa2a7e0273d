/*
 * Batch delete screen for local documents. onCreate reads all items from NovelListController,
 * wraps each non-null item in a FileDeleteInfo and gives the list to a FileDeleteAdapter shown in
 * a grid. Selection changes go to a DeleteSelectionListener and taps on the title's right text go
 * to a SelectAllClickListener, both built with this activity. canSelectAll and updateSelectionUi
 * keep the right-text label and the delete count in step. The delete button asks for confirmation
 * through a dialog whose ConfirmDeleteListener receives the selected items, and deleteItems
 * removes a given list through NovelListController and logs the events.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.entities.FileDeleteInfo;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.dialog.AlertDialogBuilder;
import com.iflytek.readassistant.dependency.statisitics.analytics.event.EventRecorder;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地文档批量删除界面
 */
public class FileDocDeleteActivity extends BaseActivity
		implements View.OnClickListener {

	private GridView gridView;
	private View actionPart;
	private TextView deleteButton;
	private ErrorView errorView;
	FileDeleteAdapter docAdapter;
	private PageTitleView titleView;
	private String deleteLabel;

	boolean canSelectAll = true;

	/**
	 * 删除选中的文档并记录统计
	 */
	void deleteItems(List<ContentSource> items) {
		// A null or empty list does nothing and logs nothing.
		if (CollectionUtils.isEmpty(items)) {
			return;
		}
		NovelListController.getInstance().removeItems(items);
		// The adapter count is compared, and this method does not change it. For example, with 5
		// of 5 selected both events are logged; with 3 of 5, only batchDelete_delete is logged.
		if (items.size() == docAdapter.getCount()) {
			EventRecorder.record("batchDelete_delete_all");
		}
		EventRecorder.record("batchDelete_delete");
	}

	@Override
	protected final boolean isTitleBarVisible() {
		return true;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_file_delete);

		titleView = (PageTitleView) findViewById(R.id.page_title_view);

		// getDimension returns pixels as a float; the int cast truncates the fraction.
		final int padding = (int) getResources().getDimension(R.dimen.common_margin_left_right);

		titleView
				.setLeftIconPadding(padding, padding)
				.setTitleSize(17.0F)
				.setTitle("批量管理")
				.setRightTextVisible(true)
				.setRightTextColor(R.color.ra_color_main)
				.setRightTextSize(17.0F)
				.setRightTextClickListener(new SelectAllClickListener(this));

		this.gridView = (GridView) findViewById(R.id.ra_file_delete_grid_view);
		this.actionPart = (View) findViewById(R.id.layout_action_part);
		this.deleteButton = (TextView) findViewById(R.id.ra_item_delete_btn);
		this.errorView = (ErrorView) findViewById(R.id.ra_item_delete_error_view);
		this.docAdapter = new FileDeleteAdapter(this);
		this.docAdapter.setSelectionListener(new DeleteSelectionListener(this));

		//链接界面组件和适配器
		this.gridView.setAdapter(docAdapter);
		this.deleteButton.setOnClickListener(this);
		this.deleteLabel = getResources().getString(R.string.string_btn_delete_docs);

		final List<ContentSource> allItems = NovelListController.getInstance().getAllItems();

		//没有文档时隐藏列表，显示错误界面
		if (CollectionUtils.isEmpty(allItems)) {
			// With nothing stored, the grid and the action bar are hidden and the error view is
			// shown with no refresh listener.
			this.gridView.setVisibility(View.GONE);
			this.actionPart.setVisibility(View.GONE);
			this.errorView.setDefaultErrorText().showErrorWithRefresh((View.OnClickListener) null);
		} else {
			//从 adapter 注入数据
			this.gridView.setVisibility(View.VISIBLE);
			this.actionPart.setVisibility(View.VISIBLE);
			this.errorView.setVisibility(View.GONE);
			ArrayList<FileDeleteInfo> docItems = new ArrayList<>();
			for (ContentSource item : allItems) {
				// Null entries are skipped, so the adapter may hold fewer items than allItems.
				if (item != null) {
					docItems.add(new FileDeleteInfo(item));
				}
			}
			this.docAdapter.setData(docItems);
		}

		//更新选择样式
		updateSelectionUi();
	}

	/**
	 * 删除按钮和全选按钮样式更新
	 */
	final void updateSelectionUi() {
		// When canSelectAll is true the label offers select-all ("全选"); otherwise it offers to
		// clear the selection ("取消全选").
		if (canSelectAll) {
			titleView.setRightText("全选");
		} else {
			titleView.setRightText("取消全选");
		}

		//获取选中的文档
		final List<ContentSource> selected = docAdapter.getSelectedItems();

		// deleteLabel is a format string read from resources; the selected count fills its
		// placeholder. For example, 3 selected documents pass 3.
		String tip = String.format(deleteLabel, selected.size());
		deleteButton.setText(tip);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.ra_item_delete_btn:
				DataStatisticsHelper.recordOpEvent("FT14020");

				final List<ContentSource> selectedItems = docAdapter.getSelectedItems();
				// With nothing selected, a toast is shown and no dialog opens.
				if (CollectionUtils.isEmpty(selectedItems)) {
					showToast("请选择至少一篇文档");
					break;
				}

				final AlertDialogBuilder builder = new AlertDialogBuilder();
				// No deletion happens here; it waits for the user's choice in the dialog, whose
				// listener gets the list captured above.
				builder.setMessage("确定删除所选的内容吗？")
						.setNegativeText("取消")
						.setPositiveText("确定")
						.build()
						.setListener(new ConfirmDeleteListener(this, selectedItems))
						.show(this);
				break;

			default:
				break;
		}
	}

}
