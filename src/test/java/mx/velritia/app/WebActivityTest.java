/*
 * Builds WebActivity with url and title extras, then checks from the WebView shadow the URL passed
 * to loadUrl, that a client was set, and the action bar's title.
 */
package mx.velritia.app;

import android.content.Intent;
import android.webkit.WebView;

import mx.velritia.app.ui.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WebActivityTest {

    @Test
    public void loadsTheUrlExtraInItsWebViewUnderTheTitleExtra() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class)
                .putExtra("url", "https://www.velritia.mx/")
                .putExtra("title", "Inicio");
        WebActivity activity = Robolectric.buildActivity(WebActivity.class, intent).setup().get();

        WebView webView = activity.findViewById(R.id.webview);
        // ShadowWebView records the URL given to loadUrl without fetching any page.
        assertEquals("https://www.velritia.mx/", shadowOf(webView).getLastLoadedUrl());
        assertNotNull(shadowOf(webView).getWebViewClient());
        // The title was set on the toolbar before it became the support action bar, so the action
        // bar reports it.
        assertEquals("Inicio", activity.getSupportActionBar().getTitle());
    }
}
