/*
 * Walks the launch path by hand under Robolectric. Robolectric records started intents without
 * launching them, so the code builds the launcher's activity, lets three seconds of looper time
 * pass, and builds whatever activity that one asked for. It then reads the action bar, the bottom
 * menu and every text under main_container, and draws the decor view into a bitmap. Native
 * graphics mode makes that drawing produce real pixels. Nothing is asserted: a missing step shows
 * up as an exception.
 */
package mx.velritia.app;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as the launcher would, under Robolectric, and prints and saves the screen that
 * follows the splash. Run by the README's start command; surefire's default run skips it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = Robolectric.buildActivity(activityClass(launch), launch).setup().get();
        // Three seconds is the splash delay that SplashAndComputosTest checks; with less time,
        // getNextStartedActivity returns null and activityClass throws NullPointerException.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(activityClass(next), next).setup().get();
        // Drains posted fragment work so main_container holds its fragment before its texts are
        // printed.
        ShadowLooper.idleMainLooper();

        System.out.println("Screen: " + screen.getClass().getName());
        // The cast assumes an AppCompatActivity, and getTitle needs a support action bar to have
        // been set; otherwise this throws.
        System.out.println("Toolbar: " + ((androidx.appcompat.app.AppCompatActivity) screen).getSupportActionBar().getTitle());
        Menu menu = ((BottomNavigationView) screen.findViewById(R.id.bottom_navigation)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Tab: " + menu.getItem(i).getTitle());
        }
        printTexts(screen.findViewById(R.id.main_container));

        View decor = screen.getWindow().getDecorView();
        // Width and height come from the layout pass run by setup(); a zero size would make
        // createBitmap throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and the target directory must already
        // exist, or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            // PNG is lossless, so the quality value 100 is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/start.png");
    }

    private static Class<? extends Activity> activityClass(Intent intent) throws ClassNotFoundException {
        // asSubclass throws ClassCastException if the intent names a class that is not an
        // Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /**
     * Depth-first, in child order; buttons and edit fields are TextViews, so their labels print
     * too, while other leaf views print nothing.
     */
    private static void printTexts(View view) {
        if (view instanceof TextView) {
            System.out.println("Text: " + ((TextView) view).getText());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
