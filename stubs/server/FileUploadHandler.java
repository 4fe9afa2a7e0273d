/* Stand-in for the app's backend: command 4003, the file upload (FileUploadRequest), kept in memory. */
package server;

import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ProtoResponse;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 文件上传：保存文件和它的参数（type、content、extension），应答ProtoResponse，filePath为文件在服务上的路径。
 * 没有文件内容时应答结果码300006
 */
public final class FileUploadHandler implements ProtoHandler {

    private final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();

    @Override
    public synchronized MessageNano handle(ProtoCall call) {
        ProtoResponse reply = new ProtoResponse();
        if (call.file == null || call.file.length == 0) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "no file");
            return reply;
        }
        ArticleRequest param = call.param();
        String path = "/upload/" + (uploads.size() + 1);
        if (param.extension != null && param.extension.length() > 0) {
            path += "." + param.extension;
        }
        uploads.put(path, new Upload(path, call.uid(), param.type, param.content, param.extension, call.file));
        reply.base = Replies.ok();
        reply.filePath = path;
        return reply;
    }

    /**
     * 按filePath取上传的文件，没有时为null
     */
    public synchronized Upload getUpload(String filePath) {
        return uploads.get(filePath);
    }

    /**
     * 按上传顺序的全部文件
     */
    public synchronized List<Upload> getUploads() {
        return new ArrayList<Upload>(uploads.values());
    }

    /**
     * 一个上传的文件
     */
    public static final class Upload {
        public final String filePath;
        public final String uid;
        /** 上传类型，如OCR图片为"1" */
        public final String type;
        /** 随文件上传的文本，应用发送时已gzip压缩并Base64编码 */
        public final String content;
        public final String extension;
        public final byte[] data;

        Upload(String filePath, String uid, String type, String content, String extension, byte[] data) {
            this.filePath = filePath;
            this.uid = uid;
            this.type = type;
            this.content = content;
            this.extension = extension;
            this.data = data;
        }
    }
}
