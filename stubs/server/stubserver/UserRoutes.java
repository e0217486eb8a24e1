// Stand-in for the app's server: sign-in, tokens, the user's profile, messages, device and upgrade.
package stubserver;

import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

/**
 * Registers handlers on the given StubServer that read and change one shared State, so register
 * must run before requests arrive. Sign-in by SMS code or by a carrier number makes the user on
 * first login and opens a session; refresh swaps an unexpired refresh token for a new session
 * under the same login; and logout ends that login. Profile, avatar, subject and identity changes
 * are written onto the stored user, and several of them reply with the same login data that
 * sign-in returns. Interaction messages are built on each request from likes and replies on the
 * caller's comments, newest first, while system messages are paged newest first and marked read
 * per user. The upgrade check compares dotted versions number by number, so a missing part or one
 * without leading digits counts as zero.
 */
final class UserRoutes {
    /** refreshToken that is unknown, expired or logged out. */
    static final int TOKEN_INVALID = 60003;

    private UserRoutes() {
    }

    static void register(StubServer s, State st) {
        s.route("user/sendVerification", false, r -> {
            String phone = r.required("phone").trim();
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "手机号格式不正确");
            String code = String.format("%06d", st.random.nextInt(1_000_000));
            st.codes.put(phone, code);
            st.codeDeadlines.put(phone, System.currentTimeMillis() + State.CODE_MILLIS);
            return "验证码已发送";
        });
        s.route("user/login/verification", false, r -> {
            String phone = r.required("phone").trim();
            String code = st.codes.get(phone);
            if (code == null || !code.equals(r.str("captcha")) || st.codeDeadlines.get(phone) < System.currentTimeMillis()) {
                throw new ApiError(400, "验证码错误或已过期");
            }
            st.codes.remove(phone);
            return login(s, st, phone);
        });
        // The carrier sign-in stand-in's access code is the number it grants.
        s.route("user/oneClickLogin", false, r -> {
            String phone = r.required("accessToken").trim();
            if (!phone.matches("1\\d{10}")) throw new ApiError(400, "本机号码认证失败，请使用短信验证码登录");
            return login(s, st, phone);
        });
        s.route("user/refreshToken", false, r -> {
            String refreshToken = r.str("refreshToken");
            State.Session old = refreshToken == null ? null : st.byRefreshToken.get(refreshToken);
            if (old == null || old.refreshDeadline < System.currentTimeMillis()) {
                throw new ApiError(TOKEN_INVALID, "登录已失效，请重新登录");
            }
            return loginData(s, st.users.get(old.userId), st.newSession(old.userId, old.loginId));
        });
        s.route("user/logout", false, r -> {
            State.Session session = r.str("refreshToken") == null ? r.session : st.byRefreshToken.get(r.str("refreshToken"));
            if (session != null) st.endLogin(session.loginId);
            return null;
        });
        s.route("user/agreeNcmeAuthorize", true, r -> {
            State.User user = st.users.get(r.userId);
            user.hasAgreeNcme = true;
            return loginData(s, user, r.session);
        });
        s.route("user/modifyNickName", true, r -> {
            String nickName = r.required("nickName").trim();
            if (nickName.length() > 16) throw new ApiError(400, "昵称最多16个字");
            State.User user = st.users.get(r.userId);
            user.userName = nickName;
            return loginData(s, user, r.session);
        });
        // The avatar goes up as the user's own (private) picture, and becomes the avatar.
        s.route("file/uploadPrivateImage", true, r -> {
            String url = store(s, st, r);
            st.users.get(r.userId).avatar = url;
            return map("url", url);
        });
        s.route("file/uploadImage", true, r -> map("url", store(s, st, r)));
        s.route("user/inviteShareConfig", false, r -> {
            List<Object> list = new ArrayList<>();
            for (String platform : st.sharePlatforms) {
                list.add(map("sharePlatform", platform, "shareLink", s.url("h5/invite"), "title", "邀请你使用医护在线",
                        "desc", "资讯、直播、课程，一起学习"));
            }
            return list;
        });
        s.route("user/addUserDevice", false, r -> {
            st.devices.put(r.required("deviceToken"), r.userId);
            return null;
        });

