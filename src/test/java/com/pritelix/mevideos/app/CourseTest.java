/*
 * Robolectric tests of the course screens: catalogue filters and sorting, the course detail,
 * adding a free course, buying (which makes only an unpaid order), the coupon discount, video
 * parts, discussion and comments, and the coupon wallet. Tests press views and then check screen
 * texts and the server's lists. rows() and row() build every row of a list through its adapter, so
 * rows that are off screen count too. payPage() calls the pay page's JavaScript bridge directly,
 * in place of the page's script.
 */
package com.pritelix.mevideos.app;

import android.content.Intent;
import android.view.View;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.module.course.CourseActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsActivity;
import com.pritelix.mevideos.app.module.course.CourseDetailActivity;
import com.pritelix.mevideos.app.module.course.CourseFindActivity;
import com.pritelix.mevideos.app.module.course.CoursePayActivity;
import com.pritelix.mevideos.app.module.course.CoursePlayActivity;
import com.pritelix.mevideos.app.module.course.fragment.CourseDetialFragment;
import com.pritelix.mevideos.app.module.me.activity.CardVolumeActivity;
import com.pritelix.mevideos.app.module.me.activity.CardVolumeUsedActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CourseTest extends AppTest {

    /** Clicks the first view under root whose text is exactly the given one (or its clickable parent). */
    private static void clickText(View root, String text) {
        // Fails with every text under root when none matches. The loop then climbs to the first
        // clickable ancestor and clicks it, or clicks the top view reached if no ancestor is
        // clickable.
        View v = PublishHelp.withText(root, text);
        assertNotNull("no view with text " + text + " in " + texts(root), v);
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        v.performClick();
        settle();
    }

    /**
     * courseId is passed as a String here, unlike the int userId extras used in some tests below.
     */
    private static Intent detail(String courseId) {
        return new Intent().putExtra("courseId", courseId);
    }

    /** The texts of every row the list's adapter holds (the screen shows only the first few). */
    private static List<String> rows(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row each time. Rows the adapter
            // returns as null are skipped.
            View row = list.getAdapter().getView(i, null, list);
            if (row != null) out.addAll(texts(row));
        }
        return out;
    }

    /** The row of the list whose texts hold the given one. */
    private static View row(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Returns the first matching row, so a text that also appears in an earlier row picks
            // that earlier row.
            if (row != null && PublishHelp.withText(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text + " in " + rows(list));
    }

    /**
     * titles() keeps only texts containing "课）", which each of these three titles does.
     */
    private static final String FREE = "绘本阅读入门（免费视频课）";
    private static final String AUDIO = "亲子沟通十讲（付费音频课）";
    private static final String PAID = "写字入门（付费视频课）";

    @Test
    public void catalogueFiltersByPriceAndCategory() {
        loginAsSeedUser();
        CourseFindActivity find = start(CourseFindActivity.class);
        ListView list = find.findViewById(R.id.lv_list);
        assertTrue(rows(list).toString(), rows(list).containsAll(Arrays.asList(FREE, AUDIO, PAID)));

        find.findViewById(R.id.ll_three).performClick();
        // ll_three opens the filter that tv_three then shows as chosen. Picking "付费" must drop
        // FREE and keep AUDIO and PAID.
        clickText(row(find.findViewById(R.id.top_list), "付费"), "付费");
        assertEquals("付费", ((TextView) find.findViewById(R.id.tv_three)).getText().toString());
        List<String> paid = rows(list);
        assertTrue(paid.toString(), paid.containsAll(Arrays.asList(AUDIO, PAID)));
        assertFalse(paid.toString(), paid.contains(FREE));

        find.findViewById(R.id.ll_two).performClick();
        clickText(row(find.findViewById(R.id.top_list), "小学"), "小学");
        // The category pick combines with the price filter that is still set, leaving PAID alone.
        assertEquals(Collections.singletonList(PAID), titles(list));

        find.findViewById(R.id.ll_one).performClick();
        clickText(row(find.findViewById(R.id.top_list), "价格从高到低"), "价格从高到低");
        find.findViewById(R.id.ll_two).performClick();
        clickText(row(find.findViewById(R.id.top_list), "全部分类"), "全部分类");
        // The price filter is still on, so FREE stays out. Sorting by price puts PAID (29.9, as
        // its order shows) before AUDIO (9.9, as its buy dialog shows).
        assertEquals(Arrays.asList(PAID, AUDIO), titles(list));
    }

    private static List<String> titles(ListView list) {
        List<String> out = new ArrayList<>();
        // Drops the other texts of each row, such as prices and labels.
        for (String t : rows(list)) if (t.contains("课）")) out.add(t);
        return out;
    }

    @Test
    public void hotCourseOpensItsDetailWithItsChapters() {
        loginAsSeedUser();
        CourseFindActivity find = start(CourseFindActivity.class);
        row(find.findViewById(R.id.lv_list), FREE).findViewById(R.id.ll_all).performClick();
        CourseDetailActivity d = follow(find, CourseDetailActivity.class);
        assertTrue(texts(d).toString(), texts(d).contains(FREE));
        assertEquals("已完结", ((TextView) d.findViewById(R.id.txtStatus)).getText().toString());
        ((ViewPager) d.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        List<String> t = texts(d);
        assertTrue(t.toString(), t.containsAll(Arrays.asList("第一章 为什么读绘本", "绘本的意义", "怎样开始")));
    }

    @Test
    public void freeCourseIsAddedThenListedInMyCourses() {
        loginAsSeedUser();
        CourseFindActivity find = start(CourseFindActivity.class);
        find.findViewById(R.id.iv_edit).performClick();
        CourseActivity before = follow(find, CourseActivity.class);
        assertTrue(texts(before).toString(), texts(before).contains("还没有课程哦"));

        CourseDetailActivity d = start(CourseDetailActivity.class, detail("3001"));
        // For a free course, the buy button adds it at once; the same button then reads startSee
        // and opens the player.
        d.findViewById(R.id.txtBuy).performClick();
        settle();
        assertTrue(server.bought("1", "3001"));
        assertEquals(d.getString(R.string.startSee), ((TextView) d.findViewById(R.id.txtBuy)).getText().toString());
        d.findViewById(R.id.txtBuy).performClick();
        assertEquals(CoursePlayActivity.class.getName(), nextScreen(d));

        CourseActivity mine = start(CourseActivity.class);
        assertEquals(Collections.singletonList(FREE), titles((ListView) mine.findViewById(R.id.lv_list)));
    }

    @Test
    public void buyingCreatesAnUnpaidOrderAndTheCourseStaysLocked() throws Exception {
        loginAsSeedUser();
        CourseDetailActivity d = start(CourseDetailActivity.class, detail("3003"));
        d.findViewById(R.id.txtBuy).performClick();
        settle();
        CoursePayActivity pay = follow(d, CoursePayActivity.class);
        // Key "4" stands for the pay page's pay action. It must create an order with status 0 and
        // leave the course unbought.
        payPage(pay, "4");
        JsonObject order = lastOrder();
        assertEquals("3003", order.get("courseId").getAsString());
        assertEquals(29.9, order.get("money").getAsDouble(), 0.001);
        assertEquals(0, order.get("status").getAsInt());
        assertEquals("正常调起支付", ShadowToast.getTextOfLatestToast());
        assertTrue(pay.isFinishing());
        assertFalse(server.bought("1", "3003"));

        // the course is still unbought: its locked part leads to the pay screen, not the player
        CourseDetailActivity again = start(CourseDetailActivity.class, detail("3003"));
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(1);
        settle();
        // The locked part must lead to the pay screen while its trial part still opens the player.
        clickText(again.findViewById(R.id.viewPager), "横与竖");
        assertEquals(CoursePayActivity.class.getName(), nextScreen(again));
        // its trial part still plays
        assertEquals("试看", ((TextView) again.findViewById(R.id.txtIsSee)).getText().toString());
        again.findViewById(R.id.txtIsSee).performClick();
        CoursePlayActivity trial = follow(again, CoursePlayActivity.class);
        assertEquals("握笔姿势", ((TextView) trial.findViewById(R.id.txtPlayTitle)).getText().toString());
    }

    /** What the pay page's script does: calls the app's bridge "webSendMsg" with a key. */
    private static void payPage(CoursePayActivity pay, String key) throws Exception {
        Object bridge = Shadows.shadowOf((WebView) pay.findViewById(R.id.wv_view)).getJavascriptInterface("webSendMsg");
        // Invoked by reflection, so the test needs no type for the bridge object.
        bridge.getClass().getMethod("getMessage", String.class).invoke(bridge, key);
        settle();
    }

    private JsonObject lastOrder() {
        JsonObject order = null;
        // Keeps the last order in the list; the assert catches an empty list.
        for (JsonElement e : server.list("orders")) order = e.getAsJsonObject();
        assertNotNull("no order", order);
        return order;
    }

    @Test
    public void couponPickedOnThePayPageDiscountsTheUnpaidOrder() throws Exception {
        loginAsSeedUser();
        CoursePayActivity pay = start(CoursePayActivity.class, new Intent().putExtra("courseId", "3003").putExtra("userId", "10086"));
        // Key "5" opens the coupon picker, which is captured from the pay activity's started
        // intents.
        payPage(pay, "5");
        Intent pick = Shadows.shadowOf(pay).getNextStartedActivity();
        CardVolumeActivity picker = start(CardVolumeActivity.class, pick);
        row((ListView) picker.findViewById(R.id.lv_list), "8折课程券").findViewById(R.id.tv_user).performClick();
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        // Result code 500 is what the picker sets after a coupon is chosen; the result is handed
        // back to the pay activity by hand.
        assertEquals(500, Shadows.shadowOf(picker).getResultCode());
        Shadows.shadowOf(pay).receiveResult(pick, 500, result);
        payPage(pay, "4");
        // 29.9 × 0.8 = 23.92: the 8折 coupon lowers the order, but the order stays unpaid and the
        // course stays unbought.
        assertEquals(23.92, lastOrder().get("money").getAsDouble(), 0.001);
        assertEquals(0, lastOrder().get("status").getAsInt());
        assertFalse(server.bought("1", "3003"));
    }

    @Test
    public void boughtVideoCoursePlaysItsParts() {
        loginAsSeedUser();
        server.markBought(1, 3003);
        CourseFindActivity find = start(CourseFindActivity.class);
        row(find.findViewById(R.id.lv_list), PAID).findViewById(R.id.ll_all).performClick();
        CoursePlayActivity play = follow(find, CoursePlayActivity.class);
        assertEquals("握笔姿势", ((TextView) play.findViewById(R.id.txtPlayTitle)).getText().toString());
        // A long part page (its script reports the height) is clipped; "展开" shows it whole.
        View detail = null;
        for (Fragment f : play.getSupportFragmentManager().getFragments()) {
            if (f instanceof CourseDetialFragment) detail = f.getView();
        }
        WebView web = detail.findViewById(R.id.webView);
        ((CourseDetialFragment.JsObject) Shadows.shadowOf(web).getJavascriptInterface("Android")).getMessage(2000f);
        settle();
        View turnOn = detail.findViewById(R.id.txtTurnon);
        assertEquals(View.VISIBLE, turnOn.getVisibility());
        turnOn.performClick();
        assertEquals(View.GONE, turnOn.getVisibility());
        clickText(play.findViewById(R.id.customeCourseView), "横与竖");
        CoursePlayActivity second = follow(play, CoursePlayActivity.class);
        assertEquals("横与竖", ((TextView) second.findViewById(R.id.txtPlayTitle)).getText().toString());
    }

    @Test
    public void chapterDiscussionMessageIsPostedAndShownAgain() {
        loginAsSeedUser();
        server.markBought(1, 3003);
        Intent open = new Intent().putExtra("courseId", "3003").putExtra("userId", 10086).putExtra("bystatus", 1);
        CoursePlayActivity play = start(CoursePlayActivity.class, open);
        ((ViewPager) play.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        View bar = play.findViewById(R.id.llcomments);
        assertEquals(View.VISIBLE, bar.getVisibility());
        ((EditText) bar.findViewById(R.id.et_com)).setText("第一节听懂了");
        bar.findViewById(R.id.bt_send).performClick();
        settle();
        // An emptied input shows the send went through. Reopening the screen must load the message
        // again from the server.
        assertEquals("", ((EditText) bar.findViewById(R.id.et_com)).getText().toString());
        assertTrue(texts(play).toString(), texts(play).contains("第一节听懂了"));

        CoursePlayActivity again = start(CoursePlayActivity.class, new Intent(open));
        ((ViewPager) again.findViewById(R.id.viewPager)).setCurrentItem(2);
        settle();
        assertTrue(texts(again).toString(), texts(again).contains("第一节听懂了"));
    }

    @Test
    public void commentIsPostedAndListedAndTooFastASecondIsRefused() {
        loginAsSeedUser();
        Intent i = new Intent().putExtra("videoId", "3001").putExtra("userId", 10086);
        CourseCommentsActivity c = start(CourseCommentsActivity.class, i);
        ((EditText) c.findViewById(R.id.et_com)).setText("讲得真好");
        c.findViewById(R.id.bt_send).performClick();
        settle();
        assertTrue(texts(c).toString(), texts(c).contains("讲得真好"));
        ((EditText) c.findViewById(R.id.et_com)).setText("再来一条");
        c.findViewById(R.id.bt_send).performClick();
        settle();
        // A second post right after the first is refused with a toast, and the server must not
        // keep it.
        assertEquals("评论过快,请稍后重试", ShadowToast.getTextOfLatestToast());

        CourseCommentsActivity again = start(CourseCommentsActivity.class, new Intent(i));
        assertTrue(texts(again).toString(), texts(again).contains("讲得真好"));
        assertFalse(texts(again).contains("再来一条"));
    }

    @Test
    public void theFirstCommentsAvatarOpensTheCommentersPage() {
        loginAsSeedUser();
        addComment("course", "3001", 3, "孩子很喜欢");
        CourseDetailActivity d = start(CourseDetailActivity.class, detail("3001"));
        // The avatar of the first comment, by user 3, must open a page given that user's id.
        d.findViewById(R.id.cv_img).performClick();
        Intent next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("3", next.getStringExtra("userId"));
    }

    @Test
    public void couponsListByState() {
        loginAsSeedUser();
        CardVolumeActivity wallet = start(CardVolumeActivity.class, new Intent().putExtra("CARDVOLUME_FROM", 1));
        assertTrue(rows((ListView) wallet.findViewById(R.id.lv_list)).contains("8折课程券"));
        CardVolumeUsedActivity used = start(CardVolumeUsedActivity.class);
        assertFalse(rows((ListView) used.findViewById(R.id.lv_list)).contains("8折课程券"));

        // Setting the first coupon application's status to 2 must move the coupon from the wallet
        // list to the used list.
        server.list("couponApplies").get(0).getAsJsonObject().addProperty("couponApplyStatus", 2);
        wallet = start(CardVolumeActivity.class, new Intent().putExtra("CARDVOLUME_FROM", 1));
        assertFalse(rows((ListView) wallet.findViewById(R.id.lv_list)).contains("8折课程券"));
        used = start(CardVolumeUsedActivity.class);
        assertTrue(rows((ListView) used.findViewById(R.id.lv_list)).contains("8折课程券"));
    }

}
