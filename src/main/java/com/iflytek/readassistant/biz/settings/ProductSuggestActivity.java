/*
 * Feedback page. onCreate fills the contact texts and wires one shared SuggestClickListener to the
 * email text, submit button, QQ group text, public-account text and WeChat field. It hides the
 * public-account views when the account name is empty. Submission results arrive as FeedbackEvent
 * on the FEEDBACK channel named by getEventChannels. onEventMainThread turns each result into a
 * toast and clears both input fields on success.
 */
package com.iflytek.readassistant.biz.settings;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.iflytek.readassistant.biz.b.event.FeedbackEvent;
import com.iflytek.readassistant.dependency.base.ui.BaseActivity;
import com.iflytek.readassistant.dependency.base.ui.PageTitleView;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.RouteEvent;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;
import com.iflytek.ys.core.util.display.DimensionUtils;

/**
 * 设置->产品建议activity
 * 
 */
public class ProductSuggestActivity extends BaseActivity {
    
    
    /*问题描述*/
    EditText suggestEdit;
    /*联系方式*/
    EditText contactEdit;
    /*常用邮箱*/
    String emailAddress;
    /*QQ群号*/
    String qqGroupNumber;
    /*邮箱地址*/
    private TextView emailText;
    /*标题栏*/
    private PageTitleView titleView;
    /*提交按钮*/
    private View commitButton;
    /*qq群号*/
    private TextView qqGroupText;
    /*微信公众号*/
    private View wbNameView;
    /*微信公众号签名*/
    private View wbSignView;
    /*微信公众号地址*/
    private TextView wbAddressText;
    /*微信号*/
    private EditText wxAddressEdit;
    /*点击事件*/
    private android.view.View.OnClickListener clickListener;

    /**
     * 构造函数
     */
    public ProductSuggestActivity() {
        // Created in the constructor, before onCreate, so one listener object is ready when the
        // views are wired. The listener is given the activity itself.
        clickListener = new SuggestClickListener(this);
    }
    
    @Override
    protected final boolean isTitleBarVisible() {
        return true;
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.ra_activity_suggestion);
        titleView = (PageTitleView) findViewById(R.id.page_title_view_suggestion);
        // Only the title and left padding are set here. The title size is left at its default,
        // unlike the other settings pages.
        titleView.setTitleRes(R.string.news_suggestion_title).setLeftIconPadding(
                DimensionUtils.dp2px(this, 15.0), DimensionUtils.dp2px(this, 15.0));
        suggestEdit = (EditText) findViewById(R.id.news_suggest_edittext_suggestion);
        contactEdit = (EditText) findViewById(R.id.news_suggest_edittext_contacts);
        emailAddress = "feedback@support.example";
        emailText = (TextView) findViewById(R.id.ra_suggest_email_address);
        emailText.setText(emailAddress);
        emailText.setOnClickListener(clickListener);
        commitButton = findViewById(R.id.news_suggest_btn_commit);
        commitButton.setOnClickListener(clickListener);
        
        // qq群
        qqGroupText = (TextView) findViewById(R.id.ra_suggest_qq_group_number);
        // The number is kept in a field as well as shown in the label. qqGroupNumber and
        // emailAddress, like the two edit fields, are package-visible rather than private.
        qqGroupNumber = "123456789";
        qqGroupText.setText(qqGroupNumber);
        qqGroupText.setOnClickListener(clickListener);
        // 微信公众号
        wbNameView = findViewById(R.id.ra_suggest_wb_name);
        wbSignView = findViewById(R.id.ra_suggest_wb_sign);
        wbAddressText = (TextView) findViewById(R.id.ra_suggest_wb_address);
        wbAddressText.setOnClickListener(clickListener);
        String wxPublicName = "";
        if (StringUtils.isEmpty((CharSequence) wxPublicName)) {
            // 如果微信名称为空，则隐藏所有关于微信公众号的视图
            wbNameView.setVisibility(View.GONE);
            wbSignView.setVisibility(View.GONE);
            wbAddressText.setVisibility(View.GONE);
        }else {
            wbAddressText.setText(wxPublicName);
        }
        // 微信号
        wxAddressEdit = (EditText) findViewById(R.id.ra_suggest_wx_address);
        // The WeChat field is prefilled with fixed text and also shares the common click listener.
        wxAddressEdit.setText("示例公众号");
        wxAddressEdit.setOnClickListener(clickListener);
    }
    
    @Override
    protected final int[] getEventChannels() {
        // Only the FEEDBACK channel is requested from the base activity, so events from other
        // channels are not subscribed here.
        return new int[] {EventBusChannel.FEEDBACK};
    }
    
    
    @Override
    public void onEventMainThread(RouteEvent event) {
        // Events that arrive while the activity is finishing are dropped, so no fields are touched
        // and no toasts are shown during teardown.
        if (isFinishing()) {
            return;
        }
        Logger.debug("ProductSuggestActivity", "handleEvent() " + event);
        
        // Other event types are logged above and otherwise ignored.
        if (event instanceof FeedbackEvent) {
            // Only an error code equal to this fixed string counts as success. Any other code,
            // including null, shows the failure toast and keeps what the user typed.
            if ("000000".equals(((FeedbackEvent) event).getErrorCode())) {
                contactEdit.setText("");
                suggestEdit.setText("");
                
                showToast("提交成功");
            } else {
                showToast("提交失败");
            }
        }
    }
    
    
}
