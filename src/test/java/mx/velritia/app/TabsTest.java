/*
 * Robolectric tests drive TabActivity's bottom navigation and the clickable views of its three
 * fragments, then inspect what the activity started and what analytics recorded. Each test begins
 * in startTabs, which clears the recorded analytics events and builds a fully set-up activity, so
 * size-based checks on the event list count only this test's events. select and tap change the UI
 * and then drain the main looper, so fragment transactions and click handlers finish before any
 * assertion runs. Started intents are taken one at a time from Robolectric's queue. Analytics
 * events are read from ShadowFirebaseAnalytics.events as arrays of screen, event name and
 * parameter Bundle.
 */
package mx.velritia.app;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.Bundle;


import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.ui.TabActivity;
import mx.velritia.app.ui.WebActivity;
import mx.velritia.app.ui.fragments.AcercaDeFragment;
import mx.velritia.app.ui.fragments.CredencialIneFragment;
import mx.velritia.app.ui.fragments.InicioIneFragment;
import mx.velritia.app.util.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.HashSet;
import java.util.Set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The config swaps in ShadowFirebaseAnalytics and lists the analytics package as instrumented, so
 * Robolectric can shadow classes from that package.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowFirebaseAnalytics.class, instrumentedPackages = "com.google.firebase.analytics")
public class TabsTest {

    private TabActivity activity;

    @Before
    public void startTabs() {
        // Reset comes before the activity is built, so any events that startup records stay in
        // this test's list while the previous test's events are gone.
        ShadowFirebaseAnalytics.reset();
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Draining the looper lets the first tab's fragment attach before the tests query the
        // container.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void inicioShowsFirstAndEachItemShowsItsFragmentWithItsToolbarTitle() {
        // Inicio is checked before any selection to prove it is the starting tab; the final
        // reselect proves that going back replaces the Acerca fragment.
        assertTab(InicioIneFragment.class, R.string.title_ine);
        select(R.id.view_credencial);
        assertTab(CredencialIneFragment.class, R.string.title_credencial);
        select(R.id.view_acerca);
        assertTab(AcercaDeFragment.class, R.string.label_acerca_de);
        select(R.id.view_inicio);
        assertTab(InicioIneFragment.class, R.string.title_ine);
    }

    @Test
    public void inicioTileOpensItsPageAndLogsTheTap() {
        tap(R.id.linearElecciones2021);
        assertOpensPage(Urls.ELECCIONES_2021, R.string.menu_inicio);
        assertLastEvent(R.string.log_inicio, InicioIneFragment.class, R.string.log_inicio_name,
                R.string.log_inicio_item_id, R.string.menu_inicio, Urls.ELECCIONES_2021, R.string.log_success);
        // Index 0 of the GAv4 log is the first screen view, which comes from the initial Inicio
        // tab.
        assertTrue(ShadowLog.getLogsForTag("GAv4").get(0).msg.endsWith("t=screenview cd=InicioIneFragment"));
    }

    @Test
    public void eachCredencialButtonOpensItsOwnPageAndLogsTheTap() {
        select(R.id.view_credencial);
        Set<String> urls = new HashSet<>();
        // A null URL makes assertOpensPage check only the title, and it still returns each URL.
        // Five distinct entries in the set prove that no two buttons share a page.
        for (int id : new int[]{R.id.btn_seguridad, R.id.btn_cred_vigente, R.id.btn_documentos, R.id.btn_cita, R.id.btn_ubica_modulo}) {
            tap(id);
            urls.add(assertOpensPage(null, R.string.title_credencial));
        }
        assertEquals(5, urls.size());
        // After the loop the last event belongs to the fifth tap, btn_ubica_modulo, so its URL is
        // the one expected.
        assertLastEvent(R.string.log_credencial, CredencialIneFragment.class, R.string.log_credencial_name,
                R.string.log_credencial_item_id, R.string.title_credencial, "https://offices.example/", R.string.log_success);
    }

