/* Stand-in for the app's backend: the plain seed files the backend replacement answers from. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * 种子数据：stubs/server下的UTF-8文本文件，每次读取时从文件系统读，改了文件下一个请求就能看到
 */
public final class SeedFiles {

    private final File dir;

    SeedFiles(File dir) {
        this.dir = dir;
    }

    public File file(String name) {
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
}
