/*
 * Drives the novel mall page by wiring a NovelMallAdapter and a BookListView to the content list
 * of the bound MallPageView, then reacting to the list's refresh and load-more callbacks. A
 * refresh posts a recommend request through BookModel and a paged book request through
 * BookRepository, each carrying a BookListEvent built with this presenter. The package-private
 * onRecommend* and onBookList* methods take the results and update the adapter, the list view and
 * the two item lists. The flags isRequesting, isLoadingMore and hasMore carry paging state from
 * one request to its reply. attachView must run before onResume or any list callback, because it
 * creates bookAdapter and sets up listView.
 */
package com.iflytek.readassistant.biz.novel.mall;

import android.content.Context;
import android.view.View;

import com.iflytek.readassistant.biz.data.model.PageResult;
import com.iflytek.readassistant.biz.novel.controller.request.BookModel;
import com.iflytek.readassistant.biz.novel.controller.request.BookRepository;
import com.iflytek.readassistant.biz.novel.ui.novelmall.adapter.NovelMallAdapter;
import com.iflytek.readassistant.dependency.base.ui.view.Presenter;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.readassistant.route.common.entities.ContentItem;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.listener.ItemActionListener;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public final class NovelMallPresenter extends Presenter<MallPageView> implements NovelMallView,
		ItemActionListener<ArticleItem>, RefreshListener<Object> {

	/**
	 * 上下文
	 */
	private Context context;

	/**
	 * 展示列表的适配器
	 */
	NovelMallAdapter bookAdapter;

	/**
	 * 是否正在请求书籍列表
	 */
	boolean isRequesting;

	/**
	 * 是否正在加载更多数据
	 */
	boolean isLoadingMore;

	/**
	 * 列表的加载是否能够继续
	 */
	boolean hasMore = true;

	/**
	 * 推荐列表
	 */
	List<ContentItem> recommendList = new ArrayList<>();
	/**
	 * 正常加载列表
	 */
	List<ContentItem> moreList = new ArrayList<>();

	/**
	 * 推荐列表的请求接口
	 */
	private BookModel bookModel = new BookModel();

	/**
	 * 书籍列表的分页请求接口
	 */
	private BookRepository bookRepository = new BookRepository();


	/**
	 * 默认的列表实现
	 */
	BookListView listView = new BookListView();


	/**
	 * presenter 的构造函数
	 * @param context 显示使用的上下文
	 */
	public NovelMallPresenter(Context context) {
		this.context = context;
	}


	/**
	 * presenter 一旦绑定了具体的 view，就可以开始实现分派逻辑
	 */
	@Override
	public final void attachView(MallPageView view) {
		super.attachView(view);
		// The adapter is created here, so it must exist before onRecommendLoaded calls
		// bookAdapter.setItems.
		bookAdapter = new NovelMallAdapter(this.context);
		//直接获取上一层已经构造好的列表
		this.view.getContentListView().setAdapter(bookAdapter);
		//绑定事件的监听器
		bookAdapter.setListener(this);

		//初始化默认列表实现
		listView.setupRecycler(this.view.getContentListView());
		//默认启用重载列表功能
		listView.setRefreshable(true);
		//默认不启用载入更多功能
		listView.setLoadMoreEnabled(false);
		//绑定列表实现的数据监听者
		listView.setDataListener(this);
		//绑定到 presenter
		listView.setView(this);
		//注入空数据开始运作
		listView.setData(null, false);
	}

	/**
	 * 有网络时刷新列表，没有网络就不进行访问
	 */
	public final void onResume() {
		// When offline no refresh starts, so the list keeps whatever it already shows.
		if (NetworkUtils.isNetworkAvailable()) {
			listView.refreshList();
		}
	}


	/**
	 * 请求推荐列表
	 */
	private void postBookListRequest(){
		//第一个参数为 true 表示推荐列表的请求
		bookModel.post(new BookListEvent(true, this));
	}

	/**
	 * 书籍列表的加载过程
	 * @param method 加载的模式
	 *               1.刷新列表
	 *               2.加载更多
	 */
	private void requestBookList(int method){
		//防重入
		if (isRequesting) {
			Logger.d("NovelMallPresenter", "requestBookList() book list is requesting, ignore");
			return;
		}
		// Set before the asynchronous load, so a second refresh or load-more that arrives before
		// onBookListLoaded or onBookListFailed is dropped. Both of those reset it.
		isRequesting = true;
		int index = 0;
		// Any method value other than 1 is treated as load-more.
		if (method == 1) {
			isLoadingMore = false;
		} else {
			//加载更多的情况下，从已加载的数量开始
			index = this.moreList.size();
			isLoadingMore = true;
		}
		//调用读取接口
		bookRepository.loadBooks(index, new BookListEvent(false, this));
	}


	/*                   以下实现列表的刷新和加载更多接口                           */
	/**
	 * 当列表发出刷新请求的时候触发
	 */
	@Override
	public final void onRefresh(boolean fromSetParam) {
		//同时刷新推荐列表和书籍列表
		if (!NetworkUtils.isNetworkAvailable()) {
			// Ends the refresh indicator at once, because no request is made while offline.
			listView.finishRefresh();
			return;
		}
		// The two requests run independently, and only the book-list request is guarded by
		// isRequesting.
		postBookListRequest();
		requestBookList(1);
	}

	/**
	 * 当列表需要加载更多的时候触发
	 * 没有更多数据或者没有网络时结束加载
	 */
	@Override
	public final void onLoadMore() {
		// hasMore holds the flag from the last page result, so this branch is reached once a page
		// has reported that no more pages exist.
		if (!this.hasMore) {
			showToast("没有更多了");
			listView.finishLoadMore();
			return;
		}
		if (NetworkUtils.isNetworkAvailable()) {
			requestBookList(2);
		} else {
			showToast("网络未连接");
			listView.finishLoadMore();
		}
	}


	/**
	 * 推荐列表请求失败
	 */
	void onRecommendFailed() {
		listView.finishRefresh();
	}

	/**
	 * 推荐列表请求成功，只展示含有书籍信息的数据
	 */
	void onRecommendLoaded(PageResult result) {
		// The refresh indicator stops on the recommend reply, even though the book-list request
		// from the same refresh may still be pending.
		listView.finishRefresh();
		List<ContentItem> items = result.getItems();
		if (CollectionUtils.isEmpty(items)) {
			return;
		}
		// Only items that carry a ContentSource go to the adapter, but recommendList keeps every
		// original item. If no item has a source, the previous recommendations stay on screen.
		List<ContentSource> books = new ArrayList<>();
		for (ContentItem item : items) {
			ContentSource book = item.getContentSource();
			if (book != null) {
				books.add(book);
			}
		}
		if (CollectionUtils.isEmpty(books)) {
			return;
		}
		recommendList.clear();
		recommendList.addAll(items);
		bookAdapter.setItems(books);
		listView.setData(null, false);
	}

	/**
	 * 书籍列表请求失败
	 */
	void onBookListFailed() {
		// A failed refresh ends silently; only a failed load-more closes its footer and shows a
		// toast. Clearing isRequesting lets the next request through.
		if (isLoadingMore) {
			listView.finishLoadMore();
			showToast("获取数据失败，请稍后重试");
		}
		isRequesting = false;
	}

	/**
	 * 书籍列表请求成功，加载更多时追加数据，否则替换数据
	 */
	void onBookListLoaded(PageResult result) {
		List<ContentItem> items = result.getItems();
		boolean more = result.hasMore();
		if (isLoadingMore) {
			listView.finishLoadMore();
		}
		// hasMore is taken even when the page is empty, so an empty last page still stops further
		// load-more in onLoadMore.
		hasMore = more;
		if (!CollectionUtils.isEmpty(items)) {
			if (isLoadingMore) {
				// Load-more appends: moreList grows by the new page, and only the new items are
				// passed to setData with false.
				moreList.addAll(items);
				listView.setData(items, false);
			} else {
				// Refresh replaces the data. moreList and the list view are reset, and load-more,
				// which attachView leaves off, is enabled. An empty refresh result leaves the old
				// list unchanged.
				moreList.clear();
				moreList.addAll(items);
				listView.clear();
				listView.setLoadMoreEnabled(true);
				listView.finishLoadMore();
				listView.setData(items, true);
			}
		}
		isRequesting = false;
	}


	/**
	 * 列表展示所用的数据
	 */
	@Override
	public final List<ContentItem> getRecommendList() {
		// Returns the presenter's own list rather than a copy, so callers see later loads.
		return this.recommendList;
	}

	@Override
	public final List<ContentItem> getMoreList() {
		return moreList;
	}



	/**
	 * presenter 生命周期函数
	 */
	@Override
	public final void detachView() {
		super.detachView();
	}




	/*          以下是点击事件的处理           */
	/**
	 * 处理点击事件
	 * @param actionId 绑定的点击来源事件的 ID
	 */
	@Override
	public final void onActionClick(View view, Object data, int actionId) {
		switch (actionId) {
			case R.id.action_btn: {
				DataStatisticsHelper.recordOpEvent("FT14011");
				// The action button logs the click and re-requests only the recommendations, not
				// the paged list.
				postBookListRequest();
				break;
			}
			default:
				break;
		}
	}

}
