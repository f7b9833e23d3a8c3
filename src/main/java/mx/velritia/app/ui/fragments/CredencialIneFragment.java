/*
 * Builds the credential screen: five text buttons each map to a fixed URL, and each one goes
 * through onLoadPage. onLoadPage opens WebActivity with the credential title when a connection
 * exists and otherwise shows a dialog. Each attempt is logged to Firebase through
 * registrarEventoAnalytics, which relies on mFirebaseAnalytics being set in onCreateView.
 */
package mx.velritia.app.ui.fragments;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.firebase.analytics.FirebaseAnalytics;

import mx.velritia.app.R;
import mx.velritia.app.ui.WebActivity;
import mx.velritia.app.ui.fragments.listener.OnItemClickListener;
import mx.velritia.app.util.ConnectionUtils;

public class CredencialIneFragment extends Fragment implements View.OnClickListener, OnItemClickListener {

    private FirebaseAnalytics mFirebaseAnalytics;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_credencial_ine, container, false);
        initializeUI(view);

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());

        return view;
    }

    /**
     * Buttons are kept only as locals because onClick matches them by id rather than by reference.
     */
    private void initializeUI(View view) {
        TextView btnSeguridad = view.findViewById(R.id.btn_seguridad);
        TextView btnCredVigente = view.findViewById(R.id.btn_cred_vigente);
        TextView btnDocumentos = view.findViewById(R.id.btn_documentos);
        TextView btnCita = view.findViewById(R.id.btn_cita);
        TextView btnUbicaModulo = view.findViewById(R.id.btn_ubica_modulo);

        btnSeguridad.setOnClickListener(this);
        btnCredVigente.setOnClickListener(this);
        btnDocumentos.setOnClickListener(this);
        btnCita.setOnClickListener(this);
        btnUbicaModulo.setOnClickListener(this);

        // Setting this toolbar as the support action bar replaces the one installed by the
        // previously shown tab; the cast needs an AppCompatActivity host.
        Toolbar toolbar = view.findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.title_credencial));

        ((AppCompatActivity) getActivity()).setSupportActionBar(toolbar);
    }

    @Override
    public void onClick(View view) {
        // An id other than these five falls through and does nothing.
        if (view.getId() == R.id.btn_seguridad) {
            onLoadPage("https://portal.example/conoce-tu-credencial-para-votar/");
        } else if (view.getId() == R.id.btn_cred_vigente) {
            onLoadPage("https://registry.example/scpln/");
        } else if (view.getId() == R.id.btn_documentos) {
            onLoadPage("https://portal.example/credencial/credencial-proceso/");
        } else if (view.getId() == R.id.btn_cita) {
            onLoadPage("https://appointments.example/siac2011/citas_initCapturaCitas.siac");
        } else if (view.getId() == R.id.btn_ubica_modulo) {
            onLoadPage("https://offices.example/");
        }
    }

    @Override
    public void onLoadPage(String urlSelect) {
        // With a connection, logs success and starts WebActivity with the URL and the credential
        // title as the url and title extras; without one, logs the failure status and shows the
        // dialog.
        if(ConnectionUtils.connectionAvailable(getActivity())) {
            registrarEventoAnalytics(urlSelect, getString(R.string.log_success));

            Intent intent = new Intent(getActivity(), WebActivity.class);
            intent.putExtra("url", urlSelect);
            intent.putExtra("title", getString(R.string.title_credencial));
            startActivity(intent);
        } else {
            registrarEventoAnalytics(urlSelect, getString(R.string.log_faild));

            showAlertDialog();
        }
    }

    /**
     * Same shape as the about screen's event but with this screen's item id, name and event name;
     * the URL goes in CONTENT_TYPE and the status in a custom success key.
     */
    private void registrarEventoAnalytics(String urlSelect, String estado) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, getString(R.string.log_credencial_item_id));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, getString(R.string.title_credencial));
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, urlSelect);
        bundle.putString("success", estado);

        mFirebaseAnalytics.setCurrentScreen(getActivity(), getString(R.string.log_credencial), this.getClass().getSimpleName());
        mFirebaseAnalytics.logEvent(getString(R.string.log_credencial_name), bundle);
    }

private void showAlertDialog() {

    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
    builder.setMessage(getString(R.string.msg_no_conexion));
    // Not cancelable, so only the accept button dismisses it, by cancelling the dialog.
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
