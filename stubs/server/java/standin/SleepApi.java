// Stand-in for the backend: sleep help sessions, the EEG they collect, and the reports computed from it (jue and health2 shapes).
package standin;

import static standin.StandInServer.map;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import standin.StandInServer.ApiError;
import standin.StandInServer.Req;
import standin.Store.Report;
import standin.Store.Sleep;
import standin.Store.User;

/**
 * A session starts with sleep/start (jue) or sleepAid/aidTimeAdd type 1 (health2), which hands out
 * an eegToken; the headband packets streamed to /ws under that token are kept; stopping the session
 * turns them into a report: 30-second epochs, each staged from the dominant frequency of the first
 * channel's samples (zero crossings), then efficiency, deep-sleep ratio, sleep latency, posture changes
 * and a grade. A night under ten minutes gets none.
 */
final class SleepApi {
    static final long EPOCH = 30_000L;
    private final StandInServer server;
    private final Store st;

    SleepApi(StandInServer server) {
        this.server = server;
        this.st = server.store;
    }

    /** /sleepUp/home/useInfo, /sleepUp/sleep/..., /sleepUp/report/... */
    Object handle(Req r, String p) throws Exception {
        User u = r.user();
        switch (p) {
            case "sleep/start": {
                Sleep s = start(u, r.num("mode", 1), r.num("soundType", 1),
                        "true".equals(r.str("useHelper")) || "1".equals(r.str("useHelper")) ? 1 : 0);
                return map("eegToken", s.eegToken, "musicUrl", s.helper == 1 ? music(s.soundType, 0) : null);
            }
            case "sleep/music": {
                Sleep s = open(u);
                int n = r.num("page", (int) (System.currentTimeMillis() / 1000 % 5));
                return map("musicUrl", music(s == null ? 1 : s.soundType, n));
            }
            case "sleep/stop": {
                Sleep s = r.str("eegToken") != null ? st.sessionByToken(r.str("eegToken")) : open(u);
                if (s == null || s.userId != u.id || s.end != 0) throw new ApiError("M0002", "没有进行中的助眠");
                Report rep = stop(s);
                return map("status", 2, "recordId", rep == null ? "" : String.valueOf(rep.id), "greeting", greeting());
            }
            case "report/day/summary": {
                Sleep s = st.sessionByToken(r.need("eegToken"));
                if (s == null || s.userId != u.id) throw new ApiError("M0002", "没有找到这次睡眠");
                if (s.report == null) throw new ApiError("M0002", "本次没有收到脑电数据，未生成报告");
                return day(s.report, true);
            }
            case "report/day/detail": {
                Map<String, Object> m = day(report(u, r.num("reportId", 0)), true);
                m.put("reportDesc", report(u, r.num("reportId", 0)).desc);
                return m;
            }
            case "report/day/list": {
                List<Object> l = new ArrayList<>();
                for (Report rep : mine(u)) l.add(day(rep, false));
                return JueApi.page(l, r, 10, "count", "respList");
            }
            case "report/week/list": return JueApi.page(periods(u, Calendar.WEEK_OF_YEAR), r, 10, "count", "respList");
            case "report/month/list": return JueApi.page(periods(u, Calendar.MONTH), r, 10, "count", "respList");
            case "report/share": {
                int type = r.num("type", 1), id = r.num("reportId", 0);
                String title, text;
                long start, end;
                int grade;
                if (type == 1) {
                    Report rep = report(u, id);
                    start = rep.start;
                    end = rep.end;
                    grade = rep.grade;
                    text = "睡眠效率 " + rep.efficiency + "%，深睡占比 " + rep.n3Ratio + "%。" + rep.desc;
                    title = "我的睡眠日报";
                } else {
                    Map<?, ?> period = null;
                    for (Object o : periods(u, type == 3 ? Calendar.MONTH : Calendar.WEEK_OF_YEAR)) if (((Map<?, ?>) o).get("id").equals(id)) period = (Map<?, ?>) o;
                    if (period == null) throw new ApiError("M0002", "报告不存在");
                    start = (long) period.get("start");
                    end = (long) period.get("end");
                    grade = (int) period.get("avgGrade");
                    text = "平均睡眠效率 " + period.get("avgEfficiency") + "%。" + period.get("reportDesc");
                    title = type == 3 ? "我的睡眠月报" : "我的睡眠周报";
                }
                String token = UUID.randomUUID().toString().replace("-", "");
                st.pages.put("page/report-" + token + ".html", "<h3>" + u.name() + "的" + title.substring(2) + "</h3><p>"
                        + fmt(start, "yyyy-MM-dd HH:mm") + " - " + fmt(end, "yyyy-MM-dd HH:mm") + "</p><p>综合评分 " + grade + "</p><p>" + text + "</p>");
                return map("title", title, "picUrl", server.url() + "/page/share.png", "url", server.url() + "/page/report-" + token + ".html",
                        "introduce", "综合评分" + grade + "分", "content", text, "shareToken", token);
            }
            default:
                throw new ApiError("404", "接口不存在: /sleepUp/" + p);
        }
    }

