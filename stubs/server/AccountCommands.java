/* Stand-in for the app's backend: the account area. The passport server's commands (JSON "passport.*":
 * text-message codes, register, login, password reset, phone binding, profile, head pictures served under
 * /passport/figure/) and the share commands (protobuf 1006 upload, 1033 sensitive-word check, 1023 my shared
 * articles, 1024 shares of one article, 1021 shares by id, 1032 delete, 2003 user index), kept in memory. */
package server;

import com.google.gson.JsonObject;
import com.google.protobuf.nano.MessageNano;
import com.iflytek.readassistant.dependency.generated.proto.ArticleInfoMessage;
import com.iflytek.readassistant.dependency.generated.proto.ArticleRequest;
import com.iflytek.readassistant.dependency.generated.proto.ShareStatusResponse;
import com.iflytek.readassistant.dependency.generated.proto.SectionResponse;
import com.iflytek.readassistant.dependency.generated.proto.SensitiveCheckResponse;
import com.iflytek.readassistant.dependency.generated.proto.SettingsValue;
import com.iflytek.readassistant.dependency.generated.proto.ShareItem;
import com.iflytek.readassistant.dependency.generated.proto.UploadArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.UserIndexResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.DeleteShareArticleResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.ShareArticleDetailResponse;
import com.iflytek.readassistant.dependency.generated.proto.model.UserShareArticleResponse;
import com.iflytek.ys.core.network.http.HttpRequest;

import java.io.IOException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * 账号与分享：
 * <ul>
 * <li>账号：手机号注册（先发验证码，验证码发往“短信出口”，见getSentCodes），密码至少6位；登录时手机号和密码
 * 都对才建立会话（sid），之后的请求按协议头的sid找到用户；资料修改、绑定手机号、查询资料都要有效的会话。</li>
 * <li>分享：每次上传（1006）记为该用户的一次分享；带正文的文章由服务分配id，正文和标题含敏感词时审核不通过。
 * 用户按协议头的userId区分（没有时用uid）。我的分享按最近分享时间倒序分页。</li>
 * </ul>
 */
public final class AccountCommands implements JsonHandler, ProtoHandler, FileHandler {

    /** 会话无效，需要登录 */
    static final String ERROR_SESSION = "300004";
    /** 账号不存在、已存在或密码不对 */
    static final String ERROR_ACCOUNT = "200010";
    /** 验证码不对 */
    static final String ERROR_CODE = "200012";

    /** 头像的下载路径前缀 */
    static final String FIGURE_PATH = "/passport/figure/";

    private static final String SENSITIVE_WORDS = "seed/sensitive_words.txt";
    private static final int PASSWORD_MIN_LENGTH = 6;
    private static final int DETAIL_PAGE_SIZE = 20;
    private static final int ARTICLE_PAGE_SIZE = 10;

    private final SeedFiles seedFiles;
    private final SecureRandom random = new SecureRandom();

    /** 手机号 -> 账号 */
    private final Map<String, Account> accountsByPhone = new HashMap<String, Account>();
    /** 用户id -> 账号 */
    private final Map<String, Account> accounts = new LinkedHashMap<String, Account>();
    /** sid -> 用户id */
    private final Map<String, String> sessions = new HashMap<String, String>();
    /** "手机号|用途" -> 最近发出的验证码 */
    private final Map<String, String> codes = new HashMap<String, String>();
    /** 发出的短信 */
    private final List<SentCode> sentCodes = new ArrayList<SentCode>();
    /** 服务上的分享文章，按分配顺序 */
    private final List<SharedArticle> articles = new ArrayList<SharedArticle>();
    private int nextUserId = 10001;
    private int nextArticleId = 1;
    private int nextShareId = 1;

    AccountCommands(SeedFiles seedFiles) {
        this.seedFiles = seedFiles;
    }

    // ---------------------------------------------------------------- passport (JSON)

