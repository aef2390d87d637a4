package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Part of the backend stand-in: the item shapes shared by many codes (users, feed rows of videos,
 * articles, courses and audio parts, comments, seminars), built from the state with the counts
 * and states (liked, followed, bought) as the viewer sees them.
 */
final class Rows {

    private Rows() {
    }

    static String s(JsonObject o, String f) {
        if (o == null || !o.has(f) || o.get(f).isJsonNull()) return "";
        return o.get(f).isJsonPrimitive() ? o.get(f).getAsString() : o.get(f).toString();
    }

    static int i(JsonObject o, String f) {
        try {
            return o != null && o.has(f) && !o.get(f).isJsonNull() ? (int) o.get(f).getAsDouble() : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonObject copy(JsonObject from, String... fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            if (from.has(f) && !from.get(f).isJsonPrimitive() && !from.get(f).isJsonNull()) continue;
            if (from.has(f)) o.add(f, from.get(f));
        }
        return o;
    }

    /** Items sorted newest first by createDate. */
    static List<JsonObject> newest(List<JsonObject> items) {
        List<JsonObject> l = new ArrayList<>(items);
        Collections.sort(l, (a, b) -> s(b, "createDate").compareTo(s(a, "createDate")));
        return l;
    }

    static List<JsonObject> all(StandInServer s, String collection) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : s.list(collection)) l.add(e.getAsJsonObject());
        return l;
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) a.add(o);
        return a;
    }

    static boolean follows(StandInServer s, String userId, String followId) {
        return !s.where("follows", "userId", userId, "followId", followId).isEmpty();
    }

    /** A user with the counts and the viewer's follow state (each = the viewer follows the user). */
    static JsonObject user(StandInServer s, JsonObject u, String viewer) {
        JsonObject o = copy(u, "userId", "meId", "nickname", "headUrl", "bgUrl", "area", "birthday", "signature", "telnum",
                "sex", "headId", "identity", "type", "attestationStatus", "vuserUrl", "tags", "qq", "weibo", "weixin", "createDate");
        String id = s(u, "userId");
        if (s(u, "meId").isEmpty()) o.addProperty("meId", id);
        int fans = s.where("follows", "followId", id).size();
        int follows = s.where("follows", "userId", id).size();
        int videos = s.where("videos", "userId", id).size();
        int articles = s.where("articles", "userId", id).size();
        int likes = 0;
        for (JsonObject v : s.where("videos", "userId", id)) likes += s.where("likes", "kind", "video", "id", s(v, "videoId")).size();
        o.addProperty("fanCount", fans);
        o.addProperty("followCount", follows);
        o.addProperty("videoCount", videos);
        o.addProperty("totalLike", likes);
        o.addProperty("userType", i(u, "type"));
        o.addProperty("userPublicCount", videos + articles);
        o.addProperty("userDynamicCount", videos + articles + s.where("courses", "userId", id).size());
        o.addProperty("each", follows(s, viewer, id));
        o.addProperty("followed", follows(s, viewer, id));
        return o;
    }

    /** Puts the author's name, head, type into a row. */
    static void author(StandInServer s, JsonObject row, String userId) {
        JsonObject u = s.user(userId);
        row.addProperty("userId", i(u, "userId"));
        row.addProperty("nickname", s(u, "nickname"));
        row.addProperty("headUrl", s(u, "headUrl"));
        row.addProperty("userType", i(u, "type"));
    }

    static JsonObject video(StandInServer s, JsonObject v, String viewer) {
        JsonObject o = copy(v, "videoId", "title", "description", "coverUrl", "fileUrl", "cateId", "cateSubId", "cateName",
                "newCateId", "newCateName", "duration", "createDate", "tags", "seminarId", "status");
        String id = s(v, "videoId");
        author(s, o, s(v, "userId"));
        o.addProperty("categoryType", 1);
        o.addProperty("feedType", 1);
        o.addProperty("des", s(v, "description"));
        o.addProperty("desc", s(v, "description"));
        o.addProperty("likeAmount", s.where("likes", "kind", "video", "id", id).size());
        o.addProperty("commentAmount", s.where("comments", "kind", "video", "targetId", id, "parentId", "0").size());
        o.addProperty("playAmount", i(v, "playAmount"));
        o.addProperty("shareAmount", i(v, "shareAmount"));
        o.addProperty("like", !s.where("likes", "kind", "video", "id", id, "userId", viewer).isEmpty());
        o.addProperty("collect", !s.where("collections", "videoId", id, "userId", viewer, "type", "1").isEmpty());
        o.addProperty("each", follows(s, viewer, s(v, "userId")));
        o.addProperty("flow", follows(s, viewer, s(v, "userId")));
        return o;
    }

    static JsonObject article(StandInServer s, JsonObject a, String viewer) {
        JsonObject o = copy(a, "articleId", "articleName", "articleCateId", "articleCateName", "articleCateSubId",
                "articleCateSubName", "coverUrl", "contentUrl", "createDate", "tags", "newCateId", "newCateName");
        String id = s(a, "articleId");
        author(s, o, s(a, "userId"));
        o.addProperty("categoryType", 2);
        o.addProperty("title", s(a, "articleName"));
        o.addProperty("likeAmount", s.where("likes", "kind", "article", "id", id).size());
        o.addProperty("commentAmount", s.where("comments", "kind", "article", "targetId", id, "parentId", "0").size());
        return o;
    }

    static int partCount(JsonObject c) {
        int n = 0;
        for (JsonElement ch : c.getAsJsonArray("chapters")) n += ch.getAsJsonObject().getAsJsonArray("parts").size();
        return n;
    }

    static boolean free(JsonObject c) {
        return c.get("price").getAsDouble() == 0 || c.get("promotionPrice").getAsDouble() == 0;
    }

    /** 1 when the viewer has the course (bought, or joined a free one). */
    static int buyStatus(StandInServer s, JsonObject c, String viewer) {
        return s.bought(viewer, s(c, "courseId")) ? 1 : 0;
    }

    static JsonObject course(StandInServer s, JsonObject c, String viewer) {
        JsonObject o = copy(c, "courseId", "courseName", "coverUrl", "introduceUrl", "courseType", "price", "promotionPrice",
                "updateStatus", "playAmount", "newCateId", "createDate");
        author(s, o, s(c, "userId"));
        JsonObject u = s.user(s(c, "userId"));
        o.addProperty("signature", s(u, "signature"));
        o.addProperty("followStatus", follows(s, viewer, s(c, "userId")));
        o.addProperty("feedType", 2);
        o.addProperty("newCateName", s(s.find("cates", "newCateId", s(c, "newCateId")), "newCateName"));
        o.addProperty("title", s(c, "courseName"));
        o.addProperty("courseSectionType", i(c, "courseType"));
        o.addProperty("coursePartCount", partCount(c));
        o.addProperty("coursePartPlayCount", s.where("records", "userId", viewer, "courseId", s(c, "courseId")).size());
        o.addProperty("buyStatus", buyStatus(s, c, viewer));
        o.addProperty("commentAmount", s.where("comments", "kind", "course", "targetId", s(c, "courseId"), "parentId", "0").size());
        return o;
    }

    /** A chapter part with its course and chapter, or null: [course, chapter, part]. */
    static JsonObject[] part(StandInServer s, String partVideoId) {
        for (JsonObject c : all(s, "courses")) {
            for (JsonElement ch : c.getAsJsonArray("chapters")) {
                for (JsonElement p : ch.getAsJsonObject().getAsJsonArray("parts")) {
                    if (s(p.getAsJsonObject(), "partVideoId").equals(partVideoId)) {
                        return new JsonObject[]{c, ch.getAsJsonObject(), p.getAsJsonObject()};
                    }
                }
            }
        }
        return null;
    }

    static JsonObject partRow(StandInServer s, JsonObject c, JsonObject ch, JsonObject p, String viewer) {
        JsonObject o = copy(p, "part", "partName", "partUrl", "partVideoId", "fileUrl", "duration", "playStatus");
        o.addProperty("courseSectionType", i(c, "courseType"));
        o.addProperty("chapter", i(ch, "chapter"));
        o.addProperty("champter", i(ch, "chapter"));
        JsonObject rec = s.find("records", "key", viewer + "/" + s(p, "partVideoId"));
        o.addProperty("playPercent", rec == null ? 0 : rec.get("percent").getAsDouble());
        return o;
    }

    /** An audio (or video) course part as a feed or search row (categoryType 3). */
    static JsonObject audioRow(StandInServer s, JsonObject c, JsonObject ch, JsonObject p, String viewer) {
        JsonObject o = course(s, c, viewer);
        o.addProperty("categoryType", 3);
        o.addProperty("videoId", s(p, "partVideoId"));
        o.addProperty("partVideoId", s(p, "partVideoId"));
        o.addProperty("partUrl", s(p, "partUrl"));
        o.addProperty("partName", s(p, "partName"));
        o.addProperty("title", s(p, "partName"));
        o.addProperty("chapter", i(ch, "chapter"));
        o.addProperty("part", i(p, "part"));
        o.addProperty("duration", i(p, "duration"));
        o.addProperty("likeAmount", s.where("likes", "kind", "video", "id", s(p, "partVideoId")).size());
        return o;
    }

    static JsonObject seminar(StandInServer s, JsonObject m) {
        JsonObject o = copy(m, "seminarId", "seminarName", "description", "coverUrl", "playNum");
        o.addProperty("oriTitle", s(m, "seminarName"));
        o.addProperty("videoNum", s.where("videos", "seminarId", s(m, "seminarId")).size());
        return o;
    }

    /** A comment (main or reply) as the comment beans read it; a main comment carries its replies. */
    static JsonObject comment(StandInServer s, JsonObject c, String viewer) {
        JsonObject o = new JsonObject();
        String id = s(c, "commentId");
        boolean main = "0".equals(s(c, "parentId"));
        o.addProperty("commentId", main ? i(c, "commentId") : i(c, "parentId"));
        o.addProperty("subCommentId", main ? 0 : i(c, "commentId"));
        author(s, o, s(c, "userId"));
        o.addProperty("content", s(c, "content"));
        o.addProperty("createDate", s(c, "createDate"));
        o.addProperty("likeCount", s.where("likes", "kind", "comment", "id", id).size());
        o.addProperty("like", !s.where("likes", "kind", "comment", "id", id, "userId", viewer).isEmpty());
        o.addProperty("videoId", s(c, "targetId"));
        o.addProperty("courseId", i(c, "targetId"));
        JsonObject to = s.user(s(c, "toId"));
        if (to != null) {
            o.addProperty("toId", i(to, "userId"));
            o.addProperty("toNickname", s(to, "nickname"));
            o.addProperty("toHeadUrl", s(to, "headUrl"));
        }
        if (main) {
            JsonArray replies = new JsonArray();
            for (JsonObject r : s.where("comments", "parentId", id)) replies.add(comment(s, r, viewer));
            o.addProperty("subCount", replies.size());
            o.add("comments", replies);
        }
        return o;
    }
}
