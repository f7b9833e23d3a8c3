/*
 * Sets up MyTracker with the application object as soon as the process creates it.
 */
package mx.velritia.app;

import android.app.Application;

import mx.velritia.app.util.MyTracker;

public class INEApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        MyTracker.setup(this);
    }
}
