/*
 * Drives the education screens end to end under Robolectric and checks what each user action
 * leaves both on screen and in the server's stored lists. Each step clicks a real view, then calls
 * settle so queued requests and their callbacks run. It then uses follow to start the screen the
 * last one asked for, so the steps only work in the order written. The third test chains three
 * sessions: a teacher creating a class, a student applying to it, and the teacher approving. They
 * share nothing but the server's data and the class id carried between them.
 */
package com.daldano.video.education;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.daldano.video.education.classe.CreateClass;
import com.daldano.video.education.classe.ManagerClassActivity;
import com.daldano.video.education.classe.StudentRequestNotifyActivity;
import com.daldano.video.education.fragment.ClassFragmentTwee;
import com.daldano.video.education.fragment.HomeFragment;
import com.daldano.video.education.fragment.MeFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Education part, 1: entering it, the home tab, creating, finding and joining a class. */
public class ClassJobsTest extends EduTest {

    /**
     * Starts from the app's own MainActivity rather than the education one, so the whole way in is
     * covered: the discover tab's toolbar, the login screen it opens, the role dialog, and then
     * the education tabs.
     */
    @Test
    public void discoverToolbarLeadsThroughTheRoleDialogToTheThreeTabs() {
        signIn(STUDENT);
        com.pritelix.mevideos.app.MainActivity app = start(com.pritelix.mevideos.app.MainActivity.class);
        app.findViewById(com.pritelix.mevideos.app.R.id.rl_two).performClick();
        settle();
        RecyclerView toolbar = app.findViewById(com.pritelix.mevideos.app.R.id.findToolbar);
        // Row 0 of the toolbar must be the one labelled 在线课堂, and its head image is what leads on
        // to the login screen.
        View item = row(toolbar, 0);
        assertTrue(texts(item).contains("在线课堂"));
        item.findViewById(com.pritelix.mevideos.app.R.id.imgUserHead).performClick();
        LoginTestActivity login = follow(app, LoginTestActivity.class);
        // The role dialog is taken from ShadowDialog's latest dialog, so no other dialog may open
        // between the click and this line.
        Dialog roles = ShadowDialog.getLatestDialog();
        assertTrue(roles.isShowing());
        roles.findViewById(R.id.rl_student).performClick();
        settle();
        MainActivity edu = follow(login, MainActivity.class);
        // Picking a role must both start the education MainActivity and close the login screen,
        // with the home tab shown first.
        assertTrue(login.isFinishing());
        assertTrue(edu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName()).isVisible());
        edu.findViewById(R.id.rl_three).performClick();
        settle();
        assertTrue(edu.getSupportFragmentManager().findFragmentByTag(ClassFragmentTwee.class.getName()).isVisible());
        edu.findViewById(R.id.rl_four).performClick();
        settle();
        MeFragment me = (MeFragment) edu.getSupportFragmentManager().findFragmentByTag(MeFragment.class.getName());
        assertTrue(me.isVisible());
        // The assertion message is the tab's joined text, so a failure prints what was actually on
        // screen.
        assertTrue(join(texts(me.getView())), texts(me.getView()).contains("测试用户"));
    }

    @Test
    public void homeTabShowsTheSeedChaptersAndThoseOfThePickedSubject() {
        MainActivity edu = enter(STUDENT, false);
        HomeFragment home = (HomeFragment) edu.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        String rows = join(rowTexts(home.getRl_knowledge()));
        // Only the chapters of the default subject may show: 第一章 二次根式 is expected and 第一章 有理数 must
        // be absent.
        assertTrue(rows, rows.contains("第一章 二次根式"));
        assertTrue(rows, !rows.contains("第一章 有理数"));

        // The new section goes straight into the server's eduSections list, so it can only appear
        // once picking 英语 makes the tab load its rows again.
        JsonObject english = new JsonObject();
        english.addProperty("sectionId", 4);
        english.addProperty("sectionName", "第一单元 问候");
        english.addProperty("grade", 10);
        english.addProperty("subject", 3);
        english.add("nodeVOList", new JsonArray());
        server.list("eduSections").add(english);
        pickSubject(edu, "英语");
        // Without this settle the rows would still be the old ones when they are read below.
        settle();
        rows = join(rowTexts(home.getRl_knowledge()));
        assertTrue(rows, rows.contains("第一单元 问候") && !rows.contains("第一章 二次根式"));
    }

    @Test
    public void teacherCreatesAClassThatBecomesCurrent_studentAppliesAndTheTeacherApproves() {
        MainActivity edu = enter("3", true);
        edu.findViewById(R.id.rl_three).performClick();
        settle();
        ClassFragmentTwee tab = (ClassFragmentTwee) edu.getSupportFragmentManager().findFragmentByTag(ClassFragmentTwee.class.getName());
        // llchange_class opens CreateClass; follow throws unless that is the next screen started.
        tab.getView().findViewById(R.id.llchange_class).performClick();
        CreateClass create = follow(edu, CreateClass.class);
        ((EditText) create.findViewById(R.id.et_name)).setText("上海");
        ((EditText) create.findViewById(R.id.et_identity_number)).setText("育才中学");
        ((EditText) create.findViewById(R.id.et_identitys)).setText("八年级二班");
        create.findViewById(R.id.btCommit).performClick();
        settle();
        assertTrue(create.isFinishing());
        // The class id is read from the CreateClass instance. Its name then shows as the title of
        // the still-open class tab, which proves the new class became current without reopening
        // the tab.
        String classId = create.getClassId();
        assertEquals("八年级二班", tab.getTvTitle().getText().toString());

        // a student finds it by its id and applies
        MainActivity student = enter(STUDENT, false);
        HomeFragment home = (HomeFragment) student.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getName());
        home.getView().findViewById(R.id.tv_title).performClick();
        // On a student's home tab the title opens SearchClass, where the id must find exactly one
        // class.
        SearchClass search = follow(student, SearchClass.class);
        ((EditText) search.findViewById(R.id.et_name)).setText(classId);
        search.findViewById(R.id.iv_search).performClick();
        settle();
        RecyclerView found = search.getRlView();
        assertEquals(1, count(found));
        row(found, 0).findViewById(R.id.rl_wraper).performClick();
        settle();
        // Tapping the row opens an application dialog, and its note field gets 我想加入, which the
        // teacher later sees as 备注: 我想加入.
        Dialog apply = ShadowDialog.getLatestDialog();
        ((EditText) apply.findViewById(R.id.edit_imageView)).setText("我想加入");
        apply.findViewById(R.id.btCommit).performClick();
        settle();
        assertTrue(search.isFinishing());

        // the teacher sees the application in class management and approves it
        MainActivity teacher = enter("3", true);
        // A fresh teacher session makes the class tab load the class and its pending application
        // from the server again.
        teacher.findViewById(R.id.rl_three).performClick();
        settle();
        ClassFragmentTwee tab2 = (ClassFragmentTwee) teacher.getSupportFragmentManager().findFragmentByTag(ClassFragmentTwee.class.getName());
        tab2.getView().findViewById(R.id.tv_title).performClick();
        ManagerClassActivity manage = follow(teacher, ManagerClassActivity.class);
        View applications = manage.findViewById(R.id.txt_students);
        assertEquals("共有1条学生申请", ((android.widget.TextView) applications).getText().toString());
        applications.performClick();
        StudentRequestNotifyActivity requests = follow(manage, StudentRequestNotifyActivity.class);
        RecyclerView list = requests.findViewById(R.id.rlbase);
        View r = row(list, 0);
        assertTrue(texts(r).contains("测试用户"));
        assertTrue(join(texts(r)), texts(r).contains("备注: 我想加入"));
        r.findViewById(R.id.btCommit).performClick();
        // Approving opens a dialog of levels, and checking its second button is enough to send the
        // approval, with no further button press.
        RadioGroup levels = ShadowDialog.getLatestDialog().findViewById(R.id.radio_group);
        ((RadioButton) levels.getChildAt(1)).setChecked(true);
        settle();
        assertTrue(join(texts(row(list, 0))), texts(row(list, 0)).contains("已通过"));
        // The stored membership is checked directly. The pair of classId and STUDENT must exist
        // with level 2, matching the second radio button. If several entries match, the last one
        // decides.
        boolean joined = false;
        for (com.google.gson.JsonElement e : server.db.getAsJsonArray("classMembers")) {
            com.google.gson.JsonObject m = e.getAsJsonObject();
            if (m.get("classId").getAsString().equals(classId) && m.get("userId").getAsString().equals(STUDENT)) joined = m.get("level").getAsInt() == 2;
        }
        assertTrue(joined);
    }

    @Test
    public void anEmptyClassNameIsRefused() {
        // Here et_identitys stays empty while the other two fields are filled. The commit must
        // then be refused with a toast and the screen kept open.
        enter("3", true);
        CreateClass create = start(CreateClass.class);
        ((EditText) create.findViewById(R.id.et_name)).setText("上海");
        ((EditText) create.findViewById(R.id.et_identity_number)).setText("育才中学");
        create.findViewById(R.id.btCommit).performClick();
        settle();
        assertEquals("请选择班级名称", ShadowToast.getTextOfLatestToast());
        assertTrue(!create.isFinishing());
    }
}
