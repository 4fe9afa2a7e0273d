/*
 * Drives the information panel of the player screen. It shows the current readable's title, or a
 * cover and title when the readable is an ArticleDocument, plus a "来自" source line, the speaker
 * avatar and name, and the countdown label. It also wires the speaker, speed and timer buttons to
 * their choosers and dialogs. The fragment gets the shared DocumentBroadcastController singleton
 * in its constructor, registers with it via bindView in setupContent and removes itself in
 * onDestroy; in between it receives playback state through the BroadcastView and PlaybackListener
 * methods it implements, many of which are left empty here. The speaker display is refreshed both
 * from updateArticleInfo and from a SpeakerChangedEvent on the BROADCAST event bus channel.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.iflytek.readassistant.biz.broadcast.model.document.BroadcastConfigHelper;
import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.PlaybackListener;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerChangedEvent;
import com.iflytek.readassistant.biz.broadcast.model.document.SpeakerManager;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.ArticleDocument;
import com.iflytek.readassistant.biz.broadcast.model.document.item.DocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.item.ArticleDocumentItem;
import com.iflytek.readassistant.biz.broadcast.model.document.presenter.BroadcastPresenter;
import com.iflytek.readassistant.biz.broadcast.model.document.presenter.BroadcastView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog.CountDownSetDialog;
import com.iflytek.readassistant.biz.data.list.ArticleConverter;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.biz.session.user.LoginManager;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.statisitics.event.StatisticsManager;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.ArticleInfo;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.readassistant.route.common.entities.UserInfo;
import com.iflytek.ys.common.glidewrapper.GlideRequestHelper;
import com.iflytek.ys.common.skin.manager.core.SkinManager;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

/**
 * Implements both view interfaces, so every callback must tolerate being called once setupContent
 * has filled the view fields; before that, methods that touch views would throw
 * NullPointerException.
 */
public final class BroadcastInfoFragment extends BaseLazyFragment implements View.OnClickListener, BroadcastView, PlaybackListener
{

    /**
     * 播放控制器
     */
    private DocumentBroadcastController playbackManager;

    /**
     * 更换发音人按钮
     */
    View changeSpeakerBtn;

    /**
     * 倒计时标签
     */
    private TextView countDownText;

    /**
     * 倒计时按钮
     */
    private View countDownBtn;

    /**
     * 调整语速按钮
     */
    private View adjustSpeedBtn;

    /**
     * 发音人功能引导
     */
    ViewStub offlineSpeakerGuideStub;

    /**
     * 发音人功能引导视图
     */
    View speakerGuideView;

    /**
     * 发音人头像和名称区域
     */
    private View speakerArea;

    /**
     * 发音人头像
     */
    private ImageView speakerImg;

    /**
     * 发音人名称标签
     */
    private TextView speakerName;

    /**
     * Created in setupContent and destroyed in onDestroy; it stays null if setupContent never ran,
     * which is why onDestroy checks it.
     */
    private BroadcastPresenter documentPresenter;
    /** 文章来源 */
    private TextView sourceText;

    /**
     * Plain title view, visible only when the current readable is not an ArticleDocument;
     * otherwise novelTitle inside the cover area carries the same text.
     */
    private TextView articleTitleView;

    /**
     * 文章标题显示区域
     */
    private View articleTitleArea;

    /**
     * 文章封面显示区域
     */
    private View novelCoverArea;

    /**
     * 文章标题
     */
    private TextView novelTitle;

    /**
     * 文章当前章节名
     */
    private TextView chapterName;

    /**
     * 文章封面
     */
    private ImageView novelCoverImg;

    /**
     * 封面图上的标题
     */
    TextView novelCoverPicTitle;

    public BroadcastInfoFragment()
    {
        super();
        // Only the singleton reference is taken here; registration for callbacks waits until
        // setupContent, when the views exist.
        playbackManager = DocumentBroadcastController.getInstance();
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.ra_fragment_broadcast_info;
    }

