package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Map;

import static standin.server.Rows.s;
import static standin.server.StandInServer.error;
import static standin.server.StandInServer.ok;

/**
 * Part of the backend stand-in: file uploads (`/upload`, multipart, parts file1 / file), and
 * publishing a video: 10001003 creates the video (listed on its user's page at once) and answers
 * where its file goes (`/vod?videoId=`, which stores the bytes sent there as the video's file).
 */
final class CodesPublish {

    private CodesPublish() {
    }

    static void register(StandInServer s) {
        s.register("upload", c -> {
            if (c.files.isEmpty()) return error("1", "没有文件");
            JsonArray attachs = new JsonArray();
            for (Map.Entry<String, byte[]> f : c.files.entrySet()) {
                JsonObject a = new JsonObject();
                String url = s.store(f.getKey(), f.getValue());
                // the file's number on this server (the education part reads fileId as a number)
                a.addProperty("fileId", url.substring(url.lastIndexOf('/') + 1, url.indexOf('_', url.lastIndexOf('/'))));
                a.addProperty("fileUrl", url);
                attachs.add(a);
            }
            return ok("attachs", attachs);
        });
        // a new video: stored at once with its cover and category; the file comes to UploadAddress
        s.register("10001003", c -> {
            if (s.user(c.userId()) == null) return error("1", "请先登录");
            if (!c.has("title")) return error("2", "标题不能为空");
            JsonObject v = new JsonObject();
            String id = String.valueOf(Math.max(s.nextId("videos", "videoId"), 1001));
            v.addProperty("videoId", id);
            v.addProperty("userId", Integer.parseInt(c.userId()));
            v.addProperty("title", c.str("title"));
            v.addProperty("description", c.str("desc"));
            v.addProperty("coverUrl", c.str("coverUrl"));
            v.addProperty("fileName", c.str("fileName"));
            v.addProperty("open", c.str("open"));
            v.addProperty("cateId", c.num("newCateId", c.num("cateId", 0)));
            v.addProperty("cateSubId", c.num("cateSubId", 0));
            v.addProperty("cateName", c.str("newCateName"));
            v.addProperty("newCateId", c.num("newCateId", 0));
            v.addProperty("newCateName", c.str("newCateName"));
            v.addProperty("cateSubName", c.str("cateSubName"));
            v.addProperty("duration", 0);
            v.addProperty("status", "0");
            v.addProperty("createDate", StandInServer.now());
            s.list("videos").add(v);
            return ok("VideoId", id, "UploadAddress", s.url() + "/vod?videoId=" + id,
                    "UploadAuth", s.login(c.userId()), "RequestId", id);
        });
        // the video file itself (raw body or multipart)
        s.register("vod", c -> {
            JsonObject v = s.find("videos", "videoId", c.str("videoId"));
            if (v == null) return error("1", "视频不存在");
            byte[] data = c.files.isEmpty() ? c.raw : c.files.values().iterator().next();
            if (data.length == 0) return error("2", "没有文件");
            v.addProperty("fileUrl", s.store("video_" + s(v, "videoId") + ".mp4", data));
            v.addProperty("status", "Normal");
            return ok();
        });
    }
}
