package com.daldevex.ztx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import server.ServerReplacement;

/**
 * Each test gets a freshly seeded server replacement on 127.0.0.1, at the one port that the
 * server setting (ztx.server) names for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ServerReplacement server;

    /** The app keeps its home, order, repair and feedback pages as single instances, which earlier tests' screens still hold: a new process has new ones. */
    @Before
    public void newPages() throws Exception {
        for (String page : ("fragment.MainFragment fragment.CompanyFragment fragment.MerchantFragment fragment.PropertyFragment "
                + "fragment.RepairPersonnelFragment fragment.OrderingFragment fragment.InformationFragment fragment.PersonalDataFragment "
                + "repairorderpage.FragmentAllOreder repairorderpage.FragmentNewOreder repairorderpage.FragmentProcessedOreder "
                + "repairorderpage.FragmentFinishedOreder repairorderpage.FragmentReFundOreder repairorderpage.FragmentFeedbackSend "
                + "repairorderpage.FragmentFeedbackReceive repairorderpage.FragmentPopularity repairorderpage.FragmentNewProduct "
                + "repairorderpage.FragmentSecondsOpen repairorderpage.FragmentHighPrice repairorderpage.FragmentLowPrice "
                + "repairorderpage.FragmentProperty").split(" ")) {
            ReflectionHelpers.setStaticField(Class.forName("com.daldevex.ztx." + page), "instance", null);
        }
    }

    @Before
    public void startServer() throws Exception {
        System.setProperty("http.keepAlive", "false");
        String base = System.getProperty("ztx.server");
        server = ServerReplacement.start(base == null ? 0 : Integer.parseInt(base.substring(base.lastIndexOf(':') + 1)));
        System.setProperty("ztx.server", "http://127.0.0.1:" + server.port());
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper, where Volley and android-async-http answer, until the condition holds. */
    protected static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    /** A reply that changes nothing on screen, or that should not come: give it time to come. */
    protected static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 1500;
        waitFor(() -> System.currentTimeMillis() > end);
    }

    /** A frame later, a finger's quick tap on the list where the row was laid out. */
    protected static void tapAt(ListView list, View row) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        long t = SystemClock.uptimeMillis();
        float x = row.getLeft() + row.getWidth() / 2f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** The session that LoginActivity keeps, for a seed user. */
    protected static void session(String userId, String role, String companyId) {
        PreferencesUtil.commitString("token", "token-" + userId);
        PreferencesUtil.commitString("role", role);
        PreferencesUtil.commitString("userId", userId);
        PreferencesUtil.commitString("CompanyId", companyId);
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        app.setUserId(userId);
        app.setRole(role);
        app.setCompanyId(companyId);
    }
}
