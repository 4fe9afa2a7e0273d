/*
 * Builds the built-in list of six text-to-speech speakers, with a new set of objects on every
 * call. Each speaker's preview audio address comes from a static map keyed by voice name, filled
 * once when the class loads. Icons become resource URIs through the application context from
 * ReadAssistantApp, so that context must already exist when the list is requested. The returned
 * order differs from the build order.
 */
package com.iflytek.readassistant.biz.broadcast.model.speaker;

import com.iflytek.readassistant.ReadAssistantApp;
import com.iflytek.readassistant.biz.data.entities.SpeakerItem;
import com.iflytek.readassistant.listenreader.R;
import com.iflytek.readassistant.route.common.entities.SpeakerInfo;
import com.iflytek.ys.core.util.resource.ResourceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 发音人目录类
 */
public final class SpeakerCatalog {
		
	/**
	 * Keys must match the voice names set below; a voice name with no entry gives a null audition
	 * URL.
	 */
	private static HashMap<String, String> audioUrls = new HashMap<String, String>();
	
	static {
		audioUrls.put("xiaoxi", "http://s1.media-host.example/assets/speaker/audio/xiaoxi.mp3");
		audioUrls.put("Steve_CE", "http://s1.media-host.example/assets/speaker/audio/Steve_CE.mp3");
		audioUrls.put("xiaoyuan", "http://s1.media-host.example/assets/speaker/audio/xiaoyuan.mp3");
		// Keyed by "aisxmei", the voice name of the Cantonese speaker at the sunmeng entry, not by
		// a name on the file.
		audioUrls.put("aisxmei", "http://s1.media-host.example/assets/speaker/audio/xiaomei.mp3");
		audioUrls.put("xiaozhang", "http://s1.media-host.example/assets/speaker/audio/xiaozhang.mp3");
		audioUrls.put("xiaopei", "http://s1.media-host.example/assets/speaker/audio/xiaopei.mp3");
		// The Steve speaker uses voice name "Steve", so this alias points it at the Steve_CE
		// audio; it has to come after the Steve_CE put, or get would store null.
		audioUrls.put("Steve", audioUrls.get("Steve_CE"));
	}
	
