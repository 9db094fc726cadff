/*
 * Checks the personal tab of user 1's home screen. The before-method opens the tab and waits for
 * the server's data. The row tests check which screen each row starts, and two tests drive the
 * fingerprint switch through Robolectric's fingerprint and keyguard shadows. Each test has its own
 * home activity, destroyed in the after-method. The fingerprint tests change shadow state step by
 * step, so the order of clicks and state changes in them matters.
 */
package com.daldevex.ztx.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevex.ztx.ServerTestBase;
import com.daldevex.ztx.activity.AboutUsActivity;
import com.daldevex.ztx.activity.MainActivity;
import com.daldevex.ztx.activity.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadows.ShadowToast;

public class PersonalPageTest extends ServerTestBase {
    private ActivityController<MainActivity> home;
    private MainActivity a;

    /** The owner (user 1) opens the personal tab; it shows what the server holds. */
    @Before
    public void openPersonalPage() throws Exception {
        session("1", "1", "5");
        home = Robolectric.buildActivity(MainActivity.class).setup();
        a = home.get();
        a.findViewById(R.id.personal_data).performClick();
        // Waits for both the plate text and the avatar drawable, since either may be set after the
        // other.
        waitFor(() -> text(R.id.tv_car).equals("京A12345") && ((ImageView) a.findViewById(R.id.round_head_iv)).getDrawable() != null);
        // Name, balance and phone are joined with spaces, so one assertion covers all three.
        assertEquals("王业主 200.00 13800000001", text(R.id.round_head_tv) + " " + text(R.id.tv_money) + " " + text(R.id.tv_phone_number));
    }

    @After
    public void closeHome() {
        home.pause().stop().destroy();
    }

    private String text(int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Returns the intent that the row's click started, taking it off the queue; it is null if the
     * click started nothing.
     */
    private Intent open(int row) {
        a.findViewById(row).performClick();
        return shadowOf(a).getNextStartedActivity();
    }

    @Test
    public void rowsOpenTheirScreens() {
        Intent profile = open(R.id.personal_information_center);
        // The short class name is cut to the part after its last dot; the photo URL points at this
        // run's port.
        assertEquals("PersonalnformationActivity 王业主 动漫大厦 http://127.0.0.1:" + server.port() + "/img/avatar1.png",
                profile.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + profile.getStringExtra("username") + " "
                        + profile.getStringExtra("companyname") + " " + profile.getStringExtra("photo"));
        assertEquals("13800000001", open(R.id.personal_phone).getStringExtra("phone"));
        StringBuilder seen = new StringBuilder();
        // Each row is clicked in turn and its screen's name is added with a trailing space, which
        // the expected string keeps.
        for (int row : new int[]{R.id.personal_wallet, R.id.personal_vehicle_information, R.id.personal_address_add, R.id.personal_call_center}) {
            seen.append(open(row).getComponent().getShortClassName().replaceAll(".*\\.", "")).append(' ');
        }
        assertEquals("MyWalletActivity MyVehicleActivity MyAddressActivity CustomerServiceActivity ", seen.toString());
    }

    @Test
    public void aboutUsOpensFromItsRow() {
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class, open(R.id.personal_about_us)).setup().get();
        // The about page's first view under the content frame is its title text.
        ViewGroup page = (ViewGroup) ((ViewGroup) about.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("关于我们", ((TextView) page.getChildAt(0)).getText().toString());
        assertFalse(about.isFinishing());
    }

    /** The switch answers each missing condition in turn, then the fingerprint host's verdicts. */
    @Test
    public void fingerprintSwitchAnswersWithItsToasts() {
        android.widget.ToggleButton sw = a.findViewById(R.id.personal_fingerprint_switch);
        ShadowFingerprintManager fingers = Shadow.extract(a.getSystemService(FingerprintManager.class));
        KeyguardManager keys = (KeyguardManager) a.getSystemService(Context.KEYGUARD_SERVICE);
        // Each entry adds one condition, in the order the switch checks them; the last is an
        // enrolled fingerprint.
        Runnable[] host = {
                () -> shadowOf(a.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT),
                () -> fingers.setIsHardwareDetected(true),
                () -> {
                    shadowOf(keys).setIsKeyguardSecure(true);
                    shadowOf(keys).setIsDeviceSecure(true);
                },
                () -> fingers.setDefaultFingerprints(1)};
        // answers[i] is the refusal shown while host[i] has not yet run.
        String[] answers = {"没有指纹解锁的权限", "该手机不支持指纹解锁", "请设置锁屏密码", "没有录入指纹"};
        // Each pass turns the switch on, sees the refusal, turns it off, and only then adds the
        // condition, so the next pass fails at the following check.
        for (int i = 0; i < answers.length; i++) {
            sw.performClick();
            assertEquals(answers[i], ShadowToast.getTextOfLatestToast());
            sw.performClick();
            assertEquals("关闭指纹功能false", ShadowToast.getTextOfLatestToast());
            host[i].run();
        }
        // With all four conditions met, turning the switch on starts listening.
        sw.performClick();
        assertEquals("开启指纹功能true", ShadowToast.getTextOfLatestToast());
        fingers.authenticationSucceeds();
        assertEquals("指纹识别成功", ShadowToast.getTextOfLatestToast());
        // Off and on again starts a new listen before the run of failures.
        sw.performClick();
        sw.performClick();
        for (int i = 0; i < 3; i++) {
            fingers.authenticationFails();
            // The first two failures give the failure toast; the third reports too many failures
            // and starts the lock-screen confirmation.
            assertEquals(i < 2 ? "指纹识别失败" : "失败次数过多,请输入锁屏密码", ShadowToast.getTextOfLatestToast());
        }
        Intent lockScreen = shadowOf(a).getNextStartedActivity();
        assertEquals(KeyguardManager.ACTION_CONFIRM_DEVICE_CREDENTIAL, lockScreen.getAction());
        // A RESULT_OK from the lock screen gives the success toast.
        shadowOf(a).receiveResult(lockScreen, Activity.RESULT_OK, null);
        assertEquals("识别成功!", ShadowToast.getTextOfLatestToast());
    }

    /** Turning the switch off, or leaving the tab, ends the listening; the switch, still on when the tab comes back, listens again. */
    @Test
    public void fingerprintListeningEndsWithTheSwitchAndTheTab() {
        android.widget.ToggleButton sw = a.findViewById(R.id.personal_fingerprint_switch);
        ShadowFingerprintManager fingers = Shadow.extract(a.getSystemService(FingerprintManager.class));
        KeyguardManager keys = (KeyguardManager) a.getSystemService(Context.KEYGUARD_SERVICE);
        shadowOf(a.getApplication()).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        fingers.setIsHardwareDetected(true);
        shadowOf(keys).setIsKeyguardSecure(true);
        shadowOf(keys).setIsDeviceSecure(true);
        fingers.setDefaultFingerprints(1);
        sw.performClick();
        sw.performClick();
        // The shadow throws IllegalStateException when no authentication is running, which shows
        // that turning the switch off ended the listening.
        assertThrows(IllegalStateException.class, fingers::authenticationFails);
        // Turned back on, so only leaving the tab can end the next listen.
        sw.performClick();
        a.findViewById(R.id.main_page).performClick();
        assertThrows(IllegalStateException.class, fingers::authenticationFails);
        // Back on the personal tab with the switch still on, listening starts again without a
        // click.
        a.findViewById(R.id.personal_data).performClick();
        fingers.authenticationSucceeds();
        assertEquals("指纹识别成功", ShadowToast.getTextOfLatestToast());
    }
}