    /** health2: sleepAid/..., sleep/delete, zone/search. */
    Object handleHealth2(Req r, String p, User u) throws Exception {
        switch (p) {
            case "sleepAid/aidTimeAdd": {
                if (r.num("type", 1) == 1) {
                    Sleep s = start(u, r.num("sleepPattern", 0) == 1 ? 0 : 1, 1, 1);
                    return map("eegToken", s.eegToken);
                }
                Sleep s = open(u);
                if (s == null) throw new ApiError("M0002", "没有进行中的助眠");
                Report rep = stop(s);
                int days = streak(u);
                int[] medals = {3, 7, 14, 21, 30};
                String[] names = {"3天", "1周", "2周", "3周", "1个月"};
                String reached = "0";
                int next = 0;
                for (int i = 0; i < medals.length; i++) {
                    if (days >= medals[i]) reached = names[i];
                    else if (next == 0) next = medals[i] - days;
                }
                return map("status", 2, "title", "坚持助眠" + days + "天", "url", null, "continueDays", reached, "nextMedalDays", next,
                        "sfSleepAidId", rep == null ? 0 : rep.id);
            }
            case "sleepAid/getReportPages": {
                String day = r.str("day");
                List<Object> l = new ArrayList<>();
                for (Report rep : mine(u)) if (day == null || day.equals(fmt(rep.start, "yyyy-MM-dd"))) l.add(record(rep));
                return JueApi.page(l, r, 10, "total", "list");
            }
            case "sleepAid/getUserMothReports2": {
                String month = r.str("month", fmt(System.currentTimeMillis(), "yyyy-MM"));
                List<Object> l = new ArrayList<>();
                for (Report rep : mine(u))
                    if (month.equals(fmt(rep.start, "yyyy-MM"))) l.add(map("id", (long) rep.id, "day", dayStart(rep.start), "time", rep.end - rep.start));
                return l;
            }
            case "sleep/delete": report(u, r.num("sfSleepAidId", 0)).deleted = true; return null;
            case "sleepAid/getReportsDetails": {
                Report rep = report(u, r.num("sfSleepAidId", 0));
                int wakes = 0;
                for (int i = 1; i < rep.epochs.size(); i++) if (rep.epochs.get(i)[0] == 0 && rep.epochs.get(i - 1)[0] > 0) wakes++;
                long hours = (rep.end - rep.start) / 3_600_000L;
                Store.DreamNote note = null;
                for (Store.DreamNote n : st.dreamNotes) if (n.reportId == rep.id) note = n;
                return map("sleepEfficiency", rep.efficiency, "efficiencyDot", dot(rep.efficiency, 85, 70),
                        "deepSleep", rep.n3Ratio, "deepSleepDot", dot(rep.n3Ratio, 20, 10),
                        "wakes", wakes, "wakeDot", dot(-wakes, -1, -3),
                        "fallSleep", (int) (rep.fallAsleep / 60_000L), "fallSleepDot", dot((int) -(rep.fallAsleep / 60_000L), -20, -40),
                        "fallSleepDurations", (int) ((rep.end - rep.start) / 60_000L), "fallSleepDurationDot", dot((int) hours, 7, 5),
                        "heartRate", rep.heartRate, "infants", rep.turnOver,
                        "sleepEfficiencyScore", (float) rep.efficiency, "deepSleepIndexScore", (float) Math.min(100, rep.n3Ratio * 4),
                        "wakesScore", (float) Math.max(0, 100 - wakes * 10), "totalSleepDurationScore", (float) durationScore(rep),
                        "sleepTimeIndexScore", (float) rep.grade, "sleepUsers", waves(rep),
                        "dream", note == null ? null : map("dreamMessage", note.message, "titleType", List.of(), "anonymity", note.anonymity, "feeling", 0));
            }
            case "sleepAid/editDream": {
                // the app sends no note id: a user's note is that of the last night, and an edit replaces it
                List<Report> l = mine(u);
                int reportId = l.isEmpty() ? 0 : l.get(0).id;
                Store.DreamNote n = null;
                for (Store.DreamNote o : st.dreamNotes) if (o.userId == u.id && o.reportId == reportId) n = o;
                if (n == null) {
                    n = new Store.DreamNote();
                    n.id = st.id();
                    n.userId = u.id;
                    n.reportId = reportId;
                    st.dreamNotes.add(n);
                }
                n.message = r.need("dreamMessage");
                n.anonymity = r.num("anonymity", 0);
                n.time = System.currentTimeMillis();
                return null;
            }
            case "zone/search": {
                String q = r.str("message");
                int type = r.num("type", 0);
                List<Store.DreamNote> notes = new ArrayList<>(st.dreamNotes);
                java.util.Collections.reverse(notes);
                if (type == 1) notes.sort((a, b) -> b.likedBy.size() + b.readCount - a.likedBy.size() - a.readCount);
                List<Object> l = new ArrayList<>();
                for (Store.DreamNote n : notes) {
                    if ((q != null && !n.message.contains(q)) || (type == 2 && q == null && n.userId != u.id)) continue;
                    User a = st.users.get(n.userId);
                    boolean anon = n.anonymity == 1;
                    n.readCount++;
                    l.add(map("sfSleepAidTime", n.id, "createUser", anon ? null : a.userId(), "nickname", anon ? null : a.name(),
                            "headurl", anon ? null : a.headUrl, "time", n.time, "dreamMessage", n.message, "readCount", n.readCount,
                            "likeCount", n.likedBy.size(), "liked", n.likedBy.contains(u.id), "anonymity", anon));
                }
                return JueApi.page(l, r, 10, "total", "list");
            }
            default:
                return null;
        }
    }

