/* Stand-in for the app's backend: the playback commands (engine config 3007, user voices 2002, background music
 * 1030 and its audio files, polyphone rules 3006), answered from seed files. */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.AnnotationItem;
import com.iflytek.readassistant.dependency.generated.proto.AnnotationList;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleItem;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.message.QueryUserVoiceResponse;
import com.iflytek.readassistant.dependency.generated.protocol.business.TtsConfigResponse;
import com.iflytek.ys.core.network.http.HttpRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * 朗读相关的命令：
 * <ul>
 * <li>3007 朗读引擎配置：TtsConfigResponse.config为种子文件seed/play_engine_config.json的内容；</li>
 * <li>2002 用户音源：QueryUserVoiceResponse.result为该uid可用的音源（JSON数组），取自seed/play_user_voices.txt
 * （每行"uid|id|voiceName|nickName|engineType"，uid为*的行对所有用户）；</li>
 * <li>1030 背景音乐列表：ArticleResponse.items，取自seed/play_bgmusic.txt（每行"id|名称|音高Hz|是否显示选择按钮"），
 * 播放地址指向本服务的/bgmusic/&lt;id&gt;.wav；</li>
 * <li>/bgmusic/&lt;id&gt;.wav 背景音乐文件：按该音乐的音高现场生成的两秒单声道WAV；</li>
 * <li>3006 多音字规则：AnnotationList.annotations，取自seed/play_polyphony.txt（每行"原文=替换为"）。</li>
 * </ul>
 */
final class PlayCommands implements FileHandler {

    static final String ENGINE_CONFIG = "seed/play_engine_config.json";
    static final String USER_VOICES = "seed/play_user_voices.txt";
    static final String BG_MUSIC = "seed/play_bgmusic.txt";
    static final String POLYPHONY = "seed/play_polyphony.txt";

    /** 背景音乐文件的路径前缀 */
    static final String BG_MUSIC_PATH = "/bgmusic/";

    private static final int SAMPLE_RATE = 8000;

    private final SeedFiles seedFiles;

    PlayCommands(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    /**
     * 3007：朗读引擎配置
     */
    MessageNano engineConfig(ProtoCall call) throws IOException {
        TtsConfigResponse reply = new TtsConfigResponse();
        reply.base = Replies.ok();
        reply.config = seedFiles.json(ENGINE_CONFIG).toString();
        return reply;
    }

    /**
     * 2002：请求者uid可用的用户音源
     */
    MessageNano userVoices(ProtoCall call) throws IOException {
        String uid = call.uid();
        JsonArray voices = new JsonArray();
        for (String line : seedFiles.lines(USER_VOICES)) {
            String[] fields = line.split("\\|", -1);
            if (fields.length < 5 || !("*".equals(fields[0]) || fields[0].equals(uid))) {
                continue;
            }
            JsonObject voice = new JsonObject();
            voice.addProperty("id", fields[1]);
            voice.addProperty("voiceName", fields[2]);
            voice.addProperty("nickName", fields[3]);
            voice.addProperty("engineType", fields[4]);
            voices.add(voice);
        }
        QueryUserVoiceResponse reply = new QueryUserVoiceResponse();
        reply.base = Replies.ok();
        reply.result = voices.toString();
        return reply;
    }

    /**
     * 1030：背景音乐列表
     */
    MessageNano bgMusic(ProtoCall call) throws IOException {
        String server = System.getProperty(HttpRequest.SERVER_PROPERTY, "");
        List<ArticleItem> items = new ArrayList<ArticleItem>();
        for (String line : seedFiles.lines(BG_MUSIC)) {
            String[] fields = line.split("\\|", -1);
            if (fields.length < 4) {
                continue;
            }
            ArticleItem item = new ArticleItem();
            item.id = fields[0];
            item.title = fields[1];
            item.playUrl = server + BG_MUSIC_PATH + fields[0] + ".wav";
            item.visible = Boolean.parseBoolean(fields[3]);
            items.add(item);
        }
        ArticleResponse reply = new ArticleResponse();
        reply.base = Replies.ok();
        reply.items = items.toArray(new ArticleItem[items.size()]);
        return reply;
    }

    /**
     * 3006：多音字规则
     */
    MessageNano polyphonyRules(ProtoCall call) throws IOException {
        List<AnnotationItem> rules = new ArrayList<AnnotationItem>();
        for (String line : seedFiles.lines(POLYPHONY)) {
            int index = line.indexOf('=');
            if (index <= 0) {
                continue;
            }
            AnnotationItem rule = new AnnotationItem();
            rule.key = line.substring(0, index).trim();
            rule.value = line.substring(index + 1).trim();
            rules.add(rule);
        }
        AnnotationList reply = new AnnotationList();
        reply.base = Replies.ok();
        reply.annotations = rules.toArray(new AnnotationItem[rules.size()]);
        return reply;
    }

    /**
     * 背景音乐文件：/bgmusic/&lt;id&gt;.wav，按种子文件中该音乐的音高生成；没有该音乐时为null
     */
    @Override
    public byte[] read(String path) throws IOException {
        if (!path.startsWith(BG_MUSIC_PATH) || !path.endsWith(".wav")) {
            return null;
        }
        String id = path.substring(BG_MUSIC_PATH.length(), path.length() - ".wav".length());
        for (String line : seedFiles.lines(BG_MUSIC)) {
            String[] fields = line.split("\\|", -1);
            if (fields.length >= 4 && fields[0].equals(id)) {
                return tone(Integer.parseInt(fields[2].trim()), 2);
            }
        }
        return null;
    }

    /**
     * seconds秒、frequency赫兹的正弦波，8kHz单声道16位PCM的WAV
     */
    static byte[] tone(int frequency, int seconds) {
        int samples = SAMPLE_RATE * seconds;
        ByteArrayOutputStream out = new ByteArrayOutputStream(44 + samples * 2);
        writeAscii(out, "RIFF");
        writeInt(out, 36 + samples * 2);
        writeAscii(out, "WAVEfmt ");
        writeInt(out, 16);
        writeShort(out, 1);
        writeShort(out, 1);
        writeInt(out, SAMPLE_RATE);
        writeInt(out, SAMPLE_RATE * 2);
        writeShort(out, 2);
        writeShort(out, 16);
        writeAscii(out, "data");
        writeInt(out, samples * 2);
        for (int i = 0; i < samples; i++) {
            writeShort(out, (int) (2000 * Math.sin(2 * Math.PI * frequency * i / SAMPLE_RATE)));
        }
        return out.toByteArray();
    }

    private static void writeAscii(ByteArrayOutputStream out, String text) {
        byte[] bytes = text.getBytes(StandardCharsets.US_ASCII);
        out.write(bytes, 0, bytes.length);
    }

    private static void writeInt(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
        out.write((value >> 16) & 0xff);
        out.write((value >> 24) & 0xff);
    }

    private static void writeShort(ByteArrayOutputStream out, int value) {
        out.write(value & 0xff);
        out.write((value >> 8) & 0xff);
    }
}
