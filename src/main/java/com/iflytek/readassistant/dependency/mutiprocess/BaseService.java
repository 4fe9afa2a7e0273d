/*
 * Base for the app's services: subclasses supply a log tag and call initService after creation to
 * log which service class started.
 */
package com.iflytek.readassistant.dependency.mutiprocess;

import android.app.Service;

import com.iflytek.ys.core.util.log.Logger;

/**
 * 应用服务基类
 */
public abstract class BaseService extends Service {

    /**
     * @return 日志TAG
     */
    protected abstract String getTag();

    /**
     * 服务创建后记录所在的服务类
     */
    protected void initService(Class<? extends Service> serviceClass) {
        Logger.debug(getTag(), "initService() service = " + serviceClass.getName());
    }
}
