/*
 * Robolectric tests of the app's helpers, each checked against the live clock, Robolectric's
 * connectivity and package managers, the host's shell, or the Firebase shadow. None of them
 * shadows RootVerifier, so its real check runs on the test machine.
 */
package mx.velritia.app;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.util.ConnectionUtils;
import mx.velritia.app.util.FirebaseAnalyticsEvents;
import mx.velritia.app.util.PackageUtil;
import mx.velritia.app.util.RootVerifier;
import mx.velritia.app.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Method;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class UtilTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void dateAndTimeAreTakenInTheGivenZoneAndAnUnknownZoneFallsBackToGmt() {
        ZoneId zone = ZoneId.of("Asia/Tokyo");
        // The date is compared as an ISO string, so the expected format is yyyy-MM-dd in the given
        // zone.
        assertEquals(LocalDate.now(zone).toString(), Utils.obtenerFechaActual("Asia/Tokyo"));
        LocalTime time = LocalTime.parse(Utils.obtenerHoraActual("Asia/Tokyo"), DateTimeFormatter.ofPattern("HH:mm:ss"));
        // Up to two seconds may pass between the two clock reads, and seconds-of-day keep the
        // comparison to the time alone.
        assertTrue(Math.abs(time.toSecondOfDay() - LocalTime.now(zone).toSecondOfDay()) <= 2);
        // An unknown zone ID is expected to give the GMT date, not to throw.
        assertEquals(LocalDate.now(ZoneId.of("GMT")).toString(), Utils.obtenerFechaActual("Nowhere/Nada"));
    }

    @Test
    public void bothGatesAreOpenLongAfterTheirCutoffs() {
        // Both gates depend on the current time, and the test expects them open by now.
        assertTrue(Utils.verificarPrep());
        assertTrue(Utils.verificarComputos());
    }

    @Test
    public void connectionCountsWhenConnectingAndNotWithoutANetwork() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTING,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTING));
        assertTrue(ConnectionUtils.connectionAvailable(context));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertFalse(ConnectionUtils.connectionAvailable(context));
    }

    @Test
    public void missingPackageAndUnrootedHostAnswerFalse() throws Exception {
        // The shadow package manager knows the app's own package but no other until one is
        // installed, as TabsTest does.
        assertFalse(PackageUtil.isAppInstalled("com.facebook.katana", context.getPackageManager()));
        assertTrue(PackageUtil.isAppInstalled(context.getPackageName(), context.getPackageManager()));
        assertFalse(RootVerifier.isRooted());
        // The method is private and static, so it is reached by reflection and invoked with a null
        // receiver.
        Method canExecuteCommand = RootVerifier.class.getDeclaredMethod("canExecuteCommand", String.class);
        canExecuteCommand.setAccessible(true);
        // The shell command false runs and exits with a failing status on Unix-like hosts, and the
        // result is expected to be false.
        assertFalse((Boolean) canExecuteCommand.invoke(null, "false"));
    }

    @Test
    public void registarEventoLogsSelectContentWithTheTypeItIsGiven() {
        ShadowFirebaseAnalytics.reset();
        // setup with the context comes before logging; after the reset, index 0 then holds the
        // only event.
        FirebaseAnalyticsEvents.setup(context);
        FirebaseAnalyticsEvents.registarEvento("clave", "Credencial", "video");
        Object[] event = ShadowFirebaseAnalytics.events.get(0);
        // event[1] is the event name and event[2] its Bundle, as ShadowFirebaseAnalytics stores
        // them.
        assertEquals(FirebaseAnalytics.Event.SELECT_CONTENT, event[1]);
        Bundle params = (Bundle) event[2];
        assertEquals("clave", params.getString(FirebaseAnalytics.Param.ITEM_ID));
        assertEquals("Credencial", params.getString(FirebaseAnalytics.Param.ITEM_NAME));
        assertEquals("video", params.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
    }
}
