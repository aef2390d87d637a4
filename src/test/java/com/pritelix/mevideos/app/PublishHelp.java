package com.pritelix.mevideos.app;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.lzy.imagepicker.bean.ImageItem;
import com.pritelix.mevideos.app.utils.PrefUtils;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.RegisterActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import standin.server.StandInServer;

/** Helpers of PublishTest and ArticleTest: pickers answered as a user answers them. */
final class PublishHelp {

    private PublishHelp() {
    }

    static byte[] fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** All views with the id under root. */
    static List<View> all(View root, int id) {
        List<View> out = new ArrayList<>();
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(all(((ViewGroup) root).getChildAt(i), id));
        }
        return out;
    }

    /** The text view showing the text under root, or null. */
    static View withText(View root, String text) {
        if (root instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** A picture file on the device (one of the server's PNG covers), as the image picker returns it. */
    static File picture(StandInServer server, String name) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(fetch(server.url() + "/files/cover1.png"));
        }
        return f;
    }

    /** Answers the image picker the host started for a result with the picture. */
    static void answerImagePicker(Activity host, File picture) {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(host).getNextStartedActivityForResult();
        ImageItem item = new ImageItem();
        item.path = picture.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Shadows.shadowOf(host).receiveResult(asked.intent, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
    }

    /** Runs the category screen the host started for a result: picks the first sub-category (学前教育>绘本) and confirms. */
    static void answerCategoryPicker(Activity host) {
        answerCategoryPicker(host, true);
    }

    /** The same, confirming with or without a pick. */
    static void answerCategoryPicker(Activity host, boolean pick) {
        ShadowActivity.IntentForResult asked = Shadows.shadowOf(host).getNextStartedActivityForResult();
        org.junit.Assert.assertEquals(RegisterActivity.class.getName(), asked.intent.getComponent().getClassName());
        Activity picker = Robolectric.buildActivity(RegisterActivity.class, asked.intent).setup().get();
        AppTest.settle();
        if (pick) all(picker.getWindow().getDecorView(), R.id.tv_no).get(0).performClick();
        picker.findViewById(R.id.rl_ok).performClick();
        Shadows.shadowOf(host).receiveResult(asked.intent, Shadows.shadowOf(picker).getResultCode(),
                Shadows.shadowOf(picker).getResultIntent());
        AppTest.settle();
    }

    /** Signs a seed user in, as LoginActivity does. */
    static void loginAs(StandInServer server, String userId) {
        LoginManager.newInstance().setUserId(userId);
        LoginManager.newInstance().setCredential(server.login(userId));
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "IF_LOGIN", true);
    }
}
