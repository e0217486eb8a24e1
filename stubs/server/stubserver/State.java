// Stand-in for the app's server: the in-memory state, seeded from data.json.
package stubserver;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/** Everything the server knows. Fields are public so a test can look; StubServer guards it with its lock. */
public final class State {
    public static final long ACCESS_MILLIS = 2 * 3600_000L;
    public static final long REFRESH_MILLIS = 30 * 24 * 3600_000L;
    public static final long CODE_MILLIS = 5 * 60_000L;

    public static final class User {
        public String userId, phone, userName, avatar, identity;
        public boolean hasAgreeNcme;
        public List<Integer> subjectIds = new ArrayList<>();
    }

    public static final class Subject { public int id; public String name; }

    public static final class Identity { public int code; public String name; }

    public static final class ConfigItem { public String id, name, image, url; }

    public static final class TabConfig {
        public List<ConfigItem> iconTabContentInfos = new ArrayList<>(), bannerTabContentInfos = new ArrayList<>();
    }

    public static final class Article {
        public String id, title, summary, content, cover, publishDate;
        public int state, readNum;
        public List<Integer> subjectIds = new ArrayList<>();
        public Set<String> likedBy = new LinkedHashSet<>();
    }

    public static final class Comment {
        public String id, articleId, userId, content, parentId, rootCommentId, toUserId, createDate;
        public boolean deleted;
        /** userId -> time of the like. */
        public Map<String, String> likes = new LinkedHashMap<>();
    }

    public static final class LiveRoom {
        public int id, startOffsetMinutes, durationMinutes;
        public String roomId, title, cover, introduces, recordId;
        public List<String> speakNameList = new ArrayList<>();
        /** The speakers' cards, by name; a speaker without one has only the name. */
        public List<Speaker> speakers = new ArrayList<>();
        public boolean takeShelf = true;
        /** Epoch millis, fixed from the offsets when the server starts. */
        public transient long start, end;
    }

    public static final class Speaker { public String name, headPortrait, jobTitle, hospital, introduce; }

    public static final class Banner { public String id, title, image, addressUrl; }

    public static final class Course {
        public int coursesId, coursesType, learnNum;
        public String title, cover, lecturer, lecturerIntro, introduces, openingTime;
    }

    public static final class SystemMessage {
        public int id;
        public String msgTitle, text, redirectUrl, postDate;
    }

    public static final class Favorite {
        public String userId, type, contentId;
    }

    public static final class Version {
        public String versionName, downloadUrl, upgradeDesc;
        public int versionCode;
        public boolean forceUpgrade;
    }

    public static final class Session {
        public String userId, loginId, token, refreshToken;
        public long deadline, refreshDeadline;
    }

    public static final class Upload {
        public final String contentType;
        public final byte[] bytes;

