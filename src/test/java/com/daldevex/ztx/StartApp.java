package com.daldevex.ztx;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * Starts the app as Android would (README: mvn -q test -Dtest=StartApp): MyApplication and the
 * launcher activity from the manifest, against the server replacement; prints the screen that the
 * splash lands on.
 */
public class StartApp extends ServerTestBase {
    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        System.out.println(app.getClass().getSimpleName() + " started " + launcher.getSimpleName()
                + ", which opened " + shadowOf(splash).getNextStartedActivity().getComponent().getShortClassName());
    }
}
