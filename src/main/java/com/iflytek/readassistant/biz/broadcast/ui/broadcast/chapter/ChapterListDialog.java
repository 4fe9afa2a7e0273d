/*
 * Bottom sheet listing the chapters of the document being read, acting as the view side of a
 * presenter pair. ChapterListPresenter is attached and started in the constructor and sends
 * chapters, the document title, the mode flag and scroll requests back through the
 * IChapterListView methods. initViews sets up the list with ChapterListAdapter and with click and
 * refresh listeners that each hold this dialog. The presenter is detached on dismiss.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.chapter;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.dependency.base.ui.ptr.CommonListView;
import com.iflytek.readassistant.dependency.base.ui.view.BaseView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 播放章节列表Dialog
 */
public final class ChapterListDialog extends BaseDialog implements IChapterListView, BaseView {

	/**
	 * Package-private so that classes in this package which hold the dialog can reach the list.
	 */
	CommonListView chapterListView;
	private ImageView modeFlagView;
	private TextView titleView;

	private ChapterListAdapter adapter;

	ChapterListPresenter presenter;

	public ChapterListDialog(Context context) {
		super(context);
		getWindow().setWindowAnimations(R.style.BottomDialogAnimation);

		// Attached and started once per dialog instance; nothing here attaches it again after
		// dismiss detaches it.
		presenter = new ChapterListPresenter();
		presenter.attachView(this);
		presenter.start();
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Detaches after the base dismiss so that the presenter no longer calls into this view.
		presenter.detachView();
	}

	@Override
	protected boolean isFullWidth() {
		return true;
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(
				R.layout.ra_dialog_broadcast_chapter_list, null);
	}

	@Override
	protected int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected void initViews(View contentView) {
		chapterListView = (CommonListView) contentView.findViewById(R.id.list_view);
		chapterListView.getListView().setFastScrollEnabled(true);
		modeFlagView = (ImageView) contentView.findViewById(R.id.broadcast_mode_flag);
		titleView = (TextView) contentView.findViewById(R.id.title_text);

		// Pull-to-refresh is switched off, yet a refresh listener is still installed below, and
		// finishRefreshWithLoadMore can turn load-more on.
		chapterListView.setPullToRefreshEnabled(false);

		// 设置无分割条
		chapterListView.getListView().setDividerHeight(0);
		chapterListView.getListView().setOnItemClickListener(
				new ChapterItemClickListener(this));

		adapter = new ChapterListAdapter();
		chapterListView.setAdapter(adapter);

		ViewGroup titleContainer = (ViewGroup) titleView.getParent();
		// The whole title row, which is the parent of the title text, handles clicks, not just the
		// text itself.
		titleContainer.setOnClickListener(new ChapterTitleClickListener(this));

		chapterListView
				.setPullRefreshListener(new ChapterRefreshListener(this));
	}

	@Override
	protected View createSplitterView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ra_dialog_splitter, null);
		SkinHelper.with(view)
				.setAttr("background", R.color.color_white_bg)
				.apply(false);
		return view;
	}

	@Override
	protected DialogContent createDialogContent(Context context, DialogConfig dialogConfig) {
		DefaultDialogContent content = new DefaultDialogContent(context,
				dialogConfig);
		content.setNegativeButtonText("关闭");
		return content;
	}

	@Override
	public void showToast(String msg) {
		ToastHelper.show(getContext(), msg);
	}

	@Override
	public void scrollToChapter(int index) {
		// Posted to the list's queue so that it runs after work already waiting on the UI thread,
		// such as a layout that follows a data change in showChapters.
		chapterListView.post(new ScrollToChapterRunnable(this, index));
	}

	/**
	 * Errors and the loading state have no visible effect in this dialog.
	 */
	@Override
	public void showError(String message) {
	}

	@Override
	public void hideLoading() {

	}

	@Override
	public void showChapters(List<DocumentItem> items) {
		adapter.setItems(items);
		// The adapter keeps the list it was given, so this notification is what redraws the rows.
		adapter.notifyDataSetChanged();
	}

	@Override
	public void showModeFlag(boolean isSingle) {
		modeFlagView.setVisibility(isSingle ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showDocTitle(String docTitle) {
		titleView.setText(docTitle);
	}

	@Override
	public void setModeFlagLevel(int level) {
		// The level is passed to the flag's drawable; showModeFlag controls only whether the flag
		// is visible.
		modeFlagView.setImageLevel(level);
	}

	@Override
	public void finishRefreshWithLoadMore() {
		// Load-more is enabled before the refresh is finished.
		chapterListView.setLoadMoreEnabled(true);
		chapterListView.finishRefresh();
	}

	@Override
	public void finishRefresh() {
		chapterListView.finishRefresh();
	}

	@Override
	public String getDialogName() {
		return "ChapterListDialog";
	}
}
