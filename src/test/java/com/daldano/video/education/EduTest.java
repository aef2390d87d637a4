/*
 * Shared base of the education tests on top of AppTest: it signs a seed user in, enters the
 * education part with a chosen role, picks a subject and reads recycler rows without a laid-out
 * list. Rows are made by binding a fresh view holder from the adapter, so they reflect the
 * adapter's data rather than views on screen.
 */
package com.daldano.video.education;


import com.ft.recorder.app.choose.TCVideoChooseActivity;


import static org.junit.Assert.assertTrue;
import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.daldano.video.education.fragment.HomeFragment;
import com.daldano.video.education.utils.EducationSpUtils;
import com.pritelix.mevideos.app.AppTest;
import com.pritelix.mevideos.app.PublishTest;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.utils.PrefUtils;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers of the education tests: signing in as a seed user, entering the education part as the
 * discover toolbar does and reading recycler rows.
 */
public abstract class EduTest extends AppTest {

    /**
     * Ids of the seed student and teacher, passed as text to the login and preference calls.
     */
    protected static final String STUDENT = "1";
    protected static final String TEACHER = "2";

    /**
     * Stores the id, plus a credential the server issues for it, in LoginManager, then sets the
     * IF_LOGIN flag so the app treats the user as logged in.
     */
    protected void signIn(String userId) {
        LoginManager.newInstance().setUserId(userId);
        LoginManager.newInstance().setCredential(server.login(userId));
        PrefUtils.setBoolean(RuntimeEnvironment.getApplication(), "IF_LOGIN", true);
    }

    /** Enters as FindToolbarBinder does, picks the role in the dialog, and opens the education main screen. */
    protected MainActivity enter(String userId, boolean teacher) {
        signIn(userId);
        // The education part keeps its own copy of the user id under loginuserid, and it is set
        // before the login screen starts.
        EducationSpUtils.INSTANCE.setLoginUid(RuntimeEnvironment.getApplication(), "loginuserid", userId);
        LoginTestActivity login = start(LoginTestActivity.class);
        Dialog d = ShadowDialog.getLatestDialog();
        // LoginTestActivity shows the role dialog on start; rl_wraper is the teacher choice and
        // rl_student the student one.
        d.findViewById(teacher ? R.id.rl_wraper : R.id.rl_student).performClick();
        settle();
        return follow(login, MainActivity.class);
    }

    /** Picks the subject on the home tab, as the subject dialog does. */
    protected void pickSubject(MainActivity edu, String subject) {
        HomeFragment home = (HomeFragment) edu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        home.getView().findViewById(R.id.ll_subject).performClick();
        RecyclerView subjects = ShadowDialog.getLatestDialog().findViewById(R.id.rlview);
        // Every row is checked and every matching row clicked, with no break. If none matches,
        // nothing happens and the test goes on with the old subject.
        for (int i = 0; i < count(subjects); i++) {
            if (texts(row(subjects, i)).contains(subject)) row(subjects, i).findViewById(R.id.rl_wraper).performClick();
        }
    }

    /** The row of a recycler view at the position, bound by its adapter. */
    protected static View row(RecyclerView rv, int position) {
        // Creating and binding a holder directly works even when the list has laid out no
        // children. Each call makes a new view, though, so state set on one returned view shows up
        // in a later call only if the adapter stored it.
        RecyclerView.Adapter a = rv.getAdapter();
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(position));
        a.bindViewHolder(h, position);
        FrameLayout box = new FrameLayout(rv.getContext());
        // The item view gets the FrameLayout as its parent unless it already has one; the box
        // itself is not kept.
        if (h.itemView.getParent() == null) box.addView(h.itemView);
        return h.itemView;
    }

    protected static int count(RecyclerView rv) {
        // A list with no adapter counts as empty.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Texts of all rows of the recycler view. */
    protected static List<String> rowTexts(RecyclerView rv) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) out.addAll(texts(row(rv, i)));
        return out;
    }

    protected static String join(List<String> l) {
        return String.join("|", l);
    }

    protected static ViewGroup content(Activity a) {
        return (ViewGroup) a.getWindow().getDecorView();
    }

    /** Puts one video on the device (as the publish tests do) and picks it in the chooser the screen opened. */
    protected void chooseVideo(Activity caller) throws Exception {
        PublishTest.provideVideo();
        TCVideoChooseActivity chooser = follow(caller, TCVideoChooseActivity.class);
        // Unlike row, this clicks a real child of the chooser grid, so the grid must already hold
        // laid-out children. The finishing check confirms the pick was accepted.
        RecyclerView grid = chooser.findViewById(com.ft.recorder.app.R.id.tc_choose_list);
        grid.getChildAt(0).performClick();
        settle();
        assertTrue(chooser.isFinishing());
    }
}
