/*
 * Builds a fixed catalogue of four offline speakers for the "purextts" engine and hands out copies
 * of it. The private constructor fills a static list, and getInstance runs that constructor once
 * behind a double-checked lock. getSpeakers reads the static list directly, so it returns an empty
 * list until getInstance has been called.
 */
package com.iflytek.readassistant.biz.broadcast.model.offline;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.resource.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>描述：离线发音人列表</p>
 */
public class OfflineSpeakerList {

    private static OfflineSpeakerList instance;
    /**
     * Static rather than per instance; only the single constructor call fills it, in the order
     * xiaopei, xiaoyuan, xiaoxi, xiaozhang.
     */
    private static ArrayList<SpeakerInfo> speakers = new ArrayList<>();

    /**
     * Each speaker gets its own id, voice name, display name, introduction and icon, and the same
     * speed, pitch and volume of 50 with engine and resource type "purextts"; volume is set as a
     * string while speed and pitch are ints.
     */
    private OfflineSpeakerList() {
        // 小佩(离线)
        SpeakerInfo xiaopei = new SpeakerInfo();
        xiaopei.setId("21");
        xiaopei.setVoiceName("xiaopei");
        xiaopei.setNickName("小佩(离线)");
        xiaopei.setSpeed(50);
        xiaopei.setVolume("50");
        xiaopei.setEngineType("purextts");
        xiaopei.setResType("purextts");
        xiaopei.setIntroduction("大家好，我是主播小佩，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaopei.setPitch(50);
        xiaopei.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaopei);
        // The icon URL points to the same drawable as setIconRes, resolved against the application
        // context.
        xiaopei.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaopei));
        speakers.add(xiaopei);

        // 小媛(离线)
        SpeakerInfo xiaoyuan = new SpeakerInfo();
        xiaoyuan.setId("19");
        xiaoyuan.setVoiceName("xiaoyuan");
        xiaoyuan.setNickName("小媛(离线)");
        xiaoyuan.setSpeed(50);
        xiaoyuan.setVolume("50");
        xiaoyuan.setEngineType("purextts");
        xiaoyuan.setResType("purextts");
        xiaoyuan.setIntroduction("大家好，我是主播小媛，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaoyuan.setPitch(50);
        xiaoyuan.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaoyuan);
        xiaoyuan.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaoyuan));
        speakers.add(xiaoyuan);

        // 水哥(离线)
        SpeakerInfo xiaoxi = new SpeakerInfo();
        xiaoxi.setId("20");
        xiaoxi.setVoiceName("xiaoxi");
        xiaoxi.setNickName("水哥(离线)");
        xiaoxi.setSpeed(50);
        xiaoxi.setVolume("50");
        xiaoxi.setEngineType("purextts");
        xiaoxi.setResType("purextts");
        xiaoxi.setIntroduction("大家好，我是主播水哥，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaoxi.setPitch(50);
        xiaoxi.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaoxi);
        xiaoxi.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaoxi));
        speakers.add(xiaoxi);

        // 刚哥(离线)
        SpeakerInfo xiaozhang = new SpeakerInfo();
        xiaozhang.setId("22");
        xiaozhang.setVoiceName("xiaozhang");
        xiaozhang.setNickName("刚哥(离线)");
        xiaozhang.setSpeed(50);
        xiaozhang.setVolume("50");
        xiaozhang.setEngineType("purextts");
        xiaozhang.setResType("purextts");
        xiaozhang.setIntroduction("大家好，我是主播刚哥，我的声音在不联网的时候也可以使用，快来听听吧。");
        xiaozhang.setPitch(50);
        xiaozhang.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaozhang);
        xiaozhang.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(),
                R.drawable.ra_ic_state_default_speaker_xiaozhang));
        speakers.add(xiaozhang);
    }

    public static OfflineSpeakerList getInstance() {
        // The outer check skips the class lock once the instance exists; the inner one keeps two
        // racing callers from both running the constructor, which would add every speaker twice.
        if (instance == null) {
            synchronized (OfflineSpeakerList.class) {
                if (instance == null) {
                    instance = new OfflineSpeakerList();
                }
            }
        }
        return instance;
    }

    public static List<SpeakerInfo> getSpeakers() {
        // A new list on each call, so callers can add or remove entries without changing the
        // catalogue, though the SpeakerInfo objects inside are the same ones.
        return new ArrayList<>(speakers);
    }

}
