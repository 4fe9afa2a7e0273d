/*
 * Binds the activity's documents list to rows on the article management page. Each row shows the
 * title, the name of the item's first category, and a played-percentage label. Title and label
 * colours come from the presenter's play state and from the progress in ReadProgressManager. The
 * drag handle gets a touch listener and the row gets a click listener. The row's selected state is
 * read from activity.selectedItems. getItemViewType returns 0 for every position, so
 * onCreateViewHolder only receives type 0 and the guide and blank branches are not reached through
 * this adapter.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;
import com.iflytek.readassistant.biz.data.list.ReadProgressManager;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.font.scale.FontScaleHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.view.TextViewUtils;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * 文章删除管理页面 adapter
 */
final class DocumentItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
	
	/**
	 * Source of documents, selectedItems and favoritePresenter, which are all read at bind time,
	 * so data changes only show after the activity refreshes the adapter.
	 */
	final DocumentItemManagerActivity activity;
	
	private DocumentItemAdapter(DocumentItemManagerActivity activity) {
		this.activity = activity;
	}

	// 包内创建入口，第二个参数不使用
	DocumentItemAdapter(DocumentItemManagerActivity activity, byte unused) {
		this(activity);
	}

	@Override
	public final int getItemViewType(int position) {
		return 0;
	}

	@Override
	public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		RecyclerView.ViewHolder holder;
		switch (viewType) {
			case 0: {
				View itemView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.ra_view_document_item_delete, parent, false);
				// Skin and font scale are applied once at inflation; recycled rows keep them and
				// bind only sets skin attributes per row.
				SkinManager.getInstance().applySkin(itemView, true);
				FontScaleHelper.getInstance().applyFontScale(itemView);
				holder = new DocumentItemViewHolder(activity, itemView);
			}
				break;
			case 1: {
				View guideView = LayoutInflater.from(parent.getContext())
						.inflate(R.layout.ra_view_document_manager_guide, parent, false);
				SkinManager.getInstance().applySkin(guideView, true);
				holder = new EmptyViewHolder(guideView);
			}
				break;
			default:
				holder = new EmptyViewHolder(new View(parent.getContext()));
		}
		return holder;
	}

	@Override
	public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
		if (viewHolder instanceof  DocumentItemViewHolder) {
			DocumentItemViewHolder holder = (DocumentItemViewHolder) viewHolder;
			// Unchecked cast: every entry of the activity's raw documents list must be a
			// DocumentItem, or binding throws ClassCastException.
			final DocumentItem item = (DocumentItem) activity.documents.get(position);
			holder.titleView.setText(item.getTitle());
			// 文章分类名称设置
			List<DocumentSet> categoryList = DocumentListController.getInstance().getCategoriesOfItem(item.getId());
			if(CollectionUtils.isEmpty(categoryList)){
				holder.categoryView.setText("未分类");
			} else {
				// An item that belongs to several categories shows only the first one returned by
				// the controller.
				holder.categoryView.setText(categoryList.get(0).getName());
			}
			// 获取文章播放状态，无播放器时按状态 3 处理
			int playStatus;
			if(activity.favoritePresenter != null) {
				playStatus = activity.favoritePresenter.getItemPlayState(item);
			} else {
				playStatus = 3;
			}
			// 播完状态
			boolean playFinish = ReadProgressManager.getInstance().isFinished(item.getId());
			int titleColorId;
			// 根据播放状态和播完状态，获取文章标题颜色
			switch (playStatus) {
				// States 1 and 2 both tint the title with the main colour; every other state,
				// including 3 when there is no presenter, uses grey if finished and the normal
				// title colour if not.
				case 1:
					titleColorId = R.color.ra_color_main;
					break;
				case 2:
					titleColorId = R.color.ra_color_main;
					break;
				default:
					titleColorId = playFinish ?
							R.color.ra_color_content_supplement :
							R.color.ra_color_title;
					break;
			}
			SkinHelper.with(holder.titleView).setAttr("textColor", titleColorId).apply(false);
			// 获取文章播放进度
			int bgColorResId;
			double progress = ReadProgressManager.getInstance().getProgress(item.getId());
			String playProgressText;
			// Progress is tested with exact equality: only exactly 0.0 and exactly 1.0 get the
			// special labels; 0.0 with state 3 yields an empty label.
			if(0.0d == progress) {
				if(3 != playStatus) {
					playProgressText = "已播0%";
					bgColorResId = R.color.ra_color_main;
				} else {
					playProgressText = "";
					bgColorResId = R.color.ra_color_content_supplement;
				}
			} else {
				if(1.0d == progress) {
					playProgressText = "已播完";
					bgColorResId = R.color.ra_color_content_supplement;
				} else {
					// Adds 0.5 before rounding, e.g. 0.423 gives 42.3 + 0.5 = 42.8, which rounds
					// to "已播43%"; 0.995 gives 100.0 and shows "已播100%", not "已播完".
					playProgressText = "已播" + ((int) Math.round(progress * 100 + 0.5)) + "%";
					bgColorResId = R.color.ra_color_main;
				}
			}
			TextViewUtils.setText(holder.readPercentView, playProgressText, View.GONE);
			SkinHelper.with(holder.readPercentView).setAttr("textColor", bgColorResId).apply(false);
			// 拖动标识触摸监听
			holder.dragSortFlag.setOnTouchListener(new ItemTouchListener(this, viewHolder));
			// item 点击监听
			holder.itemView.setOnClickListener(new ItemClickListener(this, item));
			// The selected look depends on the item's key in the selectedItems map, so the same
			// DocumentItem instance or an equal one must be used as the key.
			holder.itemView.setSelected(activity.selectedItems.containsKey(item));
		}
	}

	@Override
	public final int getItemCount() {
		// A null list is treated as empty, so the adapter can be attached before the documents are
		// loaded.
		return activity.documents == null ? 0 : activity.documents.size();
	}

	@Override
	public final long getItemId(int position) {
		// The row id is the hash of the document id string, so getId must be non-null and stays
		// the same for a document across rebinds.
		return ((DocumentItem) activity.documents.get(position)).getId().hashCode();
	}
}
