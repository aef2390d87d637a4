/*
 * Registers message, favourite, attestation, partner-token and share handlers. Reading a message
 * list marks every returned row as read before the page is cut from it. Favourites are resolved to
 * their article or video, and rows whose target is gone are skipped. Each user keeps one
 * attestation, because the old one is removed before the new one is saved. commented builds a ref
 * from the comment's target and sends "sub_reply" to the user replied to and "reply" to the
 * content's owner, unless the owner is that same user. notify drops messages to oneself and to
 * unknown users.
 */
package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/**
 * Part of the backend stand-in: the messages a user receives (comments, likes, attestation results),
 * favourites, V attestation, the partner page token and share info.
 */
final class CodesMessages {

    private CodesMessages() {
    }

    static void register(StandInServer s) {
        // messages of one list (comment / like / attest), newest first; reading them marks them read
        s.register("10011019", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            List<JsonObject> rows = Rows.newest(s.where("messages", "toUserId", c.userId(), "list", c.str("type")));
            for (JsonObject m : rows) m.addProperty("readed", "1");
            return ok("messages", c.page(rows));
        });
        // favourites
        s.register("10011012", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject f : Rows.newest(s.where("collections", "userId", c.userId()))) {
                JsonObject o = new JsonObject();
                o.addProperty("type", Rows.i(f, "type"));
                o.addProperty("videoId", s(f, "videoId"));
                o.addProperty("status", "0");
                if ("3".equals(s(f, "type"))) {
                    JsonObject a = s.find("articles", "articleId", s(f, "videoId"));
                    if (a == null) continue;
                    JsonObject vo = Rows.article(s, a, c.userId());
                    vo.addProperty("status", 0);
                    o.add("articleVO", vo);
                    o.addProperty("title", s(a, "articleName"));
                    o.addProperty("coverUrl", s(a, "coverUrl"));
                } else {
                    JsonObject v = s.find("videos", "videoId", s(f, "videoId"));
                    if (v == null) continue;
                    JsonObject r = Rows.video(s, v, c.userId());
                    for (String k : new String[]{"title", "coverUrl", "headUrl", "nickname", "newCateName", "status"}) o.add(k, r.get(k));
                }
                rows.add(o);
            }
            return ok("collections", c.page(rows));
        });
        // V attestation: submit, my V info, SMS code check before showing it
        s.register("10071009", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null) return error("1", "用户不存在");
            if (!c.has("type")) return error("2", "缺少认证类型");
            s.remove("attestations", "userId", c.userId());
            JsonObject a = c.body.deepCopy();
            a.addProperty("createDate", StandInServer.now());
            s.list("attestations").add(a);
            u.addProperty("attestationStatus", 1);
            return ok();
        });
        s.register("10071010", c -> {
            JsonObject u = s.user(c.userId());
            JsonObject a = s.find("attestations", "userId", c.userId());
            if (u == null || a == null) return error("1", "没有认证信息");
            JsonObject r = Rows.copy(a, "type", "userrealname", "userNumber", "institutionname", "institutionNumber", "higherId", "higherName");
            r.addProperty("meId", s(u, "meId"));
            JsonObject o = ok("result", r);
            o.addProperty("code", 0);
            return o;
        });
        s.register("10071011", c -> s.smsCodeOk(c.str("phone"), c.str("code")) ? ok() : error("1", "验证码错误"));
        // organisations to pick as the parent of a V account
        s.register("10011034", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject u : Rows.all(s, "users")) {
                if (Rows.i(u, "type") == 1 && s(u, "nickname").contains(c.str("search"))) {
                    rows.add(Rows.copy(u, "meId", "nickname", "headUrl", "signature", "type"));
                }
            }
            return ok("result", Rows.array(rows));
        });
        // partner page certification: a token for the user and the page of the Find toolbar's partner entry (module 3)
        s.register("10091011", c -> {
            JsonObject page = s.find("toolbar", "findModuleId", "3");
            if (s.user(c.userId()) == null) return error("1", "请先登录");
            if (page == null) return error("2", "没有合作页面");
            return ok("token", "wmzy-" + c.userId() + "-" + Integer.toHexString(c.userId().hashCode()), "url", s(page, "typeRef"));
        });
        // share info of a page: the article that shareId names
        s.register("10071027", c -> {
            JsonObject a = s.find("articles", "articleId", c.str("shareId"));
            if (a == null) return error("1", "分享内容不存在");
            JsonObject r = new JsonObject();
            r.addProperty("shareTitle", s(a, "articleName"));
            r.addProperty("shareDescription", s(a, "content").replaceAll("<[^>]*>", " ").trim());
            r.addProperty("shareLink", s(a, "contentUrl"));
            r.addProperty("shareCoverUrl", s(a, "coverUrl"));
            return ok("result", r);
        });
    }

    /** Leaves a message for a user about another user's action (not for one's own actions). */
    static void notify(StandInServer s, String toUserId, String list, String fromUserId, JsonObject ref) {
        if (toUserId.equals(fromUserId) || s.user(toUserId) == null) return;
        JsonObject m = ref.deepCopy();
        m.addProperty("messageId", s.nextId("messages", "messageId"));
        m.addProperty("toUserId", toUserId);
        m.addProperty("list", list);
        if (!m.has("type")) m.addProperty("type", list);
        m.addProperty("readed", "0");
        m.addProperty("status", "Normal");
        m.addProperty("createDate", StandInServer.now());
        Rows.author(s, m, fromUserId);
        s.list("messages").add(m);
    }

    /** What a message says about a comment: its content (video / course / article) and the thread. */
    static JsonObject ref(StandInServer s, JsonObject comment) {
        JsonObject o = new JsonObject();
        boolean main = "0".equals(s(comment, "parentId"));
        o.addProperty("commentId", main ? s(comment, "commentId") : s(comment, "parentId"));
        o.addProperty("ref", s(comment, "commentId"));
        o.addProperty("content", s(comment, "content"));
        String kind = s(comment, "kind");
        String target = s(comment, "targetId");
        if ("article".equals(kind)) {
            JsonObject a = s.find("articles", "articleId", target);
            o.addProperty("flag", 2);
            o.addProperty("articleId", target);
            o.addProperty("articleCoverUrl", s(a, "coverUrl"));
            o.addProperty("auserId", Rows.i(a, "userId"));
        } else if ("course".equals(kind)) {
            JsonObject k = s.find("courses", "courseId", target);
            o.addProperty("flag", 1);
            o.addProperty("courseId", target);
            o.addProperty("courseCoverUrl", s(k, "coverUrl"));
            o.addProperty("vUserId", Rows.i(k, "userId"));
        } else {
            JsonObject v = s.find("videos", "videoId", target);
            o.addProperty("flag", 0);
            o.addProperty("videoId", target);
            o.addProperty("coverUrl", s(v, "coverUrl"));
        }
        return o;
    }

    /** Messages for a new comment: the content's owner gets "reply"; the one replied to gets "sub_reply". */
    static void commented(StandInServer s, JsonObject comment) {
        JsonObject ref = ref(s, comment);
        String owner = "";
        String kind = s(comment, "kind");
        if ("video".equals(kind)) owner = s(s.find("videos", "videoId", s(comment, "targetId")), "userId");
        if ("article".equals(kind)) owner = s(s.find("articles", "articleId", s(comment, "targetId")), "userId");
        if ("course".equals(kind)) owner = s(s.find("courses", "courseId", s(comment, "targetId")), "userId");
        String to = s(comment, "toId");
        if (!"0".equals(s(comment, "parentId")) && !to.isEmpty()) {
            ref.addProperty("type", "sub_reply");
            notify(s, to, "comment", s(comment, "userId"), ref);
        }
        if (!owner.isEmpty() && !owner.equals(to)) {
            ref.addProperty("type", "reply");
            notify(s, owner, "comment", s(comment, "userId"), ref);
        }
    }
}
