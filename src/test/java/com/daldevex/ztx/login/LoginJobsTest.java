/*
 * Robolectric tests that run the splash, log-in, registration, password reset, phone and password
 * changes and log-out against the test server, as a user would tap through them. Each step is
 * checked through the activity started next, the values in PreferencesUtil and the application,
 * and the latest toast. open() builds and sets up a screen, logIn() fills both fields and taps
 * sign in, next() reads the class of the next started activity, and splash() runs StartAppActivity
 * and advances the main looper 1.5 s. One test also checks that ShellUtils reads long output on
 * both streams to its end.
 */
package com.daldevex.ztx.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.*;
import com.daldevex.ztx.util.PreferencesUtil;
import com.daldevex.ztx.util.ShellUtils;

import io.rong.imkit.RongIM;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Splash, log-in, registration, phone and password changes, log-out, as a user runs them. */
public class LoginJobsTest extends ServerTestBase {

    @Test
    public void coldStartRestoresTheSessionWithItsRoleAndConnectsTheChat() throws Exception {
        // A stored session for user 3 and a stored chat token, with the role cleared in the app so
        // only the splash can restore it.
        session("3", "3", "3");
        PreferencesUtil.commitString("Rongtoken", "rong-3-stored");
        app().setRole(null);
        assertEquals(MainActivity.class, splash());
        assertEquals("3", app().getRole());
        // RongIM keeps the connected user id in a private field, read by reflection to show the
        // stored token was used.
        Field chat = RongIM.class.getDeclaredField("userId");
        chat.setAccessible(true);
        assertEquals("rong-3-stored", chat.get(RongIM.getInstance()));
    }

    @Test
    public void logInKeepsTheSessionAndFetchesTheChatToken() throws Exception {
        // With no session stored, the splash leads to log-in.
        assertEquals(LoginActivity.class, splash());
        Activity login = logIn("13800000003", "123456");
        waitFor(login::isFinishing);
        assertEquals(MainActivity.class, next());
        assertEquals("3", app().getRole());
        assertEquals("3", PreferencesUtil.getString("userId", null));
        assertEquals("3", PreferencesUtil.getString("CompanyId", null));
        assertFalse(PreferencesUtil.getString("token", "").isEmpty());
        // The chat token arrives after the log-in reply, so the test waits for it; it must begin
        // with "rong-3-" for user 3.
        waitFor(() -> PreferencesUtil.getString("Rongtoken", null) != null);
        assertTrue(PreferencesUtil.getString("Rongtoken", null).startsWith("rong-3-"));
    }

