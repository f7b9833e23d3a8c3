/*
 * Hosts the bottom-navigation screen: on creation it inflates the layout, registers itself as the
 * navigation listener and shows the home fragment. Each later tab tap builds a fresh fragment and
 * swaps it into the main container.
 */
package mx.velritia.app.ui;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import mx.velritia.app.R;
import mx.velritia.app.ui.fragments.AcercaDeFragment;
import mx.velritia.app.ui.fragments.CredencialIneFragment;
import mx.velritia.app.ui.fragments.InicioIneFragment;

public class TabActivity extends AppCompatActivity implements BottomNavigationView.OnNavigationItemSelectedListener{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of the next line.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_tab);
        initializeViews();
    }

    private void initializeViews(){
        BottomNavigationView navigation = findViewById(R.id.bottom_navigation);
        navigation.setOnNavigationItemSelectedListener(this);

        loadFragment(new InicioIneFragment());
    }

    private void loadFragment(Fragment fragment) {
        // replace removes whatever fragment the container holds, and no back-stack entry is added,
        // so Back leaves the activity instead of returning to the previous tab.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        Fragment fragment = null;

        // An id outside the three cases leaves fragment null, so nothing is swapped, yet true is
        // still returned and the item shows as selected.
        switch (item.getItemId()) {
            case R.id.view_acerca:
                fragment = new AcercaDeFragment();
                break;

            case R.id.view_credencial:
                fragment = new CredencialIneFragment();
                break;

            case R.id.view_inicio:
                fragment = new InicioIneFragment();
                break;
        }
        if (fragment != null) {
            loadFragment(fragment);
        }
        return true;
    }
}
