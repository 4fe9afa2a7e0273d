/*
 * Shows offline speakers in a three-column grid and reflects each speaker's download state and
 * preview playback. The constructor wires an OfflineDownloadManager, which reports back through
 * the OfflineView callbacks, and a SpeakerPreviewPlayer. It then fills speakers from
 * OfflineSpeakerList before creating the adapter. Each download callback redraws a single cell
 * through updateItem, and the adapter calls refreshDownloadStatus on every bind, so one routine
 * draws status for both paths. release detaches the view from the download manager and stops and
 * unregisters the preview player, while reset only clears the selection and stops preview.
 */
package com.iflytek.readassistant.biz.broadcast.ui.broadcast.broadcast.ui.customview;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastView;
import com.iflytek.readassistant.biz.broadcast.ui.broadcast.BroadcastViewListener;
import com.iflytek.readassistant.biz.contentgenerate.ui.edit.SpeakerPreviewPlayer;
import com.iflytek.readassistant.biz.offline.entities.DownloadTask;
import com.iflytek.readassistant.biz.offline.manager.OfflineDownloadManager;
import com.iflytek.readassistant.biz.offline.util.OfflineHelper;
import com.iflytek.readassistant.biz.offline.resource.OfflineDownloadCallback;
import com.iflytek.readassistant.biz.offline.ui.OfflineView;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.toast.ToastHelper;
import com.iflytek.ys.core.util.log.Logger;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;

