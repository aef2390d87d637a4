/*
 * Registers education handlers on the server, keyed by numeric code. Each handler reads the call's
 * fields, looks up or changes rows in the server's named lists (classes, classMembers, applies,
 * notifications, exercises, knowledge, homework, answers), and replies through ok or error.
 * Creating a class also adds its creator as a type-1 member, and accepting an application (status
 * 3) adds a member through the same member helper. Homework rows carry a day string from day,
 * without zero padding, and homeworkOf keeps only the class's rows for the requested or current
 * day and the optional subject. The count, group and "done" replies are all built from that
 * filtered list, using ids to split exercise lists that are stored as bracketed, quoted,
 * comma-separated strings.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/**
 * Part of the backend stand-in: the education part (10161xxx) — classes and their members
 * (teachers type 1, students type 2 in levels 1 primary / 2 middle / 3 high), join applications
 * (status 1 pending, 2 rejected, 3 accepted), notifications, exercises, knowledge explanations,
 * homework and answers. The chapter sections with their knowledge nodes come from the seed ("eduSections").
 */
final class CodesEducation {

    private CodesEducation() {
    }

    static void register(StandInServer s) {
        s.register("10161001", c -> {
            if (s.user(c.userId()) == null || !c.has("class_name")) return error("1", "缺少班级名称");
            JsonObject k = new JsonObject();
            k.addProperty("classId", s.nextId("classes", "classId"));
            k.addProperty("userId", c.num("userId", 0));
            k.addProperty("className", c.str("class_name"));
            k.addProperty("schoolName", c.str("school_name"));
            k.addProperty("area", c.str("area"));
            k.addProperty("subject", c.num("subject", 0));
            k.addProperty("createDate", StandInServer.now());
            s.list("classes").add(k);
            member(s, s(k, "classId"), c.userId(), 1, 0, c.num("subject", 0));
            return ok("classId", s(k, "classId"));
        });
        s.register("10161002", c -> cls(s, c) == null ? error("1", "班级不存在") : ok("result", members(s, c.str("classId"), "1", "")));
        s.register("10161008", c -> {
            if (cls(s, c) == null) return error("1", "班级不存在");
            JsonObject r = new JsonObject();
            r.add("primary", members(s, c.str("classId"), "2", "1"));
            r.add("middle", members(s, c.str("classId"), "2", "2"));
            r.add("high", members(s, c.str("classId"), "2", "3"));
            return ok("result", r);
        });
        s.register("10161009", c -> {
            JsonObject m = s.find("classMembers", "classPersonnelId", c.str("class_personnel_id"));
            if (m == null || !s(m, "classId").equals(c.str("classId"))) return error("1", "成员不存在");
            m.addProperty("level", c.num("level", 0));
            return ok();
        });
        s.register("10161010", c -> s.remove("classMembers", "classPersonnelId", c.str("class_personnel_id"), "classId", c.str("classId")) == 0
                ? error("1", "成员不存在") : ok());
        s.register("10161004", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : Rows.all(s, "classes")) {
                if (s(k, "classId").equals(c.str("content").trim()) || CodesSearch.match(c.str("content"), s(k, "className"), s(k, "schoolName"))) rows.add(classInfo(s, k));
            }
            return ok("result", Rows.array(rows));
        });
        // applications to join
        s.register("10161025", c -> {
            JsonObject k = cls(s, c);
            if (k == null || s.user(c.userId()) == null) return error("1", "班级不存在");
            if (!s.where("classMembers", "classId", c.str("classId"), "userId", c.userId()).isEmpty()) return error("2", "已在班级中");
            JsonObject a = Rows.copy(c.body, "classId", "userId", "type", "remark", "subject");
            a.addProperty("applyId", s.nextId("applies", "applyId"));
            a.addProperty("status", 1);
            a.addProperty("createDate", StandInServer.now());
            s.list("applies").add(a);
            return ok("applyId", Rows.i(a, "applyId"));
        });
        s.register("10161026", c -> {
            JsonObject k = cls(s, c);
            if (k == null) return error("1", "班级不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Rows.newest(c.has("type") ? s.where("applies", "classId", c.str("classId"), "type", c.str("type"))
                    : s.where("applies", "classId", c.str("classId")))) {
                JsonObject o = Rows.copy(a, "applyId", "remark", "createDate", "status");
                JsonObject u = s.user(s(a, "userId"));
                o.addProperty("nickname", s(u, "nickname"));
                o.addProperty("headUrl", s(u, "headUrl"));
                o.addProperty("className", s(k, "className"));
                o.addProperty("schoolName", s(k, "schoolName"));
                rows.add(o);
            }
            return ok("result", Rows.array(rows));
        });
        s.register("10161030", c -> {
            JsonObject a = s.find("applies", "applyId", c.str("apply_id"));
            if (a == null) return error("1", "申请不存在");
            if (Rows.i(a, "status") != 1) return error("2", "申请已处理");
            int status = c.num("status", 0) == 2 ? 2 : 3;
            a.addProperty("status", status);
            if (status == 3) member(s, s(a, "classId"), s(a, "userId"), Rows.i(a, "type") == 1 ? 1 : 2, c.num("level", 1), Rows.i(a, "subject"));
            return ok();
        });
        s.register("10161031", c -> cls(s, c) == null ? error("1", "班级不存在") : ok("classInfo", classInfo(s, cls(s, c))));
        s.register("10161039", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject m : s.where("classMembers", "userId", c.userId())) {
                JsonObject k = s.find("classes", "classId", s(m, "classId"));
                if (k != null) rows.add(classInfo(s, k));
            }
            return ok("result", Rows.array(rows));
        });
        // notifications
        s.register("10161020", c -> {
            if (cls(s, c) == null || s.user(c.userId()) == null) return error("1", "班级不存在");
            if (!c.has("title")) return error("2", "标题不能为空");
            JsonObject n = Rows.copy(c.body, "classId", "userId", "title", "content");
            n.addProperty("id", s.nextId("notifications", "id"));
            n.addProperty("createDate", StandInServer.now());
            s.list("notifications").add(n);
            return ok("id", Rows.i(n, "id"));
        });
        s.register("10161021", c -> cls(s, c) == null ? error("1", "班级不存在") : ok("result", notes(s, c, false)));
        // the class's feed of the day: who handed in homework today
        s.register("10161032", c -> {
            if (cls(s, c) == null) return error("1", "班级不存在");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject a : Rows.newest(Rows.all(s, "answers"))) {
                JsonObject h = s.find("homework", "homeworkId", s(a, "homeworkId"));
                if (h == null || !s(h, "classId").equals(c.str("classId")) || !s(a, "createDate").startsWith(StandInServer.now().substring(0, 10))) continue;
                JsonObject o = Rows.copy(a, "userId", "homeworkId", "createDate");
                JsonObject u = s.user(s(a, "userId"));
                o.addProperty("nickname", s(u, "nickname"));
                o.addProperty("headUrl", s(u, "headUrl"));
                rows.add(o);
            }
            return ok("result", Rows.array(rows));
        });
        s.register("10161022", c -> s.remove("notifications", "id", c.str("notificationId")) == 0 ? error("1", "通知不存在") : ok());
        s.register("10161023", c -> {
            JsonObject n = s.find("notifications", "id", c.str("notificationId"));
            if (n == null) return error("1", "通知不存在");
            for (String f : new String[]{"title", "content"}) if (c.has(f)) n.addProperty(f, c.str(f));
            return ok();
        });
        // exercises and knowledge explanations
        s.register("10161003", c -> {
            if (s.user(c.userId()) == null || !c.has("content")) return error("1", "题目不能为空");
            JsonObject e = new JsonObject();
            e.addProperty("exercisesId", s.nextId("exercises", "exercisesId"));
            e.addProperty("userId", c.num("userId", 0));
            e.addProperty("exercisesName", c.str("exercises_name"));
            e.addProperty("content", c.str("content"));
            e.addProperty("difficulty", c.num("difficulty", 0));
            e.addProperty("grade", c.num("grade", 0));
            e.addProperty("scope", c.num("scope", 0));
            e.addProperty("textAnalysis", c.str("text_analysis"));
            e.addProperty("videoAnalysis", c.str("video_analysis"));
            e.addProperty("knowledgePointList", c.str("knowledge_point_list"));
            e.addProperty("createDate", StandInServer.now());
            s.list("exercises").add(e);
            return ok("exercisesId", Rows.i(e, "exercisesId"));
        });
        s.register("10161036", c -> {
            JsonObject e = s.find("exercises", "exercisesId", c.str("exercisesId"));
            if (e == null) return error("1", "题目不存在");
            if (c.has("difficulty")) e.addProperty("difficulty", c.num("difficulty", 0));
            if (c.has("scope")) e.addProperty("scope", c.num("scope", 0));
            if (c.has("text_analysis")) e.addProperty("textAnalysis", c.str("text_analysis"));
            if (c.has("video_analysis")) e.addProperty("videoAnalysis", c.str("video_analysis"));
            return ok();
        });
        s.register("10161005", c -> {
            JsonObject e = s.find("exercises", "exercisesId", c.str("edExercisesId"));
            if (e == null) return error("1", "题目不存在");
            JsonArray one = new JsonArray();
            one.add(exercise(s, e));
            return ok("edExercises", exercise(s, e), "result", one, "count", 1);
        });
        s.register("10161011", c -> ok("result", myExercises(s, c)));
        s.register("10161013", c -> ok("result", myExercises(s, c)));
        s.register("10161007", c -> {
            if (s.user(c.userId()) == null || !c.has("nodeId")) return error("1", "缺少知识点");
            JsonObject k = new JsonObject();
            k.addProperty("knowledgePointId", s.nextId("knowledge", "knowledgePointId"));
            k.addProperty("nodeId", c.num("nodeId", 0));
            k.addProperty("userId", c.num("userId", 0));
            k.addProperty("grade", c.num("grade", 0));
            k.addProperty("videoAnalysis", c.str("video_analysis"));
            k.addProperty("textAnalysis", c.str("text_analysis"));
            k.addProperty("status", c.num("status", 0));
            k.addProperty("createDate", StandInServer.now());
            s.list("knowledge").add(k);
            return ok("knowledgePointId", Rows.i(k, "knowledgePointId"));
        });
        s.register("10161037", c -> {
            JsonObject k = s.find("knowledge", "knowledgePointId", c.str("KnowledgePointId"));
            return k == null ? error("1", "讲解不存在") : ok("result", exercise(s, k));
        });
        s.register("10161038", c -> {
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject k : Rows.newest(s.where("knowledge", "nodeId", c.str("nodeId")))) rows.add(exercise(s, k));
            return ok("result", Rows.array(rows), "count", rows.size());
        });
        s.register("10161029", c -> ok("result", sections(s, c.str("grade"), c.str("subject"), null)));
        // homework
        s.register("10161015", c -> {
            if (cls(s, c) == null || s.user(c.userId()) == null) return error("1", "班级不存在");
            JsonObject h = new JsonObject();
            h.addProperty("homeworkId", s.nextId("homework", "homeworkId"));
            for (String f : new String[]{"classId", "userId", "exercises_type", "knowledge_point_list", "primaryExercises", "middleExercises", "highExercises"}) {
                h.add(f, c.body.has(f) ? c.body.get(f) : new com.google.gson.JsonPrimitive(""));
            }
            h.addProperty("date", day(StandInServer.now().substring(0, 10)));
            h.addProperty("createDate", StandInServer.now());
            s.list("homework").add(h);
            return ok("homeworkId", Rows.i(h, "homeworkId"));
        });
        // a student's exercises of the day (by the student's level)
        s.register("10161018", c -> {
            List<JsonObject> ms = s.where("classMembers", "classId", c.str("classId"), "userId", c.userId());
            if (ms.isEmpty()) return error("1", "不在该班级");
            JsonObject m = ms.get(0);
            String field = new String[]{"middleExercises", "primaryExercises", "middleExercises", "highExercises"}[Math.min(3, Math.max(0, Rows.i(m, "level")))];
            JsonArray rows = new JsonArray();
            for (JsonObject h : homeworkOf(s, c)) {
                for (String id : ids(s(h, field))) {
                    JsonObject e = s.find("exercises", "exercisesId", id);
                    if (e == null) continue;
                    JsonObject r = new JsonObject();
                    r.addProperty("homeworkId", Rows.i(h, "homeworkId"));
                    r.add("edExercises", Rows.copy(e, "exercisesId", "content"));
                    rows.add(r);
                }
            }
            return ok("result", rows);
        });
        s.register("10161019", c -> {
            if (s.find("homework", "homeworkId", c.str("homeworkId")) == null || s.user(c.userId()) == null) return error("1", "作业不存在");
            JsonObject a = Rows.copy(c.body, "userId", "exercisesType", "homeworkId", "content", "answerId", "answerType");
            a.addProperty("createDate", StandInServer.now());
            s.list("answers").add(a);
            return ok();
        });
        // the day's homework cards of a class
        s.register("10161034", c -> {
            if (cls(s, c) == null) return error("1", "班级不存在");
            JsonArray rows = new JsonArray();
            List<JsonObject> hs = homeworkOf(s, c);
            // one card per subject taught in the class; a subject with no homework today has zero counts
            List<String> taught = new ArrayList<>();
            for (JsonObject m : s.where("classMembers", "classId", c.str("classId"), "type", "1")) if (!taught.contains(s(m, "subject"))) taught.add(s(m, "subject"));
            for (JsonObject h : hs) taught.remove(s(h, "exercises_type"));
            for (String subject : taught) {
                JsonObject r = new JsonObject();
                r.addProperty("subject", Integer.parseInt(subject));
                for (String f : new String[]{"exercisesCount", "nodeCount", "finishCount"}) r.addProperty(f, 0);
                rows.add(r);
            }
            for (JsonObject h : hs) {
                JsonObject r = new JsonObject();
                r.addProperty("subject", Rows.i(h, "exercises_type"));
                r.addProperty("exercisesCount", ids(s(h, "primaryExercises")).size() + ids(s(h, "middleExercises")).size() + ids(s(h, "highExercises")).size());
                r.addProperty("nodeCount", ids(s(h, "knowledge_point_list")).size());
                r.addProperty("finishCount", done(s, h).size());
                rows.add(r);
            }
            return ok("assignHomework", hs.size(), "result", rows);
        });
        // which students did the day's homework
        s.register("10161035", c -> {
            if (cls(s, c) == null) return error("1", "班级不存在");
            List<String> did = new ArrayList<>();
            List<JsonObject> hs = homeworkOf(s, c);
            for (JsonObject h : hs) did.addAll(done(s, h));
            JsonObject r = new JsonObject();
            String[] names = {"primary", "middle", "high"};
            for (int i = 0; i < 3; i++) {
                // a day without homework has nobody to list
                JsonArray a = hs.isEmpty() ? new JsonArray() : members(s, c.str("classId"), "2", String.valueOf(i + 1));
                for (JsonElement e : a) e.getAsJsonObject().addProperty("done", did.contains(s(e.getAsJsonObject(), "userId")) ? 1 : 0);
                r.add(names[i], a);
            }
            return ok("result", r);
        });
        // the day's homework of a class: its knowledge points, and its exercises in the three groups
        s.register("10161033", c -> {
            if (cls(s, c) == null) return error("1", "班级不存在");
            List<String> nodes = new ArrayList<>();
            JsonObject groups = new JsonObject();
            String[] names = {"primary", "middle", "high"};
            for (String g : names) groups.add(g, new JsonArray());
            for (JsonObject h : homeworkOf(s, c)) {
                nodes.addAll(ids(s(h, "knowledge_point_list")));
                for (String g : names) {
                    for (String id : ids(s(h, g + "Exercises"))) {
                        JsonObject e = s.find("exercises", "exercisesId", id);
                        if (e != null) groups.getAsJsonArray(g).add(Rows.copy(e, "exercisesId", "exercisesName", "userId"));
                    }
                }
            }
            return ok("knowledgePointList", sections(s, "", "", nodes), "result", groups);
        });
    }

    static JsonObject cls(StandInServer s, StandInServer.Call c) {
        return s.find("classes", "classId", c.str("classId"));
    }

    static void member(StandInServer s, String classId, String userId, int type, int level, int subject) {
        JsonObject m = new JsonObject();
        m.addProperty("classPersonnelId", s.nextId("classMembers", "classPersonnelId"));
        m.addProperty("classId", Integer.parseInt(classId));
        m.addProperty("userId", Integer.parseInt(userId));
        m.addProperty("type", type);
        m.addProperty("level", level);
        m.addProperty("subject", subject);
        m.addProperty("createDate", StandInServer.now());
        s.list("classMembers").add(m);
    }

    static JsonArray members(StandInServer s, String classId, String type, String level) {
        JsonArray out = new JsonArray();
        for (JsonObject m : level.isEmpty() ? s.where("classMembers", "classId", classId, "type", type)
                : s.where("classMembers", "classId", classId, "type", type, "level", level)) {
            JsonObject o = m.deepCopy();
            JsonObject u = s.user(s(m, "userId"));
            o.addProperty("nickname", s(u, "nickname"));
            o.addProperty("username", s(u, "nickname"));
            o.addProperty("headUrl", s(u, "headUrl"));
            o.addProperty("studentId", Rows.i(m, "userId"));
            out.add(o);
        }
        return out;
    }

    static JsonObject classInfo(StandInServer s, JsonObject k) {
        JsonObject o = Rows.copy(k, "classId", "className", "schoolName", "area", "createDate", "userId", "subject");
        JsonObject u = s.user(s(k, "userId"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("username", s(u, "nickname"));
        o.addProperty("headUrl", s(u, "headUrl"));
        o.addProperty("sApplyCount", s.where("applies", "classId", s(k, "classId"), "type", "2", "status", "1").size());
        o.addProperty("tApplyCount", s.where("applies", "classId", s(k, "classId"), "type", "1", "status", "1").size());
        return o;
    }

    static JsonArray notes(StandInServer s, StandInServer.Call c, boolean today) {
        List<JsonObject> rows = new ArrayList<>();
        String day = StandInServer.now().substring(0, 10);
        for (JsonObject n : Rows.newest(s.where("notifications", "classId", c.str("classId")))) {
            if (!today || s(n, "createDate").startsWith(day)) rows.add(n);
        }
        return Rows.array(rows);
    }

    static JsonArray myExercises(StandInServer s, StandInServer.Call c) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : Rows.newest(s.where("exercises", "userId", c.userId()))) {
            rows.add(Rows.copy(e, "exercisesId", "exercisesName", "createDate", "difficulty", "grade"));
        }
        return Rows.array(rows);
    }

    /** An exercise or a knowledge explanation as EdExercises, with its author. */
    static JsonObject exercise(StandInServer s, JsonObject e) {
        JsonObject o = e.deepCopy();
        JsonObject u = s.user(s(e, "userId"));
        o.addProperty("nickname", s(u, "nickname"));
        o.addProperty("headUrl", s(u, "headUrl"));
        for (String f : new String[]{"content", "createDate", "exercisesName", "textAnalysis", "videoAnalysis", "nodeName", "partName"}) {
            if (!o.has(f)) o.addProperty(f, "");
        }
        o.addProperty("text_analysis", s(e, "textAnalysis"));
        o.addProperty("video_analysis", s(e, "videoAnalysis"));
        for (JsonObject sec : Rows.all(s, "eduSections")) {
            for (JsonElement n : sec.getAsJsonArray("nodeVOList")) {
                if (s(n.getAsJsonObject(), "nodeId").equals(s(e, "nodeId"))) {
                    o.addProperty("nodeName", s(n.getAsJsonObject(), "nodeName"));
                    o.addProperty("partName", s(sec, "sectionName"));
                }
            }
        }
        return o;
    }

    /** Sections of a grade and subject (or, with nodeIds, the sections holding those nodes), with counts. */
    static JsonArray sections(StandInServer s, String grade, String subject, List<String> nodeIds) {
        JsonArray out = new JsonArray();
        for (JsonObject sec : Rows.all(s, "eduSections")) {
            if (nodeIds == null && (!grade.isEmpty() && !grade.equals(s(sec, "grade")) || !subject.isEmpty() && !subject.equals(s(sec, "subject")))) continue;
            JsonObject o = sec.deepCopy();
            JsonArray nodes = new JsonArray();
            for (JsonElement n : sec.getAsJsonArray("nodeVOList")) {
                JsonObject node = n.getAsJsonObject().deepCopy();
                if (nodeIds != null && !nodeIds.contains(s(node, "nodeId"))) continue;
                node.addProperty("exercisesCount", s.where("knowledge", "nodeId", s(node, "nodeId")).size());
                nodes.add(node);
            }
            if (nodeIds != null && nodes.size() == 0) continue;
            o.add("nodeVOList", nodes);
            o.add("sectionNodeVOList", nodes);
            o.add("nodeInfoForEListVOS", nodes);
            out.add(o);
        }
        return out;
    }

    static List<JsonObject> homeworkOf(StandInServer s, StandInServer.Call c) {
        List<JsonObject> out = new ArrayList<>();
        String date = c.has("date") && c.str("date").contains("-") ? day(c.str("date")) : day(StandInServer.now().substring(0, 10));
        String subject = c.has("exercises_type") ? c.str("exercises_type") : c.str("subject");
        for (JsonObject h : s.where("homework", "classId", c.str("classId"))) {
            if (s(h, "date").equals(date) && (subject.isEmpty() || subject.equals(s(h, "exercises_type")))) out.add(h);
        }
        return out;
    }

    /** The students who answered the homework. */
    static List<String> done(StandInServer s, JsonObject h) {
        List<String> out = new ArrayList<>();
        for (JsonObject a : s.where("answers", "homeworkId", s(h, "homeworkId"))) if (!out.contains(s(a, "userId"))) out.add(s(a, "userId"));
        return out;
    }

    static List<String> ids(String list) {
        List<String> out = new ArrayList<>();
        for (String p : list.replace("[", "").replace("]", "").replace("\"", "").split(",")) if (!p.trim().isEmpty()) out.add(p.trim());
        return out;
    }

    /** A date as "y-M-d" (no zero padding), as the app writes it. */
    static String day(String date) {
        String[] p = date.trim().split("[- ]");
        try {
            return Integer.parseInt(p[0]) + "-" + Integer.parseInt(p[1]) + "-" + Integer.parseInt(p[2]);
        } catch (RuntimeException e) {
            return date;
        }
    }
}