    @Test
    public void logInRefusesAWrongPasswordAndTellsOfAnUnreachableServer() throws Exception {
        // Seed user 1 with a wrong password: the screen stays open and no token is stored.
        Activity login = logIn("13800000001", "654321");
        settle();
        assertFalse(login.isFinishing());
        assertNull(PreferencesUtil.getString("token", null));
        // A first back press only warns with a toast and leaves the screen open.
        login.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        // With the server stopped, the next log-in's request fails and the screen toasts that it
        // cannot connect.
        server.stop();
        logIn("13800000001", "123456");
        waitFor(() -> "连接不到服务器".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void registerThenLogInWithTheNewAccount() throws Exception {
        Activity login = open(LoginActivity.class, null);
        // Both the forgotten-password and the register buttons lead to RegisterActivity.
        login.findViewById(R.id.button_forget_password).performClick();
        assertEquals(RegisterActivity.class, next());
        login.findViewById(R.id.app_register_acti).performClick();
        assertEquals(RegisterActivity.class, next());
        Activity register = open(RegisterActivity.class, null);
        // Ten digits fail the local phone check, with a toast, before any request.
        type(register, R.id.register_edit_text, "1390000123");
        register.findViewById(R.id.app_get_verification).performClick();
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        type(register, R.id.register_edit_text, "13900001234");
        register.findViewById(R.id.app_get_verification).performClick();
        // server.smsCode holds the code the server sent to that phone, null until one is sent.
        waitFor(() -> server.smsCode("13900001234") != null);
        // The button turns into a countdown that starts at 60s.
        assertEquals("60s", ((TextView) register.findViewById(R.id.app_get_verification)).getText().toString());
        // A leading "x" makes the code wrong.
        type(register, R.id.verification_code, "x" + server.smsCode("13900001234"));
        register.findViewById(R.id.register_button).performClick();
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(register, R.id.verification_code, server.smsCode("13900001234"));
        register.findViewById(R.id.register_button).performClick();
        waitFor(register::isFinishing);
        // The intent the register screen started is passed on, so the password screen gets what
        // register handed it.
        Intent toPassword = shadowOf(register).getNextStartedActivity();
        Activity password = open(InputPasswordActivity.class, toPassword);
        type(password, R.id.registration_password_input_submission_ed_1, "abc123");
        type(password, R.id.registration_password_input_submission_ed_2, "abc124");
        password.findViewById(R.id.registration_password_input_submission).performClick();
        assertEquals("两次密码不一样请重新输入", ShadowToast.getTextOfLatestToast());
        type(password, R.id.registration_password_input_submission_ed_2, "abc123");
        password.findViewById(R.id.registration_password_input_submission).performClick();
        waitFor(password::isFinishing);
        // The new account logs in, and the role it gets is "1".
        waitFor(logIn("13900001234", "abc123")::isFinishing);
        assertEquals("1", app().getRole());
    }

    @Test
    public void aForgottenPasswordIsReplacedThroughTheSmsCode() throws Exception {
        open(LoginActivity.class, null).findViewById(R.id.button_forget_password).performClick();
        // The forgotten-password button's intent is read from the application's shadow and used to
        // open RegisterActivity.
        Activity register = open(RegisterActivity.class, shadowOf(app()).getNextStartedActivity());
        type(register, R.id.register_edit_text, "13800000001");
        register.findViewById(R.id.app_get_verification).performClick();
        waitFor(() -> server.smsCode("13800000001") != null);
        type(register, R.id.verification_code, server.smsCode("13800000001"));
        register.findViewById(R.id.register_button).performClick();
        waitFor(register::isFinishing);
        Activity password = open(InputPasswordActivity.class, shadowOf(register).getNextStartedActivity());
        type(password, R.id.registration_password_input_submission_ed_1, "new123");
        type(password, R.id.registration_password_input_submission_ed_2, "new123");
        password.findViewById(R.id.registration_password_input_submission).performClick();
        waitFor(password::isFinishing);
        // The old password must now be refused.
        Activity old = logIn("13800000001", "123456");
        settle();
        assertFalse(old.isFinishing());
        waitFor(logIn("13800000001", "new123")::isFinishing);
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        personalPage(R.id.personal_phone);
        Activity mine = open(MyPhoneActivity.class, shadowOf(app()).getNextStartedActivity());
        // The phone page shows seed user 1's number.
        assertEquals("13800000001", ((TextView) mine.findViewById(R.id.tv_myphone)).getText().toString());
        mine.findViewById(R.id.replace_phone_number_1).performClick();
        Activity verify = open(VerifyPhoNumActivity.class, shadowOf(app()).getNextStartedActivity());
        verify.findViewById(R.id.verify_btn_obtain).performClick();
        waitFor(() -> server.smsCode("13800000001") != null);
        type(verify, R.id.et_smsCode, server.smsCode("13800000001"));
        verify.findViewById(R.id.determination_of_mobile_phone_verification_code_interface).performClick();
        waitFor(verify::isFinishing);
        Activity input = open(InputPhoneActivity.class, shadowOf(app()).getNextStartedActivity());
        type(input, R.id.et_new_phone, "13900005678");
        input.findViewById(R.id.replace_phone_number_2).performClick();
        waitFor(input::isFinishing);
        // The new number logs in with the unchanged password.
        waitFor(logIn("13900005678", "123456")::isFinishing);
    }

    @Test
    public void changeTheLogInPassword() throws Exception {
        personalPage(R.id.personal_information_center);
        Activity profile = open(PersonalnformationActivity.class, shadowOf(app()).getNextStartedActivity());
        profile.findViewById(R.id.login_password_authentication_1).performClick();
        // The password row opens a dialog, and its first option leads to the new-password screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.modify_password_dialog_layout_text_1).performClick();
        Activity change = open(ChangePasswordNewPassActivity.class, shadowOf(app()).getNextStartedActivity());
        change.findViewById(R.id.app_title_right_name).performClick();
        // Tapping save with both fields empty is refused.
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_psw, "newpass1");
        // A trailing space counts as a mismatch, so the two entries are compared as typed.
        type(change, R.id.wt_new_psw_again, "newpass1 ");
        change.findViewById(R.id.app_title_right_name).performClick();
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.wt_new_psw_again, "newpass1");
        change.findViewById(R.id.app_title_right_name).performClick();
        waitFor(change::isFinishing);
        Activity old = logIn("13800000001", "123456");
        settle();
        assertFalse(old.isFinishing());
        waitFor(logIn("13800000001", "newpass1")::isFinishing);
    }

