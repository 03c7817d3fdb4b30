// Stand-in for the backend: the in-memory state of the stand-in server, with the start-up data a fresh install needs.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Everything the stand-in server knows; guarded by synchronizing on the instance. */
public final class Store {
    public static final class User {
        public int id;
        public String mobile, email, openid, passwd, nickname, headUrl = "", city;
        public Integer sex;
        public Long birthday;
        public long registeredAt = System.currentTimeMillis();
        public int helperStatus;
        public boolean cancelled;
        public final Set<Integer> follows = new LinkedHashSet<>(), blocked = new LinkedHashSet<>();
        public String reportTitle, reportCharacter, reportResult;

        public String userId() {
            return String.valueOf(id);
        }

        public String name() {
            return nickname == null || nickname.isEmpty() ? "用户" + id : nickname;
        }
    }

    public static final class Token {
        String access, refresh;
        int userId;
        long expiresAt;
    }

    public static final class Code {
        String target, code, codeToken;
        int type;
        long sentAt;
    }

    public static final class Topic {
        int id, heat;
        String name;
        long time;
    }

    public static final class Planet {
        int id, categoryId;
        String name, dreamMsg;
        final Map<Integer, Long> done = new LinkedHashMap<>(), want = new LinkedHashMap<>();
        final List<Topic> topics = new ArrayList<>();
    }

    public static final class Article {
        public int id, authorId, labelId, anonymity, emojiCode = -1;
        public String text, imageUrl, thumbUrl;
        public long time;
        public boolean deleted;
        public final Map<Integer, Long> done = new LinkedHashMap<>(), want = new LinkedHashMap<>();
        public final Set<Integer> tipOffs = new LinkedHashSet<>();
    }

    public static final class Comment {
        public int id, articleId, authorId, emoji = -1;
        public Integer firstLevelId;
        public boolean first, deleted;
        public String content, imageUrl, thumbUrl, replyUserId = "", replyUserName = "";
        public long time;
        public final Set<Integer> praised = new LinkedHashSet<>();
    }

    public static final class Msg {
        public int id, toId, fromId, type, articleId, replyId, read;
        public long time;
        public String content, imageUrl, thumbUrl;
        public Integer emoji;
    }

    public static final class Feedback {
        public int userId;
        public String content;
        public final List<String> images = new ArrayList<>();
        public long time;
    }

    public static final class Blob {
        final String contentType;
        final byte[] bytes;

