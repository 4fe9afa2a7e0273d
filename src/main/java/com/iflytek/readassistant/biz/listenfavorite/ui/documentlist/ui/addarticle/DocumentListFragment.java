/*
 * Shows the user's saved documents in a ListView, and switches to an empty-state panel when there
 * are none. setupContent builds the adapter, guide line view and error panel, then creates a
 * DocumentListPresenter, attaches this fragment as its view and asks it to load. The presenter
 * answers through showEmptyState or showDocuments. After the lazy load, each resume or visibility
 * change refreshes the model and jumps to one end of the list, chosen by the sort setting.
 * onDestroy releases what setupContent acquired and leaves the MAIN event bus channel.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.ui.addarticle;

import android.view.View;
import android.widget.ListView;

import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.listenfavorite.model.ListenFavoriteModel;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.DocumentGuideLineView;
import com.iflytek.readassistant.biz.listenfavorite.ui.articledoc.view.GuideLineListener;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.DocumentSortSettings;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.adapter.DocumentListAdapter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter.DocumentListPresenter;
import com.iflytek.readassistant.biz.listenfavorite.ui.documentlist.presenter.DocumentListView;
import com.iflytek.readassistant.biz.listenfavorite.ui.manager.FavoriteUiManager;
import com.iflytek.readassistant.dependency.base.ui.ErrorView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.Collections;
import java.util.List;

public final class DocumentListFragment extends BaseLazyFragment
		implements DocumentListView {

	private static final String LOG_TAG = "DocumentListFragment";

	private ListView listView;
	private View errorRootView;
	private ErrorView errorView;
	private View errorJumpButton;
	private DocumentListPresenter presenter;
	DocumentListAdapter adapter;
	private DocumentGuideLineView guideLineView;
	/**
	 * Built when the fragment is constructed and bound to this instance, so the guide line view
	 * wired in setupContent calls back into this fragment.
	 */
	private GuideLineListener guideLineListener = new DocumentGuideListener(this);

	@Override
	public void setupContent(View rootView) {
		listView = (ListView) rootView.findViewById(R.id.document_list_view);
		adapter = new DocumentListAdapter(getContext());
		listView.setAdapter(adapter);

		guideLineView = (DocumentGuideLineView) rootView.findViewById(R.id.document_guide_line_view);
		guideLineView.init();
		guideLineView.setListener(guideLineListener);

		errorRootView = rootView.findViewById(R.id.error_view_root);
		errorJumpButton = rootView.findViewById(R.id.document_error_jump_btn);

		errorView = errorRootView.findViewById(R.id.document_error_view);
		errorView.setErrorImage(R.drawable.ra_ic_state_mainpage_article_list_empty);

		// The presenter is attached before loadDocuments, so the load result can reach
		// showEmptyState or showDocuments on this fragment.
		presenter = new DocumentListPresenter();
		presenter.attachView(this);
		presenter.loadDocuments();
		errorJumpButton.setOnClickListener(new ErrorJumpListener(this));
		SkinManager.getInstance().applySkin(rootView, true);
		// Paired with the unregister in onDestroy.
		EventBusHelper.register(this, EventBusChannel.MAIN);
	}

	@Override
	public int getContentLayoutId() {
		return R.layout.ra_fragment_document_list;
	}

	@Override
	public void showEmptyState() {
		if (listView.getVisibility() != View.GONE)
			listView.setVisibility(View.GONE);

		if (errorRootView.getVisibility() != View.VISIBLE)
			errorRootView.setVisibility(View.VISIBLE);

		// The null is cast so that the overload taking a View.OnClickListener is the one chosen.
		errorView.showErrorWithRefresh((View.OnClickListener) null);
		errorView.setErrorText("好空虚哇，加点文章来填满内心");
	}

	@Override
	public void showDocuments(String keyword, List<DocumentItem> documents) {
		if (errorRootView.getVisibility() != View.GONE)
			errorRootView.setVisibility(View.GONE);

		if (listView.getVisibility() != View.VISIBLE)
			listView.setVisibility(View.VISIBLE);

		// Collections.reverse works in place, so the list object passed in by the presenter is
		// reordered as well.
		if(DocumentSortSettings.isDocumentSortEnabled()){
			Collections.reverse(documents);//逆序
		}

		// The keyword is set before the articles, so it is already in place when the new list is
		// applied.
		adapter.setSearchKeyword(keyword);
		adapter.setArticles(documents);
	}

	@Override
	public void onEventMainThread(Object event) {

	}

	@Override
	public void onLoadFinished() {

	}

	/**
	 * Jumps to the list end that holds the newest entry, given the current sort setting.
	 */
	private void scrollToNewestDocument() {
		// With no documents in the model it returns before refreshing, so an empty list triggers
		// no refresh.
		if (ListenFavoriteModel.getInstance().getDocumentCount() <= 0) {
			Logger.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | add document count <= 0, do nothing");
			return;
		}
		ListenFavoriteModel.getInstance().refreshDocuments();

		// Called from onVisible as well, which can run before setupContent has created the list.
		if (listView == null) {
			Logger.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | documentListView is null, do nothing");
			return;
		}

		// With sorting enabled the list is reversed, so the selection goes to adapter.getCount(),
		// the end of the list. Otherwise it goes to position 0.
		if(DocumentSortSettings.isDocumentSortEnabled()){
			Logger.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition last");
			listView.setSelection(adapter.getCount());
		}else{
			Logger.debug(LOG_TAG, "tryScrollToPositionNewsAdd() | is reverse, scrollToPosition frist");
			listView.setSelection(0);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Logger.debug(LOG_TAG, "onResume()");
		// Skipped until the lazy load has happened. onVisible covers the first appearance.
		if (isLoaded()) {
			scrollToNewestDocument();
		}
	}

	@Override
	protected void onVisible() {
		super.onVisible();
		scrollToNewestDocument();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The presenter and adapter are created only in setupContent, so both stay null if the
		// fragment is destroyed before it ever loaded.
		if (presenter != null) {
			presenter.release();
		}
		if (adapter != null) {
			adapter.releaseHandler();
		}
		FavoriteUiManager.getInstance(getContext()).release();
		EventBusHelper.unregister(this, EventBusChannel.MAIN);
	}

	@Override
	public void onDocumentItemChanged(String documentId) {

	}

}
