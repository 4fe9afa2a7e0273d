/*
 * Base class for the article pages inside the explore screen. onCreateView inflates the subclass's
 * layout, then calls initViews and onLoadComplete in that order. Visibility arrives two ways,
 * through setUserVisibleHint when the pager switches pages and through onResume, and both lead to
 * onPageVisible. Screen-level ExploreTabPage calls are mapped onto subclass hooks, and a repeat
 * tap on the explore tab is posted as an event instead of being handled here.
 */
package com.iflytek.readassistant.biz.explore.common.ui.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.iflytek.readassistant.biz.explore.main.tab.ExploreTabPage;
import com.iflytek.readassistant.biz.explore.ui.TabClickEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.model.TabType;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 兴趣探索页中的文章页面基类：创建视图后交给initViews，页面的可见、前台、标签点击转为
 * onPageVisible、onPageShow、onTabSelected
 */
public abstract class BaseExploreFragment extends Fragment implements ExploreTabPage {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(getLayoutId(), container, false);
        initViews(root);
        onLoadComplete();
        return root;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The hint can arrive before the view exists; the getView check skips that case and leaves
        // onResume to report visibility later.
        if (isVisibleToUser && getView() != null) {
            onPageVisible();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // On resume, only the page marked visible to the user reports, so hidden neighbouring
        // pages stay quiet.
        if (getUserVisibleHint()) {
            onPageVisible();
        }
    }

    /**
     * 页面布局
     */
    public abstract int getLayoutId();

    /**
     * 布局创建后初始化视图
     */
    public abstract void initViews(View rootView);

    /**
     * 视图初始化完成
     */
    public abstract void onLoadComplete();

    /**
     * 标签被点击，type为TabType中的类型
     */
    public abstract void onTabSelected(int type);

    /**
     * 显示错误信息
     */
    public abstract void showMessage(String message);

    /**
     * 页面对用户可见（切换到本页，或本页可见时恢复）
     */
    protected void onPageVisible() {
    }

    /**
     * 兴趣探索页回到前台
     */
    public void onPageShow() {
    }

    @Override
    public void onTabReselected() {
        // A repeat tap on the channel tab is reported with type SUBSCRIBE.
        onTabSelected(TabType.SUBSCRIBE);
    }

    @Override
    public void onPageForeground() {
        onPageShow();
    }

    @Override
    public void onPageBackground() {
    }

    /**
     * 发出TabClickEvent(TabType.NEWS)，由页面的presenter决定是否刷新
     */
    @Override
    public void onExploreTabClick() {
        EventBusHelper.getBus(EventBusChannel.EXPLORE).post(new TabClickEvent(TabType.NEWS));
    }

    public void showToast(String message) {
        // getContext is null once the fragment is detached, so a late message is dropped instead
        // of shown.
        if (getContext() != null) {
            ToastHelper.show(getContext(), message);
        }
    }

    public void showError(String errMsg) {
        // Errors use the same display as the subclass's showMessage.
        showMessage(errMsg);
    }

    public void hideLoading() {
    }
}
