/*
 * Abstract, centred dialog with a text input and a remaining-count label, used to enter a
 * listen-list name; subclasses supply the title through getTitle. The constructor installs
 * DocumentSetEditShowListener through the base setOnShowListener. The overridden setOnShowListener
 * only stores a caller's listener in showListener, so the internal listener is never replaced.
 * onCreate attaches InputLengthWatcher to the input. dismiss hides the keyboard before closing,
 * and touches outside do not cancel the dialog.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.dependency.dialog.content.DefaultDialogContent;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.common.skin.manager.SkinHelper;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.system.KeyboardUtils;

/**
 * 听单编辑对话框
 */
public abstract class DocumentSetEditDialog extends BaseDialog {
	
	/**
	 * 输入框
	 */
	protected EditText inputView;

	/**
	 * 剩余输入字数
	 */
	TextView leftCountView;
	
	/**
	 * dialog显示监听器
	 */
	DialogInterface.OnShowListener showListener;
	
	/**
	 * 确定按钮
	 */
	TextView positiveButton;
	
	/**
	 * 取消按钮
	 */
	private TextView negativeButton;

	public DocumentSetEditDialog(Context context) {
		super(context);
		//设置动画效果
		Window window = getWindow();
		// The window is null-checked before use, unlike in the other dialogs here.
		if (window != null) {
			window.setWindowAnimations(R.style.BottomDialogAnimation);
		}
		// Calls the base method directly, because the override below would only store the
		// listener.
		super.setOnShowListener(new DocumentSetEditShowListener(this));
	}
	
	@Override
	public void setOnShowListener(DialogInterface.OnShowListener listener) {
		// Callers cannot replace the internal show listener; their listener is only kept in this
		// field.
		showListener = listener;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputView.addTextChangedListener(new InputLengthWatcher(this));
		// The contentView field of the base dialog is reskinned here, after super.onCreate has set
		// it up.
		SkinHelper.with(contentView).setAttr("background", R.drawable.ra_bg_document_set_create_dialog).apply(false);
	}

	@Override
	protected final View createHeaderView(Context context) {
		View headerView = LayoutInflater.from(context).inflate(R.layout.ra_dialog_header_layout_transparent, null);
		TextView titleTv = (TextView) headerView.findViewById(R.id.dialog_title);
		FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) titleTv.getLayoutParams();
		// The title height is fixed at 45 dp, converted for the current screen density.
		params.height = DimensionUtils.dp2px(this.context, 45.0);
		titleTv.setLayoutParams(params);
		// getTitle is called while the header is built, so a subclass must be able to return its
		// title at that point.
		titleTv.setText(getTitle());
		return headerView;
	}

	@Override
	protected final View createContentView(Context context) {
		View editView = LayoutInflater.from(context)
				.inflate(R.layout.ra_dialog_document_set_create, null);
		inputView = (EditText) editView.findViewById(R.id.edttext_input_document_set_name);
		leftCountView = (TextView) editView.findViewById(R.id.txtview_left_input_count);
		return editView;
	}

	@Override
	protected final View createHeaderSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected final DialogContent createDialogContent(Context context,
                                                      DialogConfig config) {
        DefaultDialogContent dialogContent = new DefaultDialogContent(context, config);
        // Both buttons are kept so they can be skinned with matching rounded left and right bottom
        // corners.
        positiveButton = (TextView) dialogContent.getView().findViewById(R.id.positive_btn);
        negativeButton = (TextView) dialogContent.getView().findViewById(R.id.negative_btn);
        SkinHelper.with(negativeButton).setAttr("background", R.drawable
				.ra_btn_bg_dialog_thin_left_bottom_round).apply(false);
        SkinHelper.with(positiveButton).setAttr("background", R.drawable
						.ra_btn_bg_dialog_thin_right_bottom_round)
						.setAttr("textColor", R.color
								.ra_btn_text_color_document_name_confirm)
						.apply(false);
		dialogContent.setNegativeButtonText("取消");
		dialogContent.setPositiveButtonText("确定");
		return dialogContent;
	}

	@Override
	protected final View createSplitterView(Context context) {
		return LayoutInflater.from(context).inflate(R.layout.ra_dialog_splitter, null);
	}

	@Override
	protected final int getGravity() {
		return Gravity.CENTER;
	}

	@Override
	protected final boolean isCanceledOnTouchOutside() {
		// Cancelling by outside touch is off so a half-typed name is not lost by a stray tap.
		return false;
	}
	
	@Override
	public void dismiss() {
		// The keyboard is hidden while the input view is still attached, before the base dismiss
		// removes the window.
		KeyboardUtils.hideKeyboard(context, inputView);
		super.dismiss();
	}

	/**
	 * 获取标题名称
	 * 
	 * @return 标题名称
	 */
	protected abstract String getTitle();
}
