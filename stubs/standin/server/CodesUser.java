package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/** Part of the backend stand-in: a user's page (videos, articles, fans, V relations, dynamics) and profile edits. */
final class CodesUser {

    private CodesUser() {
    }

    static void register(StandInServer s) {
        // a user's videos, by likes ("like"/"hot") or newest ("date")
        s.register("10011014", c -> {
            String target = c.has("targetId") ? c.str("targetId") : c.userId();
            if (s.user(target) == null) return error("1", "用户不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject v : Rows.newest(s.where("videos", "userId", target))) rows.add(Rows.video(s, v, c.userId()));
            if (!"date".equals(c.str("order")) && c.has("order")) {
                Collections.sort(rows, (a, b) -> Rows.i(b, "likeAmount") - Rows.i(a, "likeAmount"));
            }
            return ok("videos", c.page(rows));
        });
        s.register("10011033", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Rows.newest(s.where("articles", "userId", c.userId()))) rows.add(Rows.article(s, a, c.userId()));
            return ok("result", c.page(rows));
        });
        // delete one's own video
        s.register("10011018", c -> {
            JsonObject v = s.find("videos", "videoId", c.str("videoId"));
            if (v == null) return error("1", "视频不存在");
            if (!s(v, "userId").equals(c.userId())) return error("2", "只能删除自己的视频");
            s.list("videos").remove(v);
            s.remove("comments", "kind", "video", "targetId", c.str("videoId"));
            s.remove("collections", "videoId", c.str("videoId"), "type", "1");
            s.remove("likes", "kind", "video", "id", c.str("videoId"));
            return ok();
        });
        // fans (each = the caller follows the fan back)
        s.register("10011006", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            return ok("fans", c.page(CodesStart.followCards(s, c, s.where("follows", "followId", c.userId()), "userId")));
        });
        // V relations: the organisation above (higherId of the attestation) and the accounts below
        s.register("10011036", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null) return error("1", "用户不存在");
            List<JsonObject> top = new ArrayList<>();
            List<JsonObject> low = new ArrayList<>();
            JsonObject mine = s.find("attestations", "userId", c.userId());
            JsonObject higher = mine == null ? null : s.find("users", "meId", s(mine, "higherId"));
            if (higher != null) top.add(Rows.copy(higher, "userId", "nickname", "headUrl", "signature", "type"));
            for (JsonObject a : s.where("attestations", "higherId", s(u, "meId"))) {
                JsonObject l = s.user(s(a, "userId"));
                if (l != null) low.add(Rows.copy(l, "userId", "nickname", "headUrl", "signature", "type"));
            }
            return ok("top", Rows.array(top), "low", Rows.array(low));
        });
        // what the user commented on or liked (1/2 video, 3/4 article, 5/6 course; odd = comment)
        s.register("10011037", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.where("comments", "userId", c.userId())) {
                JsonObject d = dynamic(s, c, s(m, "kind"), s(m, "targetId"), 0);
                if (d == null) continue;
                d.addProperty("content", s(m, "content"));
                d.addProperty("createDate", s(m, "createDate"));
                rows.add(d);
            }
            for (JsonObject l : s.where("likes", "userId", c.userId())) {
                JsonObject d = dynamic(s, c, s(l, "kind"), s(l, "id"), 1);
                if (d == null) continue;
                d.addProperty("createDate", s(l, "createDate"));
                rows.add(d);
            }
            return ok("result", c.page(Rows.newest(rows)));
        });
        // profile changes
        s.register("10011015", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null) return error("1", "用户不存在");
            for (String f : new String[]{"nickname", "headId", "headUrl", "sex", "signature", "area", "identity", "bgUrl", "birthday"}) {
                if (c.has(f)) u.addProperty(f, c.str(f));
            }
            return ok("user", Rows.user(s, u, c.userId()));
        });
    }

    static JsonObject dynamic(StandInServer s, StandInServer.Call c, String kind, String id, int like) {
        JsonObject d = new JsonObject();
        JsonObject item;
        if ("video".equals(kind)) {
            item = s.find("videos", "videoId", id);
            d.addProperty("dynamicType", 1 + like);
            d.addProperty("title", s(item, "title"));
        } else if ("article".equals(kind)) {
            item = s.find("articles", "articleId", id);
            d.addProperty("dynamicType", 3 + like);
            d.addProperty("title", s(item, "articleName"));
        } else if ("course".equals(kind)) {
            item = s.find("courses", "courseId", id);
            d.addProperty("dynamicType", 5 + like);
            d.addProperty("title", s(item, "courseName"));
            d.addProperty("courseType", Rows.i(item, "courseType"));
            if (item != null) d.addProperty("buyStatus", Rows.buyStatus(s, item, c.userId()));
        } else {
            return null;
        }
        if (item == null) return null;
        d.addProperty("eachId", id);
        d.addProperty("publishUserId", Rows.i(item, "userId"));
        d.addProperty("coverUrl", s(item, "coverUrl"));
        d.addProperty("headUrl", s(s.user(s(item, "userId")), "headUrl"));
        return d;
    }
}
