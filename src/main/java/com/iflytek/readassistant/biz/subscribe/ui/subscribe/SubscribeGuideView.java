/*
 * Shows a subscription picker in one of three states, only one visible at a time: loading, error,
 * or a grid of at most seven subscriptions. It also uploads the user's picks. loadSubscribes shows
 * loading and asks SubscribeRequestHelper for the list, which reports back to a
 * GuideRequestListener built with this view. The selection lives in the adapter's items
 * (isSubscribed), and getSelectedSubscribes reads it again on each call, so updateFinishButton and
 * the upload follow the current grid. The package-private static helpers let the listener classes
 * in this package drive the view.
 */
package com.iflytek.readassistant.biz.subscribe.ui.subscribe;

import android.content.Context;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.iflytek.readassistant.biz.explore.ui.user.UserSubscribeManager;
import com.iflytek.readassistant.dependency.base.ui.view.SmallLoadingView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.model.entity.ArticleSourceInfo;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeGuideView extends FrameLayout {
    LinearLayout resultPart;
    LinearLayout errorPart;
    SmallLoadingView loadingView;
    GridView gridView;
    TextView errorText;
    TextView finishButton;
    SubscribeGuideAdapter adapter;
    private SubscribeRequestHelper requestHelper;
    /**
     * These listeners are created during field initialization, which runs before the constructor
     * body calls initView, so they exist when initView registers them.
     */
    private SubscribeRequestListener helperListener = new GuideRequestListener(this);
    private View.OnClickListener clickListener = new GuideClickListener(this);
    SubscribeItemListener itemListener = new GuideItemListener(this);

    /**
     * 根据是否有选中项刷新完成按钮
     */
    static void updateFinishButton(SubscribeGuideView view) {
        // Enabled and selected change together, so the button's look follows whether anything is
        // picked. Before any adapter exists the count is 0, which leaves the button disabled.
        if (view.getSelectedSubscribes().size() > 0) {
            view.finishButton.setEnabled(true);
            view.finishButton.setSelected(true);
            view.finishButton.setText("选好了，去关注");
        } else {
            view.finishButton.setEnabled(false);
            view.finishButton.setSelected(false);
            view.finishButton.setText("至少选一个吧(ಥ_ಥ)");
        }
    }

    /**
     * clickable decides whether tapping the error area retries, since GuideClickListener reloads
     * on clicks there.
     */
    static void showError(SubscribeGuideView view, String msg, boolean clickable) {
        view.resultPart.setVisibility(View.GONE);
        view.errorPart.setVisibility(View.VISIBLE);
        view.loadingView.setVisibility(View.GONE);
        view.errorPart.setClickable(clickable);
        view.errorText.setText(msg);
    }

    static void showSubscribeList(SubscribeGuideView view, List list) {
        List subscribeList = new ArrayList<>();
        // 最多展示7个订阅
        for (int i = 0; i < list.size() && i < 7; i++) {
            subscribeList.add(list.get(i));
        }
        // A new adapter replaces any previous one on each call, so picks made before a reload are
        // lost.
        view.adapter = new SubscribeGuideAdapter(view.getContext());
        view.adapter.setActionListener(view.itemListener);
        view.adapter.setItems(subscribeList);
        view.gridView.setAdapter(view.adapter);
        view.showResultPart();
    }

    static boolean uploadFromFinishButton(SubscribeGuideView view) {
        // The finish button passes isExit false, so an empty selection or a missing network is
        // explained to the user with a toast.
        return view.uploadSubscribe(false);
    }

    public SubscribeGuideView(Context context) {
        this(context, null);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SubscribeGuideView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.ra_view_subscribe_guide, this);
        resultPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_result_part);
        errorPart = (LinearLayout) findViewById(R.id.ra_subscribe_guide_error_part);
        loadingView = (SmallLoadingView) findViewById(R.id.samllloading_view);
        gridView = (GridView) findViewById(R.id.ra_subscribe_guide_grid_view);
        finishButton = (TextView) findViewById(R.id.ra_subscribe_guide_finish_btn);
        errorText = (TextView) findViewById(R.id.ra_subscribe_guide_error_textview);
        resultPart.setOnClickListener(clickListener);
        errorPart.setOnClickListener(clickListener);
        finishButton.setOnClickListener(clickListener);

        // Created last because it needs helperListener, which field initialization has already
        // set.
        requestHelper = new SubscribeRequestHelper(helperListener);
    }

    public final void loadSubscribes() {
        showLoading("正在加载");
        requestHelper.requestSubscribeList("4", 0);
    }

    public final boolean submitSubscribes() {
        // Exit path: failures stay silent, and the return value tells the caller whether an upload
        // was started.
        return uploadSubscribe(true);
    }

    private boolean uploadSubscribe(boolean isExit) {
        boolean isUploaded = false;
        List<ArticleSourceInfo> subscribes = getSelectedSubscribes();
        // With nothing picked, nothing is sent and false is returned.
        if (subscribes.isEmpty()) {
            Logger.d("SubscribeGuideView", "uploadUserSubscribe() | subscribeInfoList is null ");
            if (!isExit) {
                showToast("一个都没有关注");
            }
        } else {
            if (NetworkUtils.isNetworkAvailable()) {
                showLoading("正在上传");
                final List<String> subIds = new ArrayList<>();
                for (ArticleSourceInfo info : subscribes) {
                    if (info != null) {
                        subIds.add(info.getId());
                    }
                }
                // The ids are handed to UserSubscribeManager before the report is sent, without
                // waiting for the report's outcome.
                UserSubscribeManager.getInstance().updateSubscribeIds(subIds);
                UserActionManager.getInstance();
                // GuideUploadListener gets this view and the isExit flag for when the report
                // finishes.
                UserActionManager.reportAction("subscribe", subIds, new GuideUploadListener(this, isExit));
                // true only means the report was started, not that it succeeded.
                isUploaded = true;
            } else {
                if (!isExit) {
                    showToast("网络未连接");
                }
            }
        }
        return isUploaded;
    }

    private void showLoading(String msg) {
        // Both content parts are hidden so the loading view is the only visible state.
        resultPart.setVisibility(View.GONE);
        errorPart.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);
        loadingView.setLoadingText(msg);
    }

    final void showResultPart() {
        resultPart.setVisibility(View.VISIBLE);
        errorPart.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
    }

    final void showToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_LONG).show();
    }

    @NonNull
    final List<ArticleSourceInfo> getSelectedSubscribes() {
        List<ArticleSourceInfo> selectedInfos = new ArrayList<>();
        // Until the first list arrives the adapter is null, and this yields an empty list instead
        // of an exception.
        List<ArticleSourceInfo> infoList = adapter == null ? null : adapter.getItems();
        if (infoList != null) {
            for (ArticleSourceInfo info : infoList) {
                if (info != null && info.isSubscribed()) {
                    selectedInfos.add(info);
                }
            }
        }
        return selectedInfos;
    }
}
