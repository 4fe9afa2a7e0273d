/*
 * Sorts play list items by order, highest first, so orders 5 and 3 give 5 then 3. Equal orders put
 * the later update time first.
 */
package com.iflytek.readassistant.biz.data.list;

import com.iflytek.readassistant.route.common.entities.DocumentItem;

import java.util.Comparator;

/**
 * 听单项排序：序号大（后加入）的在前，序号相同时更新时间晚的在前
 */
final class FavoriteComparator implements Comparator<DocumentItem> {

    @Override
    public int compare(DocumentItem lhs, DocumentItem rhs) {
        if (lhs.getOrder() != rhs.getOrder()) {
            return lhs.getOrder() > rhs.getOrder() ? -1 : 1;
        }
        return Long.compare(rhs.getUpdateTime(), lhs.getUpdateTime());
    }
}
