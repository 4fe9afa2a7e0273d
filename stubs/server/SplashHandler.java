/* Stand-in for the app's backend: command 1015, the launch screen images (SplashUidCallback), from a seed file. */
package server;

import static server.SeedFiles.dayEnd;
import static server.SeedFiles.dayStart;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphEntry;
import com.iflytek.readassistant.dependency.generated.proto.ParagraphResponse;
import com.iflytek.ys.core.network.http.HttpRequest;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * 开屏图：应答ParagraphResponse，取种子文件seed/splash.txt中今天在显示时段内的各项（开始日期晚的在前），
 * startTime、endTime为显示时段（毫秒，没有界限时为0）。
 * 每项的图片地址为本服务的/splash/&lt;id&gt;.png，下载时按种子给的颜色画成一张竖图（PNG）
 */
final class SplashHandler implements ProtoHandler, FileHandler {

    static final String SEED = "seed/splash.txt";

    static final String IMAGE_PATH = "/splash/";

    private final SeedFiles seedFiles;

    SplashHandler(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    @Override
    public MessageNano handle(ProtoCall call) throws IOException {
        long now = System.currentTimeMillis();
        String server = System.getProperty(HttpRequest.SERVER_PROPERTY, "");
        List<ParagraphEntry> entries = new ArrayList<ParagraphEntry>();
        for (String[] fields : splashes()) {
            ParagraphEntry entry = new ParagraphEntry();
            entry.id = fields[0];
            entry.action = fields[2].length() == 0 ? "" : "{\"actionUrl\":\"" + fields[2] + "\"}";
            entry.startTime = dayStart(fields[3]);
            entry.endTime = dayEnd(fields[4]);
            if ((entry.startTime > 0 && now < entry.startTime) || (entry.endTime > 0 && now >= entry.endTime)) {
                continue;
            }
            entry.imageUrl = server + IMAGE_PATH + entry.id + ".png";
            entries.add(entry);
        }
        Collections.sort(entries, new Comparator<ParagraphEntry>() {
            @Override
            public int compare(ParagraphEntry a, ParagraphEntry b) {
                return Long.compare(b.startTime, a.startTime);
            }
        });
        ParagraphResponse reply = new ParagraphResponse();
        reply.base = Replies.ok();
        reply.paragraphs = entries.toArray(new ParagraphEntry[entries.size()]);
        return reply;
    }

    /**
     * 开屏图/splash/&lt;id&gt;.png：上部为种子给的颜色，中间一个白色圆；种子中没有该项时为null
     */
    @Override
    public byte[] read(String path) throws IOException {
        if (!path.startsWith(IMAGE_PATH) || !path.endsWith(".png")) {
            return null;
        }
        String id = path.substring(IMAGE_PATH.length(), path.length() - ".png".length());
        for (String[] fields : splashes()) {
            if (fields[0].equals(id)) {
                return picture(Color.decode(fields[1]));
            }
        }
        return null;
    }

    /**
     * 种子中的各项：id、颜色、点击地址、首日、末日（去掉首尾空白）
     */
    private List<String[]> splashes() throws IOException {
        List<String[]> splashes = new ArrayList<String[]>();
        for (String line : seedFiles.lines(SEED)) {
            String[] fields = (line + " ").split("\\|");
            if (fields.length < 5) {
                continue;
            }
            for (int i = 0; i < fields.length; i++) {
                fields[i] = fields[i].trim();
            }
            splashes.add(fields);
        }
        return splashes;
    }

    private static byte[] picture(Color colour) throws IOException {
        BufferedImage picture = new BufferedImage(360, 640, BufferedImage.TYPE_INT_RGB);
        Graphics2D graphics = picture.createGraphics();
        graphics.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        graphics.setColor(Color.WHITE);
        graphics.fillRect(0, 0, 360, 640);
        graphics.setColor(colour);
        graphics.fillRect(0, 0, 360, 520);
        graphics.setColor(Color.WHITE);
        graphics.fillOval(100, 180, 160, 160);
        graphics.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(picture, "png", out);
        return out.toByteArray();
    }
}
