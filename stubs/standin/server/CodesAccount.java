package standin.server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/**
 * Part of the backend stand-in: accounts. Login by phone and the app's MD5 form of the password;
 * SMS code login, which registers a new phone (or upgrades the guest user sent as userId); the
 * SMS codes are decided by the server (StandInServer.smsCode). Third-party login and binding,
 * interests, children, push settings, password, phone, logout, feedback.
 */
final class CodesAccount {

    private CodesAccount() {
    }

    static void register(StandInServer s) {
        s.register("10011003", c -> {
            if (!c.has("telnum") || !c.has("password")) return error("1", "请输入手机号和密码");
            JsonObject u = s.find("users", "telnum", c.str("telnum"));
            if (u == null) return error("2", "用户不存在");
            if (!c.str("password").equalsIgnoreCase(s(u, "password"))) return error("3", "密码错误");
            return session(s, u, false, "登录成功");
        });
        s.register("10011045", c -> {
            String phone = c.str("phone");
            if (!s.smsCodeOk(phone, c.str("code"))) return error("1", "验证码错误");
            s.db.getAsJsonObject("smsCodes").remove(phone);
            JsonObject u = s.find("users", "telnum", phone);
            if (u != null) return session(s, u, false, "登录成功");
            JsonObject guest = s.user(c.str("userId"));
            if (guest != null && guest.has("guest")) {
                guest.remove("guest");
                guest.addProperty("telnum", phone);
                return session(s, guest, true, "游客用户升级为正式用户");
            }
            return session(s, newUser(s, phone, "用户" + phone.substring(Math.max(0, phone.length() - 4))), true, "新用户");
        });
        // third-party login: the account bound to source+uid, else a new one
        s.register("10011046", c -> {
            if (!c.has("source") || !c.has("uid")) return error("1", "缺少第三方账号");
            JsonObject b = s.find("thirdBinds", "key", c.str("source") + "/" + c.str("uid"));
            if (b != null) return session(s, s.user(s(b, "userId")), false, "登录成功");
            JsonObject u = s.user(c.str("userId"));
            if (u == null || !u.has("guest")) u = newUser(s, "", c.has("name") ? c.str("name") : "用户");
            u.remove("guest");
            if (c.has("iconurl")) u.addProperty("headUrl", c.str("iconurl"));
            bind(s, u, c.str("source"), c.str("uid"));
            return session(s, u, true, "新用户");
        });
        s.register("10011022", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null || !c.has("source") || !c.has("uid")) return error("1", "缺少第三方账号");
            JsonObject b = s.find("thirdBinds", "key", c.str("source") + "/" + c.str("uid"));
            if (b != null && !s(b, "userId").equals(c.userId())) return error("2", "该账号已绑定其他用户");
            bind(s, u, c.str("source"), c.str("uid"));
            return ok();
        });
        s.register("10011023", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null || s.remove("thirdBinds", "userId", c.userId(), "source", c.str("source")) == 0) return error("1", "没有绑定");
            u.remove("wechat".equals(c.str("source")) ? "weixin" : c.str("source"));
            return ok();
        });
        s.register("10011017", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            s.sessions.values().removeIf(c.userId()::equals);
            return ok();
        });
        // interests (comma-separated ids)
        s.register("10091007", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null) return error("1", "用户不存在");
            u.addProperty("newCateId", c.str("newCateId"));
            u.addProperty("cateSubId", c.str("cateSubId"));
            return ok();
        });
        // children
        s.register("10031001", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            JsonObject k = Rows.copy(c.body, "userId", "nickname", "headUrl", "sex", "birthday", "identity");
            k.addProperty("childrenId", String.valueOf(s.nextId("children", "childrenId")));
            s.list("children").add(k);
            if (c.has("identity")) s.user(c.userId()).addProperty("identity", c.str("identity"));
            return ok("childrenId", s(k, "childrenId"));
        });
        s.register("10031002", c -> {
            JsonObject k = s.find("children", "childrenId", c.str("childrenId"));
            if (k == null) return error("1", "孩子信息不存在");
            for (String f : new String[]{"nickname", "headUrl", "sex", "birthday"}) if (c.body.has(f)) k.add(f, c.body.get(f));
            return ok();
        });
        s.register("10031003", c -> s.remove("children", "childrenId", c.str("childrenId")) == 0 ? error("1", "孩子信息不存在") : ok());
        s.register("10031004", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            List<JsonObject> rows = new ArrayList<>(s.where("children", "userId", c.userId()));
            return ok("children", Rows.array(rows));
        });
        // push settings
        s.register("10081001", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            return ok("notification", settings(s, c.userId()));
        });
        s.register("10081002", c -> {
            if (s.user(c.userId()) == null) return error("1", "用户不存在");
            JsonObject n = settings(s, c.userId());
            n.addProperty("systemNotification", !"false".equals(c.str("system")) && !"0".equals(c.str("system")));
            n.addProperty("commentNotification", !"false".equals(c.str("comment")) && !"0".equals(c.str("comment")));
            n.addProperty("likeNotification", !"false".equals(c.str("like")) && !"0".equals(c.str("like")));
            return ok();
        });
        // password by SMS code (the app sends its MD5 form)
        s.register("10011009", c -> {
            JsonObject u = s.find("users", "telnum", c.str("phone"));
            if (u == null) return error("2", "用户不存在");
            if (!s.smsCodeOk(c.str("phone"), c.str("code"))) return error("1", "验证码错误");
            if (!c.has("password")) return error("3", "密码不能为空");
            u.addProperty("password", c.str("password"));
            return ok();
        });
        // bind / change the phone
        s.register("10011020", c -> {
            JsonObject u = s.user(c.userId());
            if (u == null) return error("1", "用户不存在");
            if (!s.smsCodeOk(c.str("phone"), c.str("code"))) return error("2", "验证码错误");
            if (c.has("oldTelnum") && !c.str("oldTelnum").equals(s(u, "telnum"))) return error("3", "原手机号不正确");
            JsonObject other = s.find("users", "telnum", c.str("phone"));
            if (other != null && other != u) return error("4", "该手机号已被绑定");
            u.addProperty("telnum", c.str("phone"));
            return ok();
        });
        // feedback (FeedBackActivity)
        s.register("10091003", c -> {
            if (!c.has("content")) return error("1", "内容不能为空");
            JsonObject f = Rows.copy(c.body, "userId", "content");
            f.addProperty("createDate", StandInServer.now());
            s.list("feedbacks").add(f);
            return ok();
        });
    }

    static JsonObject session(StandInServer s, JsonObject u, boolean isNew, String msg) {
        JsonObject o = ok("user", Rows.user(s, u, ""), "credential", s.login(s(u, "userId")), "isNew", isNew);
        o.addProperty("msg", msg);
        o.addProperty("message", msg);
        return o;
    }

    static JsonObject newUser(StandInServer s, String phone, String nickname) {
        JsonObject u = new JsonObject();
        int id = s.nextId("users", "userId");
        u.addProperty("userId", id);
        u.addProperty("meId", String.valueOf(100000 + id));
        u.addProperty("telnum", phone);
        u.addProperty("nickname", nickname);
        u.addProperty("headUrl", s.url() + "/files/head.png");
        u.addProperty("sex", 0);
        u.addProperty("type", 0);
        u.addProperty("attestationStatus", 0);
        u.addProperty("createDate", StandInServer.now());
        s.list("users").add(u);
        return u;
    }

    static void bind(StandInServer s, JsonObject u, String source, String uid) {
        s.remove("thirdBinds", "userId", s(u, "userId"), "source", source);
        JsonObject b = new JsonObject();
        b.addProperty("key", source + "/" + uid);
        b.addProperty("userId", s(u, "userId"));
        b.addProperty("source", source);
        s.list("thirdBinds").add(b);
        u.addProperty("wechat".equals(source) ? "weixin" : source, source);
    }

    static JsonObject settings(StandInServer s, String userId) {
        JsonObject n = s.find("settings", "userId", userId);
        if (n == null) {
            n = new JsonObject();
            n.addProperty("userId", Integer.parseInt(userId));
            n.addProperty("systemNotification", true);
            n.addProperty("commentNotification", true);
            n.addProperty("likeNotification", true);
            n.addProperty("createDate", StandInServer.now());
            s.list("settings").add(n);
        }
        return n;
    }
}