    @Override
    public void setupContent(View layoutView)
    {
        // All view lookups happen before any listener or bindView call below, so callbacks
        // triggered by binding already find their target views.
        changeSpeakerBtn = layoutView.findViewById(R.id.change_speaker_btn);
        articleTitleView = (TextView) layoutView.findViewById(R.id.article_title);
        countDownText = (TextView) layoutView.findViewById(R.id.count_down_text);
        countDownBtn = layoutView.findViewById(R.id.count_down_btn);
        adjustSpeedBtn = layoutView.findViewById(R.id.adjust_speed_btn);
        sourceText = (TextView) layoutView.findViewById(R.id.source);
        speakerImg = (ImageView) layoutView.findViewById(R.id.speaker_img);
        speakerName = (TextView) layoutView.findViewById(R.id.speaker_name);
        speakerArea = layoutView.findViewById(R.id.speaker_area);
        articleTitleArea = layoutView.findViewById(R.id.article_title_area);
        novelCoverArea = layoutView.findViewById(R.id.novel_cover_area);
        novelTitle = (TextView) layoutView.findViewById(R.id.novel_title);
        chapterName = (TextView) layoutView.findViewById(R.id.chapter_name);
        novelCoverImg = (ImageView) layoutView.findViewById(R.id.imgview_novel_cover);
        novelCoverPicTitle = (TextView) layoutView.findViewById(R.id.novel_search_item_cover_pic_title);
        offlineSpeakerGuideStub = (ViewStub) layoutView.findViewById(R.id.offline_speaker_guide_stub);

        // 如果从未显示过离线发音人升级引导，延迟显示引导
        if(!SettingsManager.getSettings("FLYSETTING")
                .getBoolean("com.iflytek.readassistant.listenreader.KEY_BROADCAST_PAGE_OFFLINE_SPEAKER_UPGRADE_GUIDE_SHOWN")){
            // 显示引导
            offlineSpeakerGuideStub.postDelayed(new ShowSpeakerGuideTask(this, layoutView), 100L);
        }
        else {
            Logger.d("BroadcastInfoFragment",
                    "onContentViewInflated() broadcast guide shown");
        }

        changeSpeakerBtn.setOnClickListener(this);
        countDownBtn.setOnClickListener(this);
        adjustSpeedBtn.setOnClickListener(this);
        speakerArea.setOnClickListener(this);
        // The presenter gets this fragment as its BroadcastView and immediately starts loading the
        // speaker ability.
        documentPresenter = new BroadcastPresenter(this);
        documentPresenter.loadSpeakerAbility();

        // Paired with removeViewListener in onDestroy; from here on the controller can call this
        // fragment's view methods.
        playbackManager.bindView(this);

        // Skin is applied to the whole inflated tree, including views whose text or state the code
        // above may already have set.
        SkinManager.getInstance().applySkin(layoutView, true);
    }

    @Override
    public void onClick(View v)
    {
        // Both speaker_area and change_speaker_btn open the same speaker chooser but record
        // different statistic ids; only the button also hides the guide.
        switch(v.getId()){
            case R.id.speaker_area:
                BroadcastConfigHelper.showSpeakerChooser(getActivity());
                DataStatisticsHelper.recordOpEvent("FT06023");
                break;
            case R.id.change_speaker_btn:
                DataStatisticsHelper.recordOpEvent("FT06007");
                BroadcastConfigHelper.showSpeakerChooser(getActivity());
                // 隐藏引导条(如果有)
                if(speakerGuideView != null) {
                    speakerGuideView.setVisibility(View.GONE);
                }
                break;
            case R.id.adjust_speed_btn:
                BroadcastConfigHelper.showSpeedSetting(getActivity());
                DataStatisticsHelper.recordOpEvent("FT06008");
                break;
            case R.id.count_down_btn:
                DataStatisticsHelper.recordOpEvent("FT06009");
                // A new dialog is built on every click; nothing here keeps a reference to it.
                CountDownSetDialog dialog = new CountDownSetDialog(getContext());
                dialog.show();
                StatisticsManager.getInstance().onEvent(getContext(), "broadcast_schedule_close_tab_item");
                break;
            default:
                break;
        }
    }

    /**
     * This panel ignores chapter index, timer duration, chapter progress and per-item state; the
     * lyric fragment is the one that renders progress.
     */
    @Override
    public void setChapterIndex(int chapterIndex)
    {
    }

    @Override
    public void setTimerDuration(int duration)
    {

    }

    @Override
    public void setChapterName(String chapterName)
    {
        this.chapterName.setText(chapterName);
    }

    @Override
    public void setChapterProgress(int current, int total)
    {

    }

    @Override
    public void setItemEnabled(int itemId, boolean enabled)
    {

    }

    @Override
    public void setChangeSpeakerEnabled(boolean isEnabled)
    {
        changeSpeakerBtn.setEnabled(isEnabled);
    }

    @Override
    public void setAdjustSpeedEnabled(boolean isEnabled)
    {
        adjustSpeedBtn.setEnabled(isEnabled);
    }

    @Override
    public void setCountDownText(String countDownText)
    {
        this.countDownText.setText(countDownText);
    }

    @Override
    public void showPlayCompletedText()
    {
        // Fixed labels overwrite whatever setCountDownText last wrote to the same view.
        countDownText.setText("播完当前");
    }

    @Override
    public void showTimerClosedText()
    {
        countDownText.setText("定时关闭");
    }

