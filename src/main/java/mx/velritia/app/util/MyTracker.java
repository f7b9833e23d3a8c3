/*
 * Holds the app-wide Google Analytics tracker, built from an XML configuration; the tracker stays
 * null until setup runs, and screens read the public static field directly.
 */
package mx.velritia.app.util;

import android.content.Context;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import mx.velritia.app.R;

//Clase que nos permite insertar "vistas" en Google Analytics
public class MyTracker {
    private static GoogleAnalytics analytics;
    public static Tracker tracker;

    public static void setup(Context context) {
        analytics = GoogleAnalytics.getInstance(context);
        tracker = analytics.newTracker(R.xml.analytics);
        analytics.getLogger().setLogLevel(0);
    }

}