    // ---- sessions and EEG ----

    private Sleep start(User u, int mode, int soundType, int helper) {
        Sleep old = open(u);
        if (old != null) stop(old);
        Sleep s = new Sleep();
        s.id = st.id();
        s.userId = u.id;
        s.mode = mode;
        s.soundType = soundType;
        s.helper = helper;
        s.eegToken = UUID.randomUUID().toString().replace("-", "");
        s.start = System.currentTimeMillis();
        st.sleeps.put(s.id, s);
        return s;
    }

    private Sleep open(User u) {
        Sleep last = null;
        for (Sleep s : st.sleeps.values()) if (s.userId == u.id && s.end == 0) last = s;
        return last;
    }

    /** A headband packet for the open brain-health test, else for the session of this token (or the latest open session). */
    void addFrame(String token, byte[] frame) {
        if (st.brainHealthOpen) {
            st.brainHealthFrames.add(frame);
            return;
        }
        Sleep s = st.sessionByToken(token);
        if (s == null) for (Sleep x : st.sleeps.values()) if (x.end == 0) s = x;
        if (s != null && s.end == 0) s.frames.add(frame);
    }

    private String music(int soundType, int n) {
        return server.url() + "/music/" + Math.max(1, Math.min(3, soundType)) + "-" + Math.floorMod(n, 5) + ".wav";
    }

    private static String greeting() {
        int h = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        return h < 5 ? "夜深了，好好休息" : h < 11 ? "早上好，新的一天开始了" : h < 14 ? "中午好，休息得怎么样" : h < 19 ? "下午好，精神满满" : "晚上好，祝你好梦";
    }

    /** Ends the session; with EEG packets it gets a report. */
    private Report stop(Sleep s) {
        s.end = Math.max(System.currentTimeMillis(), s.start + 1);
        if (s.frames.isEmpty() || s.end - s.start < 10 * 60_000L) return null;
        Report rep = new Report();
        rep.id = st.id();
        rep.userId = s.userId;
        rep.start = s.start;
        rep.end = s.end;
        rep.helper = s.helper;
        rep.mode = s.mode;
        int epochs = (int) Math.max(1, Math.min(s.frames.size(), (s.end - s.start) / EPOCH));
        rep.epochMs = (s.end - s.start) / epochs;
        int prevPosture = -1, rate = 50;
        for (int e = 0; e < epochs; e++) {
            List<Double> x = new ArrayList<>();
            int posture = -1;
            for (int f = e * s.frames.size() / epochs; f < (e + 1) * s.frames.size() / epochs; f++) {
                byte[] b = s.frames.get(f);
                rate = samples(b, x);
                if (b.length >= 85) {
                    posture = b[77];
                    if (prevPosture >= 0 && posture != prevPosture) rep.turnOver++;
                    prevPosture = posture;
                }
            }
            rep.epochs.add(stage(x, posture, rate));
        }
        int asleep = 0, deep = 0, first = -1;
        for (int i = 0; i < rep.epochs.size(); i++) {
            int level = rep.epochs.get(i)[0];
            if (level > 0) {
                asleep++;
                if (first < 0) first = i;
            }
            if (level == 3) deep++;
        }
        rep.efficiency = asleep * 100 / epochs;
        rep.n3Ratio = asleep == 0 ? 0 : deep * 100 / asleep;
        rep.fallAsleep = (first < 0 ? epochs : first) * rep.epochMs;
        rep.grade = (int) Math.round(0.4 * rep.efficiency + 0.3 * Math.min(100, rep.n3Ratio * 4) + 0.3 * durationScore(rep));
        int base = 60, n = 0, sum = 0;
        for (Report o : st.reports.values()) if (o.userId == s.userId && o.helper == 0 && !o.deleted) { sum += o.grade; n++; }
        if (n > 0) base = sum / n;
        rep.effect = rep.helper == 1 ? Math.max(0, rep.grade - base) : 0;
        rep.desc = rep.grade >= 80 ? "睡眠质量很好，继续保持规律的作息。" : rep.grade >= 60 ? "睡眠质量一般，睡前少看手机，保持安静、黑暗的睡眠环境。"
                : "睡眠质量较差，建议固定上床和起床时间，白天适量运动。";
        st.reports.put(rep.id, rep);
        s.report = rep;
        return rep;
    }

