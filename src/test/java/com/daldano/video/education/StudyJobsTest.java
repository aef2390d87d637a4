/*
 * Covers the study flows of the education part end to end through clicks: a teacher publishes
 * homework, exercises and knowledge explanations, and a student answers homework with text and
 * photos. Pickers and editors are separate screens whose results are handed back by hand through
 * returnTo or receiveResult, because Robolectric does not deliver them between activities. Data
 * beyond the seed is appended to server lists before entering. Assertions read get(0) of those
 * lists afterwards, so each test expects its own record to come first.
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
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;

import com.daldano.video.education.classe.PublishHomeWorkActivity;
import com.daldano.video.education.classe.ViewStudentExerciseActivity;
import com.daldano.video.education.classe.ViewStudentHomeWorkActivity;
import com.daldano.video.education.fragment.ClassFragmentTwee;
import com.daldano.video.education.fragment.HomeFragment;
import com.daldano.video.education.me.EditorArticle;
import com.daldano.video.education.me.ExerciseDetailsActivity;
import com.daldano.video.education.me.KnodegeDetailsActivity;
import com.daldano.video.education.me.OtherKnowdegeLiistSpeakActivity;
import com.daldano.video.education.me.PublsihKnowlegeActivity;
import com.daldano.video.education.me.PublsihExerciseActivity;
import com.daldano.video.education.utils.EducationSpUtils;
import com.chinalwb.are.AREditText;
import com.ft.recorder.app.choose.TCVideoChooseActivity;
import com.daldano.video.education.me.MyExerciseListActivity;
import com.daldano.video.education.me.MyKnowledegeListActivity;
import com.daldano.video.education.teach.StudentDoHomeWorkActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.bean.ImageItem;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Education part, 3: homework, the homework calendar, exercises with videos and knowledge explanations. */
public class StudyJobsTest extends EduTest {

    /**
     * Taps the third bottom tab and settles, then finds its fragment by class-name tag; the result
     * is null if none is attached under it.
     */
    private ClassFragmentTwee classTab(MainActivity edu) {
        edu.findViewById(R.id.rl_three).performClick();
        settle();
        return (ClassFragmentTwee) edu.getSupportFragmentManager().findFragmentByTag(ClassFragmentTwee.class.getName());
    }

    /** An exercise of the teacher's own bank (10161011). */
    private void teacherHasExercise(String name) {
        // homeworkOfToday refers to this exercise by the fixed id 1, so it relies on nextId
        // returning 1 when the test adds its first exercise.
        JsonObject e = new JsonObject();
        e.addProperty("exercisesId", server.nextId("exercises", "exercisesId"));
        e.addProperty("userId", 2);
        e.addProperty("exercisesName", name);
        e.addProperty("content", "<p>" + name + "</p>");
        e.addProperty("createDate", "2019-03-05 10:00:00");
        server.list("exercises").add(e);
    }

    /** Hands the result the picker screen set back to the screen that started it. */
    private static void returnTo(Activity caller, Activity picker, int requestCode) {
        // Reads the result from the picker's shadow and delivers it to the caller with an intent
        // naming the picker class. The settle then lets the caller act on it.
        Intent result = Shadows.shadowOf(picker).getResultIntent();
        Shadows.shadowOf(caller).receiveResult(new Intent(RuntimeEnvironment.getApplication(), picker.getClass()),
                Shadows.shadowOf(picker).getResultCode(), result);
        settle();
    }

    private static File photo() throws IOException {
        // Creates a temporary .png file holding a few bytes, only so that picker results have a
        // real path to point at. The tests expect the upload of it to leave a /files/ address in
        // the stored record.
        File f = File.createTempFile("answer", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', 1, 2, 3});
        }
        return f;
    }

