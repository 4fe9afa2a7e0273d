/* Stand-in for the app's backend: the plain seed files the backend replacement answers from. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 种子数据：stubs/server下的UTF-8文本文件，每次读取时从文件系统读，改了文件下一个请求就能看到；
 * 还有各处理类读取种子（JSON对象、日期）共用的方法
 */
public final class SeedFiles {

    private static final long DAY = 24L * 60 * 60 * 1000;

    private final File dir;

    SeedFiles(File dir) {
        this.dir = dir;
    }

    private File file(String name) {
        return new File(dir, name);
    }

    /**
     * 文件的各行，去掉首尾空白，跳过空行和#开头的注释行
     */
    public List<String> lines(String name) throws IOException {
        List<String> lines = new ArrayList<String>();
        for (String line : Files.readAllLines(file(name).toPath(), StandardCharsets.UTF_8)) {
            line = line.trim();
            if (line.length() > 0 && !line.startsWith("#")) {
                lines.add(line);
            }
        }
        return lines;
    }

    /**
     * 文件内容按JSON读取
     */
    public JsonElement json(String name) throws IOException {
        return JsonParser.parseString(new String(Files.readAllBytes(file(name).toPath()), StandardCharsets.UTF_8));
    }

    /**
     * object中name数组的各个对象；object为null或没有该数组时为空列表
     */
    static List<JsonObject> array(JsonObject object, String name) {
        List<JsonObject> list = new ArrayList<JsonObject>();
        if (object != null && object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(element.getAsJsonObject());
            }
        }
        return list;
    }

    /**
     * object中name数组的各个文本；object为null或没有该数组时为空列表
     */
    static List<String> strings(JsonObject object, String name) {
        List<String> list = new ArrayList<String>();
        if (object != null && object.has(name) && object.get(name).isJsonArray()) {
            for (JsonElement element : object.getAsJsonArray(name)) {
                list.add(element.getAsString());
            }
        }
        return list;
    }

    /**
     * items中field的文本为value的第一项；value为空或没有时为null
     */
    static JsonObject find(List<JsonObject> items, String field, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonObject item : items) {
            if (value.equals(text(item, field))) {
                return item;
            }
        }
        return null;
    }

    /**
     * item中field的文本，没有或为null时为空串
     */
    static String text(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }

    /**
     * item中field的整数，没有或为null时为0
     */
    static int number(JsonObject item, String field) {
        JsonElement value = item.get(field);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    /**
     * "yyyy-MM-dd HH:mm"或"yyyy-MM-dd"（服务端时区）的毫秒数，为空或格式不对时为0
     */
    static long time(String text) {
        if (text.isEmpty()) {
            return 0;
        }
        try {
            String pattern = text.length() > 10 ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
            return new SimpleDateFormat(pattern, Locale.ROOT).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * 日期"yyyy-MM-dd"那天开始的毫秒数，为空时为0（不限）
     */
    static long dayStart(String day) throws IOException {
        if (day.length() == 0) {
            return 0;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd").parse(day).getTime();
        } catch (ParseException e) {
            throw new IOException("bad day in seed: " + day, e);
        }
    }

    /**
     * 日期"yyyy-MM-dd"那天结束（次日开始）的毫秒数，为空时为0（不限）
     */
    static long dayEnd(String day) throws IOException {
        long start = dayStart(day);
        return start == 0 ? 0 : start + DAY;
    }
}