	/**
	 * 返回默认发音人列表
	 */
	public static List<SpeakerItem> getSpeakerList() {
		// A new list and new items on each call, so callers can change them without affecting
		// later calls.
		List<SpeakerItem> speakerItems = new ArrayList<SpeakerItem>();
		
		SpeakerItem xiaoxi = new SpeakerItem();
		SpeakerInfo xiaoxiInfo = new SpeakerInfo();
		xiaoxiInfo.setId("2");
		xiaoxiInfo.setVoiceName("xiaoxi"); 
		xiaoxiInfo.setNickName("水哥");
		xiaoxiInfo.setDescription("知名主播，声音大气稳重");
		xiaoxiInfo.setPitch(50);
		// Volume is set as a string, while pitch and speed are ints, to match the SpeakerInfo
		// setter types.
		xiaoxiInfo.setVolume("50");
		xiaoxiInfo.setEngineType("x");
		xiaoxiInfo.setSynthesisMode("cloud");
		xiaoxiInfo.setAuditionText("大家好，我是主播水哥，我的声音大气稳重，适合朗读各类小说，快来试试吧。");
		xiaoxiInfo.setSpeed(50);
		xiaoxiInfo.setEngineSpeakerId(97566);
		xiaoxiInfo.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaoxi);// 发音人头像
		xiaoxiInfo.setDetailIconRes(R.drawable.ra_ic_state_default_speaker_xiaoxi_detail);
		// The icon URL points at the same drawable as the icon resource, as a URI built from the
		// application context.
		xiaoxiInfo.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoxi));
		// The lookup by voice name is the only tie between the map and the speaker; the voice name
		// must be set before this line.
		xiaoxiInfo.setAuditionUrl(audioUrls.get(xiaoxiInfo.getVoiceName()));
		xiaoxi.setSpeakerInfo(xiaoxiInfo);
		// All six items get this same state value.
		xiaoxi.setState(-1024);
		
		
		SpeakerItem steve = new SpeakerItem();
		SpeakerInfo steveInfo = new SpeakerInfo();
		steveInfo.setId("6");
		steveInfo.setVoiceName("Steve");
		steveInfo.setNickName("Steve");
		steveInfo.setDescription("英语主播，纯正美式发音");
		steveInfo.setPitch(50);
		steveInfo.setVolume("50");
		steveInfo.setEngineType("x");
		steveInfo.setSynthesisMode("cloud");
		steveInfo.setAuditionText("Hi,I am Steve,I can speak English fluently,and my pronunciation is quite good.");
		steveInfo.setSpeed(50);
		steveInfo.setEngineSpeakerId(51121);
		steveInfo.setIconRes(R.drawable.ra_ic_state_default_speaker_steve);// 发音人头像
		steveInfo.setDetailIconRes(R.drawable.ra_ic_state_default_speaker_steve_detail);
		steveInfo.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_steve));
		steveInfo.setAuditionUrl(audioUrls.get(steveInfo.getVoiceName()));
		steve.setSpeakerInfo(steveInfo);
		steve.setState(-1024);
		
		
		SpeakerItem xiaoyuan = new SpeakerItem();
		SpeakerInfo xiaoyuanInfo = new SpeakerInfo();
		xiaoyuanInfo.setId("8");
		xiaoyuanInfo.setVoiceName("xiaoyuan");
		xiaoyuanInfo.setNickName("小媛");
		xiaoyuanInfo.setDescription("知名主播，声音自然流畅");
		xiaoyuanInfo.setPitch(50);
		xiaoyuanInfo.setVolume("50");
		xiaoyuanInfo.setEngineType("x");
		xiaoyuanInfo.setSynthesisMode("cloud");
		xiaoyuanInfo.setAuditionText("大家好，我是主播小媛，我的声音自然流畅，适合朗读各类文章，中英文混读的效果也非常好，快来试试吧。");
		xiaoyuanInfo.setSpeed(50);
		xiaoyuanInfo.setEngineSpeakerId(88184);
		xiaoyuanInfo.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaoyuan);// 发音人头像
		xiaoyuanInfo.setDetailIconRes(R.drawable.ra_ic_state_default_speaker_xiaoyuan_detail);
		xiaoyuanInfo.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaoyuan));
		xiaoyuanInfo.setAuditionUrl(audioUrls.get(xiaoyuanInfo.getVoiceName()));
		xiaoyuan.setSpeakerInfo(xiaoyuanInfo);
		xiaoyuan.setState(-1024);
		
		
		SpeakerItem sunmeng = new SpeakerItem();
		SpeakerInfo sunmengInfo = new SpeakerInfo();
		sunmengInfo.setId("16");
		sunmengInfo.setVoiceName("aisxmei");
		sunmengInfo.setNickName("孙萌(粤语)");// 发音人昵称(主播名称)
		sunmengInfo.setDescription("粤语主播");// 发音人描述
		sunmengInfo.setPitch(50);
		sunmengInfo.setVolume("50");
		// The only speaker with engine type "aisound"; the other five use "x".
		sunmengInfo.setEngineType("aisound");
		sunmengInfo.setSynthesisMode("cloud");
		sunmengInfo.setAuditionText("大家好，我系主播孙萌，快啲畀我用广东话嚟畀大家朗读好听嘅文章啦。");// 试听文本
		sunmengInfo.setSpeed(50);
		sunmengInfo.setEngineSpeakerId(55143);
		sunmengInfo.setIconRes(R.drawable.ra_ic_state_default_speaker_sunmeng);// 发音人头像
		sunmengInfo.setDetailIconRes(R.drawable.ra_ic_state_default_speaker_sunmeng_detail);
		sunmengInfo.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_sunmeng));
		sunmengInfo.setAuditionUrl(audioUrls.get(sunmengInfo.getVoiceName()));
		sunmeng.setSpeakerInfo(sunmengInfo);
		sunmeng.setState(-1024);
		
		
		SpeakerItem xiaozhang = new SpeakerItem();
		SpeakerInfo xiaozhangInfo = new SpeakerInfo();
		xiaozhangInfo.setId("17");
		xiaozhangInfo.setVoiceName("xiaozhang");
		xiaozhangInfo.setNickName("刚哥");
		xiaozhangInfo.setDescription("知名主播，声音自然亲切");
		xiaozhangInfo.setPitch(50);
		xiaozhangInfo.setVolume("50");
		xiaozhangInfo.setEngineType("x");
		xiaozhangInfo.setSynthesisMode("cloud");
		xiaozhangInfo.setAuditionText("大家好，我是主播刚哥，我的声音自然亲切，适合朗读各类文章，快来试试吧。");
		xiaozhangInfo.setSpeed(50);
		xiaozhangInfo.setEngineSpeakerId(34143);
		xiaozhangInfo.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaozhang);// 发音人头像
		xiaozhangInfo.setDetailIconRes(R.drawable.ra_ic_state_default_speaker_xiaozhang_detail);
		xiaozhangInfo.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaozhang));
		xiaozhangInfo.setAuditionUrl(audioUrls.get(xiaozhangInfo.getVoiceName()));
		xiaozhang.setSpeakerInfo(xiaozhangInfo);
		xiaozhang.setState(-1024);
		
		SpeakerItem xiaopei = new SpeakerItem();
		SpeakerInfo xiaopeiInfo = new SpeakerInfo();
		xiaopeiInfo.setId("18");
		xiaopeiInfo.setVoiceName("xiaopei");
		xiaopeiInfo.setNickName("小佩(中英)");
		xiaopeiInfo.setDescription("中英主播");
		xiaopeiInfo.setPitch(50);
		xiaopeiInfo.setVolume("50");
		xiaopeiInfo.setEngineType("x");
		xiaopeiInfo.setSynthesisMode("cloud");
		xiaopeiInfo.setAuditionText("大家好，我是主播小佩，我的声音最适合中英文混读，快来试试吧。");
		xiaopeiInfo.setSpeed(50);
		xiaopeiInfo.setEngineSpeakerId(34143);
		xiaopeiInfo.setIconRes(R.drawable.ra_ic_state_default_speaker_xiaopei);// 发音人头像
		xiaopeiInfo.setDetailIconRes(R.drawable.ra_ic_state_default_speaker_xiaopei);
		xiaopeiInfo.setIconUrl(ResourceUtils.getResourceUri(ReadAssistantApp.getAppContext(), R.drawable.ra_ic_state_default_speaker_xiaopei));
		xiaopeiInfo.setAuditionUrl(audioUrls.get(xiaopeiInfo.getVoiceName()));
		xiaopei.setSpeakerInfo(xiaopeiInfo);
		xiaopei.setState(-1024);
		
		// Returned order by id is 18, 8, 2, 17, 6, 16, which is not the order the items were built
		// in.
		speakerItems.add(xiaopei);
		speakerItems.add(xiaoyuan);
		speakerItems.add(xiaoxi);
		speakerItems.add(xiaozhang);
		speakerItems.add(steve);
		speakerItems.add(sunmeng);
		
		return speakerItems;
	}
}
