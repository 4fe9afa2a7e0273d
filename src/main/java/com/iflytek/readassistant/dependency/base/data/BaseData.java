package com.iflytek.readassistant.dependency.base.data;

/**
 * presenter所用数据模型的标记
 */
public interface BaseData {
}
