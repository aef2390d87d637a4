/*
 * Exercises the me section: message lists, favourites, viewing history, push-notification routing,
 * the three-step attestation form, the document viewer and the V info screen opened after an SMS
 * check. call acts as another user by posting straight to the server's API and sets up no app
 * state. loginAs and loginAsSeedUser put the login into LoginManager and the IF_LOGIN preference,
 * which the screens read. Each test then starts a screen, clicks through it, settles pending
 * replies, and checks shown texts, toasts and server records.
 */
package com.pritelix.mevideos.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.widget.EditText;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.db.dao.FootPrintDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.CollectionActivity;
import com.pritelix.mevideos.app.module.me.activity.FootPrintActivity;
import com.pritelix.mevideos.app.module.me.activity.MessageMainActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.utils.PrefUtils;

import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;

import com.lzy.imagepicker.bean.ImageItem;
import com.pritelix.mevideos.app.module.me.AddVOneFragment;
import com.pritelix.mevideos.app.module.me.AddVThreeFragment;
import com.pritelix.mevideos.app.module.me.AddVTwoFragment;
import com.pritelix.mevideos.app.module.me.activity.AttestationActivity;
import com.pritelix.mevideos.app.module.me.activity.VCodeActivity;
import com.pritelix.mevideos.app.module.me.activity.VMsgActivity;
import com.pritelix.mevideos.app.module.newversion.activity.PDFViewerActivity;
import com.pritelix.mevideos.app.utils.ImagePickerUtils;

