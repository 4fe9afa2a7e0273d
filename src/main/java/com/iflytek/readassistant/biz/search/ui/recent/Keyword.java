/*
 * Wraps a keyword's text so that keywords with equal text, including two null texts, compare equal
 * and hash alike, and hash-based collections treat them as one entry.
 */
package com.iflytek.readassistant.biz.search.ui.recent;

/**
 * 一个搜索关键字；文字相同即为同一关键字
 */
public final class Keyword {
    private final String text;

    public Keyword(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Keyword)) {
            return false;
        }
        Keyword other = (Keyword) o;
        // The comparison is null-safe: two null texts match, and a null text never matches a
        // non-null one.
        return text == null ? other.text == null : text.equals(other.text);
    }

    @Override
    public int hashCode() {
        return text == null ? 0 : text.hashCode();
    }

    @Override
    public String toString() {
        return "Keyword{" + text + "}";
    }
}
