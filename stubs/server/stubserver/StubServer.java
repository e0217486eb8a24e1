// Stand-in for the app's server (v1/api/medic/app/...): a loopback HTTP server over in-memory state.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.imageio.ImageIO;

/**
 * Every API call is a POST to {@code v1/api/medic/app/<path>} with a JSON body (or multipart for
 * uploads) and gets {@code {"status":200,"message":"success","data":...}}. The access token comes
 * in the header {@code token}; a call that needs a user and has no valid token gets HTTP 401.
 */
public final class StubServer {
    static final String PREFIX = "/v1/api/medic/app/";
    static final int PAGE_SIZE = 10;
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Handler {
        Object handle(Request r);
    }

    /** A business error: sent with HTTP 200 and this status in the envelope. */
    static final class ApiError extends RuntimeException {
        final int status;

        ApiError(int status, String message) {
            super(message);
            this.status = status;
        }
    }

    /** One API call: its JSON body, its caller (or null) and, for multipart, the part "file". */
    static final class Request {
        final JsonObject body;
        final State.Session session;
        final String userId;
        final String token;
        final State.Upload file;
        final String fileName;

        Request(JsonObject body, State.Session session, String token, State.Upload file, String fileName) {
            this.body = body;
            this.session = session;
            this.userId = session == null ? null : session.userId;
            this.token = token;
            this.file = file;
            this.fileName = fileName;
        }

        String str(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }

        Integer integer(String key) {
            String s = str(key);
            if (s == null || s.isEmpty()) return null;
            try {
                return Integer.valueOf(s.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, key + " 不是数字");
            }
        }

        String required(String key) {
            String s = str(key);
            if (s == null || s.trim().isEmpty()) throw new ApiError(400, "缺少参数 " + key);
            return s;
        }

        boolean bool(String key) {
            return Boolean.parseBoolean(str(key));
        }

        int page() {
            Integer p = integer("pageNum");
            return p == null || p < 1 ? 1 : p;
        }

        /** A JSON array of numbers or numeric strings. */
        List<Integer> ints(String key) {
            List<Integer> list = new ArrayList<>();
            JsonElement e = body.get(key);
            try {
                if (e != null && e.isJsonArray()) {
                    for (JsonElement item : (JsonArray) e) list.add(Integer.valueOf(item.getAsString().trim()));
                }
            } catch (NumberFormatException ex) {
                throw new ApiError(400, key + " 不是数字列表");
            }
            return list;
        }
    }

    private static final class Route {
        final boolean needsUser;
        final Handler handler;

        Route(boolean needsUser, Handler handler) {
            this.needsUser = needsUser;
            this.handler = handler;
        }
    }

    private final HttpServer http;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final State state;
    private final String baseUrl;
    private final Map<String, Route> routes = new HashMap<>();

