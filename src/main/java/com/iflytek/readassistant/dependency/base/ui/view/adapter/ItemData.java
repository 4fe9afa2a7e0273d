/*
 * Holds one list entry for the multi-type adapter: a view type number paired with an arbitrary
 * data object, with chainable setters and value equality over both fields.
 */
package com.iflytek.readassistant.dependency.base.ui.view.adapter;

public final class ItemData {
    /**
     * Stays -1 until set, so an item built with the empty constructor reports view type -1.
     */
    private int type = -1;
    private Object data;

    public ItemData() {

    }

    public ItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public final int getType() {
        return type;
    }

    public final ItemData setType(int type) {
        this.type = type;
        return this;
    }

    public final Object getData() {
        return data;
    }

    public final ItemData setData(Object data) {
        this.data = data;
        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Compares classes exactly, so only another ItemData can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ItemData itemData = (ItemData) o;

        if (type != itemData.type) {
            return false;
        }
        return data != null ? data.equals(itemData.data) : itemData.data == null;
    }

    @Override
    public final int hashCode() {
        // Example: type 2 with null data hashes to 2*31+0 = 62, which agrees with equals treating
        // two null data objects as equal.
        int result = type;
        result = 31 * result + (data != null ? data.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "ItemData{" +
                "mType=" + type +
                ", mData=" + data +
                '}';
    }
}
