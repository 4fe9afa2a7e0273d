/*
 * Singleton speaker list that combines fixed built-in speakers with user voices fetched from the
 * server. loadSpeakers restores the user voices from JSON in settings. refresh starts one query at
 * a time. onUserVoicesLoaded replaces the voices, saves them and posts SpeakerUpdateEvent. Readers
 * always get a fresh combined list with built-in speakers first. The requesting flag is shared
 * with UserVoiceListener, which clears it on error.
 */
package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.iflytek.readassistant.biz.broadcast.model.offline.OfflineSpeakerList;
import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.readassistant.dependency.eventbus.EventBusChannel;
import com.iflytek.readassistant.dependency.eventbus.EventBusHelper;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.settings.SettingsManager;
import com.iflytek.ys.core.util.log.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 在线发音人列表：内置发音人（SpeakerCatalog）加上服务端下发的用户音源（命令2002）。
 * 用户音源保存在设置项中，启动时读出，refresh时重新查询，更新后在SPEAKER频道上发送SpeakerUpdateEvent
 */
public final class SpeakerModel {

    private static final String TAG = "SpeakerModel";

    /** 内置发音人的类型 */
    private static final int TYPE_LOCAL = -1024;

    private static final String KEY_USER_VOICES = "com.iflytek.readassistant.listenreader.KEY_USER_VOICES";

    private static volatile SpeakerModel instance;

    /**
     * Taken once at construction; getDefaultSpeaker relies on it holding at least one entry.
     */
    private final List<SpeakerItem> localItems = SpeakerCatalog.getSpeakerList();

    private final List<SpeakerItem> userItems = new ArrayList<SpeakerItem>();

    private final Gson gson = new Gson();

    // 是否正在查询用户音源
    volatile boolean requesting;

    private SpeakerModel() {
    }

    public static SpeakerModel getInstance() {
        if (instance == null) {
            synchronized (SpeakerModel.class) {
                if (instance == null) {
                    instance = new SpeakerModel();
                }
            }
        }
        return instance;
    }

    /**
     * 读出保存的用户音源
     */
    public synchronized void loadSpeakers() {
        String json = SettingsManager.getSettings("FLYSETTING").getString(KEY_USER_VOICES);
        // With nothing saved, any user voices already in memory are kept.
        if (json == null || json.length() == 0) {
            return;
        }
        try {
            List<SpeakerItem> saved = gson.fromJson(json, new TypeToken<List<SpeakerItem>>() {
            }.getType());
            // Cleared only after parsing succeeds, so unreadable JSON leaves the current list
            // unchanged.
            userItems.clear();
            if (saved != null) {
                userItems.addAll(saved);
            }
        } catch (JsonParseException e) {
            Logger.e(TAG, "loadSpeakers() stored voices unreadable", e);
        }
    }

    /**
     * 从服务端重新查询用户音源
     */
    public void refresh() {
        // While a query is in flight, further calls do nothing until a result or an error resets
        // the flag.
        if (requesting) {
            Logger.d(TAG, "refresh() requesting, return");
            return;
        }
        requesting = true;
        new QueryUserVoiceRequestHelper().sendRequest(new UserVoiceListener(this));
    }

    void onUserVoicesLoaded(List<SpeakerItem> items) {
        synchronized (this) {
            requesting = false;
            userItems.clear();
            // A null result clears the user voices, and an empty array is saved.
            if (items != null) {
                userItems.addAll(items);
            }
            SettingsManager.getSettings("FLYSETTING").putString(KEY_USER_VOICES, gson.toJson(userItems));
        }
        // Posted after the lock is released, once the new list has been saved.
        EventBusHelper.getBus(EventBusChannel.SPEAKER).post(new SpeakerUpdateEvent());
    }

    /**
     * 全部在线发音人：内置发音人在前
     */
    public synchronized List<SpeakerItem> getSpeakerItems() {
        // A new list on each call, so callers can add to or remove from it without touching the
        // model.
        List<SpeakerItem> items = new ArrayList<SpeakerItem>(localItems);
        items.addAll(userItems);
        return items;
    }

    /**
     * 全部在线发音人的信息
     */
    public List<SpeakerInfo> getLocalSpeakers() {
        List<SpeakerInfo> speakers = new ArrayList<SpeakerInfo>();
        for (SpeakerItem item : getSpeakerItems()) {
            speakers.add(item.getSpeakerInfo());
        }
        return speakers;
    }

    /**
     * 默认发音人：第一个内置发音人
     */
    public SpeakerInfo getDefaultSpeaker() {
        // Throws IndexOutOfBoundsException when the catalog is empty.
        return localItems.get(0).getSpeakerInfo();
    }

    /**
     * 默认的离线发音人
     */
    public SpeakerInfo getOfflineSpeaker() {
        OfflineSpeakerList.getInstance();
        List<SpeakerInfo> speakers = OfflineSpeakerList.getSpeakers();
        // Returns null when no offline speaker is available.
        return speakers.isEmpty() ? null : speakers.get(0);
    }

    /**
     * 发音人所在的列表项；不在在线列表中的（如离线发音人）按内置发音人处理
     */
    public SpeakerItem getSpeakerDetail(SpeakerInfo speakerInfo) {
        for (SpeakerItem item : getSpeakerItems()) {
            // Matching uses SpeakerInfo.equals; null infos in the list are skipped.
            if (item.getSpeakerInfo() != null && item.getSpeakerInfo().equals(speakerInfo)) {
                return item;
            }
        }
        // The fallback item is created anew each time, so changes made to it are not kept in the
        // model.
        SpeakerItem item = new SpeakerItem();
        item.setSpeakerInfo(speakerInfo);
        item.setState(TYPE_LOCAL);
        return item;
    }
}
