// Stand-in for the backend: the jue paths under /sleepUp/ (accounts, profile, dreams, comments, planets, messages).
package standin;

import static standin.StandInServer.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;
import java.util.stream.Collectors;
import standin.StandInServer.ApiError;
import standin.StandInServer.Req;
import standin.Store.Article;
import standin.Store.Comment;
import standin.Store.Msg;
import standin.Store.Planet;
import standin.Store.Topic;
import standin.Store.User;

/** Answers /sleepUp/{path}; the envelope and the success code "M0001" are added by the server. */
final class JueApi {
    static final long TOKEN_TTL = 30L * 24 * 3600_000L, CODE_TTL = 5 * 60_000L, DAY = 24 * 3600_000L;
    private final StandInServer server;
    private final Store st;
    private final Random random = new Random();

    JueApi(StandInServer server) {
        this.server = server;
        this.st = server.store;
    }

    Object handle(Req r, String p) throws Exception {
        switch (p) {
            // ---- accounts ----
            case "api/token/getAes": return map("publicKey", Crypto.publicKey());
            case "login/loginPasswd": {
                User u = st.userByMobile(r.need("mobile"));
                if (u == null || u.passwd == null) throw new ApiError("M0002", u == null ? "该手机号未注册" : "该账号未设置密码，请用验证码登录");
                if (!u.passwd.equals(r.str("passwd"))) throw new ApiError("M0002", "账号或密码错误");
                return loginInfo(u, issue(u).access);
            }
            case "login/sendCode": {
                String mobile = r.need("mobile");
                if (r.num("type", 1) == 2 && st.userByMobile(mobile) == null) throw new ApiError("M0002", "该手机号未注册");
                return map("codeToken", sendCode(mobile, r.num("type", 1)).codeToken);
            }
            case "login/checkCode": {
                String mobile = r.need("mobile");
                checkCode(mobile, r);
                User u = st.userByMobile(mobile);
                if (u == null) u = register(mobile, null, null);
                return loginInfo(u, issue(u).access);
            }
            case "login/checkCodePasswd": checkCode(r.need("mobile"), r); return null;
            case "login/forgetPasswd": {
                String mobile = r.need("mobile");
                checkCode(mobile, r);
                User u = st.userByMobile(mobile);
                if (u == null) throw new ApiError("M0002", "该手机号未注册");
                u.passwd = password(r);
                return null;
            }
            case "home/changePasswdSendCode": {
                User u = r.user();
                return map("codeToken", sendCode(u.mobile, r.num("type", 1)).codeToken);
            }
            case "home/changePasswd": {
                User u = r.user();
                if (r.str("code") != null) checkCode(u.mobile, r);
                else if (u.passwd != null) throw new ApiError("M0002", "请先验证手机号");
                if (r.str("passwd") != null) u.passwd = password(r);
                return null;
            }
            case "home/changeMobileSendCode": {
                User u = r.user();
                String newMobile = r.need("newMobile");
                if (!r.need("oldMobile").equals(u.mobile)) throw new ApiError("M0002", "原手机号不正确");
                if (st.userByMobile(newMobile) != null) throw new ApiError("M0002", "该手机号已被绑定");
                Store.Code c = sendCode(newMobile, 5);
                return map("timestamp", (float) (c.sentAt / 1000), "timeout", 60, "codeToken", c.codeToken);
            }
            case "home/changeMobile": {
                User u = r.user();
                String newMobile = r.need("newMobile");
                checkCode(newMobile, r);
                if (st.userByMobile(newMobile) != null) throw new ApiError("M0002", "该手机号已被绑定");
                u.mobile = newMobile;
                return loginInfo(u, r.accessToken);
            }
            case "api/token/refresh": {
                Store.Token old = st.refreshTokens.remove(r.str("refreshToken", ""));
                User u = old == null ? null : st.users.get(old.userId);
                if (u == null || u.cancelled) throw new ApiError("4001", "登录已失效，请重新登录");
                old.expiresAt = 0; // the access token it replaces is an expired one from now on
                Store.Token t = issue(u);
                return map("accessToken", t.access, "refreshToken", t.refresh);
            }
            case "home/useInfo": return loginInfo(r.user(), r.accessToken);
            case "api/my/home": return userInfo(r.user(), r.user(), true);
            case "api/user/userInfo": return userInfo(other(r.num("userInfoId", 0)), r.user(), false);
            case "api/user/save": {
                User u = r.user();
                if (r.str("nickname") != null) u.nickname = r.str("nickname");
                if (r.str("sex") != null) u.sex = r.num("sex", 0);
                if (r.str("birthday") != null) u.birthday = r.lng("birthday", 0);
                List<Req.Part> head = r.files.get("headImage");
                if (head != null) u.headUrl = server.saveFile(head.get(0));
                return map("headImageUrl", u.headUrl);
            }
            case "api/user/cancelAccount": {
                User u = r.user();
                u.cancelled = true;
                st.tokens.values().removeIf(t -> t.userId == u.id);
                st.refreshTokens.values().removeIf(t -> t.userId == u.id);
                return null;
            }
            case "api/user/blackList": {
                User u = r.user();
                List<Object> l = u.blocked.stream().map(st.users::get)
                        .map(b -> (Object) map("userInfoId", b.id, "nickname", b.name(), "headUrl", b.headUrl)).collect(Collectors.toList());
                return page(l, r, 15, "total", "list");
            }
            case "api/user/removeBlack": r.user().blocked.remove(r.num("userInfoId", 0)); return null;
            case "api/home/focus": {
                User u = r.user(), o = other(r.num("userInfoId", 0));
                if (o.id == u.id) throw new ApiError("M0002", "不能关注自己");
                int type = r.num("type", 1);
                if (type == 4) {
                    u.blocked.add(o.id);
                    u.follows.remove(o.id);
                    o.follows.remove(u.id);
                } else if (type == 1) {
                    if (u.follows.add(o.id)) msg(o.id, u.id, 1, 0, 0, null, null, null);
                } else u.follows.remove(o.id);
                return map("focus", relation(u, o));
            }
            case "api/guide/recommend/user": {
                User u = r.user();
                List<Object> l = new ArrayList<>();
                for (User o : st.users.values()) {
                    if (o.id == u.id || o.cancelled || u.follows.contains(o.id) || u.blocked.contains(o.id)) continue;
                    Article last = null;
                    for (Article a : live()) if (a.authorId == o.id && a.anonymity != 0) last = a;
                    if (last != null) l.add(map("userInfoId", o.id, "nickname", o.name(), "headUrl", o.headUrl, "labelName", st.planets.get(last.labelId).name));
                }
                return l.size() > 10 ? l.subList(0, 10) : l;
            }
            case "api/guide/batch/focus": {
                User u = r.user();
                for (String s : r.str("userIdList", "").split(",")) {
                    User o = s.isBlank() ? null : st.users.get(Integer.parseInt(s.trim()));
                    if (o != null && o.id != u.id && u.follows.add(o.id)) msg(o.id, u.id, 1, 0, 0, null, null, null);
                }
                return null;
            }
            case "api/guide/hotLabel":
            case "api/publish/getOneLabelName": {
                List<Object> l = hotPlanets().stream().map(pl -> (Object) map("oneLabelName", pl.name, "oneLabelId", pl.id)).collect(Collectors.toList());
                return p.startsWith("api/guide") ? l : page(l, r, 100, "total", "list");
            }
            case "api/terminal/updateVersion": return new LinkedHashMap<>(st.version);
            case "api/terminal/share":
                return map("shareTitle", "一起来记录梦境吧", "sharePicUrl", server.url() + "/page/share.png",
                        "shareUrl", server.url() + "/page/share.html", "shareText", "记录睡眠与梦境，发现更好的自己");
            // ---- my ----
            case "api/my/msgs": {
                User u = r.user();
                List<Object> l = new ArrayList<>();
                for (int i = st.msgs.size() - 1; i >= 0; i--) {
                    Msg m = st.msgs.get(i);
                    if (m.toId != u.id || u.blocked.contains(m.fromId)) continue;
                    User f = st.users.get(m.fromId);
                    l.add(map("msgId", m.id, "userInfoId", f.id, "nickname", f.name(), "headUrl", f.headUrl, "operateType", m.type,
                            "articleId", m.articleId, "commentsReplyId", m.replyId, "createTime", m.time, "msgReadState", m.read,
                            "operateContent", m.content, "commentImageUrl", m.imageUrl, "commentThumbnailUrl", m.thumbUrl, "commentEmojiCode", m.emoji));
                }
                Map<String, Object> pg = page(l, r, 15, "total", "list");
                pg.put("total", (int) st.msgs.stream().filter(m -> m.toId == u.id && m.read == 0).count());
                return pg;
            }
            case "api/my/readMsg": {
                User u = r.user();
                for (Msg m : st.msgs) if (m.id == r.num("msgId", 0) && m.toId == u.id) m.read = r.num("msgReadState", 1);
                return null;
            }
            case "api/my/historyDoneOrWantToDone": {
                User u = r.user();
                boolean want = r.num("methodType", 0) == 1;
                List<Object[]> rows = new ArrayList<>();
                for (Article a : live()) {
                    if (a.authorId != u.id) continue;
                    (want ? a.want : a.done).forEach((uid, t) -> { if (uid != u.id) rows.add(new Object[]{uid, a, t}); });
                }
                rows.sort(Comparator.comparingLong(o -> -(Long) o[2]));
                List<Object> l = new ArrayList<>();
                for (Object[] o : rows) {
                    User f = st.users.get((Integer) o[0]);
                    Article a = (Article) o[1];
                    l.add(map("userInfoId", f.id, "nickname", f.name(), "headUrl", f.headUrl, "articleId", a.id, "article", a.text, "operateTime", o[2]));
                }
                return page(l, r, 15, "total", "list");
            }
            case "api/my/allArticles": {
                User u = r.user();
                int of = r.num("userInfoId", u.id) == 0 ? u.id : r.num("userInfoId", u.id);
                List<Object> l = new ArrayList<>();
                for (Article a : newest(live())) {
                    if (a.authorId != of || (of != u.id && a.anonymity == 0)) continue;
                    l.add(map("articleId", a.id, "releaseTime", a.time, "article", a.text, "labelNameList", List.of(st.planets.get(a.labelId).name)));
                }
                return page(l, r, 10, "total", "list");
            }
            case "api/my/residents": {
                User u = r.user(), of = other(r.num("userInfoId", u.id) == 0 ? u.id : r.num("userInfoId", u.id));
                List<Object> l = new ArrayList<>();
                for (int id : of.follows) {
                    User o = st.users.get(id);
                    if (!o.cancelled) l.add(map("userInfoId", o.id, "headUrl", o.headUrl, "nickname", o.name(), "state", relation(u, o)));
                }
                return page(l, r, 15, "total", "list");
            }
            case "api/my/feedback": {
                Store.Feedback f = new Store.Feedback();
                f.userId = r.user().id;
                f.content = r.need("feedbackContent");
                for (Req.Part part : r.files.getOrDefault("images", List.of())) f.images.add(server.saveFile(part));
                f.time = System.currentTimeMillis();
                st.feedback.add(f);
                return "感谢您的反馈";
            }
            case "api/my/useQuestion": {
                int type = r.num("type", 0);
                List<Object> l = new ArrayList<>();
                for (String[] q : st.questions.getOrDefault(type, List.of())) {
                    int id = type * 100 + l.size() + 1;
                    l.add(map("id", id, "name", q[0], "img", server.url() + "/page/question" + id + ".png", "like", 0,
                            "questionAnswerList", List.of(map("title", q[1], "content", q[2]))));
                }
                return map("type", type, "questionCategoryList", l);
            }
            case "api/my/system/msgInfoList": {
                User u = r.user();
                List<Object> l = st.systemMsgs.stream().filter(m -> (int) m.get("toId") == u.id)
                        .map(m -> {
                            Map<String, Object> c = new LinkedHashMap<>(m);
                            c.remove("toId");
                            return (Object) c;
                        }).collect(Collectors.toList());
                java.util.Collections.reverse(l);
                return page(l, r, 10, "total", "list");
            }
            case "api/my/labelInfo": {
                User u = r.user();
                Map<Integer, Integer> count = new LinkedHashMap<>();
                for (Article a : live()) if (a.authorId == u.id) count.merge(a.labelId, 1, Integer::sum);
                List<Object> l = new ArrayList<>();
                count.forEach((id, n) -> l.add(map("labelId", id, "labelName", st.planets.get(id).name, "labelCount", n)));
                return l;
            }
            case "api/my/testReport/query": {
                User u = r.user();
                List<String> chars = u.reportCharacter == null ? List.of() : List.of(u.reportCharacter.split(","));
                return map("reportTitle", u.reportTitle, "reportCharacter", chars, "reportResult", u.reportResult, "headUrl", u.headUrl);
            }
            case "api/my/testReport/save": {
                User u = r.user();
                u.reportTitle = r.str("reportTitle");
                u.reportCharacter = r.str("reportCharacter");
                u.reportResult = r.str("reportResult");
                return null;
            }
            case "api/my/historyComment": {
                User u = r.user();
                List<Object> l = new ArrayList<>();
                List<Comment> mine = new ArrayList<>();
                for (Comment c : st.comments.values()) if (c.authorId == u.id && !c.deleted) mine.add(c);
                java.util.Collections.reverse(mine);
                List<Integer> seen = new ArrayList<>();
                for (Comment c : mine) {
                    Article a = st.articles.get(c.articleId);
                    if (a.deleted || seen.contains(a.id)) continue;
                    seen.add(a.id);
                    Map<String, Object> d = dream(a, u);
                    // a comment on the dream itself replies to the dream's author
                    d.put("commentInfo", map("content", c.content, "replyUserNickName", c.first ? d.get("nickname") : c.replyUserName, "imageUrl", c.imageUrl,
                            "thumbnailUrl", c.thumbUrl, "emojiCode", c.emoji));
                    l.add(d);
                }
                return page(l, r, 10, "total", "list");
            }
            // ---- planets, topics ----
            case "api/label/labelPlanet": {
                User u = r.user();
                List<Object> l = new ArrayList<>();
                for (Planet pl : st.planets.values()) {
                    List<Object> topics = topics(pl).stream().limit(3).collect(Collectors.toList());
                    l.add(map("oneLabelName", pl.name, "oneLabelId", pl.id, "dreamMsg", pl.dreamMsg, "doneCount", pl.done.size(),
                            "wantToDoneCount", pl.want.size(), "doneState", pl.done.containsKey(u.id) ? 1 : 0,
                            "wantToDoneState", pl.want.containsKey(u.id) ? 1 : 0, "twoLabel", topics));
                }
                return page(l, r, 10, "total", "list");
            }
            case "api/label/secondLabels": return topics(planet(r.num("oneLabelId", 0)));
            case "api/label/hotTopics":
                return topics(planet(r.num("oneLabelId", 0))).stream().map(t -> {
                    Map<?, ?> m = (Map<?, ?>) t;
                    return map("twoLabelId", m.get("twoLabelId"), "twoLabelName", m.get("twoLabelName"));
                }).collect(Collectors.toList());
            case "api/label/topicList": {
                String q = r.str("twoLabelName", "");
                List<Object> l = new ArrayList<>();
                for (Topic t : planet(r.num("oneLabelId", 0)).topics) if (t.name.contains(q)) l.add(map("twoLabelId", t.id, "twoLabelName", t.name));
                return l;
            }
            case "api/label/categoryList": {
                List<Object> l = new ArrayList<>();
                st.categories.forEach((id, name) -> l.add(map("labelCategoryId", id, "labelCategoryName", name, "oneLabelList",
                        st.planets.values().stream().filter(pl -> pl.categoryId == id)
                                .map(pl -> map("oneLabelName", pl.name, "oneLabelId", pl.id)).collect(Collectors.toList()))));
                return page(l, r, 15, "total", "list");
            }
            case "api/label/done":
            case "api/label/wantToDone": {
                User u = r.user();
                boolean on = r.num("type", 1) == 1, done = p.endsWith("done");
                if (r.str("articleId") != null) {
                    Article a = article(r.num("articleId", 0));
                    Map<Integer, Long> m = done ? a.done : a.want;
                    if (on && m.put(u.id, System.currentTimeMillis()) == null) msg(a.authorId, u.id, done ? 5 : 4, a.id, 0, null, null, null);
                    if (!on) m.remove(u.id);
                } else {
                    Planet pl = planet(r.num("oneLabelId", 0));
                    Map<Integer, Long> m = done ? pl.done : pl.want;
                    if (on) m.put(u.id, System.currentTimeMillis());
                    else m.remove(u.id);
                }
                return null;
            }
            case "api/label/labels": {
                User u = r.user();
                int label = r.num("labelId", 0);
                // a planet's id lists its dreams; a topic's id those of its planet that name it (as its heat counts them)
                return dreams(newest(live()).stream().filter(a -> a.labelId == label
                        || st.planets.get(a.labelId).topics.stream().anyMatch(t -> t.id == label && a.text.contains(t.name))), u, r);
            }
            // ---- dreams ----
            case "api/home/articleList": {
                User u = r.user();
                int type = r.num("articleType", 1);
                List<Article> l = newest(live());
                if (type == 1) l.sort(Comparator.comparingInt((Article a) -> -(a.done.size() + a.want.size() + commentCount(a))));
                return dreams(l.stream().filter(a -> type != 2 || (u.follows.contains(a.authorId) && a.anonymity != 0)), u, r);
            }
            case "api/home/search": {
                User u = r.user();
                String q = r.str("article", "").trim();
                if (!q.isEmpty() && r.num("page", 1) == 1) st.searches.add(q);
                return dreams(newest(live()).stream().filter(a -> !q.isEmpty() && a.text.contains(q)), u, r);
            }
            case "api/home/hotLabel/list": {
                Map<String, Long> n = st.searches.stream().collect(Collectors.groupingBy(Function.identity(), LinkedHashMap::new, Collectors.counting()));
                List<String> l = n.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).map(Map.Entry::getKey).collect(Collectors.toList());
                for (Planet pl : hotPlanets()) if (!l.contains(pl.name)) l.add(pl.name);
                return l.size() > 10 ? l.subList(0, 10) : l;
            }
            case "api/home/focusUser/publish": {
                User u = r.user();
                long since = System.currentTimeMillis() - DAY;
                return map("articlePublishState", live().stream().anyMatch(a -> u.follows.contains(a.authorId) && a.time > since && a.anonymity != 0));
            }
            case "api/home/articleDetails": {
                User u = r.user();
                Article a = article(r.num("articleId", 0));
                return dream(a, u);
            }
            case "api/home/comments": {
                User u = r.user();
                Article a = article(r.num("articleId", 0));
                List<Object> l = new ArrayList<>();
                for (Comment c : st.comments.values()) {
                    if (c.articleId != a.id || !c.first || c.deleted || u.blocked.contains(c.authorId)) continue;
                    List<Comment> replies = replies(c.id, u);
                    Map<String, Object> m = comment(c, u);
                    m.put("secondCommentCount", replies.size());
                    m.put("secondCommentList", replies.stream().limit(2).map(x -> comment(x, u)).collect(Collectors.toList()));
                    l.add(m);
                }
                return page(l, r, 10, "total", "list");
            }
            case "api/home/commentsReplyDetail": {
                User u = r.user();
                List<Object> l = replies(r.num("firstLevelId", 0), u).stream().map(c -> (Object) comment(c, u)).collect(Collectors.toList());
                return page(l, r, 15, "total", "list");
            }
            case "api/home/sendComment": {
                User u = r.user();
                Article a = article(r.num("articleId", 0));
                Comment c = new Comment();
                c.articleId = a.id;
                c.authorId = u.id;
                c.content = r.str("content", "");
                c.emoji = r.num("commentEmojiCode", -1);
                c.first = Boolean.parseBoolean(r.str("isFirstLevel", "true"));
                List<Req.Part> img = r.files.get("commentImage");
                if (c.content.isBlank() && img == null && c.emoji <= 0) throw new ApiError("M0002", "不允许发送空内容！");
                List<String> bad = badWords(c.content);
                c.time = System.currentTimeMillis();
                if (!c.first) {
                    Comment to = st.comments.get(r.num("commentId", 0));
                    if (to == null || to.deleted) throw new ApiError("M0002", "评论已删除");
                    c.firstLevelId = r.num("firstLevelId", to.first ? to.id : to.firstLevelId == null ? to.id : to.firstLevelId);
                    c.replyUserId = String.valueOf(to.authorId);
                    c.replyUserName = st.users.get(to.authorId).name();
                }
                if (!bad.isEmpty()) {
                    Map<String, Object> m = comment(c, u);
                    m.put("badWord", bad);
                    throw new ApiError("4013", "含违禁词", m);
                }
                if (img != null) c.imageUrl = c.thumbUrl = server.saveFile(img.get(0));
                c.id = st.id();
                st.comments.put(c.id, c);
                int to = c.first ? a.authorId : Integer.parseInt(c.replyUserId);
                msg(to, u.id, c.first ? 2 : 3, a.id, c.id, c.content, c.imageUrl, c.emoji > 0 ? c.emoji : null);
                Map<String, Object> m = comment(c, u);
                m.put("secondCommentCount", 0);
                m.put("secondCommentList", List.of());
                return m;
            }
            case "api/home/praise/comment": {
                User u = r.user();
                Comment c = st.comments.get(r.num("commentId", 0));
                if (c == null || c.deleted) throw new ApiError("M0002", "评论已删除");
                if (r.num("praiseCommentState", 1) == 1) {
                    if (c.praised.add(u.id)) msg(c.authorId, u.id, 6, c.articleId, c.id, c.content, c.imageUrl, null);
                } else c.praised.remove(u.id);
                return null;
            }
            case "api/home/deleteComment": {
                User u = r.user();
                Comment c = st.comments.get(r.num("commentId", 0));
                if (c == null || c.deleted) throw new ApiError("M0002", "评论已删除");
                if (c.authorId != u.id && st.articles.get(c.articleId).authorId != u.id) throw new ApiError("M0002", "无权删除该评论");
                c.deleted = true;
                if (c.first) for (Comment x : st.comments.values()) if (Integer.valueOf(c.id).equals(x.firstLevelId)) x.deleted = true;
                return null;
            }
            case "api/home/deleteArticle": {
                User u = r.user();
                Article a = article(r.num("articleId", 0));
                if (a.authorId != u.id) throw new ApiError("M0002", "无权删除该梦境");
                a.deleted = true;
                return null;
            }
            case "api/home/tipOff": article(r.num("articleId", 0)).tipOffs.add(r.user().id); return null;
            case "api/publish/dreamMsg": {
                User u = r.user();
                Article a = new Article();
                a.authorId = u.id;
                a.labelId = planet(r.num("oneLabelId", 0)).id;
                a.anonymity = r.num("anonymity", 1);
                a.text = r.need("article");
                a.emojiCode = r.num("emojiCode", -1);
                List<String> bad = badWords(a.text);
                if (!bad.isEmpty()) throw new ApiError("4013", "含违禁词", map("badWord", bad));
                List<Req.Part> img = r.files.get("image");
                if (img != null) a.imageUrl = a.thumbUrl = server.saveFile(img.get(0));
                a.time = System.currentTimeMillis();
                a.id = st.id();
                st.articles.put(a.id, a);
                return map("badWord", null);
            }
            default:
                throw new ApiError("404", "接口不存在: /sleepUp/" + p);
        }
    }

    // ---- accounts ----

    private Store.Code sendCode(String target, int type) throws ApiError {
        Store.Code old = st.codes.get(target);
        long now = System.currentTimeMillis();
        if (old != null && now - old.sentAt < 60_000L && old.type == type) throw new ApiError("M0002", "验证码发送过于频繁，请稍后再试");
        Store.Code c = new Store.Code();
        c.target = target;
        c.type = type;
        // four digits: the program's phone check (VerifyPhoneActivity) takes a code of exactly four
        c.code = String.format("%04d", random.nextInt(10_000));
        c.codeToken = UUID.randomUUID().toString();
        c.sentAt = now;
        st.codes.put(target, c);
        return c;
    }

    /** The code sent to target: same codeToken (when sent), same code, not older than five minutes. */
    void checkCode(String target, Req r) throws ApiError {
        Store.Code c = st.codes.get(target);
        String code = r.str("code") != null ? r.str("code") : r.str("sms") != null ? r.str("sms") : r.str("sendms");
        if (c == null || code == null || !c.code.equals(code.trim())) throw new ApiError("M0002", "验证码错误");
        if (r.str("codeToken") != null && !c.codeToken.equals(r.str("codeToken"))) throw new ApiError("M0002", "验证码错误");
        if (System.currentTimeMillis() - c.sentAt > CODE_TTL) throw new ApiError("M0002", "验证码已过期");
    }

    Store.Code sendCodeFor(String target, int type) throws ApiError {
        return sendCode(target, type);
    }

    private static String password(Req r) throws ApiError {
        String p = r.need("passwd");
        if (p.length() < 6) throw new ApiError("M0002", "密码至少6位");
        return p;
    }

    User register(String mobile, String email, String passwd) {
        User u = new User();
        u.id = st.id();
        u.mobile = mobile;
        u.email = email;
        u.passwd = passwd;
        u.nickname = "用户" + (mobile != null && mobile.length() >= 4 ? mobile.substring(mobile.length() - 4) : String.valueOf(u.id));
        st.users.put(u.id, u);
        st.systemMsgs.add(map("toId", u.id, "msgId", st.id(), "createTime", u.registeredAt, "msgTitle", "欢迎加入",
                "operateContent", "欢迎来到梦境星球，记录你的每一个梦。", "msgImageUrl", null, "systemMsgType", 1, "layoutType", 1,
                "h5Url", null, "articleId", null));
        return u;
    }

    Store.Token issue(User u) {
        Store.Token t = new Store.Token();
        t.access = UUID.randomUUID().toString().replace("-", "");
        t.refresh = UUID.randomUUID().toString().replace("-", "");
        t.userId = u.id;
        t.expiresAt = System.currentTimeMillis() + TOKEN_TTL;
        st.tokens.put(t.access, t);
        st.refreshTokens.put(t.refresh, t);
        return t;
    }

    private Map<String, Object> loginInfo(User u, String token) {
        return map("userToken", token, "userId", u.userId(), "headImg", u.headUrl, "nickName", u.name(), "mobile", u.mobile,
                "birthday", u.birthday == null ? null : String.valueOf(u.birthday), "sex", u.sex == null ? null : String.valueOf(u.sex),
                "helperStatus", helperStatus(u), "refreshToken", st.tokens.get(token).refresh);
    }

    /** The sleep page's switch opens after three nights of use (each night with a sleep report), or when set in the store. */
    private int helperStatus(User u) {
        java.util.Set<Long> nights = new java.util.HashSet<>();
        for (Store.Report rep : st.reports.values()) if (rep.userId == u.id && !rep.deleted) nights.add(SleepApi.dayStart(rep.start));
        return nights.size() >= 3 ? 1 : u.helperStatus;
    }

    private Map<String, Object> userInfo(User u, User me, boolean own) {
        int unread = 0;
        for (Msg m : st.msgs) if (m.toId == u.id && m.read == 0) unread++;
        String phone = u.mobile == null ? "" : u.mobile.length() == 11 ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(7) : u.mobile;
        Map<String, Object> m = map("userId", u.userId(), "userInfoId", u.id, "headUrl", u.headUrl, "nickname", u.name(), "sex", u.sex,
                "birthday", u.birthday, "registerTime", (int) ((System.currentTimeMillis() - u.registeredAt) / DAY) + 1,
                "articleCount", (int) live().stream().filter(a -> a.authorId == u.id && (own || a.anonymity != 0)).count(),
                "focusCount", u.follows.size(), "unreadMsgCount", own ? unread : 0, "phone", own ? phone : "",
                "passwordSet", u.passwd != null ? "已设置" : "未设置", "helperStatus", helperStatus(u));
        if (!own) m.put("focus", relation(me, u));
        return m;
    }

    private User other(int id) throws ApiError {
        User u = st.users.get(id);
        if (u == null || u.cancelled) throw new ApiError("M0002", "用户不存在");
        return u;
    }

    /** 0 not followed, 1 followed, 2 both follow each other (3: oneself, for dreams). */
    private static int relation(User me, User o) {
        if (!me.follows.contains(o.id)) return 0;
        return o.follows.contains(me.id) ? 2 : 1;
    }

    private void msg(int to, int from, int type, int articleId, int replyId, String content, String image, Integer emoji) {
        if (to == from) return;
        Msg m = new Msg();
        m.id = st.id();
        m.toId = to;
        m.fromId = from;
        m.type = type;
        m.articleId = articleId;
        m.replyId = replyId;
        m.time = System.currentTimeMillis();
        m.content = content;
        m.imageUrl = m.thumbUrl = image;
        m.emoji = emoji;
        st.msgs.add(m);
    }

    private List<String> badWords(String text) {
        List<String> l = new ArrayList<>();
        for (String w : st.badWords) if (text != null && text.contains(w)) l.add(w);
        return l;
    }

    // ---- dreams, comments, planets ----

    private List<Article> live() {
        return st.articles.values().stream().filter(a -> !a.deleted).collect(Collectors.toList());
    }

    private static List<Article> newest(List<Article> l) {
        l.sort(Comparator.comparingLong((Article a) -> -a.time).thenComparingInt(a -> -a.id));
        return l;
    }

    private Article article(int id) throws ApiError {
        Article a = st.articles.get(id);
        if (a == null || a.deleted) throw new ApiError("M0002", "该梦境已被删除");
        return a;
    }

    private Planet planet(int id) throws ApiError {
        Planet p = st.planets.get(id);
        if (p == null) throw new ApiError("M0002", "星球不存在");
        return p;
    }

    private List<Planet> hotPlanets() {
        List<Planet> l = new ArrayList<>(st.planets.values());
        l.sort(Comparator.comparingInt((Planet p) -> -(int) live().stream().filter(a -> a.labelId == p.id).count()
                - p.done.size() - p.want.size()));
        return l;
    }

    /** A planet's topics, hottest first; heat = dreams of the planet that name the topic. */
    private List<Object> topics(Planet p) {
        List<Object> l = new ArrayList<>();
        for (Topic t : p.topics) {
            t.heat = (int) live().stream().filter(a -> a.labelId == p.id && a.text.contains(t.name)).count();
            l.add(map("twoLabelName", t.name, "twoLabelId", t.id, "twoLabelTheHeat", t.heat, "time", t.time));
        }
        l.sort(Comparator.comparingInt(o -> -(int) ((Map<?, ?>) o).get("twoLabelTheHeat")));
        return l;
    }

    private int commentCount(Article a) {
        return (int) st.comments.values().stream().filter(c -> c.articleId == a.id && !c.deleted).count();
    }

    private Object dreams(java.util.stream.Stream<Article> s, User u, Req r) {
        List<Object> l = s.filter(a -> !u.blocked.contains(a.authorId)).map(a -> (Object) dream(a, u)).collect(Collectors.toList());
        return page(l, r, 10, "total", "list");
    }

    private Map<String, Object> dream(Article a, User me) {
        User au = st.users.get(a.authorId);
        Comment last = null;
        for (Comment c : st.comments.values()) if (c.articleId == a.id && c.first && !c.deleted) last = c;
        return map("focus", au.id == me.id ? 3 : relation(me, au) == 0 ? 0 : 1, "userInfoId", au.id, "headUrl", au.headUrl,
                "nickname", au.name(), "releaseTime", a.time, "article", a.text, "articleId", a.id, "thumbnailUrl", a.thumbUrl,
                "commentInfo", null, "doneCount", a.done.size(), "wantToDoneCount", a.want.size(), "commentsCount", commentCount(a),
                "doneState", a.done.containsKey(me.id) ? 1 : 0, "wantToDoneState", a.want.containsKey(me.id) ? 1 : 0,
                "emojiCode", a.emojiCode, "secondLevelLabelList", List.of(st.planets.get(a.labelId).name),
                "commentsReplyUserNickName", last == null ? null : st.users.get(last.authorId).name(),
                "commentsContent", last == null ? null : last.content, "anonymity", a.anonymity);
    }

    private List<Comment> replies(int firstLevelId, User u) {
        List<Comment> l = new ArrayList<>();
        for (Comment c : st.comments.values())
            if (!c.first && !c.deleted && c.firstLevelId != null && c.firstLevelId == firstLevelId && !u.blocked.contains(c.authorId)) l.add(c);
        return l;
    }

    private Map<String, Object> comment(Comment c, User me) {
        User au = st.users.get(c.authorId);
        return map("commentId", c.id, "userInfoId", au.id, "userHeadUrl", au.headUrl, "userNickname", au.name(), "content", c.content,
                "time", c.time, "replyUserId", c.replyUserId, "replyUserName", c.replyUserName, "articleId", c.articleId,
                "isFirstLevel", c.first, "firstLevelId", c.firstLevelId, "focus", au.id == me.id ? 3 : relation(me, au) == 0 ? 0 : 1,
                "badWord", null, "commentImageUrl", c.imageUrl, "commentThumbnailUrl", c.thumbUrl, "commentEmojiCode", c.emoji,
                "praiseCommentState", c.praised.contains(me.id) ? 1 : 0, "praiseCommentCount", c.praised.size());
    }

    /** One page of l (page from 1, size from pageSize/size or def) as {totalKey, listKey}. */
    static Map<String, Object> page(List<?> l, Req r, int def, String totalKey, String listKey) {
        int size = Math.max(1, r.num("pageSize", r.num("size", def)));
        int from = Math.max(0, (r.num("page", 1) - 1) * size);
        return map(totalKey, l.size(), listKey, from >= l.size() ? List.of() : l.subList(from, Math.min(l.size(), from + size)));
    }
}
