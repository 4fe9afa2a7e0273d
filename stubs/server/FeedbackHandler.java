/* Stand-in for the app's backend: the cloud command "feedback" (CloudRequest.feedback), kept in memory. */
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户反馈：保存反馈内容、联系方式和uid，应答成功
 */
public final class FeedbackHandler implements JsonHandler {

    private final List<Feedback> feedbacks = new ArrayList<Feedback>();

    @Override
    public synchronized JsonObject handle(JsonObject request) {
        feedbacks.add(new Feedback(JsonHandler.text(request, "base", "uid"),
                JsonHandler.text(request, "param", "content"), JsonHandler.text(request, "param", "contact")));
        return Replies.status(Replies.SUCCESS, "feedback received");
    }

    /**
     * 按收到顺序的全部反馈
     */
    public synchronized List<Feedback> getFeedbacks() {
        return new ArrayList<Feedback>(feedbacks);
    }

    /**
     * 一条反馈
     */
    public static final class Feedback {
        public final String uid;
        public final String content;
        public final String contact;

        Feedback(String uid, String content, String contact) {
            this.uid = uid;
            this.content = content;
            this.contact = contact;
        }
    }
}
