// Stand-in for the backend: the health2 paths (accounts, profile, games, brain tests, sleep aid), routed on their last two segments.
package standin;

import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import standin.StandInServer.ApiError;
import standin.StandInServer.Req;
import standin.Store.GameRecord;
import standin.Store.User;

/** Answers the health2 paths; the envelope and the success code "0000" are added by the server. */
final class Health2Api {
    private final StandInServer server;
    private final Store st;
    private final JueApi jue;
    private final SleepApi sleep;

    Health2Api(StandInServer server, JueApi jue, SleepApi sleep) {
        this.server = server;
        this.st = server.store;
        this.jue = jue;
        this.sleep = sleep;
    }

    Object handle(Req r, String p) throws Exception {
        switch (p) {
            case "aes/public-key": return map("publicKey", Crypto.publicKey());
            case "sfAppVersionController/getLatestVersion2":
                return map("verSeq", String.valueOf(st.version.get("versionCode")), "verPublic", st.version.get("versionName"),
                        "upgradeLevel", String.valueOf(st.version.get("upgradeLevel")), "appDownloadUrl", st.version.get("appDownloadUrl"),
                        "appPresent", st.version.get("upgradeContent"));
            case "zone/guidance": return map("url", server.url() + "/page/guide-" + r.num("type", 1) + ".png");
            // ---- accounts ----
            case "sms/smsCode":
            case "sms/emailSmsCode": {
                String to = Crypto.decrypt(p.endsWith("emailSmsCode") ? r.need("email") : r.need("tel"));
                int type = r.num("type", 1);
                boolean known = p.endsWith("emailSmsCode") ? st.userByEmail(to) != null : st.userByMobile(to) != null;
                if (type == 2 && known) throw new ApiError("M0002", "该账号已注册");
                if ((type == 3 || type == 5) && !known) throw new ApiError("M0002", "该账号未注册");
                jue.sendCodeFor(to, type);
                return null;
            }
            case "user/login": {
                String mobile = Crypto.decrypt(r.need("mobphone"));
                User u = st.userByMobile(mobile);
                if (r.num("loginType", 1) == 2) {
                    jue.checkCode(mobile, r);
                    if (u == null) u = jue.register(mobile, null, null);
                } else if (u == null || u.passwd == null || !u.passwd.equals(Crypto.decrypt(r.str("pwd")))) {
                    throw new ApiError("M0002", "账号或密码错误");
                }
                return token(u);
            }
            case "thirdPartRelate/emailLogin": {
                User u = st.userByEmail(Crypto.decrypt(r.need("email")));
                if (u == null || u.passwd == null || !u.passwd.equals(Crypto.decrypt(r.str("pwd")))) throw new ApiError("M0002", "邮箱或密码错误");
                return token(u);
            }
            case "thirdPartRelate/login": {
                String openid = Crypto.decrypt(r.need("openid")) + "@" + Crypto.decrypt(r.str("loginType", ""));
                User u = null;
                for (User x : st.users.values()) if (!x.cancelled && openid.equals(x.openid)) u = x;
                if (u == null) {
                    u = jue.register(null, null, null);
                    u.openid = openid;
                    u.nickname = r.str("nickname", u.nickname);
                    u.headUrl = r.str("headurl", "");
                    u.sex = "2".equals(r.str("sex")) ? 0 : 1;
                }
                return token(u);
            }
            case "user/regist":
            case "thirdPartRelate/emailRegist": {
                boolean email = p.startsWith("third");
                String account = Crypto.decrypt(email ? r.need("email") : r.need("mobphone"));
                if (email) account = account.toLowerCase();
                if ((email ? st.userByEmail(account) : st.userByMobile(account)) != null) throw new ApiError("M0002", "该账号已注册");
                if (!email) jue.checkCode(account, r);
                User u = jue.register(email ? null : account, email ? account : null, Crypto.decrypt(r.need("pwd")));
                if (r.str("nickname") != null) u.nickname = r.str("nickname");
                String birth = r.str(email ? "userBirth" : "birthday");
                if (birth != null) u.birthday = SleepApi.parse(birth, "yyyy-MM-dd");
                if (r.str("sex") != null) u.sex = "2".equals(r.str("sex")) ? 0 : 1;
                return token(u);
            }
            case "user/forgetPwd":
            case "thirdPartRelate/forgetEmailPwd": {
                boolean email = p.startsWith("third");
                String account = Crypto.decrypt(email ? r.need("email") : r.need("mobphone"));
                User u = email ? st.userByEmail(account) : st.userByMobile(account);
                if (u == null) throw new ApiError("M0002", "该账号未注册");
                jue.checkCode(account, r);
                u.passwd = Crypto.decrypt(r.need("pwd"));
                return token(u);
            }
            default:
                return signedIn(r, p, r.user());
        }
    }

