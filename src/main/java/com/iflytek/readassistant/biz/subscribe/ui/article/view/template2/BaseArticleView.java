/*
 * Abstract FrameLayout base for article list items. bindViews() creates the subclass's holder,
 * fills the shared root and divider views, lets the subclass bind its own widgets and stores the
 * holder as the view tag. setArticle stores the item and calls refreshData right away, and the
 * subclass reads the holder from the tag there. A static method records one item exposure per
 * call.
 */
package com.iflytek.readassistant.biz.subscribe.ui.article.view.template2;

import android.content.Context;
import android.widget.FrameLayout;

import com.iflytek.readassistant.dependency.statisitics.analytics.event.EventRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleItem;
import com.iflytek.ys.common.ui.listener.OnComponentClickListener;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文章列表类型的基类
 */
public abstract class BaseArticleView extends FrameLayout {
	/**
	 * The current item; it may be null, and subclasses check for that in refreshData.
	 */
	public ArticleItem article;
	public OnComponentClickListener<ArticleItem> holderCallback;
	protected Context context;

	/**
	 * Does nothing and returns at once.
	 */
	public static void reset() {
		return ;
	}

	/**
	 * 记录一次文章条目的曝光
	 */
	public static void recordExposure() {
		EventRecorder.record("homeWXArticle_item_exposure");
	}

	public BaseArticleView(Context context) {
		super(context);
		this.context = context;
	}

	/**
	 * 创建该类型视图对应的{@link ArticleViewHolder}
	 * @return
	 */
	protected abstract ArticleViewHolder createHolder();


	/**
	 * 绑定该类型视图对应的{@link #createHolder()}中的数据
	 * @param holder
	 */
	protected abstract void bindViews(ArticleViewHolder holder);

	/**
	 * 绑定视图数据
	 */
	public final void bindViews() {
		// Order matters: the holder is created, the shared fields and then the subclass fields are
		// filled, and the holder is set as the tag last, so the tag only ever holds a fully bound
		// holder.
		ArticleViewHolder holder = createHolder();
		holder.layoutRoot = findViewById(R.id.layout_root);
		holder.dividerLine = findViewById(R.id.view_divider_line);
		bindViews(holder);
		setTag(holder);
	}

	/**
	 * 刷新数据
	 */
	protected abstract void refreshData();

	public final void setHolderCallback(OnComponentClickListener<ArticleItem> holderCallback) {
		this.holderCallback = holderCallback;
	}

	/**
	 * 获取文章对象
	 * @return
	 */
	public final ArticleItem getArticle() {
		return article;
	}

	/**
	 * 设置文章对象
	 * @param article
	 */
	public final void setArticle(ArticleItem article) {
		this.article = article;
		// Every set refreshes at once, including a set to null, so refreshData has to handle a
		// missing article.
		refreshData();
	}

	/**
	 * 设置底部下划线可见性
	 * @param visible
	 */
	public final void setLineDividerVisible(boolean visible) {
		// The holder is null until bindViews() has run.
		ArticleViewHolder holder = (ArticleViewHolder) getTag();
		if (null == holder) {
			Logger.warn("BaseArticleView", "setLineDividerVisible() holder is null " + this);
			return;
		}
		if (null != holder.dividerLine) {
			holder.dividerLine.setVisibility(visible ? VISIBLE : GONE);
		}
	}
}