        s.route("subject/getSubjectLabelList", false, r -> {
            State.User user = r.userId == null ? null : st.users.get(r.userId);
            List<Object> list = new ArrayList<>();
            for (State.Subject subject : st.subjects) {
                list.add(map("id", subject.id, "name", subject.name,
                        "hasSelected", user != null && user.subjectIds.contains(subject.id)));
            }
            return list;
        });
        // Asked for at every start: a caller without a login has subscribed to nothing.
        s.route("user/getUserTagSubscriptionList", false, r -> {
            List<Object> list = new ArrayList<>();
            List<Integer> ids = r.userId == null ? new ArrayList<>() : st.users.get(r.userId).subjectIds;
            for (int id : ids) list.add(map("id", id, "name", subject(st, id).name));
            List<Object> others = new ArrayList<>();
            for (State.Subject subject : st.subjects) {
                if (!ids.contains(subject.id)) others.add(map("id", subject.id, "name", subject.name));
            }
            return map("userTagSubscribedList", list, "userTagUnsubscribedList", others);
        });
        s.route("user/operateUserTagSubscription", true, r -> {
            List<Integer> ids = r.ints("ids");
            for (int id : ids) subject(st, id);
            st.users.get(r.userId).subjectIds = new ArrayList<>(new java.util.LinkedHashSet<>(ids));
            return null;
        });
        s.route("user/getUserIdentityList", false, r -> {
            State.User user = r.userId == null ? null : st.users.get(r.userId);
            List<Object> list = new ArrayList<>();
            for (State.Identity identity : st.identities) {
                list.add(map("code", identity.code, "name", identity.name,
                        "hasSelect", user != null && identity.name.equals(user.identity)));
            }
            return list;
        });
        s.route("user/updateUserIdentity", true, r -> {
            Integer code = r.integer("identityCode");
            for (State.Identity identity : st.identities) {
                if (code != null && identity.code == code) {
                    st.users.get(r.userId).identity = identity.name;
                    return null;
                }
            }
            throw new ApiError(400, "身份不存在");
        });
        s.route("third/getAiFanFanUrl", false, r -> map("url", s.url(st.aiFanFanUrl)));

        s.route("message/getSystemMessagePage", true, r -> {
            Integer size = r.integer("pageSize");
            Set<Integer> read = st.readMessages.getOrDefault(r.userId, new HashSet<>());
            List<State.SystemMessage> all = new ArrayList<>(st.systemMessages);
            all.sort(Comparator.comparing((State.SystemMessage m) -> m.postDate).reversed());
            return StubServer.page(all, r.page(), size == null || size < 1 ? StubServer.PAGE_SIZE : size,
                    m -> map("id", m.id, "msgTitle", m.msgTitle, "text", m.text, "redirectUrl", s.url(m.redirectUrl),
                            "postDate", m.postDate, "readStatus", read.contains(m.id)));
        });
        s.route("message/updateReadStatus", true, r -> {
            Integer id = r.integer("id");
            if (st.systemMessages.stream().noneMatch(m -> id != null && m.id == id)) throw new ApiError(404, "消息不存在");
            Set<Integer> read = st.readMessages.computeIfAbsent(r.userId, k -> new HashSet<>());
            if (r.body.has("readStatus") && !r.bool("readStatus")) read.remove(id); else read.add(id);
            return null;
        });
        s.route("message/getInteractMessagePage", true,
                r -> StubServer.page(interactions(s, st, r.userId), r.page(), StubServer.PAGE_SIZE, m -> m));

