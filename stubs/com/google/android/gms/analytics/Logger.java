/*
 * Stand-in for Google Analytics' Logger (play-services-analytics): keeps the level it is given.
 */
package com.google.android.gms.analytics;

public class Logger {

    private int logLevel;

    public void setLogLevel(int logLevel) {
        this.logLevel = logLevel;
    }
}
