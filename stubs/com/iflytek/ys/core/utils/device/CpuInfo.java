/* Stand-in for the maker's shared library (com.iflytek.ys): CPU name from /proc/cpuinfo. */
package com.iflytek.ys.core.utils.device;

import android.os.Build;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;

/**
 * CPU信息
 */
public final class CpuInfo {

    private CpuInfo() {
    }

    /**
     * CPU名称：/proc/cpuinfo中的Hardware、model name或Processor项，都没有时为Build.HARDWARE
     */
    public static String getCpuName() {
        String hardware = null;
        String model = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/cpuinfo"));
            String line;
            while ((line = reader.readLine()) != null) {
                int colon = line.indexOf(':');
                if (colon < 0) {
                    continue;
                }
                String key = line.substring(0, colon).trim();
                String value = line.substring(colon + 1).trim();
                if (value.length() == 0) {
                    continue;
                }
                if ("Hardware".equals(key)) {
                    hardware = value;
                } else if (model == null && ("model name".equals(key) || "Processor".equals(key))) {
                    model = value;
                }
            }
        } catch (IOException e) {
            // 读不到cpuinfo时用Build.HARDWARE
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    // ignore
                }
            }
        }
        if (hardware != null) {
            return hardware;
        }
        return model != null ? model : Build.HARDWARE;
    }
}
