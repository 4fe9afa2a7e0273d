/*
 * Search bar built from an inflated layout holding a search icon, an editable input, a clear
 * button and an invisible focusable view. Text and focus listeners both call updateClearButton, so
 * the clear button is shown only while the input has focus and holds text. Tapping the icon or the
 * input takes focus and shows the keyboard. The clear button empties the text and reports
 * onClearInput, and the keyboard's search action hides the keyboard and reports onSearchAction.
 * getInputText falls back to the stored hint when the box is empty, so callers may search for the
 * hint word.
 */
package com.iflytek.readassistant.biz.search.ui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.system.KeyboardUtils;
import com.iflytek.ys.core.util.common.StringUtils;

/**
 * 搜索栏view
 * 
 * 
 */
public class ContentSearchBoxView extends LinearLayout {


	/** 输入栏 */
	public EditText inputBox;

	/** 搜索栏 */
	protected LinearLayout searchBox;

	/** 搜索标志 */
	private ImageView searchLabelView;
	/** 清除输入内容图标 */
	private ImageView clearButton;

	/** 输入框内容变化监听 */
	private TextWatcher textWatcher = new TextWatcher() {

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void afterTextChanged(Editable editable) {
			// Runs after every edit, including programmatic setText calls, so the clear button
			// follows the text.
			updateClearButton();
		}
	};

	/** 搜索栏点击响应监听 */
	private OnClickListener clickListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// One listener serves three views, so the clicked view is told apart by identity.
			if (v == clearButton) {
				setInputText("");
				if (listener != null) {
					listener.onClearInput();
				}
			} else if (v == searchLabelView || v == inputBox) {
				switchFocus(true);
			}
		}

	};
	/** 搜索栏焦点变化监听 */
	private OnFocusChangeListener focusListener = new OnFocusChangeListener() {
		@Override
		public void onFocusChange(View view, boolean hasFocus) {
			// 同步下清除按钮状态
			updateClearButton();
		}
	};

	/** 提示内容 */
	private String hint;

	/** 透明的背景framelayout，用来去焦点，避免一开始出现光标 */
	 private View invisibleFocusView;

	/**
	 * 构造方法
	 * 
	 * @param context
	 */
	public ContentSearchBoxView(Context context) {
		this(context, null);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 */
	public ContentSearchBoxView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param attrs
	 * @param defStyleAttr
	 */
	public ContentSearchBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		// Orientation 0 is LinearLayout.HORIZONTAL.
		setOrientation(0);

		LayoutInflater.from(context).inflate(R.layout.ra_view_search_box, this);
		searchBox = (LinearLayout) findViewById(R.id.ra_search_box_view);
		searchLabelView = (ImageView) findViewById(R.id.image_view_search_label);
		inputBox = (EditText) findViewById(R.id.txtview_search_text_input_box);
		clearButton = (ImageView) findViewById(R.id.image_view_clear_input_btn);
		invisibleFocusView = findViewById(R.id.search_invisible_focusable_view);

		searchLabelView.setOnClickListener(clickListener);
		inputBox.setOnClickListener(clickListener);
		clearButton.setOnClickListener(clickListener);

		inputBox.addTextChangedListener(textWatcher);
		inputBox.setOnFocusChangeListener(focusListener);
		// 设置输入栏内容响应回车键事件
		inputBox.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// Other editor actions, such as done or next, are ignored here.
				if (actionId == EditorInfo.IME_ACTION_SEARCH) {
					KeyboardUtils.hideKeyboard(getContext(), inputBox);
					if (listener != null) {
						listener.onSearchAction();
					}
				}
				// Returning false leaves the editor free to run its own default handling of the
				// action as well.
				return false;
			}
		});
	}

	/**
	 * Optional callback; while it is null, clear and search events are dropped.
	 */
	ContentSearchListener listener;
	
	/**
	 * 设置搜索框提示
	 * 
	 * @param hint
	 */
	public final void setHint(String hint) {
		this.hint = hint;
		// A null or empty hint keeps the layout's hint on screen. The field is still overwritten,
		// so getInputText returns that null or empty value when the box is empty.
		if (!StringUtils.isEmpty(this.hint))
			inputBox.setHint(this.hint);
	}

	/**
	 * 设置监听
	 * 
	 * @param listener
	 */
	public final void setListener(ContentSearchListener listener) {
		this.listener = listener;
	}

	/**
	 * 获取输入栏内容
	 * 
	 * @return 输入内容，为空时返回提示内容
	 */
	public final String getInputText() {
		Logger.d("ContentSearchBoxView", "getInputText()");
		String result = inputBox.getText().toString();

		// Example: with an empty box and a hint of "news", this returns "news", so pressing search
		// runs a search for the hint.
		if (StringUtils.isEmpty(result)) {
			result = hint;
		}

		return result;
	}

	/**
	 * 设置输入栏内容
	 * 
	 * @param text
	 */
	public final void setInputText(String text) {
		Logger.d("ContentSearchBoxView", "setInputText()| text= " + text);
		inputBox.setText(text);
		// setText already fires the text watcher; this call repeats the update directly.
		updateClearButton();
	}

	/**
	 * 切换焦点
	 * 
	 * @param newFocus 是否获取焦点
	 */
	public final void switchFocus(boolean newFocus) {
		Logger.d("ContentSearchBoxView", "switchFocus()| newFocus= " + newFocus);
		if (newFocus) {
			// The invisible view gives up focus first, so the input can take it and show its
			// cursor.
			invisibleFocusView.clearFocus();
			inputBox.requestFocus();
			

			// 进入界面 显示键盘
			KeyboardUtils.showKeyboard(getContext(), inputBox);

		} else {
			// 去掉焦点，隐藏软键盘
		KeyboardUtils.hideKeyboard(getContext(), inputBox);
		// The invisible view takes focus before the input clears its own, so focus lands on the
		// invisible view and the input is left without focus or a cursor.
		invisibleFocusView.requestFocus();
		inputBox.clearFocus();

		}
	}

	/**
	 * 刷新清除图标
	 */
	final void updateClearButton() {
		// Case by case: text with focus shows the button; text without focus, empty without focus,
		// and empty with focus all fall through to GONE.
		boolean hasFocus = inputBox.isFocused();
		if (StringUtils.isEmpty(inputBox.getText().toString())) {
			// 输入框为空
			if (!hasFocus) {
				clearButton.setVisibility(View.GONE);
				return;
			}
		} else {
			// 输入框有文字
			if (hasFocus) {
				clearButton.setVisibility(View.VISIBLE);
				return;
			}
		}
		clearButton.setVisibility(View.GONE);
	}
}
