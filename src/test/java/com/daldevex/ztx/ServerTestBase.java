package com.daldevex.ztx;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.daldevex.ztx.activity.MyApplication;
import com.daldevex.ztx.fragment.CompanyFragment;
import com.daldevex.ztx.fragment.InformationFragment;
import com.daldevex.ztx.fragment.MainFragment;
import com.daldevex.ztx.fragment.MerchantFragment;
import com.daldevex.ztx.fragment.OrderingFragment;
import com.daldevex.ztx.fragment.PersonalDataFragment;
import com.daldevex.ztx.fragment.PropertyFragment;
import com.daldevex.ztx.fragment.RepairPersonnelFragment;
import com.daldevex.ztx.util.PreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import server.ServerReplacement;

/**
 * Each test gets a freshly seeded server replacement on 127.0.0.1, at the one port that the
 * server setting (ztx.server) names for the whole run.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class ServerTestBase {
    protected ServerReplacement server;

    /** The home pages are singletons that earlier tests' screens still hold: a new process has new ones. */
    @Before
    public void newHomePages() throws Exception {
        for (Class<?> page : new Class<?>[] {MainFragment.class, CompanyFragment.class, MerchantFragment.class,
                RepairPersonnelFragment.class, PropertyFragment.class, OrderingFragment.class,
                InformationFragment.class, PersonalDataFragment.class}) {
            Field instance = page.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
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
