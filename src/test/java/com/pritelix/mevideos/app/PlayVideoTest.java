/*
 * Drives PlayVideoActivity under Robolectric against the app's test server. Each test taps the
 * page's views and then checks the screen, the toasts and the rows the server now holds. Every
 * test opens the page through open with video id 1001. Taps go through click, which calls settle
 * before the test asserts anything. Most tests log the seed user in first. The logged-out test
 * skips that step, so its taps lead to the login screen. Server rows are read back through rows,
 * which filters a named collection.
 */
package com.pritelix.mevideos.app;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.bean.FootPrintBean;
import com.pritelix.mevideos.app.db.dao.FootPrintDao;
import com.pritelix.mevideos.app.module.Video.PlayVideoActivity;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.ReportActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The video page (PlayVideoActivity): details, related videos, comments, like / collect / follow, share, report. */
public class PlayVideoTest extends AppTest {

    /** Opens the page as PlayVideoActivity.start does. */
    private PlayVideoActivity open(String videoId) {
        // Only the put_video_id extra is set, which is the same key PlayVideoActivity.start uses.
        Intent intent = new Intent();
        intent.putExtra("put_video_id", videoId);
        return start(PlayVideoActivity.class, intent);
    }

    /**
     * The tap is followed by settle, so any work the tap queued has run before the caller reads
     * views, toasts or server rows.
     */
    private static void click(PlayVideoActivity a, int id) {
        a.findViewById(id).performClick();
        settle();
    }

    /**
     * fieldsAndValues alternates field name and value. For example, rows("comments", "targetId",
     * "1001") selects the comments of video 1001. commentRules also calls it with no pairs, to
     * read a whole collection.
     */
    private List<JsonObject> rows(String collection, String... fieldsAndValues) {
        return server.where(collection, fieldsAndValues);
    }

