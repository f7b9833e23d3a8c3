/*
 * Builds the about screen: onCreateView inflates the layout, wires ten clickable rows to this
 * fragment and installs the toolbar, and onClick routes each row to one of three kinds of action.
 * News and portal rows go through onLoadPage, which opens WebActivity when a connection exists and
 * otherwise shows a dialog. Phone, map and social rows fire system intents directly. Every path
 * records a Firebase event through registrarEventoAnalytics, which needs mFirebaseAnalytics set in
 * onCreateView first, and onResume sends a screen hit to the shared tracker.
 */
package mx.velritia.app.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.R;
import mx.velritia.app.ui.WebActivity;
import mx.velritia.app.ui.fragments.listener.OnItemClickListener;
import mx.velritia.app.util.ConnectionUtils;
import mx.velritia.app.util.MyTracker;
import mx.velritia.app.util.PackageUtil;

public class AcercaDeFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    /**
     * Inflated root kept so relationUI can look up the rows; it must be assigned before relationUI
     * runs.
     */
    private View view;

    private LinearLayout linearAlDia, linearMultimedia, linearEstados, linearInternacional, linearPortalIne,
            linearTelefono, linearOficinaCentral, linearFacebook, linearTwitter, linearYoutube;

    /**
     * Set in onCreateView, which must have run before any click handler logs an event.
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_acerca_de, container, false);
        relationUI();

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The tracker is a shared static that may not be set, hence the null check; when it is
        // present, each resume reports one screen view named AcercaDeFragment.
        Tracker t = MyTracker.tracker;

        if(t != null) {
            t.setScreenName(this.getClass().getSimpleName());
            t.send(new HitBuilders.ScreenViewBuilder().build());
        }
    }

    private void relationUI() {
        linearAlDia = view.findViewById(R.id.linearAlDia);
        linearMultimedia = view.findViewById(R.id.linearMultimedia);
        linearEstados = view.findViewById(R.id.linearEstados);
        linearInternacional = view.findViewById(R.id.linearInternacional);
        linearPortalIne = view.findViewById(R.id.linearPortalIne);

        linearTelefono = view.findViewById(R.id.linearTelefono);
        linearOficinaCentral = view.findViewById(R.id.linearOficinaCentral);

        linearFacebook = view.findViewById(R.id.linearFacebook);
        linearTwitter = view.findViewById(R.id.linearTwitter);
        linearYoutube = view.findViewById(R.id.linearYoutube);

        linearAlDia.setOnClickListener(this);
        linearMultimedia.setOnClickListener(this);
        linearEstados.setOnClickListener(this);
        linearInternacional.setOnClickListener(this);
        linearPortalIne.setOnClickListener(this);

        linearTelefono.setOnClickListener(this);
        linearOficinaCentral.setOnClickListener(this);

        linearFacebook.setOnClickListener(this);
        linearTwitter.setOnClickListener(this);
        linearYoutube.setOnClickListener(this);

        // Installing this toolbar as the support action bar requires the host to be an
        // AppCompatActivity, or the cast below throws ClassCastException.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.label_acerca_de));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {
        // Rows are matched by reference against the fields filled in relationUI, so this depends
        // on relationUI having run; the parameter shadows the view field. A view matching none of
        // the ten falls through and does nothing.
        if (view == linearAlDia) {
            onLoadPage("https://news.example/al-dia/");
        } else if (view == linearMultimedia) {
            onLoadPage("https://news.example/multimedia/");
        } else if (view == linearEstados) {
            onLoadPage("https://news.example/estados/");
        } else if (view == linearInternacional) {
            onLoadPage("https://news.example/internacional/");
        } else if (view == linearPortalIne) {
            onLoadPage("https://www.portal.example/");
        } else if (view == linearTelefono) {
            launchPhone();
        } else if (view == linearOficinaCentral) {
            launchApp("https://goo.gl/maps/ySZoqg4mTry");
        } else if (view == linearFacebook) {
            launchFacebook();
        } else if (view == linearTwitter) {
            launchApp("https://twitter.com/ExampleAgency");
        } else if (view == linearYoutube) {
            launchApp("https://www.youtube.com/user/ExampleAgencyTV?app=desktop");
        }
    }

    private void launchPhone() {
        registrarEventoAnalytics("tel: 5550100000", getString(R.string.log_success));

        // ACTION_DIAL only opens the dialer with the number filled in; the user still places the
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", "5550100000", null));
        startActivity(intent);
    }

    private void launchFacebook() {
        // Prefer the Facebook app when installed, otherwise the web page
        if (PackageUtil.isAppInstalled("com.facebook.katana", getActivity().getPackageManager())) {
            registrarEventoAnalytics("fb://page/000000000000", getString(R.string.log_success));
            launchApp("fb://page/000000000000");
        } else {
            registrarEventoAnalytics("https://www.facebook.com/ExampleAgency/", getString(R.string.log_success));
            launchApp("https://www.facebook.com/ExampleAgency/");
        }
    }

    private void launchApp(String url) {
        registrarEventoAnalytics(url, getString(R.string.log_success));

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onLoadPage(String urlSelect) {
        // Only this path checks connectivity. With a connection it logs success and opens
        // WebActivity, passing the URL and the about title as the url and title extras; without
        // one it logs the failure status string and shows the dialog instead.
        if (ConnectionUtils.connectionAvailable(getActivity())) {
            registrarEventoAnalytics(urlSelect, getString(R.string.log_success));

            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", urlSelect);
            intent.putExtra("title", getString(R.string.menu_acercade));
            startActivity(intent);
        } else {
            registrarEventoAnalytics(urlSelect, getString(R.string.log_faild));

            showAlertDialog();
        }

    }

    private void registrarEventoAnalytics(String urlSelect, String estado) {
        // Each event carries this screen's fixed item id and name, the URL in the CONTENT_TYPE
        // slot and the status in a custom success key. The current screen is set before logging so
        // the event is attributed to this fragment.
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.log_acercade_item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getString(R.string.menu_acercade));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, urlSelect);
        bundle.putString("success", estado);

        mFirebaseAnalytics.setCurrentScreen(getActivity(), getString(R.string.log_acercade), this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(getString(R.string.log_acercade_name), bundle);
    }

    private void showAlertDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(getString(R.string.msg_no_conexion));
        // Not cancelable, so Back or a tap outside does not close it; the single button is the
        // only way out.
        builder.setCancelable(false);

        builder.setPositiveButton(getResources().getString(R.string.label_aceptar), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.cancel();
            }
        });

        builder.create().show();
    }
}
