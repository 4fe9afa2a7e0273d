/*
 * A grid form of the content list contract for file documents. It wraps a GridView with a
 * background view and tracks a lifecycle state. The adapter arrives separately through setAdapter.
 * The constructor and the init and refresh calls each queue a task on a ConditionExecutor keyed to
 * this instance, with the condition adapter != null. setAdapter then sets that condition to true
 * and executes again. reset and destroy clear the category and tear down the adapter. The loading,
 * empty-view, refresh and load-more hooks of the contract do nothing here.
 */
package com.iflytek.readassistant.biz.novel.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.GridView;

import com.iflytek.readassistant.biz.listenfavorite.ui.common.DocumentListBackgroundView;
import com.iflytek.readassistant.biz.novel.ui.FileDocAdapter;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.ys.common.contentlist.view.ContentListContract;
import com.iflytek.ys.common.contentlist.view.LoadingCallback;
import com.iflytek.ys.common.listframe.data.ListDataSet;
import com.iflytek.ys.common.listframe.item.ListItem;
import com.iflytek.ys.common.state.ComponentState;
import com.iflytek.ys.common.widget.refresh.RefreshListener;
import com.iflytek.ys.core.condition.ConditionExecutor;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 文件文档网格视图
 *
 * @param <CATEGORY> 分类类型
 */
public class FileDocGridView<CATEGORY> extends FrameLayout implements ContentListContract<CATEGORY, ContentSource> {
    FileDocAdapter<CATEGORY> adapter;
    ListDataSet<ListItem<ContentSource>> dataSource;
    CATEGORY category;
    GridView gridView;
    private String name;
    /**
     * Volatile, so a state change is seen by other threads. init moves it from idle through inited
     * to working, and reset and destroy overwrite it.
     */
    private volatile ComponentState state = ComponentState.idle;
    private RefreshListener<CATEGORY> loader;
    /**
     * The hashCode suffix gives each grid its own executor key, so conditions and tasks of
     * different instances stay apart.
     */
    private String adapterKey = ("ADAPTER_NOT_NULL_" + hashCode());
    LoadingCallback loadingHelper = new DocLoadingCallback(this);
    private FrameLayout container;
    private DocumentListBackgroundView background;

    public FileDocGridView(Context context) {
        this(context, null);
    }

    public FileDocGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FileDocGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.ra_view_file_doc_gridview, this);
        this.container = (FrameLayout) findViewById(R.id.homelistview_bg_container);
        // -1 is MATCH_PARENT, so the background fills the whole container.
        LayoutParams layoutParams = new LayoutParams(-1, -1);
        this.background = new DocumentListBackgroundView(context);
        this.container.addView(this.background, layoutParams);
        this.gridView = (GridView) findViewById(R.id.homegridview_file_doc_content);
        // At construction the adapter field is still null, so the bind task is queued under a
        // false condition.
        ConditionExecutor.get(this.adapterKey).setCondition(this.adapter != null).addTask(new BindAdapterTask(this)).execute();
    }

    public final AbsListView getGridView() {
        return this.gridView;
    }

    @Override
    public final void init(CATEGORY category, ListDataSet<ListItem<ContentSource>> dataSource) {
        Logger.debug("FileDocListView", "init()");
        // category and dataSource are assigned before InitDataTask is queued, so the task has them
        // available whenever it runs.
        this.state = ComponentState.inited;
        this.category = category;
        this.dataSource = dataSource;
        ConditionExecutor.get(this.adapterKey).setCondition(this.adapter != null).addTask(new InitDataTask(this)).execute();
        // The refresh is queued right after the init task under the same key and condition, and
        // the state becomes working only afterward.
        refreshData();
        this.state = ComponentState.working;
    }

    @Override
    public final void setLoader(RefreshListener<CATEGORY> loader) {
        this.loader = loader;
    }

    @Override
    public final void setThemeColor(int color) {
    }

    @Override
    public final void refreshData() {
        ConditionExecutor.get(this.adapterKey).setCondition(this.adapter != null).addTask(new RefreshDataTask(this)).execute();
    }

    public final void showContainer() {
        this.container.setVisibility(0);
    }

    @Override
    public final void setName(String text) {
        this.name = text;
    }

    @Override
    public final void showLoading() {
    }

    @Override
    public final void hideLoading() {
    }

    @Override
    public final void showEmptyView() {
    }

    @Override
    public final void hideEmptyView() {
    }

    @Override
    public final void setRefreshEnabled(boolean enabled) {
    }

    @Override
    public final void setLoadMoreEnabled(boolean enabled) {
    }

    public final void setAdapter(FileDocAdapter<CATEGORY> adapter) {
        this.adapter = adapter;
        Logger.debug("FileDocListView", "setAdapter()| adapter set");
        // Sets the condition to true unconditionally, even when a null adapter is passed, and
        // executes with no new task.
        ConditionExecutor.get(this.adapterKey).setCondition(true).execute();
    }

    @Override
    public final void reset() {
        this.state = ComponentState.reset;
        Logger.debug("FileDocListView", "reset()");
        // The adapter may not have been set yet, hence the null check. The category is cleared
        // either way.
        if (this.adapter != null) {
            this.adapter.reset();
        }
        this.category = null;
    }

    @Override
    public final void destroy() {
        this.state = ComponentState.destroyed;
        removeAllViews();
        // reset runs while the adapter is still present, so adapter.reset is called before
        // adapter.destroy. It also overwrites the destroyed state with reset.
        reset();
        this.gridView = null;
        if (this.adapter != null) {
            this.adapter.destroy();
            this.adapter = null;
        }
    }
}
