package standin.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/** Part of the backend stand-in: articles (create, update, detail, content, delete, like) and their comments. */
final class CodesArticle {

    private CodesArticle() {
    }

    static void register(StandInServer s) {
        s.register("10131001", c -> save(s, c, null));
        s.register("10131017", c -> {
            JsonObject a = s.find("articles", "articleId", c.str("articleId"));
            if (a == null) return error("1", "文章不存在");
            if (!s(a, "userId").equals(c.userId())) return error("2", "只能修改自己的文章");
            return save(s, c, a);
        });
        // detail (viewer's like / collect states, related articles); the editor reads the same reply
        s.register("10131008", c -> {
            JsonObject a = s.find("articles", "articleId", c.str("articleId"));
            if (a == null) return error("1", "文章不存在");
            JsonObject r = Rows.article(s, a, c.userId());
            r.addProperty("liketype", s.where("likes", "kind", "article", "id", s(a, "articleId"), "userId", c.userId()).isEmpty() ? 0 : 1);
            r.addProperty("collectionStatus", s.where("collections", "videoId", s(a, "articleId"), "userId", c.userId(), "type", "3").isEmpty() ? 0 : 1);
            r.addProperty("htmlData", s(a, "content"));
            List<JsonObject> related = new ArrayList<>();
            for (JsonObject o : Rows.newest(Rows.all(s, "articles"))) {
                if (!s(o, "articleId").equals(s(a, "articleId"))) related.add(Rows.article(s, o, c.userId()));
            }
            r.add("list", c.page(related));
            return ok("result", r);
        });
        // the article's HTML by its page URL
        s.register("10121002", c -> {
            JsonObject a = s.find("articles", "contentUrl", c.str("filePath"));
            return a == null ? error("1", "文章不存在") : ok("result", s(a, "content"));
        });
        s.register("10131012", c -> {
            JsonObject a = s.find("articles", "articleId", c.str("articleId"));
            if (a == null) return error("1", "文章不存在");
            if (!c.userId().isEmpty() && !c.userId().equals(s(a, "userId"))) return error("2", "只能删除自己的文章");
            s.list("articles").remove(a);
            s.remove("comments", "kind", "article", "targetId", c.str("articleId"));
            s.remove("collections", "videoId", c.str("articleId"), "type", "3");
            s.remove("likes", "kind", "article", "id", c.str("articleId"));
            return ok();
        });
        s.register("10131014", c -> like(s, c, true));
        s.register("10131013", c -> like(s, c, false));
        s.register("10131002", c -> {
            if (s.find("articles", "articleId", c.str("articleId")) == null) return error("1", "文章不存在");
            return CodesVideo.post(s, c, "article", c.str("articleId"), "0");
        });
        s.register("10131003", c -> CodesVideo.reply(s, c));
        s.register("10131004", c -> CodesVideo.likeComment(s, c, false));
        s.register("10131005", c -> CodesVideo.likeComment(s, c, true));
        s.register("10131006", c -> {
            if (s.find("articles", "articleId", c.str("articleId")) == null) return error("1", "文章不存在");
            return CodesVideo.comments(s, c, "article", c.str("articleId"));
        });
        s.register("10131007", c -> CodesVideo.thread(s, c));
        s.register("10131015", c -> CodesVideo.deleteComment(s, c));
    }

    static JsonObject save(StandInServer s, StandInServer.Call c, JsonObject a) {
        if (s.user(c.userId()) == null) return error("1", "请先登录");
        if (!c.has("articleName")) return error("3", "标题不能为空");
        if (a == null) {
            a = new JsonObject();
            a.addProperty("articleId", Math.max(s.nextId("articles", "articleId"), 2001));
            a.addProperty("userId", Integer.parseInt(c.userId()));
            a.addProperty("createDate", StandInServer.now());
            s.list("articles").add(a);
        }
        a.addProperty("articleName", c.str("articleName"));
        for (String f : new String[]{"coverUrl", "tags"}) {
            if (c.has(f)) a.addProperty(f, c.str(f));
        }
        if (c.has("data")) a.addProperty("content", c.str("data"));
        if (c.has("articleCateId")) {
            JsonObject cate = s.find("cates", "newCateId", c.str("articleCateId"));
            a.addProperty("articleCateId", c.str("articleCateId"));
            a.addProperty("newCateId", c.num("articleCateId", 0));
            a.addProperty("articleCateName", s(cate, "newCateName"));
            a.addProperty("newCateName", s(cate, "newCateName"));
            a.addProperty("articleCateSubId", c.str("articleCateSubId"));
            if (cate != null) {
                for (JsonElement e : cate.getAsJsonArray("subCateList")) {
                    if (s(e.getAsJsonObject(), "cateSubId").equals(c.str("articleCateSubId"))) {
                        a.addProperty("articleCateSubName", s(e.getAsJsonObject(), "cateSubName"));
                    }
                }
            }
        }
        Media.article(s, a);
        return ok("articleId", Rows.i(a, "articleId"), "result", Rows.article(s, a, c.userId()));
    }

    static JsonObject like(StandInServer s, StandInServer.Call c, boolean on) {
        JsonObject a = s.find("articles", "articleId", c.str("articleId"));
        if (a == null || s.user(c.userId()) == null) return error("1", "文章不存在");
        if (!s.relate("likes", on, "kind", "article", "id", c.str("articleId"), "userId", c.userId())) {
            return error("2", on ? "已经点过赞了" : "还没有点赞");
        }
        if (on) {
            JsonObject ref = new JsonObject();
            ref.addProperty("flag", 2);
            ref.addProperty("articleId", s(a, "articleId"));
            ref.addProperty("articleCoverUrl", s(a, "coverUrl"));
            ref.addProperty("auserId", Rows.i(a, "userId"));
            CodesMessages.notify(s, s(a, "userId"), "like", c.userId(), ref);
        }
        return ok();
    }
}
