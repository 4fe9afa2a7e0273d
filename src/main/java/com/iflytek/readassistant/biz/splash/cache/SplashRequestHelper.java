package com.iflytek.readassistant.biz.splash.cache;

/**
 * 开屏图数据请求（命令1015）：在uid就绪后由SplashUidCallback发出
 */
final class SplashRequestHelper {
}