    private Object signedIn(Req r, String p, User u) throws Exception {
        switch (p) {
            case "user/myInfo":
                return map("sex", u.sex == null ? null : u.sex == 1 ? "1" : "2", "nickname", u.name(), "birthday", u.birthday,
                        "headurl", u.headUrl, "city", u.city, "ownDays", (int) ((System.currentTimeMillis() - u.registeredAt) / JueApi.DAY) + 1,
                        "ownMedal", List.of());
            case "user/editInfo": {
                if (r.str("sex") != null) u.sex = "2".equals(r.str("sex")) ? 0 : 1;
                if (r.str("birth") != null) u.birthday = SleepApi.parse(r.str("birth").trim(), "yyyy-MM-dd");
                if (r.str("nickname") != null) u.nickname = r.str("nickname");
                List<Req.Part> head = r.files.get("headPic");
                if (head != null) u.headUrl = server.saveFile(head.get(0));
                return map("result", "1", "msg", "修改成功");
            }
            case "userSetting/userOpinion2": {
                Store.Feedback f = new Store.Feedback();
                f.userId = u.id;
                f.content = r.need("opinion");
                f.time = System.currentTimeMillis();
                st.feedback.add(f);
                return "感谢您的反馈";
            }
            case "sfWxShare/getConfigByRemark2":
                return "3".equals(r.str("shareRemark"))
                        ? map("shareTitle", "我的睡眠报告", "sharePicUrl", server.url() + "/page/share.png", "shareUrl", server.url() + "/page/share.html",
                        "shareText", "看看我昨晚睡得怎么样", "shareIntroduce", "脑电助眠，科学睡眠")
                        : map("shareTitle", "一起来科学睡眠", "sharePicUrl", server.url() + "/page/share.png", "shareUrl", server.url() + "/page/share.html",
                        "shareText", "脑电助眠与脑健康训练", "shareIntroduce", "脑电助眠，科学睡眠");
            case "brainBeneGame/getLastMyReport": {
                Map<String, Object> last = null;
                Object pages = sleep.handleHealth2(r, "sleepAid/getReportPages", u);
                List<?> l = (List<?>) ((Map<?, ?>) pages).get("list");
                if (!l.isEmpty()) last = new LinkedHashMap<>((Map<String, Object>) l.get(0));
                long start = last == null ? 0 : (long) last.get("startTime"), end = last == null ? 0 : (long) last.get("endTime");
                Store.Report rep = last == null ? null : st.reports.get((int) last.get("sfSleepAidId"));
                return map("percentageOfSleep", rep == null ? "" : rep.efficiency + "%", "startTime", start, "endTime", end,
                        "sleepDuration", (int) ((end - start) / 60_000L), "memoryEnhancingGames", played(u, 1),
                        "increaseReactionTimeGames", played(u, 2), "improveConcentrationGames", played(u, 3),
                        "neurohealthData", null, "brainAbilityTestData", null, "sfSleepAidId", rep == null ? 0 : rep.id,
                        "sleepUsers", last == null ? List.of() : last.get("sleepUsers"), "sleepPattern", last == null ? null : last.get("sleepPattern"));
            }
            case "zone/getMessage": {
                List<Object> l = new ArrayList<>();
                for (int i = st.msgs.size() - 1; i >= 0 && l.size() < 20; i--) {
                    Store.Msg m = st.msgs.get(i);
                    if (m.toId != u.id || m.type == 1) continue;
                    boolean comment = m.type == 2 || m.type == 3;
                    l.add(map("icon", comment ? 1 : 0, "name", st.users.get(m.fromId).name(),
                            "message", comment ? (m.content == null || m.content.isEmpty() ? "[图片]" : m.content) : m.type == 6 ? "赞了你的评论" : m.type == 5 ? "也做过你的梦" : "想做你的梦"));
                }
                return map("list", l);
            }
            case "brainBeneGame/getGameReport":
            case "game/getGameReport":
            case "gameCenter/getGameReport": return game(r, u);
            case "brainTest/testStartTime": st.testStarts.put(u.id, System.currentTimeMillis()); return null;
            case "brainTest/brainHeathTest": return brainTest(r, u);
            case "brainTest/getUserDayMusicTest": {
                String day = r.str("day", SleepApi.fmt(System.currentTimeMillis(), "yyyy-MM-dd"));
                int type = r.num("type", 1);
                Store.BrainTest found = null;
                for (Store.BrainTest t : st.brainTests)
                    if (t.userId == u.id && t.type == type && day.equals(SleepApi.fmt(t.time, "yyyy-MM-dd"))) found = t;
                if (found == null) throw new ApiError("M0002", "当天没有测试报告");
                return found.values;
            }
            case "sleepAid/aidTimeAdd":
            case "sleepAid/getReportPages":
            case "sleepAid/getUserMothReports2":
            case "sleep/delete":
            case "sleepAid/getReportsDetails":
            case "sleepAid/editDream":
            case "zone/search": return sleep.handleHealth2(r, p, u);
            default:
                throw new ApiError("404", "接口不存在: " + r.path);
        }
    }