    @Test
    public void homeworkPublishedByTheTeacherIsDoneByAStudentWithAPhoto() throws IOException {
        teacherHasExercise("解方程 x+1=2");
        MainActivity edu = enter(TEACHER, true);
        // The subject is picked on the home tab first, and the homework row is then opened from
        // the class tab's header list.
        pickSubject(edu, "语文");
        ClassFragmentTwee tab = classTab(edu);
        row(tab.getHeader().getLvHomeWork(), 0).findViewById(R.id.ll_tops).performClick();
        PublishHomeWorkActivity publish = follow(edu, PublishHomeWorkActivity.class);

        publish.findViewById(R.id.txt_all_homeworks).performClick();
        MyKnowledegeListActivity nodes = follow(publish, MyKnowledegeListActivity.class);
        RecyclerView sections = nodes.findViewById(R.id.rlbase);
        // Section row 0 holds a nested list of its nodes, and checking node 0 is the only
        // selection made. The stored homework must later carry that node's id.
        RecyclerView sectionNodes = row(sections, 0).findViewById(R.id.chater_rv);
        ((CompoundButton) row(sectionNodes, 0).findViewById(R.id.cb_check)).setChecked(true);
        // getRightText_2 confirms the checked nodes and must close the node list.
        nodes.getRightText_2().performClick();
        assertTrue(nodes.isFinishing());

        publish.findViewById(R.id.txt_all_homeworks_exercise).performClick();
        MyExerciseListActivity exercises = follow(publish, MyExerciseListActivity.class);
        row(exercises.findViewById(R.id.rlbase), 0).findViewById(R.id.rl_wraper).performClick();
        // Picking an exercise sets the list's result, and once it is handed to the publish screen
        // that screen shows a group dialog for the exercise.
        returnTo(publish, exercises, 333);
        // Checking the middle group radio is enough to place the exercise, and the exercise list
        // then shows that group with a count of one.
        Dialog groups = ShadowDialog.getLatestDialog();
        ((RadioButton) groups.findViewById(R.id.rb_group_middle)).setChecked(true);
        assertTrue(join(rowTexts(publish.getTv_exercise())), rowTexts(publish.getTv_exercise()).contains("中等组(1)"));
        publish.getRightText_2().performClick();
        settle();
        assertTrue(publish.isFinishing());
        // The first homework record must be the one just published, with the checked node's id as
        // its knowledge point list.
        JsonObject homework = server.list("homework").get(0).getAsJsonObject();
        assertEquals("31", homework.get("knowledge_point_list").getAsString());

        // The student enters in the same test, so he sees what the teacher published through the
        // shared server lists; his homework row shows a count of one exercise.
        MainActivity student = enter(STUDENT, false);
        ClassFragmentTwee studentTab = classTab(student);
        assertTrue(join(rowTexts(studentTab.getHeader().getLvHomeWork())), rowTexts(studentTab.getHeader().getLvHomeWork()).contains("1习题"));
        row(studentTab.getHeader().getLvHomeWork(), 0).findViewById(R.id.ll_tops).performClick();
        StudentDoHomeWorkActivity doIt = follow(student, StudentDoHomeWorkActivity.class);
        RecyclerView questions = doIt.findViewById(R.id.rlbase);
        assertTrue(join(rowTexts(questions)), rowTexts(questions).contains("解方程 x+1=2"));
        RecyclerView imgs = row(questions, 0).findViewById(R.id.img_list);
        row(imgs, 0).findViewById(R.id.nodes).performClick();
        // The picker intent is taken from the started-activity queue. It is answered with
        // RESULT_OK and an extra_result_items list holding one ImageItem, the shape the screen
        // reads back.
        Intent picker = Shadows.shadowOf(doIt).getNextStartedActivity();
        ImageItem picked = new ImageItem();
        picked.path = photo().getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        Shadows.shadowOf(doIt).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
        settle();
        // A fresh binding is taken after the photo result, and the text is typed and commit tapped
        // on this one view.
        android.view.View answer = row(questions, 0);
        ((EditText) answer.findViewById(R.id.et_content)).setText("x=1");
        answer.findViewById(R.id.btCommit).performClick();
        settle();
        assertEquals("答题成功", ShadowToast.getTextOfLatestToast());
        JsonObject a = server.list("answers").get(0).getAsJsonObject();
        assertEquals("x=1", a.get("content").getAsString());
        // The answerId field of the stored answer is expected to hold the uploaded photo's /files/
        // address.
        assertTrue(a.get("answerId").getAsString().contains("/files/"));
    }

