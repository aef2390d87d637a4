/*
 * Drives three user journeys under Robolectric against the test server from AppTest: the splash ad
 * that covers MainActivity on later runs, giving a coupon away from the wallet, and replying to
 * and reporting a course comment. Each test starts screens with start, clicks real views, calls
 * settle so pending server replies land, and then checks both the shown texts and the records the
 * server stored. The splash test depends on its own order of starts, because the first start has
 * to fetch and save the ad picture before any later start can show it.
 */
package com.pritelix.mevideos.app;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsActivity;
import com.pritelix.mevideos.app.module.course.CourseCommentsReply;
import com.pritelix.mevideos.app.module.me.activity.CardVolumeActivity;
import com.pritelix.mevideos.app.module.me.activity.CardVolumeUsedActivity;
import com.pritelix.mevideos.app.utils.DialogUtils;
import com.pritelix.mevideos.app.view.SplashView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Gaps of issues 5 (splash ad) and 10 (coupon gift, course comment replies). */
public class GapsTest extends AppTest {

    /**
     * Looks only at direct children of the content frame, where the splash overlay is added.
     * Returns null once the ad has detached itself or was never added.
     */
    private static SplashView splashOf(MainActivity main) {
        ViewGroup content = main.findViewById(android.R.id.content);
        for (int i = 0; i < content.getChildCount(); i++) {
            if (content.getChildAt(i) instanceof SplashView) return (SplashView) content.getChildAt(i);
        }
        return null;
    }

    /** Issue 5: a run after the first covers MainActivity with the seed's ad (10071016); skip and tap; a seminar ad opens the seminar. */
    @Test
    public void aLaterRunShowsTheSplashAdWhichSkipsAndOpensItsTarget() throws Exception {
        // This first run only prepares the ad. The show_login value of 0 is the one the guide
        // passes.
        start(MainActivity.class, new Intent().putExtra("show_login", 0)); // first run, as the guide leaves it
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("splash_view", Context.MODE_PRIVATE);
        // Polls up to 50 times at 100 ms, about five seconds, because the picture is fetched off
        // the main thread and img_file is written to the splash_view preferences only when the
        // fetch is done.
        for (int i = 0; i < 50 && sp.getString("img_file", null) == null; i++) Thread.sleep(100);
        assertNotNull("the ad's picture was fetched", sp.getString("img_file", null));

        // Any start after the first counts as a later run, so the saved ad now covers main.
        SplashView ad = splashOf(start(MainActivity.class));
        assertNotNull(ad);
        // Child 1 is the skip label, whose countdown starts at 3. Child 0, used below, is the ad
        // picture.
        View skip = ad.getChildAt(1);
        assertEquals("跳过 3", ((android.widget.TextView) skip).getText().toString());
        skip.performClick();
        // Skipping removes the overlay from its parent rather than only hiding it.
        assertNull(ad.getParent());

        MainActivity main = start(MainActivity.class);
        ad = splashOf(main);
        // Each start builds a new overlay. A tap on the picture both removes it and starts the
        // ad's target, which for the seed ad is the video player.
        ad.getChildAt(0).performClick();
        assertNull(ad.getParent());
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(PlayVideoActivity.class.getName(), next.getComponent().getClassName());

        // Editing the server's record in place changes what the next request returns. Two starts
        // follow: the first fetches and saves the seminar ad, and the second shows it.
        JsonObject seminarAd = server.find("transitions", "id", "1"); // an ad of a seminar, stored by the next start
        seminarAd.addProperty("type", "seminar");
        seminarAd.addProperty("typeRef", "1");
        start(MainActivity.class);
        splashOf(start(MainActivity.class)).getChildAt(0).performClick();
        next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SeminarDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Issue 10: a giftable coupon offers 转赠; the gift (10141005) goes through and the coupon shows as given. */
    @Test
    public void aGiftableCouponIsGivenAndThenShowsAsGiven() {
        // Logging in first is required, because the wallet lists the seed user's coupons.
        loginAsSeedUser();
        CardVolumeActivity wallet = start(CardVolumeActivity.class, new Intent().putExtra("CARDVOLUME_FROM", 1));
        ListView list = wallet.findViewById(R.id.lv_list);
        View row = list.getChildAt(0);
        // On failure the message dumps every wallet text, so it shows what did load.
        assertTrue(texts(wallet).toString(), texts(row).contains("8折课程券"));
        row.findViewById(R.id.rl_all).performClick();
        // The popup and the share dialog are static fields of DialogUtils holding the last ones
        // shown, so they are reached there and not through the activity's views.
        View pop = DialogUtils.popupWindow.getContentView();
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_share).getVisibility());
        pop.findViewById(R.id.tv_share).performClick();
        // Clicking ll_wx sends the gift. settle waits for the server to record it as coupon apply
        // 1 with status 5 and a transferId.
        DialogUtils.mShareDialog.findViewById(R.id.ll_wx).performClick();
        settle();
        JsonObject apply = server.find("couponApplies", "couponApplyId", "1");
        assertEquals(5, apply.get("couponApplyStatus").getAsInt());
        assertNotNull(apply.get("transferId"));

