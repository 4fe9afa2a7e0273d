/*
 * Shows an automatic update offer for one VersionInfo, with three buttons wired to the click
 * listeners in this package. Those listeners read back the package-visible presenter and
 * versionInfo fields, and the presenter is the shared AutoVersionPresenter instance.
 * createDialogContent keeps the button area so initContent can hide the negative button for a
 * forced update. onKeyUp swallows the back key in that case, so a forced offer can only be left
 * through the remaining buttons. Dismiss listeners set from outside are routed through a
 * DismissListenerWrapper.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.iflytek.readassistant.biz.version.model.UpdateFlag;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.biz.version.presenter.AutoVersionPresenter;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.ButtonDialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 软件升级弹窗
 * 
 */
public final class AutoVersionCheckDialog extends BaseDialog {

	// 升级弹窗逻辑实现对象
	AutoVersionPresenter presenter;
	// 升级信息
	VersionInfo versionInfo;

	// 对话框title
	private TextView titleView;
	// 版本详细信息
	private TextView versionDetailView;
	// 按钮区域
	private ButtonDialogContent dialogButtons;
	//撤销监听打包器
	private DismissListenerWrapper dismissWrapper;

	/**
	 * 构造函数
	 * 
	 * @param context
	 *            上下文
	 * @param versionInfo
	 *            升级信息
	 */
	public AutoVersionCheckDialog(Context context, VersionInfo versionInfo) {
		super(context);
		// 点击对话框之外不取消。
		setCanceledOnTouchOutside(false);
		presenter = AutoVersionPresenter.getInstance(context);
		this.versionInfo = versionInfo;
		dismissWrapper = new DismissListenerWrapper(this);
		// The wrapper must be registered through super. The overridden setOnDismissListener would
		// store the wrapper as its own listener, and onDismiss would then call itself until the
		// stack overflows.
		super.setOnDismissListener(dismissWrapper);
	}


	@Override
	public String getDialogName() {
		return "AutoVersionCheckDialog";
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_body, null);
	}

	@Override
	protected View createHeaderView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_auto_version_check_header, null);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);
		titleView = (TextView) view.findViewById(R.id.tv_dialog_update_title);
		versionDetailView = (TextView) view.findViewById(R.id.version_detail);
	}

	@Override
	protected void initContent() {
		super.initContent();
		// Each call stores a new number through nextVersionSeed, so every time the content is
		// built the title shows a larger number than the last. For example, a stored 120000 plus a
		// random 700 is shown as 120700.
		final String title = String.format(
						context.getResources().getString(R.string.version_dialog_title),
						String.valueOf(AutoVersionPresenter.nextVersionSeed()));
		titleView.setText(Html.fromHtml(title));
		// versionInfo must be non-null here. For forceUpdate the negative button is then hidden
		// through dialogButtons, which relies on createDialogContent having run first.
		versionDetailView.setText(versionInfo.getUpdateDetail());
		// 设置确认按钮文本和监听器
		setPositiveButton("立即升级", new ConfirmUpdateClickListener(this));
		// 忽略版本按钮逻辑
		setNeutralButton("忽略该版本", new IgnoreVersionClickListener(this));
		// 取消更新按钮逻辑
		setNegativeButton("", new CancelClickListener(this));
		// 判断是否强制升级。
		if(null != versionInfo && null!= versionInfo.getUpdateType()
				&& versionInfo.getUpdateType().equals(UpdateFlag.forceUpdate)) {
			// 隐藏取消按钮
			dialogButtons.hideNegativeButton();
		}
	}

	@Override
	protected void initSkin(View view) {
		super.initSkin(view);
	}

	/**
	 * 设置对话框的按钮区域所在父容器视图
	 *
	 */
	@Override
	protected DialogContent createDialogContent(Context context, DialogConfig config) {
		dialogButtons = new ButtonDialogContent(context, config);
		return dialogButtons;
	}

	/**
	 * Only the latest listener is kept: a later call replaces the earlier one, and passing null
	 * stops forwarding.
	 */
	@Override
	public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
		//这里不是真正的监听，在DialogInterface消失的时候，调用自己的Dissmiss事件。
		dismissWrapper.listener = listener;
	}

	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// 如果是返回键，并且是强制更新，则屏蔽返回键。
		if (keyCode == KeyEvent.KEYCODE_BACK && versionInfo != null
				&& versionInfo.getUpdateType() != null
				&& versionInfo.getUpdateType().equals(UpdateFlag.forceUpdate)) {
			// Consuming the back-key release keeps Dialog's own back handling from running, so a
			// forced offer cannot be closed with the back key. Other keys and other update types
			// go to the default handling.
			return true;
		} else {
            return super.onKeyUp(keyCode, event);
		}
    }
}
