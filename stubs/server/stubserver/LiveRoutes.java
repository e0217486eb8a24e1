// Stand-in for the app's server: live rooms (by time: forecast, now playing, replay), courses, posters and share config.
package stubserver;

import static stubserver.StubServer.map;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.StubServer.ApiError;
import stubserver.StubServer.Request;

final class LiveRoutes {
    /** live/getPageByLive "type": rooms not started yet, or rooms that have ended. */
    static final int TYPE_FORECAST = 1, TYPE_REVIEW = 2;
    /** LiveListItemData.liveStatus. */
    static final int NOT_STARTED = 0, PLAYING = 1, ENDED = 2;
    /** live/subscribe: the user has already subscribed to this room. */
    static final int ALREADY_SUBSCRIBED = 25901;

    private LiveRoutes() {
    }

    static int status(State.LiveRoom room) {
        long now = System.currentTimeMillis();
        return now < room.start ? NOT_STARTED : now < room.end ? PLAYING : ENDED;
    }

    static void register(StubServer s, State st) {
        s.route("live/getPlayLiveList", false, r -> {
            List<Object> list = new ArrayList<>();
            for (State.LiveRoom room : shelf(st)) {
                if (status(room) == PLAYING) list.add(map("isTypeOfLive", true, "live", liveRow(s, st, room, r.userId)));
            }
            for (State.Banner b : st.liveBanners) {
                list.add(map("isTypeOfLive", false, "banner",
                        map("id", b.id, "title", b.title, "image", s.url(b.image), "addressUrl", s.url(b.addressUrl))));
            }
            return list;
        });
        s.route("live/getPageByLive", false, r -> {
            Integer type = r.integer("type");
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim().toLowerCase();
            List<State.LiveRoom> list = new ArrayList<>();
            for (State.LiveRoom room : shelf(st)) {
                boolean typeOk = type == null || type == TYPE_FORECAST && status(room) == NOT_STARTED
                        || type == TYPE_REVIEW && status(room) == ENDED;
                String text = (room.title + " " + String.join(" ", room.speakNameList)).toLowerCase();
                if (typeOk && text.contains(keyword)) list.add(room);
            }
            Comparator<State.LiveRoom> byStart = Comparator.comparingLong(room -> room.start);
            list.sort(type != null && type == TYPE_FORECAST ? byStart : byStart.reversed());
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, room -> liveRow(s, st, room, r.userId));
        });
        s.route("live/getUserFavoriteLivePage", true, r -> {
            List<State.LiveRoom> list = new ArrayList<>();
            for (String id : st.favoriteIds(r.userId, NewsRoutes.FAVORITE_LIVE)) list.add(st.room(Integer.valueOf(id), null));
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, room -> liveRow(s, st, room, r.userId));
        });
        s.route("live/subscribe", true, r -> {
            State.LiveRoom room = room(st, r);
            if (status(room) != NOT_STARTED) throw new ApiError(400, "直播已开始，无需预约");
            if (!st.liveSubscriptions.computeIfAbsent(r.userId, k -> new java.util.LinkedHashSet<>()).add(room.id)) {
                throw new ApiError(ALREADY_SUBSCRIBED, "您已预约该直播");
            }
            return null;
        });
        s.route("live/getLiveDetail", false, r -> {
            State.LiveRoom room = room(st, r);
            Map<String, Object> detail = liveRow(s, st, room, r.userId);
            detail.put("introduces", room.introduces);
            detail.put("takeShelf", room.takeShelf);
            detail.put("isFavorites", st.isFavorite(r.userId, NewsRoutes.FAVORITE_LIVE, String.valueOf(room.id)));
            detail.put("isShowPlayingRoom", status(room) == PLAYING);
            detail.put("isShowReplayRoom", status(room) == ENDED && room.recordId != null);
            detail.put("recordId", room.recordId);
            List<Object> speakers = new ArrayList<>();
            for (String name : room.speakNameList) {
                State.Speaker card = room.speakers.stream().filter(sp -> sp.name.equals(name)).findFirst().orElse(null);
                speakers.add(card == null ? map("name", name) : map("name", name, "headPortrait", s.url(card.headPortrait),
                        "jobTitle", card.jobTitle, "hospital", card.hospital, "introduce", card.introduce));
            }
            detail.put("speakerList", speakers);
            return detail;
        });
        s.route("live/LiveShareConfig", false, r -> {
            State.LiveRoom room = room(st, r);
            return shareConfig(s, st, "live", room.id, room.title, room.introduces);
        });
        s.route("live/livePosterShare", false, r -> {
            State.LiveRoom room = room(st, r);
            return poster(s, st, r, room.title, String.join("、", room.speakNameList), ymdhm(room.start),
                    room.introduces, "live", room.id);
        });

        s.route("courses/coursesUserFavoritePage", true, r -> {
            List<State.Course> list = new ArrayList<>();
            for (String id : st.favoriteIds(r.userId, NewsRoutes.FAVORITE_COURSE)) list.add(st.course(Integer.parseInt(id)));
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, c -> courseRow(s, c));
        });
        s.route("courses/coursesSearchListPage", false, r -> {
            String keyword = r.str("keyword") == null ? "" : r.str("keyword").trim().toLowerCase();
            List<State.Course> list = new ArrayList<>();
            for (State.Course c : st.courses) {
                if (!keyword.isEmpty() && (c.title + " " + c.lecturer).toLowerCase().contains(keyword)) list.add(c);
            }
            return StubServer.page(list, r.page(), StubServer.PAGE_SIZE, c -> courseRow(s, c));
        });
        s.route("courses/coursePosterShare", false, r -> {
            State.Course c = course(st, r);
            return poster(s, st, r, c.title, c.lecturer, c.openingTime, c.introduces, "course", c.coursesId);
        });
        s.route("courses/courseShareConfig", false, r -> {
            State.Course c = course(st, r);
            return shareConfig(s, st, "course", c.coursesId, c.title, c.introduces);
        });
    }

    /** Rooms on the shelf; rooms taken off are left out of every list. */
    private static List<State.LiveRoom> shelf(State st) {
        List<State.LiveRoom> list = new ArrayList<>();
        for (State.LiveRoom room : st.liveRooms) {
            if (room.takeShelf) list.add(room);
        }
        return list;
    }

    private static State.LiveRoom room(State st, Request r) {
        State.LiveRoom room = st.room(r.integer("id"), r.str("roomId"));
        if (room == null) throw new ApiError(404, "直播不存在");
        return room;
    }

    private static State.Course course(State st, Request r) {
        Integer id = r.integer("coursesId"), type = r.integer("coursesType");
        State.Course c = id == null ? null : st.course(id);
        if (c == null || type != null && type != c.coursesType) throw new ApiError(404, "课程不存在");
        return c;
    }

    private static String ymdhm(long millis) {
        return State.format(millis, "yyyy-MM-dd HH:mm");
    }

    /** LiveListItemData; startTime and endTime are epoch seconds. */
    private static Map<String, Object> liveRow(StubServer s, State st, State.LiveRoom room, String userId) {
        boolean subscribed = userId != null && st.liveSubscriptions.getOrDefault(userId, java.util.Set.of()).contains(room.id);
        return map("id", room.id, "roomId", room.roomId, "title", room.title, "cover", s.url(room.cover),
                "startTime", room.start / 1000, "endTime", room.end / 1000, "startTimeYMDHM", ymdhm(room.start),
                "speakNameList", room.speakNameList, "hasSubscribe", subscribed, "liveStatus", status(room));
    }

    private static Map<String, Object> courseRow(StubServer s, State.Course c) {
        return map("coursesId", c.coursesId, "coursesType", c.coursesType, "title", c.title, "cover", s.url(c.cover),
                "lecturer", c.lecturer, "lecturerIntro", c.lecturerIntro, "learnNum", c.learnNum);
    }

    /** PosterData: the caller's name and avatar, the item, and a picture standing for the QR code of its share page. */
    private static Map<String, Object> poster(StubServer s, State st, Request r, String title, String lecturers,
            String openingTime, String introduces, String kind, int id) {
        State.User user = r.userId == null ? null : st.users.get(r.userId);
        return map("headPortrait", user == null ? "" : s.url(user.avatar), "userName", user == null ? "" : user.userName,
                "titles", title, "lecturers", lecturers, "qrCodeUrl", s.url("img/qr-" + kind + "-" + id + ".png"),
                "livePoster", map("openingTime", openingTime, "introduces", introduces));
    }

    /** ShareDialogData, one per platform the app knows. */
    private static List<Object> shareConfig(StubServer s, State st, String kind, int id, String title, String desc) {
        List<Object> list = new ArrayList<>();
        for (String platform : st.sharePlatforms) {
            list.add(map("sharePlatform", platform, "shareLink", s.url("h5/share/" + kind + "/" + id),
                    "title", title, "desc", desc));
        }
        return list;
    }

    /** The course tab's page, h5/course: every course, each a link to its own page h5/course/ID. */
    static byte[] coursesPage(State st) {
        StringBuilder links = new StringBuilder();
        for (State.Course c : st.courses) {
            links.append("<li><a href=\"course/").append(c.coursesId).append("\">").append(StubServer.escape(c.title))
                    .append("</a> ").append(StubServer.escape(c.lecturer)).append("</li>");
        }
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>课程</title></head><body><ul>" + links
                + "</ul></body></html>").getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    /** The page a share link opens: h5/share/live/ID or h5/share/course/ID. */
    static byte[] sharePage(State st, String kind, String id) {
        if (!id.matches("\\d+")) return null;
        if (kind.equals("live")) {
            State.LiveRoom room = st.room(Integer.valueOf(id), null);
            return room == null ? null : StubServer.page(room.title, ymdhm(room.start) + " " + room.introduces);
        }
        State.Course c = kind.equals("course") ? st.course(Integer.parseInt(id)) : null;
        return c == null ? null : StubServer.page(c.title, c.introduces);
    }
}