    private StubServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + "/";
        state = new State(System.currentTimeMillis());
        UserRoutes.register(this, state);
        NewsRoutes.register(this, state);
        LiveRoutes.register(this, state);
        http.createContext("/", this::exchange);
        http.setExecutor(executor);
    }

    /** Starts a server on 127.0.0.1; port 0 picks a free one. */
    public static StubServer start(int port) throws IOException {
        StubServer server = new StubServer(port);
        server.http.start();
        return server;
    }

    /** e.g. {@code http://127.0.0.1:8080/}; the app's ApiConfig base URL. */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** The live state; hold its lock while reading it from another thread. */
    public State state() {
        return state;
    }

    /** The SMS code last sent to this phone, or null. */
    public String lastCode(String phone) {
        synchronized (state) {
            return state.codes.get(phone);
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println(server.baseUrl());
    }

    void route(String path, boolean needsUser, Handler handler) {
        routes.put(path, new Route(needsUser, handler));
    }

    /** A path or URL as the app should see it: relative seed paths are put under this server. */
    String url(String path) {
        if (path == null || path.isEmpty() || path.contains("://")) return path;
        return baseUrl + path;
    }

    /** One page of {@code all}: {rows, pageNum, nextPageNum (-1 on the last page), hasNext, total}. */
    static <T> Map<String, Object> page(List<T> all, int pageNum, int size, Function<T, Object> row) {
        List<Object> rows = new ArrayList<>();
        int from = (pageNum - 1) * size;
        for (int i = from; i < Math.min(all.size(), from + size); i++) rows.add(row.apply(all.get(i)));
        boolean hasNext = from + size < all.size();
        return map("rows", rows, "pageNum", pageNum, "nextPageNum", hasNext ? pageNum + 1 : -1,
                "hasNext", hasNext, "total", all.size());
    }

    static Map<String, Object> map(Object... keysAndValues) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) m.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("GET".equals(ex.getRequestMethod())) {
                serveGet(ex, path);
                return;
            }
            Route route = path.startsWith(PREFIX) ? routes.get(path.substring(PREFIX.length())) : null;
            if (route == null) {
                send(ex, 404, map("status", 404, "message", "no such endpoint: " + path));
                return;
            }
            byte[] body = ex.getRequestBody().readAllBytes();
            String contentType = ex.getRequestHeaders().getFirst("Content-Type");
            String token = ex.getRequestHeaders().getFirst("token");
            synchronized (state) {
                State.Session session = state.session(token);
                if (route.needsUser && session == null) {
                    send(ex, 401, map("status", 401, "message", "登录已失效，请重新登录"));
                    return;
                }
                Request request;
                if (contentType != null && contentType.startsWith("multipart/")) {
                    Multipart part = Multipart.find(body, contentType, "file");
                    request = new Request(new JsonObject(), session, token,
                            part == null ? null : new State.Upload(part.contentType, part.bytes),
                            part == null ? null : part.fileName);
                } else {
                    String text = new String(body, StandardCharsets.UTF_8).trim();
                    JsonObject json = text.isEmpty() ? new JsonObject() : JsonParser.parseString(text).getAsJsonObject();
                    request = new Request(json, session, token, null, null);
                }
                Object data;
                try {
                    data = route.handler.handle(request);
                } catch (ApiError e) {
                    send(ex, 200, map("status", e.status, "message", e.getMessage()));
                    return;
                }
                send(ex, 200, map("status", 200, "message", "success", "data", data));
            }
        } catch (RuntimeException e) {
            send(ex, 500, map("status", 500, "message", String.valueOf(e)));
        }
    }

    private void send(HttpExchange ex, int code, Map<String, Object> envelope) throws IOException {
        sendBytes(ex, code, "application/json;charset=utf-8", GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8));
    }

    private static void sendBytes(HttpExchange ex, int code, String contentType, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        // No keep-alive: the JDK server drops idle connections after a while, and a client that sends
        // on one just dropped gets no answer.
        ex.getResponseHeaders().set("Connection", "close");
        ex.sendResponseHeaders(code, bytes.length == 0 ? -1 : bytes.length);
        ex.getResponseBody().write(bytes);
        ex.close();
    }

    /**
     * GET: img/NAME.png (seed pictures, drawn as a plain colour), files/NAME (uploads),
     * replay/RECORD/FILE (the live SDK's replay data), api/view/replay/v2/... (its view host, ReplayRoutes),
     * h5/article/ID, h5/course (the course tab), h5/course/ID, h5/share/KIND/ID, h5/service,
     * h5/protocol/user, h5/protocol/privacy, h5/feedback and h5/invite (pages).
     */
    private void serveGet(HttpExchange ex, String path) throws IOException {
        String[] p = path.substring(1).split("/");
        byte[] bytes = null;
        String type = "text/html;charset=utf-8";
        synchronized (state) {
            if (p.length == 2 && p[0].equals("img") && p[1].endsWith(".png")) {
                bytes = picture(p[1]);
                type = "image/png";
            } else if (p.length == 2 && p[0].equals("files") && state.files.containsKey(p[1])) {
                State.Upload upload = state.files.get(p[1]);
                bytes = upload.bytes;
                type = upload.contentType;
            } else if (p.length == 3 && p[0].equals("replay") && !path.contains("..")) {
                try (InputStream in = StubServer.class.getResourceAsStream(path.substring(1))) {
                    if (in != null) bytes = in.readAllBytes();
                }
                type = "application/json;charset=utf-8";
            } else if (path.startsWith(ReplayRoutes.PREFIX)) {
                bytes = ReplayRoutes.serve(state, path, ex.getRequestURI().getRawQuery());
                type = "application/json;charset=utf-8";
            } else if (p.length == 3 && p[0].equals("h5") && p[1].equals("article")) {
                State.Article a = state.articles.get(p[2]);
                if (a != null && a.state == NewsRoutes.PUBLISHED) bytes = page(a.title, a.content);
            } else if (p.length == 2 && p[0].equals("h5") && p[1].equals("course")) {
                bytes = LiveRoutes.coursesPage(state);
            } else if (p.length == 3 && p[0].equals("h5") && p[1].equals("course")) {
                bytes = LiveRoutes.sharePage(state, "course", p[2]);
            } else if (p.length == 4 && p[0].equals("h5") && p[1].equals("share")) {
                bytes = LiveRoutes.sharePage(state, p[2], p[3]);
            } else if (path.equals("/h5/protocol/user") || path.equals("/h5/protocol/privacy")) {
                bytes = page(p[2].equals("user") ? "用户协议" : "隐私政策", "本页为协议文本。");
            } else if (path.equals("/h5/feedback")) {
                bytes = page("意见反馈", "请将意见发送给客服。");
            } else if (path.equals("/h5/invite")) {
                bytes = page("医护在线", "下载: " + url(state.version.downloadUrl));
            } else if (path.equals("/h5/service")) {
                // The third-party customer-service chat (third/getAiFanFanUrl) can't be had: a plain page stands in.
                bytes = page("在线客服", "在线客服不可用。");
            }
        }
        if (bytes == null) {
            sendBytes(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        } else {
            sendBytes(ex, 200, type, bytes);
        }
    }

    static byte[] page(String title, String text) {
        String t = escape(title);
        return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + t + "</title></head><body><h1>" + t
                + "</h1><p>" + escape(text) + "</p></body></html>").getBytes(StandardCharsets.UTF_8);
    }

    static String escape(String s) {
        return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /** A 64x64 PNG of one colour taken from the name, so each seed picture is a real, distinct image. */
    private static byte[] picture(String name) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        int rgb = Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.9f);
        for (int y = 0; y < 64; y++) {
            for (int x = 0; x < 64; x++) image.setRGB(x, y, rgb);
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** The part of a multipart/form-data body with a given name. */
    static final class Multipart {
        String fileName, contentType = "application/octet-stream";
        byte[] bytes;

        static Multipart find(byte[] body, String contentType, String name) {
            int b = contentType.indexOf("boundary=");
            if (b < 0) return null;
            String boundary = contentType.substring(b + 9).replace("\"", "").split(";")[0].trim();
            byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
            int at = indexOf(body, delimiter, 0);
            while (at >= 0) {
                int headStart = at + delimiter.length + 2;
                int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headStart);
                int next = indexOf(body, delimiter, headStart);
                if (headEnd < 0 || next < 0) return null;
                String head = new String(body, headStart, headEnd - headStart, StandardCharsets.UTF_8);
                if (head.contains("name=\"" + name + "\"")) {
                    Multipart part = new Multipart();
                    for (String line : head.split("\r\n")) {
                        int f = line.indexOf("filename=\"");
                        if (f >= 0) part.fileName = line.substring(f + 10, line.indexOf('"', f + 10));
                        if (line.toLowerCase().startsWith("content-type:")) part.contentType = line.substring(13).trim();
                    }
                    int dataStart = headEnd + 4;
                    part.bytes = java.util.Arrays.copyOfRange(body, dataStart, next - 2);
                    return part;
                }
                at = next;
            }
            return null;
        }

        private static int indexOf(byte[] data, byte[] pattern, int from) {
            outer:
            for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
                for (int j = 0; j < pattern.length; j++) {
                    if (data[i + j] != pattern[j]) continue outer;
                }
                return i;
            }
            return -1;
        }
    }
}