    /** Taps the day of this month (1-based) on the calendar, as a finger would. */
    private static void tapDay(Activity a, int day) throws Exception {
        // The month pager is the second child of the calendar view, and the page chosen is the one
        // whose private mMonth equals the current month. mMonth is 1-based while Calendar.MONTH is
        // 0-based, hence the +1. If several pages match, the last wins; if none does, grid stays
        // null and the tap fails.
        ViewPager months = (ViewPager) ((android.view.ViewGroup) a.findViewById(R.id.calendarView)).getChildAt(1);
        java.util.Calendar now = java.util.Calendar.getInstance();
        View grid = null;
        for (int i = 0; i < months.getChildCount(); i++) {
            View v = months.getChildAt(i);
            Field m = v.getClass().getDeclaredField("mMonth");
            m.setAccessible(true);
            if ((int) m.get(v) == now.get(java.util.Calendar.MONTH) + 1) grid = v;
        }
        java.util.Calendar first = (java.util.Calendar) now.clone();
        first.set(java.util.Calendar.DAY_OF_MONTH, 1);
        // Cells run row by row starting on Sunday, so the weekday of the 1st gives the offset. If
        // the 1st is a Wednesday (DAY_OF_WEEK 4) and day is 10, cell = 4 - 1 + 10 - 1 = 12, which
        // is column 12 % 7 = 5 and row 12 / 7 = 1.
        int cell = first.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY + day - 1;
        // The touch lands in the middle of that cell on a seven-column, six-row grid. For column 5
        // of a 700-pixel-wide grid, x = 5.5 * 700 / 7 = 550.
        float x = (cell % 7 + 0.5f) * grid.getWidth() / 7f;
        float y = (cell / 7 + 0.5f) * grid.getHeight() / 6f;
        long t = SystemClock.uptimeMillis();
        // A down and an up at the same point, 50 ms apart, make one tap.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        settle();
    }

    /** Today's homework of class 1: the teacher's exercise 1 for the middle group. */
    private void homeworkOfToday() {
        // The homework lists only the middle group, with exercise "1", and leaves primary and high
        // empty. Its date is formatted as year-month-day without leading zeros and is today, so it
        // is the homework the class tab and calendar show first.
        teacherHasExercise("解方程 x+1=2");
        JsonObject h = new JsonObject();
        h.addProperty("homeworkId", 1);
        h.addProperty("classId", 1);
        h.addProperty("userId", 2);
        h.addProperty("exercises_type", 1);
        h.addProperty("knowledge_point_list", "31");
        h.addProperty("primaryExercises", "");
        h.addProperty("middleExercises", "1");
        h.addProperty("highExercises", "");
        h.addProperty("date", new SimpleDateFormat("y-M-d").format(new Date()));
        server.list("homework").add(h);
    }

    @Test
    public void homeworkIsAnsweredWithTextAlone() {
        homeworkOfToday();
        MainActivity student = enter(STUDENT, false);
        row(classTab(student).getHeader().getLvHomeWork(), 0).findViewById(R.id.ll_tops).performClick();
        StudentDoHomeWorkActivity doIt = follow(student, StudentDoHomeWorkActivity.class);
        // Only text is entered here; no photo is picked before commit.
        View answer = row(doIt.findViewById(R.id.rlbase), 0);
        ((EditText) answer.findViewById(R.id.et_content)).setText("x=1");
        answer.findViewById(R.id.btCommit).performClick();
        settle();
        assertEquals("答题成功", ShadowToast.getTextOfLatestToast());
        assertEquals("x=1", server.list("answers").get(0).getAsJsonObject().get("content").getAsString());
    }

