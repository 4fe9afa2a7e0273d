/*
 * Gives every callback a no-op default, so each view overrides only the calls it needs.
 * OfflineDownloadManager uses only the show methods and refreshUI. OfflineViewBridge turns those
 * into the onSpeaker and onRefresh methods for the voice list page. OfflinePresenter also calls
 * those page methods directly when a speaker is used or updated.
 */
package com.iflytek.readassistant.biz.offline.ui;

import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;

/**
 * 显示离线发音人下载、使用状态的视图。发音人选择框的离线页按下载过程的各步（showXxx2）刷新，
 * 离线语音列表页按发音人状态变化（onSpeakerXxx）刷新；各视图只实现自己需要的方法
 */
public interface OfflineView {

    default void showStartDownload(SpeakerInfo speakerInfo) {
    }

    default void showDownloadWaiting(SpeakerInfo speakerInfo) {
    }

    default void showDownloadPending(SpeakerInfo speakerInfo) {
    }

    default void showDownloadStarted(SpeakerInfo speakerInfo) {
    }

    default void showDownloadRunning(SpeakerInfo speakerInfo) {
    }

    default void showDownloadStopped(SpeakerInfo speakerInfo) {
    }

    default void showDownloadRemoved(SpeakerInfo speakerInfo) {
    }

    default void showDownloadSuccess(SpeakerInfo speakerInfo) {
    }

    /**
     * speakerInfo may be null when a common resource error arrives with no speaker queued.
     */
    default void showDownloadError(SpeakerInfo speakerInfo, String errorCode) {
    }

    default void refreshUI() {
    }

    /**
     * Carries the error description text of failed downloads and installs.
     */
    default void showToast(String message) {
    }

    default void showWaiting() {
    }

    default void showWaitingState() {
    }

    default void onEvent(BaseEvent baseEvent) {
    }

    default void onObjectEvent(Object o) {
    }

    default void onLoadStart() {
    }

    default void onLoadFinish() {
    }

    default void onEventMainThread(RouteEvent event) {
    }

    default void onPlayerEvent(BaseEvent event) {
    }

    default void onDataChanged(Object data) {
    }

    default void onSpeakerUpdated(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerDownloaded(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerDeleted(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerPaused(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerResumed(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerFailed(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerCancelled(SpeakerInfo speakerInfo) {
    }

    default void onSpeakerUsed(SpeakerInfo speakerInfo) {
    }

    /**
     * OfflineViewBridge calls this with a null speaker for messages not tied to one row.
     */
    default void onSpeakerMessage(SpeakerInfo speakerInfo, String msg) {
    }

    default void onRefresh() {
    }
}
