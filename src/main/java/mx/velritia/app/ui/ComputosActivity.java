/*
 * Shows the activity_computos layout, tags the analytics user as an installed app, and then,
 * eleven seconds later, starts TabActivity in a cleared task that replaces this screen.
 */
package mx.velritia.app.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.R;

public class ComputosActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    final String STATUS_INSTALLED = "installed";
    final String STATUS_INSTANT= "instant";

    final String ANALYTICS_USER_PROP = "app_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // Sets the app_type user property to installed, so this user's later analytics events
        // carry it.
        mFirebaseAnalytics.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTALLED);
        // requestWindowFeature has to run before setContentView, since Android throws if a window
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_computos);

        showMenu();
    }

    private void showMenu() {
        // Opens the tab menu in a fresh task after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(ComputosActivity.this, TabActivity.class);
                // NEW_TASK together with CLEAR_TASK removes this activity from the task, so Back
                // from the tabs does not return here.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        }, 11000);
    }
}