    @Test
    public void logOutClearsTheTokenAndTheSplashThenOpensLogIn() throws Exception {
        Activity main = personalPage(R.id.center_btn_exit_btn_bv);
        assertEquals(LoginActivity.class, next());
        assertTrue(main.isFinishing());
        // Log-out leaves the token as an empty string rather than removing it.
        assertEquals("", PreferencesUtil.getString("token", null));
        // With that empty token the splash leads to log-in again.
        assertEquals(LoginActivity.class, splash());
    }

    /** The log-in's network check runs a shell: output past a pipe's size, on either stream, is read to its end. */
    @Test(timeout = 30000)
    public void theShellReadsLongOutputToItsEnd() {
        // Each command writes 30000 lines, one to stderr and one to stdout, more than a pipe
        // holds; the timeout fails the test if reading stalls.
        ShellUtils.CommandResult run = ShellUtils.execCmd(new String[]{"seq 1 30000 >&2", "seq 1 30000"}, false);
        assertEquals(0, run.result);
        // The last two lines come out joined, "29999" then "30000", so the collected output
        // carries no line breaks.
        assertTrue(run.successMsg.endsWith("2999930000"));
        assertTrue(run.errorMsg.endsWith("2999930000"));
    }

    private static MyApplication app() {
        return (MyApplication) RuntimeEnvironment.getApplication();
    }

    private static Activity open(Class<? extends Activity> screen, Intent intent) {
        // setup() takes the screen through create, start and resume.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static Class<?> next() throws Exception {
        // Consumes the next started intent from the application's shadow; when nothing was
        // started, getComponent is called on null.
        return Class.forName(shadowOf(app()).getNextStartedActivity().getComponent().getClassName());
    }

    private static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    private static Class<?> splash() throws Exception {
        open(StartAppActivity.class, null);
        // The 1.5 s lets the splash's delayed step run before the started screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        return next();
    }

    private static Activity logIn(String phone, String password) {
        Activity login = open(LoginActivity.class, null);
        type(login, R.id.account_input, phone);
        type(login, R.id.password_input, password);
        login.findViewById(R.id.click_sign).performClick();
        return login;
    }

    /** Owner 1 on home's personal tab, its profile loaded, then a tap on one of its rows. */
    private static Activity personalPage(int row) throws Exception {
        // Owner 1 with company "5", the same pair the home tests use for role 1.
        session("1", "1", "5");
        Activity main = open(MainActivity.class, null);
        main.findViewById(R.id.personal_data).performClick();
        // Waits until the personal tab shows user 1's phone, which means the profile reply has
        // come.
        waitFor(() -> "13800000001".equals(((TextView) main.findViewById(R.id.tv_phone_number)).getText().toString()));
        main.findViewById(row).performClick();
        return main;
    }

    /** The code check's reply, come after the user has left the register screen, opens nothing. */
    @Test
    public void leavingTheRegisterScreenBeforeTheCodeIsCheckedOpensNothing() throws Exception {
        // The controller is kept so the screen can be destroyed before the code check's reply
        // arrives.
        ActivityController<RegisterActivity> screen = Robolectric.buildActivity(RegisterActivity.class).setup();
        Activity register = screen.get();
        type(register, R.id.register_edit_text, "13900001234");
        register.findViewById(R.id.app_get_verification).performClick();
        waitFor(() -> server.smsCode("13900001234") != null);
        type(register, R.id.verification_code, server.smsCode("13900001234"));
        register.findViewById(R.id.register_button).performClick();
        register.findViewById(R.id.app_customer_service).performClick();
        // Destroyed right after the register tap, while the code check is still pending.
        screen.pause().stop().destroy();
        settle();
        // The reply that comes after destroy must start no screen.
        assertNull(shadowOf(register).getNextStartedActivity());
    }
}
