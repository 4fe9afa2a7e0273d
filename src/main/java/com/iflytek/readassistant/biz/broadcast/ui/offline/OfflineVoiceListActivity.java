/*
 * Screen listing offline voice-synthesis speakers, each with a download action. onCreate binds a
 * new OfflineVoicePresenter to this activity and fills an OfflineSpeakerAdapter with the list from
 * the OfflineSpeakerList singleton. It also hands the adapter the provider and click handler that
 * the field initializers created with this activity. Each OfflineVoiceView callback for downloads,
 * deletions and selection calls notifyDataSetChanged, so visible rows are rebound and re-read each
 * speaker's state rather than being patched one by one. The static helpers let the listener
 * classes start a download or refresh the list on a given activity.
 */
package com.iflytek.readassistant.biz.broadcast.ui.offline;

import android.os.Bundle;
import android.widget.ListView;

import com.iflytek.readassistant.biz.broadcast.helper.SpeakerDownloadHelper;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.broadcast.presenter.offline.OfflineVoicePresenter;
import com.iflytek.readassistant.biz.broadcast.provider.OfflineSpeakerDownloadProvider;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.display.DimensionUtils;

import java.util.List;

public class OfflineVoiceListActivity extends BaseActivity implements OfflineVoiceView {

    /** UI-自定义标题View */
    private PageTitleView pageTitleView;

    /** 发音人列表 */
    private ListView speakerListView;

    /** 发音人列表适配器 */
    OfflineSpeakerAdapter adapter;

    /** 点击处理类 */
    private OfflineSpeakerClickListener clickListener = new OfflineSpeakerClickHandler(
            this);

    /** 发音人选择监听器 */
    OfflineSpeakerDownloadProvider speakerListener = new OfflineSpeakerProviderImpl(this);

    /** 发音人选择控制类 */
    OfflineVoicePresenter offlineVoicePresenter;

    /** 供监听类调用：下载指定发音人 */
    static void downloadSpeaker(OfflineVoiceListActivity activity, SpeakerInfo speaker) {
        // Each download gets its own SpeakerDownloadCallback, bound to this activity and to the
        // speaker being fetched.
        SpeakerDownloadHelper.download(activity, speaker, new SpeakerDownloadCallback(activity, speaker));
    }

    /** 供监听类调用：刷新列表 */
    static void refreshList(OfflineVoiceListActivity activity) {
        // Reads the adapter field, which is null until onCreate creates it, so this must be called
        // only after onCreate.
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    protected final boolean needEventBus() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter is attached before the layout is set, so it already holds this view when
        // onCreate returns. onDestroy detaches it.
        offlineVoicePresenter = new OfflineVoicePresenter();
        offlineVoicePresenter.setView(this);

        setContentView(R.layout.ra_activity_offline_list);

        pageTitleView = (PageTitleView) findViewById(R.id.page_title_view);
        speakerListView = (ListView) findViewById(R.id.lstview_offline_voices);

        // Both horizontal paddings are 15dp, converted to pixels for the current screen density.
        pageTitleView
                .setHorizontalPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0))
                .setTitleSize(17.0F).setTitleRes(R.string.offline_read);

        adapter = new OfflineSpeakerAdapter();
        List<SpeakerInfo> speakerList = OfflineSpeakerList.getInstance()
                .getSpeakers();

        adapter.setSpeakerList(speakerList);
        adapter.setSpeakerSelectListener(speakerListener);

        speakerListView.setAdapter(adapter);
        adapter.setClickListener(clickListener);
    }

    @Override
    public void onEventMainThread(RouteEvent event) {

    }

    @Override
    protected final int[] getEventChannels() {
        // Only events on the OFFLINE_SPEAKER channel are subscribed, and this activity's
        // RouteEvent handler has an empty body.
        return new int[] { EventBusChannel.OFFLINE_SPEAKER };
    }

    @Override
    public final void showTip(String tip) {

    }

    @Override
    public final void onLoadStart() {

    }

    @Override
    public final void onSpeakerListChanged() {
        // Every state change triggers a full rebind of the visible rows, because the adapter keeps
        // no per-row state of its own.
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadCancelled() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadProgressChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadCompleted() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDownloadFailed() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDeleteCompleted() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onDeleteFailed() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSpeakerSelected() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSpeakerUnselected() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void onSpeakerUpdated() {
        adapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter's view is set to null once the activity is destroyed, so the presenter no
        // longer holds this activity.
        offlineVoicePresenter.setView((OfflineVoiceView) null);
    }
}
