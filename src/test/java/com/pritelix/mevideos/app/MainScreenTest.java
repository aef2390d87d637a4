/*
 * Covers the main screen after onboarding: leaving the guide, the discover tab's seed content and
 * banner, the home feed and its pager, the following tab with follow and unfollow, the me tab, and
 * the upgrade and tips popups. openMain walks through FirstGuidActivity as a first run does. tab
 * clicks a bottom tab, settles, and returns every text on the screen. assertShows then checks that
 * each expected string is there. Screens read the server only when they load, so tests edit server
 * collections, or call loginAsSeedUser, before opening main.
 */
package com.pritelix.mevideos.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.manager.TipsManager;
import com.pritelix.mevideos.app.module.Video.fragment.FocusFragment;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.newversion.activity.ArticleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen (issue 5, jobs J1–J4): guide → MainActivity, upgrade/tips, the four tabs, the discover banner. */
public class MainScreenTest extends AppTest {

    /** From the guide, as a user: taps "跳过" and lands in MainActivity. */
    private MainActivity openMain() {
        // Pressing txtGO must both request MainActivity and finish the guide. Main is then started
        // with that same intent, so any extras the guide set reach it.
        FirstGuidActivity guide = start(FirstGuidActivity.class);
        guide.findViewById(R.id.txtGO).performClick();
        Intent next = Shadows.shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(guide.isFinishing());
        return start(MainActivity.class, next);
    }

    /**
     * Settles after the click so the tab's requests return. It collects texts from the whole
     * activity, not just the tab.
     */
    private static List<String> tab(MainActivity main, int tabId) {
        main.findViewById(tabId).performClick();
        settle();
        return texts(main);
    }

    private static void assertShows(List<String> texts, String... expected) {
        // Each expected string must equal a whole text; a substring does not count. On failure the
        // message lists everything shown.
        for (String e : expected) assertTrue(e + " not in " + texts, texts.contains(e));
    }

    @Test
    public void theGuideHandsOnToMainWithTheDiscoverTabAndItsSeedLists() {
        MainActivity main = openMain();
        // banner-free sections of 10091009 and the toolbar of 10071026
        assertShows(texts(main), "绘本阅读入门（免费视频课）", "小鹿老师", "鹿鸣教育", "如何和孩子沟通", "给孩子选绘本的五个建议", "在线课堂");
    }

    @Test
    public void anArticleBannerOpensItsArticle() {
        MainActivity main = openMain();
        // The first child of bannerViewss holds the banner pages, so child 2 is the third banner.
        ViewGroup banners = (ViewGroup) ((ViewGroup) main.findViewById(R.id.bannerViewss)).getChildAt(0);
        banners.getChildAt(2).performClick(); // the seed's third banner: article 2001
        Intent open = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ArticleDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("2001", open.getStringExtra("articleId"));
    }

    @Test
    public void theHomeTabShowsTheCategoriesAndTheMixedFeed() {
        // the newest article has no cover: it takes the feed's row without an image
        JsonObject bare = server.find("articles", "articleId", "2001").deepCopy();
        // deepCopy keeps article 2001 unchanged. The copy gets a new id, an empty cover and the
        // newest createDate, so it tops the feed and uses the row without an image.
        bare.addProperty("articleId", 2003);
        bare.addProperty("articleName", "没有封面的文章");
        bare.addProperty("coverUrl", "");
        bare.addProperty("createDate", "2030-01-01 00:00:00");
        server.list("articles").add(bare);
        MainActivity main = openMain();
        List<String> home = tab(main, R.id.rl_two);
        assertShows(home, "推荐", "学前教育", "小学", "家庭教育", "如何和孩子沟通", "没有封面的文章");
        ViewPager pages = main.findViewById(R.id.view_pager_news);
        // Page 3 is beyond the pages the pager keeps built around page 0, so its content is built
        // on this first visit. The check reads the view of the fragment the adapter returns for
        // position 3.
        pages.setCurrentItem(3); // a page past the pager's kept ones, on its first visit
        settle();
        assertShows(texts(((FragmentPagerAdapter) pages.getAdapter()).getItem(3).getView()), "如何和孩子沟通");
    }

