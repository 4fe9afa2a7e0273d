/*
 * Chains a confirm dialog into a plugin download. onConfirm opens a DownloadingDialog with this
 * object as its DialogListener and starts the "pdf" download with this object as the
 * LibDownloadListener. Running, success and error events are forwarded to the dialog. When the
 * dialog reports that the download finished, the captured file list is imported through the
 * fragment. When it reports a cancel, the "pdf" download is cancelled.
 */
package com.iflytek.readassistant.biz.novel.ui;

import android.app.Activity;

import com.iflytek.readassistant.dependency.dialog.DialogAction;
import com.iflytek.readassistant.novel.library.NovelLibraryDownloadManager;
import com.iflytek.readassistant.novel.library.listener.LibDownloadListener;
import com.iflytek.readassistant.ui.dialog.DialogListener;
import com.iflytek.readassistant.ui.dialog.DownloadingDialog;
import com.iflytek.ys.common.download.entity.DownloadTask;
import com.iflytek.ys.core.util.toast.ToastHelper;

import java.util.List;

/**
 * 确认下载PDF解析插件：显示下载进度框并开始下载；下载完成后点“知道了”导入选中的文件，
 * 未完成时点确认放弃下载；下载失败时关闭进度框并提示
 */
final class PdfPluginDownloadAction extends DialogAction implements LibDownloadListener, DialogListener {
    final LocalDocumentScanFragment fragment;
    final List<String> files;
    private DownloadingDialog dialog;

    PdfPluginDownloadAction(LocalDocumentScanFragment fragment, List<String> files) {
        this.fragment = fragment;
        this.files = files;
    }

    @Override
    public boolean onConfirm() {
        Activity activity = fragment.getActivity();
        // If the fragment is detached, neither the dialog nor the download is started, but the
        // confirm result is still returned.
        if (activity == null) {
            return super.onConfirm();
        }
        // dialog stays null when onConfirm returns early, which is why every download callback
        // checks it.
        dialog = new DownloadingDialog(activity);
        dialog.setListener(this);
        dialog.show();
        NovelLibraryDownloadManager.getInstance().startDownload("pdf", this);
        return super.onConfirm();
    }

    @Override
    public void onStarted() {
    }

    @Override
    public void onRunning(DownloadTask task) {
        if (dialog != null) {
            dialog.onDownloadRunning(task);
        }
    }

    @Override
    public void onSuccess(DownloadTask task) {
        if (dialog != null) {
            dialog.onDownloadSuccess(task);
        }
    }

    @Override
    public void onError(String errorCode) {
        if (dialog == null) {
            return;
        }
        dialog.onDownloadError(errorCode);
        // For "907" the dialog stays open showing the error; any other code closes it and shows a
        // toast with that code.
        if (!"907".equals(errorCode)) {
            dialog.dismiss();
            ToastHelper.show(fragment.getContext(), "PDF解析插件下载失败：" + errorCode);
        }
    }

    @Override
    public void onDownloadFinished() {
        // Imports the file list captured at construction, unchanged.
        fragment.importFiles(files);
    }

    @Override
    public void onDownloadCancelled() {
        // Cancels through the manager using the same "pdf" key that started the download.
        NovelLibraryDownloadManager.getInstance().cancelDownload("pdf");
    }
}
