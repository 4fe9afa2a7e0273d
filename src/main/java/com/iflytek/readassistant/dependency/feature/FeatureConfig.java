/*
 * Holds the set of features that one configuration id enables: add builds the set up, the EnumSet
 * ignores duplicates, and isEnabled answers lookups.
 */
package com.iflytek.readassistant.dependency.feature;

import java.util.EnumSet;
import java.util.Set;

/**
 * 一套功能配置：配置编号与其中列出的功能
 */
final class FeatureConfig {
    private final String configId;

    private final Set<FeatureType> features = EnumSet.noneOf(FeatureType.class);

    FeatureConfig(String configId) {
        this.configId = configId;
    }

    void add(FeatureType type) {
        features.add(type);
    }

    /**
     * 功能是否列在本配置中
     */
    boolean isEnabled(FeatureType type) {
        // A null type is never enabled.
        return type != null && features.contains(type);
    }

    @Override
    public String toString() {
        return "FeatureConfig{" + configId + " " + features + "}";
    }
}
