/*
 * A full-width dialog anchored to the bottom of the screen, with two horizontal rows. The first
 * row lists share channels taken from the routed ShareService. The second row lists menu items
 * given through setArticles. initViews fills the share row, and onCreate fills the menu row only
 * for a non-empty list, so setArticles must come first. Both item binders receive the dialog
 * itself, and the two listener fields are set through setters. While attached to a window, the
 * dialog listens on the night-mode channel and reapplies the skin to its content view.
 */
package com.iflytek.readassistant.biz.detailpage.ui.more;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.detailpage.model.MenuItem;
import com.iflytek.readassistant.dependency.base.ui.view.adapter.MultiTypeAdapter;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.nightmode.SkinStateEvent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.share.ShareService;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;

import java.util.List;

/**
 * 详情页更多菜单对话框
 *
 */
public final class MoreDialog extends BaseDialog {
	private RecyclerView shareRecycler;

	private RecyclerView functionRecycler;

	/**
	 * Menu items for the function row; when null or empty, the row is neither made visible nor
	 * given an adapter.
	 */
	private List<MenuItem> articles;

    MenuClickHandler shareListener;

    FunctionClickHandler functionListener;

	public MoreDialog(Context context) {
		super(context);
	}



	@Override
	protected final View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_detail_page_more, null);
	}

	@Override
	protected final void initViews(View rootView) {
		super.initViews(rootView);
		this.shareRecycler = (RecyclerView) rootView.findViewById(R.id.share_recycler_view);
		this.functionRecycler = (RecyclerView) rootView.findViewById(R.id.function_recycler_view);
		shareRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false /* reverseLayout */));
		// Supported channels are asked for with the application context rather than the dialog's
		// context.
		ShareService drawerService = (ShareService) Router.getService(ShareService.class);
		List channel = drawerService.getSupportedChannels(this.getContext().getApplicationContext());
		MultiTypeAdapter shareAdapter = new MultiTypeAdapter();
		shareAdapter.registerDelegate(0, new ShareChannelBinder(this));
		// The whole channel list is paired with view type 0, which matches the single delegate
		// registered just above.
		shareAdapter.setItemsFromPairs(new Pair[]{new Pair(Integer.valueOf(0), channel)});
		shareRecycler.setAdapter(shareAdapter);
		RecyclerView.ItemDecoration itemDecoration = new MenuItemDecoration(this);
		shareRecycler.addItemDecoration(itemDecoration);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// This runs after initViews, so the function row reflects whatever setArticles stored
		// before creation; later calls to setArticles do not rebuild it.
		if (!CollectionUtils.isEmpty(this.articles)) {
			this.functionRecycler.setVisibility(View.VISIBLE);
			this.functionRecycler.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false /* reverseLayout */));
			MultiTypeAdapter functionAdapter = new MultiTypeAdapter();
			functionAdapter.registerDelegate(0, new FunctionItemBinder(this));
			functionAdapter.setItemsFromPairs(new Pair[]{new Pair(Integer.valueOf(0), this.articles)});
			this.functionRecycler.setAdapter(functionAdapter);
			functionRecycler.addItemDecoration(new MenuItemDecoration(this));
		}
	}

	@Override
	protected final int getGravity() {
		return Gravity.BOTTOM;
	}

	@Override
	protected final boolean isFullWidth() {
		return true;
	}

	@Override
	protected final DialogContent createDialogContent(Context context, DialogConfig config) {
		DefaultDialogContent content = new DefaultDialogContent(context, config);
		// The close button's text colour is bound through the skin helper, so it can be reapplied
		// when the skin changes.
		SkinHelper.with(((TextView) content.getView().findViewById(R.id.positive_btn)))
				.setAttr("textColor", R.color.ra_color_main).apply(false);
		content.setPositiveButtonText("关闭");
		return content;
	}

	@Override
	protected final View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	/**
	 * Both rows must already have adapters; the function row only gets one in onCreate, and only
	 * when the menu list was non-empty.
	 */
	public final void refreshAdapters() {
		functionRecycler.getAdapter().notifyDataSetChanged();
		shareRecycler.getAdapter().notifyDataSetChanged();
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Registering on attach and unregistering on detach means night-mode events reach this
		// dialog only while its window is attached.
		EventBusHelper.register(this, EventBusChannel.NIGHT_MODE);
	}

	@Override
	public final void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		EventBusHelper.unregister(this, EventBusChannel.NIGHT_MODE);
	}

	/**
	 * Called on the main thread for events on the registered channel; any event that is not a
	 * SkinStateEvent is ignored.
	 */
	public final void onEventMainThread(RouteEvent event) {
		if (event instanceof SkinStateEvent) {
			SkinHelper.with(this.contentView).apply(true);
		}
	}

	/**
	 * Must be called before the dialog is created, because onCreate reads this list only once.
	 */
	public final void setArticles(List<MenuItem> articles) {
		this.articles = articles;
	}

	@Override
	public final String getDialogName() {
		return "DetailMoreDialog";
	}

	public final void setShareListener(MenuClickHandler listener) {
		this.shareListener = listener;
	}

	public final void setFunctionListener(FunctionClickHandler listener) {
		this.functionListener = listener;
	}
}
