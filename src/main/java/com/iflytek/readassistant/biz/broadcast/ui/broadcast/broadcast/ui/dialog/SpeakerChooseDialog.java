/*
 * Bottom sheet for choosing the reading voice, split into two tabs whose titles come from
 * tabTitles. onCreate links a MagicIndicator navigator built by SpeakerPagerAdapter with the view
 * pager filled by SpeakerPanelPagerAdapter. The two BroadcastView panels live in primaryPanel and
 * secondaryPanel, each with its own listener. While the dialog is attached to a window it listens
 * on the SPEAKER event bus channel and reloads both panels for each SpeakerUpdateEvent, and show()
 * asks SpeakerModel to refresh. Confirming passes selectedSpeaker to the callback, and dismiss
 * releases both panels.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.biz.broadcast.offline.OfflineSpeakerSupport;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerModel;
import com.iflytek.readassistant.biz.broadcast.model.speaker.SpeakerUpdateEvent;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastViewListener;
import com.iflytek.readassistant.biz.home.HomeViewPager;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.common.skin.manager.attr.SkinAttr;
import com.iflytek.ys.core.util.display.DimensionUtils;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 播放器音色选择器
 */
public final class SpeakerChooseDialog extends BaseDialog {

    /**
     * Sets the number and labels of the tabs; it is package-private because SpeakerPagerAdapter
     * reads it for its count and titles.
     */
    String[] tabTitles = new String[] {"高品质", "免流量"};
    
    // 已选择音色
    SpeakerInfo selectedSpeaker;
    // 选择的音色变化后的回调
    private SpeakerChooseCallback callback;
    /**
     * Either panel may still be null, so every use below checks for null first.
     */
    BroadcastView primaryPanel;
    BroadcastView secondaryPanel;
    
	/**
	 * Field initializers run before the constructor body, so both listeners already exist and hold
	 * this dialog.
	 */
	BroadcastViewListener primaryListener = new PrimaryPanelListener(this);
	BroadcastViewListener secondaryListener = new SecondaryPanelListener(this);

    private MagicIndicator indicator;
	HomeViewPager pager;
	Activity activity;
	
    public SpeakerChooseDialog(Activity context) {
        super(context);
        this.activity = context;
        getWindow().setWindowAnimations(R.style.BottomDialogAnimation);
    }

    /**
     * Created as a field, so it exists before onCreate hands it to the pager.
     */
    private PagerAdapter pagerAdapter = new SpeakerPanelPagerAdapter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // tab的indicator
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        SkinHelper.with(commonNavigator)
                .addAttrs(new SkinAttr[] {new SkinAttr("commonNavigatorChange")});
        commonNavigator.setAdapter(new SpeakerPagerAdapter(this));
        // Needs indicator to have been assigned by createContentView before this point.
        indicator.setNavigator(commonNavigator);

        LinearLayout titleContainer = commonNavigator.getTitleContainer();
        // Draws dividers only between tab titles, not at the ends, with 24dp of padding at each
        // end of a divider, using TabDividerDrawable.
        titleContainer.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        titleContainer.setDividerPadding(DimensionUtils.dp2px(getContext(), 24.0));
        titleContainer.setDividerDrawable(new TabDividerDrawable(this));

        // 绑定ViewPager
        ViewPagerHelper.bind(indicator, pager);
        // show() later jumps to page 1, which needs this adapter in place.
        pager.setAdapter(pagerAdapter);
    }

    @Override
    protected View createContentView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_read_config, null);
        indicator = (MagicIndicator) view.findViewById(R.id.magic_indicator);
        pager = (HomeViewPager) view.findViewById(R.id.read_setting_view_pager);
        // Lets the user swipe between the two pages as well as tap the tab titles.
        pager.setScrollEnabled(true);
        return view;
    }

    @Override
    protected View createSplitterView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
        return view;
    }

    @Override
    protected DialogContent createDialogContent(Context context, DialogConfig dialogConfig) {
        DefaultDialogContent content = new DefaultDialogContent(context, dialogConfig);
        TextView positiveBtn = (TextView) content.getView().findViewById(R.id.positive_btn);
        SkinHelper.with(positiveBtn).setAttr("textColor", R.color.ra_color_main).apply(false);
        content.setNegativeButtonText("取消");
        content.setPositiveButtonText("确定");
        return content;
    }

    @Override
    public String getDialogName() {
        return "SpeakerChooseDialog";
    }

    @Override
    protected int getGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected boolean isFullWidth() {
        return true;
    }

    @Override
    public void dismiss() {
        // Both panels are released before the base dismiss runs.
        if (primaryPanel != null) {
        	primaryPanel.release();
        }
        if (secondaryPanel != null) {
        	secondaryPanel.release();
        }
        super.dismiss();
    }
    
    @Override
    protected void onPositiveClick(View positiveButton) {
        // The callback runs before super.onPositiveClick, so it receives the selection while the
        // dialog is still open; it gets null if no speaker was ever set.
        if (callback != null) {
        	callback.onSpeakerSelected(selectedSpeaker);
        }
        super.onPositiveClick(positiveButton);
    }

    /**
     * 设置当前选中的音色
     */
    public void setSelectedSpeaker(SpeakerInfo speaker) {
    	this.selectedSpeaker = speaker;
    }
    
    @Override
    public void onAttachedToWindow() {
    	super.onAttachedToWindow();
    	// Registration follows the window's lifetime, so speaker events arrive only while the
    	// dialog is attached; this call and the unregister below must stay paired.
    	EventBusHelper.register(this, EventBusChannel.SPEAKER);
    }
    
    @Override
    public void onDetachedFromWindow() {
    	super.onDetachedFromWindow();
    	EventBusHelper.unregister(this, EventBusChannel.SPEAKER);
    }
    
    @Override
    public void show() {
    	super.show();
    	// When offline voices are supported, the second tab opens first with no scroll animation;
    	// otherwise the pager stays on its current page.
    	if (OfflineSpeakerSupport.isSupported()) {
    		// 支持时显示第二个tab
        	pager.setCurrentItem(1, false);
    	}
    	// 触发下刷新
    	SpeakerModel.getInstance().refresh();
    }
    
    /**
     * Reloads each existing panel so its voice list matches the model after a SpeakerUpdateEvent
     * on the SPEAKER channel.
     */
    public void onEventMainThread(SpeakerUpdateEvent event) {
    	if (primaryPanel != null) {
    		this.primaryPanel.reloadSpeakers();
    	}
    	if (secondaryPanel != null) {
    		this.secondaryPanel.reloadSpeakers();
    	}
    }
    
    /**
     * 设置选择内容回调
     */
    public void setCallback(SpeakerChooseCallback callback) {
        this.callback = callback;
    }
}