    @Test
    public void aPhotoPickedForTheFirstOfTwoExercisesIsSentWithItsAnswer() throws IOException {
        homeworkOfToday();
        teacherHasExercise("解方程 2x=4");
        // The second exercise is added to the middle group as a comma-separated id list after the
        // homework record exists, still before the student enters.
        server.list("homework").get(0).getAsJsonObject().addProperty("middleExercises", "1,2");
        MainActivity student = enter(STUDENT, false);
        row(classTab(student).getHeader().getLvHomeWork(), 0).findViewById(R.id.ll_tops).performClick();
        StudentDoHomeWorkActivity doIt = follow(student, StudentDoHomeWorkActivity.class);
        RecyclerView questions = doIt.findViewById(R.id.rlbase);
        // The list's real laid-out children are used here rather than row, so the photo pick and
        // the commit act on the same bound view. The two children confirm that both exercises are
        // shown.
        assertEquals(2, questions.getChildCount());
        row(questions.getChildAt(0).findViewById(R.id.img_list), 0).findViewById(R.id.nodes).performClick();
        ImageItem picked = new ImageItem();
        picked.path = photo().getPath();
        ArrayList<ImageItem> items = new ArrayList<>();
        items.add(picked);
        Shadows.shadowOf(doIt).receiveResult(Shadows.shadowOf(doIt).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("extra_result_items", items));
        settle();
        questions.getChildAt(0).findViewById(R.id.btCommit).performClick();
        settle();
        assertEquals("答题成功", ShadowToast.getTextOfLatestToast());
        assertTrue(server.list("answers").get(0).getAsJsonObject().get("answerId").getAsString().contains("/files/"));
    }

    @Test
    public void theCalendarShowsTheDayWithHomeworkAndItsExercises() throws Exception {
        homeworkOfToday();
        // An answer record from the student for homework 1 makes the middle group show one of one
        // answered.
        JsonObject answer = new JsonObject();
        answer.addProperty("userId", 1);
        answer.addProperty("homeworkId", 1);
        answer.addProperty("createDate", "2019-03-05 10:00:00");
        server.list("answers").add(answer);

        MainActivity edu = enter(TEACHER, true);
        classTab(edu).getHeader().findViewById(R.id.txt_all_homeworks).performClick();
        ViewStudentHomeWorkActivity days = follow(edu, ViewStudentHomeWorkActivity.class);
        assertEquals(View.VISIBLE, days.ll_view_homework.getVisibility());
        assertTrue(join(rowTexts(days.recyclerView)), rowTexts(days.recyclerView).contains("中等组(1/1)"));
        int today = java.util.Calendar.getInstance().get(java.util.Calendar.DAY_OF_MONTH);
        // Taps a day without homework: yesterday, or the 2nd when today is the 1st. That must
        // switch the panel to the no-homework view.
        tapDay(days, today == 1 ? 2 : today - 1);
        assertEquals(View.VISIBLE, days.no_homework.getVisibility());
        assertEquals(View.GONE, days.ll_view_homework.getVisibility());

        // The exercise view lists, per homework, the knowledge nodes by name and the groups with
        // their counts.
        days.seeexercise.performClick();
        ViewStudentExerciseActivity exercises = follow(days, ViewStudentExerciseActivity.class);
        RecyclerView nodes = row(exercises.recyclerView, 0).findViewById(R.id.rv_nodes);
        assertTrue(join(rowTexts(nodes)), rowTexts(nodes).contains("二次根式的性质"));
        assertTrue(join(rowTexts(exercises.recyclerViews)), rowTexts(exercises.recyclerViews).contains("中等组(1)"));
    }

    /** Writes rich text in the editor the screen opened (with a photo when given) and saves it. */
    private String write(Activity caller, String text, File photo) {
        // The editor is the screen the caller just started. Text goes in first; when a photo is
        // given, the cursor is moved to the end so the image is inserted after the text.
        EditorArticle editor = follow(caller, EditorArticle.class);
        AREditText rich = editor.findViewById(R.id.arEditText);
        rich.setText(text);
        if (photo != null) {
            rich.setSelection(rich.length());
            // llinput opens the image picker, whose intent is taken from the for-result queue and
            // answered with one picked item.
            editor.findViewById(R.id.llinput).performClick();
            ImageItem picked = new ImageItem();
            picked.path = photo.getPath();
            ArrayList<ImageItem> items = new ArrayList<>();
            items.add(picked);
            Shadows.shadowOf(editor).receiveResult(Shadows.shadowOf(editor).getNextStartedActivityForResult().intent,
                    Activity.RESULT_OK, new Intent().putExtra("extra_result_items", items));
            settle();
        }
        editor.getRightTextView().performClick();
        // The saved HTML is read from the editor's result before that result is handed to the
        // caller. It is returned so callers can check what the editor produced.
        String html = Shadows.shadowOf(editor).getResultIntent().getStringExtra("type");
        returnTo(caller, editor, 0);
        return html;
    }

