/*
 * Settings row that shows the name of the current activity, taken as the first entry of
 * ActivityDataManager's activity list, and opens that activity's page when tapped.
 * refreshCurrentActivity runs from the constructor, and again from openCurrentActivity after a
 * valid activity is marked read. It sets currentActivity and hasActivity, which
 * openCurrentActivity then reads. The row inflates its own layout with an icon, a title, a tip and
 * a divider.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.activity.manager.ActivityDataManager;
import com.iflytek.readassistant.biz.data.entity.activity.ActivityInfo;
import com.iflytek.readassistant.biz.detailpage.ui.DataType;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageIntentBuilder;
import com.iflytek.readassistant.biz.detailpage.ui.DetailPageFlag;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleSourceType;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.common.CollectionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.List;

/**
 * 当前活动
 */

public final class CurrentActivitySettingView extends AbsSettingItemView {

    // 根布局
    protected LinearLayout rootLayout;
    // icon
    protected ImageView iconView;
    // 主标题
    protected TextView titleView;
    // 右侧提示文本
    protected TextView tipView;
    // 分割线
    protected View dividerView;

    /**
     * Holds the first entry of the last non-empty activity list; a later empty list leaves the old
     * value in place.
     */
    ActivityInfo currentActivity;
    /**
     * True only when the last refresh found a non-null, valid first activity.
     */
    boolean hasActivity;

    // 点击当前活动：有效活动先标记后刷新，再打开活动页面
    static void openCurrentActivity(CurrentActivitySettingView view) {
        DataStatisticsHelper.recordOpEvent("FT04011");
        // The page opens for any non-null activity, including an expired one; only a valid
        // activity is first marked read and the row refreshed.
        if (view.currentActivity != null) {
            if (view.hasActivity) {
                ActivityDataManager.getInstance().markActivityRead(view.currentActivity);
                view.refreshCurrentActivity();
            }
            // The detail page is built from the URL alone, with empty id, title and content, an
            // unknown source type and no article info. The share, collect, broadcast and more
            // actions are all hidden.
            ActivityLauncher.startActivityWithIntent(view.context,
                    DetailPageIntentBuilder.create().setArticleId("").setFromActivity().setTitle("")
                    .setUrl(view.currentActivity.url).setContent("")
                    .setSourceType(ArticleSourceType.unknown)
                    .setShareFlag(DetailPageFlag.FLAG_NOT_SHOW)
                    .setCollectFlag(DetailPageFlag.FLAG_NOT_SHOW)
                    .setBroadcastFlag(DetailPageFlag.FLAG_NOT_SHOW)
                    .setMoreFlag(DetailPageFlag.FLAG_NOT_SHOW).setArticleInfo(null)
                    .build(DataType.URL));
        }
    }

    public CurrentActivitySettingView(Context context) {
        super(context);
        // This calls setTipText, which needs tipView to be inflated by initView first.
        refreshCurrentActivity();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.ra_view_current_activity_setting_item, this);
        rootLayout = (LinearLayout) findViewById(R.id.ra_setting_item_root);
        iconView = (ImageView) findViewById(R.id.ra_setting_item_icon);
        titleView = (TextView) findViewById(R.id.ra_setting_item_title);
        tipView = (TextView) findViewById(R.id.ra_setting_item_tip);
        dividerView = findViewById(R.id.ra_setting_item_divider);
        SkinHelper.with(iconView).setAttr("src", R.drawable.ra_ic_state_personal_list_activity).apply(false);
        // 设置标题
        titleView.setText(getContext().getString(R.string.current_activity));

        // The listener is set on the root layout, so a tap anywhere on the row is handled.
        rootLayout.setOnClickListener(new CurrentActivityClickListener(this));

    }

    final void refreshCurrentActivity() {
        // Reset first so hasActivity is false whenever no valid first activity is found. Example:
        // the list [expired A, valid B] gives currentActivity A, a blank tip and hasActivity
        // false, since only index 0 is checked; a null first entry leaves the tip unchanged.
        hasActivity = false;
        List<ActivityInfo> currentActivities = ActivityDataManager.getInstance().getActivityList();
        if (!CollectionUtils.isEmpty(currentActivities)) {
            currentActivity = currentActivities.get(0);
            if (currentActivity != null) {
                if (!ActivityDataManager.getInstance().isActivityValid(currentActivity)) {// 判断是否为过期活动，如果是，就显示为空
                    setTipText("");
                } else {
                    hasActivity = true;
                    setTipText(currentActivity.name);
                }
            }
        }
    }

    private void setTipText(String text) {
        tipView.setText(text);
        // INVISIBLE rather than GONE keeps the tip's space in the layout when the text is empty.
        tipView.setVisibility(StringUtils.isEmpty(text) ? View.INVISIBLE
                : View.VISIBLE);
    }

    @Override
    protected SettingItemType getSettingType() {
        return SettingItemType.CURRENT_ACTIVITY;
    }


    @Override
    public void hideDivider() {
        // SettingsFragment calls this when the next row has a positive top margin or this row is
        // the last one.
        dividerView.setVisibility(View.GONE);
    }

    @Override
    public int getTopMargin() {
        return DimensionUtils.dp2px(context, 10);
    }

}
