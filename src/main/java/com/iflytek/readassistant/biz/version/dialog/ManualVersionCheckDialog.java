/*
 * Runs a user-started version check inside a dialog whose body switches between three areas: a
 * rotating loading image, a no-update hint and the version details. show creates a fresh
 * ManualVersionPresenter and starts the check, which calls onVersionCheckWaiting at once. The
 * result later arrives through onVersionCheckSuccess or onVersionCheckFail. The presenter exists
 * only after show, and dismiss cancels it so that late results are dropped and no download starts.
 * A valid offer adds an upgrade button that ManualUpdateClickListener carries out.
 */
package com.iflytek.readassistant.biz.version.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.version.model.UpdateFlag;
import com.iflytek.readassistant.biz.version.model.VersionInfo;
import com.iflytek.readassistant.biz.version.presenter.ManualVersionPresenter;
import com.iflytek.readassistant.biz.version.presenter.VersionCheckListener;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.toast.ToastHelper;

/**
 * 手动升级弹窗（用于显示手动升级页面）
 * 
 */
public final class ManualVersionCheckDialog extends BaseDialog implements
		VersionCheckListener {

	/**
	 * 手动升级逻辑处理
	 */
	ManualVersionPresenter presenter;
	/**
	 * 检查升级区域
	 */
	private View checkArea;
	/**
	 * 无版本更新提示区域
	 */
	private View hintArea;
	/**
	 * 版本详情区域
	 */
	private View versionDetailArea;
	/**
	 * 检查升级过程中的图片（动画效果在这个图片上）
	 */
	private ImageView loadingImage;
	/**
	 * 版本详情描述
	 */
	private TextView versionDetailText;

	/**
	 *
	 * @param context
	 *            上下文
	 */
	public ManualVersionCheckDialog(Context context) {
		super(context);
		// Unlike the automatic dialog, touching outside cancels the dialog, and that ends in the
		// overridden dismiss, which stops the check.
		setCanceledOnTouchOutside(true);
	}

	@Override
	public String getDialogName() {
		return "ManualVersionCheckDialog";
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_manual_version_check_body, null);
	}

	@Override
	protected void initViews(View view) {
		super.initViews(view);

		checkArea = view.findViewById(R.id.check_area);
		hintArea = view.findViewById(R.id.hint_area);
		versionDetailArea = view.findViewById(R.id.version_detail_area);

		loadingImage = (ImageView) checkArea.findViewById(R.id.loading_img);
		versionDetailText = (TextView) versionDetailArea.findViewById(R.id.version_detail);
	}

	@Override
	public void show() {
		super.show();
		// Each show gets a new presenter, and each one registers on the version event channel in
		// its constructor.
		presenter = new ManualVersionPresenter(context);
        presenter.startCheck(this);
	}

	@Override
	protected void onDismissContentView(View view) {
		super.onDismissContentView(view);
		// The loading animation repeats forever, so it has to be cleared when the content view is
		// dismissed.
		loadingImage.clearAnimation();
	}
	@Override
	public void dismiss() {
		if (Logger.isDebugEnabled()) {
			Logger.debug("ManualVersionCheckDialog", "cancel update");
		}
		// Cancelling sets the presenter's flag and unregisters it, so a check still in flight no
		// longer reaches this dialog.
		presenter.cancel();
		super.dismiss();
	}

	@Override
	protected void initSkin(View view) {
		super.initSkin(view);
		SkinHelper.with(view)
				.setAttr("background", R.color.color_white_bg)
				.apply(false);
	}

	@Override
	protected View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected DialogContent createDialogContent(Context context, DialogConfig config) {
		return new DefaultDialogContent(context, config);
	}

	@Override
	public void onVersionCheckSuccess(VersionInfo versionInfo) {
		if (Logger.isDebugEnabled()) {
			Logger.debug("ManualVersionCheckDialog", "onVersionCheckSuccess() versionInfo = " + versionInfo);
		}
		// Every update type other than noUpdate counts as an offer; the type is compared by
		// reference to that constant.
		if (versionInfo.getUpdateType() != UpdateFlag.noUpdate) {
			// An offer with an empty version string, or with a download URL that
			// URLUtil.isValidUrl rejects, is treated like a failed check: a toast is shown, then
			// the dialog is dismissed.
			if (StringUtils.nonNull(versionInfo.getUpdateVersion()).isEmpty()
					|| !URLUtil.isValidUrl(versionInfo.getDownloadUrl())) {
				if (Logger.isDebugEnabled()) {
					Logger.debug("ManualVersionCheckDialog", "version info is invalid");
				}
				notifyFailAndExit();
			} else {
				if (Logger.isDebugEnabled()) {
					Logger.debug("ManualVersionCheckDialog", "version info is valid");
				}
				checkArea.setVisibility(View.GONE);
				versionDetailArea.setVisibility(View.VISIBLE);
				// 有版本更新，显示版本信息，改变取消按钮为确定更新
				versionDetailText.setText(versionInfo.getUpdateDetail());
				//设置立即升级按钮点击事件。
				setPositiveButton("立即升级", new ManualUpdateClickListener(this,versionInfo));
			}
		} else {
			if (Logger.isDebugEnabled()) {
				Logger.debug("ManualVersionCheckDialog", "no update");
			}
			// 没有版本更新，显示无版本更新提示信息，改变取消按钮为知道啦
			checkArea.setVisibility(View.GONE);
			// With no update there is nothing to download, so only a negative button with no
			// listener is added.
			hintArea.setVisibility(View.VISIBLE);
			//设置 知道啦按钮为退出。
			setNegativeButton("知道啦", null);
		}
	}

	/**
	 * 提示升级失败，并退出显示。
	 */
	private void notifyFailAndExit() {
		if (Logger.isDebugEnabled()) {
			Logger.debug("ManualVersionCheckDialog", "notifyFailAndExit()");
		}
		ToastHelper.show(context, "检查更新失败", false);
		// dismiss also cancels the presenter, so nothing more from this check reaches the dialog.
		dismiss();
	}

	@Override
	public void onVersionCheckFail(String errorMessage) {
		if (Logger.isDebugEnabled()) {
			Logger.debug("ManualVersionCheckDialog", "version check fail, error = " + errorMessage);
		}
		// A null result from the presenter also ends here; its error message is only logged.
		notifyFailAndExit();
	}

	@Override
	public void onVersionCheckWaiting() {
		if (Logger.isDebugEnabled()) {
			Logger.debug("ManualVersionCheckDialog", "onVersionCheckWaiting()");
		}
		//进入加载状态。
		checkArea.setVisibility(View.VISIBLE);
		// The image rotates about its centre, one turn per 1000 ms, until onDismissContentView clears it.
		final Animation animation = new RotateAnimation(0, 360,
				Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
				0.5f);
		animation.setRepeatCount(Animation.INFINITE);
		animation.setInterpolator(new LinearInterpolator());
		animation.setDuration(1000);
		loadingImage.startAnimation(animation);
	}
}
