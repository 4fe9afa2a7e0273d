/*
 * Robolectric test of SnsPlatformAuth on a device without any of the platform apps, so every
 * authorization ends in a callback. Each callback is recorded as a string in outcomes, which lets
 * one assertion check both which callbacks fired and in what order. QQ and Weibo fail directly.
 * Weixin fails only after its answer travels back through the app's entry activity. Activity
 * results fed to onActivityResult are dispatched by request code to the platform that started the
 * request.
 */
package com.iflytek.drip.passport.sdk.sns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.iflytek.drip.passport.sdk.sns.api.QqApiProvider;
import com.iflytek.drip.passport.sdk.sns.api.WxApiProvider;
import com.iflytek.drip.passport.sdk.sns.callback.SnsAuthCallback;
import com.iflytek.drip.passport.sdk.sns.model.PlatformType;
import com.iflytek.readassistant.AppDriver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * 开放平台授权：这里没有QQ、微信、微博，授权都走到失败回调；带回的页面结果交给发起授权的那个平台
 */
@RunWith(RobolectricTestRunner.class)
public class SnsPlatformAuthTest {

    /**
     * Filled in callback order: each entry names the callback and the platform, and for failures
     * also the error code.
     */
    private final List<String> outcomes = new ArrayList<String>();

    private final SnsAuthCallback callback = new SnsAuthCallback() {
        @Override
        public void onAuthSuccess(Bundle values, PlatformType type) {
            outcomes.add("success " + type);
        }

        @Override
        public void onAuthFail(String errorCode, String errorMsg, PlatformType type) {
            outcomes.add("fail " + type + " " + errorCode);
        }

        @Override
        public void onAuthCancel(PlatformType type) {
            outcomes.add("cancel " + type);
        }

        @Override
        public void onError(String errorCode, String errorMsg, PlatformType type) {
            // Records no platform, because this branch is reached through a doAuth call with a
            // null type.
            outcomes.add("error " + errorCode);
        }
    };

    /** 像新进程一样：开放平台的接口对象用本测试的Application创建（前面的测试可能用已经换掉的Application创建过） */
    @Before
    public void freshPlatformApis() throws Exception {
        // Clears each provider's static instance by reflection, so an API object built on an
        // earlier test's Application is not reused.
        for (Class<?> provider : new Class<?>[]{WxApiProvider.class, QqApiProvider.class}) {
            Field instance = provider.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    @Test
    public void authorizationFailsWithoutThePlatformApps() throws Exception {
        Activity login = Robolectric.buildActivity(Activity.class).setup().get();

        SnsPlatformAuth.doAuth(login, PlatformType.QQ, callback);
        SnsPlatformAuth.doAuth(login, PlatformType.WEIBO, callback);
        // One driver step runs the pending main-looper work, so both failure callbacks arrive
        // before the assertion reads outcomes.
        AppDriver.step();
        assertEquals("[fail QQ -1, fail WEIBO -1]", outcomes.toString());

        // 微信的答复经应用的WXEntryActivity回来，按请求的transaction找到发起的授权
        SnsPlatformAuth.doAuth(login, PlatformType.WEIXIN, callback);
        AppDriver.step();
        // The page the Weixin request launched; starting and following it lets the app pass the
        // answer back to the pending authorization.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        new AppDriver().startAndFollow(answer);
        // Third entry, after the two failures recorded above.
        assertEquals("fail WEIXIN -1", outcomes.get(2));

        // 登录页的onActivityResult：没有数据即用户返回，按请求码交给QQ或微博
        SnsPlatformAuth.onActivityResult(11101, Activity.RESULT_CANCELED, null);
        SnsPlatformAuth.onActivityResult(32973, Activity.RESULT_CANCELED, null);
        // A null platform type ends in onError, not in onAuthFail; outcomes then holds six
        // entries, and the slice from index 3 covers the last three.
        SnsPlatformAuth.doAuth(login, null, callback);
        assertEquals("[cancel QQ, cancel WEIBO, error -1]", outcomes.subList(3, outcomes.size()).toString());
    }
}
