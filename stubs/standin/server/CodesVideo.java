package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/** Part of the backend stand-in: video play, comments, like / collect, share and report. */
final class CodesVideo {

    private CodesVideo() {
    }

    static void register(StandInServer s) {
        // play info; a course part's video id plays too
        s.register("10001006", c -> {
            JsonObject v = s.find("videos", "videoId", c.str("videoId"));
            JsonObject d;
            if (v != null) {
                d = Rows.video(s, v, c.userId());
                v.addProperty("playAmount", Rows.i(v, "playAmount") + 1);
            } else {
                JsonObject[] p = Rows.part(s, c.str("videoId"));
                if (p == null) return error("1", "视频不存在");
                d = Rows.copy(p[2], "partName", "fileUrl", "duration");
                d.addProperty("videoId", s(p[2], "partVideoId"));
                d.addProperty("title", s(p[2], "partName"));
                d.addProperty("coverUrl", s(p[0], "coverUrl"));
                d.addProperty("userId", Rows.i(p[0], "userId"));
            }
            d.addProperty("mp4", s(d, "fileUrl"));
            d.addProperty("m3u8", s(d, "fileUrl"));
            d.addProperty("playAuth", s(d, "videoId"));
            return ok("detail", d, "videoInfo", d);
        });
        // the VOD service's play info that the player stand-in asks for a bare video id (duration in seconds)
        s.register("GetPlayInfo", c -> {
            JsonObject v = s.find("videos", "videoId", c.str("VideoId"));
            JsonObject[] p = v == null ? Rows.part(s, c.str("VideoId")) : null;
            if (v == null && p == null) return error("1", "视频不存在");
            JsonObject m = v != null ? v : p[2];
            return ok("duration", Rows.i(m, "duration"), "playURL", s(m, "fileUrl"));
        });
        // the uploader's other videos / related videos (same seminar when type 1, else same category)
        s.register("10021009", c -> ok("videos", others(s, c, true)));
        s.register("10021010", c -> {
            List<JsonObject> related = others(s, c, false);
            if (related.isEmpty()) {
                // nothing of the same kind: the other videos, newest first
                for (JsonObject v : Rows.newest(Rows.all(s, "videos"))) {
                    if (!s(v, "videoId").equals(c.str("videoId"))) related.add(Rows.video(s, v, c.userId()));
                }
            }
            return ok("videos", related);
        });
        s.register("10021005", c -> comments(s, c, "video", c.str("videoId")));
        s.register("10021004", c -> {
            if (s.find("videos", "videoId", c.str("videoId")) != null) return post(s, c, "video", c.str("videoId"), "0");
            JsonObject[] p = Rows.part(s, c.str("videoId"));
            if (p == null) return error("1", "视频不存在");
            // a chapter discussion message (course part): answered as a topic
            JsonObject r = post(s, c, "topic", c.str("videoId"), "0");
            if (r.has("comment")) r.add("comment", topic(s, s.find("comments", "commentId", s(r.getAsJsonObject("comment"), "commentId"))));
            return r;
        });
        s.register("10021021", c -> reply(s, c));
        s.register("10021022", c -> thread(s, c));
        s.register("10021023", c -> likeComment(s, c, true));
        s.register("10021011", c -> likeComment(s, c, false));
        s.register("10021025", c -> deleteComment(s, c));
        // like / unlike a video (a toggle)
        s.register("10021006", c -> {
            JsonObject v = s.find("videos", "videoId", c.str("videoId"));
            if (v == null || s.user(c.userId()) == null) return error("1", "视频不存在");
            boolean liked = !s.where("likes", "kind", "video", "id", c.str("videoId"), "userId", c.userId()).isEmpty();
            s.relate("likes", !liked, "kind", "video", "id", c.str("videoId"), "userId", c.userId());
            if (!liked) CodesMessages.notify(s, s(v, "userId"), "like", c.userId(), videoRef(v));
            return ok("like", !liked);
        });
        // add to / remove from favourites (type 3 = article, else video)
        s.register("10011010", c -> collect(s, c, true));
        s.register("10011011", c -> collect(s, c, false));
        // a share was made / watch progress
        s.register("10021008", c -> {
            JsonObject v = s.find("videos", "videoId", c.str("videoId"));
            if (v != null) v.addProperty("shareAmount", Rows.i(v, "shareAmount") + 1);
            JsonObject a = s.find("articles", "articleId", c.str("articleId"));
            if (a != null) a.addProperty("shareAmount", Rows.i(a, "shareAmount") + 1);
            return v == null && a == null ? error("1", "内容不存在") : ok();
        });
        s.register("10021007", c -> {
            if (!c.has("videoId")) return error("1", "缺少videoId");
            JsonObject r = s.find("records", "key", c.userId() + "/" + c.str("videoId"));
            if (r == null) {
                r = new JsonObject();
                r.addProperty("key", c.userId() + "/" + c.str("videoId"));
                r.addProperty("userId", c.userId());
                r.addProperty("videoId", c.str("videoId"));
                JsonObject[] p = Rows.part(s, c.str("videoId"));
                if (p != null) r.addProperty("courseId", s(p[0], "courseId"));
                s.list("records").add(r);
            }
            // a fraction ("0.25", the course player) or a percentage ("50%", the video page)
            String percent = c.has("percent") ? c.str("percent").trim() : "0";
            r.addProperty("percent", percent.endsWith("%")
                    ? Double.parseDouble(percent.substring(0, percent.length() - 1)) / 100 : Double.parseDouble(percent));
            r.addProperty("createDate", StandInServer.now());
            return ok();
        });
        // reports
        s.register("10091002", c -> report(s, c, "user"));
        s.register("10091008", c -> report(s, c, "comment"));
    }