    private Map<String, Object> token(User u) {
        Store.Token t = jue.issue(u);
        return map("accessToken", t.access, "refreshToken", t.refresh, "userid", u.userId(), "nickname", u.name(),
                "headurl", u.headUrl, "email", u.email);
    }

    private String played(User u, int type) {
        long n = st.games.stream().filter(g -> g.userId == u.id && g.type == type).count();
        return n == 0 ? "" : n + "次";
    }

    // ---- games ----

    /** Saves a score (score + type 1 memory / 2 reaction / 3 focus) or, with type 0, reads the report of gameId. */
    private Object game(Req r, User u) throws ApiError {
        GameRecord g = null;
        if (r.str("score") != null && r.num("type", 0) > 0) {
            g = new GameRecord();
            g.id = st.id();
            g.userId = u.id;
            g.type = r.num("type", 1);
            g.score = r.num("score", 0);
            g.time = System.currentTimeMillis();
            st.games.add(g);
        } else {
            long id = r.lng("gameId", -1);
            for (GameRecord x : st.games) if (x.userId == u.id && (id < 0 || x.id == id)) g = x;
            if (g == null) throw new ApiError("M0002", "还没有游戏记录");
        }
        final GameRecord game = g;
        List<Object> history = new ArrayList<>();
        List<Integer> previous = new ArrayList<>();
        int below = 0, all = 0;
        for (GameRecord x : st.games) {
            if (x.type != game.type) continue;
            all++;
            if (x.score < game.score) below++;
            if (x.userId == u.id) {
                history.add(map("score", x.score, "time", x.time));
                if (x.id != game.id && x.time <= game.time) previous.add(x.score);
            }
        }
        if (history.size() > 10) history = history.subList(history.size() - 10, history.size());
        // newest first: the result screen turns the list round and labels this game's point "本次"
        history = new ArrayList<>(history);
        java.util.Collections.reverse(history);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(SleepApi.dayStart(System.currentTimeMillis()));
        c.setFirstDayOfWeek(Calendar.MONDAY);
        while (c.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY) c.add(Calendar.DAY_OF_MONTH, -1);
        List<Integer> week = new ArrayList<>();
        int weekCount = 0;
        for (int d = 0; d < 7; d++) {
            long from = c.getTimeInMillis();
            c.add(Calendar.DAY_OF_MONTH, 1);
            long to = c.getTimeInMillis();
            long n = st.games.stream().filter(x -> x.userId == u.id && x.time >= from && x.time < to).count();
            week.add(n > 0 ? 1 : 0);
            weekCount += (int) n;
        }
        int weekDays = (int) week.stream().filter(x -> x == 1).count();
        int streak = gameStreak(u);
        int[] medals = {3, 7, 14, 21, 30};
        String[] names = {"3天", "1周", "2周", "3周", "1个月"};
        String reached = "0";
        int next = 0;
        for (int i = 0; i < medals.length; i++) {
            if (streak >= medals[i]) reached = names[i];
            else if (next == 0) next = medals[i] - streak;
        }
        List<String> finished = new ArrayList<>();
        long today = SleepApi.dayStart(System.currentTimeMillis());
        for (int t = 1; t <= 3; t++) {
            final int type = t;
            if (st.games.stream().anyMatch(x -> x.userId == u.id && x.type == type && x.time >= today)) finished.add(String.valueOf(t));
        }
        int defeat = all <= 1 ? 100 : below * 100 / (all - 1);
        return map("status", 2, "title", reached.equals("0") ? "继续加油" : "坚持训练" + reached, "url", null, "level", 1 + Math.min(4, defeat / 20),
                "continueDays", reached, "weekDatas", week, "weekContinueDays", weekDays, "nextMedalDays", next, "gameId", (long) game.id,
                "weekCount", weekCount, "scoreHistory", history, "lastScores", previous.isEmpty() ? List.of() : List.of(previous.get(previous.size() - 1)),
                "presentScores", List.of(game.score), "defeatPercent", defeat, "finishType", finished);
    }

    private int gameStreak(User u) {
        int n = 0;
        long day = SleepApi.dayStart(System.currentTimeMillis());
        while (true) {
            final long from = day;
            if (st.games.stream().noneMatch(x -> x.userId == u.id && x.time >= from && x.time < from + JueApi.DAY)) return n;
            n++;
            day -= JueApi.DAY;
        }
    }

    // ---- brain tests ----