    /**
     * The first channel's EEG samples of one packet, in mV as the app's parsers read them, by the packet layouts the headbands send;
     * returns their rate, the model's sampleRate (KS2: 5 time points x 5 channels at 50 Hz).
     */
    static int samples(byte[] b, List<Double> out) {
        int from, count, step = 1, rate = 50;
        double scale = 4.5 / 8388607 * 1_000_000 / 1000;
        if (b.length >= 85) { from = 2; count = 5; step = 5; }
        else if (b.length >= 74) { from = 4; count = 20; rate = 10; scale = 1200.0 / 8388607 / 76.5; }
        else if (b.length >= 21) { from = 2; count = 5; rate = 100; scale = 1200 / 6.417284e8; }
        else { from = 1; count = (b.length - 1) / 3; }
        for (int i = 0; i < count; i++) {
            int o = from + 3 * step * i;
            int v = (b[o] << 16) | ((b[o + 1] & 0xff) << 8) | (b[o + 2] & 0xff);
            out.add(v * scale);
        }
        return rate;
    }

    /** {level, hertz, posture}: dominant frequency by zero crossings; beta awake, alpha light, theta medium/REM, delta deep. */
    static int[] stage(List<Double> x, int posture, int rate) {
        if (x.size() < 2) return new int[]{0, 0, posture};
        double mean = 0, amp = 0;
        for (double v : x) mean += v;
        mean /= x.size();
        int zc = 0;
        for (int i = 0; i < x.size(); i++) {
            amp += Math.abs(x.get(i) - mean);
            if (i > 0 && (x.get(i - 1) < mean) != (x.get(i) < mean)) zc++;
        }
        amp /= x.size();
        int hz = (int) Math.round(zc / 2.0 / ((double) x.size() / rate));
        int level = hz >= 13 ? 0 : hz >= 8 ? 1 : hz >= 4 ? (amp < 0.01 ? 4 : 2) : 3; // theta under 10 µV (0.01 mV): REM
        return new int[]{level, hz, posture};
    }

    private static double durationScore(Report rep) {
        double minutes = (rep.end - rep.start) / 60_000.0;
        return Math.min(100, minutes / (rep.mode == 0 ? 30 : 480) * 100);
    }

    private static int dot(int v, int good, int fair) {
        return v >= good ? 1 : v >= fair ? 2 : 3;
    }

    // ---- report shapes ----

    private Report report(User u, int id) throws ApiError {
        Report rep = st.reports.get(id);
        if (rep == null || rep.deleted || rep.userId != u.id) throw new ApiError("M0002", "报告不存在");
        return rep;
    }

    private List<Report> mine(User u) {
        List<Report> l = new ArrayList<>();
        for (Report rep : st.reports.values()) if (rep.userId == u.id && !rep.deleted) l.add(0, rep);
        return l;
    }

    private Map<String, Object> day(Report rep, boolean detail) {
        List<Object> waves = new ArrayList<>();
        for (int i = 0; detail && i < rep.epochs.size(); i++) {
            int[] e = rep.epochs.get(i);
            long t = rep.start + i * rep.epochMs;
            waves.add(map("id", i + 1, "hertz", e[1], "level", e[0], "infant", e[2], "heartRate", rep.heartRate, "helper", rep.helper,
                    "musicId", 0, "start", t, "end", t + rep.epochMs));
        }
        return map("id", rep.id, "type", 1, "start", rep.start, "end", rep.end, "grade", rep.grade, "effect", rep.effect,
                "efficiency", rep.efficiency, "n3Ratio", rep.n3Ratio, "fallAsleep", rep.fallAsleep, "turnOver", rep.turnOver,
                "heartRate", rep.heartRate, "helper", rep.helper, "detailList", detail ? waves : null);
    }

