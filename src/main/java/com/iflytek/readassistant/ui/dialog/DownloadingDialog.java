/*
 * Shows the progress of a library download in a dialog with a SeekBar, a title and a single button
 * whose text comes from the retained SplitterDialogContent. The owner relays download events
 * through onDownloadRunning, onDownloadSuccess and onDownloadError, and these update the views.
 * downloadFinished decides whether pressing the button reports completion or cancellation to the
 * DialogListener. The callbacks use views assigned in createContentView and createDialogContent,
 * so those must have run first.
 */
package com.iflytek.readassistant.ui.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.SplitterDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.download.entity.DownloadTask;

/**
 * 下载小说依赖弹窗
 *
 */
public final class DownloadingDialog extends BaseDialog {
	
	/**
	 * Set by a successful download or by error "907", and read only when the button is pressed.
	 */
	private boolean downloadFinished = false;
	
	private SeekBar progressBar;
	private TextView titleView;
	private SplitterDialogContent dialogContent;
	
	private DialogListener listener;

	public DownloadingDialog(Context context) {
		super(context);
	}

	@Override
	public final String getDialogName() {
		return "DownloadingDialog";
	}

	@Override
	protected final View createContentView(Context context) {
		View view = LayoutInflater.from(context).inflate(
				R.layout.ra_dialog_downloading_progress, null);
		progressBar = (SeekBar) view.findViewById(R.id.sb_downloading_progress);
		titleView = (TextView) view.findViewById(R.id.tv_downloading_title);
		return view;
	}

	@Override
	protected final View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter,
				null);
	}

	@Override
	protected final DialogContent createDialogContent(Context context, DialogConfig dialogConfig) {
		dialogContent = new SplitterDialogContent(context, dialogConfig);
		return dialogContent;
	}

	@Override
	protected final void onPositiveClick(View view) {
		// Pressing the button before a finish event counts as a cancel.
		this.dismiss();
		if (listener != null) {
			if (downloadFinished) {
				listener.onDownloadFinished();
			} else {
				listener.onDownloadCancelled();
			}
		}
	}
	
	/**
	 * 下载完成回调
	 */
	public final void onDownloadSuccess(DownloadTask task) {
		updateProgress(task);
		downloadFinished = true;
		titleView.setText("下载完成");
		dialogContent.setButtonText("知道了");
	}
	
	/**
	 * 下载中回调
	 */
	public final void onDownloadRunning(DownloadTask task) {
		updateProgress(task);
	}
	
	/**
	 * 下载发生错误回调
	 */
	public final void onDownloadError(String code) {
		// Only "907" is handled: it is shown as already completed, with the bar hidden. Other
		// codes leave the dialog as it is.
		if ("907".equals(code)) {
			downloadFinished = true;
			titleView.setText("已下载完成");
			dialogContent.setButtonText("知道了");
			progressBar.setVisibility(View.GONE);
			this.show();
		}
	}

	private void updateProgress(DownloadTask task) {
		if (null != task) {
			long current = task.getDownloadedBytes();
			long total = task.getTotalBytes();
			// The percentage is computed in long before narrowing, so 512 of 2048 bytes gives 25.
			// A total of zero or less gives 0.
			int percent = total > 0 ? (int) (current * 100 / total) : 0;
			titleView.setText("已下载" + percent + "%");
			progressBar.setMax((int) total);
			progressBar.setProgress((int) current);
		}
	}
	
	public final void setListener(DialogListener listener) {
		this.listener = listener;
	}
	
}
