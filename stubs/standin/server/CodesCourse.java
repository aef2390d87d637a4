package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/**
 * Part of the backend stand-in: courses (catalogue, detail, chapters, audio parts, play records,
 * comments and chapter discussions, free join), orders (which stay unpaid: tests mark a course
 * bought with StandInServer.markBought) and coupons.
 */
final class CodesCourse {

    private CodesCourse() {
    }

    static void register(StandInServer s) {
        // catalogue: ftype sort (0 default, 1 popular, 2 price up, 3 price down), stype category, ttype 1 free / 2 paid
        s.register("10111009", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : Rows.newest(Rows.all(s, "courses"))) {
                int stype = c.num("stype", 0);
                int ttype = c.num("ttype", 0);
                if (stype != 0 && Rows.i(k, "newCateId") != stype) continue;
                if (ttype == 1 && !Rows.free(k) || ttype == 2 && Rows.free(k)) continue;
                rows.add(Rows.course(s, k, c.userId()));
            }
            int f = c.num("ftype", 0);
            if (f == 1) Collections.sort(rows, (a, b) -> Rows.i(b, "playAmount") - Rows.i(a, "playAmount"));
            if (f == 2 || f == 3) Collections.sort(rows, (a, b) -> (f == 2 ? 1 : -1) * Double.compare(price(a), price(b)));
            return ok("result", c.page(rows));
        });
        s.register("10111008", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : Rows.all(s, "courses")) rows.add(Rows.course(s, k, c.userId()));
            return ok("result", c.page(rows));
        });
        // a user's published courses / the caller's own courses
        s.register("10111010", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : Rows.newest(s.where("courses", "userId", c.has("targetId") ? c.str("targetId") : c.userId()))) {
                rows.add(Rows.course(s, k, c.userId()));
            }
            return ok("result", c.page(rows));
        });
        s.register("10111020", c -> {
            if (s.user(c.userId()) == null) return error("1", "请先登录");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject b : Rows.newest(s.where("bought", "userId", c.userId()))) {
                JsonObject k = s.find("courses", "courseId", s(b, "courseId"));
                if (k != null && s.where("hiddenCourses", "userId", c.userId(), "courseId", s(b, "courseId")).isEmpty()) {
                    rows.add(Rows.course(s, k, c.userId()));
                }
            }
            return ok("result", c.page(rows));
        });
        s.register("10111011", c -> detail(s, c));
        // join a free course
        s.register("10111021", c -> {
            JsonObject k = s.find("courses", "courseId", c.str("courseId"));
            if (k == null || s.user(c.userId()) == null) return error("1", "课程不存在");
            if (!Rows.free(k)) return error("2", "付费课程需要购买");
            s.relate("bought", true, "userId", c.userId(), "courseId", c.str("courseId"));
            s.remove("hiddenCourses", "userId", c.userId(), "courseId", c.str("courseId"));
            return detail(s, c);
        });
        s.register("10111012", c -> {
            JsonObject k = s.find("courses", "courseId", c.str("courseId"));
            if (k == null) return error("1", "课程不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement ch : k.getAsJsonArray("chapters")) rows.add(chapter(s, k, ch.getAsJsonObject(), c.userId(), -1));
            return ok("result", c.page(rows));
        });
        s.register("10111028", c -> {
            JsonObject k = s.find("courses", "courseId", c.str("courseId"));
            JsonObject ch = k == null ? null : chapterOf(k, c.num("chapter", -1));
            if (ch == null || part(ch, c.num("part", -1)) == null) return error("1", "课程章节不存在");
            return ok("result", chapter(s, k, ch, c.userId(), c.num("part", -1)));
        });
        // an audio part, with its sound file
        s.register("10001010", c -> {
            JsonObject[] p = Rows.part(s, c.str("videoId"));
            if (p == null) return error("1", "音频不存在");
            JsonObject m = Rows.copy(p[2], "part", "partName", "partUrl", "partVideoId", "fileUrl", "duration", "playStatus");
            m.addProperty("courseId", Rows.i(p[0], "courseId"));
            m.addProperty("courseName", s(p[0], "courseName"));
            m.addProperty("coverUrl", s(p[0], "coverUrl"));
            m.addProperty("userId", Rows.i(p[0], "userId"));
            m.addProperty("chapter", Rows.i(p[1], "chapter"));
            m.addProperty("buyStatus", Rows.buyStatus(s, p[0], c.userId()));
            return ok("audioInfoVO", m);
        });
        // play records: the last part played of a course
        s.register("10111018", c -> {
            if (s.find("courses", "courseId", c.str("courseId")) == null || Rows.part(s, c.str("videoId")) == null) {
                return error("1", "课程不存在");
            }
            s.remove("lastPlayed", "userId", c.userId(), "courseId", c.str("courseId"));
            JsonObject r = Rows.copy(c.body, "userId", "courseId", "videoId", "playRecord");
            r.addProperty("createDate", StandInServer.now());
            s.list("lastPlayed").add(r);
            return ok("result", new JsonArray());
        });
        s.register("10111019", c -> {
            JsonObject r = new JsonObject();
            List<JsonObject> last = s.where("lastPlayed", "userId", c.userId(), "courseId", c.str("courseId"));
            JsonObject[] p = last.isEmpty() ? null : Rows.part(s, s(last.get(0), "videoId"));
            r.addProperty("type", p == null ? 0 : 1);
            if (p != null) {
                r.addProperty("chapter", Rows.i(p[1], "chapter"));
                r.addProperty("part", Rows.i(p[2], "part"));
                r.addProperty("videoId", s(p[2], "partVideoId"));
                r.addProperty("playRecord", s(last.get(0), "playRecord"));
            }
            return ok("result", r);
        });
        // chapter discussion (messages are posted with 10021004 on a part of the chapter)
        s.register("10111017", c -> {
            JsonObject k = s.find("courses", "courseId", c.str("courseId"));
            JsonObject ch = k == null ? null : chapterOf(k, c.num("chapter", -1));
            if (ch == null) return error("1", "课程章节不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement p : ch.getAsJsonArray("parts")) {
                for (JsonObject m : s.where("comments", "kind", "topic", "targetId", s(p.getAsJsonObject(), "partVideoId"))) {
                    rows.add(m);
                }
            }
            JsonArray page = c.page(Rows.newest(rows));
            JsonArray out = new JsonArray();
            for (int i = page.size() - 1; i >= 0; i--) out.add(CodesVideo.topic(s, page.get(i).getAsJsonObject()));
            return ok("result", out);
        });
        // course comments
        s.register("10111001", c -> {
            if (s.find("courses", "courseId", c.str("courseId")) == null) return error("1", "课程不存在");
            return CodesVideo.post(s, c, "course", c.str("courseId"), "0");
        });
        s.register("10111002", c -> CodesVideo.reply(s, c));
        s.register("10111003", c -> CodesVideo.likeComment(s, c, false));
        s.register("10111004", c -> CodesVideo.likeComment(s, c, true));
        s.register("10111005", c -> {
            if (s.find("courses", "courseId", c.str("courseId")) == null) return error("1", "课程不存在");
            return CodesVideo.comments(s, c, "course", c.str("courseId"));
        });
        s.register("10111006", c -> CodesVideo.thread(s, c));
        s.register("10111007", c -> CodesVideo.deleteComment(s, c));
        // orders
        s.register("10111030", c -> {
            JsonObject k = s.find("courses", "courseId", c.str("goodsId"));
            if (k == null || s.user(c.str("buserId")) == null) return error("1", "课程不存在");
            if (s.bought(c.str("buserId"), c.str("goodsId"))) return error("3", "已经购买过了");
            double money = price(k);
            JsonObject coupon = null;
            if (c.has("couponApplyId")) {
                coupon = s.find("couponApplies", "couponApplyId", c.str("couponApplyId"));
                if (coupon == null || !s(coupon, "userId").equals(c.str("buserId")) || Rows.i(coupon, "couponApplyStatus") > 1) {
                    return error("2", "优惠券不可用");
                }
                money = discounted(s, coupon, money);
            }
            JsonObject o = order(s, c.str("buserId"), c.str("goodsId"), money);
            if (coupon != null) o.addProperty("couponApplyId", s(coupon, "couponApplyId"));
            return ok("order", Rows.copy(o, "orderId", "money"), "orderId", s(o, "orderId"));
        });
        s.register("10091014", c -> s.user(c.userId()) == null ? error("1", "请先登录")
                : ok("orderId", s(order(s, c.userId(), "wmzy", 0.01), "orderId")));
        s.register("10091015", c -> s.user(c.userId()) == null || !c.has("type") ? error("1", "请先登录")
                : ok("orderId", s(order(s, c.userId(), "broad" + c.str("type"), 0.01), "orderId")));
        // WeChat prepay parameters of an unpaid order
        s.register("10111036", c -> {
            JsonObject o = s.find("orders", "orderId", c.str("orderId"));
            if (o == null || !s(o, "userId").equals(c.userId())) return error("1", "订单不存在");
            if (Rows.i(o, "status") == 1) return error("2", "订单已支付");
            JsonObject r = new JsonObject();
            r.addProperty("appid", "YOUR_WECHAT_APP_ID");
            r.addProperty("partnerid", "standin");
            r.addProperty("prepayid", "prepay_" + s(o, "orderId"));
            r.addProperty("noncestr", Integer.toHexString(s(o, "orderId").hashCode()));
            r.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            // WeChat Pay checks sign as an MD5 or HMAC-SHA256 digest of the sorted parameters with
            // the merchant key; here it is only the upper-case hex hashCode of the prepay id, and
            // appid and partnerid are fixed.
            r.addProperty("sign", Integer.toHexString(("prepay_" + s(o, "orderId")).hashCode()).toUpperCase());
            return ok("res", r);
        });
        // coupons: type 1 usable, 2 used / given / expired
        s.register("10141006", c -> {
            if (s.user(c.userId()) == null) return error("1", "请先登录");
            boolean usable = !"2".equals(c.str("type"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : s.where("couponApplies", "userId", c.userId())) {
                if (usable == Rows.i(a, "couponApplyStatus") <= 1) rows.add(coupon(s, a));
            }
            return ok("result", Rows.array(rows));
        });
        s.register("10141007", c -> {
            JsonObject k = s.find("courses", "courseId", c.str("courseId"));
            if (k == null || s.user(c.userId()) == null) return error("1", "课程不存在");
            List<JsonObject> use = new ArrayList<>();
            List<JsonObject> unUse = new ArrayList<>();
            for (JsonObject a : s.where("couponApplies", "userId", c.userId())) {
                if (Rows.i(a, "couponApplyStatus") > 1) continue;
                JsonObject def = s.find("coupons", "couponId", s(a, "couponId"));
                boolean fits = def != null && (Rows.i(def, "couponUseRange") == 0 || ("," + s(def, "courseIds") + ",").contains("," + s(k, "courseId") + ","));
                (fits && !Rows.free(k) ? use : unUse).add(coupon(s, a));
            }
            return ok("useResult", Rows.array(use), "unUseResult", Rows.array(unUse), "useResultCount", use.size());
        });
        // give a coupon away: it waits to be taken (transfer)
        s.register("10141005", c -> {
            JsonObject a = s.find("couponApplies", "couponApplyId", c.str("couponApplyId"));
            if (a == null || !s(a, "userId").equals(c.str("fromUserId")) || !s(a, "couponCode").equals(c.str("couponCode"))) {
                return error("1", "优惠券不存在");
            }
            if (Rows.i(a, "couponApplyStatus") > 1 || Rows.i(a, "couponTransferStatus") != 1) return error("2", "优惠券不可转赠");
            a.addProperty("couponApplyStatus", 5);
            a.addProperty("couponTransferStatus", 1);
            a.addProperty("transferId", "T" + s(a, "couponApplyId") + "-" + System.currentTimeMillis());
            return ok("transferId", s(a, "transferId"));
        });
    }

    static double price(JsonObject k) {
        double promo = k.get("promotionPrice").getAsDouble();
        return promo >= 0 ? promo : k.get("price").getAsDouble();
    }

    static double discounted(StandInServer s, JsonObject apply, double money) {
        JsonObject def = s.find("coupons", "couponId", s(apply, "couponId"));
        int type = Rows.i(def, "couponType");
        if (type == 1) return 0;
        double v = Double.parseDouble(s(def, "couponData").isEmpty() ? "0" : s(def, "couponData"));
        double r = type == 2 ? money * v / 1000 : money - v;
        return Math.max(0, Math.round(r * 100) / 100.0);
    }

    static JsonObject order(StandInServer s, String userId, String goodsId, double money) {
        JsonObject o = new JsonObject();
        o.addProperty("orderId", "O" + System.currentTimeMillis() + s.list("orders").size());
        o.addProperty("userId", userId);
        o.addProperty("courseId", goodsId);
        o.addProperty("money", money);
        o.addProperty("status", 0);
        o.addProperty("createDate", StandInServer.now());
        s.list("orders").add(o);
        return o;
    }

    static JsonObject coupon(StandInServer s, JsonObject apply) {
        JsonObject o = s.find("coupons", "couponId", s(apply, "couponId")).deepCopy();
        for (java.util.Map.Entry<String, JsonElement> e : apply.entrySet()) o.add(e.getKey(), e.getValue());
        o.addProperty("userName", s(s.user(s(apply, "userId")), "nickname"));
        return o;
    }

    static JsonObject chapterOf(JsonObject k, int chapter) {
        for (JsonElement ch : k.getAsJsonArray("chapters")) {
            if (Rows.i(ch.getAsJsonObject(), "chapter") == chapter) return ch.getAsJsonObject();
        }
        return null;
    }

    static JsonObject part(JsonObject ch, int part) {
        for (JsonElement p : ch.getAsJsonArray("parts")) {
            if (Rows.i(p.getAsJsonObject(), "part") == part) return p.getAsJsonObject();
        }
        return null;
    }

    /** A chapter with its parts (only the one part when part >= 0). */
    static JsonObject chapter(StandInServer s, JsonObject k, JsonObject ch, String viewer, int part) {
        JsonObject o = Rows.copy(ch, "chapter", "chapterName");
        o.addProperty("courseId", Rows.i(k, "courseId"));
        JsonArray parts = new JsonArray();
        for (JsonElement p : ch.getAsJsonArray("parts")) {
            if (part < 0 || Rows.i(p.getAsJsonObject(), "part") == part) parts.add(Rows.partRow(s, k, ch, p.getAsJsonObject(), viewer));
        }
        o.add("coursePartVOList", parts);
        return o;
    }

    static JsonObject detail(StandInServer s, StandInServer.Call c) {
        JsonObject k = s.find("courses", "courseId", c.str("courseId"));
        if (k == null) return error("1", "课程不存在");
        JsonObject vo = Rows.course(s, k, c.userId());
        JsonObject trial = new JsonObject();
        JsonObject t = k.has("trial") ? k.getAsJsonObject("trial") : new JsonObject();
        JsonObject ch = chapterOf(k, Rows.i(t, "chapter"));
        JsonObject p = ch == null ? null : part(ch, Rows.i(t, "part"));
        trial.addProperty("chapter", p == null ? 0 : Rows.i(ch, "chapter"));
        trial.addProperty("part", p == null ? 0 : Rows.i(p, "part"));
        if (p != null) {
            trial.addProperty("partName", s(p, "partName"));
            trial.addProperty("partUrl", s(p, "partUrl"));
            trial.addProperty("partVideoId", s(p, "partVideoId"));
        }
        vo.add("tryCourseSectionVO", trial);
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject m : Rows.newest(s.where("comments", "kind", "course", "targetId", s(k, "courseId"), "parentId", "0"))) {
            comments.add(Rows.comment(s, m, c.userId()));
        }
        return ok("courseVO", vo, "result", Rows.array(comments.subList(0, Math.min(2, comments.size()))));
    }
}
