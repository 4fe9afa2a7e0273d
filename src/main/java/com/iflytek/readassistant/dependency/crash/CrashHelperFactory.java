/*
 * Lazily builds one shared CrashHelper for reporting crashes. The first call initializes crash
 * collection and reads a platform name from configuration. It creates a Bugly helper when that
 * name is "bugly", and otherwise a Drip helper with a DripCrashListener. When the user id is
 * empty, the helper is wrapped in a CrashHelperWrapper before being stored, and later calls return
 * the stored object.
 */
package com.iflytek.readassistant.dependency.crash;

import com.iflytek.readassistant.dependency.user.UserInfoManager;
import com.iflytek.readassistant.route.Router;
import com.iflytek.readassistant.route.config.ConfigRouter;
import com.iflytek.ys.common.crash.CrashHelper;
import com.iflytek.ys.common.crash.CrashHelperCreator;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

/**
 * 生成回传crash信息的工具
 */
public class CrashHelperFactory {

	private static CrashHelper crashHelper;

	/**
	 * 生成回传crash信息工具
	 */
	public static CrashHelper getCrashHelper(){
		if (crashHelper == null){
			synchronized (CrashHelperFactory.class) {
				// Checked again under the lock so that CrashReportInitializer.init() and helper
				// creation are not repeated by threads that both saw null.
				if (crashHelper == null){
					//采集crash功能初始化
					CrashReportInitializer.init();
					//从配置里获取crash回调工具类型
					ConfigRouter configRouter = Router.getService(ConfigRouter.class);
					// A null result, or any value other than "bugly", selects the Drip path.
					String collectCrashType = configRouter.getConfig(
							"crash_collect_platform",
							"key_collect_crash_platform", null);
					CrashHelper helper;
					if ("bugly".equals(collectCrashType)) {
						Logger.d("CrashHelperFactory", "createCrashHelper()| create bugly helper");
						helper = CrashHelperCreator.createBuglyHelper("YOUR_BUGLY_APP_ID");
					} else {
						Logger.d("CrashHelperFactory", "createCrashHelper()| create drip helper");
						helper = CrashHelperCreator.createDripHelper("YOUR_DRIP_APP_ID");
						helper.setCrashListener(new DripCrashListener());
					}
					// The uid is read only here, so the choice between wrapped and unwrapped
					// helper stays fixed once the field is set.
					if (StringUtils.isEmpty((CharSequence) UserInfoManager.getInstance().getUid())){
						crashHelper = new CrashHelperWrapper(helper);
					}else {
						crashHelper = helper;
					}
				}
			}
		}
		return crashHelper;
	}
}
