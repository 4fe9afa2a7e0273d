/*
 * Writes a category name under the same "FLYSETTING" key that DocumentCategoryManager reads in its
 * constructor. setCategory posts this to the main-thread handler, so the write runs from the
 * message queue after setCategory has returned.
 */
package com.iflytek.readassistant.biz.listenfavorite.ui.documentlist;

import com.iflytek.ys.core.settings.SettingsManager;

final class SaveCategoryRunnable implements Runnable {
    final DocumentCategoryManager manager;
    final String category;

    SaveCategoryRunnable(DocumentCategoryManager manager, String category) {
        this.manager = manager;
        this.category = category;
    }

    @Override
    public final void run() {
        SettingsManager.getSettings("FLYSETTING")
                .putString("com.iflytek.readassistant.listenreader.KEY_USER_SELECTED_CATEGORY", category);
    }
}
