/*
 * Robolectric tests of launch timing. The launcher intent opens SplashActivity, which sets the
 * app_type user property and later starts TabActivity in a new, cleared task; ComputosActivity
 * does the same after a longer wait. A rooted host, faked by ShadowRootVerifier, shows an alert
 * instead and starts nothing. Both delay tests share assertOpensTabsAt, which runs the paused main
 * looper to one millisecond short of the deadline and then across it.
 */
package mx.velritia.app;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import mx.velritia.app.ui.ComputosActivity;
import mx.velritia.app.ui.SplashActivity;
import mx.velritia.app.ui.TabActivity;
import mx.velritia.app.util.MyTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class SplashAndComputosTest {

    @Test
    public void launcherStartsSplashWhichOpensTabsInFreshTaskAfterThreeSeconds() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof INEApp);
        // Robolectric creates the manifest's Application before each test, so both checks run
        // before any activity exists.
        assertTrue(MyTracker.tracker != null);
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("mx.velritia.app");
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());

        // The shadow's lists are static and outlive earlier tests, so they are cleared before the
        // splash is built.
        ShadowFirebaseAnalytics.reset();
        // The clock is read before building, so the deadline counts from before onCreate schedules
        // its delay.
        long start = SystemClock.uptimeMillis();
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        assertEquals("installed", ShadowFirebaseAnalytics.userProperties.get("app_type"));
        assertOpensTabsAt(splash, start + 3000);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    @Config(shadows = ShadowRootVerifier.class, instrumentedPackages = "mx.velritia.app.util")
    public void rootedPhoneGetsAlertWhoseAcceptClosesTheApp() {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(splash.getString(R.string.msg_root),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        // Ten seconds is well past the three-second splash delay, so a start scheduled despite the
        // alert would show up here.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs what the click posted before checking that the activity is finishing.
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
    }

    @Test
    public void computosOpensTabsInFreshTaskAfterElevenSeconds() {
        long start = SystemClock.uptimeMillis();
        assertOpensTabsAt(Robolectric.buildActivity(ComputosActivity.class).setup().get(), start + 11000);
    }

    /** The activity's start takes a few milliseconds of the looper's clock, counted from start. */
    private static void assertOpensTabsAt(Activity activity, long uptimeMillis) {
        // Example: start 100, building took 5 ms so the clock reads 105, deadline 3100; advancing
        // 3100 - 1 - 105 = 2994 ms stops at 3099, and the next 1 ms reaches 3100, when the delayed
        // start must run.
        ShadowLooper.idleMainLooper(uptimeMillis - 1 - SystemClock.uptimeMillis(), TimeUnit.MILLISECONDS);
        // peekNextStartedActivity leaves the queue as it is, so an early start would still fail
        // the checks below.
        assertNull(shadowOf(activity).peekNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(TabActivity.class.getName(), next.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking keeps only the two flags, so both must be set, whatever else the intent carries.
        assertEquals(flags, next.getFlags() & flags);
    }
}
