/*
 * Builds one lazily created, process-wide feature configuration and answers whether a given
 * feature is on. The private constructor picks a feature set by comparing a fixed configId against
 * known ids, and isEnabled delegates to the resulting FeatureConfig.
 */
package com.iflytek.readassistant.dependency.feature;

import static com.iflytek.readassistant.dependency.feature.FeatureType.*;

/**
 * 功能管理类
 */
public class FeatureManager {
    private String configId;

    private FeatureConfig config;

    private static volatile FeatureManager instance;

    /**
     * Double-checked locking: the volatile instance field makes the object built inside the lock
     * visible to threads that skip the lock on the first check.
     */
    public static FeatureManager getInstance() {
        if (instance == null) {
            synchronized (FeatureManager.class) {
                if (instance == null) {
                    instance = new FeatureManager();
                }
            }
        }
        return instance;
    }

    private FeatureManager() {
        // configId is a constant, so only the branch with the equal id runs, adding search,
        // content, novel mall and third-party login; the other branches take effect only if this
        // value changes.
        configId = "GEFL6KV1";
        if (configId.equals("ZP8PE8TB")) {
            config = new FeatureConfig(configId);
            return;
        }
        if (configId.equals("D1Z0PIZT")) {
            config = new FeatureConfig(configId);
            config.add(THIRD_LOGIN);
            config.add(PUSH);
            config.add(AGREEMENT);
            return;
        }
        if (configId.equals("XV08CSPK")) {
            config = new FeatureConfig(configId);
            config.add(THIRD_LOGIN);
            config.add(PUSH);
            config.add(AGREEMENT);
            return;
        }
        if (configId.equals("GTZAZQL0")) {
            config = new FeatureConfig(configId);
            config.add(THIRD_LOGIN);
            config.add(PUSH);
            config.add(AGREEMENT);
            return;
        }
        if (configId.equals("GEFL6KV1")) {
            config = new FeatureConfig(configId);
            config.add(SEARCH);
            config.add(CONTENT);
            config.add(NOVEL_MALL);
            config.add(THIRD_LOGIN);
            return;
        }
        // 未匹配的配置使用默认配置
        config = new FeatureConfig("ZP8PE8TB");
    }

    /**
     * 指定功能是否开启
     *
     * @param type 功能类型
     * @return 是否开启
     */
    public final boolean isEnabled(FeatureType type) {
        return config != null && config.isEnabled(type);
    }
}
