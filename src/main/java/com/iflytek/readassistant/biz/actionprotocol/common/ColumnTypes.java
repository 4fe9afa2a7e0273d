/*
 * Holds the string values that column type fields are compared against.
 */
package com.iflytek.readassistant.biz.actionprotocol.common;

/**
 * 栏目类型（ColumnInfo.getColumnType()的取值）
 */
public final class ColumnTypes {
    /**
     * 排行榜栏目
     */
    public static final String TYPE_RANK = "rank";
    /**
     * 往期栏目
     */
    public static final String TYPE_HISTORY = "history";
    /**
     * 天天听栏目
     */
    public static final String TYPE_DAY_LISTEN = "day_listen";

    /**
     * The private constructor keeps the class as constants only.
     */
    private ColumnTypes() {
    }
}
