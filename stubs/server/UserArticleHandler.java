/* Stand-in for the app's backend: command 2008, the articles the user added or parsed
 * (UploadUserArticleRequestHelper), kept in memory. */
package server;

import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.message.ArticleResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户文章上传：保存上传者uid、type（"1"带地址，"3"不带）和文章（reqArticle），同一用户同一文章（按文章id，
 * 没有id时按地址）再次上传时替换旧的。应答ArticleResponse，content为JSON：articleId（没有时由服务分配
 * "ugc-序号"）和该用户已上传的文章数count。没有文章时应答结果码300006
 */
public final class UserArticleHandler implements ProtoHandler {

    private final List<Upload> uploads = new ArrayList<Upload>();
    private int nextId = 1;

    @Override
    public synchronized MessageNano handle(ProtoCall call) {
        ArticleResponse reply = new ArticleResponse();
        ArticleRequest param = call.request.param;
        ArticleInfoMessage article = param == null ? null : param.reqArticle;
        if (article == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "no article");
            return reply;
        }
        String uid = call.uid();
        String articleId = article.articleId;
        if (articleId == null || articleId.length() == 0) {
            articleId = idOfUrl(uid, article.contentUrl);
        }
        if (articleId == null) {
            articleId = "ugc-" + nextId++;
        }
        for (int i = uploads.size() - 1; i >= 0; i--) {
            Upload old = uploads.get(i);
            if (old.uid.equals(uid) && old.articleId.equals(articleId)) {
                uploads.remove(i);
            }
        }
        uploads.add(new Upload(uid, param.type, articleId, article.title, article.content, article.contentUrl));
        int count = 0;
        for (Upload upload : uploads) {
            if (upload.uid.equals(uid)) {
                count++;
            }
        }
        JsonObject content = new JsonObject();
        content.addProperty("articleId", articleId);
        content.addProperty("count", count);
        reply.base = Replies.ok();
        reply.content = content.toString();
        return reply;
    }

    private String idOfUrl(String uid, String url) {
        if (url == null || url.length() == 0) {
            return null;
        }
        for (Upload upload : uploads) {
            if (upload.uid.equals(uid) && url.equals(upload.contentUrl)) {
                return upload.articleId;
            }
        }
        return null;
    }

    /**
     * 按收到顺序的全部上传
     */
    public synchronized List<Upload> getUploads() {
        return new ArrayList<Upload>(uploads);
    }

    /**
     * 一篇上传的文章
     */
    public static final class Upload {
        public final String uid;
        public final String type;
        public final String articleId;
        public final String title;
        public final String content;
        public final String contentUrl;

        Upload(String uid, String type, String articleId, String title, String content, String contentUrl) {
            this.uid = uid;
            this.type = type;
            this.articleId = articleId;
            this.title = title;
            this.content = content;
            this.contentUrl = contentUrl;
        }
    }
}
