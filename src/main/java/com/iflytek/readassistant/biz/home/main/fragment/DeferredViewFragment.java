/*
 * Builds a fragment's real content only once it is visible. When created while hidden,
 * onCreateView returns a FrameLayout holding a placeholder. The first setUserVisibleHint(true)
 * after that fills the same container with the content and removes the placeholder. Content comes
 * either from getContentLayoutId passed to setupContent, or, when that id is 0, from
 * onContainerCreated. disableLazy skips all of this and builds the content directly.
 */
package com.iflytek.readassistant.biz.home.main.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 支持懒加载的Fragment，即真正初始化UI的时机在第一次显示后。
 */
public abstract class DeferredViewFragment extends Fragment {

	/**
	 * Set once when content is built and never cleared here, so the content is built at most once
	 * per instance.
	 */
	private boolean contentCreated;

	private boolean lazyEnabled = true;

	/**
	 * 最近一次setUserVisibleHint传入的可见状态
	 */
	private boolean visibleHint;

	private FrameLayout container;

	private View placeholderView;

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// A non-null getView() with no content means onCreateView took the placeholder path, so
		// the container field is already set here.
		if (lazyEnabled && isVisibleToUser && getView() != null && !contentCreated) {
			if (getContentLayoutId() != 0) {
				// inflate with a non-null root attaches the layout and returns the root, so
				// setupContent receives the container itself, not the inflated child.
				setupContent(LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container));
			} else {
				onContainerCreated(container);
			}
			contentCreated = true;
			// The placeholder is removed only after the content has been added, so the container
			// is never left empty in between.
			if (container != null && placeholderView != null) {
				container.removeView(placeholderView);
			}
		}
		// Recorded after the check above so that a later onCreateView knows whether the fragment
		// is already visible and can skip the placeholder.
		this.visibleHint = isVisibleToUser;
	}


	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (!lazyEnabled) {
			return createContentView(container);
		}
		// ViewPager adapters can set the hint before the view exists. In that case the hint is
		// already true here and the content is built at once.
		if (!visibleHint) {
			this.container = new FrameLayout(getContext());
			placeholderView = createPlaceholderView(inflater, container);
			if (placeholderView != null) {
				this.container.addView(placeholderView);
			}
			return this.container;
		} else {
			return createContentView(container);
		}
	}

	private View createContentView(@Nullable ViewGroup container) {
		contentCreated = true;
		View view;
		if (getContentLayoutId() != 0) {
			// attachToRoot is false, so the inflated layout itself is returned and the fragment
			// framework attaches it to the parent.
			view = LayoutInflater.from(getContext()).inflate(getContentLayoutId(), container, false);
			setupContent(view);
		} else {
			this.container = new FrameLayout(getContext());
			onContainerCreated(this.container);
			view = this.container;
		}
		return view;
	}

	/**
	 * 创建占位view，在业务内容创建前显示
	 */
	public abstract View createPlaceholderView(LayoutInflater inflater, @Nullable ViewGroup container);

	/**
	 * 业务内容通过layoutId方式填充容器
	 */
	public abstract void setupContent(View view);

	/**
	 * 获取内容layoutId，作为业务内容显示。作为{@link #setupContent(View)} 的参数
	 */
	public abstract int getContentLayoutId();

	/**
	 * 内容layoutId为0时，内容通过代码动态添加给容器
	 */
	public void onContainerCreated(ViewGroup container) {

	}

	/**
	 * 关闭懒加载机制
	 */
	public final Fragment disableLazy() {
		// This only has an effect if called before onCreateView. It returns the fragment so it can
		// be chained where the fragment is created.
		this.lazyEnabled = false;
		return this;
	}

	/**
	 * 业务内容是否已经被创建
	 */
	public final boolean isContentCreated(){
		return this.contentCreated;
	}
}
