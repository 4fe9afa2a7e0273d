/*
 * Keeps the play list in memory and mirrors it as one JSON array in settings. open loads it
 * lazily, once, and every other method calls open first, so calling open explicitly is optional.
 * save and update match items by keyId and rewrite the whole array after each change. All public
 * methods are synchronized on the store.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.impl;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iflytek.readassistant.biz.broadcast.model.document.readable.playlist.store.PlayListStore;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 朗读列表存储：整个列表以JSON保存在设置项"PLAY_LIST"中，内存中保留一份
 */
final class PreferencePlayListStore implements PlayListStore {

    private static final String TAG = "PlayListStore";

    private static final String STORE_NAME = "PLAY_LIST";

    private static final String KEY_ITEMS = "com.iflytek.readassistant.listenreader.playlist.KEY_ITEMS";

    private final Gson gson = new Gson();

    /**
     * Null until the first open, and never null afterwards.
     */
    private List<PlayListItem> items;

    @Override
    public synchronized void open() {
        // Loading happens only once; later calls keep the in-memory list even if the setting has
        // changed since.
        if (items != null) {
            return;
        }
        // Created before reading, so a missing, empty or unparsable setting still leaves an empty,
        // usable list.
        items = new ArrayList<PlayListItem>();
        String json = SettingsManager.getSettings(STORE_NAME).getString(KEY_ITEMS);
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            List<PlayListItem> saved = gson.fromJson(json, new TypeToken<List<PlayListItem>>() {
            }.getType());
            if (saved != null) {
                items.addAll(saved);
            }
        } catch (JsonParseException e) {
            // The unreadable JSON stays in settings until the next persist or clear replaces it;
            // the list stays empty meanwhile.
            Logger.e(TAG, "open() stored play list unreadable, drop it", e);
        }
    }

    @Override
    public synchronized void save(PlayListItem item) {
        if (item == null) {
            return;
        }
        open();
        // Replacing in place keeps the original position; e.g. saving key B into [A, B, C] gives
        // [A, B', C], while a new key D gives [A, B, C, D].
        int index = indexOf(item);
        if (index >= 0) {
            items.set(index, item);
        } else {
            items.add(item);
        }
        persist();
    }

    @Override
    public synchronized void update(PlayListItem item) {
        if (item == null) {
            return;
        }
        open();
        int index = indexOf(item);
        if (index >= 0) {
            // Nothing is written when no item matches.
            items.set(index, item);
            persist();
        }
    }

    private int indexOf(PlayListItem item) {
        // Items with a null keyId never match, so save always appends them and update ignores
        // them.
        String keyId = item.getKeyId();
        for (int i = 0; i < items.size(); i++) {
            if (keyId != null && keyId.equals(items.get(i).getKeyId())) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public synchronized void saveAll(List<PlayListItem> newItems) {
        open();
        items.clear();
        if (newItems != null) {
            items.addAll(newItems);
        }
        persist();
    }

    @Override
    public synchronized List<PlayListItem> getAll() {
        open();
        // Returns a new list, so adding or removing entries in it does not change the stored list.
        return new ArrayList<PlayListItem>(items);
    }

    @Override
    public synchronized void clear() {
        open();
        items.clear();
        // Removes the key instead of writing an empty array, so a later fresh open sees no value.
        SettingsManager.getSettings(STORE_NAME).remove(KEY_ITEMS);
    }

    private void persist() {
        SettingsManager.getSettings(STORE_NAME).putString(KEY_ITEMS, gson.toJson(items));
    }
}
