/*
 * Exercises the article screens against the server under Robolectric: reading, liking and
 * collecting, commenting and replying, the share menu, and writing articles in the rich editor.
 * Tests act through real view clicks and then call settle so the server's answers reach the main
 * thread. They check both the screen and the server's stored lists of likes, collections, comments
 * and articles. Most tests work on article 2001 from the seed, acting as user 1 through
 * loginAsSeedUser or as user 2 through PublishHelp.loginAs. The helpers at the bottom lay lists
 * out so their rows exist, and pick out views the editor holds twice.
 */
package com.pritelix.mevideos.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Point;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.chinalwb.are.styles.toolbar.ARE_ToolbarDefault;
import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.db.dao.FootPrintDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleCommentsReply;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleEditorActivity;
import com.pritelix.mevideos.app.module.newversion.view.SetTextSizeView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.StandInServer;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Articles: reading, like and collect, comments, publishing and editing with the rich editor. */
public class ArticleTest extends AppTest {

    /**
     * start already settles, so the article's data has arrived when this returns.
     */
    private static ArticleDetailActivity openArticle(String id) {
        return start(ArticleDetailActivity.class, new Intent().putExtra("articleId", id));
    }

    /**
     * Reads the server's stored record, so a test sees what the app's requests changed.
     */
    private JsonObject article(String id) {
        return server.find("articles", "articleId", id);
    }

