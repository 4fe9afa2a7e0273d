package com.iflytek.readassistant.listenreader.wxapi;

import com.iflytek.drip.passport.sdk.sns.activity.WXEntryBaseActivity;

/**
 * 微信回调的入口：微信按“应用包名.wxapi.WXEntryActivity”启动它，结果交给WXEntryBaseActivity处理
 */
public class WXEntryActivity extends WXEntryBaseActivity {
}
