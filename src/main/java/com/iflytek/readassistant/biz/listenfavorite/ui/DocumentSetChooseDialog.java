/*
 * Bottom dialog listing the categories from ListItemHelper.getCategories(false), with the one
 * whose id equals the string passed in marked as selected. Row choices from the adapter go to
 * categoryCallback. The confirm button passes selectedDocument to the listener set through
 * setChooseListener, such as CategoryChooseHandler. From onCreate until dismiss the dialog is
 * registered on the LISTEN_FAVORITE event channel and reloads the list on a ClearDbEvent. The
 * header's "新建" button is wired to CreateClickListener.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ListItemHelper;
import com.iflytek.readassistant.biz.listenfavorite.model.share.event.ClearDbEvent;
import com.iflytek.readassistant.biz.listenfavorite.ui.category.CategoryChooseListener;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 文集分类选择对话框
 */
public final class DocumentSetChooseDialog extends BaseDialog {
	/**
	 * 分类选择回调
	 */
	private CategoryChooseListener categoryCallback = new DefaultCategoryChooseListener(this);;

	/**
	 * 分类选择监听器
	 */
	private CategoryChooseListener chooseListener;

	/**
	 * 当前选中的文集实体
	 */
	DocumentSet selectedDocument;

	/**
	 * 当前选中的文集索引
	 */
	private int selectedIndex;

	/**
	 * 文章当前所在分类的id
	 */
	String categoryName;
	
	/**
	 * Assigned in createContentView; it must already be set when onCreate calls setAdapter.
	 */
	private ListView listView;
	
	/**
	 * Null until onCreate, which is why refreshDocuments does nothing before the dialog is
	 * created.
	 */
	private DocumentSetChooseAdapter adapter;

	/**
	 * 设置分类选择监听器
	 * 
	 * @param listener 分类选择监听器
	 */
	public final void setChooseListener(CategoryChooseListener listener) {
		chooseListener = listener;
	}
	
	public DocumentSetChooseDialog(Context context, String category) {
		super(context);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
		// The string is matched against category ids in refreshDocuments, not against category
		// names.
		this.categoryName = category;
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		adapter = new DocumentSetChooseAdapter(context);
        // Relies on super.onCreate having built the content view, since listView is only assigned
        // in createContentView.
        listView.setAdapter(adapter);
        adapter.setCategoryChooseListener(categoryCallback);
        
		// 加载文集列表
		refreshDocuments();
		// 注册监听清空文集事件
		EventBusHelper.register(this, EventBusChannel.LISTEN_FAVORITE);
	}
	
	/**
	 * Rebuilds the adapter data from the stored categories: it skips null entries, wraps each
	 * category as a type 0 ListItem, and marks only the one whose id equals categoryName. For
	 * example, with ids "a" and "b" and categoryName "b", selectedIndex becomes 1, only "b" is
	 * selected, and the list jumps to row 1. If no id matches, selectedIndex keeps its previous
	 * value, 0 on first load.
	 */
	final void refreshDocuments() {
		if(adapter != null) {
			List<DocumentSet> documentSetList = ListItemHelper.getCategories(false);
			
			ArrayList dataSource = new ArrayList();
			if (documentSetList != null) {
				for (int i = 0; i < documentSetList.size(); i++) {
					DocumentSet documentSet = documentSetList.get(i);
					if (documentSet != null) {
						if(!StringUtils.isEmpty(documentSet.getId()) && documentSet.getId().equals(categoryName)) {
							selectedIndex = i;
							documentSet.setSelected(true);
						} else {
							documentSet.setSelected(false);
						}
						dataSource.add(new ListItem(0, documentSet));
					}
				}
			}
			adapter.setData(dataSource);
			if(listView != null) {
				listView.setSelection(selectedIndex);
			}
		}
	}

	@Override
	protected final View createHeaderView(Context context) {
		View headerView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_document_set_choose, null);
		TextView titleTv = (TextView) headerView.findViewById(R.id.dialog_title);
		TextView createTv = (TextView) headerView.findViewById(R.id.dialog_title_create_btn);
		titleTv.setText("分类到");
		createTv.setText("新建");
		createTv.setVisibility(View.VISIBLE);
		createTv.setOnClickListener(new CreateClickListener(this));
		return headerView;
	}

	@Override
	protected final View createContentView(Context context) {
		View contentView = LayoutInflater.from(context).inflate(R.layout.ra_view_simple_listview, null);
		listView = (ListView) contentView.findViewById(R.id.list_view);
		return contentView;
	}

	@Override
	protected final View createHeaderSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected final View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected final DialogContent createDialogContent(Context context, DialogConfig config) {
		DefaultDialogContent dialogContent = new DefaultDialogContent(context, config);
		TextView okButton = (TextView) dialogContent.getView().findViewById(R.id.positive_btn);
		// The confirm text is skinned with the main colour; the cancel button keeps the default
		// look.
		SkinHelper.with(okButton).setAttr("textColor", R.color.ra_color_main).apply(false);
		dialogContent.setNegativeButtonText("取消");
		dialogContent.setPositiveButtonText("确定");
		return dialogContent;
	}

	@Override
	public final String getDialogName() {
		return "DocumentSetChooseDialog";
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
	protected final void onPositiveClick(View v) {
		if (chooseListener != null) {
			// selectedDocument may still be null here; the listener gets it as it is and decides
			// what to do, and the base click handling runs afterwards.
			chooseListener.onCategoryChosen(selectedDocument);
		}
		super.onPositiveClick(v);
	}
	
	/**
	 * Called on the main thread by the event bus while registered; only ClearDbEvent triggers a
	 * reload, and other route events are ignored.
	 */
	public final void onEventMainThread(RouteEvent event) {
		if (event instanceof ClearDbEvent) {
			this.refreshDocuments();
		}
    }

	@Override
	public final void dismiss() {
		super.dismiss();
		// 取消注册事件监听
		EventBusHelper.unregister(this, EventBusChannel.LISTEN_FAVORITE);
	}
}
