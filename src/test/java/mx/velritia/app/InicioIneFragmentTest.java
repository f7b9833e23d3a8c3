/*
 * Robolectric tests of the home tab's fragment, run inside a real TabActivity. The @Before step
 * builds the tabs, drains the main looper and takes the fragment from main_container. The tests
 * then write the fragment's public flags mostrarUrlPrep and mostrarUrlComputos directly, which
 * forces each branch of the tile clicks without waiting for the flags' normal values. The style
 * tests compare every label's pixel text size with a style's textSize.
 */
package mx.velritia.app;

import android.content.Intent;
import android.content.res.TypedArray;
import android.widget.TextView;

import mx.velritia.app.ui.ComputosActivity;
import mx.velritia.app.ui.TabActivity;
import mx.velritia.app.ui.fragments.InicioIneFragment;
import mx.velritia.app.util.Urls;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InicioIneFragmentTest {

    private TabActivity activity;
    private InicioIneFragment inicio;

    @Before
    public void startTabs() {
        activity = Robolectric.buildActivity(TabActivity.class).setup().get();
        // Runs work posted while the activity started, such as a fragment transaction committed
        // asynchronously, so the lookup below finds the fragment already attached.
        ShadowLooper.idleMainLooper();
        inicio = (InicioIneFragment) activity.getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    @Test
    public void prepTileOpensItsPageOnlyOnceItsGateIsOpen() {
        inicio.mostrarUrlPrep = false;
        activity.findViewById(R.id.linearPrep).performClick();
        // getNextStartedActivity removes and returns the oldest recorded start, so null means this
        // click started nothing.
        assertNull(shadowOf(activity).getNextStartedActivity());

        inicio.mostrarUrlPrep = true;
        activity.findViewById(R.id.linearPrep).performClick();
        // The closed-gate click above started nothing, so the queue holds only this click's
        // intent.
        assertEquals(Urls.PREP, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void computosTileOpensComputosScreenAndClosesTabsBeforeItsGateOpens() {
        inicio.mostrarUrlComputos = false;
        activity.findViewById(R.id.linearComputos).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ComputosActivity.class.getName(), next.getComponent().getClassName());
        // isFinishing is true only after finish() was called, so the test expects the tabs to
        // close behind the Computos screen.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void computosTileOpensItsPageOnceItsGateIsOpen() {
        inicio.mostrarUrlComputos = true;
        activity.findViewById(R.id.linearComputos).performClick();
        assertEquals(Urls.COMPUTOS, shadowOf(activity).getNextStartedActivity().getStringExtra("url"));
        assertFalse(activity.isFinishing());
    }

    @Test
    @Config(qualifiers = "w480dp-h960dp-xhdpi")
    public void labelsOnScreensOf1800PxOrTallerTakeTheConsultaPopStyle() {
        assertLabelsStyled(R.style.TextViewConsultaPop2021);
    }

    @Test
    public void labelsOnShorterScreensTakeTheEleccionesStyle() {
        assertLabelsStyled(R.style.TextViewElecciones2021);
    }

    private void assertLabelsStyled(int style) {
        TypedArray appearance = activity.obtainStyledAttributes(style, new int[]{android.R.attr.textSize});
        // getDimension converts the style's textSize to pixels at the current density, which makes
        // it comparable with getTextSize; if the style had no textSize it would yield the default
        // 0.
        float size = appearance.getDimension(0, 0);
        // The TypedArray is recycled only after the value is read, since its data can't be used
        // afterwards.
        appearance.recycle();
        for (int id : new int[]{R.id.consulta_popular, R.id.conoceCP, R.id.ubicaMesa, R.id.papeletas,
                R.id.materialDidactico, R.id.computos, R.id.observadores, R.id.numeralia}) {
            // The 0.01 px tolerance absorbs float rounding between the two pixel conversions.
            assertEquals(size, ((TextView) activity.findViewById(id)).getTextSize(), 0.01f);
        }
    }
}
