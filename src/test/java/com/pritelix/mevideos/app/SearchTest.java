/*
 * Tests the search page: a keyword fills six result tabs (all, videos, articles, courses,
 * seminars, users), searches are kept in a history list that outlives the page, and hot words and
 * the hint can start a search. The seminar pages and the recommended-user list are tested here
 * too. Results are read from each MultiTypeAdapter's items, turned into JSON with Gson and reduced
 * by names to one display name per row; expected user matches are worked out from the server's
 * users with seedUsersMatching, so they follow the seed. Before each test, ButterKnife's shared
 * click flag is turned back on.
 */
package com.pritelix.mevideos.app;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.module.Video.activity.RecomandUserActivity;
import com.pritelix.mevideos.app.module.Video.activity.SearchActivity;
import com.pritelix.mevideos.app.module.Video.activity.SeminarDetailActivity;
import com.pritelix.mevideos.app.module.Video.binder.HistoryItem;
import com.pritelix.mevideos.app.module.newversion.activity.SeminarListActivity;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Search (hot words, history, six result tabs), seminars and recommended users. */
public class SearchTest extends AppTest {

    /** ButterKnife's click debouncing is app-wide; a click left pending by an earlier test must not block this one's. */
    @org.junit.Before
    public void clicksEnabled() throws Exception {
        // The field is static, so the object passed to set is null. setAccessible lets the
        // reflective write go through whatever access the field declares.
        java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        f.setAccessible(true);
        f.set(null, true);
    }

    /**
     * Order matters: for each row the first of these fields that is present and non-empty is
     * taken.
     */
    private static final String[] NAME_FIELDS = {"title", "articleName", "courseName", "seminarName", "nickname", "partName"};

    /** The names of the rows a result tab holds (titles, article/course/seminar names, nicknames). */
    static List<String> names(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        Gson gson = new Gson();
        for (Object item : ((MultiTypeAdapter) rv.getAdapter()).getItems()) {
            // Rows that do not serialise to a JSON object are skipped. For example,
            // {"title":"","articleName":"A"} yields "A", and a row with none of the fields yields
            // nothing, so the list can be shorter than the adapter's items.
            JsonElement e = gson.toJsonTree(item);
            if (!e.isJsonObject()) continue;
            JsonObject o = e.getAsJsonObject();
            for (String f : NAME_FIELDS) {
                if (o.has(f) && o.get(f).isJsonPrimitive() && !o.get(f).getAsString().isEmpty()) {
                    out.add(o.get(f).getAsString());
                    break;
                }
            }
        }
        return out;
    }

    /** Shows result tab i and answers its page. */
    static View page(SearchActivity a, int i) {
        ViewPager vp = a.findViewById(R.id.viewPager);
        // Settling after setCurrentItem lets the pager create and show the page before its view is
        // read.
        vp.setCurrentItem(i);
        settle();
        return ((FragmentPagerAdapter) vp.getAdapter()).getItem(i).getView();
    }

    static List<String> tab(SearchActivity a, int i) {
        return names((RecyclerView) page(a, i).findViewById(R.id.recycler));
    }

    static void search(SearchActivity a, String word) {
        ((EditText) a.findViewById(R.id.txtSearchContent)).setText(word);
        // txtNo is the control that runs the search for the box's text.
        a.findViewById(R.id.txtNo).performClick();
        settle();
    }

