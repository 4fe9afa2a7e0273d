/*
 * Base activity that applies window settings from a set of overridable switches plus an optional
 * ActivityConfig. onCreate sets the window flags, then system bars, transitions, the skin listener
 * and the swipe-back detector. onContentChanged runs after each setContentView and adjusts the
 * title bar, broadcast bar and root view. The event bus is joined in onPostCreate and left in
 * onDestroy. The skin listener follows the same pairing. Both paths into status-bar setup,
 * creation and skin changes, go through applyActivityConfig. That way a night-mode switch
 * re-applies exactly the rules used at creation.
 */
package com.iflytek.readassistant.dependency.base.ui;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.config.ActivityConfigBuilder;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.nightmode.NightModeManager;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 页面基类
 * <p>
 * 创建时按{@link #getActivityConfig()}设置窗口（状态栏颜色与图标、背景、是否为系统栏留位），按各开关设置全屏、沉浸、
 * 软键盘、切换动画；布局设置后按开关显示或隐藏布局中的标题栏（page_title_view）和播报条（broadcast_bar）。
 * {@link #getEventChannels()}给出频道时在这些事件总线频道上注册本页面（onCreate结束后注册，onDestroy注销）。
 * 开启换肤时，夜间模式切换后回调{@link #onSkinChanged()}。开启右滑返回时，从屏幕左边缘向右滑过三分之一屏宽即结束页面。
 */
public class BaseActivity extends FragmentActivity {
    private static final String TAG = "BaseActivity";

    /** 事件总线上已注册的频道，未注册时为null */
    private int[] registeredChannels;

    private ActivitySkinListener skinListener;

    private SwipeBackDetector swipeBackDetector;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Window window = getWindow();
        // The fullscreen flag and keyboard mode are set before super.onCreate, so they are on the
        // window before any content or restored fragments appear.
        if (isFullScreen()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        if (shouldHideKeyboard()) {
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        }
        super.onCreate(savedInstanceState);
        initSystemBar();
        if (isTransitionEnabled()) {
            overridePendingTransition(R.anim.ra_slide_right_in, R.anim.ra_slide_left_fade_out);
        }
        // A page with skinning enabled but night mode locked gets no listener, so onSkinChanged is
        // never called for it.
        if (isSkinEnabled() && !isNightModeLocked()) {
            skinListener = new ActivitySkinListener(this);
            NightModeManager.getInstance(this).addListener(skinListener);
        }
        if (isSwipeBackEnabled()) {
            swipeBackDetector = new SwipeBackDetector(this);
        }
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // 在页面的onCreate全部完成后注册，注册时送达的粘性事件能用到已创建的View
        if (needEventBus() && registeredChannels == null) {
            int[] channels = getEventChannels();
            registeredChannels = channels != null && channels.length > 0
                    ? channels : new int[]{EventBusChannel.DEFAULT};
            EventBusHelper.register(this, registeredChannels);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters from exactly the channels saved at registration; clearing the field
        // afterwards makes the method safe to run again.
        if (registeredChannels != null) {
            EventBusHelper.unregister(this, registeredChannels);
            registeredChannels = null;
        }
        if (skinListener != null) {
            NightModeManager.getInstance(this).removeListener(skinListener);
            skinListener = null;
        }
    }

    @Override
    public void onContentChanged() {
        super.onContentChanged();
        ActivityConfig config = getActivityConfig();
        View titleBar = findViewById(R.id.page_title_view);
        // With no config, only isTitleBarVisible decides. With a config, either switch being false
        // hides the bar. Nothing here ever makes the bar visible again.
        if (titleBar != null && (!isTitleBarVisible() || (config != null && !config.isShowTitleBar()))) {
            titleBar.setVisibility(View.GONE);
        }
        View broadcastBar = findViewById(R.id.broadcast_bar);
        if (broadcastBar != null && !isBroadcastBarEnabled()) {
            broadcastBar.setVisibility(View.GONE);
        }
        if (config != null) {
            ViewGroup content = (ViewGroup) findViewById(android.R.id.content);
            View root = content != null ? content.getChildAt(0) : null;
            if (root != null) {
                // Immersion overrides the config: the root never fits system windows, so content
                // runs under the status bar.
                root.setFitsSystemWindows(config.isFitsSystemWindows() && !isImmerseEnabled());
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector only watches the touch stream; the event always continues to super, so
        // child views still receive it.
        if (swipeBackDetector != null) {
            swipeBackDetector.onTouchEvent(ev);
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is set after super.finish so it applies to this activity's exit.
        applyCloseTransition();
    }

    /**
     * 页面关闭动画；开启切换动画时向右滑出
     */
    protected void applyCloseTransition() {
        if (isTransitionEnabled()) {
            overridePendingTransition(R.anim.ra_slide_left_fade_in, R.anim.ra_slide_right_out);
        }
    }

    /**
     * 本页的窗口配置，返回null时窗口保持系统默认；默认为{@link #getDefaultActivityConfig()}
     */
    protected ActivityConfig getActivityConfig() {
        return getDefaultActivityConfig();
    }

    /**
     * 默认窗口配置：白色状态栏、深色图标，显示标题栏
     */
    protected final ActivityConfig getDefaultActivityConfig() {
        // A fresh config is built on every call, because the white colour is read from resources
        // each time.
        return new ActivityConfigBuilder()
                .setStatusBarColor(getResources().getColor(R.color.color_white_bg))
                .setStatusBarDarkFont(true)
                .build();
    }

    /**
     * 创建时设置系统栏（状态栏），按{@link #getActivityConfig()}和沉浸、透明开关
     */
    protected void initSystemBar() {
        // A subclass may override this to skip or extend the config-driven status-bar setup done
        // at creation.
        applyActivityConfig(getActivityConfig());
    }

    /**
     * 按当前的{@link #getActivityConfig()}重新设置窗口
     */
    protected void refreshPage() {
        applyActivityConfig(getActivityConfig());
    }

    /**
     * 设置状态栏颜色（SDK 21起有效；关闭状态栏着色时不设置）
     */
    public final void updateStatusBarColor(int color) {
        // FLAG_TRANSLUCENT_STATUS is cleared first, because a translucent status bar ignores
        // setStatusBarColor.
        if (isStatusBarTintEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    /**
     * 设置状态栏颜色和图标颜色：nightMode为true时图标用浅色，否则用深色（图标颜色SDK 23起有效）
     */
    public final void setStatusBarColor(int color, boolean nightMode) {
        updateStatusBarColor(color);
        if (isStatusBarTintEnabled() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = getWindow().getDecorView();
            // Only the light-status-bar bit is changed; the other system-UI flags are written back
            // as they were.
            int uiFlags = decorView.getSystemUiVisibility();
            if (nightMode) {
                uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            } else {
                uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
            }
            decorView.setSystemUiVisibility(uiFlags);
        }
    }

    /**
     * Builds the system-UI flags in one local variable and writes them once at the end. A null
     * config only makes the bar transparent for immersive or transparent pages. For a config, the
     * colour is chosen in order: the config colour, then the night colour if none is set and night
     * mode is on, then transparent for immersion or a transparent bar. Example: the default config
     * on API 23 colours the bar white (not translucent), then sets LIGHT_STATUS_BAR for dark
     * icons.
     */
    private void applyActivityConfig(ActivityConfig config) {
        Window window = getWindow();
        View decorView = window.getDecorView();
        int uiFlags = decorView.getSystemUiVisibility();
        if (isImmerseEnabled()) {
            uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        }
        if (config != null) {
            // Colour fields in the config are Integer, and null means no change: the window
            // background and status-bar colour stay as they are.
            if (config.getBackgroundColor() != null) {
                window.setBackgroundDrawable(new ColorDrawable(config.getBackgroundColor()));
            }
            if (config.isTranslucent()) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            Integer statusBarColor = config.getStatusBarColor();
            if (statusBarColor == null && config.isNightMode()) {
                statusBarColor = getResources().getColor(R.color.ra_status_bar_night);
            }
            if (isImmerseEnabled() || isStatusBarTransparent()) {
                statusBarColor = Color.TRANSPARENT;
            }
            // A translucent config never gets a colour set here, because updateStatusBarColor
            // would clear the translucent flag just added.
            if (statusBarColor != null && !config.isTranslucent()) {
                updateStatusBarColor(statusBarColor);
            }
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && isStatusBarTintEnabled()) {
                if (config.isStatusBarDarkFont()) {
                    uiFlags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                } else {
                    uiFlags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
            }
        } else if (isImmerseEnabled() || isStatusBarTransparent()) {
            updateStatusBarColor(Color.TRANSPARENT);
        }
        // The flags are always written, even for a null config, which applies the immersive layout
        // bits set above.
        decorView.setSystemUiVisibility(uiFlags);
    }

    /**
     * 显示布局中的标题栏（page_title_view），默认显示
     */
    protected boolean isTitleBarVisible() {
        return true;
    }

    /**
     * 是否可从左边缘右滑返回，默认不可
     */
    protected boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * 页面是否带侧边索引栏（如城市选择页的字母栏），默认否
     */
    public boolean isSideBarEnabled() {
        return false;
    }

    /**
     * 沉浸式：内容延伸到状态栏下，状态栏透明，默认关闭
     */
    protected boolean isImmerseEnabled() {
        return false;
    }

    /**
     * 状态栏是否透明，默认否
     */
    protected boolean isStatusBarTransparent() {
        return false;
    }

    /**
     * 是否由本页设置状态栏颜色和图标颜色，默认是
     */
    protected boolean isStatusBarTintEnabled() {
        return true;
    }

    /**
     * 是否全屏（隐藏状态栏），默认否
     */
    protected boolean isFullScreen() {
        return false;
    }

    /**
     * 是否跟随夜间模式切换（切换后回调onSkinChanged），默认是
     */
    protected boolean isSkinEnabled() {
        return true;
    }

    /**
     * 是否锁定当前皮肤、不跟随夜间模式切换，默认否
     */
    protected boolean isNightModeLocked() {
        return false;
    }

    /**
     * 进入页面时是否总是隐藏软键盘，默认否
     */
    protected boolean shouldHideKeyboard() {
        return false;
    }

    /**
     * 是否使用左右滑动的页面切换动画，默认否
     */
    protected boolean isTransitionEnabled() {
        return false;
    }

    /**
     * 是否显示布局中的播报条（broadcast_bar），默认否
     */
    protected boolean isBroadcastBarEnabled() {
        return false;
    }

    /**
     * 本页是否显示新手引导，默认显示
     */
    protected boolean isGuideEnabled() {
        return true;
    }

    /**
     * 本页功能是否可用，默认可用
     */
    protected boolean isFeatureEnabled() {
        return true;
    }

    /**
     * 网页是否使用JS桥（网页页面用），默认否
     */
    protected boolean useJsBridge() {
        return false;
    }

    /**
     * 网页标题栏是否显示刷新按钮（网页页面用），默认显示
     */
    protected boolean showRefreshButton() {
        return true;
    }

    /**
     * 是否在事件总线上注册本页面；默认在{@link #getEventChannels()}给出频道时注册
     */
    protected boolean needEventBus() {
        // Asks getEventChannels directly, so a subclass that only overrides the channels is
        // registered without overriding this.
        int[] channels = getEventChannels();
        return channels != null && channels.length > 0;
    }

    /**
     * 本页注册的事件总线频道；needEventBus为true而这里为null时注册在默认频道
     */
    protected int[] getEventChannels() {
        return null;
    }

    /**
     * 注册频道上的模块事件，子类按需处理
     */
    public void onEventMainThread(RouteEvent event) {
        Logger.d(TAG, "onEventMainThread()| event = " + event);
    }

    /**
     * 夜间模式切换后回调，默认按当前配置重设窗口
     */
    public void onSkinChanged() {
        // Re-runs applyActivityConfig with whatever getActivityConfig returns now, so a config
        // that reads the current night state switches colours.
        refreshPage();
    }

    public final void showToast(String text) {
        ToastHelper.show(this, text);
    }

    /**
     * 记录一条统计事件
     */
    protected final void recordStatEvent(String eventId) {
        StatisticsRecorder.recordEvent(eventId);
    }
}