        s.route("version/checkUpgrade", false, r -> {
            State.Version v = st.version;
            return map("versionName", v.versionName, "versionCode", v.versionCode, "downloadUrl", s.url(v.downloadUrl),
                    "upgradeDesc", v.upgradeDesc, "forceUpgrade", v.forceUpgrade,
                    "needUpgrade", newer(v.versionName, r.str("versionName")));
        });
    }

    /** Logs the phone's user in, making the user on its first login. */
    private static Map<String, Object> login(StubServer s, State st, String phone) {
        State.User user = st.userByPhone(phone);
        if (user == null) {
            user = new State.User();
            user.userId = st.newId("u");
            user.phone = phone;
            user.userName = "用户" + phone.substring(phone.length() - 4);
            st.users.put(user.userId, user);
        }
        return loginData(s, user, st.newSession(user.userId, null));
    }

    /** LoginData as the app parses it. */
    static Map<String, Object> loginData(StubServer s, State.User u, State.Session session) {
        return map("token", session.token, "expire", State.ACCESS_MILLIS / 1000, "refreshToken", session.refreshToken,
                "deadline", session.deadline, "userId", u.userId, "userName", u.userName, "avatar", s.url(u.avatar),
                "hasAgreeNcme", u.hasAgreeNcme, "hasSelectSubject", !u.subjectIds.isEmpty(),
                "hasSelectIdentity", u.identity != null, "identity", u.identity);
    }

    private static State.Subject subject(State st, int id) {
        for (State.Subject subject : st.subjects) {
            if (subject.id == id) return subject;
        }
        throw new ApiError(400, "主题不存在: " + id);
    }

    private static String store(StubServer s, State st, Request r) {
        if (r.file == null || r.file.bytes.length == 0) throw new ApiError(400, "缺少文件 file");
        String name = r.fileName == null ? "" : r.fileName.replaceAll("[^A-Za-z0-9._-]", "");
        String ext = name.contains(".") ? name.substring(name.lastIndexOf('.')) : "";
        String stored = st.newId("f") + ext;
        st.files.put(stored, r.file);
        return s.url("files/" + stored);
    }

    /** Replies to the user's comments and likes of them by others, newest first. */
    static List<Map<String, Object>> interactions(StubServer s, State st, String userId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (State.Comment c : st.comments.values()) {
            if (!userId.equals(c.userId)) continue;
            State.Article article = st.articles.get(c.articleId);
            String root = c.rootCommentId == null ? c.id : c.rootCommentId;
            for (Map.Entry<String, String> like : c.likes.entrySet()) {
                if (!like.getKey().equals(userId)) {
                    list.add(interaction(s, st, 1, st.users.get(like.getKey()), like.getValue(), "", false, c, root, article));
                }
            }
            for (State.Comment reply : st.comments.values()) {
                if (c.id.equals(reply.parentId) && !userId.equals(reply.userId)) {
                    list.add(interaction(s, st, 2, st.users.get(reply.userId), reply.createDate, reply.content,
                            reply.deleted, c, root, article));
                }
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> m) -> (String) m.get("replyTime")).reversed());
        return list;
    }

    private static Map<String, Object> interaction(StubServer s, State st, int type, State.User from, String time,
            String replyContent, boolean replyDeleted, State.Comment c, String root, State.Article article) {
        return map("messageType", type, "interactiveUserAvatar", s.url(from.avatar),
                "interactiveUserNickName", from.userName, "replyTime", time, "replyContent", replyContent,
                "content", c.content, "articleId", article.id, "articleTitle", article.title, "rootCommentId", root,
                "replyIsDeleted", replyDeleted ? 1 : 0, "commentIsDeleted", c.deleted ? 1 : 0,
                "articleIsDeleted", article.state == NewsRoutes.PUBLISHED ? 0 : 1,
                "subjectNameList", NewsRoutes.subjectNames(st, article));
    }

    /** Whether dotted version a is above b (a missing b counts as older). */
    static boolean newer(String a, String b) {
        if (b == null || b.isEmpty()) return true;
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = number(x, i), q = number(y, i);
            if (p != q) return p > q;
        }
        return false;
    }

    private static int number(String[] parts, int i) {
        String digits = i < parts.length ? parts[i].replaceAll("\\D.*", "") : "";
        return digits.isEmpty() ? 0 : Integer.parseInt(digits);
    }
}
