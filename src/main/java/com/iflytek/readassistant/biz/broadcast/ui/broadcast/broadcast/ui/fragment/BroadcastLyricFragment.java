/*
 * Shows the text of the current readable in a ChapterView, marks playback progress in it and lets
 * the user tap an item to jump playback there. When lyrics are hidden, a hint replaces the text.
 * Like the info fragment, it takes the controller singleton at construction, binds in setupContent
 * after its views are found and removes itself in onDestroy. updateArticleInfo replaces the whole
 * content, while appendLyricText adds to it.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.fragment;

import android.support.v4.content.ContextCompat;
import android.view.View;

import com.iflytek.readassistant.biz.broadcast.model.document.DocumentBroadcastController;
import com.iflytek.readassistant.biz.broadcast.model.document.PlaybackListener;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastGuideHelper;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview.ChapterView;
import com.iflytek.readassistant.biz.home.main.fragment.BaseLazyFragment;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.core.SkinManager;

/**
 * 播放器界面歌词显示Fragment
 */
public final class BroadcastLyricFragment extends BaseLazyFragment implements PlaybackListener
{
    private ChapterView chapterView;


    /**
     * 歌词不可见时显示的提示
     */
    private View readAudioHint;

	/**
	 * Package-private so ChapterClickListener can hide the click-read guide bar after the first
	 * tap.
	 */
	View clickReadGuidePart;
    /**
     * 播放控制器
     */
    private DocumentBroadcastController playbackManager;

    public BroadcastLyricFragment()
    {
        // Only the singleton reference is taken here; callbacks start after bindView in
        // setupContent.
        playbackManager = DocumentBroadcastController.getInstance();
    }

    @Override
    public int getContentLayoutId()
    {
        return R.layout.ra_fragment_broadcast_lyric;
    }

    @Override
    public void setupContent(View layoutView)
    {
        chapterView = (ChapterView) layoutView.findViewById(R.id.chapter_view);
        readAudioHint = layoutView.findViewById(R.id.read_audio_hint);
        clickReadGuidePart = layoutView.findViewById(R.id.click_read_guide_part);
        chapterView.setHighlightColor(ContextCompat.getColor(getContext(), R.color.ra_color_accent_main));
        // Taps on items are handled by ChapterClickListener, which holds this fragment to reach
        // clickReadGuidePart.
        chapterView.setChapterSelectListener(new ChapterClickListener(this));

        // The scroll listener is added only when the click-read guide is not due to be shown.
        if (!BroadcastGuideHelper.shouldShowClickReadGuide())
        {
            chapterView.addOnScrollListener(new VerticalScrollListener(this));
        }
        // Bound last so that chapterView and readAudioHint already exist when the controller's
        // callbacks arrive.
        playbackManager.bindView(this);

        SkinManager.getInstance().applySkin(layoutView, true);
    }



	@Override
	public void setChapterIndex(int chapterIndex) {
		
	}

    @Override
    public void setChapterEnabled(boolean isEnabled)
    {

    }

    @Override
    public void setScrollEnabled(boolean isEnabled)
    {
        // Passes the flag straight through to the chapter view.
        if(isEnabled){
            chapterView.setScrollEnabled(true);
        } else {
            chapterView.setScrollEnabled(false);
        }

    }

    @Override
    public void setChapterProgress(int current, int total)
    {
        // Progress is expressed as current out of total and rendered by the chapter view.
        chapterView.setProgress(current, total);
    }

    @Override
    public void setItemEnabled(int itemId, boolean enabled)
    {

    }

    @Override
    public void setChangeSpeakerEnabled(boolean isEnabled)
    {

    }

    @Override
    public void setAdjustSpeedEnabled(boolean isEnabled)
    {

    }

    @Override
    public void setTimerDuration(int duration)
    {
    }

    @Override
    public void setChapterName(String chapterName)
    {
    	
    }

    @Override
    public void appendLyricText(String text)
    {
        // Adds to the existing content, while updateArticleInfo replaces it with a fresh text.
        chapterView.appendContent(text);
    }

    @Override
    public void updateArticleInfo(String text)
    {
        chapterView.setContent(text);
    }

    @Override
    public void setRangeState(int itemId, int errorID, boolean isEnabled)
    {

    }

    @Override
    public void setLyricVisible(boolean isVisible)
    {
        // Exactly one of the lyric view and the hint is visible; the hidden one is GONE, so it
        // takes no space.
        if (isVisible)
        {
            chapterView.setVisibility(View.VISIBLE);
            readAudioHint.setVisibility(View.GONE);
        }
        else
        {
            chapterView.setVisibility(View.GONE);
            readAudioHint.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setReadAudioHintEnabled(boolean isEnabled)
    {

    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // Removes this fragment from the singleton controller so it no longer receives callbacks
        // after destruction.
        playbackManager.removeViewListener(this);
    }

}
