/*
 * Provides the nickname editing screen that UserProfilePresenter.editNickName opens. It prefills
 * the input from the "name" extra, selects all of it, and shows the keyboard. Separate listener
 * classes handle text changes, focus changes, the title bar's confirm text and the clear button.
 * They read the package-visible views and presenter and call updateClearButtonVisibility. The
 * presenter is created in onCreate, and its events are unregistered in onDestroy.
 */
package com.iflytek.readassistant.biz.userprofile.ui.profile;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.biz.userprofile.model.profile.UserProfileModelImpl;
import com.iflytek.readassistant.biz.userprofile.presenter.NickNameModifyPresenterContract;
import com.iflytek.readassistant.biz.userprofile.presenter.NickNamePresenter;
import com.iflytek.readassistant.dependency.base.event.BaseEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.display.DimensionUtils;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.system.KeyboardUtils;

public class NickNameModifyActivity extends BaseActivity implements NickNameModifyView {

    /**
     * These fields are package-visible so the text, focus, clear and confirm listeners in this
     * package can read and change them.
     */
    EditText nickNameInput;
    View clearButton;
    TextView inputCountText;
    View confirmButton;

    NickNameModifyPresenterContract presenter;
    private PageTitleView titleView;
    private String nickName;

    private TextWatcher textWatcher = new NickNameTextWatcher(this);

    private View.OnFocusChangeListener focusListener = new NickNameFocusListener(this);

    private View.OnClickListener confirmClickListener = new NickNameConfirmListener(this);
    private View.OnClickListener clearClickListener = new NickNameClearListener(this);

    // 仅在输入框有焦点且有内容时显示清除按钮
    void updateClearButtonVisibility() {
        // Checks the current text and the focus on every call, so the result is right whichever of
        // the two has just changed. For example, text "abc" with focus shows the button, while
        // empty text or lost focus hides it.
        boolean hasFocus = nickNameInput.isFocused();
        if (!StringUtils.isEmpty(nickNameInput.getText().toString()) && hasFocus) {
            clearButton.setVisibility(View.VISIBLE);
        } else {
            clearButton.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        if (intent != null) {
            // A null intent or a missing extra leaves nickName null, and the input then starts
            // empty.
            nickName = intent.getStringExtra("name");
        }

        setContentView(R.layout.ra_activity_nick_name_modify);

        titleView = (PageTitleView) findViewById(R.id.page_title_view);
        titleView.setLeftIconPadding(DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0)).setTitleSize(17.0f)
                .setRightText("确定").setRightTextVisible(true).setRightTextClickListener(confirmClickListener);
        confirmButton = titleView.getRightPart();

        nickNameInput = (EditText) findViewById(R.id.edittext_nickname);
        clearButton = findViewById(R.id.imgview_clear_input_btn);
        inputCountText = (TextView) findViewById(R.id.txtview_left_input_count);

        clearButton.setOnClickListener(clearClickListener);
        nickNameInput.setOnFocusChangeListener(focusListener);
        // The watcher is added before setText below, so it also runs for the prefilled nickname.
        nickNameInput.addTextChangedListener(textWatcher);

        if (!StringUtils.isEmpty(nickName)) {
            nickNameInput.setText(nickName);
            // Selecting the whole prefilled name lets the first keystroke replace it.
            nickNameInput.setSelection(0, nickName.length());
        }

        presenter = new NickNamePresenter();
        presenter.setModel(new UserProfileModelImpl());
        presenter.attachView(this);

        // The keyboard opens on entry, and onDestroy hides it again using the same input view.
        KeyboardUtils.showKeyboard(this, nickNameInput);
    }

    @Override
    public void setPresenter(BaseEvent presenter) {
        this.presenter = (NickNameModifyPresenterContract) presenter;
    }

    @Override
    protected boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onResult(Object result) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.hideKeyboard(this, nickNameInput);
        // Unregisters the presenter's events and drops the reference when the screen is destroyed.
        if (presenter != null){
            presenter.unregisterEvents();
            presenter = null;
        }

    }

    @Override
    public void onPageReady() {

    }

}
