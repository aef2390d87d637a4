package com.pritelix.mevideos.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.db.DbUtils;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.PrefUtils;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/**
 * Base of the app's tests: the app runs under Robolectric against the stand-in server (TestApp),
 * starting from the seed, logged out, with a fresh database.
 */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(application = TestApp.class, qualifiers = "w360dp-h640dp-xhdpi")
public abstract class AppTest {

    protected StandInServer server;

    @Before
    public void resetApp() throws Exception {
        server = TestApp.server;
        LoginManager.loginManager = null;
        for (String name : new String[]{"dbHelper", "liteOrm"}) {
            Field f = DbUtils.class.getDeclaredField(name);
            f.setAccessible(true);
            f.set(null, null);
        }
        // ButterKnife's one app-wide click guard is re-enabled only by a posted message; a test that
        // ends before it runs would leave every later click ignored.
        Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.set(null, true);
    }

    /** Lets the app's requests reach the server and their callbacks run on the main thread. */
    protected static void settle() {
        for (int i = 0; i < 15; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(60);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    protected static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        T a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** Starts the screen the activity (or the application) asked for, with the intent it gave. */
    protected static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next == null) next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null || !cls.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + cls.getName() + " but was " + (next == null ? null : next.getComponent().getClassName()));
        }
        return start(cls, next);
    }

    /** The class of the next screen the activity started, or null. */
    protected static String nextScreen(Activity a) {
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    /** All visible texts under the view. */
    protected static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        collect(v, out);
        return out;
    }

    protected static List<String> texts(Activity a) {
        return texts(a.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** A main comment (kind video, article or course) by the user, stored as the server stores a posted one. */
    protected void addComment(String kind, String targetId, int userId, String content) {
        JsonObject m = new JsonObject();
        m.addProperty("commentId", server.nextId("comments", "commentId"));
        m.addProperty("kind", kind);
        m.addProperty("targetId", targetId);
        m.addProperty("parentId", "0");
        m.addProperty("userId", String.valueOf(userId));
        m.addProperty("content", content);
        m.addProperty("createDate", "2019-03-05 10:00:00");
        server.list("comments").add(m);
    }

    /** Signs the seed's user 1 in, as LoginActivity does after a successful login. */
    protected void loginAsSeedUser() {
        LoginManager.newInstance().setUserId("1");
        LoginManager.newInstance().setCredential(server.login("1"));
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "IF_LOGIN", true);
    }
}
