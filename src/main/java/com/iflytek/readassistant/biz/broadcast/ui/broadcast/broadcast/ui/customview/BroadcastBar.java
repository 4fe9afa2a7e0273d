/*
 * Shows a compact playback bar for the playlist held by PlayListCacheManager, mirroring the shared
 * DocumentBroadcastController: title, read progress, speaker name and avatar, and play/pause and
 * buffering indicators. While attached, it listens on the broadcast and activity event-bus
 * channels, and most events call refreshBar, which decides visibility and redraws every part. Two
 * animations run independently: slideAnimator moves the whole bar vertically when its host
 * activity changes or is left, and contentShifted tracks a sideways shift of the content part.
 * Taps go to the controller for play/pause, next and stop, or open BroadcastActivity, and
 * persisted flags make the guide overlays appear once.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.iflytek.readassistant.biz.ActivityLauncher;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentRemovedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.DocumentSwitchedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayCompleteEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayErrorEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayPauseEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayProgressEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.event.PlayStartEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.playlist.PlayListCacheManager;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.DocumentStateEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayState;
import com.iflytek.readassistant.biz.broadcast.model.document.broadcastmode.PlayStateHolder;
import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuideSettings;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.activity.BroadcastActivity;
import com.iflytek.readassistant.dependency.activity.stack.ActivityStack;
import com.iflytek.readassistant.dependency.base.event.ActivityChangeEvent;
import com.iflytek.readassistant.dependency.base.event.ActivityLeaveEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.umeng.StatisticsRecorder;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.ContentSource;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.subentities.ProgressInfo;
import com.iflytek.ys.common.glidewrapper.AvatarTransformation;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 播报条，继承自FrameLayout
 */

public class BroadcastBar extends FrameLayout implements View.OnClickListener {
    /** 主体内容View */
    private View contentLayout;
    /** 左侧封面 */
    private ImageView picImage;
    /** 左侧封面阴影 */
    private ImageView picShadowImage;
    /** 播放/暂停图标 */
    private ImageView stateImage;
    /** 文档标题 */
    private TextView titleText;
    /** 发音人标题 */
    private TextView speakerText;
    /** 播放进度文本 */
    private TextView progressText;
    /** 下一段 */
    private ImageView nextButton;
    /** 关闭 */
    private ImageView closeButton;
    /** 播放控制部分 */
    private View controlLayout;
    /** 缓冲进度指示器 */
    private ImageView bufferHintImage;

    /** 新手引导 */
    View guideView;
    /** 新手引导所点击的关闭按钮 */
    private View closeGuideView;
    /** 离线发音人升级的新手引导，只有显示时才初始化 */
    View offlineGuideView;
    /** 离线发音人升级的Stub */
    private ViewStub offlineGuideStub;

    /** 播报条是否处于显示状态 */
    boolean showing;

    /**
     * True while contentLayout is shifted 32dp to the right. It starts false, so slideContentBack
     * does nothing until slideContentOut has run, and each slide method acts only when the flag is
     * in the opposite state.
     */
    private boolean contentShifted = false;

    /** 播报引擎管理控制器 */
    private DocumentBroadcastController documentManager = DocumentBroadcastController.getInstance();

    /** 关闭播报条的区域 */
    private View closeBarPart;

    /** 允许BroadcastBar显示 */
    private boolean allowShow = true;

    /**
     * 移动动画
     */
    ObjectAnimator slideAnimator;
    /**
     * 移动动画执行的时间
     */
    private int animDuration;

    public BroadcastBar(Context context) {
        this(context, null);
    }

    /**
     * Builds the bar hidden. refreshBar, called below and again on attach, is what makes it
     * visible once the playlist is non-empty.
     */
    public BroadcastBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // Starting GONE means the first refreshBar sees a change to VISIBLE, which is the only
        // moment its first-show guide logic runs.
        setVisibility(GONE);

        // 填充播报条
        LayoutInflater.from(context).inflate(R.layout.ra_view_broadcast_bar, this);

        // 初始化各个控件，添加点击事件
        controlLayout = findViewById(R.id.layout_broadcast_controller);
        contentLayout = findViewById(R.id.layout_broadcast_content_part);
        picImage = (ImageView) findViewById(R.id.imgview_readable_pic);
        picShadowImage = (ImageView) findViewById(R.id.imgview_readable_pic_shadow);
        stateImage = (ImageView) findViewById(R.id.imgview_readable_state);
        titleText = (TextView) findViewById(R.id.title);
        speakerText = (TextView) findViewById(R.id.speaker);
        progressText = (TextView) findViewById(R.id.progress);
        nextButton = (ImageView) findViewById(R.id.next_btn);
        closeButton = (ImageView) findViewById(R.id.close_btn);
        bufferHintImage = (ImageView) findViewById(R.id.broadcast_buffer_hint);

