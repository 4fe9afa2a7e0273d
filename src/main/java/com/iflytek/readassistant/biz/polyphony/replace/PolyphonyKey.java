/*
 * Key for the replacement map that compares a slice of a char array, from start to end inclusive,
 * by content and hashes the same slice. This lets the replacer look up a window of the source text
 * without copying it, since a slice key equals a whole-array key with the same chars.
 */
package com.iflytek.readassistant.biz.polyphony.replace;

/**
 * 多音字Key，
 */

public final class PolyphonyKey {
    char[] chars;
    private int start;
    private int end;

    /**
     * The second argument becomes the inclusive end index, which is why buildKeyMap passes length
     * minus one.
     */
    PolyphonyKey(char[] key, int length) {
        set(key, 0, length);
    }

    /**
     * Mutates the key in place; a key already stored in a HashMap must not be changed, because its
     * hash depends on these fields.
     */
    final PolyphonyKey set(char[] key, int start, int end) {
        this.chars = key;
        this.start = start;
        this.end = end;

        if (chars == null) {
            this.start = 0;
            this.end = 0;
        } else {
            if (this.start < 0) {
                this.start = 0;
            }
            if (this.end > this.chars.length - 1) {
                this.end = this.chars.length - 1;
            }
        }

        return this;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PolyphonyKey polyphonyKey = (PolyphonyKey) o;

        // A key with null chars equals nothing but itself.
        if (chars != null && polyphonyKey.chars != null) {
            if ((end - start) == (polyphonyKey.end - polyphonyKey.start)) {
                int length = end - start + 1;
                for (int i = 0; i < length; i++) {
                    if (chars[start + i] != polyphonyKey.chars[polyphonyKey.start
                            + i]) {
                        return false;
                    }
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int result = 0;
        if (chars != null) {
            int length = end - start + 1;
            result = 1;
            for (int i = 0; i < length; i++) {
                result = 31 * result + chars[start + i];
            }
        }
        return result;
    }
}