    @Test
    public void anExerciseIsPublishedWithAnUploadedVideoAndItsDetailPlaysIt() throws Exception {
        MainActivity edu = enter(TEACHER, true);
        edu.findViewById(R.id.rl_four).performClick();
        settle();
        edu.getSupportFragmentManager().findFragmentByTag(com.daldano.video.education.fragment.MeFragment.class.getName())
                .getView().findViewById(R.id.ll_my_exercise_publish).performClick();
        PublsihExerciseActivity publish = follow(edu, PublsihExerciseActivity.class);

        // iv_name opens the editor for the question and iv_pic the one for the text analysis; the
        // analysis holds the uploaded photo's /files/ address once saved.
        publish.findViewById(R.id.iv_name).performClick();
        write(publish, "求 1+1 的值", null);
        publish.findViewById(R.id.iv_pic).performClick();
        String analysis = write(publish, "见图", photo());
        assertTrue(analysis, analysis.contains("/files/"));
        ((AppCompatSpinner) publish.findViewById(R.id.sp_double)).setSelection(2);
        ((AppCompatSpinner) publish.findViewById(R.id.sp_grade)).setSelection(3);
        // The spinners are set by position above. iv_picc then opens the node list, where node 0
        // of section 0 is checked and confirmed.
        publish.findViewById(R.id.iv_picc).performClick();
        MyKnowledegeListActivity nodes = follow(publish, MyKnowledegeListActivity.class);
        RecyclerView sectionNodes = row(nodes.findViewById(R.id.rlbase), 0).findViewById(R.id.chater_rv);
        ((CompoundButton) row(sectionNodes, 0).findViewById(R.id.cb_check)).setChecked(true);
        nodes.getRightText_2().performClick();

        publish.findViewById(R.id.iv_backsc).performClick();
        // The choosevideo preference reads 1 before a video is chosen and 2 after, and the test
        // checks both values.
        assertEquals(1, EducationSpUtils.INSTANCE.getLoginUid(publish, "choosevideo"));
        chooseVideo(publish);
        assertEquals(2, EducationSpUtils.INSTANCE.getLoginUid(publish, "choosevideo"));
        publish.findViewById(R.id.btCommit).performClick();
        settle();
        assertTrue(ShadowToast.getTextOfLatestToast(), publish.isFinishing());
        // The stored exercise is expected at index 0, carrying the chosen video's id and the
        // checked node's id.
        JsonObject exercise = server.list("exercises").get(0).getAsJsonObject();
        String videoId = exercise.get("videoAnalysis").getAsString();
        assertEquals("31", exercise.get("knowledgePointList").getAsString());
        assertTrue(server.find("videos", "videoId", videoId).get("fileUrl").getAsString().contains("/files/"));

        edu.getSupportFragmentManager().findFragmentByTag(com.daldano.video.education.fragment.MeFragment.class.getName())
                .getView().findViewById(R.id.ll_my_exercise).performClick();
        MyExerciseListActivity mine = follow(edu, MyExerciseListActivity.class);
        row(mine.findViewById(R.id.rlbase), 0).findViewById(R.id.rl_wraper).performClick();
        ExerciseDetailsActivity detail = follow(mine, ExerciseDetailsActivity.class);
        // The player's private mVid field is read through reflection to check which video the
        // detail screen loaded.
        java.lang.reflect.Field vid = com.ft.player.libs.FtPlayerView.class.getDeclaredField("mVid");
        vid.setAccessible(true);
        assertEquals(videoId, vid.get(detail.videoView));
    }

    /**
     * Returns the video id the player holds in its private mVid field.
     */
    private static String playing(com.ft.player.libs.FtPlayerView player) throws Exception {
        java.lang.reflect.Field vid = com.ft.player.libs.FtPlayerView.class.getDeclaredField("mVid");
        vid.setAccessible(true);
        return (String) vid.get(player);
    }

