/*
 * Stand-in for Google Analytics' Tracker (play-services-analytics): send() writes the hit to the
 * log instead of the network.
 */
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.Map;

public class Tracker {

    static final String TAG = "GAv4";

    private final String trackingId;
    private String screenName;

    Tracker(String trackingId) {
        this.trackingId = trackingId;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "tid=" + trackingId + " t=" + hit.get("&t") + " cd=" + screenName);
    }
}