    /** The nicknames of the seed's users whose nickname or signature holds the word. */
    private List<String> seedUsersMatching(String word) {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.list("users")) {
            JsonObject u = e.getAsJsonObject();
            // Matches are taken from the server's current users in their stored order, on nickname
            // or signature, so the result follows any change to the seed.
            if (u.get("nickname").getAsString().contains(word) || u.get("signature").getAsString().contains(word)) out.add(u.get("nickname").getAsString());
        }
        return out;
    }

    static List<String> historyOf(SearchActivity a) {
        List<String> out = new ArrayList<>();
        for (Object o : ((MultiTypeAdapter) ((RecyclerView) a.findViewById(R.id.lHistiry)).getAdapter()).getItems()) {
            // Every item in the history adapter is cast to HistoryItem, and its content is taken.
            out.add(((HistoryItem) o).content);
        }
        return out;
    }

    @Test
    public void keywordFindsMatchingSeedItemsInEachTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        main.findViewById(R.id.llRightSearch).performClick();
        // The search page must be reachable from the main screen's search control, and it is
        // opened with exactly that Intent.
        Intent open = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), open.getComponent().getClassName());
        SearchActivity a = start(SearchActivity.class, open);
        search(a, "绘本");
        assertEquals(View.VISIBLE, a.findViewById(R.id.llSearchData).getVisibility());
        // The all tab lists the course, the article and the video, in that order; tabs 1 to 3 each
        // hold the one match of their kind, and no seminar or user matches.
        assertEquals(Arrays.asList("绘本阅读入门（免费视频课）", "给孩子选绘本的五个建议", "绘本共读的三个方法"), tab(a, 0));
        assertEquals(Arrays.asList("绘本共读的三个方法"), tab(a, 1));
        assertEquals(Arrays.asList("给孩子选绘本的五个建议"), tab(a, 2));
        assertEquals(Arrays.asList("绘本阅读入门（免费视频课）"), tab(a, 3));
        assertTrue(tab(a, 4).isEmpty());
        assertTrue(tab(a, 5).isEmpty());

        search(a, "教育");
        List<String> all = tab(a, 0);
        assertTrue(all.containsAll(seedUsersMatching("教育")));
        assertTrue(all.containsAll(Arrays.asList("宝宝早教精选", "家长必看", "亲子沟通的小技巧", "给孩子选绘本的五个建议")));
        // Worked count: the all tab holds the matching users plus two seminars and two articles,
        // so its size must be the user count plus 4, with no duplicates or extra rows.
        assertEquals(seedUsersMatching("教育").size() + 4, all.size());
        assertTrue(tab(a, 1).isEmpty());
        assertEquals(Arrays.asList("宝宝早教精选", "家长必看"), tab(a, 4));
        assertEquals(seedUsersMatching("教育"), tab(a, 5));
    }

    @Test
    public void historyKeepsSearchesUntilCleared() {
        SearchActivity a = start(SearchActivity.class);
        search(a, "绘本");
        search(a, "亲子");
        ((EditText) a.findViewById(R.id.txtSearchContent)).setText("");
        assertEquals(View.VISIBLE, a.findViewById(R.id.llTop).getVisibility());
        assertEquals(Arrays.asList("亲子", "绘本"), historyOf(a));
        assertEquals(a.getString(R.string.clear_history), texts(a.findViewById(R.id.txtClear)).get(0));

        // A new page instance lists the same history, so the history is kept outside the activity;
        // clearing takes effect without a settle and changes the clear label.
        SearchActivity again = start(SearchActivity.class);
        assertEquals(Arrays.asList("亲子", "绘本"), historyOf(again));
        again.findViewById(R.id.txtClear).performClick();
        assertTrue(historyOf(again).isEmpty());
        assertEquals("暂无搜索历史", texts(again.findViewById(R.id.txtClear)).get(0));
    }

    @Test
    public void aDeletedHistoryEntryLeavesTheList() {
        SearchActivity a = start(SearchActivity.class);
        search(a, "绘本");
        search(a, "亲子");
        ((EditText) a.findViewById(R.id.txtSearchContent)).setText("");
        settle();
        RecyclerView history = a.findViewById(R.id.lHistiry);
        // Row 0 is the newest entry, so deleting it leaves only the earlier search.
        history.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        settle();
        assertEquals(Arrays.asList("绘本"), historyOf(a));
    }

    @Test
    public void anArticleWithoutACoverShowsItsName() {
        // Article 2001's cover is blanked on the server before the search, and its tab must still
        // show the name.
        server.find("articles", "articleId", "2001").addProperty("coverUrl", "");
        SearchActivity a = start(SearchActivity.class);
        search(a, "绘本");
        assertTrue(texts(page(a, 2)).contains("给孩子选绘本的五个建议"));
    }

    @Test
    public void emptyKeywordSearchesOnlyAGivenHint() {
        SearchActivity a = start(SearchActivity.class);
        a.findViewById(R.id.txtNo).performClick();
        settle();
        // With an empty box and no hint, nothing is searched: the result area stays INVISIBLE and
        // the search content stays null.
        assertEquals(View.INVISIBLE, a.findViewById(R.id.llSearchData).getVisibility());
        assertEquals(null, a.getSearchContent());

        // The search_content extra is used as the keyword when the box is left empty.
        SearchActivity hinted = start(SearchActivity.class, new Intent().putExtra("search_content", "数学"));
        hinted.findViewById(R.id.txtNo).performClick();
        settle();
        assertEquals("数学", hinted.getSearchContent());
        assertEquals(Arrays.asList("数学启蒙小游戏"), tab(hinted, 1));
    }

    @Test
    public void tappedHotWordIsSearched() {
        SearchActivity a = start(SearchActivity.class);
        TagFlowLayout hot = a.findViewById(R.id.id_flowlayout);
        assertEquals(Arrays.asList("绘本", "亲子", "数学"), texts(hot));
        // Child 1 is the second hot word; tapping it searches that word directly.
        hot.getChildAt(1).performClick();
        settle();
        assertEquals("亲子", a.getSearchContent());
        assertEquals(Arrays.asList("亲子沟通的小技巧"), tab(a, 2));
        RecyclerView all = page(a, 0).findViewById(R.id.recycler);
        // Scrolling far past the end must reach the bottom of the all tab, where
        // canScrollVertically(1) turns false.
        all.scrollBy(0, 100000); // down to the last rows, the audio course's parts
        assertFalse(all.canScrollVertically(1));
    }

    @Test
    public void feedbackOnAVideoSearchWithNoResultsReachesTheServer() {
        SearchActivity a = start(SearchActivity.class);
        search(a, "恐龙");
        View videos = page(a, 1);
        assertEquals(View.VISIBLE, videos.findViewById(R.id.rlNoData).getVisibility());
        videos.findViewById(R.id.rlTellMe).performClick();
        settle();
        // The feedback is stored with kind "search" and the keyword as its content.
        assertEquals("恐龙", server.find("feedbacks", "kind", "search").get("content").getAsString());
    }

    @Test
    public void seminarListOpensASeminarWithItsVideos() {
        SeminarListActivity list = start(SeminarListActivity.class);
        RecyclerView rv = list.findViewById(R.id.recycler_view);
        // Tapping the first seminar's header starts SeminarDetailActivity, which is built from
        // that Intent and settled before reading.
        rv.getChildAt(0).findViewById(R.id.rlTops).performClick();
        Intent next = Shadows.shadowOf(list).getNextStartedActivity();
        SeminarDetailActivity d = Robolectric.buildActivity(SeminarDetailActivity.class, next).setup().get();
        settle();
        RecyclerView videos = d.findViewById(R.id.rv_list);
        // The list shows each seminar's name with its video count; the first seminar's two videos
        // are then expected in the detail list.
        assertEquals(Arrays.asList("宝宝早教精选", "共 2 条", "家长必看", "共 1 条"), texts(rv));
        List<String> titles = new ArrayList<>();
        // Each detail row wraps its video under videoInfo, and the title is read from there.
        for (Object v : ((MultiTypeAdapter) videos.getAdapter()).getItems()) titles.add(new Gson().toJsonTree(v).getAsJsonObject().getAsJsonObject("videoInfo").get("title").getAsString());
        assertEquals(Arrays.asList("数学启蒙小游戏", "绘本共读的三个方法"), titles);
        assertTrue(texts(d).contains("数学启蒙小游戏"));
        // The server's play count for seminar 1 must be 201 once the detail page has loaded.
        assertEquals(201, server.find("seminars", "seminarId", "1").get("playNum").getAsInt());
    }

    @Test
    public void followingARecommendedUserIsKeptByTheServer() {
        loginAsSeedUser();
        RecomandUserActivity a = start(RecomandUserActivity.class);
        RecyclerView rv = a.findViewById(R.id.lRecyclerView);
        // 鹿鸣教育 heads the list, and 小鹿老师, the uploader user 1 already follows in the seed, is
        // expected to be absent.
        assertEquals("鹿鸣教育", names(rv).get(0));
        assertTrue(!names(rv).contains("小鹿老师"));
        rv.getChildAt(0).findViewById(R.id.focussViews).performClick();
        settle();
        // The first row's follow control toggles a follows row from user 1 to user 3: the first
        // tap adds it and the second removes it.
        assertEquals(1, server.where("follows", "userId", "1", "followId", "3").size());
        rv.getChildAt(0).findViewById(R.id.focussViews).performClick();
        settle();
        assertTrue(server.where("follows", "userId", "1", "followId", "3").isEmpty());

        ((EditText) a.findViewById(R.id.txtSearchContent)).setText("老师");
        // Typing in the box filters the list without a tap on search; the result must equal the
        // seed's matches in order.
        settle();
        assertEquals(seedUsersMatching("老师"), names(rv));
    }
}
