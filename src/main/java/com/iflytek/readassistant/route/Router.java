/*
 * Maps route interfaces to implementation classes by full class name and creates each
 * implementation lazily through reflection. getService looks in the cache by the interface's name,
 * calls create on a miss and caches only non-null results, so a failed creation is tried again on
 * the next call. create prefers a public static no-argument getInstance and otherwise calls the
 * public no-argument constructor. getService is synchronized on the class, so concurrent first
 * calls create at most one object per interface.
 */
package com.iflytek.readassistant.route;

import com.iflytek.ys.core.util.log.Logger;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

/**
 * 模块路由：按接口取得实现该接口的模块
 * <p>
 * 各模块之间只通过route包中的接口访问，实现类在下表中按类名登记，第一次取用时创建，
 * 之后一直使用同一个对象。实现类提供静态getInstance()时取其单例，否则用无参构造创建。
 */
public final class Router {
    private static final String TAG = "Router";

    /**
     * 接口类名 -> 实现类名
     */
    private static final Map<String, String> IMPLEMENTATIONS = new HashMap<>();

    /**
     * 接口类名 -> 已创建的实现对象
     */
    private static final Map<String, Object> INSTANCES = new HashMap<>();

    static {
        // Each key must equal Class.getName() of the interface exactly; moving or renaming an
        // interface without updating its key makes getService log an error and return null.
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.config.ConfigRouter",
                "com.iflytek.readassistant.biz.contentgenerate.ContentGenerateModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.home.HomeRouter",
                "com.iflytek.readassistant.biz.commonalert.CommonAlertModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.module.RouteModule",
                "com.iflytek.readassistant.biz.broadcast.BroadcastModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.bgmusic.BgMusicRouter",
                "com.iflytek.readassistant.biz.bgmusic.BgMusicModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.offline.OfflineRouter",
                "com.iflytek.readassistant.biz.offline.OfflineModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.handler.UriHandler",
                "com.iflytek.readassistant.biz.actionprotocol.dispatch.ProtocolUriHandler");
        // UserRoute and LoginSession map to the same class. If that class has a static
        // getInstance, both keys share its singleton; otherwise each key gets its own constructed
        // object, because the cache is keyed by interface name.
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.user.UserRoute",
                "com.iflytek.readassistant.biz.session.user.UserSessionManagerImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.biz.session.user.LoginSession",
                "com.iflytek.readassistant.biz.session.user.UserSessionManagerImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.share.ShareService",
                "com.iflytek.readassistant.biz.share.ShareModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.userprofile.UserProfileRouter",
                "com.iflytek.readassistant.biz.userprofile.UserProfileModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.passport.PassportRouter",
                "com.iflytek.readassistant.route.passport.PassportModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.net.NetRouter",
                "com.iflytek.readassistant.route.net.NetModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.theme.ThemeRouter",
                "com.iflytek.readassistant.route.theme.ThemeModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.data.DataRouter",
                "com.iflytek.readassistant.route.data.DataModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.banner.RouteConfigService",
                "com.iflytek.readassistant.biz.banner.BannerServiceImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.hotexpress.HotExpressService",
                "com.iflytek.readassistant.biz.hotexpress.HotExpressServiceImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.weather.WeatherService",
                "com.iflytek.readassistant.biz.weather.WeatherModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.channel.LocalChannelRouter",
                "com.iflytek.readassistant.biz.channel.local.LocalChannelModuleImpl");
        IMPLEMENTATIONS.put("com.iflytek.readassistant.route.search.SearchRouteService",
                "com.iflytek.readassistant.biz.search.SearchModuleImpl");
    }

    private Router() {
    }

    /**
     * 获取实现了指定接口的服务
     *
     * @param service 路由接口
     * @return 实现对象；没有登记或无法创建时为null
     */
    @SuppressWarnings("unchecked")
    public static synchronized <T> T getService(Class<T> service) {
        String name = service.getName();
        Object instance = INSTANCES.get(name);
        if (instance == null) {
            instance = create(name);
            if (instance != null) {
                // Entries are only added, never removed, and only under the getService lock, so
                // each created object is kept for the life of the class.
                INSTANCES.put(name, instance);
            }
        }
        // The cast is unchecked; if the mapped class does not implement the interface, the
        // ClassCastException appears at the caller's assignment, not here.
        return (T) instance;
    }

    /**
     * 获取处理器，与getService相同
     */
    public static <T> T getHandler(Class<T> handler) {
        // A second name for getService that shares its cache and lock.
        return getService(handler);
    }

    private static Object create(String serviceName) {
        String implName = IMPLEMENTATIONS.get(serviceName);
        if (implName == null) {
            Logger.error(TAG, "create()| no implementation for " + serviceName);
            return null;
        }
        try {
            Class<?> implClass = Class.forName(implName);
            try {
                // getMethod finds only public methods, including inherited ones, so a non-public
                // getInstance or one that takes parameters falls through to the constructor.
                Method getInstance = implClass.getMethod("getInstance");
                // A public getInstance that is not static is ignored, and the constructor is used
                // instead.
                if (Modifier.isStatic(getInstance.getModifiers())) {
                    return getInstance.invoke(null);
                }
            } catch (NoSuchMethodException e) {
                // 没有单例方法，用构造方法创建
            }
            // Needs an accessible no-argument constructor; otherwise the exception is caught
            // below, logged, and null is returned.
            return implClass.newInstance();
        } catch (Exception e) {
            Logger.error(TAG, "create()| cannot create " + implName, e);
            return null;
        }
    }
}
