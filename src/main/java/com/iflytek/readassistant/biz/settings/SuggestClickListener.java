/*
 * Shared click handler for the feedback screen that dispatches on the clicked view's id. The
 * commit button validates the feedback text and submits it through FeedbackManager. The email,
 * chat-group and microblog entries each build a URI and start an activity for it, turning any
 * exception into a toast. Clicks from any other view do nothing.
 */
package com.iflytek.readassistant.biz.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.iflytek.readassistant.biz.request.FeedbackManager;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.ys.core.util.system.NetworkUtils;
import com.iflytek.ys.core.util.common.StringUtils;

final class SuggestClickListener implements View.OnClickListener {
    final ProductSuggestActivity activity;

    SuggestClickListener(ProductSuggestActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        boolean isEmpty;
        String obj;
        switch (view.getId()) {
            case R.id.news_suggest_btn_commit:
                // The network is checked first, so with no connection the empty-text check is
                // never reached.
                if (NetworkUtils.isNetworkAvailable()) {
                    obj = activity.suggestEdit.getText().toString();
                    isEmpty = StringUtils.isEmpty(obj);
                    // An empty suggestion stops here; the contact field is not checked and may be
                    // empty.
                    if (isEmpty) {
                        activity.showToast("请输入反馈内容");
                        return;
                    } else {
                        String obj2 = activity.contactEdit.getText().toString();
                        // Submits the suggestion and contact text, passing the application context
                        // rather than the activity.
                        FeedbackManager.getInstance(activity.getApplicationContext()).submitFeedback(obj, obj2);
                        // After submitting, a toast is shown and the soft keyboard is hidden using
                        // the contact field's window token.
                        activity.showToast("正在提交，请稍后");
                        ((InputMethodManager) activity.getSystemService("input_method")).hideSoftInputFromWindow(activity.contactEdit.getWindowToken(), 0);
                        return;
                    }
                } else {
                    activity.showToast("网络未连接");
                    return;
                }
            case R.id.ra_suggest_email_address:
                try {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("mailto:");
                    stringBuilder.append(activity.emailAddress);
                    // SENDTO with a mailto URI targets mail apps; when none can handle it,
                    // startActivity throws and the catch shows a failure toast.
                    Intent intent = new Intent("android.intent.action.SENDTO", Uri.parse(stringBuilder.toString()));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e) {
                    activity.showToast("打开邮箱失败");
                    return;
                }
            case R.id.ra_suggest_qq_group_number:
                StringBuilder stringBuilder2;
                Intent intent;
                try {
                    stringBuilder2 = new StringBuilder();
                    stringBuilder2.append("mqqwpa://im/chat?chat_type=wpa&uin=");
                    stringBuilder2.append(activity.qqGroupNumber);
                    // A VIEW intent on a chat URI built from the group number; if starting it
                    // throws, for example because no app handles the scheme, the toast below is
                    // shown.
                    intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuilder2.toString()));
                    activity.startActivity(intent);
                    return;
                } catch (Exception e2) {
                    activity.showToast("您的QQ版本暂不支持快速发起会话");
                    return;
                }
            case R.id.ra_suggest_wb_address:
                try {
                    // Implicit intent with only the DEFAULT category and a profile URI as data;
                    // any exception from starting it shows a failure toast.
                    Intent intent2 = new Intent();
                    intent2.addCategory("android.intent.category.DEFAULT");
                    StringBuilder stringBuilder3 = new StringBuilder();
                    stringBuilder3.append("sinaweibo://userinfo?uid=");
                    stringBuilder3.append("");
                    intent2.setData(Uri.parse(stringBuilder3.toString()));
                    activity.startActivity(intent2);
                    return;
                } catch (Exception e3) {
                    activity.showToast("打开微博失败");
                    return;
                }
            default:
                // Ids not listed above fall through with no action.
                break;
        }
    }
}
