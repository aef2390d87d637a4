/*
 * Tests that drive the education module's class tab as a teacher through real clicks, then check
 * both the screens and the test server's stored data. Each test enters through EduTest's enter,
 * moves between activities with follow and calls settle after each action before asserting.
 */
package com.daldano.video.education;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.daldano.video.education.classe.ClassHistoryNotifyActivity;
import com.daldano.video.education.classe.PublishNotifyActivity;
import com.daldano.video.education.fragment.ClassFragmentTwee;
import com.daldano.video.education.me.PublsihExerciseActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Education part, 2: the class tab's header (notifications, homework, calendar) and publishing. */
public class ClassHeaderJobsTest extends EduTest {

    /**
     * Opens the third bottom tab and fetches its fragment by the class-name tag it was added
     * under.
     */
    private ClassFragmentTwee classTab(MainActivity edu) {
        edu.findViewById(R.id.rl_three).performClick();
        settle();
        return (ClassFragmentTwee) edu.getSupportFragmentManager().findFragmentByTag(ClassFragmentTwee.class.getName());
    }

    @Test
    public void aNotificationIsPublishedListedInTheHeaderAndHistoryAndDeleted() {
        MainActivity edu = enter(TEACHER, true);
        ClassFragmentTwee tab = classTab(edu);
        tab.getHeader().findViewById(R.id.img_publish).performClick();
        PublishNotifyActivity publish = follow(edu, PublishNotifyActivity.class);
        ((EditText) publish.findViewById(R.id.et_name)).setText("家长会");
        ((EditText) publish.findViewById(R.id.et_identity)).setText("周五下午三点");
        // getRightText_2 is the toolbar action that submits; a finishing activity is the sign of a
        // successful publish.
        publish.getRightText_2().performClick();
        settle();
        assertTrue(publish.isFinishing());
        // onResume is called by hand so the header reloads its notification list after publishing.
        tab.onResume();
        settle();
        RecyclerView notes = tab.getHeader().getLvSysNotify();
        assertTrue(join(rowTexts(notes)), rowTexts(notes).contains("家长会"));

        tab.getHeader().findViewById(R.id.txt_alls).performClick();
        ClassHistoryNotifyActivity history = follow(edu, ClassHistoryNotifyActivity.class);
        RecyclerView rows = history.findViewById(R.id.rlbase);
        assertTrue(texts(row(rows, 0)).contains("家长会"));
        // Opening a history row reuses PublishNotifyActivity as a detail screen, where a visible
        // right_text acts as delete.
        row(rows, 0).findViewById(R.id.rlbg).performClick();
        PublishNotifyActivity detail = follow(history, PublishNotifyActivity.class);
        assertEquals("周五下午三点", ((EditText) detail.findViewById(R.id.et_identity)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.right_text).getVisibility());
        detail.findViewById(R.id.right_text).performClick();
        settle();
        // The notifications array in the server's db must be empty afterwards, showing the one
        // published note was removed.
        assertEquals(0, server.db.getAsJsonArray("notifications").size());
    }

    @Test
    public void publishingAnExerciseWithNoContentIsRefused() {
        enter(TEACHER, true);
        PublsihExerciseActivity publish = start(PublsihExerciseActivity.class);
        // Committing with no detail set must raise the toast and keep the screen open.
        publish.findViewById(R.id.btCommit).performClick();
        settle();
        assertEquals("请先设置图文详解", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
    }
}