    static JsonObject videoRef(JsonObject v) {
        JsonObject o = new JsonObject();
        o.addProperty("flag", 0);
        o.addProperty("videoId", s(v, "videoId"));
        o.addProperty("coverUrl", s(v, "coverUrl"));
        return o;
    }

    static List<JsonObject> others(StandInServer s, StandInServer.Call c, boolean sameUser) {
        JsonObject me = s.find("videos", "videoId", c.str("videoId"));
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : Rows.newest(Rows.all(s, "videos"))) {
            if (s(v, "videoId").equals(c.str("videoId"))) continue;
            boolean match;
            if (sameUser) {
                match = s(v, "userId").equals(me != null ? s(me, "userId") : c.str("userId"));
            } else if ("1".equals(c.str("type")) && c.has("seminarId")) {
                match = s(v, "seminarId").equals(c.str("seminarId"));
            } else {
                match = s(v, "cateId").equals(c.str("cateId")) || me != null && s(v, "newCateId").equals(s(me, "newCateId"));
            }
            if (match) out.add(Rows.video(s, v, c.userId()));
        }
        return out;
    }

    /** A page of main comments (newest first) of a video / article / course, with their replies. */
    static JsonObject comments(StandInServer s, StandInServer.Call c, String kind, String target) {
        if (target.isEmpty()) return error("1", "缺少内容id");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : Rows.newest(s.where("comments", "kind", kind, "targetId", target, "parentId", "0"))) {
            rows.add(Rows.comment(s, m, c.userId()));
        }
        return ok("comments", c.page(rows), "top", new com.google.gson.JsonArray());
    }

    /** Stores a comment (parent "0" = a main comment) and answers it as `comment` (and `articleComment`). */
    static JsonObject post(StandInServer s, StandInServer.Call c, String kind, String target, String parent) {
        JsonObject u = s.user(c.userId());
        if (u == null) return error("1", "请先登录");
        if (!c.has("content")) return error("2", "评论内容不能为空");
        JsonObject m = new JsonObject();
        m.addProperty("commentId", s.nextId("comments", "commentId"));
        m.addProperty("kind", kind);
        m.addProperty("targetId", target);
        m.addProperty("parentId", parent);
        m.addProperty("userId", c.userId());
        m.addProperty("content", c.str("content"));
        m.addProperty("toId", c.str("toId"));
        m.addProperty("ref", c.str("ref"));
        m.addProperty("createDate", StandInServer.now());
        s.list("comments").add(m);
        CodesMessages.commented(s, m);
        JsonObject r = Rows.comment(s, m, c.userId());
        return ok("comment", r, "articleComment", r);
    }

    /** A reply to a main comment (commentId), of whatever kind the main comment is. */
    static JsonObject reply(StandInServer s, StandInServer.Call c) {
        JsonObject main = s.find("comments", "commentId", c.str("commentId"));
        if (main == null) return error("1", "评论不存在");
        if (!"0".equals(s(main, "parentId"))) main = s.find("comments", "commentId", s(main, "parentId"));
        if (!c.has("toId")) c.body.addProperty("toId", s(main, "userId"));
        return post(s, c, s(main, "kind"), s(main, "targetId"), s(main, "commentId"));
    }

    /** A main comment with its replies, as `content`. */
    static JsonObject thread(StandInServer s, StandInServer.Call c) {
        JsonObject main = s.find("comments", "commentId", c.str("commentId"));
        if (main == null) return error("1", "评论不存在");
        return ok("content", Rows.comment(s, main, c.userId()));
    }

    /** Likes a comment or reply once; a reply answers the thread as `content`. */
    static JsonObject likeComment(StandInServer s, StandInServer.Call c, boolean reply) {
        String id = c.has("subCommentId") ? c.str("subCommentId") : c.str("commentId");
        JsonObject m = s.find("comments", "commentId", id);
        if (m == null || s.user(c.userId()) == null) return error("1", "评论不存在");
        if (!s.relate("likes", true, "kind", "comment", "id", id, "userId", c.userId())) return error("2", "已经点过赞了");
        CodesMessages.notify(s, s(m, "userId"), "like", c.userId(), CodesMessages.ref(s, m));
        JsonObject main = "0".equals(s(m, "parentId")) ? m : s.find("comments", "commentId", s(m, "parentId"));
        return ok("content", Rows.comment(s, main, c.userId()));
    }

    /** Deletes a comment (and its replies); only its writer may, when the caller is known. */
    static JsonObject deleteComment(StandInServer s, StandInServer.Call c) {
        JsonObject m = s.find("comments", "commentId", c.str("commentId"));
        if (m == null) return error("1", "评论不存在");
        if (!c.userId().isEmpty() && !c.userId().equals(s(m, "userId"))) return error("2", "只能删除自己的评论");
        s.remove("comments", "parentId", c.str("commentId"));
        s.remove("comments", "commentId", c.str("commentId"));
        return ok();
    }

    static JsonObject topic(StandInServer s, JsonObject m) {
        JsonObject o = Rows.copy(m, "commentId", "content", "createDate");
        Rows.author(s, o, s(m, "userId"));
        return o;
    }

    static JsonObject collect(StandInServer s, StandInServer.Call c, boolean on) {
        String type = c.has("type") ? c.str("type") : "1";
        String id = c.has("articleId") && "3".equals(type) ? c.str("articleId") : c.str("videoId");
        boolean exists = "3".equals(type) ? s.find("articles", "articleId", id) != null
                : s.find("videos", "videoId", id) != null || s.find("courses", "courseId", id) != null;
        if (s.user(c.userId()) == null || !exists && on) return error("1", "内容不存在");
        if (!on && !"3".equals(type) && s.find("videos", "videoId", id) == null) {
            // my courses: the course leaves the list (a purchase stays)
            s.relate("hiddenCourses", true, "userId", c.userId(), "courseId", id);
            return ok();
        }
        s.relate("collections", on, "userId", c.userId(), "videoId", id, "type", "3".equals(type) ? "3" : "1");
        return ok();
    }

    static JsonObject report(StandInServer s, StandInServer.Call c, String kind) {
        if (!c.has("userId")) return error("1", "缺少userId");
        JsonObject r = c.body.deepCopy();
        r.addProperty("kind", kind);
        r.addProperty("createDate", StandInServer.now());
        s.list("reports").add(r);
        return ok();
    }
}