    @Override
    public synchronized JsonObject handle(JsonObject request) {
        String cmd = request.get("cmd").getAsString();
        String sid = JsonHandler.text(request, "base", "sid");
        String phone = JsonHandler.text(request, "param", "phone");
        String code = JsonHandler.text(request, "param", "code");
        String password = JsonHandler.text(request, "param", "password");
        String type = JsonHandler.text(request, "param", "type");
        switch (cmd) {
            case "passport.sendcode":
                return sendCode(phone, type, sid);
            case "passport.verifycode":
                return codeMatches(phone, type, code) ? Replies.status(Replies.SUCCESS, "")
                        : Replies.status(ERROR_CODE, "验证码错误");
            case "passport.register":
                return register(phone, code, password);
            case "passport.resetpassword":
                return resetPassword(phone, code, password);
            case "passport.login":
                return login(phone, password);
            case "passport.logout":
                sessions.remove(sid);
                return Replies.status(Replies.SUCCESS, "");
            case "passport.bindphone":
                return bindPhone(sid, phone, code, type);
            case "passport.updateinfo":
                return updateInfo(sid, JsonHandler.text(request, "param", "nickname"),
                        JsonHandler.text(request, "param", "figure"), request);
            case "passport.userinfo":
                Account account = sessionAccount(sid);
                return account == null ? Replies.status(ERROR_SESSION, "请重新登录") : userReply(account, sid);
            default:
                return Replies.status(Replies.ERROR_PARAM, "unknown command " + cmd);
        }
    }