    @Test
    public void acercaDeOpensNewsInAppAndPhoneAndSocialLinksOutside() {
        select(R.id.view_acerca);
        // Index 1 must be Acerca's screen view, because Inicio's screen view from startup holds
        // index 0.
        assertTrue(ShadowLog.getLogsForTag("GAv4").get(1).msg.endsWith("t=screenview cd=AcercaDeFragment"));
        tap(R.id.linearAlDia);
        assertOpensPage("https://news.example/al-dia/", R.string.menu_acercade);
        assertLastEvent(R.string.log_acercade, AcercaDeFragment.class, R.string.log_acercade_name,
                R.string.log_acercade_item_id, R.string.menu_acercade, "https://news.example/al-dia/", R.string.log_success);

        tap(R.id.linearTelefono);
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:5550100000", dial.getData().toString());

        // Without the Facebook app installed, the tap opens the web page. Once com.facebook.katana
        // is registered with the shadow package manager, the same tap opens the fb-scheme URI
        // instead.
        tap(R.id.linearFacebook);
        assertEquals("https://www.facebook.com/ExampleAgency/", nextView());
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        tap(R.id.linearFacebook);
        assertEquals("fb://page/000000000000", nextView());
    }

    @Test
    public void offlineLinksShowTheNoConnectionDialogAndLogTheFailure() {
        ConnectivityManager connectivity = activity.getSystemService(ConnectivityManager.class);
        // A null active network makes the connectivity check see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        int[][] tabsAndLinks = {{R.id.view_inicio, R.id.linearNumeralia},
                {R.id.view_credencial, R.id.btn_cita}, {R.id.view_acerca, R.id.linearPortalIne}};
        for (int[] tabAndLink : tabsAndLinks) {
            select(tabAndLink[0]);
            tap(tabAndLink[1]);
            // A null next intent means the offline tap started no activity.
            assertNull(shadowOf(activity).getNextStartedActivity());
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals(activity.getString(R.string.msg_no_conexion), shadowOf(dialog).getMessage().toString());
            assertEquals(activity.getString(R.string.label_aceptar), dialog.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
            // The last event's params must carry the failure status for this tap.
            Bundle params = (Bundle) ShadowFirebaseAnalytics.events.get(ShadowFirebaseAnalytics.events.size() - 1)[2];
            assertEquals(activity.getString(R.string.log_faild), params.getString("success"));
        }
        // Three events in total means each failed tap logged exactly one, and the tab selections
        // added none to this list.
        assertEquals(3, ShadowFirebaseAnalytics.events.size());
    }

    /**
     * Draining after selection lets the fragment replacement and toolbar title update complete.
     */
    private void select(int itemId) {
        ((BottomNavigationView) activity.findViewById(R.id.bottom_navigation)).setSelectedItemId(itemId);
        ShadowLooper.idleMainLooper();
    }

    private void tap(int id) {
        // The looper is drained after the click, so an intent or dialog posted by the handler
        // exists before the caller checks.
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    private void assertTab(Class<?> fragmentClass, int titleRes) {
        // The fragment is looked up by container id, so only the fragment currently in
        // main_container counts.
        assertEquals(fragmentClass, activity.getSupportFragmentManager().findFragmentById(R.id.main_container).getClass());
        assertEquals(activity.getString(titleRes), activity.getSupportActionBar().getTitle());
    }

    /** Checks that WebActivity was started with the title and, when given, the URL; returns the URL. */
    private String assertOpensPage(String url, int titleRes) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(activity.getString(titleRes), intent.getStringExtra("title"));
        if (url != null) {
            assertEquals(url, intent.getStringExtra("url"));
        }
        return intent.getStringExtra("url");
    }

    /**
     * Consumes the next started intent, requires it to be ACTION_VIEW, and returns its data URI as
     * a string.
     */
    private String nextView() {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    private void assertLastEvent(int screenRes, Class<?> screenClass, int nameRes, int itemIdRes, int itemNameRes,
                                 String url, int statusRes) {
        Object[] event = ShadowFirebaseAnalytics.events.get(ShadowFirebaseAnalytics.events.size() - 1);
        // The screen string is expected as the resource text, a slash, then the fragment's simple
        // name, for example the log_inicio text followed by "/InicioIneFragment".
        assertEquals(activity.getString(screenRes) + "/" + screenClass.getSimpleName(), event[0]);
        assertEquals(activity.getString(nameRes), event[1]);
        Bundle params = (Bundle) event[2];
        assertEquals(activity.getString(itemIdRes), params.getString(FirebaseAnalytics.Param.ITEM_ID));
        assertEquals(activity.getString(itemNameRes), params.getString(FirebaseAnalytics.Param.ITEM_NAME));
        // The page URL is expected under the CONTENT_TYPE parameter key.
        assertEquals(url, params.getString(FirebaseAnalytics.Param.CONTENT_TYPE));
        assertEquals(activity.getString(statusRes), params.getString("success"));
    }
}
