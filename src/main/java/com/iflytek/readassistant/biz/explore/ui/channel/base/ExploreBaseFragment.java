/*
 * Channel pages on the explore screen inflate getLayoutId, pass the root to initView, then get
 * onPrepareLoad. Three paths lead to onPageShown: a resume while visible, becoming visible while
 * resumed, and the explore screen coming to the foreground. onPageShown refreshes when the
 * channel's last refresh time in ExploreCacheManager is 30 minutes old or lies in the future. Tab
 * reselection and explore tab clicks refresh at once.
 */
package com.iflytek.readassistant.biz.explore.ui.channel.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.iflytek.readassistant.biz.explore.main.tab.ExploreTabPage;
import com.iflytek.readassistant.biz.explore.model.cache.ExploreCacheManager;
import com.iflytek.readassistant.route.data.model.Channel;

/**
 * 资讯频道页面基类：创建视图后交给initView，再onPrepareLoad；页面显示给用户时，
 * 频道从没刷新过或上次刷新已过30分钟就自动刷新（refreshList）
 */
public abstract class ExploreBaseFragment extends Fragment implements ExploreTabPage {
    /**
     * 30 × 60 × 1000 = 1,800,000 ms.
     */
    private static final long AUTO_REFRESH_INTERVAL = 30 * 60 * 1000L;

    private Channel channel;
    /**
     * Only isPageShowing reads this; it starts true and stays true until onPageBackground clears
     * it.
     */
    private boolean foreground = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView(view);
        onPrepareLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, only the current tab counts as shown.
        if (getUserVisibleHint()) {
            onPageShown();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before resume is left to onResume, which checks the hint again.
        if (isVisibleToUser && isResumed()) {
            onPageShown();
        }
    }

    @Override
    public void onDestroyView() {
        // release runs before super, while the subclass views still exist.
        release();
        super.onDestroyView();
    }

    public final void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 布局创建后初始化视图
     */
    public abstract void initView(View root);

    /**
     * 刷新列表
     *
     * @param delaySecond 延迟的秒数
     */
    public abstract void refreshList(int delaySecond);

    /**
     * 视图销毁前释放视图相关的资源
     */
    public abstract void release();

    /**
     * 收到的页面消息，默认不处理
     */
    public void onMessage(Object message) {
    }

    /**
     * 视图已初始化，可以开始加载
     */
    protected void onPrepareLoad() {
    }

    /**
     * 页面是否正显示给用户：已恢复、是当前频道、兴趣探索页在前台
     */
    public final boolean isPageShowing() {
        return isResumed() && getUserVisibleHint() && foreground;
    }

    /**
     * 页面中的列表是否在顶端（没有列表或没有条目时也算）
     */
    public final boolean isListAtTop() {
        AbsListView listView = findList(getView());
        if (listView == null || listView.getChildCount() == 0) {
            return true;
        }
        // With top padding 8, a first child at top 8 counts as at the top, and one at top 3 has
        // scrolled.
        return listView.getFirstVisiblePosition() == 0
                && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    public void onTabReselected() {
        refreshList(0);
    }

    @Override
    public void onPageForeground() {
        foreground = true;
        onPageShown();
    }

    @Override
    public void onPageBackground() {
        foreground = false;
    }

    @Override
    public void onExploreTabClick() {
        refreshList(0);
    }

    private void onPageShown() {
        // Skips before setChannel has run, or once the view is gone.
        if (channel == null || getView() == null) {
            return;
        }
        long last = ExploreCacheManager.getInstance().getLastRefreshTime(channel.getId());
        long distance = System.currentTimeMillis() - last;
        // A negative distance means a stored time in the future and forces a refresh. A refresh 20
        // minutes ago gives 1,200,000 ms and is skipped; 31 minutes gives 1,860,000 and refreshes.
        if (distance < 0 || distance >= AUTO_REFRESH_INTERVAL) {
            refreshList(0);
        }
    }

    /**
     * Depth-first: returns the first AbsListView in child order, or null.
     */
    private static AbsListView findList(View view) {
        if (view instanceof AbsListView) {
            return (AbsListView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                AbsListView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
