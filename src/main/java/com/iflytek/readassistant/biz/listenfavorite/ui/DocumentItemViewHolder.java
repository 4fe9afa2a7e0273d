/*
 * Holds the views of one article row. Each view is looked up by id once, in the constructor, so
 * the adapter's bind only sets text, colours, listeners and selected state. The layout inflated by
 * the adapter must contain these ids; a missing id leaves its field null.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;

/**
 * 文章删除管理页面 ViewHolder
 */
final class DocumentItemViewHolder extends RecyclerView.ViewHolder {
	
	/**
	 * Kept so code built around this holder can reach the management activity's shared state.
	 */
	final DocumentItemManagerActivity activity;
	
	TextView titleView;
	
	TextView categoryView;
	
	TextView readPercentView;
	
	ImageView checkBox;
	
	/**
	 * 拖动标识
	 */
	ImageView dragSortFlag;
	
	/**
	 * 拖动阴影
	 */
	View dragShadow;
	
	/**
	 * Content area of the row, looked up apart from the drag shadow so each can be handled on its
	 * own.
	 */
	View contentView;

	public DocumentItemViewHolder(DocumentItemManagerActivity activity, View itemView) {
		super(itemView);
		this.activity = activity;
		titleView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_title);
		categoryView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_category);
		readPercentView = (TextView) itemView.findViewById(R.id.fl_article_delete_item_read_percent);
		checkBox = (ImageView) itemView.findViewById(R.id.fl_article_delete_item_check_box);
		dragSortFlag = (ImageView) itemView.findViewById(R.id.fl_article_drag_sort_flag);
		dragShadow = itemView.findViewById(R.id.drag_shadow);
		contentView = itemView.findViewById(R.id.fl_article_delete_item_content);
	}
	
}