    @Test
    public void aKnowledgeExplanationIsPublishedForThePickedNodeAndShownOnIt() throws Exception {
        MainActivity edu = enter(TEACHER, true);
        edu.findViewById(R.id.rl_four).performClick();
        settle();
        edu.getSupportFragmentManager().findFragmentByTag(com.daldano.video.education.fragment.MeFragment.class.getName())
                .getView().findViewById(R.id.ll_my_knowlist_publish).performClick();
        PublsihKnowlegeActivity publish = follow(edu, PublsihKnowlegeActivity.class);
        // A knowledge explanation takes a single node: tapping its row picks it and closes the
        // list, and the result is handed back to fill nodeName.
        publish.findViewById(R.id.choose).performClick();
        MyKnowledegeListActivity nodes = follow(publish, MyKnowledegeListActivity.class);
        RecyclerView sectionNodes = row(nodes.findViewById(R.id.rlbase), 0).findViewById(R.id.chater_rv);
        row(sectionNodes, 0).findViewById(R.id.rl_wraper).performClick();
        assertTrue(nodes.isFinishing());
        returnTo(publish, nodes, 222);
        assertEquals("二次根式的性质", publish.nodeName.getText().toString());
        publish.findViewById(R.id.iv_picc).performClick();
        MyExerciseListActivity exercises = follow(publish, MyExerciseListActivity.class);
        // In this mode the exercise list shows its confirm button, and confirming with nothing
        // picked still closes it.
        assertEquals(View.VISIBLE, exercises.getRightText_2().getVisibility());
        exercises.getRightText_2().performClick();
        assertTrue(exercises.isFinishing());
        publish.findViewById(R.id.iv_pic).performClick();
        write(publish, "被开方数非负", null);
        publish.findViewById(R.id.iv_backsc).performClick();
        chooseVideo(publish);
        ((AppCompatSpinner) publish.findViewById(R.id.publics)).setSelection(2);
        settle();
        publish.findViewById(R.id.btCommit).performClick();
        settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // The stored explanation is found by node 31, the node picked above. Its videoAnalysis id
        // is what the players below must show.
        JsonObject k = server.find("knowledge", "nodeId", "31");
        String videoId = k.get("videoAnalysis").getAsString();

        // rl_two is the home tab, and its first section's first node opens the detail screen for
        // that node.
        edu.findViewById(R.id.rl_two).performClick();
        settle();
        HomeFragment home = (HomeFragment) edu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        RecyclerView homeNodes = row(home.getRl_knowledge(), 0).findViewById(R.id.chater_rv);
        row(homeNodes, 0).findViewById(R.id.rl_wraper).performClick();
        KnodegeDetailsActivity detail = follow(edu, KnodegeDetailsActivity.class);
        assertEquals(videoId, playing(detail.videoView));
        // The count label reports one other explanation, the one just published.
        assertEquals("本知识点其他讲解(1)", detail.txtCounts.getText().toString());
        detail.txtCounts.performClick();
        OtherKnowdegeLiistSpeakActivity others = follow(detail, OtherKnowdegeLiistSpeakActivity.class);
        RecyclerView rows = others.findViewById(R.id.rlbase);
        // Each row joins the teacher's name and the explanation text, and opening the row must
        // play the same video.
        assertTrue(join(rowTexts(rows)), rowTexts(rows).contains("小鹿老师：被开方数非负"));
        row(rows, 0).findViewById(R.id.rl_wraper).performClick();
        KnodegeDetailsActivity one = follow(others, KnodegeDetailsActivity.class);
        assertEquals(videoId, playing(one.videoView));
    }

    @Test
    public void homeworkWithNoKnowledgePointsIsRefused() {
        enter(TEACHER, true);
        // The publish screen is started directly with no knowledge points picked. Confirming must
        // then be refused with a toast, keep the screen open and store no homework.
        PublishHomeWorkActivity publish = start(PublishHomeWorkActivity.class);
        publish.getRightText_2().performClick();
        settle();
        assertEquals("请先设置知识点", ShadowToast.getTextOfLatestToast());
        assertTrue(!publish.isFinishing());
        assertEquals(0, server.list("homework").size());
    }
}
