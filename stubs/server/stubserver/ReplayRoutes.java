// Stand-in for the streaming service's replay view host: chat/QA and draw ranges of a room's replay, from its data files.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * GET api/view/replay/v2/... with the room in "roomid". Answers in the service's envelopes:
 * chatqa/info {success: true, data} or {success: false, error: {code, msg}}; draw/range
 * {result: "OK", datas} or {result: "FAIL", msg}.
 * The data files replay/RECORD/FILE are JSON arrays of rows, served as they are.
 */
final class ReplayRoutes {
    static final String PREFIX = "/api/view/replay/v2/";
    /** chatqa/info: the room has no replay. */
    static final int NO_REPLAY = 404;

    private ReplayRoutes() {
    }

    /** The answer to path, or null when path is no endpoint. */
    static byte[] serve(State st, String path, String rawQuery) throws IOException {
        Map<String, String> query = query(rawQuery);
        State.LiveRoom room = query.get("roomid") == null ? null : st.room(null, query.get("roomid"));
        String recordId = room == null ? null : room.recordId;
        JsonObject answer = new JsonObject();
        JsonObject datas = new JsonObject();
        if (path.equals(PREFIX + "chatqa/info")) {
            if (recordId == null) {
                JsonObject error = new JsonObject();
                error.addProperty("code", NO_REPLAY);
                error.addProperty("msg", "回放不存在");
                answer.addProperty("success", false);
                answer.add("error", error);
            } else {
                datas.add("chat", rows(recordId, "chat.json"));
                datas.add("qa", rows(recordId, "qa.json"));
                answer.addProperty("success", true);
                answer.add("data", datas);
            }
        } else if (path.equals(PREFIX + "draw/range")) {
            if (recordId == null) {
                answer.addProperty("result", "FAIL");
                answer.addProperty("msg", "回放不存在");
            } else {
                long start = Long.parseLong(query.get("starttime"));
                long end = Long.parseLong(query.get("endtime"));
                JsonArray draws = new JsonArray();
                for (JsonElement row : rows(recordId, "draw.json")) {
                    long time = row.getAsJsonObject().get("time").getAsLong();
                    if (time >= start && time <= end) draws.add(row);
                }
                datas.add("draws", draws);
                answer.addProperty("result", "OK");
                answer.add("datas", datas);
            }
        } else {
            return null;
        }
        return answer.toString().getBytes(StandardCharsets.UTF_8);
    }

    private static JsonArray rows(String recordId, String file) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("replay/" + recordId + "/" + file)) {
            return in == null ? new JsonArray()
                    : JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonArray();
        }
    }

    private static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        if (rawQuery == null) return query;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                query.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return query;
    }
}
