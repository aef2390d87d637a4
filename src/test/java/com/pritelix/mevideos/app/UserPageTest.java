package com.pritelix.mevideos.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleEditorActivity;
import com.pritelix.mevideos.app.module.me.activity.ReportActivity;
import org.robolectric.shadows.ShadowDialog;
import java.util.Arrays;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pritelix.mevideos.app.bean.ChildBean;
import com.pritelix.mevideos.app.db.dao.ChildDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.ChildMsgActivity;
import com.pritelix.mevideos.app.module.me.activity.FansActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersMessageActivity;
import com.pritelix.mevideos.app.module.me.activity.OthersPMessageActivity;
import com.pritelix.mevideos.app.module.me.activity.SelfMsgActivity;
import com.pritelix.mevideos.app.module.me.activity.SelfMsgSetActivity;
import com.pritelix.mevideos.app.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A user's page (others', an organisation's, my own), my content, my profile and children, fans. */
public class UserPageTest extends AppTest {

    /** ButterKnife's click debouncing is app-wide; a click left pending by an earlier test must not block this one's. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        // ButterKnife's listener clears this static flag on every click and sets it back only from
        // a runnable posted to the view, so if that runnable never ran, every later click in the
        // sandbox would be dropped.
        Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /** Signs the seed's user in, as a finished login leaves it. */
    private void loginAs(String userId) {
        LoginManager.newInstance().setUserId(userId);
        LoginManager.newInstance().setCredential(server.login(userId));
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "IF_LOGIN", true);
    }

    /** Starts the screen the activity started last, as the system would. */
    private static Activity startNext(Activity from) {
        // Takes the intent the activity started last (the shadow removes it from its queue) and
        // builds that activity with it; setup() takes it through create, start and resume.
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        Activity a = (Activity) Robolectric.buildActivity(classOf(next), next).setup().get();
        // The new screen is settled before it is returned, so callers can assert on it straight
        // away.
        settle();
        return a;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent i) {
        try {
            // Only explicit intents work: for an implicit intent getComponent() is null and this
            // line throws.
            return (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of a page's list, laid out one by one (the header is row 0). */
    private static List<List<String>> rows(RecyclerView rv) {
        List<List<String>> out = new ArrayList<>();
        // Positions run from 1 to count minus 2: the header at 0 and the last position are both
        // left out, so with a count of 5 rows 1, 2 and 3 are read.
        for (int i = 1; i < rv.getAdapter().getItemCount() - 1; i++) out.add(texts(row(rv, i)));
        return out;
    }

    private static View row(RecyclerView rv, int position) {
        // A RecyclerView only has holders for positions it has laid out, so the list is scrolled,
        // measured at its current size and laid out before the lookup; without this,
        // findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(position);
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        rv.layout(rv.getLeft(), rv.getTop(), rv.getRight(), rv.getBottom());
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Clicks the view showing the text (or its nearest ancestor that takes clicks). */
    private static boolean clickText(View root, String text) {
        // Depth-first search: a TextView whose text matches exactly clicks the nearest view from
        // itself upwards that has a listener; if none has one, false is returned and the search
        // goes on to later siblings.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            // The walk ends at the view root, whose parent is not a View.
            for (View v = root; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
                if (v.hasOnClickListeners()) return v.performClick();
            }
            return false;
        }
        if (root instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) if (clickText(g.getChildAt(i), text)) return true;
        }
        return false;
    }

    /**
     * Only fields declared on the object's own class are found, not inherited ones; a missing name
     * or failed access fails the test with an IllegalStateException.
     */
    private static Object field(Object o, String name) {
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The rows of the page's list, as the user scrolls through them. */
    private static List<String> titles(OthersMessageActivity page) {
        List<String> out = new ArrayList<>();
        // The first text of each row, in adapter order.
        for (List<String> r : rows((RecyclerView) page.findViewById(R.id.rv_list))) out.add(r.get(0));
        return out;
    }

    private static String fans(OthersMessageActivity page) {
        // The count is compared as the text shown, e.g. "0", not as a number.
        return ((TextView) field(page, "fans_num")).getText().toString();
    }

    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
    }

    @Test
    public void othersPageShowsTheirItemsAndFollowChangesTheirFans() {
        // User 1 views user 3's page: the follow button iv_ok is shown and the fans count starts
        // at 0.
        loginAs("1");
        OthersMessageActivity page = start(OthersMessageActivity.class, new Intent().putExtra("userId", "3"));
        assertTrue(texts(page).contains("鹿鸣教育"));
        assertEquals(View.VISIBLE, ((View) field(page, "iv_ok")).getVisibility());
        ((View) field(page, "rl_video")).performClick();
        assertEquals(Arrays.asList("如何和孩子沟通", "周末去博物馆", "写字的正确姿势"), titles(page));
        assertEquals("0", fans(page));

        ((View) field(page, "iv_ok")).performClick();
        settle();
        assertEquals(1, server.where("follows", "userId", "1", "followId", "3").size());
        assertEquals(View.VISIBLE, ((View) field(page, "iv_no")).getVisibility());
        assertEquals("1", fans(start(OthersMessageActivity.class, new Intent().putExtra("userId", "3"))));

        ((View) field(page, "iv_no")).performClick();
        settle();
        assertTrue(server.where("follows", "userId", "1", "followId", "3").isEmpty());
        assertEquals("0", fans(start(OthersMessageActivity.class, new Intent().putExtra("userId", "3"))));
    }

    @Test
    public void menuOnOthersPageOffersReportAndShare() {
        loginAs("1");
        OthersMessageActivity page = start(OthersMessageActivity.class, new Intent().putExtra("userId", "2"));
        ((View) field(page, "rl_menu")).performClick();
        View menu = ((PopupWindow) field(page, "popupWindow")).getContentView();
        assertEquals(View.VISIBLE, menu.findViewById(R.id.tv_share).getVisibility());
        menu.findViewById(R.id.tv_report).performClick();
        assertEquals(ReportActivity.class.getName(), nextScreen(page));
    }

    @Test
    public void organisationPageShowsWhatItDid() {
        // Gives user 3 a like on video 1001 before the page is opened, so the organisation page
        // has something to list under 赞了以下视频.
        server.relate("likes", true, "userId", "3", "kind", "video", "id", "1001");
        loginAs("1");
        // A bare Activity is the screen that startOtherActivity starts from; for user 3 with 1 it
        // starts OthersPMessageActivity, which the next assert checks.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        LoginManager.newInstance().startOtherActivity(host, "3", 1);
        Activity page = startNext(host);
        assertTrue(page instanceof OthersPMessageActivity);
        List<String> shown = texts(page);
        assertTrue(shown.contains("鹿鸣教育"));
        assertTrue(shown.contains("赞了以下视频"));
        assertTrue(shown.contains("绘本共读的三个方法"));
    }

    @Test
    public void myPageListsMyItemsAndADeletedOneGoes() {
        loginAs("2");
        // User 2 opens their own page, where each row has an ll_del delete control.
        OthersMessageActivity page = start(OthersMessageActivity.class, new Intent().putExtra("userId", "2"));
        ((View) field(page, "rl_video")).performClick();
        assertEquals(Arrays.asList("数学启蒙小游戏", "绘本共读的三个方法", "宝宝的第一首儿歌", "认识颜色"), titles(page));
        RecyclerView rv = page.findViewById(R.id.rv_list);
        // Row 3 is the third item, 宝宝的第一首儿歌 (videoId 1004 on the server), because position 0 is
        // the header.
        row(rv, 3).findViewById(R.id.ll_del).performClick();
        confirm();
        assertEquals(null, server.find("videos", "videoId", "1004"));
        assertEquals(Arrays.asList("数学启蒙小游戏", "绘本共读的三个方法", "认识颜色"), titles(page));

        ((View) field(page, "rl_article")).performClick();
        assertEquals(Arrays.asList("给孩子选绘本的五个建议"), titles(page));
        // On the article tab the delete control opens the popup menu instead; its tv_share entry
        // leads to the confirmation dialog.
        row(rv, 1).findViewById(R.id.ll_del).performClick();
        PopupWindow menu = (PopupWindow) field(page, "popupWindow");
        menu.getContentView().findViewById(R.id.tv_share).performClick();
        confirm();
        assertEquals(null, server.find("articles", "articleId", "2001"));
        assertTrue(titles(page).isEmpty());
    }

    @Test
    public void plusOnMyPageOffersAnArticleOrAVideo() {
        loginAs("1");
        OthersMessageActivity page = start(OthersMessageActivity.class, new Intent().putExtra("userId", "1"));
        // On one's own page iv_send is a TextView labelled 发布, and its popup reuses the report and
        // share entries as 文章 and 视频.
        TextView plus = (TextView) field(page, "iv_send");
        assertEquals("发布", plus.getText().toString());
        plus.performClick();
        View menu = ((PopupWindow) field(page, "popupWindow")).getContentView();
        assertEquals("文章", ((TextView) menu.findViewById(R.id.tv_report)).getText().toString());
        assertEquals("视频", ((TextView) menu.findViewById(R.id.tv_share)).getText().toString());
        menu.findViewById(R.id.tv_report).performClick();
        assertEquals(ArticleEditorActivity.class.getName(), nextScreen(page));
    }

    /** Me tab → header → my page → avatar: my profile, as the logged-in user 1 opens it. */
    private SelfMsgActivity openMyProfile() {
        // Follows the user's path: start MainActivity, pick the fourth tab, tap the header avatar,
        // which starts OthersMessageActivity, then tap that page's avatar, which starts
        // SelfMsgActivity. If a click starts nothing, startNext fails in classOf because the next
        // intent is null.
        loginAs("1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.rl_four).performClick();
        settle();
        main.findViewById(R.id.cv_img).performClick();
        OthersMessageActivity page = (OthersMessageActivity) startNext(main);
        ((View) field(page, "cv_img")).performClick();
        return (SelfMsgActivity) startNext(page);
    }

    @Test
    public void pickedAvatarIsUploadedAndSaved() throws Exception {
        SelfMsgActivity self = openMyProfile();
        // A real 40 by 40 PNG is written to a temp file, so the picked ImageItem's path names an
        // actual image file.
        java.io.File png = java.io.File.createTempFile("head", ".png");
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(40, 40, java.awt.image.BufferedImage.TYPE_INT_RGB);
        javax.imageio.ImageIO.write(img, "png", png);
        com.lzy.imagepicker.bean.ImageItem picked = new com.lzy.imagepicker.bean.ImageItem();
        picked.path = png.getAbsolutePath();
        ArrayList<com.lzy.imagepicker.bean.ImageItem> images = new ArrayList<>();
        images.add(picked);
        String before = server.user("1").get("headUrl").getAsString();
        self.findViewById(R.id.cv_img).performClick();
        settle();
        // Picks the gallery entry in the chooser dialog by its exact text; false here means that
        // no matching text or clickable ancestor was found.
        assertTrue(clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "打开相册(Open Gallery)"));
        Intent pick = Shadows.shadowOf(self).getNextStartedActivityForResult().intent;
        // Delivers RESULT_OK with the one-item list under extra_result_items to the profile, as
        // the answer to the picker request it started.
        Shadows.shadowOf(self).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", images));
        settle();
        settle();
        String after = server.user("1").get("headUrl").getAsString();
        // The new headUrl must lie under /files/ and differ from the seed's, while the nickname
        // stays as it was, so only the avatar changed.
        assertTrue(after.contains("/files/"));
        assertTrue(!after.equals(before));
        assertEquals("测试用户", server.user("1").get("nickname").getAsString());
    }

    @Test
    public void nicknameEditedThroughSelfMsgSetIsSaved() {
        SelfMsgActivity self = openMyProfile();
        assertTrue(texts(self).contains("测试用户"));

        self.findViewById(R.id.rl_nick).performClick();
        Intent edit = Shadows.shadowOf(self).getNextStartedActivityForResult().intent;
        SelfMsgSetActivity set = Robolectric.buildActivity(SelfMsgSetActivity.class, edit).setup().get();
        EditText box = set.findViewById(R.id.et_msg);
        assertEquals("测试用户", box.getText().toString());
        // An empty nickname is refused with the core_msg_set_empty toast, formatted with 昵称.
        box.setText("");
        set.findViewById(R.id.tv_msg_save).performClick();
        assertEquals(set.getString(R.string.core_msg_set_empty, "昵称"), ShadowToast.getTextOfLatestToast());

        box.setText("新昵称");
        set.findViewById(R.id.tv_msg_save).performClick();
        settle();
        assertEquals("新昵称", server.user("1").get("nickname").getAsString());
        // The edit screen finishes with a result intent; the profile shows the new nickname only
        // after that result is passed back by hand.
        assertTrue(set.isFinishing());
        Shadows.shadowOf(self).receiveResult(edit, Activity.RESULT_OK, Shadows.shadowOf(set).getResultIntent());
        assertTrue(texts(self).contains("新昵称"));
    }

    @Test
    public void childIsAddedEditedAndDeleted() {
        loginAs("1");
        SelfMsgActivity self = start(SelfMsgActivity.class);
        self.findViewById(R.id.rl_add).performClick();
        Intent addIntent = Shadows.shadowOf(self).getNextStartedActivityForResult().intent;
        ChildMsgActivity add = Robolectric.buildActivity(ChildMsgActivity.class, addIntent).setup().get();
        ((EditText) add.findViewById(R.id.et_nick)).setText("小明");
        add.findViewById(R.id.cd_boy).performClick();
        add.findViewById(R.id.bt_ok).performClick();
        // Saving without a birth date is refused with this toast, so the date is picked next.
        assertEquals("请选择宝宝的出生日期", ShadowToast.getTextOfLatestToast());
        add.findViewById(R.id.ll_date).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        ((DatePicker) birth.findViewById(R.id.dp_time)).updateDate(2016, 4, 1);
        birth.findViewById(R.id.tv_ok).performClick();
        add.findViewById(R.id.bt_ok).performClick();
        settle();
        // The server's first child is taken to be the new one; the size-0 check at the end shows
        // it is the only one.
        JsonObject kid = server.list("children").get(0).getAsJsonObject();
        assertEquals("小明", kid.get("nickname").getAsString());
        assertTrue(kid.get("birthday").getAsString().startsWith("2016-05-01"));
        assertTrue(add.isFinishing());

        // The add screen's result goes back with result code 7000, after which the profile lists
        // the child.
        Shadows.shadowOf(self).receiveResult(addIntent, 7000, Shadows.shadowOf(add).getResultIntent());
        assertTrue(texts(self).contains("小明"));
        // rl_first opens the first child for editing; choosing cd_girl stores sex "0".
        self.findViewById(R.id.rl_first).performClick();
        Intent editIntent = Shadows.shadowOf(self).getNextStartedActivityForResult().intent;
        ChildMsgActivity edit = Robolectric.buildActivity(ChildMsgActivity.class, editIntent).setup().get();
        ((EditText) edit.findViewById(R.id.et_nick)).setText("小红");
        edit.findViewById(R.id.cd_girl).performClick();
        edit.findViewById(R.id.bt_ok).performClick();
        settle();
        kid = server.list("children").get(0).getAsJsonObject();
        assertEquals("小红", kid.get("nickname").getAsString());
        assertEquals("0", kid.get("sex").getAsString());

        // A new ChildMsgActivity is built from the same edit intent; its tv_edit leads to the
        // delete confirmation.
        ChildMsgActivity gone = Robolectric.buildActivity(ChildMsgActivity.class, editIntent).setup().get();
        gone.findViewById(R.id.tv_edit).performClick();
        confirm();
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(0, server.list("children").size());
    }

    @Test
    public void childBirthdayConfirmedUnchangedIsToday() {
        loginAs("1");
        ChildMsgActivity add = start(ChildMsgActivity.class, new Intent().putExtra("CHILD_FLAG", true));
        ((EditText) add.findViewById(R.id.et_nick)).setText("小明");
        add.findViewById(R.id.ll_date).performClick();
        // The date dialog is confirmed without moving the picker, so the birthday is the picker's
        // initial date, which the test expects to be today.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        add.findViewById(R.id.bt_ok).performClick();
        settle();
        // Uses the same yyyy-MM-dd pattern the screen shows, so both the label and the start of
        // the stored birthday can be compared with it.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd", java.util.Locale.CHINA).format(new java.util.Date());
        assertEquals(today, ((TextView) add.findViewById(R.id.tv_time)).getText().toString());
        assertTrue(server.list("children").get(0).getAsJsonObject().get("birthday").getAsString().startsWith(today));
    }

    @Test
    public void childrenGoneFromTheServerLeaveNoSecondRow() {
        loginAs("1");
        // Children 91 and 92 exist only in the local ChildDao, not on the server; the profile must
        // still keep rl_second hidden.
        for (String id : new String[]{"91", "92"}) {
            ChildBean kid = new ChildBean();
            kid.setChildrenId(id);
            kid.setUserId("1");
            kid.setNickname("小" + id);
            ChildDao.getInstance().addOrUpateChild(kid);
        }
        SelfMsgActivity self = start(SelfMsgActivity.class);
        assertEquals(View.GONE, self.findViewById(R.id.rl_second).getVisibility());
    }

    private static View firstRow(FansActivity list, int count) {
        ListView lv = list.findViewById(R.id.lv_list);
        ListAdapter ad = lv.getAdapter();
        // The header wrapper is removed, so the count and position 0 refer to the list's own
        // items; row 0 is built fresh with getView rather than taken from the ListView.
        if (ad instanceof HeaderViewListAdapter) ad = ((HeaderViewListAdapter) ad).getWrappedAdapter();
        assertEquals(count, ad.getCount());
        return ad.getView(0, null, lv);
    }

    @Test
    public void followingListUnfollows() {
        loginAs("1");
        // COME_FLAG 1 lists the users that user 1 follows: one row, user 2; iv_del on it removes
        // the follows record from 1 to 2.
        View row = firstRow(start(FansActivity.class, new Intent().putExtra("COME_FLAG", 1)), 1);
        assertTrue(texts(row).contains("小鹿老师"));
        row.findViewById(R.id.iv_del).performClick();
        settle();
        assertTrue(server.where("follows", "userId", "1", "followId", "2").isEmpty());
    }

    @Test
    public void fansListShowsWhoFollows() {
        loginAs("2");
        // COME_FLAG 2 lists user 2's fans; iv_add follows the fan back, which creates a follows
        // record from 2 to 1.
        View row = firstRow(start(FansActivity.class, new Intent().putExtra("COME_FLAG", 2)), 1);
        assertTrue(texts(row).contains("测试用户"));
        row.findViewById(R.id.iv_add).performClick();
        settle();
        assertEquals(1, server.where("follows", "userId", "2", "followId", "1").size());
    }
}