        // After the gift the wallet reloads, and the row shows ll_hide because the coupon can no
        // longer be used.
        assertEquals(View.VISIBLE, wallet.findViewById(R.id.ll_hide).getVisibility()); // reloaded: no longer usable

        CardVolumeUsedActivity used = start(CardVolumeUsedActivity.class);
        View usedRow = ((ListView) used.findViewById(R.id.lv_list)).getChildAt(0);
        assertTrue(texts(used).toString(), texts(usedRow).contains("8折课程券"));
        // In the used list the coupon keeps its popup, with use hidden and share still offered.
        usedRow.findViewById(R.id.ll_all).performClick(); // being given: the link can be shared again
        pop = DialogUtils.popupWindow.getContentView();
        assertEquals(View.GONE, pop.findViewById(R.id.tv_use).getVisibility());
        assertEquals(View.VISIBLE, pop.findViewById(R.id.tv_share).getVisibility());
    }

    /** Issue 10's course comments: a tap on a comment opens its replies (10111006); a reply is posted (10111002). */
    @Test
    public void aCourseCommentIsRepliedTo() {
        loginAsSeedUser();
        // Opens the comments for video 3001 with userId 10086. A comment is posted first, so the
        // reply screen has a known comment to open.
        CourseCommentsActivity c = start(CourseCommentsActivity.class, new Intent().putExtra("videoId", "3001").putExtra("userId", 10086));
        ((EditText) c.findViewById(R.id.et_com)).setText("讲得真好");
        c.findViewById(R.id.bt_send).performClick();
        settle();
        RecyclerView comments = c.findViewById(R.id.ryCommentsList);
        View row = null;
        // Checks every visible row for the posted text; if it never appears, row stays null.
        for (int i = 0; i < comments.getChildCount(); i++) {
            if (texts(comments.getChildAt(i)).contains("讲得真好")) row = comments.getChildAt(i);
        }
        assertNotNull(texts(c).toString(), row);
        row.findViewById(R.id.llCommentsTwee).performClick();
        // The click only asks for the reply screen. The test then starts it with that same intent,
        // so the comment's extras reach it.
        Intent open = org.robolectric.Shadows.shadowOf(c).getNextStartedActivity();
        assertEquals(CourseCommentsReply.class.getName(), open.getComponent().getClassName());

        CourseCommentsReply reply = start(CourseCommentsReply.class, open);
        assertTrue(texts(reply).toString(), texts(reply).contains("讲得真好"));
        ((EditText) reply.findViewById(R.id.et_comTwee)).setText("同意");
        reply.findViewById(R.id.bt_sendTwee).performClick();
        settle();
        // A sent reply is shown as "回复", then the seed user's nickname, then the text, and the
        // input box is emptied afterwards.
        assertTrue(texts(reply).toString(), texts(reply).toString().contains("回复 测试用户: 同意"));
        assertEquals("", ((EditText) reply.findViewById(R.id.et_comTwee)).getText().toString());
        // A new reply screen built from a copy of the intent shows the reply as well, so the reply
        // came back from the server and was not only added on screen.
        assertTrue(texts(start(CourseCommentsReply.class, new Intent(open))).toString().contains("回复 测试用户: 同意"));

        // Reporting the reply names the reply, not the comment it answers.
        PublishHelp.withText(reply.getWindow().getDecorView(), " 回复 测试用户: 同意").performClick();
        settle();
        PublishHelp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "举报").performClick();
        settle();
        Intent report = org.robolectric.Shadows.shadowOf(reply).getNextStartedActivity();
        // The report screen must receive the server's commentId of the reply text, looked up by
        // its content, and not the id of the comment it answers.
        assertEquals(server.where("comments", "content", "同意").get(0).get("commentId").getAsString(), report.getStringExtra("REPORT_COMMENTID"));
    }
}
