package mx.velritia.app;

import android.app.Activity;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Records what the app hands the Firebase Analytics SDK. Tests that use it also name
 * com.google.firebase.analytics in instrumentedPackages.
 */
@Implements(FirebaseAnalytics.class)
public class ShadowFirebaseAnalytics {

    /** Each entry: the current screen, then the event name, then the event's parameters. */
    static final List<Object[]> events = new ArrayList<>();
    static final Map<String, String> userProperties = new HashMap<>();
    private static String currentScreen;

    @Implementation
    protected void setCurrentScreen(Activity activity, String screenName, String screenClass) {
        currentScreen = screenName + "/" + screenClass;
    }

    @Implementation
    protected void logEvent(String name, Bundle params) {
        events.add(new Object[]{currentScreen, name, params});
    }

    @Implementation
    protected void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }

    /** Robolectric calls no resetter of a shadow named in @Config: tests call this first. */
    static void reset() {
        events.clear();
        userProperties.clear();
        currentScreen = null;
    }
}