    @Test
    public void aPullToRefreshOfTheHomeFeedKeepsItsNextPage() throws Exception {
        MainActivity main = openMain();
        tab(main, R.id.rl_two);
        ViewPager pages = main.findViewById(R.id.view_pager_news);
        View feed = ((FragmentPagerAdapter) pages.getAdapter()).getItem(0).getView();
        // SwipeRefreshLayout keeps its listener in the private mListener field. Reflection fetches
        // it and calls onRefresh directly, as a pull gesture would.
        java.lang.reflect.Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(feed.findViewById(R.id.swipRefreshLayout))).onRefresh();
        settle();
        RecyclerView list = feed.findViewById(R.id.recycler);
        // 200 steps of 30 px scroll about 6000 px. Idling the main looper after each step lets the
        // list's scroll handling and the next-page request run.
        for (int i = 0; i < 200; i++) {
            list.scrollBy(0, 30); // down the first page, which asks for the next one near its end
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
        }
        settle();
        // the seed's feed has 12 rows: the first page's 10, then the 2 oldest videos
        assertTrue(SearchTest.names(list).containsAll(java.util.Arrays.asList("认识颜色", "写字的正确姿势")));
    }

    @Test
    public void theFollowingTabShowsTheFeedOfFollowedUsers() {
        loginAsSeedUser();
        // With a stored login, the start goes through the splash to main, as a later run does.
        MainActivity main = start(MainActivity.class); // a later run: splash → main
        List<String> focus = tab(main, R.id.rl_three);
        // user 1 follows user 2: the followed user on top, then user 2's newest item, an article
        assertShows(focus, "我的关注", "小鹿老师", "给孩子选绘本的五个建议", "#学前教育");
        // The tab shows only users that user 1 follows, so an unfollowed author's name must not
        // appear.
        assertFalse(focus.contains("鹿鸣教育"));
    }

    @Test
    public void followAndUnfollowFromTheFollowingTabChangeTheServer() {
        // logged out, a follow tap leads to login and changes nothing
        MainActivity main = openMain();
        tab(main, R.id.rl_three);
        // FocusFragment is added under its class name as tag, so that is how it is looked up here.
        View focusTab = main.getSupportFragmentManager().findFragmentByTag(FocusFragment.class.getName()).getView();
        assertFalse(((SwipeRefreshLayout) focusTab.findViewById(R.id.swipRefreshLayout)).isRefreshing());
        // The follow count is taken before the tap, to prove a logged-out tap stores nothing.
        int follows = server.list("follows").size();
        firstRecommended(main).findViewById(R.id.focussViews).performClick();
        settle();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        assertEquals(follows, server.list("follows").size());
        // Main is finished so the logged-in half starts with a fresh screen.
        main.finish();

        // user 1, following nobody yet, gets the recommended users and follows, then unfollows one
        loginAsSeedUser();
        // Without any follows, user 1's following tab shows recommended users instead of a feed.
        server.remove("follows", "userId", "1");
        main = start(MainActivity.class);
        assertShows(tab(main, R.id.rl_three), "阳光妈妈");
        View row = firstRecommended(main);
        String name = ((TextView) row.findViewById(R.id.tv_name)).getText().toString();
        // The shown nickname is mapped back to a userId through the server, so the follow record
        // can be checked whichever user is listed first.
        String followed = server.where("users", "nickname", name).get(0).get("userId").getAsString();

        row.findViewById(R.id.focussViews).performClick();
        settle();
        assertEquals(1, server.where("follows", "userId", "1", "followId", followed).size());

        // The same button toggles, so a second tap deletes the follow record.
        row.findViewById(R.id.focussViews).performClick();
        settle();
        assertEquals(0, server.where("follows", "userId", "1", "followId", followed).size());
    }

    @Test
    public void theDiscoverTabOpensWithFewerThanSevenVideos() {
        // Removing video 1007 leaves the discover tab fewer than seven videos, which it must still
        // lay out.
        server.remove("videos", "videoId", "1007");
        assertShows(texts(openMain()), "小鹿老师", "鹿鸣教育", "给孩子选绘本的五个建议");
    }

    @Test
    public void aShortListOfRecommendedUsersIsShown() {
        // Removing four users shortens the recommended list, which must still show.
        for (String id : new String[]{"13", "14", "15", "16"}) server.remove("users", "userId", id);
        assertShows(tab(openMain(), R.id.rl_three), "阳光妈妈");
    }

    private static View firstRecommended(MainActivity main) {
        // Returns the first laid-out row, or null if the list is empty.
        RecyclerView users = (RecyclerView) main.findViewById(R.id.commendlistView);
        return users.getChildAt(0);
    }

    @Test
    public void noUpgradeWhenTheServersVersionIsTheAppsOwnButTheDailyTips() {
        MainActivity main = openMain();
        // The seed version equals the app's own, so the upgrade icon stays hidden. The newest
        // popup is then the daily tips, which has no bt_ok button.
        assertEquals(View.GONE, main.findViewById(R.id.imgUpgrade).getVisibility());
        PopupWindow tips = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNull(tips.getContentView().findViewById(R.id.bt_ok));
        assertShows(texts(tips.getContentView()), "今日提示");
    }

    @Test
    public void tipsThatArriveAfterMainIsClosedAreDropped() {
        // A plain Activity hosts the tips view, in the same way MainActivity does.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        TipsManager.getInstance().init(host.getWindow().getDecorView(), host); // as MainActivity.showTips
        TipsManager.getInstance().uInit(); // as MainActivity.onDestroy, before the reply
        // uInit runs before the tips reply arrives. settle then delivers that reply, and the test
        // passes only if handling it after uInit throws nothing.
        settle();
    }

    @Test
    public void theUpgradeIsOfferedWhenTheServersVersionIsNewer() {
        JsonObject version = server.db.getAsJsonObject("version");
        // versionCode 2 makes the server's version newer, so main shows the upgrade icon and an
        // offer popup with bt_ok, the version name and the update notes.
        version.addProperty("versionCode", "2");
        version.addProperty("versionName", "2.0");
        version.addProperty("updateInfo", "新版本");
        version.addProperty("updateUrl", server.url() + "/files/app.apk");
        MainActivity main = openMain();
        assertEquals(View.VISIBLE, main.findViewById(R.id.imgUpgrade).getVisibility());
        PopupWindow offer = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertNotNull(offer.getContentView().findViewById(R.id.bt_ok));
        assertShows(texts(offer.getContentView()), "2.0", "新版本");
    }

    @Test
    public void theMeTabLoggedOutLeadsEachEntryToLogin() {
        MainActivity main = openMain();
        assertShows(tab(main, R.id.rl_four), "点击登录");
        // While logged out, each entry starts LoginActivity. nextScreen reads the screen that was
        // started.
        main.findViewById(R.id.rl_msg).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
        main.findViewById(R.id.ll_fans).performClick();
        assertEquals(LoginActivity.class.getName(), nextScreen(main));
    }

    @Test
    public void theMeTabLoggedInShowsTheUserAndALongPressChangesItsBackground() throws Exception {
        loginAsSeedUser();
        MainActivity main = start(MainActivity.class);
        String nickname = server.user("1").get("nickname").getAsString();
        assertShows(tab(main, R.id.rl_four), nickname);
        // A long press on iv_img opens a dialog whose background entry leads to the image picker.
        main.findViewById(R.id.iv_img).performLongClick();
        settle();
        PublishHelp.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "更换背景图").performClick();
        // answerImagePicker returns the picture stored on the server as the picker's result.
        PublishHelp.answerImagePicker(main, PublishHelp.picture(server, "bg.png"));
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // bgUrl must point into the server's file store, which shows the picture was uploaded
        // before the profile was updated.
        assertTrue(server.user("1").get("bgUrl").getAsString().startsWith(server.url() + "/files/"));
    }
}
