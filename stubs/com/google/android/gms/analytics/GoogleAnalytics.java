/*
 * Stand-in for Google Analytics' GoogleAnalytics (play-services-analytics), which can't run beside
 * firebase-analytics 17.4.0 here. Holds only the members that the app calls.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;

public class GoogleAnalytics {

    private final Context context;
    private final Logger logger = new Logger();

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    /**
     * Each call builds a new instance in this stub, unlike Google Analytics, which returns one
     * shared instance.
     */
    public static GoogleAnalytics getInstance(Context context) {
        return new GoogleAnalytics(context.getApplicationContext());
    }

    /**
     * Reads the string ga_trackingId from the given XML resource.
     */
    public Tracker newTracker(int configResId) {
        XmlResourceParser parser = context.getResources().getXml(configResId);
        try {
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG && "string".equals(parser.getName())
                        && "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
                    return new Tracker(parser.nextText().trim());
                }
            }
            throw new IllegalArgumentException("ga_trackingId is missing from the tracker settings");
        } catch (XmlPullParserException | IOException e) {
            throw new IllegalArgumentException("Unreadable tracker settings", e);
        } finally {
            parser.close();
        }
    }

    public Logger getLogger() {
        return logger;
    }
}
