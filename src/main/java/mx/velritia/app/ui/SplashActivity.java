/*
 * Shows a splash screen that tags the analytics user as an installed app and then checks
 * RootVerifier. On a rooted device it shows a non-cancelable alert whose only button closes the
 * activity. Otherwise it waits three seconds and starts TabActivity in a cleared task. A rooted
 * device therefore never reaches the tabs from this screen.
 */
package mx.velritia.app.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.R;
import mx.velritia.app.util.RootVerifier;

public class SplashActivity extends AppCompatActivity {

    private FirebaseAnalytics mFirebaseAnalytics;
    final String STATUS_INSTALLED = "installed";
    final String STATUS_INSTANT= "instant";

    final String ANALYTICS_USER_PROP = "app_type";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setUserProperty(ANALYTICS_USER_PROP, STATUS_INSTALLED);
        // This must come before setContentView, because requesting a window feature after content
        // is added throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_splash);

        // A rooted phone gets the alert instead of the tabs.
        if (RootVerifier.isRooted()) {
            showAlertRoot(getString(R.string.msg_root));
        } else {
            showSplash();
        }
    }

    private void showAlertRoot(String mensaje) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.title_alerta));
        builder.setMessage(mensaje);
        // Back and outside taps cannot dismiss the alert, so Accept is the only way out, and it
        // finishes the activity.
        builder.setCancelable(false);

        builder.setPositiveButton(getString(R.string.label_aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
                finish();
            }
        });
        builder.create().show();
    }

    private void showSplash() {
        // Opens the tab menu in a fresh task after a delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashActivity.this, TabActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);

            }
        }, 3000);
    }
}
