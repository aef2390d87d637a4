/*
 * main() starts StandInServer with the seed file and publishes its URL as the MEVIDEOS_SERVER
 * system property. It then runs this class's run() through JUnitCore so that Robolectric hosts the
 * app, and exits with 0 only when run() passed. run() follows the screens from SplashActivity by
 * replaying each started intent, then taps MainActivity's four tabs. show() records every screen
 * it reaches.
 */
package com.pritelix.mevideos.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.LooperMode;

import java.io.File;
import java.io.FileOutputStream;

import standin.server.StandInServer;

/**
 * The app's host for the README's start command (not a test): starts the stand-in server, points the
 * app at it (MEVIDEOS_SERVER), starts SplashActivity under Robolectric and follows the screens that
 * the app opens by itself, printing each screen's visible texts and writing a PNG of it under
 * target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {

    public static void main(String[] args) throws Exception {
        // Set before runClasses creates the Robolectric runner, so it is already in place when
        // that runner starts.
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        StandInServer server = StandInServer.start(0, new File("stubs/standin/server/seed.json"));
        // Must be set before runClasses, so it is in place when the app under Robolectric starts.
        System.setProperty("MEVIDEOS_SERVER", server.url());
        System.out.println("stand-in server: " + server.url());
        Result result = JUnitCore.runClasses(AppHost.class);
        // Only failure traces are printed; a passing run prints just the screens.
        for (Failure f : result.getFailures()) {
            System.out.println(f.getTrace());
        }
        // The server is stopped after the traces are printed and before System.exit ends the JVM.
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        Activity activity = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The walk stops after five screens, when a screen started nothing, or on reaching
        // MainActivity, so a screen that keeps opening others cannot loop forever.
        for (int i = 0; activity != null && i < 5; i++) {
            AppTest.settle();
            show(activity, activity.getClass().getSimpleName());
            if (activity instanceof FirstGuidActivity) {
                // as a user does: tap the guide's "go" (跳过) button
                System.out.println("-- tap 跳过 (txtGO)");
                activity.findViewById(R.id.txtGO).performClick();
            }
            // getNextStartedActivity removes the intent it returns, so each started screen is
            // followed once.
            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            if (next == null) break;
            // The component's class name is loaded and checked to be an Activity, then built with
            // the same intent so its extras arrive.
            Class<? extends Activity> cls = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            activity = Robolectric.buildActivity(cls, next).setup().get();
            if (activity instanceof MainActivity) break;
        }
        if (activity instanceof MainActivity) {
            AppTest.settle();
            show(activity, "MainActivity");
            // the four bottom tabs, tapped in turn: discover, home, following, me
            int[] tabs = {R.id.rl_one, R.id.rl_two, R.id.rl_three, R.id.rl_four};
            String[] names = {"1-discover", "2-home", "3-following", "4-me"};
            for (int i = 0; i < tabs.length; i++) {
                System.out.println("-- tap tab " + names[i]);
                activity.findViewById(tabs[i]).performClick();
                AppTest.settle();
                show(activity, "MainActivity-tab" + names[i]);
            }
        }
    }

    /**
     * Texts are printed for every screen, but a PNG is written only when the decor view has a
     * non-zero size, since Bitmap.createBitmap rejects a zero width or height.
     */
    static void show(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        System.out.println("== " + name + ": " + AppTest.texts(root));
        if (root.getWidth() > 0 && root.getHeight() > 0) {
            Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(b));
            File dir = new File("target/screens");
            dir.mkdirs();
            // The file is named after the screen, so a later screen of the same name overwrites
            // it; the quality value 100 has no effect on PNG output.
            try (FileOutputStream o = new FileOutputStream(new File(dir, name + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
        }
    }
}