    /** With tjjc/sjjc/jyljc/scale: the mental health test; without: brain ability from the EEG of the last "brainHealth" start to stop. */
    private Object brainTest(Req r, User u) throws ApiError {
        Store.BrainTest t = new Store.BrainTest();
        t.id = st.id();
        t.userId = u.id;
        t.time = r.str("endTimeStr") != null ? SleepApi.parse(r.str("endTimeStr"), "yyyy-MM-dd HH:mm:ss") : System.currentTimeMillis();
        Map<String, Object> v = t.values;
        if (r.str("tjjc") != null) {
            t.type = 1;
            int tj = r.num("tjjc", 0), sj = r.num("sjjc", 0), jy = r.num("jyljc", 0), scale = r.num("scale", 0);
            v.put("tjjc", tj);
            v.put("sjjc", sj);
            v.put("jyljc", jy);
            float mood = Math.max(0, Math.min(100, scale));
            v.put("emotionPerception", 60f + (tj + sj) * 10f);
            v.put("attentionAbliity", 40f + sj * 20f);
            v.put("depressState", mood);
            v.put("anxietyState", mood * 0.8f);
            v.put("neurasthenia", 100f - (tj + sj + jy) * 20f);
            v.put("alzheimer", 140f - jy * 40f);
            v.put("firstObtainStatus", "1");
            v.put("firstTitle", "完成心理健康测评");
        } else {
            t.type = 2;
            List<Double> x = new ArrayList<>();
            int rate = 50;
            for (byte[] f : st.brainHealthFrames) rate = SleepApi.samples(f, x);
            if (x.size() < 256) throw new ApiError("M0002", "脑电数据不足，请重新测试");
            double[] band = new double[5]; // delta theta alpha beta gamma
            List<Object> emotions = new ArrayList<>();
            for (int w = 0; w + 256 <= x.size(); w += 256) {
                double[] b = bands(x, w, rate);
                double sum = b[0] + b[1] + b[2] + b[3] + b[4] + 1e-9;
                for (int i = 0; i < 5; i++) band[i] += b[i] / sum;
                if (emotions.size() < 60) emotions.add(map("id", (long) emotions.size() + 1, "userid", u.userId(), "time", t.time,
                        "alphaPercent", (float) (b[2] / sum * 100), "betaPercent", (float) (b[3] / sum * 100), "gammaPercent", (float) (b[4] / sum * 100)));
            }
            double n = band[0] + band[1] + band[2] + band[3] + band[4];
            double d = band[0] / n, th = band[1] / n, a = band[2] / n, be = band[3] / n, g = band[4] / n;
            v.put("energyConsumption", (float) (20 + 60 * (be + g)));
            v.put("brainChaos", (float) (6 * g / (a + 1e-9) / 2));
            v.put("brainInertia", (float) (20 + 60 * (d + th)));
            v.put("brainDrowsy", (float) (60 * th));
            v.put("alertness", (float) (30 + 30 * be));
            v.put("endogenousAnxiety", (float) (60 * be * (1 - a)));
            v.put("brainFag", (float) (60 * (th + d) / 2));
            v.put("lateralization", (float) (30 + 40 * a));
            v.put("brainConvergence", (float) (20 + 60 * a));
            v.put("brainSuppression", (float) (20 + 60 * (a + th) / 2));
            v.put("brainStability", (float) (30 + 40 * (1 - g)));
            v.put("memoryProcession", (float) (30 + 45 * th));
            v.put("innerFocus", (float) (30 + 50 * a));
            v.put("outFocus", (float) (30 + 40 * be));
            v.put("brainEmpty", (float) (10 + 60 * d));
            v.put("responseSpeed", (float) (10 + 50 * (be + g)));
            v.put("breoValue", (float) (100 * a / (a + be + 1e-9)));
            v.put("sfEmotionFeaturesList", emotions);
            v.put("allObtainStatus", "1");
            v.put("allTitle", "完成脑能力测评");
        }
        st.brainTests.add(t);
        return v;
    }

    /** Band powers (delta 1-4, theta 4-8, alpha 8-13, beta 13-30, gamma 30-45 Hz) of 256 samples at their rate. */
    private static double[] bands(List<Double> x, int from, int rate) {
        double[] out = new double[5];
        double mean = 0;
        for (int i = 0; i < 256; i++) mean += x.get(from + i);
        mean /= 256;
        for (int k = 1; k < 128; k++) {
            double hz = k * (double) rate / 256, re = 0, im = 0;
            if (hz < 1 || hz >= 45) continue;
            for (int i = 0; i < 256; i++) {
                double v = x.get(from + i) - mean, ph = 2 * Math.PI * k * i / 256;
                re += v * Math.cos(ph);
                im -= v * Math.sin(ph);
            }
            out[hz < 4 ? 0 : hz < 8 ? 1 : hz < 13 ? 2 : hz < 30 ? 3 : 4] += re * re + im * im;
        }
        return out;
    }
}
