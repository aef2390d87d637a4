package standin.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Executors;

/**
 * Stand-in for the app's backend, which can't be had here: a small HTTP server on this machine
 * (127.0.0.1), routed by the trailing 8-digit code of `/yh/api/<code>` or `/api/<code>`, keeping its
 * state in memory. Content that only the real backend's editors create comes from a JSON seed file
 * given at the start. Uploads (`/upload`) are stored and served back from `/files/<name>`.
 * The codes are answered by the Codes* classes beside this one, each for its own jobs.
 */
public final class StandInServer {

    /** Answers one code. */
    public interface Code {
        Object answer(Call call) throws Exception;
    }

    /** One request: its JSON body (or form/query fields), its headers and the server's state. */
    public static final class Call {
        public final JsonObject body;
        public final String credential;
        public final StandInServer server;
        public final Map<String, byte[]> files;
        /** The request body as sent. */
        public final byte[] raw;

        Call(JsonObject body, String credential, StandInServer server, Map<String, byte[]> files, byte[] raw) {
            this.raw = raw;
            this.body = body;
            this.credential = credential;
            this.server = server;
            this.files = files;
        }

        public boolean has(String name) {
            return !str(name).isEmpty();
        }

        /** A field as text ("" when missing or null); a list or object as its JSON text. */
        public String str(String name) {
            JsonElement e = body.get(name);
            if (e == null || e.isJsonNull()) return "";
            return e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** The calling user's id: the body's userId, else the user of the CREDENTIAL header, else "". */
        public String userId() {
            if (has("userId")) return str("userId");
            String u = credential == null ? null : server.sessions.get(credential);
            return u == null ? "" : u;
        }

        /** One page of the items by the paging fields the caller sent: offset/limit (rows) or page/size (1-based). */
        public JsonArray page(java.util.List<JsonObject> items) {
            int limit = num("limit", num("size", num("pageSize", 20)));
            int from = has("offset") ? num("offset", 0) : has("page") ? Math.max(0, num("page", 1) - 1) * limit : 0;
            JsonArray out = new JsonArray();
            for (int i = Math.max(from, 0); i < items.size() && out.size() < limit; i++) out.add(items.get(i));
            return out;
        }

        public int num(String name, int orElse) {
            try {
                return has(name) ? Integer.parseInt(str(name).trim()) : orElse;
            } catch (NumberFormatException e) {
                return orElse;
            }
        }
    }

    private final HttpServer http;
    private final Map<String, Code> codes = new HashMap<>();
    /** The server's state: the seed's collections, changed by the requests. */
    public final JsonObject db;
    private final Map<String, byte[]> stored = java.util.Collections.synchronizedMap(new LinkedHashMap<String, byte[]>());
    /** Logged-in sessions: CREDENTIAL -> userId. */
    final Map<String, String> sessions = new HashMap<>();
    private final Gson gson = new Gson();
    private File seedFile;

    private StandInServer(int port, JsonObject seed) throws IOException {
        this.db = seed;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newFixedThreadPool(4));
        Media.prepare(this);
        Codes.registerAll(this);
    }

