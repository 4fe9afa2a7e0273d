/* Stand-in for the app's backend: the cloud command "checkversion" (CloudRequest.checkVersion), from a seed file of
 * releases, and the download of a release's package. */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 版本检查：种子文件versions.json是发布过的版本列表，每项有version、updatetype（1 可选更新，2 强制更新，
 * 3 后台更新）、downloadurl、updateinfo、updatedetail、filecheck、filesize。
 * 请求者的版本（协议头base的version）低于最新版本时，应答needupdate为最新版本的updatetype并带上它的各项；
 * 已是最新或版本未知（为空）时needupdate为0。
 * <p>
 * 下载：路径与某个版本downloadurl的路径相同时，给出该版本的安装包（一个zip，内有记着版本号和说明的release.txt）
 */
final class VersionHandler implements JsonHandler, FileHandler {

    static final String SEED = "versions.json";

    private static final String[] RELEASE_FIELDS = {"downloadurl", "updateinfo", "updatedetail", "filecheck", "filesize"};

    private final SeedFiles seedFiles;

    VersionHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public JsonObject handle(JsonObject request) {
        JsonObject latest = null;
        try {
            for (JsonElement element : seedFiles.json(SEED).getAsJsonArray()) {
                JsonObject release = element.getAsJsonObject();
                if (latest == null || compare(version(release), version(latest)) > 0) {
                    latest = release;
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        String clientVersion = JsonHandler.text(request, "base", "version");
        JsonObject reply = Replies.status(Replies.SUCCESS, "");
        if (latest == null || clientVersion.length() == 0 || compare(version(latest), clientVersion) <= 0) {
            reply.addProperty("needupdate", "0");
            return reply;
        }
        reply.addProperty("needupdate", latest.get("updatetype").getAsString());
        reply.addProperty("updateversion", version(latest));
        for (String field : RELEASE_FIELDS) {
            if (latest.has(field)) {
                reply.addProperty(field, latest.get(field).getAsString());
            }
        }
        return reply;
    }

    @Override
    public byte[] read(String path) throws IOException {
        for (JsonElement element : seedFiles.json(SEED).getAsJsonArray()) {
            JsonObject release = element.getAsJsonObject();
            if (!release.has("downloadurl")) {
                continue;
            }
            String releasePath = URI.create(release.get("downloadurl").getAsString()).getPath();
            if (path.equals(releasePath)) {
                return packageOf(release);
            }
        }
        return null;
    }

    private static byte[] packageOf(JsonObject release) throws IOException {
        String text = "version=" + version(release) + "\n"
                + "updateinfo=" + SeedFiles.text(release, "updateinfo") + "\n";
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ZipOutputStream zip = new ZipOutputStream(out);
        zip.putNextEntry(new ZipEntry("release.txt"));
        zip.write(text.getBytes(StandardCharsets.UTF_8));
        zip.closeEntry();
        zip.close();
        return out.toByteArray();
    }

    private static String version(JsonObject release) {
        return release.get("version").getAsString();
    }

    /**
     * 按点分的各段数字比较版本号，如1.10.0大于1.9.2；段中的非数字字符不计
     */
    static int compare(String left, String right) {
        String[] l = left.split("\\.");
        String[] r = right.split("\\.");
        for (int i = 0; i < Math.max(l.length, r.length); i++) {
            long a = i < l.length ? number(l[i]) : 0;
            long b = i < r.length ? number(r[i]) : 0;
            if (a != b) {
                return a < b ? -1 : 1;
            }
        }
        return 0;
    }

    private static long number(String part) {
        String digits = part.replaceAll("[^0-9]", "");
        return digits.length() == 0 ? 0 : Long.parseLong(digits.length() > 18 ? digits.substring(0, 18) : digits);
    }
}
