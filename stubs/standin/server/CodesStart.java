package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/** Part of the backend stand-in: the codes of the start and the main screen's four tabs. */
final class CodesStart {

    private CodesStart() {
    }

    static void register(StandInServer s) {
        // search hints (Splash), and the bottom-tab icons (Main) — one reply serves both readers
        s.register("10071007", c -> ok("searchTips", s.list("searchTips")));
        s.register("10071008", c -> ok("searchTips", s.list("searchTips"), "buttons", s.list("tabs")));
        // a guest user id
        s.register("10011044", c -> {
            JsonObject u = new JsonObject();
            u.addProperty("userId", s.nextId("users", "userId"));
            u.addProperty("nickname", "游客" + u.get("userId").getAsString());
            u.addProperty("guest", true);
            u.addProperty("type", 0);
            u.addProperty("createDate", StandInServer.now());
            s.list("users").add(u);
            return ok("user", Rows.user(s, u, ""), "credential", s.login(u.get("userId").getAsString()));
        });
        // unread system messages: readed 1 = all read
        s.register("10011027", c -> {
            boolean unread = !s.where("messages", "toUserId", c.userId(), "type", c.has("type") ? c.str("type") : "attest", "readed", "0").isEmpty();
            return ok("readed", unread ? 0 : 1);
        });
        s.register("10071016", c -> ok("result", s.list("transitions")));
        // a start page ad seen (type 1) or tapped (type 2): counted on the ad
        s.register("10071017", c -> {
            JsonObject t = s.find("transitions", "id", c.str("startPageId"));
            if (t == null) return error("1", "转场不存在");
            String n = "2".equals(c.str("type")) ? "clickCount" : "seeCount";
            t.addProperty(n, Rows.i(t, n) + 1);
            return ok();
        });
        s.register("10091004", c -> {
            JsonObject o = ok();
            for (java.util.Map.Entry<String, JsonElement> e : obj(s, "version").entrySet()) o.add(e.getKey(), e.getValue());
            return o;
        });
        s.register("10071006", c -> ok("tips", s.db.get("tips")));
        s.register("10071026", c -> ok("result", s.list("toolbar")));
        s.register("10091009", c -> discover(s, c));
        s.register("10021024", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Rows.newest(Rows.all(s, "videos"))) rows.add(Rows.video(s, v, c.userId()));
            return ok("name", s(obj(s, "column"), "name"), "videos", c.page(rows));
        });
        s.register("10091006", c -> ok("interestCates", cates(s, c)));
        s.register("10021028", c -> ok("videos", feed(s, c), "result", feed(s, c)));
        s.register("10071019", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : s.where("follows", "userId", c.userId())) {
                String id = s(f, "followId");
                for (JsonObject v : s.where("videos", "userId", id)) rows.add(Rows.video(s, v, c.userId()));
                for (JsonObject a : s.where("articles", "userId", id)) {
                    JsonObject r = Rows.article(s, a, c.userId());
                    r.addProperty("feedType", 3);
                    rows.add(r);
                }
                for (JsonObject k : s.where("courses", "userId", id)) rows.add(Rows.course(s, k, c.userId()));
            }
            return ok("result", c.page(Rows.newest(rows)), "follow", followCards(s, c, s.where("follows", "userId", c.userId()), "followId"));
        });
        // users the caller follows
        s.register("10011007", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            return ok("flows", c.page(followCards(s, c, s.where("follows", "userId", c.userId()), "followId")));
        });
        // recommended users: those the caller does not follow yet
        s.register("10021012", c -> ok("follow", c.page(recommended(s, c)), "users", c.page(recommended(s, c))));
        s.register("10011004", c -> follow(s, c, true));
        s.register("10011005", c -> follow(s, c, false));
        // user info: targetId as seen by userId
        s.register("10011013", c -> {
            JsonObject u = s.user(c.has("targetId") ? c.str("targetId") : c.userId());
            if (u == null) return error("1", "用户不存在");
            return ok("user", Rows.user(s, u, c.userId()));
        });
    }

    static JsonObject obj(StandInServer s, String name) {
        return s.db.has(name) && s.db.get(name).isJsonObject() ? s.db.getAsJsonObject(name) : new JsonObject();
    }

    static JsonObject follow(StandInServer s, StandInServer.Call c, boolean on) {
        String id = c.str("followId");
        if (s.user(c.userId()) == null || s.user(id) == null) return error("1", "用户不存在");
        if (id.equals(c.userId())) return error("2", "不能关注自己");
        s.relate("follows", on, "userId", c.userId(), "followId", id);
        if (on) CodesMessages.notify(s, id, "follow", c.userId(), new JsonObject());
        return ok();
    }

    /** User cards (with their latest videos) for follow relations, taking the user id from the field. */
    static List<JsonObject> followCards(StandInServer s, StandInServer.Call c, List<JsonObject> relations, String field) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : Rows.newest(relations)) {
            JsonObject u = s.user(s(f, field));
            if (u != null) out.add(card(s, u, c.userId()));
        }
        return out;
    }

    static JsonObject card(StandInServer s, JsonObject u, String viewer) {
        JsonObject o = Rows.user(s, u, viewer);
        JsonArray videos = new JsonArray();
        String last = "";
        for (JsonObject v : Rows.newest(s.where("videos", "userId", s(u, "userId")))) {
            if (last.isEmpty()) last = s(v, "createDate");
            videos.add(Rows.video(s, v, viewer));
        }
        o.add("videos", videos);
        o.addProperty("lastPublish", last);
        return o;
    }

    static List<JsonObject> recommended(StandInServer s, StandInServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject u : Rows.all(s, "users")) {
            if (u.has("guest") || s(u, "userId").equals(c.userId()) || Rows.follows(s, c.userId(), s(u, "userId"))) continue;
            out.add(card(s, u, c.userId()));
        }
        return out;
    }

    /** Interest categories: with paging (the home tabs) the caller's picks, else all; stats marks the picks. */
    static JsonArray cates(StandInServer s, StandInServer.Call c) {
        JsonObject u = s.user(c.userId());
        List<String> picks = Arrays.asList(s(u, "newCateId").split(","));
        List<String> subs = Arrays.asList(s(u, "cateSubId").split(","));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject k : Rows.all(s, "cates")) {
            JsonObject o = k.deepCopy();
            for (JsonElement e : o.getAsJsonArray("subCateList")) {
                e.getAsJsonObject().addProperty("stats", subs.contains(s(e.getAsJsonObject(), "cateSubId")));
            }
            o.addProperty("stats", picks.contains(s(k, "newCateId")));
            if (!c.has("limit") || s(u, "newCateId").isEmpty() || picks.contains(s(k, "newCateId"))) out.add(o);
        }
        return Rows.array(out);
    }

    /** The mixed feed (one category when newCateId/cateId is sent): videos from videoCount, other rows from articleCount. */
    static JsonArray feed(StandInServer s, StandInServer.Call c) {
        String cate = c.has("newCateId") ? c.str("newCateId") : c.str("cateId");
        String me = c.userId();
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : Rows.newest(Rows.all(s, "videos"))) {
            if (cate.isEmpty() || cate.equals(s(v, "newCateId"))) videos.add(Rows.video(s, v, me));
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject a : Rows.newest(Rows.all(s, "articles"))) {
            if (cate.isEmpty() || cate.equals(s(a, "newCateId"))) others.add(Rows.article(s, a, me));
        }
        for (JsonObject k : Rows.all(s, "courses")) {
            if (Rows.i(k, "courseType") == 1 || !(cate.isEmpty() || cate.equals(s(k, "newCateId")))) continue;
            for (JsonElement ch : k.getAsJsonArray("chapters")) {
                for (JsonElement p : ch.getAsJsonObject().getAsJsonArray("parts")) {
                    others.add(Rows.audioRow(s, k, ch.getAsJsonObject(), p.getAsJsonObject(), me));
                }
            }
        }
        int vi = c.has("videoCount") ? c.num("videoCount", 0) : c.num("offset", 0);
        int oi = c.num("articleCount", 0);
        int limit = c.num("limit", 10);
        JsonArray out = new JsonArray();
        while (out.size() < limit && (vi < videos.size() || oi < others.size())) {
            if (vi < videos.size()) out.add(videos.get(vi++));
            if (out.size() < limit && oi < others.size()) out.add(others.get(oi++));
        }
        return out;
    }

    static JsonObject discover(StandInServer s, StandInServer.Call c) {
        String me = c.userId();
        JsonObject r = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonObject b : Rows.all(s, "banners")) banners.add(banner(s, b, me));
        r.add("bannerVOList", banners);
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject k : Rows.all(s, "courses")) courses.add(Rows.course(s, k, me));
        r.add("courseVOList", Rows.array(courses));
        List<JsonObject> videos = new ArrayList<>();
        for (JsonObject v : Rows.newest(Rows.all(s, "videos"))) videos.add(Rows.video(s, v, me));
        r.add("videoDetailVOList", Rows.array(videos));
        JsonArray fans = new JsonArray();
        for (JsonObject f : Rows.all(s, "hotPeople")) {
            JsonObject o = f.deepCopy();
            o.addProperty("userType", Rows.i(s.user(s(f, "userId")), "type"));
            fans.add(o);
        }
        r.add("fanVOList", fans);
        List<JsonObject> articles = new ArrayList<>();
        for (JsonObject a : Rows.newest(Rows.all(s, "articles"))) articles.add(Rows.article(s, a, me));
        r.add("articleRecommendVOList", Rows.array(articles));
        List<JsonObject> seminars = new ArrayList<>();
        for (JsonObject m : Rows.all(s, "seminars")) seminars.add(Rows.seminar(s, m));
        r.add("seminarVideoVOList", Rows.array(seminars));
        return ok("result", r);
    }

    static JsonObject banner(StandInServer s, JsonObject b, String me) {
        JsonObject o = b.deepCopy();
        String ref = s(b, "typeRef");
        if ("course".equals(s(b, "type")) && s.find("courses", "courseId", ref) != null) {
            o.add("course", Rows.course(s, s.find("courses", "courseId", ref), me));
        }
        if ("seminar".equals(s(b, "type")) && s.find("seminars", "seminarId", ref) != null) {
            o.add("seminar", Rows.seminar(s, s.find("seminars", "seminarId", ref)));
        }
        return o;
    }
}