    @Test
    public void articleShowsTitleAndBodyAndGoesIntoTheHistory() throws Exception {
        // Built with an ActivityController rather than start so the test can pause it at the end;
        // the history entry is checked only after that pause.
        ActivityController<ArticleDetailActivity> reader = Robolectric.buildActivity(ArticleDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ArticleDetailActivity.class).putExtra("articleId", "2001")).setup();
        settle();
        ArticleDetailActivity a = reader.get();
        assertTrue(texts(a).contains("给孩子选绘本的五个建议"));
        WebView body = a.findViewById(R.id.webView);
        String url = Shadows.shadowOf(body).getLastLoadedUrl();
        // The web view must load exactly the article's contentUrl, and fetching that url shows the
        // body text is really served there.
        assertEquals(article("2001").get("contentUrl").getAsString(), url);
        assertTrue(new String(PublishHelp.fetch(url), StandardCharsets.UTF_8).contains("图画要清楚，故事要简单。"));
        // logged out, liking leads to the login screen
        a.findViewById(R.id.llThumpCount).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(a));
        reader.pause();
        // Index 0 of the history, for the user id LoginManager holds, must be this article.
        assertEquals("给孩子选绘本的五个建议", FootPrintDao.getInstance().queryAllFootPrint(LoginManager.newInstance().getUserId()).get(0).getTitle());
    }

    @Test
    public void likeAndCollectChangeState() {
        loginAsSeedUser();
        ArticleDetailActivity a = openArticle("2001");
        // Each button toggles, so a second click undoes the first: the like counter goes from 0 to
        // 1 and back, and the like and the collection rows appear and go again.
        a.findViewById(R.id.llThumpCount).performClick();
        settle();
        assertEquals(1, server.where("likes", "kind", "article", "id", "2001", "userId", "1").size());
        assertEquals("1", ((TextView) a.findViewById(R.id.txtThuncount)).getText().toString());
        a.findViewById(R.id.rlCollect).performClick();
        settle();
        // The collection is stored under videoId with type "3", and only that exact row is
        // counted.
        assertEquals(1, server.where("collections", "videoId", "2001", "userId", "1", "type", "3").size());
        a.findViewById(R.id.llThumpCount).performClick();
        settle();
        assertEquals(0, server.where("likes", "kind", "article", "id", "2001", "userId", "1").size());
        assertEquals("0", ((TextView) a.findViewById(R.id.txtThuncount)).getText().toString());
        a.findViewById(R.id.rlCollect).performClick();
        settle();
        assertEquals(0, server.where("collections", "videoId", "2001", "userId", "1", "type", "3").size());
    }

    @Test
    public void postedCommentIsListedAndDeletedOneGoes() {
        loginAsSeedUser();
        ArticleDetailActivity a = openArticle("2001");
        a.findViewById(R.id.txtInsert).performClick();
        ((EditText) a.findViewById(R.id.et_com)).setText("写得真好");
        a.findViewById(R.id.ll_send).performClick();
        settle();
        assertEquals(1, server.where("comments", "kind", "article", "targetId", "2001", "content", "写得真好").size());
        RecyclerView list = a.findViewById(R.id.comments);
        // layOut forces a measure and layout so the RecyclerView creates its rows; before that the
        // list has no children for texts to read.
        layOut(list);
        assertTrue(texts(list).contains("写得真好"));

        // The row is found by its text, not its position. If none matches, row stays null and the
        // click below ends the test with an exception.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains("写得真好")) row = list.getChildAt(i);
        }
        row.findViewById(R.id.txtDelete).performClick();
        settle();
        assertEquals(0, server.where("comments", "kind", "article", "targetId", "2001", "content", "写得真好").size());
        layOut(list);
        assertFalse(texts(list).contains("写得真好"));
    }

    @Test
    public void replyToACommentIsListedOnItsPage() {
        loginAsSeedUser();
        ArticleDetailActivity a = openArticle("2001");
        a.findViewById(R.id.txtInsert).performClick();
        ((EditText) a.findViewById(R.id.et_com)).setText("有个问题");
        a.findViewById(R.id.ll_send).performClick();
        settle();
        RecyclerView list = a.findViewById(R.id.comments);
        layOut(list);
        // The first row's llCommentsTwee is taken as the new comment's. The reply page is started
        // from the intent the detail screen asked for, not built by hand.
        PublishHelp.all(list, R.id.llCommentsTwee).get(0).performClick();
        Intent next = Shadows.shadowOf(a).getNextStartedActivity();
        ArticleCommentsReply reply = start(ArticleCommentsReply.class, next);
        ((EditText) reply.findViewById(R.id.et_comTwee)).setText("我来回答");
        reply.findViewById(R.id.bt_sendTwee).performClick();
        settle();
        JsonObject main = server.find("comments", "content", "有个问题");
        JsonObject answer = server.find("comments", "content", "我来回答");
        // A reply is stored as its own comment whose parentId is the main comment's commentId;
        // addComment gives main comments parentId "0".
        assertEquals(main.get("commentId").getAsString(), answer.get("parentId").getAsString());
        RecyclerView replies = reply.findViewById(R.id.ryCommentsListTwee);
        layOut(replies);
        // Only the ending is matched, so a row that puts other text before the reply still passes.
        assertTrue(texts(replies).toString(), texts(replies).stream().anyMatch(t -> t.endsWith("我来回答")));
    }

    @Test
    public void theShareMenuSharesAcknowledgesAReportAndSetsTheTextSize() throws Exception {
        ArticleDetailActivity a = openArticle("2001");
        a.findViewById(R.id.llRightMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_wx).performClick();
        settle();
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        // One share through ll_wx must leave shareAmount at 1 in the stored article, and its toast
        // shows only after settle.
        assertEquals(1, article("2001").get("shareAmount").getAsInt());
        a.findViewById(R.id.llRightMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_reporst).performClick();
        // The report toast is checked without settle, so it must show at once on the click.
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // the text size dialog: a tap on its third point (大) is kept and applied to the page
        a.findViewById(R.id.llRightMore).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.llTxtSize).performClick();
        settle();
        SetTextSizeView sizes = ShadowDialog.getLatestDialog().findViewById(R.id.txtView);
        // Measuring and laying the view out at 720 by 200 gives its points their positions. The
        // private points list is then read by reflection, and a down and an up at the third
        // point's x, with y 100, make the tap.
        sizes.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        sizes.layout(0, 0, 720, 200);
        java.lang.reflect.Field points = SetTextSizeView.class.getDeclaredField("points");
        points.setAccessible(true);
        float x = ((List<Point>) points.get(sizes)).get(2).x;
        sizes.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        sizes.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, 100, 0));
        // Index 2 is kept in LoginManager, and the web view's text size must be LARGER afterwards.
        assertEquals(2, LoginManager.newInstance().getTxtSize());
        assertEquals(WebSettings.TextSize.LARGER, ((WebView) a.findViewById(R.id.webView)).getSettings().getTextSize());
    }

    @Test
    public void aCommentIsLiked() {
        // The comment is added by user 2 before the article opens, so the list loads with it. The
        // like by user 1 is then stored with kind comment.
        addComment("article", "2001", 2, "说得对");
        loginAsSeedUser();
        ArticleDetailActivity a = openArticle("2001");
        RecyclerView list = a.findViewById(R.id.comments);
        layOut(list);
        list.findViewById(R.id.llThumpCount).performClick();
        settle();
        assertEquals(1, server.where("likes", "kind", "comment", "userId", "1").size());
        layOut(list);
        // In the comment row, txtPlayCount is the counter that must read 1 after the like.
        assertEquals("1", ((TextView) list.findViewById(R.id.txtPlayCount)).getText().toString());
    }

    private static void layOut(View v) {
        // The width is exact and the height unspecified, so the list measures to its full content
        // height and lays out every row, not only those that would fit a screen.
        v.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        v.layout(0, 0, 720, v.getMeasuredHeight());
    }

    /** The toolbar button with the label. */
    private static View tool(Activity editor, String label) {
        // The toolbar's first child holds the buttons. Each child is cast to TextView and matched
        // on its label, and an unknown label fails the test.
        ARE_ToolbarDefault bar = editor.findViewById(R.id.areToolbar);
        ViewGroup strip = (ViewGroup) bar.getChildAt(0);
        for (int i = 0; i < strip.getChildCount(); i++) {
            if (((TextView) strip.getChildAt(i)).getText().toString().equals(label)) return strip.getChildAt(i);
        }
        throw new AssertionError("no tool " + label);
    }

    /** The publish page's view with the id (the editor page has views of the same ids). */
    private static View publishPage(Activity editor, int id) {
        // Takes the last view with the id in the window's tree as the publish page's copy.
        return PublishHelp.all(editor.getWindow().getDecorView(), id).get(PublishHelp.all(editor.getWindow().getDecorView(), id).size() - 1);
    }

    @Test
    public void articleWithBoldTextAndImageIsPublishedAndReadsBack() throws Exception {
        loginAsSeedUser();
        // articleId "-1" opens the editor empty, for a new article.
        ArticleEditorActivity editor = start(ArticleEditorActivity.class, new Intent().putExtra("articleId", "-1"));
        ((EditText) editor.findViewById(R.id.editText)).setText("我的第一篇文章");
        AREditText rich = editor.findViewById(R.id.arEditText);
        rich.setText("重要的话说三遍");
        // Selection 0 to 4 covers the first four characters, 重要的话, which B makes bold; the
        // read-back below expects exactly those four inside <b>.
        rich.setSelection(0, 4);
        tool(editor, "B").performClick();
        // The caret moves to the end so the picked image goes after the text.
        rich.setSelection(rich.length());
        tool(editor, "图").performClick();
        settle();
        PublishHelp.answerImagePicker(editor, PublishHelp.picture(server, "photo.png"));
        settle();
        settle();
        // The picture is answered from a file the server serves, and the editor's html must then
        // hold an <img> tag.
        assertTrue(rich.getHtml().contains("<img"));

        // tv_edit moves to the publish page, where the category and the publish button are.
        editor.findViewById(R.id.tv_edit).performClick();
        settle();
        publishPage(editor, R.id.txtCateValue).performClick();
        PublishHelp.answerCategoryPicker(editor);
        publishPage(editor, R.id.txtPublish).performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        JsonObject stored = server.find("articles", "articleName", "我的第一篇文章");
        assertNotNull(stored);
        assertEquals("1", stored.get("userId").getAsString());
        assertEquals("1", stored.get("articleCateId").getAsString()); // the picked 学前教育>绘本
        assertEquals("101", stored.get("articleCateSubId").getAsString());

        ArticleDetailActivity reader = openArticle(stored.get("articleId").getAsString());
        assertTrue(texts(reader).contains("我的第一篇文章"));
        // The published page is fetched back from the url the detail screen loads. Html.fromHtml
        // decodes the bold group before it is compared, and the image src must point at the
        // server's /files/ path.
        String html = new String(PublishHelp.fetch(Shadows.shadowOf((WebView) reader.findViewById(R.id.webView)).getLastLoadedUrl()), StandardCharsets.UTF_8);
        java.util.regex.Matcher bold = java.util.regex.Pattern.compile("<b>(.*?)</b>").matcher(html);
        assertTrue(html, bold.find());
        assertEquals("重要的话", Html.fromHtml(bold.group(1)).toString());
        assertTrue(html, html.contains("<img src=\"" + server.url() + "/files/"));
    }

    @Test
    public void emptyTitleOrNoCategoryIsRefused() {
        loginAsSeedUser();
        ArticleEditorActivity editor = start(ArticleEditorActivity.class, new Intent().putExtra("articleId", "-1"));
        ((AREditText) editor.findViewById(R.id.arEditText)).setText("只有正文");
        // With no title the pager must stay on page 0, the editor page.
        editor.findViewById(R.id.tv_edit).performClick();
        settle();
        assertEquals("请输入标题和内容", ShadowToast.getTextOfLatestToast());
        assertEquals(0, ((android.support.v4.view.ViewPager) editor.findViewById(R.id.viewPager)).getCurrentItem());

        ((EditText) editor.findViewById(R.id.editText)).setText("有标题了");
        editor.findViewById(R.id.tv_edit).performClick();
        settle();
        // With a title but no category, publishing is refused and no article with that name is
        // stored.
        publishPage(editor, R.id.txtPublish).performClick();
        settle();
        assertEquals("请选择文章分类", ShadowToast.getTextOfLatestToast());
        assertNull(server.find("articles", "articleName", "有标题了"));
    }

    @Test
    public void leavingTheEditorBeforeAFailedLoadAnswersKeepsTheAppRunning() throws Exception {
        PublishHelp.loginAs(server, "2");
        // Article 2999 is a copy of 2001 without contentUrl, added straight into the server's
        // list.
        JsonObject noPage = article("2001").deepCopy();
        noPage.remove("contentUrl");
        noPage.addProperty("articleId", "2999");
        server.list("articles").add(noPage);
        // The article's page (10121002) answers only after the user has left the editor.
        Field field = StandInServer.class.getDeclaredField("codes");
        field.setAccessible(true);
        // The current handler is read from the server's private codes map so it can be wrapped and
        // put back afterwards.
        StandInServer.Code page = ((Map<String, StandInServer.Code>) field.get(server)).get("10121002");
        CountDownLatch left = new CountDownLatch(1);
        // The wrapper blocks on the latch, holding the answer until the editor has been destroyed.
        server.register("10121002", c -> {
            left.await();
            return page.answer(c);
        });
        try {
            ActivityController<ArticleEditorActivity> editor = Robolectric.buildActivity(ArticleEditorActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), ArticleEditorActivity.class).putExtra("articleId", "2999")).setup();
            settle();
            // The editor is destroyed before the answer is released, and settle lets that late
            // answer run. The test passes if nothing throws.
            editor.pause().stop().destroy();
            left.countDown();
            settle();
        } finally {
            // Counting down again does nothing if the latch is already open; it frees a blocked
            // request if setup failed. The original handler is restored so later tests get normal
            // answers.
            left.countDown();
            server.register("10121002", page);
        }
    }

    @Test
    public void editingChangesTheStoredArticle() throws Exception {
        PublishHelp.loginAs(server, "2");
        // Opening article 2001 fills the title and the rich text from the stored article.
        ArticleEditorActivity editor = start(ArticleEditorActivity.class, new Intent().putExtra("articleId", "2001"));
        settle();
        EditText title = editor.findViewById(R.id.editText);
        AREditText rich = editor.findViewById(R.id.arEditText);
        assertEquals("给孩子选绘本的五个建议", title.getText().toString());
        assertTrue(rich.getText().toString().contains("图画要清楚，故事要简单。"));
        title.setText("给孩子选绘本的六个建议");
        rich.append("\n第六条：一起读。");
        editor.findViewById(R.id.tv_edit).performClick();
        settle();
        publishPage(editor, R.id.txtPublish).performClick();
        settle();
        JsonObject stored = article("2001");
        assertEquals("给孩子选绘本的六个建议", stored.get("articleName").getAsString());
        // The stored content is html, so it is decoded before the appended line is looked for.
        assertTrue(Html.fromHtml(stored.get("content").getAsString()).toString().contains("第六条：一起读。"));
        // No category is picked again here, yet the stored one must stay 学前教育, and the editor must
        // finish after publishing.
        assertEquals("学前教育", stored.get("articleCateName").getAsString());
        assertTrue(editor.isFinishing());
    }
}