        Upload(String contentType, byte[] bytes) {
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    /** The shape of data.json. */
    static final class Seed {
        List<User> users = new ArrayList<>();
        List<Subject> subjects = new ArrayList<>();
        List<Identity> identities = new ArrayList<>();
        TabConfig tabConfig = new TabConfig();
        List<Article> articles = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<LiveRoom> liveRooms = new ArrayList<>();
        List<Banner> liveBanners = new ArrayList<>();
        List<Course> courses = new ArrayList<>();
        List<SystemMessage> systemMessages = new ArrayList<>();
        List<Favorite> favorites = new ArrayList<>();
        Map<String, List<Integer>> liveSubscriptions = new HashMap<>();
        List<String> sharePlatforms = new ArrayList<>();
        Version version;
        String aiFanFanUrl;
    }

    public final Map<String, User> users = new LinkedHashMap<>();
    public final List<Subject> subjects;
    public final List<Identity> identities;
    public final TabConfig tabConfig;
    public final Map<String, Article> articles = new LinkedHashMap<>();
    public final Map<String, Comment> comments = new LinkedHashMap<>();
    public final List<LiveRoom> liveRooms;
    public final List<Banner> liveBanners;
    public final List<Course> courses;
    public final List<SystemMessage> systemMessages;
    /** In the order they were added. */
    public final List<Favorite> favorites;
    /** userId -> live room ids. */
    public final Map<String, Set<Integer>> liveSubscriptions = new HashMap<>();
    public final List<String> sharePlatforms;
    public final Version version;
    public final String aiFanFanUrl;

    /** phone -> the last SMS code sent to it, and when it stops working. */
    public final Map<String, String> codes = new HashMap<>();
    public final Map<String, Long> codeDeadlines = new HashMap<>();
    public final Map<String, Session> byToken = new HashMap<>();
    public final Map<String, Session> byRefreshToken = new HashMap<>();
    /** userId -> ids of the system messages read. */
    public final Map<String, Set<Integer>> readMessages = new HashMap<>();
    /** push device token -> userId (null when sent without a login). */
    public final Map<String, String> devices = new HashMap<>();
    /** file name -> uploaded bytes, served under files/. */
    public final Map<String, Upload> files = new HashMap<>();

    final SecureRandom random = new SecureRandom();
    private int nextId = 1;

    State(long startMillis) {
        Seed seed;
        try (Reader in = new InputStreamReader(State.class.getResourceAsStream("data.json"), StandardCharsets.UTF_8)) {
            seed = new Gson().fromJson(in, Seed.class);
        } catch (Exception e) {
            throw new IllegalStateException("stubserver/data.json is not on the class path", e);
        }
        seed.users.forEach(u -> users.put(u.userId, u));
        subjects = seed.subjects;
        identities = seed.identities;
        tabConfig = seed.tabConfig;
        seed.articles.forEach(a -> articles.put(a.id, a));
        seed.comments.forEach(c -> comments.put(c.id, c));
        for (LiveRoom room : seed.liveRooms) {
            room.start = startMillis + room.startOffsetMinutes * 60_000L;
            room.end = room.start + room.durationMinutes * 60_000L;
        }
        liveRooms = seed.liveRooms;
        liveBanners = seed.liveBanners;
        courses = seed.courses;
        systemMessages = seed.systemMessages;
        favorites = seed.favorites;
        seed.liveSubscriptions.forEach((user, ids) -> liveSubscriptions.put(user, new LinkedHashSet<>(ids)));
        sharePlatforms = seed.sharePlatforms;
        version = seed.version;
        aiFanFanUrl = seed.aiFanFanUrl;
    }

    String newId(String prefix) {
        return prefix + "n" + nextId++;
    }

    static String format(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    static String now() {
        return format(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
    }

    User userByPhone(String phone) {
        for (User u : users.values()) {
            if (phone.equals(u.phone)) return u;
        }
        return null;
    }

    /** The user a still valid access token belongs to, else null. */
    Session session(String token) {
        Session s = token == null ? null : byToken.get(token);
        return s != null && s.deadline > System.currentTimeMillis() ? s : null;
    }

    /** A new token pair; loginId ties together every pair that one login has had. */
    Session newSession(String userId, String loginId) {
        Session s = new Session();
        s.userId = userId;
        s.loginId = loginId == null ? UUID.randomUUID().toString() : loginId;
        s.token = UUID.randomUUID().toString().replace("-", "");
        s.refreshToken = UUID.randomUUID().toString().replace("-", "");
        long now = System.currentTimeMillis();
        s.deadline = now + ACCESS_MILLIS;
        s.refreshDeadline = now + REFRESH_MILLIS;
        byToken.put(s.token, s);
        byRefreshToken.put(s.refreshToken, s);
        return s;
    }

    void endLogin(String loginId) {
        byToken.values().removeIf(s -> s.loginId.equals(loginId));
        byRefreshToken.values().removeIf(s -> s.loginId.equals(loginId));
    }

    boolean isFavorite(String userId, String type, String contentId) {
        if (userId == null) return false;
        for (Favorite f : favorites) {
            if (f.userId.equals(userId) && f.type.equals(type) && f.contentId.equals(contentId)) return true;
        }
        return false;
    }

    /** The user's favourites of one type, newest first. */
    List<String> favoriteIds(String userId, String type) {
        List<String> ids = new ArrayList<>();
        for (Favorite f : favorites) {
            if (f.userId.equals(userId) && f.type.equals(type)) ids.add(0, f.contentId);
        }
        return ids;
    }

    LiveRoom room(Integer id, String roomId) {
        for (LiveRoom r : liveRooms) {
            if ((id == null || r.id == id) && (roomId == null || roomId.equals(r.roomId)) && (id != null || roomId != null)) {
                return r;
            }
        }
        return null;
    }

    Course course(int coursesId) {
        for (Course c : courses) {
            if (c.coursesId == coursesId) return c;
        }
        return null;
    }
}