        guideView = findViewById(R.id.broadcast_bar_guide);
        closeGuideView = findViewById(R.id.close_broadcast_guide);
        offlineGuideStub = (ViewStub) findViewById(R.id.offline_speaker_guide_stub);

        closeBarPart = findViewById(R.id.layout_broadcast_close_bar_part);

        // These are the only views whose clicks reach onClick; the root bar view
        // (R.id.broadcast_bar) falls into its default branch.
        controlLayout.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        closeBarPart.setOnClickListener(this);
        closeGuideView.setOnClickListener(this);
        findViewById(R.id.broadcast_bar).setOnClickListener(this);

        // Draws the current controller state as soon as the bar is built, before event-bus
        // registration happens in onAttachedToWindow.
        refreshBar();

        animDuration = 500;

        // 初始化的时候文档上没有正在播放的，就直接滑出去
        if(!documentManager.isIdle() && documentManager.isPlaying()) {
            // contentShifted is still false at this point, so this call does nothing and the
            // content stays at its unshifted position.
            slideContentBack(false);
        } else {
            // Shifts the content 32dp right with zero duration, so it lands there without visible
            // motion.
            slideContentOut(false);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_broadcast_controller:
                // 点击播报条上的播报相关控件
                if (documentManager.isPlaying()) {
                    // 记录点击暂停的统计
                    DataStatisticsHelper.recordOpEvent("FT06003");
                } else {
                    // 记录点击播放的统计
                    DataStatisticsHelper.recordOpEvent("FT06002");
                }

                // Playback is toggled only after the statistic above was chosen from the
                // pre-toggle isPlaying state; swapping the order would log the opposite action.
                documentManager.handlePlayOrPause();

                // 计数：点击播报条播放/暂停
                StatisticsManager.getInstance().onEvent(getContext(), "homeBroadcastBar_play_click");
                break;
            // The enabled state of this button is set in refreshBar from PlayState.hasNext.
            case R.id.next_btn:
                // 点击播报条上的“下一段”
                documentManager.next();

                // 计数：点击播报条下一段
                StatisticsManager.getInstance().onEvent(getContext(), "homeBroadcastBar_next_click");

                // 统计：点击播报条下一段
                DataStatisticsHelper.recordOpEvent("FT06021");
                break;
            // Only hides the guides; the offline guide is touched only if its stub was ever
            // inflated, and no settings are written here.
            case R.id.close_broadcast_guide:
                guideView.setVisibility(GONE);
                if (offlineGuideView != null) {
                    offlineGuideView.setVisibility(GONE);
                }
                break;
            case R.id.close_btn:
            case R.id.layout_broadcast_close_bar_part:
                // 点击关闭按钮
                setVisibility(GONE);
                // Clearing the playlist keeps the bar hidden afterwards, because every refreshBar
                // triggered by later events sees an empty list and sets GONE again.
                PlayListCacheManager.getInstance().clearPlayListCache();
                documentManager.stop(true);
                DataStatisticsHelper.recordOpEvent("FT06022");
                break;
            // Reached by the root bar view: hides any guides and opens the full broadcast page.
            default:
                // 点击播报条上除播报相关控件和关闭按钮外的空白部分
                guideView.setVisibility(GONE);
                if (offlineGuideView != null) {
                    offlineGuideView.setVisibility(GONE);
                }
                // 记录播报条点击统计
                DataStatisticsHelper.recordOpEvent("FT06004");

                // 计数：点击播报条
                StatisticsRecorder.recordEvent("homeBroadcastBar_enter_broadcast");

                // 开启完整的播报页面
                Intent intent = new Intent(getContext(), BroadcastActivity.class);
                ActivityLauncher.startActivityWithIntent(getContext(), intent);
                break;
        }
    }

    /**
     * Document change and switch events move the content back to its unshifted spot, play start
     * and pause shift it out, and the state events redraw through refreshBar. Activity events
     * slide the whole bar down out of view or back to translationY 0.
     */
    public void onEventMainThread(RouteEvent event) {
        if(event instanceof DocumentChangedEvent) {
            refreshBar();
            slideContentBack(true);
        } else if(event instanceof DocumentSwitchedEvent) {
            refreshBar();
            slideContentBack(true);
        } else if(event instanceof PlayStartEvent) {
            refreshBar();
            slideContentOut(true);
        } else if(event instanceof PlayPauseEvent) {
            refreshBar();
            slideContentOut(true);
        } else if(event instanceof PlayCompleteEvent) {
            refreshBar();
        } else if(event instanceof PlayErrorEvent) {
            refreshBar();
        } else if(event instanceof DocumentRemovedEvent) {
            // Slides the bar back up before redrawing; if the removal emptied the playlist,
            // refreshBar then sets it GONE.
            showBar();
            refreshBar();
        } else if(event instanceof PlayProgressEvent) {
            refreshBar();
        } else if(event instanceof ActivityChangeEvent) {
            // Reacts only when the event names this view's own activity and the bar is visible, so
            // a bar in another activity is left alone.
            ActivityChangeEvent changeEvent = (ActivityChangeEvent) event;
            // 事件中的Activity是当前view所属的Activity，并且当前可见，则隐藏
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).getComponentName().getClassName().equals(
                            changeEvent.getActivityName())
                    && getVisibility() == VISIBLE) {
                // A hide starts only if no slide has run yet or the last one was a show, so
                // repeated change events do not restart a hide already under way; a running show
                // is cancelled first.
                if (slideAnimator == null || showing) {
                    if (slideAnimator != null) {
                        slideAnimator.cancel();
                    }
                    showing = false;
                    // Moves the bar down by its own full height; no duration is set, so the
                    // animator's default applies.
                    slideAnimator = ObjectAnimator.ofFloat(this, "translationY", getHeight());
                    slideAnimator.start();

                    // 引导随播报条一起淡出
                    guideView.animate().alpha(0).setDuration(150);
                    if (offlineGuideView != null) {
                        offlineGuideView.animate().alpha(0).setDuration(150);
                    }

                    slideAnimator.addListener(new BarHideListener(this));
                }
            }

        } else if (event instanceof ActivityLeaveEvent){
            // No visibility check is needed here because showBar performs its own.
            ActivityLeaveEvent leaveEvent = (ActivityLeaveEvent) event;
            // 事件中的Activity是当前view所属的Activity，则显示
            if (getContext() instanceof Activity
                    && ((Activity) getContext()).getComponentName().getClassName().equals(
                    leaveEvent.getActivityName())) {
                showBar();
            }
        } else if (event instanceof DocumentStateEvent) {
            refreshBar();
        }
    }

    /**
     * 隐藏缓冲
     */
    private void hideBufferHint() {
        // Null-safe; clearAnimation stops the endless rotation started in refreshBar before the
        // hint is hidden.
        if(bufferHintImage != null) {
            bufferHintImage.clearAnimation();
            bufferHintImage.setVisibility(View.GONE);
        }
    }


    /**
     * Mirror of the hide branch: it acts only on a VISIBLE bar, and only when no slide has run or
     * the last one was a hide, animating translationY back to 0. A GONE bar keeps whatever
     * translation it had.
     */
    private void showBar() {
        // 播报条可见且未处于显示状态时，滑回原位
        if(getVisibility() == VISIBLE) {
            if(slideAnimator == null || !showing) {
                if (slideAnimator != null) {
                    slideAnimator.cancel();
                }
                showing = true;
                slideAnimator = ObjectAnimator.ofFloat(this, "translationY", 0f);
                slideAnimator.start();

                slideAnimator.addListener(new BarShowListener(this));
            }
        }
    }

    /**
     * 更新播放条
     */
    private void refreshBar() {
        // BroadcastBar是否可以显示，由是否存在文档列表，以及显式赋予的是否能显示两个条件共同决定
        if (!PlayListCacheManager.getInstance().getPlayList().isEmpty() && allowShow) {
            // Guide handling runs only on the change to VISIBLE, and only when this bar's activity
            // is on top of ActivityStack, so a bar in a background activity never uses up the
            // first-show flag.
            if(getVisibility() != VISIBLE) {
                setVisibility(VISIBLE);
                // 此view所属的Activity在栈顶
                if (getContext() instanceof Activity) {
                    Activity activity = (Activity) getContext();
                    if (ActivityStack.getInstance().getTopActivity() == activity) {
                        // First appearance: shows the main guide once and persists the flag, so
                        // later appearances take the else branch.
                        if (!SettingsManager.getSettings("FLYSETTING").getBoolean(
                                "com.iflytek.readassistant.listenreader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN")) {
                            // 首次显示播报条时显示新手引导
                            guideView.setVisibility(View.VISIBLE);
                            SettingsManager.getSettings("FLYSETTING").putBoolean(
                                    "com.iflytek.readassistant.listenreader.ui.speech.broadcast.KEY_BROADCAST_BAR_SHOWN", true);
                            // 新手引导统计
                            BroadcastGuideSettings.markBarUpgradeGuideShown();
                            BroadcastGuideSettings.markPageUpgradeGuideShown();
                        } else {
                            guideView.setVisibility(View.GONE);
                            // 离线发音人升级引导尚未显示过时，加载引导视图
                            if (!SettingsManager.getSettings("FLYSETTING").getBoolean(
                                    "com.iflytek.readassistant.listenreader.KEY_BROADCAST_BAR_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN")) {

                                BroadcastGuideSettings.markBarUpgradeGuideShown();

                                // ViewStub.inflate may be called only once, so the null check
                                // reuses the inflated view; onClick and the hide animation also
                                // test this field before touching it.
                                if (offlineGuideView == null) {
                                    offlineGuideView = offlineGuideStub.inflate();
                                    SkinHelper.with(offlineGuideView).apply(true);
                                }
                            }
                        }
                    }
                }
            }

            // Everything below is redrawn on every call, including each PlayProgressEvent. If
            // there is no latest readable, the bar stays visible with its previous contents.
            DocumentItem item = PlayListCacheManager.getInstance().getLatestReadable();

            if (item != null) {
                // 更新title
                titleText.setText(item.getTitle());
                // For an ArticleDocument, the content source's progress info, when present,
                // overrides the item's own progress.
                double baseProgress = item.getProgress();
                if (item instanceof ArticleDocument) {
                    ContentSource source = ((ArticleDocument) item).getContentSource();
                    if (source != null) {
                        ProgressInfo progressInfo = source.getProgressInfo();
                        if (progressInfo != null) {
                            baseProgress = progressInfo.getProgress();
                        }
                    }
                }
                String progress, hasRead = "已播";
                // Progress is treated as a fraction compared by exact equality: 0 gives "已播0%" and
                // exactly 1 gives "已播完". Other values are scaled and rounded after adding 0.5, so
                // 0.123 becomes round(12.8) = 13 ("已播13%"), while 0.996 becomes round(100.1) = 100
                // ("已播100%").
                if((double)0 == baseProgress) {
                    progress = hasRead + "0%";
                } else if ((double) 1 == baseProgress) {
                    progress = hasRead + "完";
                } else {
                    progress = hasRead + (int) Math.round(baseProgress * 100 + 0.5) + "%";
                }

                progressText.setText(progress);

                // 更新播放状态
                PlayState playState = PlayStateHolder.getInstance().getMode();

                // Disables "next" when the current play mode reports no following item.
                nextButton.setEnabled(playState.hasNext());

                // 更新发音人
                SpeakerInfo speakerInfo = SpeakerManager.getInstance().getRecentSpeaker();
                // 当前播报内容带有真人音频时，显示「真人」
                if (speakerInfo != null) {
                    // A non-empty media URL on the controller's current readable overrides the
                    // chosen speaker's name and avatar with the fixed "真人" label and image; this
                    // check is reached only when a recent speaker exists.
                    if (documentManager.getCurrentReadable() != null && !TextUtils.isEmpty(
                            documentManager.getCurrentReadable().getMediaUrl())) {
                        speakerText.setText("真人");
                        GlideRequestHelper.wrap(Glide.with(getContext()))
                                .load(Integer.valueOf(R.drawable.ra_ic_state_default_speaker_zhenren)).into(picImage);
                    } else {
                        speakerText.setText(speakerInfo.getSpeakerName());
                        // When offline speakers are supported, the speaker's bundled portrait
                        // resource is loaded; otherwise the portrait URL is loaded with an avatar
                        // transformation. Both fall back to the default round image.
                        if (OfflineSpeakerSupport.isSupported()) {
                            // 支持离线发音人时使用本地头像资源
                            GlideRequestHelper
                                    .wrap(Glide.with(getContext())).load(Integer.valueOf(speakerInfo.getPortraitResId()))
                                    .placeholder(R.drawable.ra_btn_fg_round_default).error(R.drawable.ra_btn_fg_round_default).into(picImage);
                        } else {
                            // 不支持离线发音人，加载头像地址
                            GlideRequestHelper.wrap(Glide.with(getContext())).load(speakerInfo.getPortraitUrl())
                                    .placeholder(R.drawable.ra_btn_fg_round_default).transform(new BitmapTransformation[]{new AvatarTransformation(getContext())}).error(R.drawable.ra_btn_fg_round_default).into(picImage);
                        }
                    }
                } else {
                    // With no recent speaker, only the image is reset; the speaker text keeps its
                    // previous value.
                    GlideRequestHelper
                            .wrap(Glide.with(getContext())).load(Integer.valueOf(R.drawable.ra_btn_fg_round_default))
                            .into(picImage);
                }

                //更新播放状态图标
                if (!documentManager.isIdle() && documentManager.isPlaying()) {
                    SkinHelper.with(stateImage).setAttr("src", R.drawable.ra_btn_fg_broadcast_pause)
                            .apply(false);

                    SkinHelper.with(picShadowImage)
                            .setAttr("src", R.drawable.ra_btn_state_list_playing_shadow_white)
                            .apply(false);
                } else {
                    resetStateIcons();
                }

                //更新缓冲状态提示
                int state = documentManager.getPlayState();

                // getPlayState serves as a 1-based index into STATE_CASES, so it must be at least
                // 1 and at most the table length, or the lookup throws
                // ArrayIndexOutOfBoundsException.
                switch (BroadcastStateSwitchMap.STATE_CASES[state - 1]) {
                    case 1:
                        if (bufferHintImage != null) {
                            // The rotation starts only when the hint goes from hidden to visible,
                            // so repeated refreshes while buffering do not restart it. It spins at
                            // a steady 800 ms per turn until hideBufferHint clears it.
                            if (bufferHintImage.getVisibility() != View.VISIBLE) {
                                bufferHintImage.setVisibility(View.VISIBLE);
                                Animation animation = AnimationUtils
                                        .loadAnimation(getContext(), R.anim.ra_rotate_animation);
                                // 设置动画的重复次数
                                animation.setRepeatCount(Animation.INFINITE);
                                // 设置动画类型为线性，即匀速旋转
                                animation.setInterpolator(new LinearInterpolator());
                                // 设置动画的持续时间
                                animation.setDuration(800);

                                bufferHintImage.startAnimation(animation);
                            }
                        }
                        break;
                    // Cases 2 and 3 also force the play icon, overriding a pause icon set above;
                    // case 4 only hides the buffering hint.
                    case 2:
                        hideBufferHint();
                        resetStateIcons();
                        break;
                    case 3:
                        hideBufferHint();
                        resetStateIcons();
                        break;
                    case 4:
                        hideBufferHint();
                        break;
                    default:
                        break;
                }
            }
        } else {
            // 没有正在播放的文档，或不允许显示，则BroadcastBar不可见
            setVisibility(GONE);
        }
    }

    /**
     * Restores the idle look, with the play icon and black cover shadow, both when not playing and
     * for buffer cases 2 and 3.
     */
    private void resetStateIcons() {
        SkinHelper.with(stateImage).setAttr("src", R.drawable.ra_btn_bg_broadcast_bar_play)
                .apply(false);

        SkinHelper.with(picShadowImage)
                .setAttr("src", R.drawable.ra_btn_state_list_playing_shadow_black)
                .apply(false);
    }

    /**
     * Shifts the content part 32dp right, at most once until slideContentBack runs, and a zero
     * duration makes it jump. contentLayout.animate() returns the same animator, which starts on a
     * later frame, so the duration set on the next line applies to this translation.
     */
    private void slideContentOut(boolean animated) {
        if(!contentShifted) {
            contentShifted = true;
            contentLayout.animate().translationX(DimensionUtils.dp2px(getContext(), 32.0));
            contentLayout.animate().setDuration(animated ? animDuration : 0);
        }
    }

    /**
     * Returns the content to translationX 0 under the same duration rule, and does nothing unless
     * slideContentOut shifted it.
     */
    private void slideContentBack(boolean animated) {
        if(contentShifted) {
            contentShifted = false;
            contentLayout.animate().translationX(0);
            contentLayout.animate().setDuration(animated ? animDuration : 0);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribes while attached, then refreshes, because events sent while the view was
        // detached were not received.
        EventBusHelper.register(this, EventBusChannel.BROADCAST, EventBusChannel.ACTIVITY);

        refreshBar();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Pairs with the registration in onAttachedToWindow, so a detached bar gets no further
        // events.
        EventBusHelper.unregister(this, EventBusChannel.BROADCAST, EventBusChannel.ACTIVITY);
    }

    public final void setAllowShow(boolean allowShow) {
        // Only a real change triggers a refresh. Passing false hides the bar through refreshBar
        // even with a non-empty playlist, and true lets it reappear.
        if(allowShow != this.allowShow) {
            this.allowShow = allowShow;
            refreshBar();
        }
    }
}
