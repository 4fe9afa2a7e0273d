/*
 * Marks whether a book chapter has an update the user has not yet seen.
 */
package com.iflytek.readassistant.route.data.entity.novel;

import java.io.Serializable;

/**
 * 书籍的章节更新标记
 */
public class ChapterUpdate implements Serializable {
    /**
     * 章节id
     */
    private String chapterId;
    /**
     * 是否有未看过的更新
     */
    private boolean update;

    public String getChapterId() {
        return chapterId;
    }

    public boolean hasUpdate() {
        return update;
    }

    /**
     * 清除更新标记
     */
    public void clearUpdate() {
        // Resets the flag on this object only; nothing here saves the change, so it lasts only as
        // long as the object.
        update = false;
    }
}
