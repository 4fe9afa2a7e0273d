/*
 * Keeps a most-recent-first list of read articles in memory, loaded once from settings JSON when
 * the singleton is built and rewritten in full after every change. add, updateProgress and clear
 * are synchronized on the instance and each ends in persist, so the stored JSON mirrors the list.
 * The static helpers leave this list alone: they find, insert or remove entries in
 * DocumentListController's local items, matching by the document id.
 */
package com.iflytek.readassistant.biz.broadcast.model.document.history;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iflytek.readassistant.biz.data.entity.PlayListItem;
import com.iflytek.readassistant.biz.data.model.DocumentInfo;
import com.iflytek.readassistant.biz.listenfavorite.model.share.DocumentListController;
import com.iflytek.readassistant.route.common.entities.Article;
import com.iflytek.readassistant.route.common.entities.DocumentItem;
import com.iflytek.ys.core.listener.ResultListener;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 最近播报：朗读过的文章，最近的在前，最多保留50条，以JSON保存在设置项"PLAY_HISTORY"中；
 * 以及最近播报中的文章与听单之间的添加、移出
 */
public final class DocumentHistory {

    private static final String TAG = "DocumentHistory";

    private static final String STORE_NAME = "PLAY_HISTORY";

    private static final String KEY_HISTORY = "com.iflytek.readassistant.listenreader.history.KEY_HISTORY";

    private static final int MAX_COUNT = 50;

    /**
     * volatile lets the double-checked creation in getInstance publish a fully built instance to
     * other threads.
     */
    private static volatile DocumentHistory instance;

    private final Gson gson = new Gson();

    /**
     * Guarded by the instance monitor; index 0 is the newest entry and each keyId appears at most
     * once.
     */
    private final List<DocumentInfo> history = new ArrayList<DocumentInfo>();

    private DocumentHistory() {
        String json = SettingsManager.getSettings(STORE_NAME).getString(KEY_HISTORY);
        // A null or empty stored value leaves the list empty.
        if (json != null && json.length() > 0) {
            try {
                List<DocumentInfo> saved = gson.fromJson(json, new TypeToken<List<DocumentInfo>>() {
                }.getType());
                if (saved != null) {
                    history.addAll(saved);
                }
            } catch (JsonParseException e) {
                Logger.e(TAG, "DocumentHistory() stored history unreadable, drop it", e);
            }
        }
    }

    public static DocumentHistory getInstance() {
        if (instance == null) {
            synchronized (DocumentHistory.class) {
                if (instance == null) {
                    instance = new DocumentHistory();
                }
            }
        }
        return instance;
    }

    /**
     * 最近播报列表（副本），最近的在前
     */
    public synchronized List<DocumentInfo> getHistoryList() {
        // A copy, so callers can read or change it without touching the guarded list.
        return new ArrayList<DocumentInfo>(history);
    }

    /**
     * 记录打开（开始朗读）一篇文章：移到最前
     */
    public synchronized void add(PlayListItem item) {
        // Items without a keyId are not recorded, since indexOf could never match them later.
        if (item == null || item.getKeyId() == null) {
            return;
        }
        // A repeat article is moved, not duplicated: with keys [A, B, C], adding B gives [B, A,
        // C].
        int index = indexOf(item.getKeyId());
        if (index >= 0) {
            history.remove(index);
        }
        // Stamped with the time of this call, not the item's own update time.
        history.add(0, toDocumentInfo(item));
        // Trims from the oldest end; adding a new key to 50 entries makes 51 and removes the last.
        while (history.size() > MAX_COUNT) {
            history.remove(history.size() - 1);
        }
        persist();
    }

    /**
     * 更新已记录文章的朗读进度，没有记录的忽略
     */
    public synchronized void updateProgress(PlayListItem item) {
        // A null keyId also ends here in effect, because indexOf returns -1 for it.
        if (item == null || item.getMetaData() == null) {
            return;
        }
        int index = indexOf(item.getKeyId());
        if (index >= 0) {
            Article article = history.get(index).getArticle();
            if (article != null) {
                // Copies the progress from the play-list article into the stored article, then
                // saves the whole list again.
                article.setReadProgress(item.getMetaData().getReadProgress());
                persist();
            }
        }
    }

    /**
     * 清空最近播报
     */
    public synchronized void clear() {
        history.clear();
        persist();
    }

    private int indexOf(String keyId) {
        for (int i = 0; i < history.size(); i++) {
            // A null keyId never matches, so the result is -1.
            if (keyId != null && keyId.equals(history.get(i).getKeyId())) {
                return i;
            }
        }
        return -1;
    }

    private static DocumentInfo toDocumentInfo(PlayListItem item) {
        DocumentInfo info = new DocumentInfo();
        info.setKeyId(item.getKeyId());
        info.setArticle(item.getMetaData());
        info.setSource(item.getSource());
        info.setUpdateTime(System.currentTimeMillis());
        return info;
    }

    private void persist() {
        // The whole list is serialized on every change, so cost grows with the list, capped at 50
        // entries.
        SettingsManager.getSettings(STORE_NAME).putString(KEY_HISTORY, gson.toJson(history));
    }

    /**
     * 文章是否已在听单中
     */
    public static boolean isInHistory(DocumentInfo document) {
        // Checks DocumentListController's local items, not the recent list held here.
        return findListItem(document) != null;
    }

    /**
     * 把文章从听单中移出
     */
    public static void removeFromList(DocumentInfo document) {
        DocumentItem item = findListItem(document);
        if (item != null) {
            // Nothing happens when no matching list entry exists.
            DocumentListController.getInstance().removeItem(item);
        }
    }

    /**
     * 把文章加入听单，结果交给listener（true为已加入）
     */
    public static void addToList(DocumentInfo document, ResultListener<Boolean> listener) {
        if (document == null || document.getArticle() == null) {
            if (listener != null) {
                // Reports the failure with a code and a message and never calls onResult.
                listener.onError("801706", "文章为空");
            }
            return;
        }
        // When the document is already in the list nothing is inserted, but the listener still
        // gets TRUE.
        if (findListItem(document) == null) {
            long now = System.currentTimeMillis();
            DocumentItem item = new DocumentItem();
            item.setId(document.getId());
            item.setArticle(document.getArticle());
            item.setSourceType(document.getSourceType());
            // Creation and update times share one timestamp so a new item looks unmodified.
            item.setCreateTime(now);
            item.setUpdateTime(now);
            DocumentListController.getInstance().insertItem(item);
        }
        if (listener != null) {
            listener.onResult(Boolean.TRUE);
        }
    }

    private static DocumentItem findListItem(DocumentInfo document) {
        // Without a document id no entry can match, so this returns null.
        if (document == null || document.getId() == null) {
            return null;
        }
        List<DocumentItem> items = DocumentListController.getInstance().getAllItemsLocal();
        if (items != null) {
            for (DocumentItem item : items) {
                // An entry matches when the document id equals either its article id or its own
                // id.
                if (document.getId().equals(item.getArticleId()) || document.getId().equals(item.getId())) {
                    return item;
                }
            }
        }
        return null;
    }
}
