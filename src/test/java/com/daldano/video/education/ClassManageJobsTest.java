/*
 * Drives the class screens of the education part through clicks, as a signed-in teacher or
 * student, and checks both what the screens show and what the in-memory server holds afterwards.
 * Each test enters through enter, opens the class tab with classTab and reads lists through row
 * and rowTexts, which bind rows straight from the adapter. Tests that need more than the seed data
 * append JsonObjects to server lists before entering, so the screens find them when they load.
 * settle is called after each click whose effects the next assertion reads.
 */
package com.daldano.video.education;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.chinalwb.are.AREditText;
import com.daldano.video.education.classe.ManagerClassActivity;
import com.daldano.video.education.classe.ResultClassInformation;
import com.daldano.video.education.classe.StudentSeeClassAllNumbersActivity;
import com.daldano.video.education.fragment.ClassFragmentTwee;
import com.daldano.video.education.fragment.MeFragment;
import com.daldano.video.education.me.EditorArticle;
import com.daldano.video.education.me.ExerciseDetailsActivity;
import com.daldano.video.education.me.MyExerciseListActivity;
import com.daldano.video.education.me.PublsihExerciseActivity;
import com.daldano.video.education.utils.YHConstants;
import com.ft.recorder.app.choose.TCVideoChooseActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Education part: managing the class's members, its info, switching class, the members a student sees, answering an exercise. */
public class ClassManageJobsTest extends EduTest {

    /**
     * Clicks the third bottom tab and settles so its fragment is attached, then finds the fragment
     * by its class-name tag. The result is null if no fragment was added under that tag, and the
     * caller's first getView call then fails.
     */
    private ClassFragmentTwee classTab(MainActivity edu) {
        edu.findViewById(R.id.rl_three).performClick();
        settle();
        return (ClassFragmentTwee) edu.getSupportFragmentManager().findFragmentByTag(ClassFragmentTwee.class.getName());
    }

