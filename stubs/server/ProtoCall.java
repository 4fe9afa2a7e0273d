/* Stand-in for the app's backend: one decoded protobuf request received by the backend replacement. */
package server;

import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoRequest;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * 解开的一次protobuf请求：命令字、ProtoRequest（base协议头和param业务参数，都可能为null），
 * 文件上传时还有文件内容。
 * <p>
 * 文件上传（FileUploadRequest）的请求体分段：分隔行、protobuf段的头、ProtoRequest，
 * 再一个分隔行、文件段的头、文件内容，最后是结束行
 */
public final class ProtoCall {

    private static final String BOUNDARY = "=====acme_voice1.0_uf1.0_nextpart=====";
    private static final byte[] FIRST_PART = ("--" + BOUNDARY + "\r\n").getBytes(StandardCharsets.UTF_8);
    private static final byte[] NEXT_PART = ("\r\n--" + BOUNDARY + "\r\n").getBytes(StandardCharsets.UTF_8);
    private static final byte[] CLOSING = ("\r\n" + BOUNDARY + "--\r\n").getBytes(StandardCharsets.UTF_8);
    private static final byte[] HEADER_END = "\r\n\r\n".getBytes(StandardCharsets.UTF_8);

    public final String cmd;
    public final ProtoRequest request;
    /**
     * 上传的文件内容，不是文件上传时为null
     */
    public final byte[] file;

    ProtoCall(String cmd, ProtoRequest request, byte[] file) {
        this.cmd = cmd;
        this.request = request;
        this.file = file;
    }

    /**
     * 请求者的uid（协议头中的uid），没有时为空串
     */
    public String uid() {
        if (request.base == null || request.base.uid == null) {
            return "";
        }
        return request.base.uid;
    }

    /**
     * 请求者的用户：协议头的登录用户id，没有时为设备的uid
     */
    public String user() {
        if (request.base != null && request.base.userId != null && !request.base.userId.isEmpty()) {
            return request.base.userId;
        }
        return uid();
    }

    /**
     * 业务参数，没有时为空的ArticleRequest
     */
    public ArticleRequest param() {
        return request.param != null ? request.param : new ArticleRequest();
    }

    /**
     * 由解密、解压后的请求体得到请求
     */
    static ProtoCall decode(String cmd, byte[] data) throws IOException {
        if (!startsWith(data, FIRST_PART)) {
            return new ProtoCall(cmd, ProtoRequest.parseFrom(data), null);
        }
        int protoStart = indexOf(data, HEADER_END, 0);
        int next = protoStart < 0 ? -1 : indexOf(data, NEXT_PART, protoStart + HEADER_END.length);
        int fileStart = next < 0 ? -1 : indexOf(data, HEADER_END, next + NEXT_PART.length);
        int closing = lastIndexOf(data, CLOSING);
        if (fileStart < 0 || closing < fileStart + HEADER_END.length) {
            throw new IOException("malformed upload body");
        }
        protoStart += HEADER_END.length;
        fileStart += HEADER_END.length;
        byte[] proto = copy(data, protoStart, next);
        byte[] file = copy(data, fileStart, closing);
        return new ProtoCall(cmd, ProtoRequest.parseFrom(proto), file);
    }

    private static boolean startsWith(byte[] data, byte[] prefix) {
        return data.length >= prefix.length && matches(data, prefix, 0);
    }

    private static int indexOf(byte[] data, byte[] target, int from) {
        for (int i = from; i <= data.length - target.length; i++) {
            if (matches(data, target, i)) {
                return i;
            }
        }
        return -1;
    }

    private static int lastIndexOf(byte[] data, byte[] target) {
        for (int i = data.length - target.length; i >= 0; i--) {
            if (matches(data, target, i)) {
                return i;
            }
        }
        return -1;
    }

    private static boolean matches(byte[] data, byte[] target, int at) {
        for (int j = 0; j < target.length; j++) {
            if (data[at + j] != target[j]) {
                return false;
            }
        }
        return true;
    }

    private static byte[] copy(byte[] data, int from, int to) {
        byte[] part = new byte[to - from];
        System.arraycopy(data, from, part, 0, part.length);
        return part;
    }
}
