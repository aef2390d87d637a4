package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/** Part of the backend stand-in: search (hot words, unified search by type, users), seminars, recommended users. */
final class CodesSearch {

    private CodesSearch() {
    }

    static void register(StandInServer s) {
        s.register("10071001", c -> ok("words", s.list("keywords")));
        // unified search: type 0 all, 1 video/audio, 2 article, 3 course, 4 seminar, 5 user
        s.register("10011047", c -> {
            String q = c.str("search");
            int type = c.num("type", 0);
            JsonObject o = ok();
            if (type == 0 || type == 1) o.add("videoResult", c.page(videos(s, q, c.userId())));
            if (type == 0 || type == 2) o.add("articleResult", c.page(articles(s, q, c.userId())));
            if (type == 0 || type == 3) o.add("courseResult", c.page(courses(s, q, c.userId())));
            if (type == 0 || type == 4) o.add("seminarResult", c.page(seminars(s, q)));
            if (type == 0 || type == 5) o.add("userResult", c.page(users(s, q, c.userId())));
            return o;
        });
        // "tell us what you were looking for"
        s.register("10091005", c -> {
            if (!c.has("content")) return error("1", "内容不能为空");
            JsonObject f = c.body.deepCopy();
            f.addProperty("kind", "search");
            f.addProperty("createDate", StandInServer.now());
            s.list("feedbacks").add(f);
            return ok();
        });
        s.register("10071004", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : Rows.all(s, "seminars")) rows.add(Rows.seminar(s, m));
            return ok("seminarLists", c.page(rows));
        });
        s.register("10071005", c -> {
            if (s.find("seminars", "seminarId", c.str("seminarId")) == null) return error("1", "专题不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Rows.newest(s.where("videos", "seminarId", c.str("seminarId")))) {
                JsonObject o = new JsonObject();
                JsonObject u = s.user(s(v, "userId"));
                o.addProperty("seminarId", c.num("seminarId", 0));
                o.addProperty("videoId", s(v, "videoId"));
                o.addProperty("userName", s(u, "nickname"));
                o.addProperty("userHeadUrl", s(u, "headUrl"));
                o.addProperty("userType", Rows.i(u, "type"));
                o.add("videoInfo", Rows.video(s, v, c.userId()));
                rows.add(o);
            }
            return ok("seminarVideos", c.page(rows));
        });
        // a seminar was viewed
        s.register("10071003", c -> {
            JsonObject m = s.find("seminars", "seminarId", c.str("seminarId"));
            if (m == null) return error("1", "专题不存在");
            m.addProperty("playNum", Rows.i(m, "playNum") + 1);
            return ok();
        });
        s.register("10071002", c -> ok("users", Rows.array(CodesStart.recommended(s, c))));
        s.register("10011016", c -> ok("user", Rows.array(users(s, c.str("search"), c.userId()))));
    }

    static boolean match(String q, String... texts) {
        String k = q.trim().toLowerCase(Locale.ROOT);
        if (k.isEmpty()) return true;
        for (String t : texts) {
            if (t != null && t.toLowerCase(Locale.ROOT).contains(k)) return true;
        }
        return false;
    }

    static List<JsonObject> videos(StandInServer s, String q, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : Rows.newest(Rows.all(s, "videos"))) {
            if (match(q, s(v, "title"), s(v, "description"), s(v, "tags"))) out.add(Rows.video(s, v, me));
        }
        for (JsonObject k : Rows.all(s, "courses")) {
            if (Rows.i(k, "courseType") == 1) continue;
            for (JsonElement ch : k.getAsJsonArray("chapters")) {
                for (JsonElement p : ch.getAsJsonObject().getAsJsonArray("parts")) {
                    if (match(q, s(p.getAsJsonObject(), "partName"), s(k, "courseName"))) {
                        out.add(Rows.audioRow(s, k, ch.getAsJsonObject(), p.getAsJsonObject(), me));
                    }
                }
            }
        }
        return out;
    }

    static List<JsonObject> articles(StandInServer s, String q, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject a : Rows.newest(Rows.all(s, "articles"))) {
            if (match(q, s(a, "articleName"), s(a, "tags"), s(a, "articleCateName"))) out.add(Rows.article(s, a, me));
        }
        return out;
    }

    static List<JsonObject> courses(StandInServer s, String q, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : Rows.all(s, "courses")) {
            if (match(q, s(k, "courseName"))) out.add(Rows.course(s, k, me));
        }
        return out;
    }

    static List<JsonObject> seminars(StandInServer s, String q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : Rows.all(s, "seminars")) {
            if (match(q, s(m, "seminarName"), s(m, "description"))) out.add(Rows.seminar(s, m));
        }
        return out;
    }

    static List<JsonObject> users(StandInServer s, String q, String me) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Rows.all(s, "users")) {
            if (!u.has("guest") && match(q, s(u, "nickname"), s(u, "meId"), s(u, "signature"))) out.add(Rows.user(s, u, me));
        }
        return out;
    }
}
