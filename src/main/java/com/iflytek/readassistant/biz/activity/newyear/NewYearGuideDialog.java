/*
 * Shows the new-year guide popup. BaseDialog builds the content from ra_dialog_new_year_guide
 * through createContentView and initViews, and the constructor attaches one shared
 * NewYearGuideClickListener to the begin, close and picture views. Callers supply the alert
 * message and the picture afterwards. show records an open statistic, and dismiss recycles the
 * picture, so a bitmap passed to setPicture belongs to the dialog after that call.
 */
package com.iflytek.readassistant.biz.activity.newyear;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.iflytek.readassistant.biz.data.bean.alert.AlertMessage;
import com.iflytek.readassistant.dependency.statisitics.drip.DataStatisticsHelper;
import com.iflytek.readassistant.dependency.dialog.base.BaseDialog;
import com.iflytek.readassistant.dependency.dialog.base.DialogConfig;
import com.iflytek.readassistant.dependency.dialog.base.DialogContent;
import com.iflytek.readassistant.listenreader.R;

/**
 * 新年活动引导弹窗
 */
public final class NewYearGuideDialog extends BaseDialog {
	/**
	 * Field initializers run after super(context) returns, so this listener is ready for the
	 * constructor body but not for code running inside super.
	 */
	private View.OnClickListener  mClickListener = new NewYearGuideClickListener(this);

	private ImageView mPictureView;
	private ImageView mCloseBtn;
	private TextView mBeginBtn;
	/**
	 * Package-visible so NewYearGuideClickListener can read it. It stays null until
	 * setAlertMessage receives a non-null message, and until then the start actions do nothing.
	 */
	AlertMessage mAlertMessage;
	private Bitmap mPicture;

	public NewYearGuideDialog(Context context) {
		super(context);
		// The views are set in initViews, which must already have run inside super(context).
		// Otherwise these calls throw NullPointerException.
		mBeginBtn.setOnClickListener(mClickListener);
		mCloseBtn.setOnClickListener(mClickListener);
		mPictureView.setOnClickListener(mClickListener);
	}

	/**
	 * 设置新年推送消息体
	 * @param alertMessage
	 */
	public void setAlertMessage(AlertMessage alertMessage) {
		// A null argument keeps the previous message rather than clearing it.
		if (alertMessage != null) {
			mAlertMessage = alertMessage;
		}
	}

	/**
	 * 设置图片
	 * @param picture
	 */
	public void setPicture(Bitmap picture) {
		// A null picture is ignored, leaving the current image and the bitmap that dismiss will
		// recycle unchanged.
		if (picture != null) {
			mPicture = picture;
			mPictureView.setImageBitmap(mPicture);
		}
	}

	@Override
	protected View createContentView(Context context) {
		return LayoutInflater.from(context)
				.inflate(R.layout.ra_dialog_new_year_guide, null);
	}

	@Override
	protected View createFooter(Context context) {
		// No separate footer; the close and begin buttons are part of the content layout.
		return null;

	}

	@Override
	protected DialogContent createDialogContent(Context context, DialogConfig config) {
		return null;
	}

	@Override
	protected void initViews(View view) {
		mBeginBtn = (TextView) view.findViewById(R.id.new_year_guide_begin_btn);
		mCloseBtn = (ImageView) view.findViewById(R.id.new_year_guide_close_btn);
		mPictureView = (ImageView) view.findViewById(R.id.new_year_guide_pic_part);
	}

	@Override
	protected void bindFooter(View view) {
		super.bindFooter(view);
	}

	@Override
	public String getDialogName() {
		return "NewYearGuideDialog";
	}

	@Override
	public void show() {
		super.show();
		DataStatisticsHelper.recordOpEvent("FT17001");
	}

	@Override
	public void dismiss() {
		super.dismiss();
		// Once recycled, the bitmap cannot be drawn again, so a caller reusing this dialog must
		// supply a new one through setPicture before showing it.
		if (mPicture != null) {
			mPicture.recycle();
		}
	}
}
