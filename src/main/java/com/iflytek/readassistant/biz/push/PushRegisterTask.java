/*
 * A Runnable that starts the PushController for the given context, then registers with two vendor
 * push services, logging any exception from either registration instead of letting it leave run().
 */
package com.iflytek.readassistant.biz.push;

import android.content.Context;

import com.iflytek.ys.core.util.log.Logger;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.xiaomi.MiPushRegistar;

/**
 * Push 初始化注册
 */
final class PushRegisterTask implements Runnable {
	final Context context;
	
	PushRegisterTask(Context context) {
		this.context = context;
	}

	@Override
	public final void run() {
		// This call sits outside the try, so an exception from start() propagates and skips both
		// registrations.
		PushController.getInstance(context).start();
		
		try {
			HuaWeiRegister.register(context);
			//xiaomiPush
			MiPushRegistar.register(context, "YOUR_XIAOMI_APP_ID", "YOUR_XIAOMI_APP_KEY");
		} catch (Exception e) {
			Logger.e("PushController", "onCreate()", e);
		}
	}
	
}