    /** Starts a server on the port (0: a free one) with the given seed file. */
    public static StandInServer start(int port, File seed) throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seed.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        StandInServer s = new StandInServer(port, data);
        s.seedFile = seed;
        s.http.start();
        return s;
    }

    /** Puts the state back to the seed's (tests call it between runs). */
    public void reset() throws IOException {
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(seedFile.toPath()), StandardCharsets.UTF_8)).getAsJsonObject();
        synchronized (db) {
            for (String key : new java.util.ArrayList<>(db.keySet())) db.remove(key);
            for (Map.Entry<String, JsonElement> e : data.entrySet()) db.add(e.getKey(), e.getValue());
            sessions.clear();
            Media.prepare(this);
        }
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080,
                new File(args.length > 1 ? args[1] : "stubs/standin/server/seed.json"));
        System.out.println("stand-in server on " + s.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        ((java.util.concurrent.ExecutorService) http.getExecutor()).shutdownNow();
    }

    public void register(String code, Code handler) {
        codes.put(code, handler);
    }

    /** A collection of the state, created empty when the seed has none. */
    public JsonArray list(String name) {
        synchronized (db) {
            if (!db.has(name)) db.add(name, new JsonArray());
            return db.getAsJsonArray(name);
        }
    }

    /** The next id for a collection: one more than the largest idField it has had (ids are not reused). */
    public int nextId(String collection, String idField) {
        int max = 0;
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(idField)) {
                try {
                    max = Math.max(max, o.get(idField).getAsInt());
                } catch (NumberFormatException ignored) {
                }
            }
        }
        synchronized (db) {
            JsonObject last = db.has("lastIds") ? db.getAsJsonObject("lastIds") : new JsonObject();
            db.add("lastIds", last);
            String key = collection + "." + idField;
            int id = Math.max(max, last.has(key) ? last.get(key).getAsInt() : 0) + 1;
            last.addProperty(key, id);
            return id;
        }
    }

    /** The item of a collection whose field equals the value (compared as text), or null. */
    public JsonObject find(String collection, String field, String value) {
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).isJsonPrimitive() && o.get(field).getAsString().equals(value)) return o;
        }
        return null;
    }

    /** The items of a collection whose fields equal the values (compared as text), in order. */
    public java.util.List<JsonObject> where(String collection, String... fieldsAndValues) {
        java.util.List<JsonObject> out = new java.util.ArrayList<>();
        outer:
        for (JsonElement e : list(collection)) {
            JsonObject o = e.getAsJsonObject();
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
                JsonElement v = o.get(fieldsAndValues[i]);
                if (v == null || !v.isJsonPrimitive() || !v.getAsString().equals(fieldsAndValues[i + 1])) continue outer;
            }
            out.add(o);
        }
        return out;
    }

    /** Removes the items of a collection matching the fields; answers how many went. */
    public int remove(String collection, String... fieldsAndValues) {
        java.util.List<JsonObject> gone = where(collection, fieldsAndValues);
        JsonArray a = list(collection);
        for (JsonObject o : gone) a.remove(o);
        return gone.size();
    }

    /** Adds or removes a relation item (e.g. a like) built from the fields; answers whether it changed anything. */
    public boolean relate(String collection, boolean on, String... fieldsAndValues) {
        boolean there = !where(collection, fieldsAndValues).isEmpty();
        if (on == there) return false;
        if (on) {
            JsonObject o = new JsonObject();
            for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) o.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
            o.addProperty("createDate", now());
            list(collection).add(o);
        } else {
            remove(collection, fieldsAndValues);
        }
        return true;
    }

    /** The user with this id, or null. */
    public JsonObject user(String userId) {
        return userId == null || userId.isEmpty() ? null : find("users", "userId", userId);
    }

    /** Starts a session for the user and answers its CREDENTIAL. */
    public String login(String userId) {
        String credential = java.util.UUID.randomUUID().toString().replace("-", "");
        sessions.put(credential, userId);
        return credential;
    }

    /** The SMS code the server sent to the phone (decided and printed, as an SMS gateway logs it, at the first request for it); tests read it here. */
    public String smsCode(String phone) {
        synchronized (db) {
            JsonObject codes = db.has("smsCodes") ? db.getAsJsonObject("smsCodes") : new JsonObject();
            db.add("smsCodes", codes);
            if (!codes.has(phone)) {
                codes.addProperty(phone, String.valueOf(1000 + new java.util.Random().nextInt(9000)));
                System.out.println("SMS to " + phone + ": code " + codes.get(phone).getAsString());
            }
            return codes.get(phone).getAsString();
        }
    }

    /** Whether the code is the one the server decided for the phone. */
    public boolean smsCodeOk(String phone, String code) {
        return !phone.isEmpty() && !code.isEmpty() && code.equals(smsCode(phone));
    }

    /** Marks a course as bought by the user (what a finished payment would do); for tests only, no HTTP route. */
    public void markBought(int userId, int courseId) {
        synchronized (db) {
            relate("bought", true, "userId", String.valueOf(userId), "courseId", String.valueOf(courseId));
            for (JsonObject o : where("orders", "userId", String.valueOf(userId), "courseId", String.valueOf(courseId))) {
                o.addProperty("status", 1);
            }
        }
    }

    public boolean bought(String userId, String courseId) {
        return !where("bought", "userId", userId, "courseId", courseId).isEmpty();
    }

    public static String now() {
        return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.US).format(new java.util.Date());
    }

    /** An answer with code "0" (the app's success code), a message and the given fields. */
    public static JsonObject ok(Object... fieldsAndValues) {
        JsonObject o = new JsonObject();
        o.addProperty("code", "0");
        o.addProperty("message", "ok");
        o.addProperty("msg", "ok");
        Gson g = new Gson();
        for (int i = 0; i + 1 < fieldsAndValues.length; i += 2) {
            o.add((String) fieldsAndValues[i], g.toJsonTree(fieldsAndValues[i + 1]));
        }
        return o;
    }

    /** An error answer with the given code and message. */
    public static JsonObject error(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        o.addProperty("msg", message);
        return o;
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            byte[] in = readAll(ex.getRequestBody());
            if (path.startsWith("/files/")) {
                byte[] f = stored.get(path.substring(7));
                if (f == null) {
                    send(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, typeOf(path), f);
                }
                return;
            }
            Map<String, byte[]> files = new LinkedHashMap<>();
            JsonObject body = parseBody(ex, in, files);
            String query = ex.getRequestURI().getRawQuery();
            if (query != null) {
                for (String kv : query.split("&")) {
                    String[] p = kv.split("=", 2);
                    if (p.length == 2 && !body.has(p[0])) body.addProperty(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
                }
            }
            String code = path.substring(path.lastIndexOf('/') + 1);
            Code handler = codes.get(code);
            Object answer;
            if (handler == null) {
                answer = error("404", "unknown code " + code);
            } else {
                synchronized (db) {
                    answer = handler.answer(new Call(body, ex.getRequestHeaders().getFirst("CREDENTIAL"), this, files, in));
                }
            }
            String text = answer instanceof String ? (String) answer : gson.toJson(answer);
            send(ex, 200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, "application/json", gson.toJson(error("500", String.valueOf(e))).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** Stores an uploaded file and returns the URL it is served from. */
    public String store(String name, byte[] data) {
        String key = stored.size() + 1 + "_" + name.replaceAll("[^A-Za-z0-9._-]", "_");
        stored.put(key, data);
        return url() + "/files/" + key;
    }

    /** Stores a file under a fixed name (replacing one of the same name) and returns its URL. */
    public String storeAs(String key, byte[] data) {
        stored.put(key, data);
        return url() + "/files/" + key;
    }

    private static String typeOf(String name) {
        String n = name.toLowerCase(java.util.Locale.US);
        if (n.endsWith(".html")) return "text/html; charset=utf-8";
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".wav")) return "audio/wav";
        if (n.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    private JsonObject parseBody(HttpExchange ex, byte[] in, Map<String, byte[]> files) {
        String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            return Multipart.parse(type, in, files);
        }
        String text = new String(in, StandardCharsets.UTF_8).trim();
        if (text.startsWith("{")) return JsonParser.parseString(text).getAsJsonObject();
        if (!type.startsWith("application/x-www-form-urlencoded") && !type.startsWith("text") && !type.equals("null")) return new JsonObject();
        JsonObject o = new JsonObject();
        if (!text.isEmpty()) {
            for (String kv : text.split("&")) {
                String[] p = kv.split("=", 2);
                try {
                    if (p.length == 2) o.addProperty(URLDecoder.decode(p[0], "UTF-8"), URLDecoder.decode(p[1], "UTF-8"));
                } catch (Exception ignored) {
                }
            }
        }
        return o;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] data) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, data.length);
        try (OutputStream o = ex.getResponseBody()) {
            o.write(data);
        }
    }
}