        Blob(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** One sleep-help session: its EEG packets (socket or upload) and, once stopped, its report. */
    public static final class Sleep {
        public int id, userId, mode, soundType, helper;
        public String eegToken;
        public long start, end;
        public final List<byte[]> frames = new ArrayList<>();
        public Report report;
    }

    /** A night's report, computed from the session's EEG packets. */
    public static final class Report {
        public int id, userId, grade, effect, efficiency, n3Ratio, turnOver, heartRate, helper, mode;
        public long start, end, fallAsleep;
        public String desc;
        public final List<int[]> epochs = new ArrayList<>(); // {level 0 awake,1 light,2 medium,3 deep,4 REM; hertz; posture}
        public long epochMs;
        public boolean deleted;
    }

    /** A dream written after a sleep (health2 dreamland board). */
    public static final class DreamNote {
        public int id, userId, reportId, anonymity, readCount;
        public String message;
        public long time;
        public final Set<Integer> likedBy = new LinkedHashSet<>();
    }

    public static final class GameRecord {
        public int id, userId, type, score;
        public long time;
    }

    public static final class BrainTest {
        public int id, userId, type;
        public final Map<String, Object> values = new LinkedHashMap<>();
        public long time;
    }

    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Token> tokens = new HashMap<>();
    final Map<String, Token> refreshTokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<Integer, Planet> planets = new LinkedHashMap<>();
    final Map<Integer, String> categories = new LinkedHashMap<>();
    final Map<Integer, Article> articles = new LinkedHashMap<>();
    final Map<Integer, Comment> comments = new LinkedHashMap<>();
    final List<Msg> msgs = new ArrayList<>();
    final List<Map<String, Object>> systemMsgs = new ArrayList<>();
    final List<Feedback> feedback = new ArrayList<>();
    final Map<String, Blob> files = new LinkedHashMap<>();
    final Map<String, String> pages = new HashMap<>();
    final Map<String, String> stsKeys = new HashMap<>();
    final Map<Integer, Sleep> sleeps = new LinkedHashMap<>();
    final Map<Integer, Report> reports = new LinkedHashMap<>();
    /** Packets sent between the EEG socket's "brainHealth" start and stop (the last brain test); open while between. */
    final List<byte[]> brainHealthFrames = new ArrayList<>();
    boolean brainHealthOpen;
    final Map<Integer, Long> testStarts = new HashMap<>();
    final List<DreamNote> dreamNotes = new ArrayList<>();
    final List<GameRecord> games = new ArrayList<>();
    final List<BrainTest> brainTests = new ArrayList<>();
    final Map<String, Object> version = new LinkedHashMap<>();
    final List<String> searches = new ArrayList<>();
    /** Help questions by type (1 the headband, 2 the dream planet): {question, answer title, answer}. */
    final Map<Integer, List<String[]>> questions = new LinkedHashMap<>();
    final Set<String> badWords = new LinkedHashSet<>(List.of("赌博", "毒品", "诈骗", "色情"));
    int nextId = 1;

    int id() {
        return nextId++;
    }

    Store() {
        String[][] seed = {
                {"1", "飞行", "梦见自己在天空飞翔", "空中漫步,俯瞰城市"},
                {"1", "坠落", "梦见从高处坠落", "失重,惊醒"},
                {"2", "考试", "梦见考试没有准备好", "找不到考场,交白卷"},
                {"2", "迟到", "梦见赶不上车或迟到", "误车,奔跑"},
                {"3", "追逐", "梦见被人追赶", "逃跑,躲藏"},
                {"3", "掉牙", "梦见牙齿掉落", "牙齿松动"},
        };
        categories.put(1, "天空");
        categories.put(2, "校园");
        categories.put(3, "奇遇");
        for (String[] s : seed) {
            putPlanet(Integer.parseInt(s[0]), s[1], s[2], s[3].split(","));
        }
        version.put("versionCode", 1);
        version.put("versionName", "1.0.0");
        version.put("upgradeLevel", 0);
        version.put("upgradeContent", "");
        version.put("appDownloadUrl", "");
        questions.put(1, List.of(
                new String[]{"头环连接不上怎么办？", "检查蓝牙", "请确认手机蓝牙已打开、头环电量充足，靠近手机后在睡眠页点击连接头环。"},
                new String[]{"头环怎样佩戴？", "佩戴位置", "电极贴紧前额，松紧以舒适为宜，睡前取下眼镜和发饰。"}));
        questions.put(2, List.of(
                new String[]{"什么是梦境星球？", "星球", "每个星球是一类梦，进入星球可以看到大家记录的同类梦境。"},
                new String[]{"怎样发布梦境？", "发布", "在梦境页点击发布，写下梦境，选好它所属的星球后发布。"}));
        pages.put("page/protocol.html", "<h3>用户协议</h3><p>欢迎使用本应用。使用本应用即表示您同意遵守本协议。</p>");
        pages.put("page/sleep_help.html", "<h3>睡眠报告说明</h3><p>睡眠评分由睡眠效率、深睡占比和睡眠时长算出；助眠效果是开启助眠的夜晚比未开启时评分的提高。</p>");
        pages.put("page/privacy.html", "<h3>隐私政策</h3><p>我们仅在提供服务所需的范围内收集和使用您的信息。</p>");
    }

    Sleep sessionByToken(String token) {
        if (token == null) return null;
        for (Sleep s : sleeps.values()) if (token.equals(s.eegToken)) return s;
        return null;
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (!u.cancelled && mobile != null && mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByEmail(String email) {
        for (User u : users.values()) if (!u.cancelled && email != null && email.equalsIgnoreCase(u.email)) return u;
        return null;
    }

    /** Sets the version record the update checks read (versionCode, versionName, upgradeLevel, ...). */
    public void setVersion(int versionCode, String versionName, int upgradeLevel, String content, String downloadUrl) {
        synchronized (this) {
            version.put("versionCode", versionCode);
            version.put("versionName", versionName);
            version.put("upgradeLevel", upgradeLevel);
            version.put("upgradeContent", content);
            version.put("appDownloadUrl", downloadUrl);
        }
    }

    /** Adds a planet (category 1) with its second-level topics; returns its id. */
    public synchronized int addPlanet(String name, String dreamMsg, String... topics) {
        return putPlanet(1, name, dreamMsg, topics);
    }

    private int putPlanet(int categoryId, String name, String dreamMsg, String... topics) {
        Planet p = new Planet();
        p.id = id();
        p.categoryId = categoryId;
        p.name = name;
        p.dreamMsg = dreamMsg;
        for (String t : topics) {
            Topic tp = new Topic();
            tp.id = id();
            tp.name = t;
            tp.time = System.currentTimeMillis();
            p.topics.add(tp);
        }
        planets.put(p.id, p);
        return p.id;
    }

    /** Removes every planet (an empty planet list). */
    public synchronized void clearPlanets() {
        planets.clear();
    }

    public synchronized List<Feedback> feedback() {
        return new ArrayList<>(feedback);
    }

    public synchronized List<Report> reports() {
        return new ArrayList<>(reports.values());
    }

    public synchronized List<Comment> comments() {
        return new ArrayList<>(comments.values());
    }

    public synchronized User user(String mobileOrEmail) {
        User u = userByMobile(mobileOrEmail);
        return u != null ? u : userByEmail(mobileOrEmail);
    }
}