    /** Taps the seed student (middle group) in class management: its member menu. */
    private Dialog memberMenu(ManagerClassActivity manage, int group) {
        // The group index picks a row of the groups list, and that row's nested chater_rv lists
        // the group's members. The check only proves the seed student is somewhere in the group,
        // while the tap goes to row 0, so he must be its first member.
        RecyclerView students = row(manage.getRlStudents(), group).findViewById(R.id.chater_rv);
        assertTrue(join(rowTexts(students)), rowTexts(students).contains("测试用户"));
        row(students, 0).findViewById(R.id.rl_wraper).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void theTeacherMovesAStudentToAnotherGroupRemovesHimAndSeesTheClassInfo() {
        MainActivity edu = enter(TEACHER, true);
        // For the teacher this title tap leads to class management; in the student test the same
        // tap opens the members view instead.
        classTab(edu).getView().findViewById(R.id.tv_title).performClick();
        ManagerClassActivity manage = follow(edu, ManagerClassActivity.class);
        assertEquals("七年级一班", ((TextView) manage.findViewById(R.id.class_names)).getText().toString());

        // The seed student starts in group row 1. The et_name entry of his menu opens the group
        // choice, and checking the radio alone is what moves him, with no confirm tap.
        memberMenu(manage, 1).findViewById(R.id.et_name).performClick();
        ((RadioButton) ShadowDialog.getLatestDialog().findViewById(R.id.rb_group_primary)).setChecked(true);
        settle();
        // Membership record 2 is the seed student's, and after choosing the primary group its
        // level is expected to be 1.
        JsonObject member = server.find("classMembers", "classPersonnelId", "2");
        assertEquals(1, member.get("level").getAsInt());

        // Having been moved, the student now sits in group row 0, so his menu is opened there, and
        // its et_identity_number entry removes him.
        memberMenu(manage, 0).findViewById(R.id.et_identity_number).performClick();
        settle();
        assertNull(server.find("classMembers", "classPersonnelId", "2"));
        // The removal must delete the server record and also leave the group's list empty, since
        // row binds from the adapter's current data.
        assertEquals(0, count(row(manage.getRlStudents(), 0).findViewById(R.id.chater_rv)));

        manage.findViewById(R.id.class_names).performClick();
        ResultClassInformation info = follow(manage, ResultClassInformation.class);
        settle();
        assertEquals("七年级一班", ((TextView) info.findViewById(R.id.txt_name)).getText().toString());
        assertEquals("班级ID:1", ((TextView) info.findViewById(R.id.et_name)).getText().toString());
        assertEquals("上海", ((TextView) info.findViewById(R.id.txtarea)).getText().toString());
    }

    @Test
    public void switchingClassMakesThePickedClassCurrent() {
        // Adds a second class, id 5, owned by user 2 (the teacher), plus a membership row linking
        // user 2 to it, so the change-class dialog has two entries.
        JsonObject k = new JsonObject();
        k.addProperty("classId", 5);
        k.addProperty("userId", 2);
        k.addProperty("className", "八年级三班");
        k.addProperty("schoolName", "实验中学");
        k.addProperty("area", "上海");
        k.addProperty("subject", 1);
        k.addProperty("createDate", "2019-03-03 08:00:00");
        server.list("classes").add(k);
        JsonObject m = new JsonObject();
        m.addProperty("classPersonnelId", 9);
        m.addProperty("classId", 5);
        m.addProperty("userId", 2);
        m.addProperty("type", 1);
        m.addProperty("level", 0);
        m.addProperty("subject", 1);
        server.list("classMembers").add(m);

        // The lists are extended before entering, because the screens read the server when they
        // load.
        MainActivity edu = enter(TEACHER, true);
        ClassFragmentTwee tab = classTab(edu);
        tab.getView().findViewById(R.id.llchange_class).performClick();
        settle();
        RecyclerView classes = ShadowDialog.getLatestDialog().findViewById(R.id.rlview);
        assertEquals(2, count(classes));
        // Row 1 is expected to be the added class, so this relies on the dialog listing classes in
        // the order the server returns them.
        row(classes, 1).findViewById(R.id.rl_wraper).performClick();
        settle();
        assertEquals("八年级三班", tab.getTvTitle().getText().toString());
        assertEquals("5", edu.getClassId());
        assertTrue(!ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aStudentSeesTheClassMembers() {
        // With false, enter taps the student choice of the role dialog.
        MainActivity edu = enter(STUDENT, false);
        classTab(edu).getView().findViewById(R.id.tv_title).performClick();
        StudentSeeClassAllNumbersActivity members = follow(edu, StudentSeeClassAllNumbersActivity.class);
        settle();
        // The joined row texts serve as the failure message, so a miss shows everything the list
        // held.
        assertTrue(join(rowTexts(members.getRlTeachers())), join(rowTexts(members.getRlTeachers())).contains("小鹿老师(语文)"));
        assertTrue(join(rowTexts(members.getRlStudents())), rowTexts(members.getRlStudents()).contains("测试用户"));
    }

    @Test
    public void answerOnAnExerciseThatIsNoLongerThereKeepsTheScreen() {
        // Id 99 matches no exercise in the server data, so the detail screen has nothing loaded
        // when commit is tapped and must open no further screen.
        ExerciseDetailsActivity detail = start(ExerciseDetailsActivity.class,
                new Intent().putExtra(YHConstants.INSTANCE.getEDID(), "99"));
        detail.findViewById(R.id.btCommit).performClick();
        assertNull(nextScreen(detail));
    }

    @Test
    public void anExistingExerciseIsAnsweredWithTextAndVideo() throws Exception {
        // The exercise starts with empty text and video analysis, so the final assertions pass
        // only if answering filled both. nextId supplies the next unused exercisesId.
        JsonObject e = new JsonObject();
        e.addProperty("exercisesId", server.nextId("exercises", "exercisesId"));
        e.addProperty("userId", 2);
        e.addProperty("exercisesName", "解方程 x+1=2");
        e.addProperty("content", "<p>解方程 x+1=2</p>");
        e.addProperty("textAnalysis", "");
        e.addProperty("videoAnalysis", "");
        e.addProperty("createDate", "2019-03-05 10:00:00");
        server.list("exercises").add(e);

        MainActivity edu = enter(TEACHER, true);
        // rl_four is the tab holding MeFragment, whose my-exercise entry opens the teacher's
        // exercise list.
        edu.findViewById(R.id.rl_four).performClick();
        settle();
        edu.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName())
                .getView().findViewById(R.id.ll_my_exercise).performClick();
        MyExerciseListActivity mine = follow(edu, MyExerciseListActivity.class);
        // Row 0 is expected to be the exercise added above.
        row(mine.findViewById(R.id.rlbase), 0).findViewById(R.id.rl_wraper).performClick();
        ExerciseDetailsActivity detail = follow(mine, ExerciseDetailsActivity.class);
        detail.findViewById(R.id.btCommit).performClick();
        PublsihExerciseActivity answer = follow(detail, PublsihExerciseActivity.class);

        // Committing before any text analysis is set is refused with a toast and leaves the screen
        // open.
        answer.findViewById(R.id.btCommit).performClick();
        assertEquals("请先设置图文详解", ShadowToast.getTextOfLatestToast());

        answer.findViewById(R.id.iv_pic).performClick();
        EditorArticle editor = follow(answer, EditorArticle.class);
        ((AREditText) editor.findViewById(R.id.arEditText)).setText("移项得 x=1");
        // Saving in the editor sets its result, but Robolectric does not pass it back on its own.
        // receiveResult therefore hands the editor's result code and intent to the answer screen.
        editor.getRightTextView().performClick();
        Shadows.shadowOf(answer).receiveResult(new Intent(answer, EditorArticle.class),
                Shadows.shadowOf(editor).getResultCode(), Shadows.shadowOf(editor).getResultIntent());
        settle();

        // iv_backsc opens the video chooser, which chooseVideo then drives.
        answer.findViewById(R.id.iv_backsc).performClick();
        chooseVideo(answer);
        answer.findViewById(R.id.btCommit).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), answer.isFinishing());
        // The check reads e itself, so it holds only if the server updates the stored object in
        // place instead of replacing it. videoAnalysis must then name a video the server stored.
        assertTrue(e.toString(), e.get("textAnalysis").getAsString().contains("x=1"));
        assertTrue(e.toString(), server.find("videos", "videoId", e.get("videoAnalysis").getAsString()) != null);
    }

}
