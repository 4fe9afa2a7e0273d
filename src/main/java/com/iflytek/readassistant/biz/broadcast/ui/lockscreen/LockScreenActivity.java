/*
 * Shows a full-screen playback panel above the lock screen and forwards its five buttons to the
 * shared DocumentBroadcastController singleton. onCreate sets up the window before super.onCreate
 * and the layout, then wires the buttons and attaches a LockScreenPresenterImpl. The activity
 * binds itself to the controller in onResume and unbinds in onPause, so controller callbacks are
 * registered only while it is in the foreground. setArticleTitle also starts a Glide load of the
 * article's first picture, and LockScreenBackgroundListener paints the result onto lockScreenRoot.
 * Many of the other view setters have empty bodies.
 */
package com.iflytek.readassistant.biz.broadcast.ui.lockscreen;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.PlaybackListener;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.lockscreen.LockScreenHelper;
import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.LockScreenPresenter;
import com.iflytek.readassistant.biz.broadcast.presenter.lockscreen.LockScreenPresenterImpl;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.subscribe.ui.article.utils.ArticleViewUtils;
import com.iflytek.readassistant.dependency.base.config.ActivityConfig;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.WindowUtils;

public class LockScreenActivity extends BaseActivity implements View.OnClickListener, PlaybackListener, LockScreenView,
        com.jude.swipbackhelper.a_2 {
    private TextView articleTitle, speakerText, timeText, dateText;
    private View prevBtn, nextBtn, playOrPauseBtn, backwardBtn, forwardBtn;
    /**
     * Package-visible because LockScreenBackgroundListener sets this view's background directly.
     */
    View lockScreenRoot;
    private LockScreenPresenter presenter;
    /**
     * 核心播放类
     */
    private DocumentBroadcastController player = DocumentBroadcastController.getInstance();

    /**
     * The incoming event object is cast to LockScreenPresenter and replaces the presenter that
     * onCreate created.
     */
    @Override
    public final void setPresenter(final BaseEvent baseEvent) {
        presenter = (LockScreenPresenter) baseEvent;
    }

    @Override
    public final void onDataUpdate(final Object object) {

    }

    @Override
    protected final boolean needEventBus() {
        return true;
    }

    @Override
    protected final ActivityConfig getActivityConfig() {
        return null;
    }

    @Override
    public final boolean isTitleBarVisible() {
        return false;
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        // FLAG_SHOW_WHEN_LOCKED lets the window appear above the keyguard, and
        // FLAG_DISMISS_KEYGUARD asks a non-secure keyguard to go away while the window is shown.
        // Both are set on the window before any content is created.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED |
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        hideSystemUi();

        int translucentColor = getResources().getColor(R.color.transparent);
        // One transparent color is used twice: as the status bar color on API 21 and later, and as
        // the background of the spacer view added below. API 19–20 get the translucent-status flag
        // instead, because setStatusBarColor does not exist there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) { // SDK>=21，完全透明
            Window window = getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(translucentColor);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // SDK>=19， 半透明
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        // SDK>=19，使布局避开status bar，并在status bar位置添加背景View
        Window window = getWindow();
        /* configure the status bar */
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Before setContentView the content frame may have no child yet, so userCtrlView can
            // be null and the fitsSystemWindows call is then skipped.
            ViewGroup windowContent = (ViewGroup) window.findViewById(android.R.id.content);
            ViewGroup rootView = (ViewGroup) window.getDecorView();
            View userCtrlView = windowContent.getChildAt(0);
            if (userCtrlView != null) {
                ViewCompat.setFitsSystemWindows(userCtrlView, true);
            }

            // A view as tall as the status bar is added straight to the decor view so the area
            // behind the status bar has its own background. With the transparent color it stays
            // see-through.
            View statusBar = new View(rootView.getContext());
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    WindowUtils.getStatusBarHeight(window));
            rootView.addView(statusBar, layoutParams);
            statusBar.setBackgroundColor(translucentColor);
            statusBar.setVisibility(View.VISIBLE);
        }

        // super.onCreate runs only after every window flag and the spacer view are in place.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ra_activity_lockscreen);
        prevBtn = (View) findViewById(R.id.prev_btn);
        nextBtn = (View) findViewById(R.id.next_btn);
        playOrPauseBtn = (View) findViewById(R.id.play_or_pause_btn);
        backwardBtn = (View) findViewById(R.id.backward_btn);
        forwardBtn = (View) findViewById(R.id.forward_btn);
        articleTitle = (TextView) findViewById(R.id.article_title);
        speakerText = (TextView) findViewById(R.id.speaker);

        lockScreenRoot = findViewById(R.id.lock_screen_root);
        timeText = (TextView) findViewById(R.id.time_text);
        dateText = (TextView) findViewById(R.id.date_text);

        // All five buttons share onClick, which dispatches on the view id.
        prevBtn.setOnClickListener(this);
        nextBtn.setOnClickListener(this);
        playOrPauseBtn.setOnClickListener(this);
        backwardBtn.setOnClickListener(this);
        forwardBtn.setOnClickListener(this);

        // The presenter holds this activity as its view. onResume, onPause and onDestroy resume,
        // pause and destroy it in step with the activity.
        presenter = new LockScreenPresenterImpl();
        presenter.setView(this);

        DataStatisticsHelper.recordOpEvent("FT20001");
    }

    /**
     * 隐藏系统UI
     */
    @Override
    public void onWindowFocusChanged(final boolean hasFocus) {
        // The bars are hidden again each time focus returns, because they can reappear while
        // another window, such as a dialog or the notification shade, has focus.
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            hideSystemUi();
        }
    }

    /**
     * 隐藏系统UI
     */
    private void hideSystemUi() {
        // The LAYOUT_* flags let content extend under the status and navigation bars, and
        // HIDE_NAVIGATION hides the navigation bar. IMMERSIVE_STICKY makes bars revealed by a
        // swipe hide again on their own.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.d("LockScreenActivity", "onKeyDown()| keyCode= " + keyCode);
        // Only the volume keys get default handling, so the user can still change loudness. Every
        // other key, Back included, is consumed by returning true, so it cannot close the panel.
        if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN || keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
            return super.onKeyDown(keyCode, event);
        }
        return true;
    }

    @Override
    public final boolean unlockAndFinish() {
        // The keyguard is disabled through the shared helper before finishing, so closing the
        // panel also leaves the device unlocked.
        LockScreenHelper.getKeyguardLock().disableKeyguard();
        finish();
        DataStatisticsHelper.recordOpEvent("FT20008");
        return true;
    }

    @Override
    public final void onPlaybackReset() {

    }

    @Override
    public final void setArticleTitle(final String title) {
        articleTitle.setText(title);
        // The title is always set. Only the background image load is skipped, so no Glide request
        // is started for an activity that is finishing.
        if (isFinishing()) {
            return;
        }

        DocumentItem document = player.getCurrentReadable();
        // finalUrl stays null when there is no current item, when the item has no article data, or
        // when the metadata does not convert. In each of those cases Glide is asked to load null.
        String finalUrl = null;
        if (document != null) {
            PlayListItem dataArticle = document.getArticleInfo();
            ArticleInfo articleInfo = null;
            if (dataArticle != null && ((articleInfo = ArticleConverter.toArticleInfo(dataArticle.getMetaData())) != null)) {
                finalUrl = ArticleViewUtils.getFirstPicUrl(articleInfo);
            }
        }

        // Alpha 0x33 (51 of 255) over black gives a dark tint of about 20%. It is layered over
        // whichever picture becomes the background.
        int color = Color.parseColor("#33000000");

        // The listener sets lockScreenRoot's background. On success the loaded bitmap is used and
        // LockScreenImageTarget also receives it; on failure the bundled default picture is used.
        GlideRequestHelper.wrap(Glide.with(this))
                .load(finalUrl).asBitmap().target(new LockScreenImageTarget(this, this))
                .listener(new LockScreenBackgroundListener(this, color)).start();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // An item with a non-empty media URL is labeled as recorded human audio. Otherwise the
        // label shows the name of the most recently used synthesis speaker.
        if (player.getCurrentReadable() != null && !TextUtils.isEmpty(player.getCurrentReadable().getMediaUrl())) { // 当前是真人音频
            speakerText.setText("真人音频");
        } else {
            SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
            speakerText.setText("主播：" + speakerInfo.getSpeakerName());
        }

        // The activity is bound here and removed in onPause, so the controller drives this view
        // only while it is visible.
        player.bindView(this);

        if (presenter != null) {
            presenter.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        player.removeViewListener(this);
        if (presenter != null) {
            presenter.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is destroyed once and then cleared, so the null checks in onResume and
        // onPause skip it afterwards.
        if (presenter != null) {
            presenter.destroy();
            presenter = null;
        }
    }

    @Override
    public final void setSubtitle(final String text) {

    }

    @Override
    public final void setTip(final String tipText) {

    }

    @Override
    public final void setPlayingState(final boolean playing) {
        // The selected state of the play/pause button mirrors whether playback is running.
        playOrPauseBtn.setSelected(playing);
    }

    @Override
    public final void setProgress(final int playTime, final int totalTime) {

    }

    @Override
    public final void setPrevEnabled(final boolean enable) {
        prevBtn.setEnabled(enable);
    }

    @Override
    public final void setNextEnabled(final boolean enable) {
        nextBtn.setEnabled(enable);
    }

    @Override
    public final void setBufferProgress(final int progress) {

    }

    @Override
    public final void setBackwardEnabled(final boolean enable) {

    }

    @Override
    public final void setForwardEnabled(final boolean enable) {

    }

    @Override
    public final void setSeekEnabled(final boolean enable) {

    }

    @Override
    public final void setSeekProgress(final int progress, final boolean manually) {

    }

    @Override
    public final void setSeekProgressDetail(final int current, final int total, final boolean manually) {

    }

    @Override
    public final void setPlaybackSpeed(final int speed) {

    }

    @Override
    public final void setTimeText(final String timeText) {
        this.timeText.setText(timeText);
    }

    @Override
    public final void setDateText(final String dateText) {
        this.dateText.setText(dateText);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            // Each branch logs its operation event first and then calls the controller.
            case R.id.prev_btn:
                DataStatisticsHelper.recordOpEvent("FT20004");
                player.prev();
                break;
            case R.id.next_btn:
                DataStatisticsHelper.recordOpEvent("FT20005");
                player.next();
                break;
            case R.id.play_or_pause_btn:    //播放或者暂停
                // An idle player is logged as a play tap, the same as a paused one. The event is
                // recorded before handlePlayOrPause, so it reflects the state before the toggle.
                if (!player.isIdle()) {
                    if (player.isPlaying()) {
                        DataStatisticsHelper.recordOpEvent("FT20003");  //暂停
                    } else {
                        DataStatisticsHelper.recordOpEvent("FT20002");  //播放
                    }
                } else {
                    DataStatisticsHelper.recordOpEvent("FT20002");  //播放
                }
                player.handlePlayOrPause();
                break;
            case R.id.backward_btn:
                DataStatisticsHelper.recordOpEvent("FT20006");
                player.seekBackward();
                break;
            case R.id.forward_btn:
                DataStatisticsHelper.recordOpEvent("FT20007");
                player.seekForward();
                break;
            default:
                break;
        }

    }
}
