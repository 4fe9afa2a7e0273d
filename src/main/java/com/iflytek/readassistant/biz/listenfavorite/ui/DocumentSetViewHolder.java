/*
 * Holds the views of one row on the listen-list management page: title, item count, check box,
 * drag and rename handles, drag shadow and content area. Each is looked up once, in the
 * constructor. Several ids are shared with the article row layout, so any layout used here must
 * define them; a missing id leaves its field null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 听单删除管理页面 ViewHolder
 */
final class DocumentSetViewHolder extends RecyclerView.ViewHolder {
	
	/**
	 * Kept so code built around this holder can reach the list management activity.
	 */
	final DocumentSetManagerActivity activity;
	
	/**
	 * 标题
	 */
	TextView titleView;
	
	/**
	 * 列表内容数量
	 */
	TextView countView;
	
	/**
	 * 选中标识
	 */
	ImageView checkBox;
	
	/**
	 * 拖动标识
	 */
	ImageView dragSortFlag;

	/**
	 * 重命名标识
	 */
	ImageView renameSortFlag;
	
	/**
	 * 拖动阴影
	 */
	View dragShadow;
	
	/**
	 * 内容区
	 */
	View contentView;

	public DocumentSetViewHolder(DocumentSetManagerActivity activity, View itemView) {
		super(itemView);
		this.activity = activity;
		titleView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
		countView = (TextView) itemView.findViewById(R.id.ra_document_set_count);
		checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
		dragSortFlag = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
		// Rename handle, found in addition to the views that the article row holder also has.
		renameSortFlag = (ImageView) itemView.findViewById(R.id.fl_article_rename_sort_flag);
		dragShadow = itemView.findViewById(R.id.drag_shadow);
		contentView = itemView.findViewById(R.id.fl_article_delete_item_content);
	}
	
}
