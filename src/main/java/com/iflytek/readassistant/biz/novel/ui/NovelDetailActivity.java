/*
 * Detail page for one novel, passed in as a serialized ContentSource extra. onCreate checks the
 * extra, swaps in the shelf's stored copy if one exists, fills in the cover, title, author and
 * description, and registers on the NOVEL_DETAIL event channel until onDestroy. Both buttons share
 * one NovelDetailClickListener. addToShelf and readNow both add the novel through
 * NovelListController, and readNow then loads chapters through ChapterLoader with a LoadingDialog
 * that can be cancelled. Each NovelShelfEvent refreshes the shelf button, whose text and enabled
 * state follow whether the shelf holds the novel's id.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.data.list.ListItemLookup;
import com.iflytek.readassistant.dependency.dialog.LoadingDialog;
import com.iflytek.readassistant.biz.novel.controller.NovelListController;
import com.iflytek.readassistant.biz.novel.controller.event.NovelShelfEvent;
import com.iflytek.readassistant.biz.novel.controller.local.ChapterLoader;
import com.iflytek.readassistant.biz.subscribe.ui.subscribe.SubscribeArticleTracker;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DripEventBuilder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.BookInfo;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.thread.ThreadHelper;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 小说简介界面
 */
public class NovelDetailActivity extends BaseActivity {
	ContentSource novel;

	private ImageView coverView;// 封面
	private TextView titleView;// 标题
	private TextView authorView;// 作者
	private TextView descView;// 简介
	private TextView addToShelfButton;// “加入书架”按钮
	private View readNowButton;// “立即阅读”按钮

	TextView coverTitleView;// 封面内的标题

	/**
	 * Set by cancelChapterLoading and cleared at the start of every readNow. It only records the
	 * cancel; nothing here stops the loader.
	 */
	boolean chapterLoadingCancelled = false;

	private View.OnClickListener buttonClickListener = new NovelDetailClickListener(this);


	/**
	 * 加入书架
	 */
	void addToShelf() {
		NovelListController.getInstance().addItem(novel);
		// Handler.post queues ShelfAddedTask, so it runs after this call returns rather than
		// inline.
		ThreadHelper.getHandler().post(new ShelfAddedTask(this));
	}

	/**
	 * 加入书架并获取章节
	 */
	void readNow() {
		NovelListController.getInstance().addItem(novel);
		chapterLoadingCancelled = false;
		// The dialog is handed to ChapterLoadListener along with the loader. Touching outside it
		// does not dismiss it, and a cancel reaches ChapterLoadCancelListener.
		LoadingDialog loadingDialog = new LoadingDialog(this);
		loadingDialog.setMessage("正在获取文章章节");
		loadingDialog.setCanceledOnTouchOutside(false);
		loadingDialog.setOnCancelListener(new ChapterLoadCancelListener(this));
		ChapterLoader loader = ChapterLoader.create(novel);
		loader.load(new ChapterLoadListener(this, loadingDialog, loader));
	}

	/**
	 * 取消获取章节
	 */
	boolean cancelChapterLoading() {
		chapterLoadingCancelled = true;
		// Always returns true.
		return true;
	}

	@Override
	protected final boolean isTitleBarVisible() {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ra_activity_novel_detail);

		boolean validInfo = true;

		Intent intent = getIntent();
		// A missing intent or extra leads to a toast and finish, with all view setup skipped.
		if (intent == null) {
			validInfo = false;
		} else {
			this.novel = (ContentSource) intent.getSerializableExtra("EXTRA_NOVEL_ITEM");
			if (this.novel == null) {
				validInfo = false;
			} else {
				final BookInfo bookInfo = ListItemLookup.findBookInfo(novel);
				if (bookInfo!=null){
					// The tracker is reset and then given this book's id, only when ListItemLookup
					// finds book info.
					SubscribeArticleTracker.reset();
					SubscribeArticleTracker.track(bookInfo.getId());
				}
			}
		}

		if (!validInfo) {
			// finish() only asks the activity to close, so the return is needed to keep the code
			// below from using a null novel.
			finish();
			showToast("小说信息为空");
			return;
		}

		ContentSource cached = NovelListController.getInstance().getItemById(this.novel.getId());
		if (cached != null) {
			// The shelf copy, found by id, replaces the intent's copy, so the page shows the
			// stored state.
			this.novel = cached;
		}

		PageTitleView pageTitleView = findViewById(R.id.page_title_view);
		pageTitleView.setTitleSize(17.0F)
				.setTitle("详情")
				.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0));

		coverView = (ImageView) this.findViewById(R.id.imgview_novel_cover);
		titleView = (TextView) this.findViewById(R.id.txtview_novel_title);
		authorView = (TextView) this.findViewById(R.id.txtview_novel_author);
		descView = (TextView) this.findViewById(R.id.txtview_novel_desc);
		addToShelfButton = (TextView) this.findViewById(R.id.btn_add_to_shelf);
		readNowButton = this.findViewById(R.id.btn_read_immediately);
		coverTitleView = findViewById(R.id.novel_search_item_cover_pic_title);

		addToShelfButton.setOnClickListener(buttonClickListener);
		readNowButton.setOnClickListener(buttonClickListener);

		// The default novel image is shown while the cover loads and again if loading fails.
		GlideRequestHelper.wrap(Glide.with(this)).
				load(novel.getCoverUrl())
				.placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
				.error(R.drawable.ra_ic_state_mainpage_novel_default)
				.listener(new CoverLoadListener(this))
				.into(coverView);

		titleView.setText(novel.getTitle());
		String author = novel.getAuthor();
		// An empty or null author is shown as "佚名".
		if (TextUtils.isEmpty(author)) {
			author = "佚名";
		}
		authorView.setText(author);
		descView.setText(novel.getDescription());

		updateShelfButton();

		// Registration comes after the views exist, because each event calls updateShelfButton,
		// which uses addToShelfButton.
		EventBusHelper.register(this, EventBusChannel.NOVEL_DETAIL);

		final BookInfo bookInfo = ListItemLookup.findBookInfo(novel);
		if (bookInfo != null) {
			DataStatisticsHelper.recordOpEventBuilder("FT14012",
					DripEventBuilder.create()
							.put("d_title", novel.getTitle())
							.put("bookid", bookInfo.getId()));
		}
	}

	// 刷新显示效果（Event）
	public void onEventMainThread(NovelShelfEvent event) {
		updateShelfButton();
	}

	/**
	 * 刷新“加入书架”按钮显示效果
	 */
	private void updateShelfButton() {
		String buttonTitle = "加入书架";
		// When the novel is already on the shelf, the button reads "已在书架" and is disabled.
		boolean inShelf = NovelListController.getInstance().getItemById(novel.getId()) != null;
		if (inShelf) {
			buttonTitle = "已在书架";
		}
		addToShelfButton.setText(buttonTitle);
		addToShelfButton.setEnabled(!inShelf);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregisters from the same channel that onCreate registered on.
		EventBusHelper.unregister(this, EventBusChannel.NOVEL_DETAIL);
	}
}