import org.json.JSONObject;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MeJobsTest extends AppTest {

    /** What another user's app sends: a request to a code as that user. */
    private String call(String code, String json) throws IOException {
        // Posts the JSON to /yh/api/ followed by the code. It uses a new OkHttpClient outside
        // LoginManager, and the acting user is named inside the body itself.
        Request r = new Request.Builder().url(server.url() + "/yh/api/" + code)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build();
        // Runs synchronously, so the server has applied the change before the test goes on.
        return new OkHttpClient().newCall(r).execute().body().string();
    }

    /**
     * Unlike texts(a).contains, this matches a substring of any shown text.
     */
    private static boolean shows(android.app.Activity a, String text) {
        for (String t : texts(a)) {
            if (t.contains(text)) return true;
        }
        return false;
    }

    private void loginAs(String userId) {
        // Sets the userId, then the credential the server issues for that user, then the IF_LOGIN
        // flag, so screens treat the app as logged in as userId.
        LoginManager.newInstance().setUserId(userId);
        LoginManager.newInstance().setCredential(server.login(userId));
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "IF_LOGIN", true);
    }


    @Test
    public void messagesAreListedByKind() throws IOException {
        loginAs("2");
        // User 1 sends two actions on video 1001. The messages they produce are what the logged-in
        // user 2 sees.
        call("10021004", "{\"userId\":\"1\",\"videoId\":\"1001\",\"content\":\"讲得真好\"}");
        call("10021006", "{\"userId\":\"1\",\"videoId\":\"1001\"}");
        // The attestation message is put straight into the server's messages for user 2, with
        // status 2 and a reason.
        JsonObject attest = new JsonObject();
        attest.addProperty("messageId", 99);
        attest.addProperty("toUserId", "2");
        attest.addProperty("list", "attest");
        attest.addProperty("type", "attest");
        attest.addProperty("attestationStatus", 2);
        attest.addProperty("attestationReason", "证件不清晰");
        attest.addProperty("createDate", "2026-01-02 10:00:00");
        server.list("messages").add(attest);

        MessageMainActivity a = start(MessageMainActivity.class);
        assertTrue(texts(a).toString(), shows(a, "评论了你 : 讲得真好"));
        // rl_zan and rl_msg switch the list kind. Each switch reloads from the server, hence
        // settle.
        a.findViewById(R.id.rl_zan).performClick();
        settle();
        assertTrue(texts(a).toString(), shows(a, "赞了这条视频"));
        a.findViewById(R.id.rl_msg).performClick();
        settle();
        assertTrue(texts(a).toString(), texts(a).contains("你提交的萤火号认证审核未通过!"));
    }

    @Test
    public void favouriteIsListedAndRemoved() throws IOException {
        loginAsSeedUser();
        // Saved through the API as user 1, the same user the seed login uses.
        call("10011010", "{\"userId\":\"1\",\"videoId\":\"1001\"}");
        String title = server.find("videos", "videoId", "1001").get("title").getAsString();
        CollectionActivity a = start(CollectionActivity.class);
        assertTrue(texts(a).toString(), texts(a).contains(title));
        ListView list = a.findViewById(R.id.lv_list);
        // Skips the header rows to reach the first favourite and taps its delete button.
        list.getChildAt(list.getHeaderViewsCount()).findViewById(R.id.bt_del).performClick();
        settle();
        assertTrue(server.where("collections", "userId", "1").isEmpty());
        assertTrue(!texts(a).contains(title));
    }

    @Test
    public void historyListsWhatWasViewedAndClears() {
        loginAsSeedUser();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", "2001");
        // The controller lets the test pause and stop the article, as leaving it would, before the
        // history screen is opened.
        ActivityController<ArticleDetailActivity> article = Robolectric.buildActivity(ArticleDetailActivity.class, open).setup();
        settle();
        article.pause().stop();
        String name = server.find("articles", "articleId", "2001").get("articleName").getAsString();

        FootPrintActivity a = start(FootPrintActivity.class);
        assertTrue(texts(a).toString(), texts(a).contains(name));
        // tv_edit asks for confirmation. Its positive button clears both the list and
        // FootPrintDao's records for user 1.
        a.findViewById(R.id.tv_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertTrue(!texts(a).contains(name));
        assertEquals(0, FootPrintDao.getInstance().queryAllFootPrint("1").size());
    }

    @Test
    public void pushMessageOpensTheScreenOfItsApsId() throws Exception {
        // Indexed by aps_id minus 1, so aps_id 1 through 5 each map to one screen and one push_id.
        String[] screens = {PushUrlActivity.class.getName(), ArticleDetailActivity.class.getName(),
                CourseDetailActivity.class.getName(), PlayVideoActivity.class.getName(), OthersMessageActivity.class.getName()};
        // The first push carries an empty push_id; its page comes from the content URL.
        String[] ids = {"", "2001", "3001", "1001", "2"};
        for (int aps = 1; aps <= 5; aps++) {
            JSONObject extra = new JSONObject().put("aps_id", "" + aps).put("push_id", ids[aps - 1])
                    .put("content", server.url() + "/files/article_2001.html").put("title", "推送" + aps);
            JSONObject body = new JSONObject().put("msg_id", "m" + aps).put("display_type", "notification")
                    .put("body", new JSONObject().put("title", "推送" + aps).put("text", "t"))
                    .put("extra", extra);
            Intent tap = new Intent().putExtra("body", body.toString());
            PushActivity push = start(PushActivity.class, tap);
            ShadowActivity shadow = Shadows.shadowOf(push);
            java.util.Set<String> opened = new java.util.HashSet<>();
            // Takes every screen the push started, not just the first.
            for (Intent i = shadow.getNextStartedActivity(); i != null; i = shadow.getNextStartedActivity()) {
                opened.add(i.getComponent().getClassName());
            }
            // Each push must start exactly SplashActivity and its target. A set is used, so their
            // order does not matter.
            assertEquals(new java.util.HashSet<>(java.util.Arrays.asList(SplashActivity.class.getName(), screens[aps - 1])), opened);
            assertTrue(push.isFinishing());
        }
    }

    /**
     * Finds an attached fragment by class, or fails with that class's simple name.
     */
    private static <T> T fragment(AttestationActivity a, Class<T> cls) {
        for (Object f : a.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) return cls.cast(f);
        }
        throw new AssertionError(cls.getSimpleName());
    }

    /** The user picks a photo in the gallery for the tapped slot. */
    private static void pickPhoto(AttestationActivity a, View slot, File photo) {
        // The click marks which slot is picking. The result is then delivered with the
        // IMAGE_PICKER request code and an extra_result_items list holding one item for the photo.
        slot.performClick();
        ImageItem item = new ImageItem();
        item.path = photo.getAbsolutePath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(item);
        Shadows.shadowOf(a).callOnActivityResult(ImagePickerUtils.IMAGE_PICKER, Activity.RESULT_OK,
                new Intent().putExtra("extra_result_items", items));
        settle();
    }

    @Test
    public void attestationIsSentWithItsDocuments() throws Exception {
        loginAsSeedUser();
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "id.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A 64×48 JPEG at quality 90 gives the form a real image file to upload.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        AttestationActivity a = start(AttestationActivity.class);
        View one = fragment(a, AddVOneFragment.class).getView();
        // Going on without a type is refused with a toast; choosing ll_one lets it through.
        one.findViewById(R.id.ll_next).performClick();
        assertEquals("请选择认证类型", ShadowToast.getTextOfLatestToast());
        one.findViewById(R.id.ll_one).performClick();
        one.findViewById(R.id.ll_next).performClick();
        settle();

        View two = fragment(a, AddVTwoFragment.class).getView();
        ((EditText) two.findViewById(R.id.et_nick)).setText("张三");
        ((EditText) two.findViewById(R.id.et_card)).setText("110105199003071238");
        two.findViewById(R.id.ll_next).performClick();
        // The first card number differs from the accepted one only in its last digit and is
        // refused with a toast. The corrected number is set next.
        assertEquals("请输入正确的二代身份证号码", ShadowToast.getTextOfLatestToast());
        ((EditText) two.findViewById(R.id.et_card)).setText("110105199003071239");
        // All three document slots get the same photo.
        for (int slot : new int[]{R.id.ll_one, R.id.ll_two, R.id.ll_three}) pickPhoto(a, two.findViewById(slot), photo);
        two.findViewById(R.id.ll_next).performClick();
        settle();

        View three = fragment(a, AddVThreeFragment.class).getView();
        ((EditText) three.findViewById(R.id.et_content)).setText("少儿编程老师");
        three.findViewById(R.id.ll_next).performClick();
        settle();
        JsonObject sent = server.find("attestations", "userId", "1");
        // Type "1" is the one chosen through ll_one.
        assertEquals("1", sent.get("type").getAsString());
        assertEquals("110105199003071239", sent.get("userNumber").getAsString());
        String accessory = sent.get("accessory").getAsString();
        // Skips the first character of accessory and reads up to the first comma, which the three
        // uploads provide. That first entry must be a URL in the server's file store.
        String first = accessory.substring(1, accessory.indexOf(','));
        assertTrue(accessory, first.startsWith(server.url() + "/files/"));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_ok).getVisibility());
    }

    @Test
    public void documentViewerShowsTheServedFile() throws Exception {
        byte[] pdf = "%PDF-1.4 stand-in document".getBytes("UTF-8");
        // storeAs serves the bytes and returns their URL, which is passed as courseBean.
        String url = server.storeAs("guide.pdf", pdf);
        PDFViewerActivity a = start(PDFViewerActivity.class, new Intent().putExtra("courseBean", url));
        settle();
        String shown = Shadows.shadowOf((WebView) a.findViewById(R.id.webView)).getLastLoadedUrl();
        // The viewer loads its asset page with the downloaded file's local path after the '?'.
        // Reading that file back and comparing it byte for byte shows the download arrived
        // unchanged.
        assertTrue(shown, shown.startsWith("file:///android_asset/index.html?"));
        File file = new File(shown.substring(shown.indexOf('?') + 1));
        assertArrayEquals(pdf, java.nio.file.Files.readAllBytes(file.toPath()));
    }

    @Test
    public void vInfoOpensAfterTheSmsCodeIsChecked() {
        loginAsSeedUser();
        // The SMS screen reads the phone number from phone_num. The added attestation record is
        // what VMsgActivity later shows.
        PrefUtils.setString(RuntimeEnvironment.getApplication(), "phone_num", "13800000001");
        JsonObject sent = new JsonObject();
        sent.addProperty("userId", "1");
        sent.addProperty("type", "1");
        sent.addProperty("userrealname", "张三");
        sent.addProperty("userNumber", "110105199003071239");
        server.list("attestations").add(sent);

        VCodeActivity code = start(VCodeActivity.class);
        // tv_code asks the server for a code, which server.smsCode then reports.
        code.findViewById(R.id.tv_code).performClick();
        ((EditText) code.findViewById(R.id.et_code)).setText("0000".equals(server.smsCode("13800000001")) ? "1111" : "0000");
        code.findViewById(R.id.ll_ok).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.et_code)).setText(server.smsCode("13800000001"));
        code.findViewById(R.id.ll_ok).performClick();
        settle();
        assertEquals(VMsgActivity.class.getName(), nextScreen(code));

        VMsgActivity info = start(VMsgActivity.class);
        assertTrue(texts(info).toString(), texts(info).contains("张三"));
        // The card number is masked to its first three and last four characters.
        assertTrue(texts(info).toString(), texts(info).contains("110***********1239"));
    }
}