    private JsonObject sendCode(String phone, String type, String sid) {
        if (!isPhone(phone)) {
            return Replies.status(Replies.ERROR_PARAM, "手机号不合法");
        }
        Account owner = accountsByPhone.get(phone);
        if ("REGISTER".equals(type) && owner != null) {
            return Replies.status(ERROR_ACCOUNT, "该手机号已注册");
        }
        if ("FIND_PASSWORD_PHONE".equals(type) && owner == null) {
            return Replies.status(ERROR_ACCOUNT, "该手机号未注册");
        }
        if ("BIND_PHONE".equals(type)) {
            Account account = sessionAccount(sid);
            if (account == null) {
                return Replies.status(ERROR_SESSION, "请重新登录");
            }
            if (owner != null && owner != account) {
                return Replies.status(ERROR_ACCOUNT, "该手机号已绑定其它账号");
            }
        }
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone + "|" + type, code);
        sentCodes.add(new SentCode(phone, type, code));
        // No text message is sent by this stub: the code is only printed here and kept for
        // getSentCodes and getLastCode.
        System.out.println("[backend] text message to " + phone + ": verification code " + code);
        return Replies.status(Replies.SUCCESS, "");
    }

    private boolean codeMatches(String phone, String type, String code) {
        String sent = codes.get(phone + "|" + type);
        return sent != null && sent.equals(code);
    }

    private JsonObject register(String phone, String code, String password) {
        if (!codeMatches(phone, "REGISTER", code)) {
            return Replies.status(ERROR_CODE, "验证码错误");
        }
        if (accountsByPhone.containsKey(phone)) {
            return Replies.status(ERROR_ACCOUNT, "该手机号已注册");
        }
        if (password.length() < PASSWORD_MIN_LENGTH) {
            return Replies.status(Replies.ERROR_PARAM, "密码太短");
        }
        codes.remove(phone + "|REGISTER");
        Account account = new Account(String.valueOf(nextUserId++), phone, password);
        account.nickname = "用户" + phone.substring(phone.length() - 4);
        accounts.put(account.userId, account);
        accountsByPhone.put(phone, account);
        return Replies.status(Replies.SUCCESS, "");
    }

    private JsonObject resetPassword(String phone, String code, String password) {
        if (!codeMatches(phone, "FIND_PASSWORD_PHONE", code)) {
            return Replies.status(ERROR_CODE, "验证码错误");
        }
        Account account = accountsByPhone.get(phone);
        if (account == null) {
            return Replies.status(ERROR_ACCOUNT, "该手机号未注册");
        }
        if (password.length() < PASSWORD_MIN_LENGTH) {
            return Replies.status(Replies.ERROR_PARAM, "密码太短");
        }
        codes.remove(phone + "|FIND_PASSWORD_PHONE");
        account.password = password;
        return Replies.status(Replies.SUCCESS, "");
    }

    private JsonObject login(String phone, String password) {
        Account account = accountsByPhone.get(phone);
        if (account == null || !account.password.equals(password)) {
            return Replies.status(ERROR_ACCOUNT, "手机号或密码错误");
        }
        String sid = UUID.randomUUID().toString().replace("-", "");
        sessions.put(sid, account.userId);
        return userReply(account, sid);
    }

    private JsonObject bindPhone(String sid, String phone, String code, String type) {
        Account account = sessionAccount(sid);
        if (account == null) {
            return Replies.status(ERROR_SESSION, "请重新登录");
        }
        if (!codeMatches(phone, type, code)) {
            return Replies.status(ERROR_CODE, "验证码错误");
        }
        Account owner = accountsByPhone.get(phone);
        if (owner != null && owner != account) {
            return Replies.status(ERROR_ACCOUNT, "该手机号已绑定其它账号");
        }
        codes.remove(phone + "|" + type);
        if (account.phone != null) {
            accountsByPhone.remove(account.phone);
        }
        account.phone = phone;
        accountsByPhone.put(phone, account);
        return userReply(account, sid);
    }

    private JsonObject updateInfo(String sid, String nickname, String figure, JsonObject request) {
        Account account = sessionAccount(sid);
        if (account == null) {
            return Replies.status(ERROR_SESSION, "请重新登录");
        }
        boolean hasNickname = request.getAsJsonObject("param").has("nickname");
        if (hasNickname) {
            String name = nickname.trim();
            if (name.isEmpty()) {
                return Replies.status(Replies.ERROR_PARAM, "昵称不能为空");
            }
            account.nickname = name;
        }
        if (!figure.isEmpty()) {
            try {
                account.figure = Base64.getDecoder().decode(figure);
            } catch (IllegalArgumentException e) {
                return Replies.status(Replies.ERROR_PARAM, "头像数据不正确");
            }
            account.figureVersion++;
        }
        return userReply(account, sid);
    }

    private Account sessionAccount(String sid) {
        String userId = sid == null ? null : sessions.get(sid);
        return userId == null ? null : accounts.get(userId);
    }

    private JsonObject userReply(Account account, String sid) {
        JsonObject user = new JsonObject();
        user.addProperty("sid", sid);
        user.addProperty("userid", account.userId);
        user.addProperty("username", account.userName);
        user.addProperty("nickname", account.nickname);
        if (account.phone != null) {
            user.addProperty("phone", account.phone);
        }
        if (account.figure != null) {
            user.addProperty("figureurl", serverAddress() + FIGURE_PATH + account.userId + "/"
                    + account.figureVersion + ".jpg");
        }
        JsonObject reply = Replies.status(Replies.SUCCESS, "");
        reply.add("user", user);
        return reply;
    }

    /**
     * 本服务的地址（BackendServer.start写入ra.server），头像地址由它组成
     */
    private static String serverAddress() {
        return System.getProperty(HttpRequest.SERVER_PROPERTY, "http://passport.audioapp.example");
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    /**
     * 头像：路径为/passport/figure/用户id/版本.jpg，只给出当前版本
     */
    @Override
    public synchronized byte[] read(String path) {
        String[] parts = path.substring(FIGURE_PATH.length()).split("/");
        if (parts.length != 2) {
            return null;
        }
        Account account = accounts.get(parts[0]);
        if (account == null || account.figure == null
                || !parts[1].equals(account.figureVersion + ".jpg")) {
            return null;
        }
        return account.figure;
    }

    // ---------------------------------------------------------------- shares (protobuf)

    @Override
    public synchronized MessageNano handle(ProtoCall call) throws IOException {
        ArticleRequest param = call.param();
        String user = call.user();
        switch (call.cmd) {
            case "1006":
                return upload(user, param);
            case "1033":
                return sensitiveCheck(param);
            case "1023":
                return userArticles(user, param);
            case "1024":
                return articleShares(user, param);
            case "1021":
                return sharesById(user, param);
            case "1032":
                return delete(user, param);
            case "2003":
                return userIndex(user);
            default:
                throw new IOException("unknown command " + call.cmd);
        }
    }

    private UploadArticleResponse upload(String user, ArticleRequest param) throws IOException {
        UploadArticleResponse reply = new UploadArticleResponse();
        ArticleInfoMessage article = param.reqArticle;
        String type = param.type == null ? "" : param.type;
        if (article == null) {
            reply.base = Replies.error(Replies.ERROR_PARAM, "no article");
            return reply;
        }
        boolean idOnly = "0".equals(type) || "2".equals(type) || "4".equals(type);
        SharedArticle shared;
        if (idOnly) {
            if (isEmpty(article.articleId)) {
                reply.base = Replies.error(Replies.ERROR_PARAM, "no article id");
                return reply;
            }
            shared = find(user, article.articleId);
            if (shared == null) {
                shared = new SharedArticle(user, article.articleId, type);
                articles.add(shared);
            }
        } else {
            if (isEmpty(article.title) || isEmpty(article.content)) {
                reply.base = Replies.error(Replies.ERROR_PARAM, "no title or content");
                return reply;
            }
            shared = findByText(user, article.title, article.content);
            if (shared == null) {
                shared = new SharedArticle(user, "share-" + nextArticleId++, type);
                shared.title = article.title;
                shared.content = article.content;
                shared.sourceUrl = article.sourceUrl;
                shared.shareStatus = sensitiveWords(article.title + "\n" + article.content).isEmpty() ? 1 : 0;
                articles.add(shared);
            }
        }
        if (!isEmpty(param.source)) {
            shared.sourceType = param.source;
        }
        ShareRecord record = new ShareRecord("s" + nextShareId++, isEmpty(param.schannel) ? "6" : param.schannel,
                System.currentTimeMillis());
        shared.shares.add(0, record);
        reply.base = Replies.ok();
        reply.articleId = shared.articleId;
        reply.shareUrl = "http://www.audioapp.example/share/" + record.shareId;
        return reply;
    }

    private SensitiveCheckResponse sensitiveCheck(ArticleRequest param) throws IOException {
        SensitiveCheckResponse reply = new SensitiveCheckResponse();
        ArticleInfoMessage article = param.reqArticle;
        String text = article == null ? "" : nonNull(article.title) + "\n" + nonNull(article.content);
        List<String> found = sensitiveWords(text);
        reply.base = Replies.ok();
        reply.checkResult = String.join(",", found);
        return reply;
    }

    private UserShareArticleResponse userArticles(String user, ArticleRequest param) {
        List<SharedArticle> mine = new ArrayList<SharedArticle>();
        for (SharedArticle article : articles) {
            if (article.owner.equals(user) && !article.shares.isEmpty()
                    && (param.time <= 0 || article.lastShareTime() < param.time)) {
                mine.add(article);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.lastShareTime(), a.lastShareTime()));
        int count = param.count > 0 ? param.count : ARTICLE_PAGE_SIZE;
        List<SharedArticle> page = mine.subList(0, Math.min(count, mine.size()));
        UserShareArticleResponse reply = new UserShareArticleResponse();
        reply.base = Replies.ok();
        reply.articleInfos = toItems(page);
        reply.hasMore = mine.size() > page.size();
        return reply;
    }

    private ShareArticleDetailResponse articleShares(String user, ArticleRequest param) {
        ShareArticleDetailResponse reply = new ShareArticleDetailResponse();
        SharedArticle article = find(user, param.articleId);
        List<ShareRecord> records = new ArrayList<ShareRecord>();
        if (article != null) {
            for (ShareRecord record : article.shares) {
                if (param.time <= 0 || record.time < param.time) {
                    records.add(record);
                }
            }
        }
        int count = param.count > 0 ? param.count : DETAIL_PAGE_SIZE;
        List<ShareRecord> page = records.subList(0, Math.min(count, records.size()));
        reply.base = Replies.ok();
        reply.shareInfos = toJsonStrings(page);
        reply.hasMore = records.size() > page.size();
        return reply;
    }

    private SectionResponse sharesById(String user, ArticleRequest param) {
        List<SharedArticle> found = new ArrayList<SharedArticle>();
        List<ShareRecord> records = new ArrayList<ShareRecord>();
        List<String> shareIds = param.shareIds == null ? Collections.<String>emptyList() : Arrays.asList(param.shareIds);
        List<String> articleIds = param.articleIds == null ? Collections.<String>emptyList()
                : Arrays.asList(param.articleIds);
        for (SharedArticle article : articles) {
            if (!article.owner.equals(user)) {
                continue;
            }
            if (articleIds.contains(article.articleId)) {
                found.add(article);
                records.addAll(article.shares);
            }
            for (ShareRecord record : article.shares) {
                if (shareIds.contains(record.shareId)) {
                    records.add(record);
                    if (!found.contains(article)) {
                        found.add(article);
                    }
                }
            }
        }
        SectionResponse reply = new SectionResponse();
        reply.base = Replies.ok();
        reply.sections = toJsonStrings(records);
        reply.images = toItems(found);
        return reply;
    }

    private DeleteShareArticleResponse delete(String user, ArticleRequest param) {
        List<String> ids = param.articleIds == null ? Collections.<String>emptyList() : Arrays.asList(param.articleIds);
        for (int i = articles.size() - 1; i >= 0; i--) {
            SharedArticle article = articles.get(i);
            if (article.owner.equals(user) && ids.contains(article.articleId)) {
                articles.remove(i);
            }
        }
        DeleteShareArticleResponse reply = new DeleteShareArticleResponse();
        reply.base = Replies.ok();
        return reply;
    }

    /**
     * 用户index：分享的文章数、这些文章的朗读时长合计（毫秒，按正文估算，同随时听）和最近分享时间。
     * 应用不向本服务上传收听时长（播放时长的统计交给统计SDK），收听过的文章以分享过的文章为准
     */
    private UserIndexResponse userIndex(String user) throws IOException {
        int count = 0;
        long lastShare = 0L;
        long duration = 0L;
        JsonObject seedArticles = seedFiles.json(ArticleSearchCommands.SEED).getAsJsonObject();
        List<JsonObject> seed = SeedFiles.array(seedArticles, "articles");
        for (SharedArticle article : articles) {
            if (article.owner.equals(user) && !article.shares.isEmpty()) {
                count++;
                lastShare = Math.max(lastShare, article.lastShareTime());
                // 按id分享的文章正文取自种子文章
                JsonObject known = SeedFiles.find(seed, "articleId", article.articleId);
                String content = article.content != null ? article.content
                        : known == null ? "" : SeedFiles.text(known, "content");
                duration += ChannelColumnCommands.duration(content) * 1000L;
            }
        }
        SettingsValue value = new SettingsValue();
        value.listenCount = count;
        value.listenDuration = duration;
        value.lastListenTime = lastShare;
        UserIndexResponse reply = new UserIndexResponse();
        reply.base = Replies.ok();
        reply.settingsValue = value;
        return reply;
    }

    private SharedArticle find(String user, String articleId) {
        for (SharedArticle article : articles) {
            if (article.owner.equals(user) && article.articleId.equals(articleId)) {
                return article;
            }
        }
        return null;
    }

    private SharedArticle findByText(String user, String title, String content) {
        for (SharedArticle article : articles) {
            if (article.owner.equals(user) && title.equals(article.title) && content.equals(article.content)) {
                return article;
            }
        }
        return null;
    }

    private List<String> sensitiveWords(String text) throws IOException {
        List<String> found = new ArrayList<String>();
        for (String word : seedFiles.lines(SENSITIVE_WORDS)) {
            if (text.contains(word)) {
                found.add(word);
            }
        }
        return found;
    }

    private static ShareItem[] toItems(List<SharedArticle> list) {
        ShareItem[] items = new ShareItem[list.size()];
        for (int i = 0; i < items.length; i++) {
            SharedArticle article = list.get(i);
            ShareItem item = new ShareItem();
            item.articleId = article.articleId;
            item.title = nonNull(article.title);
            item.content = nonNull(article.content);
            item.url = nonNull(article.sourceUrl);
            item.shareStatus = article.shareStatus;
            item.time = article.lastShareTime();
            JsonObject extra = new JsonObject();
            extra.addProperty("shareType", article.type);
            extra.addProperty("shareCount", article.shares.size());
            extra.addProperty("listenCount", article.listenCount());
            if (article.sourceType != null) {
                extra.addProperty("sourceType", article.sourceType);
            }
            item.extraInfo = extra.toString();
            items[i] = item;
        }
        return items;
    }

    private static String[] toJsonStrings(List<ShareRecord> records) {
        String[] strings = new String[records.size()];
        for (int i = 0; i < strings.length; i++) {
            ShareRecord record = records.get(i);
            JsonObject json = new JsonObject();
            json.addProperty("shareId", record.shareId);
            json.addProperty("channel", record.channel);
            json.addProperty("shareTime", record.time);
            json.addProperty("listenCount", record.listenCount);
            strings[i] = json.toString();
        }
        return strings;
    }

    private static boolean isEmpty(String text) {
        return text == null || text.isEmpty();
    }

    private static String nonNull(String text) {
        return text == null ? "" : text;
    }

    // ---------------------------------------------------------------- for tests

    /**
     * 发出的短信（验证码），按发出顺序
     */
    public synchronized List<SentCode> getSentCodes() {
        return new ArrayList<SentCode>(sentCodes);
    }

    /**
     * 发给这个手机号的最近一条验证码，没有时为null
     */
    public synchronized String getLastCode(String phone) {
        for (int i = sentCodes.size() - 1; i >= 0; i--) {
            if (sentCodes.get(i).phone.equals(phone)) {
                return sentCodes.get(i).code;
            }
        }
        return null;
    }

    /**
     * 1034 分享状态：请求者分享过的文章中，在ArticleRequest.time（毫秒）之后又被分享过的，带审核状态和最近分享时间
     */
    synchronized MessageNano shareStatus(ProtoCall call) {
        ArticleRequest param = call.param();
        String user = call.user();
        List<ShareItem> items = new ArrayList<ShareItem>();
        for (SharedArticle article : articles) {
            if (article.owner.equals(user) && article.lastShareTime() > param.time) {
                ShareItem item = new ShareItem();
                item.articleId = article.articleId;
                item.title = nonNull(article.title);
                item.url = nonNull(article.sourceUrl);
                item.shareStatus = article.shareStatus;
                item.time = article.lastShareTime();
                items.add(item);
            }
        }
        ShareStatusResponse reply = new ShareStatusResponse();
        reply.base = Replies.ok();
        reply.items = items.toArray(new ShareItem[0]);
        return reply;
    }

    /**
     * 这个用户（用户id）分享的文章的标题，按最近分享时间倒序
     */
    public synchronized List<String> getSharedTitles(String userId) {
        List<SharedArticle> mine = new ArrayList<SharedArticle>();
        for (SharedArticle article : articles) {
            if (article.owner.equals(userId)) {
                mine.add(article);
            }
        }
        Collections.sort(mine, (a, b) -> Long.compare(b.lastShareTime(), a.lastShareTime()));
        List<String> titles = new ArrayList<String>();
        for (SharedArticle article : mine) {
            titles.add(article.title);
        }
        return titles;
    }

    /**
     * 手机号对应账号的昵称，没有该账号时为null
     */
    public synchronized String getNickname(String phone) {
        Account account = accountsByPhone.get(phone);
        return account == null ? null : account.nickname;
    }

    /**
     * 一条发出的验证码短信
     */
    public static final class SentCode {
        public final String phone;
        /** 用途：REGISTER、FIND_PASSWORD_PHONE、BIND_PHONE */
        public final String type;
        public final String code;

        SentCode(String phone, String type, String code) {
            this.phone = phone;
            this.type = type;
            this.code = code;
        }
    }

    private static final class Account {
        final String userId;
        /** 账号名，为注册时的手机号 */
        final String userName;
        String phone;
        String password;
        String nickname;
        byte[] figure;
        int figureVersion;

        Account(String userId, String phone, String password) {
            this.userId = userId;
            this.userName = phone;
            this.phone = phone;
            this.password = password;
        }
    }

    private static final class SharedArticle {
        final String owner;
        final String articleId;
        final String type;
        String title;
        String content;
        String sourceUrl;
        String sourceType;
        /** 审核状态：0不通过，1通过 */
        int shareStatus = 1;
        /** 分享记录，最近的在前 */
        final List<ShareRecord> shares = new ArrayList<ShareRecord>();

        SharedArticle(String owner, String articleId, String type) {
            this.owner = owner;
            this.articleId = articleId;
            this.type = type;
        }

        long lastShareTime() {
            return shares.isEmpty() ? 0L : shares.get(0).time;
        }

        int listenCount() {
            int count = 0;
            for (ShareRecord record : shares) {
                count += record.listenCount;
            }
            return count;
        }
    }

    private static final class ShareRecord {
        final String shareId;
        final String channel;
        final long time;
        /** 通过这次分享收听的人数；没有收听的来源，为0 */
        int listenCount;

        ShareRecord(String shareId, String channel, long time) {
            this.shareId = shareId;
            this.channel = channel;
            this.time = time;
        }
    }
}
