/* Stand-in for the maker's shared library (com.iflytek.ys): device and network information, read from
 * Build, PackageManager, TelephonyManager, ConnectivityManager and Settings.Secure. */
package com.iflytek.ys.core.util.system;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.util.DisplayMetrics;

import com.iflytek.ys.common.startup.ConfigProvider;
import com.iflytek.ys.core.util.common.StringUtils;
import com.iflytek.ys.core.util.log.Logger;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * 设备与网络信息。取不到的字符串项返回空串
 */
public final class NetworkUtils {
    private static final String DEVICE_SETTINGS = "ys_device_info";
    private static final String KEY_UUID = "uuid";
    private static volatile ConfigProvider provider;

    private NetworkUtils() {
    }

    private static Context context() {
        return ContextHolder.getContext();
    }

    /**
     * 启动时调用，记录启动时的网络接入点
     */
    public static void init(Context context) {
        Logger.info("NetworkUtils", "init()| accessPoint = " + getAccessPoint());
    }

    /**
     * 设置应用的配置来源
     */
    public static void setProvider(ConfigProvider configProvider) {
        provider = configProvider;
    }

    /**
     * 当前是否有可用（已连接）的网络
     */
    @SuppressLint("MissingPermission")
    public static boolean isNetworkAvailable() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

    /** 屏幕宽度（px） */
    public static int getScreenWidth() {
        return context().getResources().getDisplayMetrics().widthPixels;
    }

    /** 屏幕高度（px） */
    public static int getScreenHeight() {
        return context().getResources().getDisplayMetrics().heightPixels;
    }

    /** 应用的数据目录（内部存储的files目录） */
    public static String getDataDirPath() {
        return context().getFilesDir().getAbsolutePath();
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    /** 系统版本，如"9" */
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    /** 系统标识，如"Android 9" */
    public static String getOsId() {
        return "Android " + Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    /** 屏幕分辨率，宽*高，如"1080*1920" */
    public static String getResolution() {
        DisplayMetrics metrics = context().getResources().getDisplayMetrics();
        return metrics.widthPixels + "*" + metrics.heightPixels;
    }

    public static float getDensity() {
        return context().getResources().getDisplayMetrics().density;
    }

    public static String getVersionName() {
        PackageInfo info = getPackageInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static int getVersionCode() {
        PackageInfo info = getPackageInfo();
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo() {
        Context context = context();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (Exception e) {
            return null;
        }
    }

    /** 手机IMEI，无权限或无电话功能时为空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : StringUtils.nonNull(tm.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    /** 手机IMSI，无权限或无SIM卡时为空串 */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? "" : StringUtils.nonNull(tm.getSubscriberId());
        } catch (Exception e) {
            return "";
        }
    }

    /** 设备id：有IMEI时用IMEI，否则用ANDROID_ID */
    public static String getDeviceId() {
        String imei = getImei();
        return imei.length() > 0 ? imei : getAndroidId();
    }

    @SuppressLint("HardwareIds")
    public static String getAndroidId() {
        try {
            return StringUtils.nonNull(
                    Settings.Secure.getString(context().getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    /** 本次安装生成并保存的唯一标识 */
    public static String getUuid() {
        SharedPreferences prefs = context().getSharedPreferences(DEVICE_SETTINGS, Context.MODE_PRIVATE);
        synchronized (NetworkUtils.class) {
            String uuid = prefs.getString(KEY_UUID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                prefs.edit().putString(KEY_UUID, uuid).apply();
            }
            return uuid;
        }
    }

    /** 当前基站的小区号，取不到时为空串 */
    @SuppressLint("MissingPermission")
    public static String getCellId() {
        try {
            TelephonyManager tm = (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
            CellLocation location = tm == null ? null : tm.getCellLocation();
            if (location instanceof GsmCellLocation) {
                int cid = ((GsmCellLocation) location).getCid();
                return cid < 0 ? "" : String.valueOf(cid);
            }
        } catch (Exception e) {
            // 无定位权限
        }
        return "";
    }

    /** 无线网卡的MAC地址，如"a0:b1:c2:d3:e4:f5"，取不到时为空串 */
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface networkInterface : interfaces) {
                if (!"wlan0".equalsIgnoreCase(networkInterface.getName())) {
                    continue;
                }
                byte[] address = networkInterface.getHardwareAddress();
                if (address == null || address.length == 0) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : address) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception e) {
            // 无网卡信息
        }
        return "";
    }

    /**
     * 当前接入点："wifi"；移动网络时为APN名（小写，如"cmnet"），没有APN名时为"mobile"；未联网为"none"
     */
    @SuppressLint("MissingPermission")
    public static String getAccessPoint() {
        try {
            ConnectivityManager cm = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            if (info == null || !info.isConnected()) {
                return "none";
            }
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return "wifi";
            }
            String apn = info.getExtraInfo();
            return apn == null || apn.length() == 0 ? "mobile" : apn.toLowerCase();
        } catch (Exception e) {
            return "none";
        }
    }

    /** 浏览器标识，取系统的http.agent */
    public static String getUserAgent() {
        String agent = System.getProperty("http.agent");
        if (agent == null || agent.length() == 0) {
            agent = "Android " + Build.VERSION.RELEASE + "; " + Build.MODEL;
        }
        return agent;
    }
}