    @Override
    public void updateArticleInfo(String docTitle)
    {
        // Both title views are filled because which area is visible is decided only further down.
        articleTitleView.setText(docTitle);
        novelTitle.setText(docTitle);

        // The speaker block depends on the current readable (a media URL switches it to the fixed
        // "真人" display), so it is refreshed whenever the article changes.
        refreshSpeaker();

        // May be null; then neither instanceof check matches, the title area is shown and the
        // source falls back to the user's nickname.
        DocumentItem currentDocument = playbackManager.getCurrentReadable();
        // 检查当前文档类型，控制显示
        if (currentDocument instanceof ArticleDocument) {
            // 显示封面
            novelCoverArea.setVisibility(View.VISIBLE);
            articleTitleArea.setVisibility(View.GONE);

            ArticleDocument novelDoc = (ArticleDocument) currentDocument;
            // The cover is loaded from the content source's URL with the default novel image as
            // both placeholder and error image; the listener is given the document being shown.
            GlideRequestHelper.wrap(Glide.with(this))
                    .load(novelDoc.getContentSource().getCoverUrl()).placeholder(R.drawable.ra_ic_state_mainpage_novel_default)
                    .error(R.drawable.ra_ic_state_mainpage_novel_default)
                    .listener(new NovelCoverLoadListener(this, novelDoc)).into(novelCoverImg);
        }
        else
        {
            novelCoverArea.setVisibility(View.GONE);
            articleTitleArea.setVisibility(View.VISIBLE);
        }

        // 显示文章来源
        String source = null;
        // Source priority is the article's source, then its media name; example: source "" and
        // mediaName "Daily" give "来自 Daily". If both are empty, source stays null.
        if (currentDocument instanceof ArticleDocumentItem)
        {
            ArticleInfo articleInfo = ArticleConverter.toArticleInfo(((ArticleDocumentItem) currentDocument).getArticleInfo().getMetaData());
            if(articleInfo != null){
                if (!android.text.TextUtils.isEmpty(articleInfo.getSource()))
                {
                    source = articleInfo.getSource();
                }
                else if (!android.text.TextUtils.isEmpty(articleInfo.getMediaName()))
                {
                    source = articleInfo.getMediaName();
                }
                else if (!android.text.TextUtils.isEmpty(null))
                {
                    source = null;
                }
            }
        }
        if (TextUtils.isEmpty(source))
        {
            // Fallback for non-article items or empty source fields: the logged-in user's
            // nickname, or "" when no user is logged in.
            UserInfo userInfo = LoginManager.getInstance().getUserInfo();
            source = userInfo != null ? userInfo.getNickName() : "";
        }
        // The text is always set, even to "来自 " with an empty source; the view is then made
        // INVISIBLE rather than GONE, so it keeps its layout space.
        sourceText.setText("来自 " + source);
        if (!TextUtils.isEmpty(source))
        {
            sourceText.setVisibility(View.VISIBLE);
        }
        else
        {
            sourceText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void appendLyricText(String text)
    {

    }

    @Override
    public void setRangeState(int itemId, int errorID, boolean isEnabled)
    {

    }

    @Override
    public void setLyricVisible(boolean isVisible)
    {

    }

    @Override
    protected int[] getEventBusIds()
    {
        // Only the BROADCAST channel is subscribed, so onEventMainThread sees only events posted
        // there.
        return new int[]{EventBusChannel.BROADCAST};
    }

    @Override
    public void onEventMainThread(Object event)
    {
        // Any other event type on the channel is ignored.
        if (event instanceof SpeakerChangedEvent)
        {
            refreshSpeaker();
        }
    }

    /**
     * 刷新发音人头像和名称
     */
    private void refreshSpeaker()
    {
        // A non-empty media URL means the item plays recorded audio: a fixed "真人" avatar and name
        // are shown and the speaker area is disabled so the chooser cannot be opened from it.
        if (playbackManager.getCurrentReadable() != null
                && !TextUtils.isEmpty(playbackManager.getCurrentReadable().getMediaUrl()))
        {
            speakerImg.setImageResource(R.drawable.ra_ic_state_default_speaker_zhenren);
            speakerName.setText("真人");
            speakerArea.setEnabled(false);
        }
        else
        {
            speakerArea.setEnabled(true);
            SpeakerInfo currentSpeakerInfo = SpeakerManager.getInstance().getRecentSpeaker();

            // A non-zero portrait resource id is preferred over the portrait URL; for example,
            // resId 0 makes Glide load getPortraitUrl() instead.
            GlideRequestHelper.wrap(Glide.with(getContext()))
                    .load(currentSpeakerInfo.getPortraitResId() != 0 ? currentSpeakerInfo.getPortraitResId()
                            : currentSpeakerInfo.getPortraitUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate()
                    .placeholder(R.drawable.ra_ic_state_portrait_choice_nor)
                    .error(R.drawable.ra_ic_state_portrait_choice_nor).into(speakerImg);
            speakerName.setText(currentSpeakerInfo.getSpeakerName());
        }
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();

        // Null when setupContent never ran for this instance.
        if (documentPresenter != null)
        {
            documentPresenter.destroy();
        }

        // Undoes the bindView registration from setupContent, because the controller is a
        // process-wide singleton that outlives this fragment.
        playbackManager.removeViewListener(this);
    }
	/**
	 * Chapter selection, scrolling and the read-audio hint are handled by the lyric fragment, so
	 * these stay empty here.
	 */
	@Override
	public void setChapterEnabled(boolean isEnabled) {
	}

	@Override
	public void setScrollEnabled(boolean isEnabled) {
		
	}

	@Override
	public void setReadAudioHintEnabled(boolean isEnabled) {

	}
}
