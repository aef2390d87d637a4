package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import javax.imageio.ImageIO;

/**
 * Part of the backend stand-in: the media files it serves from the start (cover images, ten seconds
 * of silence as the audio chapters' sound, the seed articles' pages), and the seed's "/files/..."
 * paths turned into URLs on this server.
 */
final class Media {

    static final String SILENCE = "silence.wav";

    private Media() {
    }

    static void prepare(StandInServer s) throws IOException {
        Color[] colors = {new Color(0x4f, 0x8f, 0xd8), new Color(0xe0, 0x7a, 0x3f), new Color(0x5a, 0xb0, 0x6e),
                new Color(0x9b, 0x59, 0xb6), new Color(0xc0, 0x39, 0x2b)};
        for (int i = 0; i < colors.length; i++) {
            s.storeAs("cover" + (i + 1) + ".png", png(colors[i], 320, 188));
        }
        s.storeAs("head.png", png(new Color(0x88, 0x88, 0x88), 96, 96));
        s.storeAs(SILENCE, wav(10));
        resolve(s, s.db);
        for (JsonElement e : s.list("articles")) {
            article(s, e.getAsJsonObject());
        }
        for (JsonElement e : s.list("courses")) {
            course(s, e.getAsJsonObject());
        }
    }

    /** Serves a course's introduction page (also the parts' notes page) and gives audio parts the served sound. */
    static void course(StandInServer s, JsonObject c) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + (c.has("introduce") ? c.get("introduce").getAsString() : "") + "</body></html>";
        String intro = s.storeAs("intro_" + c.get("courseId").getAsString() + ".html", html.getBytes(StandardCharsets.UTF_8));
        c.addProperty("introduceUrl", intro);
        boolean audio = c.get("courseType").getAsInt() != 1;
        for (JsonElement ch : c.getAsJsonArray("chapters")) {
            for (JsonElement e : ch.getAsJsonObject().getAsJsonArray("parts")) {
                JsonObject p = e.getAsJsonObject();
                if (!p.has("partUrl")) p.addProperty("partUrl", intro);
                if (audio && !p.has("fileUrl")) p.addProperty("fileUrl", s.url() + "/files/" + SILENCE);
            }
        }
    }

    /** Serves an article's HTML body as a page and sets its contentUrl. */
    static void article(StandInServer s, JsonObject a) {
        String html = "<html><head><meta charset=\"utf-8\"></head><body>" + (a.has("content") ? a.get("content").getAsString() : "") + "</body></html>";
        a.addProperty("contentUrl", s.storeAs("article_" + a.get("articleId").getAsString() + ".html", html.getBytes(StandardCharsets.UTF_8)));
    }

    private static void resolve(StandInServer s, JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> m : e.getAsJsonObject().entrySet()) {
                JsonElement v = m.getValue();
                if (isPath(v)) m.setValue(new JsonPrimitive(s.url() + v.getAsString()));
                else resolve(s, v);
            }
        } else if (e.isJsonArray()) {
            JsonArray a = e.getAsJsonArray();
            for (int i = 0; i < a.size(); i++) {
                if (isPath(a.get(i))) a.set(i, new JsonPrimitive(s.url() + a.get(i).getAsString()));
                else resolve(s, a.get(i));
            }
        }
    }

    private static boolean isPath(JsonElement v) {
        return v.isJsonPrimitive() && v.getAsJsonPrimitive().isString() && v.getAsString().startsWith("/files/");
    }

    private static byte[] png(Color c, int w, int h) throws IOException {
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, w, h);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    /** A PCM WAV file of the given seconds of silence (8 kHz, 16 bit, mono). */
    static byte[] wav(int seconds) {
        int rate = 8000;
        int dataLen = rate * 2 * seconds;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(44 + dataLen).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes(StandardCharsets.US_ASCII)).putInt(36 + dataLen).put("WAVE".getBytes(StandardCharsets.US_ASCII));
        b.put("fmt ".getBytes(StandardCharsets.US_ASCII)).putInt(16).putShort((short) 1).putShort((short) 1)
                .putInt(rate).putInt(rate * 2).putShort((short) 2).putShort((short) 16);
        b.put("data".getBytes(StandardCharsets.US_ASCII)).putInt(dataLen);
        return b.array();
    }
}