    /** The comment panel opened and a comment sent from it. */
    private static void sendComment(PlayVideoActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_com)).setText(text);
        // Sending goes through click, so the toast and the stored row it produces can be asserted
        // straight after this returns.
        click(a, R.id.bt_send);
    }

    /** Taps the option of the action sheet on show. */
    private static void pickFromSheet(String option) {
        // This settle comes first so that the sheet opened by the previous tap is already the
        // latest dialog. The option is then found by its visible text in that sheet's decor view.
        settle();
        Dialog sheet = ShadowDialog.getLatestDialog();
        PublishHelp.withText(sheet.getWindow().getDecorView(), option).performClick();
        // A second settle makes sure the picked option's effect is finished before the caller
        // continues.
        settle();
    }

    @Test
    public void detailsUploaderAndRelatedVideosShowAndTheVisitIsRemembered() {
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        // texts gathers the strings shown under the details body. The asserts therefore match
        // title, uploader and play count exactly as displayed.
        List<String> t = texts(a.findViewById(R.id.rlBody));
        assertTrue(t.toString(), t.contains("绘本共读的三个方法"));
        assertTrue(t.contains("小鹿老师"));
        assertTrue(t.contains("120 播放"));
        // the uploader's other video, and the related list (same category)
        assertTrue(t.toString(), texts(a.findViewById(R.id.itemRecyclerView)).contains("数学启蒙小游戏"));
        assertTrue(((android.support.v7.widget.RecyclerView) a.findViewById(R.id.lRecyclerView)).getAdapter().getItemCount() > 0);
        // the visit is in the viewing history
        List<FootPrintBean> history = FootPrintDao.getInstance().queryAllFootPrint("1");
        // The history is queried for user 1, the seed user logged in above. Its first entry must
        // be this visit.
        assertEquals("1001", history.get(0).getVideoId());
    }

    @Test
    public void withoutWifiThePlayerAsksFirstThenPlaysPausesSeeksCompletesAndGoesFullScreen() {
        // No login is done here. On a non-wifi connection the page first shows this alert, and
        // playback waits for its positive button.
        PlayVideoActivity a = open("1001");
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(Shadows.shadowOf(ask).getMessage().toString().contains("当前为非wifi状态"));
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        TextView current = a.findViewById(R.id.current);
        // Idling the main looper for 10 s advances playback, so current reads 00:10 while total
        // shows the full length of 01:35, which is 95 s.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("01:35", ((TextView) a.findViewById(R.id.total)).getText().toString());
        assertEquals("00:10", current.getText().toString());
        // paused, the position holds; tapped again, it goes on
        click(a, R.id.start);
        // While paused, another 10 s of idling must leave the position at 00:10.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals("00:10", current.getText().toString());
        click(a, R.id.start);
        // dragged to 1:30, it ends 5 s later and offers to play again, which starts from the top
        SeekBar bar = a.findViewById(R.id.bottom_seek_progress);
        // Progress is in milliseconds, so 90000 is 1:30. With a total of 1:35 the video ends 5 s
        // later, which falls inside the 6 s idled below.
        bar.setProgress(90000);
        ((SeekBar.OnSeekBarChangeListener) a.findViewById(R.id.jcVideoView)).onStopTrackingTouch(bar);
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, a.findViewById(R.id.imgPlayAgain).getVisibility());
        click(a, R.id.imgPlayAgain);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // Replay restarts from zero, so 2 s of idling shows 00:02.
        assertEquals("00:02", current.getText().toString());
        click(a, R.id.fullscreen);
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, a.getRequestedOrientation());
    }

    @Test
    public void aPostedCommentIsListedAndADeletedOneGoes() {
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.imgComments);
        // Video 1001 starts with no comments, so the empty-state view is showing.
        assertEquals(View.VISIBLE, a.findViewById(R.id.llNoComents).getVisibility());
        sendComment(a, "讲得真好");
        assertEquals("评论成功", ShadowToast.getTextOfLatestToast());
        // One comments row whose targetId is the video id proves the post reached the server.
        assertEquals(1, rows("comments", "targetId", "1001").size());
        View list = a.findViewById(R.id.ryCommentsList);
        assertTrue(texts(list).contains("讲得真好"));
        assertEquals("1", ((TextView) a.findViewById(R.id.txtCommentsCount)).getText().toString());

        // The delete option is found by its text inside the list. The test then checks that both
        // the server row and the listed text are gone.
        PublishHelp.withText(list, "删除").performClick();
        settle();
        assertTrue(rows("comments", "targetId", "1001").isEmpty());
        assertFalse(texts(list).contains("讲得真好"));
    }

    @Test
    public void aReplyGoesUnderItsCommentAndShowsInTheThread() {
        // This seeds a comment on video 1001 by user 2. The reply below is then expected with
        // parentId 1, this comment's id.
        addComment("video", "1001", 2, "第一条");
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.imgComments);
        View list = a.findViewById(R.id.ryCommentsList);
        // tapping the comment offers 回复 / 举报
        PublishHelp.withText(list, "第一条").performClick();
        pickFromSheet("回复");
        sendComment(a, "回复一下");
        assertEquals(1, rows("comments", "parentId", "1", "content", "回复一下").size());
        // the reply shows under its comment, and its thread lists it
        View replies = list.findViewById(R.id.llCommentsTwee);
        assertTrue(texts(replies).toString(), texts(replies).toString().contains("回复一下"));
        // Tapping the replies opens the thread panel, which must list the comment together with
        // its reply.
        replies.performClick();
        settle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.rlComentsReplyTwee).getVisibility());
        List<String> thread = texts(a.findViewById(R.id.ryCommentsListTwee));
        assertTrue(thread.toString(), thread.contains("第一条") && thread.toString().contains("回复一下"));
    }

    @Test
    public void aCommentIsLikedOnlyOnce() {
        addComment("video", "1001", 2, "点个赞");
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.imgComments);
        // Only one comment exists, so this lookup inside the list finds that comment's like
        // control.
        View like = a.findViewById(R.id.ryCommentsList).findViewById(R.id.llThumpCount);
        like.performClick();
        settle();
        // The like is stored with kind comment, the comment's id 1 and the liker, user 1.
        assertEquals(1, rows("likes", "kind", "comment", "id", "1", "userId", "1").size());
        assertEquals("1", ((TextView) a.findViewById(R.id.ryCommentsList).findViewById(R.id.txtPlayCount)).getText().toString());
        // The second tap must only toast. The count of comment likes stays at 1.
        like.performClick();
        settle();
        assertEquals("亲,你已点赞!", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("likes", "kind", "comment").size());
    }

    @Test
    public void commentRules() {
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.imgComments);
        // an empty comment is not sent
        sendComment(a, "   ");
        // A text made only of blanks is dropped silently, with no toast at all.
        assertNull(ShadowToast.getTextOfLatestToast());
        // over 120 characters
        StringBuilder longText = new StringBuilder();
        // This builds 121 characters, one over the 120 limit, and the server must receive nothing.
        for (int i = 0; i < 121; i++) longText.append('字');
        sendComment(a, longText.toString());
        assertEquals("亲,字数过多", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("comments").isEmpty());
        // a second post within 15 s
        sendComment(a, "一");
        sendComment(a, "二");
        assertEquals("评论过快,请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("comments").size());
    }

    @Test
    public void likeCollectAndFollowChangeState() {
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.llLike);
        assertEquals("点赞成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("likes", "kind", "video", "id", "1001", "userId", "1").size());
        // The counter moves from 0 to 1 with the stored like.
        assertEquals("1", ((TextView) a.findViewById(R.id.txtUpcount)).getText().toString());
        click(a, R.id.llLike);
        // The second tap undoes the like and deletes its row.
        assertEquals("取消点赞", ShadowToast.getTextOfLatestToast());
        assertTrue(rows("likes", "kind", "video", "id", "1001").isEmpty());

        click(a, R.id.llCollect);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("collections", "userId", "1", "videoId", "1001").size());
        click(a, R.id.llCollect);
        assertTrue(rows("collections", "userId", "1", "videoId", "1001").isEmpty());

        // user 1 follows the uploader (user 2) in the seed: the first tap unfollows, the second follows again
        int follows = rows("follows").size();
        // The count is taken before the tap rather than fixed, because the seed holds other
        // follows. Unfollowing must remove exactly one row.
        click(a, R.id.focussView);
        assertEquals(follows - 1, rows("follows").size());
        // After unfollowing, the button must show the add icon, checked by the resource the
        // drawable was created from.
        assertEquals(R.mipmap.abc_search_add, Shadows.shadowOf(((ImageView) a.findViewById(R.id.focussView)).getDrawable()).getCreatedFromResId());
        click(a, R.id.focussView);
        assertEquals(follows, rows("follows").size());
    }

    @Test
    public void loggedOutLikeCollectFollowAndCommentLeadToLogin() {
        PlayVideoActivity a = open("1001");
        // Each of these four taps must open LoginActivity, and none may store a like or a
        // collection.
        for (int id : new int[]{R.id.llLike, R.id.llCollect, R.id.focussView, R.id.bt_send}) {
            click(a, id);
            assertEquals(LoginActivity.class.getName(), nextScreen(a));
        }
        assertTrue(rows("likes").isEmpty());
        assertTrue(rows("collections").isEmpty());
        // the player's own like button asks to log in instead
        click(a, R.id.imgthumcount);
        assertEquals("亲,请先登录哦!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareIsCountedOnTheServer() {
        PlayVideoActivity a = open("1001");
        click(a, R.id.llShare);
        Dialog sheet = ShadowDialog.getLatestDialog();
        // Picking the ll_wx target toasts, starts the system chooser and counts one share, both on
        // the server and in the page's counter.
        sheet.findViewById(R.id.ll_wx).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Intent.ACTION_CHOOSER, Shadows.shadowOf(a).getNextStartedActivity().getAction());
        assertEquals(1, server.find("videos", "videoId", "1001").get("shareAmount").getAsInt());
        assertEquals("1", ((TextView) a.findViewById(R.id.txtShareCount)).getText().toString());
    }

    @Test
    public void theVideoIsReportedFromTheMoreMenu() {
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.rlMore);
        // The more menu is a PopupWindow, so it is fetched from the application shadow. Its
        // tv_share item leads to the report screen.
        PopupWindow menu = Shadows.shadowOf(a.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.tv_share).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

        // ReportActivity is started with the exact intent the page sent, so it gets the same
        // extras.
        ReportActivity report = start(ReportActivity.class, next);
        // These are the second reason and then confirm. The report must be stored with kind user
        // and that reason.
        report.findViewById(R.id.ll_two).performClick();
        report.findViewById(R.id.ll_ok).performClick();
        settle();
        assertEquals("已经举报", ShadowToast.getTextOfLatestToast());
        assertEquals(1, rows("reports", "kind", "user").size());
        assertEquals("有反共倾向", rows("reports", "kind", "user").get(0).get("reportReason").getAsString());
        assertTrue(report.isFinishing());
    }

    @Test
    public void aCommentIsReportedFromItsMenu() {
        addComment("video", "1001", 2, "要被举报的评论");
        loginAsSeedUser();
        PlayVideoActivity a = open("1001");
        click(a, R.id.imgComments);
        PublishHelp.withText(a.findViewById(R.id.ryCommentsList), "要被举报的评论").performClick();
        pickFromSheet("举报");
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        assertEquals(ReportActivity.class.getName(), next.getComponent().getClassName());

        ReportActivity report = start(ReportActivity.class, next);
        // rl_two and com_ok are the comment report's reason and confirm controls, which differ
        // from the video report's ll_two and ll_ok.
        report.findViewById(R.id.rl_two).performClick();
        report.findViewById(R.id.com_ok).performClick();
        settle();
        assertEquals("已经举报", ShadowToast.getTextOfLatestToast());
        JsonObject r = rows("reports", "kind", "comment").get(0);
        assertEquals("要被举报的评论", r.get("commentContent").getAsString());
        assertEquals("广告营销", r.get("reportReason").getAsString());
        // userId holds the comment's author, user 2, not user 1 who sent the report.
        assertEquals("2", r.get("userId").getAsString());
    }
}
