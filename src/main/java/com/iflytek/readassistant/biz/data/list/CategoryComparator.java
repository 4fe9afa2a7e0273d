/*
 * Orders play lists by creation time, earliest first; Long.compare avoids the overflow that
 * subtracting two long times could cause.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.biz.data.entities.DocumentSet;

import java.util.Comparator;

/**
 * 听单排序：按创建时间从早到晚
 */
final class CategoryComparator implements Comparator<DocumentSet> {

    @Override
    public int compare(DocumentSet lhs, DocumentSet rhs) {
        return Long.compare(lhs.getCreateTime(), rhs.getCreateTime());
    }
}