    private Map<String, Object> record(Report rep) {
        return map("startTime", rep.start, "endTime", rep.end, "sleepPattern", rep.mode == 0 ? 1 : 0, "sleepUsers", waves(rep), "sfSleepAidId", rep.id);
    }

    /** health2 BrainWave: level 1 awake .. 4 deep, 5 REM. */
    private static List<Object> waves(Report rep) {
        List<Object> l = new ArrayList<>();
        int[] h2 = {1, 2, 3, 4, 5};
        for (int i = 0; i < rep.epochs.size(); i++) {
            int[] e = rep.epochs.get(i);
            l.add(map("time", rep.start + i * rep.epochMs, "hertz", e[1], "level", h2[e[0]], "infant", e[2]));
        }
        return l;
    }

    /** Week (7 day lines) or month (a line per day) summaries of the user's day reports, newest first. */
    private List<Object> periods(User u, int field) {
        Map<Long, List<Report>> groups = new LinkedHashMap<>();
        for (Report rep : mine(u)) groups.computeIfAbsent(periodStart(rep.start, field), k -> new ArrayList<>()).add(rep);
        List<Object> out = new ArrayList<>();
        for (Map.Entry<Long, List<Report>> g : groups.entrySet()) {
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(g.getKey());
            c.add(field, 1);
            long end = c.getTimeInMillis() - 1;
            int days = (int) Math.round((end + 1 - g.getKey()) / 86_400_000.0);
            int grade = 0, effect = 0, eff = 0;
            long time = 0;
            for (Report rep : g.getValue()) { grade += rep.grade; effect += rep.effect; eff += rep.efficiency; time += rep.end - rep.start; }
            int n = g.getValue().size();
            List<Object> lines = new ArrayList<>();
            c.setTimeInMillis(g.getKey());
            for (int d = 0; d < days; d++) {
                Report best = null;
                for (Report rep : g.getValue()) if (dayStart(rep.start) == c.getTimeInMillis() && (best == null || rep.grade > best.grade)) best = rep;
                // a night's bed and wake times; a night without a report: its day in a month, none (0) in a week
                long none = field == Calendar.MONTH ? c.getTimeInMillis() : 0L;
                lines.add(map("start", best == null ? none : best.start, "end", best == null ? none : best.end, "grade", best == null ? 0 : best.grade,
                        "effect", best == null ? 0 : best.effect, "efficiency", best == null ? 0 : best.efficiency, "n3Ratio", best == null ? 0 : best.n3Ratio,
                        "fallAsleep", best == null ? 0L : best.fallAsleep, "turnOver", best == null ? 0 : best.turnOver, "heartRate", best == null ? 0 : best.heartRate));
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            int avg = grade / n;
            out.add(map("id", (int) (g.getKey() / 86_400_000L), "type", field == Calendar.MONTH ? 3 : 2, "start", g.getKey(), "end", end,
                    "avgGrade", avg, "avgEffect", effect / n, "efficiency", eff / n, "avgEfficiency", eff / n, "avgTime", time / n,
                    "reportDesc", avg >= 80 ? "这段时间睡眠质量很好。" : avg >= 60 ? "这段时间睡眠质量一般，注意规律作息。" : "这段时间睡眠质量较差，建议调整作息。",
                    "detailList", lines));
        }
        return out;
    }

    private static long periodStart(long t, int field) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(dayStart(t));
        if (field == Calendar.MONTH) c.set(Calendar.DAY_OF_MONTH, 1);
        else {
            c.setFirstDayOfWeek(Calendar.MONDAY);
            while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DAY_OF_MONTH, -1);
        }
        return c.getTimeInMillis();
    }

    static long dayStart(long t) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(t);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** Days in a row, ending today, with a sleep report. */
    int streak(User u) {
        int n = 0;
        long day = dayStart(System.currentTimeMillis());
        while (true) {
            final long d = day;
            if (mine(u).stream().noneMatch(rep -> dayStart(rep.start) == d || dayStart(rep.end) == d)) return n;
            n++;
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(day);
            c.add(Calendar.DAY_OF_MONTH, -1);
            day = c.getTimeInMillis();
        }
    }

    static String fmt(long t, String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(t);
    }

    static long parse(String s, String pattern) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(s).getTime();
        } catch (ParseException | NullPointerException e) {
            return System.currentTimeMillis();
        }
    }
}
