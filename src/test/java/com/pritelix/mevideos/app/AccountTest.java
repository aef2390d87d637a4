/*
 * Drives the account screens end to end against the server kept by AppTest: password and SMS-code
 * login, a new user's interests and child registration, logging out from settings, changing the
 * password, and sending feedback. Each test starts activities through start() and clicks views by
 * id. It calls settle() so the app's requests reach the server and their callbacks run. It then
 * checks both the app's side (LoginManager, toasts, finishing screens, the next started screen)
 * and the JSON the server stored. Every test begins logged out with a fresh database, because
 * AppTest's @Before clears LoginManager and DbUtils.
 */
package com.pritelix.mevideos.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.pritelix.mevideos.app.manager.LoginOutManager;
import com.pritelix.mevideos.app.module.me.activity.AccountManagerActivity;
import com.pritelix.mevideos.app.module.me.activity.ChildRegisterActivity;
import com.pritelix.mevideos.app.module.me.activity.FeedBackActivity;
import com.pritelix.mevideos.app.module.me.activity.PasswordSetActivity;
import com.pritelix.mevideos.app.module.me.activity.SystemSetActivity;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import com.pritelix.mevideos.app.db.dao.UserDao;
import com.pritelix.mevideos.app.manager.LoginManager;
import com.pritelix.mevideos.app.module.me.activity.LoginActivity;
import com.pritelix.mevideos.app.module.me.activity.RegisterActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class AccountTest extends AppTest {

    /**
     * The cast is unchecked, so the id must name an EditText in the login layout or a
     * ClassCastException is thrown.
     */
    private static void fill(LoginActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Runs one full password login on a new LoginActivity and returns it, so callers can check
     * whether it finished; tv_change is clicked before filling, leaving the code form that
     * codeLoginAcceptsIssuedCodeOnly fills without any switch.
     */
    private LoginActivity passwordLogin(String phone, String password) {
        LoginActivity a = start(LoginActivity.class);
        a.findViewById(R.id.tv_change).performClick();
        fill(a, R.id.et_phone, phone);
        fill(a, R.id.et_pwd, password);
        a.findViewById(R.id.ll_ok).performClick();
        // The login request and its callback run only when the main looper is idled, so without
        // settle() isLogin() would still be false even for the right password.
        settle();
        return a;
    }

    @Test
    public void seedUserLogsInWithRightPasswordOnly() {
        // The wrong password is tried first, while logged out, so the later success cannot come
        // from state left by an earlier login.
        LoginActivity wrong = passwordLogin("13800000001", "abc999");
        assertFalse(LoginManager.newInstance().isLogin());
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        // A refused login keeps the screen open; only the successful one below finishes it.
        assertFalse(wrong.isFinishing());

        LoginActivity right = passwordLogin("13800000001", "abc123");
        assertTrue(LoginManager.newInstance().isLogin());
        // User id 1 together with the telnum read from UserDao shows that the seed's user 1 was
        // logged in and also cached in the local database.
        assertEquals("1", LoginManager.newInstance().getUserId());
        assertTrue(right.isFinishing());
        assertEquals("13800000001", UserDao.getInstance().queryUserById("1").getTelnum());
    }

    @Test
    public void codeLoginAcceptsIssuedCodeOnly() {
        String phone = "13900000009";
        LoginActivity a = start(LoginActivity.class);
        fill(a, R.id.et_phone, phone);
        a.findViewById(R.id.tv_code).performClick();
        settle();
        String issued = server.smsCode(phone);
        // Picks a code that always differs from the issued one: if the server issued 1234 the
        // wrong attempt uses 4321, otherwise 1234.
        String other = issued.equals("1234") ? "4321" : "1234";
        fill(a, R.id.et_code, other);
        a.findViewById(R.id.ll_ok).performClick();
        settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(LoginManager.newInstance().isLogin());

        // A second screen requests a code again with no settle() in between, and then types the
        // first issued code, which must still be accepted.
        LoginActivity b = start(LoginActivity.class);
        fill(b, R.id.et_phone, phone);
        b.findViewById(R.id.tv_code).performClick();
        fill(b, R.id.et_code, issued);
        b.findViewById(R.id.ll_ok).performClick();
        settle();
        assertTrue(LoginManager.newInstance().isLogin());
        assertFalse(LoginManager.newInstance().getCredential().isEmpty());
        // After code login this phone goes on to RegisterActivity, while the password login above
        // only finishes its screen.
        assertEquals(RegisterActivity.class.getName(), nextScreen(b));
    }

    @Test
    public void newUserPicksInterestsAndChildAndTheyAreSaved() {
        String phone = "13900000123";
        LoginActivity login = start(LoginActivity.class);
        fill(login, R.id.et_phone, phone);
        login.findViewById(R.id.tv_code).performClick();
        fill(login, R.id.et_code, server.smsCode(phone));
        login.findViewById(R.id.ll_ok).performClick();
        settle();
        // The started intent is kept and passed to start(), so RegisterActivity receives whatever
        // extras LoginActivity put in it.
        Intent next = Shadows.shadowOf(login).getNextStartedActivity();
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());

        RegisterActivity reg = start(RegisterActivity.class, next);
        RecyclerView cates = reg.findViewById(R.id.rl_list);
        // The first category row holds its own nested RecyclerView with the same id rl_list; the
        // tv_no of its first child is the first subcategory, which is why
        // cates[0].subCateList[0].cateSubId is the expected stored value.
        RecyclerView subs = cates.getChildAt(0).findViewById(R.id.rl_list);
        subs.getChildAt(0).findViewById(R.id.tv_no).performClick();
        settle();
        reg.findViewById(R.id.rl_ok).performClick();
        settle();
        JsonObject user = server.find("users", "telnum", phone);
        String firstSub = server.db.getAsJsonArray("cates").get(0).getAsJsonObject()
                .getAsJsonArray("subCateList").get(0).getAsJsonObject().get("cateSubId").getAsString();
        assertEquals(firstSub, user.get("cateSubId").getAsString());
        assertEquals(ChildRegisterActivity.class.getName(), nextScreen(reg));

        // Started with an empty intent; nextScreen() above has already removed the started intent
        // from the queue.
        ChildRegisterActivity child = start(ChildRegisterActivity.class);
        child.findViewById(R.id.tv_ok).performClick();
        // Confirming before a sex is picked is refused with a toast.
        assertEquals("请选择小孩性别", ShadowToast.getTextOfLatestToast());
        child.findViewById(R.id.rl_girl).performClick();
        child.findViewById(R.id.ll_date).performClick();
        Dialog birth = ShadowDialog.getLatestDialog();
        ((DatePicker) birth.findViewById(R.id.dp_time)).updateDate(2015, 5, 1);
        birth.findViewById(R.id.tv_ok).performClick();
        child.findViewById(R.id.ll_parent).performClick();
        Dialog parent = ShadowDialog.getLatestDialog();
        parent.findViewById(R.id.rl_ma).performClick();
        parent.findViewById(R.id.tv_ok).performClick();
        child.findViewById(R.id.tv_ok).performClick();
        settle();
        JsonObject kid = server.find("children", "userId", user.get("userId").getAsString());
        // rl_girl is stored as sex "0", and rl_ma in the parent dialog as the identity string
        // checked below.
        assertEquals("0", kid.get("sex").getAsString());
        assertEquals("2015-06-01", kid.get("birthday").getAsString());
        assertEquals("妈妈", kid.get("identity").getAsString());
        assertTrue(child.isFinishing());
    }

    @Test
    public void settingsLogOutReturnsToLoggedOutMe() {
        passwordLogin("13800000001", "abc123");
        // MainActivity is built with a controller rather than start(), so the test can later drive
        // pause() and resume() on it.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        settle();
        MainActivity main = home.get();
        // rl_four is the me tab; after settle() it must list the logged-in user's nickname as the
        // server holds it.
        main.findViewById(R.id.rl_four).performClick();
        settle();
        assertTrue(texts(main).contains(server.user("1").get("nickname").getAsString()));
        main.findViewById(R.id.rl_set).performClick();
        assertEquals(SystemSetActivity.class.getName(), nextScreen(main));

        SystemSetActivity set = start(SystemSetActivity.class);
        set.findViewById(R.id.tv_logout).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        settle();
        assertFalse(LoginManager.newInstance().isLogin());
        assertTrue(set.isFinishing());
        // The me tab is checked for the login prompt only after this pause and resume cycle of the
        // home screen.
        home.pause().resume();
        settle();
        assertTrue(texts(main).contains("点击登录"));
    }

    @Test
    public void changedPasswordTakesEffectOnNextLogin() {
        passwordLogin("13800000001", "abc123");
        AccountManagerActivity account = start(AccountManagerActivity.class);
        account.findViewById(R.id.rl_pwd).performClick();
        assertEquals(PasswordSetActivity.class.getName(), nextScreen(account));
        PasswordSetActivity pwd = start(PasswordSetActivity.class);
        // The code is read back from the server for the logged-in user's phone rather than typed
        // as a guess; tv_code must be clicked first so one is issued.
        pwd.findViewById(R.id.tv_code).performClick();
        ((EditText) pwd.findViewById(R.id.et_code)).setText(server.smsCode("13800000001"));
        ((EditText) pwd.findViewById(R.id.et_pwd)).setText("new456");
        pwd.findViewById(R.id.ll_ok).performClick();
        settle();
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());

        // Logs out directly instead of through the settings screen, so both password attempts
        // below start logged out.
        LoginOutManager.newInstance().postLoginOut();
        settle();
        // The old password must now be refused and the new one accepted.
        passwordLogin("13800000001", "abc123");
        assertFalse(LoginManager.newInstance().isLogin());
        passwordLogin("13800000001", "new456");
        assertTrue(LoginManager.newInstance().isLogin());
    }

    @Test
    public void feedbackIsSentAndAnEmptyOneRefused() {
        // Sets the login state without the login screen, so the feedback is stored under userId 1.
        loginAsSeedUser();
        FeedBackActivity a = start(FeedBackActivity.class);
        // An empty feedback is refused with the string resource rather than sent.
        a.findViewById(R.id.tv_feedback_send).performClick();
        assertEquals(a.getString(R.string.core_feedback_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_feedback)).setText("希望增加夜间模式");
        a.findViewById(R.id.tv_feedback_send).performClick();
        settle();
        assertEquals("希望增加夜间模式", server.find("feedbacks", "userId", "1").get("content").getAsString());
        // A successful send finishes the screen.
        assertTrue(a.isFinishing());
    }

    @Test
    public void emptyPhoneIsRefused() {
        LoginActivity a = start(LoginActivity.class);
        // Requesting a code with no phone typed is refused with a toast.
        a.findViewById(R.id.tv_code).performClick();
        assertEquals("请输入手机号", ShadowToast.getTextOfLatestToast());
    }
}