public final class OfflineSpeakerChooseView extends FrameLayout
		implements BroadcastView, OfflineView {
    private RecyclerView recyclerView;
    private OfflineSpeakerAdapter adapter;

    /**
     * Filled once in the constructor and left as is by reloadSpeakers; adapter positions index it,
     * and updateItem maps a speaker back to a position with indexOf.
     */
    ArrayList<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();
    /**
     * Set by markSelected to an offline speaker only, and cleared by reset; while null, no cell
     * shows the selected mark.
     */
    SpeakerInfo selectedSpeaker;


    /**
     * Set by setListener; this class itself never reads it.
     */
    BroadcastViewListener listener;
    /**
     * Its view is this instance from construction until release sets it to null, which stops
     * download callbacks reaching a released view.
     */
    OfflineDownloadManager downloadManager = new OfflineDownloadManager();
    /**
     * Built in the constructor and shared with the adapter, which asks isIdle, isPlaying and
     * isPreparing when binding each cell.
     */
    final SpeakerPreviewPlayer previewPlayer;

    /**
     * 构造方法
     */
    public OfflineSpeakerChooseView(Context context) {
        super(context);
        downloadManager.setView(this);
        downloadManager.setCallback(new OfflineDownloadCallback());
        // The singleton is touched before the static getSpeakers read; the returned speakers are
        // added to this view's own list.
        OfflineSpeakerList.getInstance();
        speakers.addAll(OfflineSpeakerList.getSpeakers());
        previewPlayer = new SpeakerPreviewPlayer();
        // Preview state changes are reported to a PreviewCallback that holds this view.
        previewPlayer.setListener(new PreviewCallback(this, (byte) 0));
        LayoutInflater.from(context).inflate(R.layout.ra_view_offline_speaker, this);
        recyclerView = (RecyclerView) findViewById(R.id.offline_speaker_recycler_view);
        // Three cells per row.
        recyclerView.setLayoutManager(new GridLayoutManager(context,3));
        // Created only after speakers and previewPlayer are set, since binding reads both.
        adapter = new OfflineSpeakerAdapter(this, (byte) 0);
        recyclerView.setAdapter(adapter);

    }

    // 发起离线发音人下载
    void requestDownload(SpeakerInfo speakerInfo) {
        // getContext is cast to Activity, so this view must be created with an Activity context or
        // a ClassCastException is thrown; DownloadConfirmCallback receives the speaker to
        // download.
        OfflineHelper.confirmDownload((Activity) getContext(), new DownloadConfirmCallback(this, speakerInfo));
    }

    /**
     * Checks run in a fixed order: null input draws nothing, a finished download hides both
     * widgets, a missing task or task info shows the idle look, and otherwise the task state
     * decides.
     */
    void refreshDownloadStatus(OfflineSpeakerViewHolder holder, SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "refreshDownloadStatus()");
        if (holder == null || speakerInfo == null) {
            return;
        }
        // 已离线则隐藏下载进度和下载图标
        if (OfflineHelper.isDownloaded(speakerInfo)) {
            holder.progressBar.setVisibility(View.GONE);
            holder.downloadIcon.setVisibility(View.GONE);
            return;
        }

        // 检测下载任务状态
        DownloadTask downloadTask = downloadManager.getDownloadTask(speakerInfo);
        if (downloadTask == null) {
            resetDownloadStatus(holder);
            return;
        }

        com.iflytek.ys.common.download.entity.DownloadTask task
                = downloadTask.getDownloadInfo();
        if (task == null) {
            resetDownloadStatus(holder);
            return;
        }
        // waiting, pending and started show an empty ring; running and success show scaled
        // progress; any other state falls back to the idle look with the download icon.
        switch (task.getState()) {
            case waiting:
            case pending:
            case started:
                holder.progressBar.setProgress(0);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                break;
            case running:
            case success:

                // The value is scaled by 100 and truncated by the cast: 0.375 becomes 37 and 0.999
                // becomes 99.
                final int progress = (int) (downloadTask.getProgress() * 100);
                NumberFormat percentFormat = DecimalFormat.getPercentInstance();
                percentFormat.format(progress);
                holder.progressBar.setProgress(progress);
                holder.progressBar.setVisibility(View.VISIBLE);
                holder.downloadIcon.setVisibility(View.GONE);
                break;

            default:
                resetDownloadStatus(holder);
                break;
        }
    }
    /**
     * Idle look is an empty ring plus a visible download icon, used when there is no task or its
     * state is not one handled above; null holders are ignored.
     */
    private static void resetDownloadStatus(OfflineSpeakerViewHolder holder) {
        if (holder != null) {
            holder.progressBar.setProgress(0);
            holder.progressBar.setVisibility(View.VISIBLE);
            holder.downloadIcon.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Each download callback below logs and then redraws only the affected cell; the state is read
     * back from the manager in refreshDownloadStatus rather than being passed in.
     */
    @Override
    public void showStartDownload(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showStartDownload()");
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadWaiting(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadPending(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadPending()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadStarted(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadStarted()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadRunning(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadRunning()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadStopped(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadStopped()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadRemoved(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadRemoved()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadSuccess(SpeakerInfo speakerInfo) {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadSuccess()| speakerInfo= " + speakerInfo);
        updateItem(speakerInfo);
    }

    @Override
    public void showDownloadError(SpeakerInfo speakerInfo, String errorCode) {
        Logger.d("OfflineSpeakerChoosePageView",
                "showDownloadError() | speakInfo = " + speakerInfo + " errorCode = " + errorCode);
        updateItem(speakerInfo);
    }

    @Override
    public void refreshUI() {
        Logger.d("OfflineSpeakerChoosePageView", "refreshUI()");
        // Rebinds all cells, which rereads selection, preview and download state.
        refreshList();
    }

    /**
     * 刷新列表
     */
    void refreshList() {
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 更新特定的发音人item
     *
     * @param speakerInfo
     */
    private void updateItem(SpeakerInfo speakerInfo) {
        if (null == speakerInfo) {
            return;
        }
        // indexOf uses equals, so an equal SpeakerInfo from the manager still finds its cell; a
        // speaker not in the list is ignored.
        int index = speakers.indexOf(speakerInfo);
        if (index == -1) {
            return;
        }

        OfflineSpeakerViewHolder holder;
        // Returns null for a cell that is off screen, and nothing is drawn then. Binding that cell
        // later calls refreshDownloadStatus anyway.
        final RecyclerView.ViewHolder viewHolder = recyclerView.findViewHolderForAdapterPosition(index);
        if (viewHolder != null && viewHolder instanceof OfflineSpeakerViewHolder) {
            holder = (OfflineSpeakerViewHolder) viewHolder;
        } else {
            holder = null;
        }
        if (holder == null) {
            return;
        }

        refreshDownloadStatus(holder, speakerInfo);
    }

    @Override
    public void showToast(String message) {
        ToastHelper.show(getContext(), message);
    }

    @Override
    public void showWaiting() {
        // Only logs; no waiting UI is shown here.
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
    }

    @Override
    public void showWaitingState() {
        Logger.d("OfflineSpeakerChoosePageView", "showDownloadWaiting()");
    }

    /**
     * Null or non-offline speakers are ignored and the previous selection stays marked.
     */
    public void markSelected(SpeakerInfo selectedSpeaker) {
        if (selectedSpeaker != null && OfflineHelper.isOfflineSpeaker(selectedSpeaker)) {
            this.selectedSpeaker = selectedSpeaker;
            refreshList();
        }
    }


    public void setListener(BroadcastViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void reset() {
        selectedSpeaker = null;
        if (previewPlayer != null) {
            previewPlayer.stop();
        }
        refreshList();
    }



    @Override
    public void reloadSpeakers() {
        //        do nothing
    }



    @Override
    public void release() {
        if (downloadManager != null) {
            downloadManager.setView((OfflineView) null);
        }
        if (previewPlayer != null) {
            previewPlayer.stop();
            EventBusHelper.unregister(previewPlayer, EventBusChannel.SPEAKER_PREVIEW);
        }
    }

    @Override
    public final void onEvent(BaseEvent baseEvent) {

    }

    @Override
    public final void onObjectEvent(Object o) {
        //        do nothing
    }
}
